/*
 * Shows the cities of one province chosen earlier and returns the tapped city, together with that
 * province, to the caller. The province name and code come in as intent extras in initView, and
 * the token and user id come from the application-wide request bean read in onCreate. Every resume
 * and every pull-to-refresh calls initDate, which checks that bean and then calls
 * getOpeningBank(true). The request runs on an IO thread, and its reply is handled on the main
 * thread, where the adapter is cleared and refilled. onItemClick puts the four values into a
 * result intent with code 999 and finishes.
 */
package cn.dravotia.almondWallet.activity.auth;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.SelectOldBankProvinceListAdapter;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetOldBankCityReqBean;
import cn.dravotia.almondWallet.bean.response.GetOldBankCityResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.api.RongRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * function:获取城市名称列表
 */

public class GetOldCityActivity extends BaseRVActivity<GetOldBankCityResBean> {

    int start = 1;
    int count = 1;
    //为 true 时忽略列表点击
    private boolean isRefreshOrLoadMore = false;

    /**
     * Filled from the launching intent in initView and returned unchanged in the result.
     * getStringExtra returns null for a missing extra, so these can end up null despite the
     * empty-string defaults.
     */
    private String proviceCode = "";
    private String proviceName = "";
    /**
     * Session data whose data part supplies the token and user id for each request; a null bean or
     * null data stops every load in initDate.
     */
    private ReactNativeReqBean reactNativeReqBean;

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_province);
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
        // A refresh reloads the whole list instead of paging, because initDate always passes true.
        initDate();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so coming back to the screen replaces the shown cities rather
        // than appending to them.
        initDate();
    }

    private void initDate() {
        // Without session data no request can be built, so the user is told to leave and retry
        // instead of seeing an empty list with no reason.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            ToastUtil.showLong("数据获取失败,请退出重试");
            return;
        }
        getOpeningBank(true);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            proviceName = intent.getStringExtra("province_name");
            proviceCode = intent.getStringExtra("province_code");
        }
        initAdapter(SelectOldBankProvinceListAdapter.class, true, false);
    }


    /**
     * 获取所选省份下的城市名称列表
     *
     * @param isRefresh true -刷新 false -加载更多
     */
    private void getOpeningBank(Boolean isRefresh) {
        isRefreshOrLoadMore = false;
        GetOldBankCityReqBean reqBean = new GetOldBankCityReqBean();
        // A missing or empty token skips the request quietly: no dialog, no toast, and the list
        // keeps what it held.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null && !StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            showProDialog();
            reqBean.setToken(reactNativeReqBean.getData().getToken());
            reqBean.setUserId(reactNativeReqBean.getData().getUserId());
            // The province code from the intent selects whose cities come back; the province
            // screen sends the same request type without an area id.
            reqBean.setAreaId(proviceCode);
            RongRetrofit.builder().getOldCityNameList(reqBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<GetOldBankCityResBean>>() {
                        @Override
                        public void accept(ResponseBean<GetOldBankCityResBean> resBean) {
                            // Closed first so the dialog opened before the call goes away on every
                            // reply, whether the code is a success or not.
                            mContext.dismissProDialog();
                            if (resBean != null) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    // Clearing only on refresh makes a refresh replace the list;
                                    // with false the new entries would be appended after the
                                    // current ones.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mRecyclerView.setRefreshing(false);
                                    }
                                    mAdapter.addAll(resBean.getData().getList());
                                } else {
                                    // A non-success code shows the server's own message and leaves
                                    // the current list as it was.
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // The dialog has to be closed on failure too, or it would stay over
                            // the screen.
                            dismissProDialog();
                            error(throwable, true);
                        }
                    });
        }
    }


    /**
     * @param position recycleview列表项
     */
    @Override
    public void onItemClick(int position) {
        // Taps are ignored while the flag is set or the list is empty, so the position is only
        // read from a list that holds entries.
        if (isRefreshOrLoadMore || mAdapter.getAllData() == null || mAdapter.getAllData().size() <= 0) {
            return;
        }
        Intent intent = new Intent();
        // The province values are echoed back so the caller receives province and city in one
        // result.
        intent.putExtra("province_name", proviceName);
        intent.putExtra("province_code", proviceCode);
        intent.putExtra("city_name", mAdapter.getAllData().get(position).getName());
        intent.putExtra("city_code", mAdapter.getAllData().get(position).getCode());
        // GetOldProvinceActivity reads only the extras of this result, not its code. For example,
        // tapping the third row sends entry 2's name and code as city_name and city_code.
        setResult(999, intent);
        finish();
    }
}
