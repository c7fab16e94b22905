/*
 * Shows the districts under a previously chosen city, fetched from the server, and hands the
 * picked district on to the education or work info screen. initView reads the session from
 * MainApplication and the province and city codes and names from the launching intent, creates the
 * list adapter, then calls getDisTrict for the first load. getDisTrict sends the city code with
 * the user id and token and fills the adapter in its callback. While that request is in flight,
 * isRefreshOrLoadMore is true and onItemClick ignores taps.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.CashUserSelectSchoolCityAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.CashGetAreaSonReqBean;
import cn.dravotia.almondWallet.bean.response.CashGetAreaSonResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CashUserSelectDistrictActivity extends BaseRVActivity<CashGetAreaSonResBean> {

    /**
     * Session data from MainApplication; its data part supplies the user id and token for each
     * request.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * Parent area id sent as areaId in the district request.
     */
    private String cityCode;
    private String provinceCode;
    private String province;
    private String city;
    /**
     * Read from the intent and passed through unchanged to the next screen.
     */
    private boolean isHomeAddress = false, isJobAddress = false;
    /**
     * True from the start of a request until its error callback or the final block of its success
     * callback runs, so a tap can't pick from a list that is being replaced.
     */
    private boolean isRefreshOrLoadMore = false; //是否刷新或翻页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_city);
        ButterKnife.bind(this);
    }


    /**
     * Ignores the tap during a load or when the list is empty. Otherwise it opens
     * CashUserEduOrWorkInfoActivity with the district name at position, plus the city, province
     * and address flags this screen received. intent_form_isedu is copied from the incoming
     * intent, defaulting to false.
     */
    @Override
    public void onItemClick(int position) {
        if (isRefreshOrLoadMore) {
            return;
        }

        if (mAdapter.getAllData() == null || mAdapter.getAllData().size() <= 0) {
            return;
        }

        Intent intent = new Intent(this, CashUserEduOrWorkInfoActivity.class);
        intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
        intent.putExtra("district", mAdapter.getAllData().get(position).getAreaName());
        intent.putExtra("city_name", city);
        intent.putExtra("province_name", province);
        intent.putExtra("isHomeAddress", isHomeAddress);
        intent.putExtra("isJobAddress", isJobAddress);
        startActivity(intent);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_work_add_district);
    }

    @Override
    public void initStatusBar() {

    }

    /**
     * If the session bean is missing, a one-button dialog reports bad parameters and the method
     * returns before any intent data is read. An exception while fetching the bean is logged and
     * shown as a toast, and finish() is called.
     */
    @Override
    public void initView() {
        try {
            reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
            if (reactNativeReqBean == null) {
                DialogUtil.showSingleConfirmDialog(mContext, "", R.string.common_error_params, "知道了", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {

                    }
                });
                return;
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            ToastUtil.showLong(R.string.common_error_params);
            finish();
        }

        provinceCode = getIntent().getStringExtra("province_code");
        cityCode = getIntent().getStringExtra("city_code");
        isHomeAddress = getIntent().getBooleanExtra("isHomeAddress", false);
        isJobAddress = getIntent().getBooleanExtra("isJobAddress", false);
        province = getIntent().getStringExtra("province_name");
        city = getIntent().getStringExtra("city_name");
        // The adapter is created before the first request so the callback has a list to clear and
        // fill.
        initAdapter(CashUserSelectSchoolCityAdapter.class, false, false);
        // The request needs getData() for the user id and token. Without it nothing is loaded, and
        // a non-fatal report carrying the bean's string form is sent instead.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            getDisTrict(true);
        } else {
            CrashlyticsUtil.sendCrashNoFinish(this, "reactNativeReqBean:" + reactNativeReqBean);
        }

    }

    /**
     * isRefresh decides whether the callback clears the adapter before adding. The result is not
     * paged, so the whole district list arrives in one response.
     */
    private void getDisTrict(final Boolean isRefresh) {
        isRefreshOrLoadMore = true;
        CashGetAreaSonReqBean req = new CashGetAreaSonReqBean();
        req.setAreaId(cityCode);
        req.setUserId(reactNativeReqBean.getData().getUserId());
        req.setToken(reactNativeReqBean.getData().getToken());
        // onBefore shows the progress dialog. Whichever way the request ends, onError or the
        // finally block in onSuccess dismisses the dialog, clears the loading flag and stops the
        // pull-to-refresh spinner.
        HttpApi.getAreaSon(mContext, req, new JsonCallback<ResponseBean<List<CashGetAreaSonResBean>>>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProDialog();
                isRefreshOrLoadMore = false;
                mRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(ResponseBean<List<CashGetAreaSonResBean>> response,
                                  Call call, Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    // A null body or null data gives the generic network error. A body reporting
                    // failure shows the server's message and leaves the list as it was. An
                    // exception while filling the list is logged and its text shown as a toast.
                    if (response != null && response.getData() != null) {
                        if (response.issuccess()) {
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(response.getData()); //不分页
                        } else {
                            ToastUtil.showLong(response.getMsg());
                        }
                    } else {
                        ToastUtil.showLong(R.string.net_work_error);
                    }
                } catch (Exception e) {
                    LogUtil.e(BaseActivity.TAG, e.toString());
                    ToastUtil.showLong(e.toString());
                } finally {
                    dismissProDialog();
                    isRefreshOrLoadMore = false;
                    mRecyclerView.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Only runs the base behaviour; no further page is requested here.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }


}
