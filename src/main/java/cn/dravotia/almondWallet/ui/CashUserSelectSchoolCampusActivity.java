/*
 * Shows the campuses of one school, fetched from the server, and passes the chosen campus on to
 * the education-level screen. initView reads the school, region names and codes from the launching
 * intent and the shared request bean from the application, then calls getCampus once; the list is
 * filled in the network callback. The isRefreshOrLoadMore flag is set before each request and
 * cleared on error or after success, and onItemClick ignores taps while it is set. Picking a
 * campus forwards the region data plus the campus name and finishes this screen, so it is not left
 * on the back stack.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.CashUserSelectSchoolCampusAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.CashGetSchoolAreaReqBean;
import cn.dravotia.almondWallet.bean.response.CashGetSchoolAreaResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description  学校校区
 **/
public class CashUserSelectSchoolCampusActivity extends BaseRVActivity<CashGetSchoolAreaResBean> {
    int start = 1;
    int count = 1;
    private String university;
    private String city;
    private String province;
    private String provinceCode;
    private String cityCode;
    private String schoolId;
    /**
     * True from the start of getCampus until its callback finishes, on success or error; taps in
     * onItemClick are ignored meanwhile so a list being replaced isn't acted on.
     */
    private boolean isRefreshOrLoadMore = false;
    /**
     * Supplies the userId and token for each request; taken from the application in initView.
     */
    private ReactNativeReqBean reactNativeReqBean;//请求参数

    /**
     * 点击列表条目事件
     */
    @Override
    public void onItemClick(int position) {
        //防止重复点击item 刷新、上拉加载、点击
        if (!isRefreshOrLoadMore && mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            //加载本地。
            Intent intent = new Intent(this, CashUserSelectSchoolEducationActivity.class);
            // Passes the caller's student flag through unchanged, defaulting to false when absent.
            // intent_from_type 2 makes the education screen route the pick to enrollment-year
            // selection rather than straight to the info form.
            intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));//是否是学生加载
            intent.putExtra("intent_from_type", 2);
            // The campus name is read by position from the adapter's current data, which the size
            // check above requires to be non-empty.
            intent.putExtra("schoolZone", mAdapter.getAllData().get(position).getName());//校区
            intent.putExtra("school_name", university);//学校
            intent.putExtra("city_name", city);
            intent.putExtra("province_name", province);
            intent.putExtra("city_code", cityCode);
            intent.putExtra("province_code", provinceCode);
            startActivity(intent);
            // Finishing here means this list is not shown again when the user leaves the education
            // screen.
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_campus);
    }

    /**
     * 设置导航栏的属性
     */
    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_school_year_campus_title);
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen and goes back to the school list.
        boolean ret;
        // Back is consumed by returning true, so the default handling does not run as well as
        // finish(); other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Only the base handling runs; campuses are fetched once from initView and no request is
        // made here.
        super.onLoadMore();
    }

    /**
     * 刷新的时候会执行
     */
    @Override
    public void onRefresh() {
        // Only the base handling runs; no new request is made on pull-to-refresh.
        super.onRefresh();
    }

    /**
     * 设置状态栏
     */
    @Override
    public void initStatusBar() {
    }

    /**
     * 加载各种控件
     */
    @Override
    public void initView() {
        // getCampus reads userId and token from this bean, so it is only called after the null
        // checks below pass.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        university = getIntent().getStringExtra("school_name");//学校
        schoolId = getIntent().getStringExtra("school_code");//学校ID
        province = getIntent().getStringExtra("province_name");//所在省
        city = getIntent().getStringExtra("city_name");//所在市
        provinceCode = getIntent().getStringExtra("province_code");//省代码
        cityCode = getIntent().getStringExtra("city_code");//城市代码
        // The adapter must exist before getCampus, because its callback clears and fills mAdapter.
        initAdapter(CashUserSelectSchoolCampusAdapter.class, false, false);//初始化Adapter.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            // When the bean or its data is missing, only a report is sent and no request is made,
            // leaving the list empty; this method does not close the screen.
            CrashlyticsUtil.sendCrashNoFinish(this, "reactNativeReqBean:" + reactNativeReqBean);
        } else {
            //通过接口加载学校校区
            getCampus(true);
        }
    }

    /**
     * 获取校区列表
     */
    private void getCampus(Boolean isRefresh) {
        // Set before the request is built so item taps are blocked from now on.
        isRefreshOrLoadMore = true;
        CashGetSchoolAreaReqBean cashGetSchoolAreaReqBean = new CashGetSchoolAreaReqBean();
        // schoolId comes from the school_code extra; userId and token come from the shared bean,
        // whose data initView checked is not null.
        cashGetSchoolAreaReqBean.setSchoolId(schoolId);
        cashGetSchoolAreaReqBean.setUserId(reactNativeReqBean.getData().getUserId());
        cashGetSchoolAreaReqBean.setToken(reactNativeReqBean.getData().getToken());
        HttpApi.getSchoolArea(mContext, cashGetSchoolAreaReqBean, new JsonCallback<ResponseBean<List<CashGetSchoolAreaResBean>>>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The dialog is dismissed in onSuccess's finally block and in onError, which also
                // resets the flag.
                showProDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the list keeps whatever entries it already had.
                dismissProDialog();
                isRefreshOrLoadMore = false;
                mRecyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(ResponseBean<List<CashGetSchoolAreaResBean>> schoolAreaInfoListResponseModel, Call call, Response response) {
                super.onSuccess(schoolAreaInfoListResponseModel, call, response);
                try {
                    // A missing body or data list counts as a network error; the return still runs
                    // the finally block below, so the dialog, spinner and flag are reset.
                    if (schoolAreaInfoListResponseModel == null || schoolAreaInfoListResponseModel.getData() == null) {
                        ToastUtil.showLong(R.string.net_work_error);
                        return;
                    }
                    //服务器响应通行
                    if (schoolAreaInfoListResponseModel.issuccess()) {
                        //下拉刷新 先清空之前列表数据
                        if (isRefresh) {
                            // getCampus is only called with true, so each load replaces the list
                            // rather than appending to it.
                            mAdapter.clear();
                        }
                        //追加数据到列表
                        mAdapter.addAll(schoolAreaInfoListResponseModel.getData());
                    } else {
                        // The server reported failure: its message is shown and the list is left
                        // unchanged.
                        ToastUtil.showLong(schoolAreaInfoListResponseModel.getMsg());
                    }
                } catch (Exception ex) {
                    // Any exception while filling the adapter is logged and shown as a toast
                    // instead of being propagated.
                    LogUtil.e(BaseActivity.TAG, ex.toString());
                    ToastUtil.showLong(ex.toString());
                } finally {
                    dismissProDialog();
                    isRefreshOrLoadMore = false;
                    mRecyclerView.setRefreshing(false);
                }
            }
        });
    }
}
