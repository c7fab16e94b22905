/*
 * Lets the user pick a school in a given province and city, optionally filtered by a typed name,
 * then opens UserSelectSchoolCampusActivity for that school. initView reads the session bean and
 * the location extras, loads the list with an empty name, and attaches a key listener that reloads
 * the list with the text from the search box. getSchool sends the request and rebuilds the adapter
 * in its callback. isRefreshOrLoadMore is true while a request runs, and onItemClick drops taps
 * during that time.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.UserSelectSchoolCityAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;
import cn.dravotia.almondWallet.bean.request.GetSchoolByCityReqBean;
import cn.dravotia.almondWallet.bean.response.GetSchoolByCityResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.DelEditText;

import okhttp3.Call;
import okhttp3.Response;

public class UserSelectSchoolActivity extends BaseRVActivity<UserSelectListInfo> {
    /**
     * Assigned by UserSelectSchoolActivity_ViewBinding from the dt_school_search view.
     */
    @BindView(R.id.dt_school_search)
    DelEditText mDtSchoolSearch;
    /**
     * Defaults to 1 when the caller gave no intent_from_type.
     */
    private int intentFromType;
    private String province;
    private String city;
    private String provinceCode;
    private String cityCode;
    /**
     * Holds the user id and token for the school request. getSchool checks this bean and its
     * getData() for null on every call.
     */
    private ReactNativeReqBean reactNativeReqBean;
    int start = 1;
    int count = 1;
    /**
     * Set when getSchool sends a request and cleared on error or at the end of onSuccess.
     * onItemClick returns early while it is true.
     */
    private boolean isRefreshOrLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_school_title);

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
        intentFromType = getIntent().getIntExtra("intent_from_type", 1);
        province = getIntent().getStringExtra("province_name");
        city = getIntent().getStringExtra("city_name");
        provinceCode = getIntent().getStringExtra("province_code");
        cityCode = getIntent().getStringExtra("city_code");
        initAdapter(UserSelectSchoolCityAdapter.class, false, false);
        // The first load sends an empty school name, before the user has typed anything.
        getSchool(true, "");
        // Enter in the search box hides the keyboard and searches by the typed school name
        mDtSchoolSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both press and release. Matching only ACTION_DOWN makes one
                // Enter start exactly one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String s;
                    // A null Editable becomes an empty string, so the request always carries a
                    // name value.
                    if (mDtSchoolSearch.getText() == null) {
                        s = "";
                    } else {
                        s = mDtSchoolSearch.getText().toString();
                    }
                    // The rows are cleared at once so old results are not shown while the search
                    // runs. getSchool clears them again when the search succeeds.
                    mAdapter.clear();
                    getSchool(true,s);
                }
                // Returning false leaves the key event unconsumed, so the field itself still
                // receives it.
                return false;
            }
        });
    }

    private void getSchool(Boolean isRefresh,String schoolName) {
        // With no session data nothing is requested and the list is left as it was; the state is
        // only reported.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            isRefreshOrLoadMore = true;
            GetSchoolByCityReqBean getSchoolByCityReqBean = new GetSchoolByCityReqBean();
            getSchoolByCityReqBean.setUserId(reactNativeReqBean.getData().getUserId());
            getSchoolByCityReqBean.setToken(reactNativeReqBean.getData().getToken());
            // The city and province codes from the intent are sent together with the name filter.
            getSchoolByCityReqBean.setCityId(cityCode);
            getSchoolByCityReqBean.setProId(provinceCode);
            getSchoolByCityReqBean.setSchoolName(schoolName);
            HttpApi.getSchoolByCityAPI(this, getSchoolByCityReqBean, new JsonCallback<ResponseBean<GetSchoolByCityResBean>>(mContext) {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Undoes what onBefore and getSchool set up, so the dialog closes, taps work
                    // again and the spinner stops.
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
                public void onSuccess(ResponseBean<GetSchoolByCityResBean> bean, Call call, Response response) {
                    super.onSuccess(bean, call, response);
                    try {
                        if (bean != null && bean.getData() != null) {
                            if (bean.issuccess()) {
                                // Both callers pass true, so a successful response always replaces
                                // the rows rather than appending to them.
                                if (isRefresh) {
                                    mAdapter.clear();
                                }
                                mAdapter.addAll(bean.getData().getList());
                            } else {
                                // The server reported failure, so its message is shown and the
                                // current rows stay.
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
                        // dialog, the tap guard and the spinner are always reset.
                        dismissProDialog();
                        isRefreshOrLoadMore = false;
                        mRecyclerView.setRefreshing(false);
                    }
                }
            });
        } else {
            CrashlyticsUtil.sendCrashNoFinish(this, "reactNativeReqBean:" + reactNativeReqBean);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Taps are dropped during a request, because the adapter may be cleared and refilled when
        // the response arrives.
        if (isRefreshOrLoadMore) {
            return;
        }
        if (mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            Intent intent = new Intent(UserSelectSchoolActivity.this, UserSelectSchoolCampusActivity.class);
            // Sends intent_from_type 3. The campus screen asks for campuses by school_code, and it
            // receives the location names and codes so it can pass them on.
            intent.putExtra("intent_from_type", 3);
            intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
            intent.putExtra("school_name", mAdapter.getAllData().get(position).getName());
            intent.putExtra("school_code", mAdapter.getAllData().get(position).getCode());
            intent.putExtra("city_name", city);
            intent.putExtra("province_name", province);
            intent.putExtra("city_code", cityCode);
            intent.putExtra("province_code", provinceCode);
            startActivity(intent);

        }
    }
}
