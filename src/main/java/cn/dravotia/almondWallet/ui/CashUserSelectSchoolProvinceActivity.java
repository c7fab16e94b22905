/*
 * Shows a list of provinces fetched from the server and, when one is tapped, opens
 * CashUserSelectSchoolCityActivity with that province's name and code. initView reads the shared
 * request bean from MainApplication and the intent extras, builds the adapter and calls onRefresh.
 * onRefresh calls getCity only when the bean and its data are present; otherwise it reports the
 * bean through CrashlyticsUtil. getCity sets isRefreshOrLoadMore while the request is pending, and
 * onItemClick ignores taps until a callback clears it. intentFromType decides which extras are
 * forwarded: only 3 and 4 open the next screen.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.CashUserSelectSchoolProvinceAdapter;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.CashGetAreaFirstReqBean;
import cn.dravotia.almondWallet.bean.response.CashGetAreaFirstResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CashUserSelectSchoolProvinceActivity extends BaseRVActivity<CashGetAreaFirstResBean> {
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerview;
    int start = 1;
    int count = 1;
    /**
     * Supplies the userId and token for the area request; it is taken from the application
     * singleton in initView and may be null, which onRefresh checks.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * Defaults to 1 when the caller sends no "intent_from_type" extra; with 1 or any value other
     * than 3 or 4, tapping a row does nothing.
     */
    private int intentFromType;
    private boolean isHomeAddress = false;
    private boolean isJobAddress = false;
    /**
     * True from the start of getCity until onError or the finally block in onSuccess clears it, so
     * taps cannot index rows that are about to be cleared and replaced.
     */
    private boolean isRefreshOrLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_city);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_school_province_title);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // getCity dereferences reactNativeReqBean.getData() without checking, so the request is
        // only made after this check passes.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            getCity(true);
        } else {
            // With no bean the list stays empty and the screen stays open; only the report is
            // sent.
            CrashlyticsUtil.sendCrashNoFinish(this, "reactNativeReqBean:" + reactNativeReqBean);
        }
    }

    @Override
    public void initView() {
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        isHomeAddress = getIntent().getBooleanExtra("isHomeAddress", false);
        isJobAddress = getIntent().getBooleanExtra("isJobAddress", false);
        intentFromType = getIntent().getIntExtra("intent_from_type", 1);
        // Type 4 means the work-address flow, so it replaces the title that initToolBar set.
        if (intentFromType == 4){
            mCommonToolbar.setCenterTitle(R.string.user_select_work_add_province);
        }
        // The adapter must exist before onRefresh, because the request callback writes to mAdapter
        // without a null check.
        initAdapter(CashUserSelectSchoolProvinceAdapter.class, true, false);
        onRefresh();
    }

    private void getCity(Boolean isRefresh){
        // Set before the request starts, so taps during the round trip are ignored by onItemClick.
        isRefreshOrLoadMore = true;
        CashGetAreaFirstReqBean entity = new CashGetAreaFirstReqBean();
        entity.setUserId(reactNativeReqBean.getData().getUserId());
        entity.setToken(reactNativeReqBean.getData().getToken());
        HttpApi.getAreaFirst(mContext, entity,
                new JsonCallback<ResponseBean<List<CashGetAreaFirstResBean>>>(mContext) {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The progress dialog shown here is dismissed both in onError and in the
                        // finally block of onSuccess.
                        showProDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Clears the tap guard and stops the refresh spinner on failure so the
                        // screen does not stay locked.
                        isRefreshOrLoadMore = false;
                        mRecyclerView.setRefreshing(false);
                        dismissProDialog();
                    }

                    @Override
                    public void onSuccess(ResponseBean<List<CashGetAreaFirstResBean>> bean, Call call, Response response) {
                        super.onSuccess(bean, call, response);
                        try {
                            // A null bean or null data shows a network error and closes the
                            // screen. Data with a failure flag shows the server's message and
                            // keeps the current rows.
                            if (bean != null && bean.getData() != null) {
                                if (bean.issuccess()) {
                                    // Only a refresh clears the old rows; otherwise rows are
                                    // appended.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                    }
                                    mAdapter.addAll(bean.getData());
                                } else {
                                    ToastUtil.showLong(bean.getMsg());
                                }
                            } else {
                                ToastUtil.showLong(R.string.net_work_error);
                                finish();
                            }
                        } catch (Exception ex) {
                            LogUtil.e(TAG, ex.toString());
                            ToastUtil.showLong(ex.toString());
                        } finally {
                            dismissProDialog();
                            isRefreshOrLoadMore = false;
                            mRecyclerView.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        // A tap while a request is pending is dropped rather than queued.
        if (isRefreshOrLoadMore){
            return;
        }
        // position is used directly as an index into the adapter's data, so an empty list makes
        // every tap a no-op.
        if (mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            switch (intentFromType) {
                // Education flow: forwards the isedu flag and the chosen province to the city
                // screen.
                case 3:
                    //CASH 选择学校
                    Intent intent = new Intent(this, CashUserSelectSchoolCityActivity.class);
                    intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
                    intent.putExtra("intent_from_type", 3);
                    intent.putExtra("province_name", mAdapter.getAllData().get(position).getAreaName());
                    intent.putExtra("province_code", mAdapter.getAllData().get(position).getAreaId());
                    startActivity(intent);
                    break;
                // Work-address flow: also passes on the isHomeAddress and isJobAddress flags
                // unchanged from this screen's own intent.
                case 4:
                    //CASH 选择工作地址
                    Intent intent2 = new Intent(this, CashUserSelectSchoolCityActivity.class);
                    intent2.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
                    intent2.putExtra("province_name", mAdapter.getAllData().get(position).getAreaName());
                    intent2.putExtra("intent_from_type", 4);
                    intent2.putExtra("province_code", mAdapter.getAllData().get(position).getAreaId());
                    intent2.putExtra("isHomeAddress", isHomeAddress);
                    intent2.putExtra("isJobAddress", isJobAddress);
                    startActivity(intent2);
                    break;
            }
        }
    }
}
