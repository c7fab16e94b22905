/*
 * Lists provinces as the first step of a two-screen pick. It opens GetOldCityActivity for the
 * tapped province, then passes that screen's province and city back to its own caller. Loading
 * follows the same path as the city screen: session data is read in onCreate, initDate reloads
 * everything on each resume and pull-to-refresh, and getOpeningBank fills the adapter on the main
 * thread. A tap starts the city screen with request code 1001. onActivityResult relays the four
 * extras with result code 999 and finishes, or finishes without setting a result when no data
 * comes back.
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
 * function:获取省份名称列表
 */

public class GetOldProvinceActivity extends BaseRVActivity<GetOldBankCityResBean> {

    int start = 1;
    int count = 1;
    //为 true 时忽略列表点击
    private boolean isRefreshOrLoadMore = false;

    /**
     * Session data from MainApplication; initDate and getOpeningBank both test it before any
     * request is sent.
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
        mCommonToolbar.setCenterTitle(R.string.bindbankcard_openingbank_province);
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
        // Reloads on each resume, so returning from the city screen without a pick refreshes the
        // provinces.
        initDate();
    }

    private void initDate() {
        // Without session data no request can be built, so the user is asked to leave and retry.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            ToastUtil.showLong("数据获取失败,请退出重试");
            return;
        }
        getOpeningBank(true);
    }


    @Override
    public void initView() {
        initAdapter(SelectOldBankProvinceListAdapter.class, true, false);
    }


    /**
     * 获取省份名称列表
     *
     * @param isRefresh true -刷新 false -加载更多
     */
    private void getOpeningBank(Boolean isRefresh) {
        isRefreshOrLoadMore = false;
        GetOldBankCityReqBean reqBean = new GetOldBankCityReqBean();
        // A missing or empty token skips the request with no dialog and no message.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null && !StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {
            showProDialog();
            reqBean.setToken(reactNativeReqBean.getData().getToken());
            // No area id is set here, so the same city-list call is made without a province, and
            // its reply is shown as the province list.
            reqBean.setUserId(reactNativeReqBean.getData().getUserId());
            RongRetrofit.builder().getOldCityNameList(reqBean).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<GetOldBankCityResBean>>() {
                        @Override
                        public void accept(ResponseBean<GetOldBankCityResBean> resBean) {
                            mContext.dismissProDialog();
                            if (resBean != null) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    // Refresh clears the old entries before adding, so repeated
                                    // resumes do not duplicate provinces.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mRecyclerView.setRefreshing(false);
                                    }
                                    mAdapter.addAll(resBean.getData().getList());
                                } else {
                                    // A non-success code shows the server's message and keeps the
                                    // current list.
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Closing the dialog on failure keeps it from staying over the screen.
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
        // Ignores taps while the flag is set or before any entries have loaded.
        if (isRefreshOrLoadMore || mAdapter.getAllData() == null || mAdapter.getAllData().size() <= 0) {
            return;
        }
        // The tapped entry's name and code become the extras the city screen reads in initView.
        // For example, tapping entry 0 sends that entry's getName() and getCode() as province_name
        // and province_code.
        Intent intent = new Intent(this, GetOldCityActivity.class);
        intent.putExtra("province_name", mAdapter.getAllData().get(position).getName());
        intent.putExtra("province_code", mAdapter.getAllData().get(position).getCode());
        // 1001 is the code onActivityResult matches to recognise this reply.
        startActivityForResult(intent, 1001);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, and this screen stays open.
        if (1001 == requestCode) {
            Intent intent = new Intent();
            // The city screen only attaches data when a city is tapped, so leaving it any other
            // way closes this screen too and abandons the pick.
            if (data == null) {
                finish();
            } else {
                // The four values are copied into a fresh intent rather than forwarding data, so
                // only these extras reach the caller.
                intent.putExtra("province_name", data.getStringExtra("province_name"));
                intent.putExtra("province_code", data.getStringExtra("province_code"));
                intent.putExtra("city_name", data.getStringExtra("city_name"));
                intent.putExtra("city_code", data.getStringExtra("city_code"));
                // Same code and extras as the city screen's own result.
                setResult(999, intent);
                finish();
            }

        }
    }
}
