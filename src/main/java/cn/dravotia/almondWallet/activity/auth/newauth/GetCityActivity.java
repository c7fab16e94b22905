/*
 * Shows the cities of one province so the user can pick one, then returns that choice to the
 * screen that started it. The province name and code come in through the launching Intent. The
 * session token and user id come from the bean held by MainApplication, and together they form the
 * request sent through UserRetrofit. Each resume and each pull-to-refresh reruns the same fetch,
 * which clears the adapter before adding the reply, so rows are replaced and never appended. A tap
 * hands back the province and the chosen city with result code 999 and closes the screen.
 */
package cn.dravotia.almondWallet.activity.auth.newauth;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.SelectBankProvinceListAdapter;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetBankCityReqBean;
import cn.dravotia.almondWallet.bean.response.GetBankCityResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 获取城市列表界面
 */

public class GetCityActivity extends BaseRVActivity<GetBankCityResBean> {
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerview;

    int start = 1;
    int count = 1;
    /**
     * Checked at the top of onItemClick, where true makes taps do nothing; getOpeningBank resets
     * it to false at the start of each request.
     */
    private boolean isRefreshOrLoadMore = false;

    /**
     * Session data shared through MainApplication and read once in onCreate; every later request
     * uses this same reference.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * Province received from the caller. The code filters the city request and both values are
     * echoed back in the result; the empty defaults hold only until initView reads the Intent.
     */
    private String proviceCode = "";
    private String proviceName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_province);
        // When this is null, or has no data, initDate shows the failure toast on every resume
        // instead of fetching.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.bindbankcard_openingbank_city);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initDate();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen. The fetch passes isRefresh true, so the previous
        // rows are cleared rather than duplicated.
        initDate();
    }
    /**
     * Checks only that the session bean and its data exist; an empty token passes here, but
     * getOpeningBank then sends nothing and shows no message.
     */
    private void initDate(){
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            getOpeningBank(true);
        }else {
            ToastUtil.showLong("数据获取失败,请退出重试");
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra yields null for a missing key and overwrites the empty defaults, so
            // an absent province_code is sent as a null citycode.
            proviceName = intent.getStringExtra("province_name");
            proviceCode = intent.getStringExtra("province_code");
        }
        initAdapter(SelectBankProvinceListAdapter.class, true, false);
    }
    private void getOpeningBank(Boolean isRefresh) {
        isRefreshOrLoadMore = false;
        GetBankCityReqBean getBankCityReqBean = new GetBankCityReqBean();
        // Without a non-empty token no dialog, request or toast happens, and the list keeps
        // whatever rows it had.
        if (reactNativeReqBean != null && reactNativeReqBean.getData()!=null && !StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            showProDialog();
            getBankCityReqBean.setToken(reactNativeReqBean.getData().getToken());
            getBankCityReqBean.setUserId(reactNativeReqBean.getData().getUserId());
            // The request field named citycode carries the province code received in the Intent.
            getBankCityReqBean.setCitycode(proviceCode);
            // The call runs on the IO scheduler and both callbacks run on the main thread, because
            // they touch the dialog, the adapter and toasts.
            UserRetrofit.builder().getCityNameList(getBankCityReqBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<List<GetBankCityResBean>>>() {
                        @Override
                        public void accept(ResponseBean<List<GetBankCityResBean>> resBean) throws Exception {
                            // Dismissed before any branch, so the dialog closes for a success, an
                            // error code and a null response alike.
                            mContext.dismissProDialog();
                            if (resBean != null) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    // Removes the old rows and stops the refresh spinner before
                                    // adding the new list; both current callers pass true.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mRecyclerView.setRefreshing(false);
                                    }
                                    mAdapter.addAll(resBean.getData());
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
                            // Network failures end here rather than going unhandled in the stream;
                            // the dialog is closed before the throwable is passed to error.
                            dismissProDialog();
                            error(throwable, true);
                        }
                    });
        }
    }

    @Override
    public void onItemClick(int position) {
        if (isRefreshOrLoadMore) return;
        // The size check guards only an empty list; position indexes getAllData directly. Example:
        // tapping row 2 sends that row's cityname and citycode together with the two province
        // extras.
        if (mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("province_name", proviceName);
            intent.putExtra("province_code", proviceCode);
            intent.putExtra("city_name", mAdapter.getAllData().get(position).getCityname());
            intent.putExtra("city_code", mAdapter.getAllData().get(position).getCitycode());
            // Delivers the Intent with code 999, and finish returns control to the activity that
            // launched this one.
            setResult(999, intent);
            finish();
        }
    }
}
