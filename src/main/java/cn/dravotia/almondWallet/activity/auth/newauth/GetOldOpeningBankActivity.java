/*
 * Lists banks for the user to pick as the opening bank. When launched with type 0 it only displays
 * the supported banks. The session token and user id from MainApplication form the request sent
 * through RongRetrofit. The reply carries a bank list, and each entry is copied into a new row
 * bean that says whether to show an arrow. Each resume or pull-to-refresh clears the adapter and
 * reloads, and a tap on a selectable row returns bank_name and bank_code with result code 999.
 */
package cn.dravotia.almondWallet.activity.auth.newauth;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.SelectOldBankNameListAdapter;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetOpeningBankReqBean;
import cn.dravotia.almondWallet.bean.response.GetOldOpeningBankResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.api.RongRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取银行列表界面
 */

public class GetOldOpeningBankActivity extends BaseRVActivity<GetOldOpeningBankResBean> {
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerview;

    int start = 1;
    int count = 1;
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * -1 when the Intent has no type extra. 0 makes the list read-only, with no row arrows and
     * taps ignored; any other value makes rows selectable.
     */
    private int typeBank = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_opening_bank);
        // Read once; if it is null or lacks data, every resume shows the failure toast instead of
        // fetching.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        Intent intent = getIntent();
        if (intent != null) {
            //0是支持银行列表
            typeBank = intent.getIntExtra("type",-1);
        }
        // initToolBar sets the opening-bank title, and this line sets the supported-banks title
        // for type 0.
        if(typeBank == 0)
            mCommonToolbar.setCenterTitle(R.string.bindbankcard_support_bank);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.bindbankcard_openingbank_bank);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
        initAdapter(SelectOldBankNameListAdapter.class, true, false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initDate();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen. Because isRefresh is true, old rows are cleared
        // before the new ones arrive.
        initDate();
    }

    private void initDate(){
        // Only the bean and its data are checked here; an empty token passes, but getOpeningBank
        // then does nothing and shows nothing.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            getOpeningBank(true);
        }else {
            ToastUtil.showLong("数据获取失败,请退出重试");
        }
    }
    private void getOpeningBank(Boolean isRefresh) {
        GetOpeningBankReqBean getOpeningBankReqBean = new GetOpeningBankReqBean();
        // With no non-empty token the method returns silently: no dialog, no request, and the
        // current rows stay.
        if (reactNativeReqBean != null && reactNativeReqBean.getData()!=null && !StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            showProDialog();
            getOpeningBankReqBean.setToken(reactNativeReqBean.getData().getToken());
            getOpeningBankReqBean.setUserId(reactNativeReqBean.getData().getUserId());
            // Network work runs on the IO scheduler and callbacks on the main thread, where the
            // dialog, adapter and toasts can be touched.
            RongRetrofit.builder().getOldBankNameList(getOpeningBankReqBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<GetOldOpeningBankResBean>>() {
                        @Override
                        public void accept(ResponseBean<GetOldOpeningBankResBean> resBean) throws Exception {
                            // Closed first, so the dialog goes away on success, on an error code
                            // and on a null response alike.
                            mContext.dismissProDialog();
                            if (resBean != null) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    List<GetOldOpeningBankResBean> list = new ArrayList<>();
                                    // Each server entry is rebuilt as a fresh row holding only
                                    // code, name and the arrow flag. Example: a two-bank reply
                                    // with type 0 gives two rows with isshowArrow false; with type
                                    // -1 both rows get true.
                                    for (int i = 0; i < resBean.getData().getBankList().size(); i++) {
                                        GetOldOpeningBankResBean getOpeningBankResBean = new GetOldOpeningBankResBean();
                                        getOpeningBankResBean.setBankCode(resBean.getData().getBankList().get(i).getBankCode());
                                        getOpeningBankResBean.setBankName(resBean.getData().getBankList().get(i).getBankName());
                                        getOpeningBankResBean.setIsshowArrow(typeBank != 0);
                                        list.add(getOpeningBankResBean);
                                    }
                                    // Clears the old rows and stops the refresh spinner before
                                    // adding the rebuilt list; every current caller passes true.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mRecyclerView.setRefreshing(false);
                                    }
                                    mAdapter.addAll(list);
                                } else {
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures from the request land here instead of going unhandled; the
                            // dialog is closed before the throwable goes to error.
                            dismissProDialog();
                            error(throwable, true);
                        }
                    });
        }
    }

    @Override
    public void onItemClick(int position) {
        // With type 0 every tap stops here, so the supported-bank list never sets a result.
        if(typeBank == 0) return;
        // The size check guards only an empty list; position indexes getAllData directly and must
        // name an existing row.
        if (mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("bank_name", mAdapter.getAllData().get(position).getBankName());
            intent.putExtra("bank_code", mAdapter.getAllData().get(position).getBankCode());
            // Hands back the chosen bank's name and code with code 999, and finish returns to the
            // launching activity.
            setResult(999, intent);
            finish();
        }
    }
}
