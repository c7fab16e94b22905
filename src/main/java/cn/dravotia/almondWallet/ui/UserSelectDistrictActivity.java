/*
 * Lets the user pick a district within one city, then opens UserEduOrWorkInfoActivity with that
 * choice. initView reads the session bean kept by MainApplication and the province, city and
 * address-type extras from the launching intent. getDisTrict then asks the server for the areas
 * under cityCode and fills the adapter in its callback. isRefreshOrLoadMore is true while that
 * request runs, and onItemClick ignores taps during that time, so a tap never reads a list that is
 * about to be cleared and refilled.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.UserSelectSchoolCityAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;
import cn.dravotia.almondWallet.bean.request.GetCityReqBean;
import cn.dravotia.almondWallet.bean.response.GetCityResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class UserSelectDistrictActivity extends BaseRVActivity<UserSelectListInfo> {

    /**
     * Session data from MainApplication. Its user id and token go into the district request, so
     * getDisTrict must only run once this bean and its getData() are known to be non-null.
     */
    private ReactNativeReqBean reactNativeReqBean;
    private String cityCode;
    private String provinceCode;
    /**
     * Read from the intent in initView and passed on unchanged to the next screen, together with
     * isJobAddress.
     */
    private boolean isHomeAddress = false;
    private boolean isJobAddress = false;
    private String province;
    private String city;
    /**
     * Set at the start of getDisTrict and cleared in onError or in the finally block of onSuccess.
     * onItemClick returns early while it is true.
     */
    private boolean isRefreshOrLoadMore = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_city);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(int position) {
        if (isRefreshOrLoadMore) {
            return;
        }
        // The emptiness check keeps get(position) from running on a cleared list. The tapped row's
        // name becomes the district extra, while the city and province names are the ones this
        // screen received.
        if (mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            Intent intent = new Intent(UserSelectDistrictActivity.this, UserEduOrWorkInfoActivity.class);
            // Forwards the caller's intent_form_isedu flag, or false when the caller never set it.
            intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
            intent.putExtra("district", mAdapter.getAllData().get(position).getName());
            intent.putExtra("city_name", city);
            intent.putExtra("province_name", province);
            intent.putExtra("isHomeAddress", isHomeAddress);
            intent.putExtra("isJobAddress", isJobAddress);
            startActivity(intent);
        }
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_work_add_district);
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initView() {
        try {
            // If the bean is missing, a dialog reports bad parameters and initView returns before
            // any extra is read or the adapter is set up, so the screen stays open with no list.
            reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
            if (reactNativeReqBean == null) {
                DialogUtil.showSingleConfirmDialog(mContext, "", R.string.common_error_params, "知道了",
                        new OnDialogButtonListener() {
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

        // The adapter must exist before getDisTrict, because its success callback clears and fills
        // it.
        initAdapter(UserSelectSchoolCityAdapter.class, false, false);
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            getDisTrict(true);
        } else {
            // Without session data no request is sent; the state is only reported, and the list
            // stays empty.
            CrashlyticsUtil.sendCrashNoFinish(this, "reactNativeReqBean:" + reactNativeReqBean);
        }

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    private void getDisTrict(Boolean isRefresh) {
        // Raised before the call is queued, so taps are blocked for the whole life of the request.
        isRefreshOrLoadMore = true;
        GetCityReqBean entity = new GetCityReqBean();
        // The city code from the intent is sent as the area id, and the list in the response
        // becomes the rows of this screen.
        entity.setAreaId(cityCode);
        entity.setUserId(reactNativeReqBean.getData().getUserId());
        entity.setToken(reactNativeReqBean.getData().getToken());
        HttpApi.getCityApi(this, entity, new JsonCallback<ResponseBean<GetCityResBean>>(mContext) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes what onBefore and getDisTrict set up: the dialog closes, taps work again
                // and the pull-to-refresh spinner stops.
                dismissProDialog();
                isRefreshOrLoadMore = false;
                mRecyclerView.setRefreshing(false);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onSuccess(ResponseBean<GetCityResBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                try {
                    if (bean != null && bean.getData() != null) {
                        if (bean.issuccess()) {
                            // A refresh replaces the rows, and any other call appends to them. The
                            // only caller passes true.
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(bean.getData().getList());
                        } else {
                            // The server answered but reported failure, so its message is shown
                            // and the current rows are kept.
                            ToastUtil.showLong(bean.getMsg());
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

}
