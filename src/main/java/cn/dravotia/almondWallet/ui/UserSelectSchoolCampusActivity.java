/*
 * Shows the campuses of one school, fetched from the server by the school code passed in, then
 * opens UserSelectSchoolEducationActivity for the chosen campus. initView reads the session bean
 * and the school and location extras, sets up the adapter and calls getCampus when session data is
 * present. isRefreshOrLoadMore stays true while that request runs, and onItemClick is blocked
 * during that time. The school name and the location names and codes from the previous screen are
 * passed on with the chosen campus.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.GeneralEducationAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;
import cn.dravotia.almondWallet.bean.request.GetAreaBySchoolReqBean;
import cn.dravotia.almondWallet.bean.response.GetAreaBySchoolResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class UserSelectSchoolCampusActivity extends BaseRVActivity<UserSelectListInfo> {

    /**
     * Read from the school_name extra and forwarded under the same key with the chosen campus.
     */
    private String university;
    /**
     * The only item-specific field in the campus request, read from the school_code extra.
     */
    private String schoolId;
    private String city;
    private String province;
    private String provinceCode;
    private String cityCode;
    /**
     * Supplies the user id and token for getCampus. initView checks it and its getData() for null
     * before calling.
     */
    private ReactNativeReqBean reactNativeReqBean;
    int start = 1;
    int count = 1;
    /**
     * True from the start of getCampus until onError or the finally block of onSuccess.
     * onItemClick returns early while it is true.
     */
    private boolean isRefreshOrLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_campus);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_school_year_campus_title);
    }

    // The back key is not handled by this screen
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen and goes back to the school list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the back key as handled, so the base handling does not also run
            // for it.
            finish();
            return true;
        }
        // Every other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initView() {
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        university = getIntent().getStringExtra("school_name");
        schoolId = getIntent().getStringExtra("school_code");
        province = getIntent().getStringExtra("province_name");
        city = getIntent().getStringExtra("city_name");
        provinceCode = getIntent().getStringExtra("province_code");
        cityCode = getIntent().getStringExtra("city_code");
        // Rows here are drawn by GeneralEducationAdapter rather than the adapter the school and
        // district lists use.
        initAdapter(GeneralEducationAdapter.class, false, false);
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            getCampus(true);
        } else {
            // Without session data no request is sent and the list stays empty; the state is only
            // reported.
            CrashlyticsUtil.sendCrashNoFinish(this, "reactNativeReqBean:" + reactNativeReqBean);
        }
    }

    private void getCampus(Boolean isRefresh) {
        // Raised before the request is queued, so taps are blocked until a callback clears it.
        isRefreshOrLoadMore = true;
        GetAreaBySchoolReqBean getAreaBySchoolReqBean = new GetAreaBySchoolReqBean();
        getAreaBySchoolReqBean.setSchoolId(schoolId);
        getAreaBySchoolReqBean.setUserId(reactNativeReqBean.getData().getUserId());
        getAreaBySchoolReqBean.setToken(reactNativeReqBean.getData().getToken());
        HttpApi.getAreaBySchoolAPI(this, getAreaBySchoolReqBean, new JsonCallback<ResponseBean<GetAreaBySchoolResBean>>(mContext) {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes what onBefore and getCampus set up: the dialog closes, taps work again
                // and the spinner stops.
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
            public void onSuccess(ResponseBean<GetAreaBySchoolResBean> bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                try {
                    if (bean != null && bean.getData() != null) {
                        if (bean.issuccess()) {
                            // The only caller passes true, so a successful response always
                            // replaces the rows.
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(bean.getData().getList());
                        } else {
                            // The server reported failure, so its message is shown and the current
                            // rows are kept.
                            ToastUtil.showLong(bean.getMsg());
                        }
                    } else {
                        ToastUtil.showLong(R.string.net_work_error);
                    }
                } catch (Exception e) {
                    LogUtil.e(BaseActivity.TAG, e.toString());
                    ToastUtil.showLong(e.toString());
                } finally {
                    // Runs on every path through onSuccess, even after an exception, so the
                    // progress dialog, the tap guard and the spinner are always reset.
                    dismissProDialog();
                    isRefreshOrLoadMore = false;
                    mRecyclerView.setRefreshing(false);
                }

            }
        });
    }


    @Override
    public void onItemClick(int position) {
        if (isRefreshOrLoadMore) {
            return;
        }
        // The emptiness check keeps get(position) from running on a cleared list.
        if (mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            Intent intent = new Intent(UserSelectSchoolCampusActivity.this, UserSelectSchoolEducationActivity.class);
            intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
            // Sends type 2, with the campus name as schoolZone. Only the school name goes on; the
            // school code does not.
            intent.putExtra("intent_from_type", 2);
            intent.putExtra("schoolZone", mAdapter.getAllData().get(position).getName());
            intent.putExtra("school_name", university);
            intent.putExtra("city_name", city);
            intent.putExtra("province_name", province);
            intent.putExtra("city_code", cityCode);
            intent.putExtra("province_code", provinceCode);
            startActivity(intent);

        }
    }
}
