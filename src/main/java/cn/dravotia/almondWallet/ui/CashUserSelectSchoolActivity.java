/*
 * Lets the user find a school within the province and city passed in, searching by name, and then
 * moves on to choosing a campus. initView reads the session plus the area codes and names from the
 * intent, creates the adapter, and makes a first load with an empty school name. Later searches
 * come from the Enter key in the search box or on the search icon, or from clicking the icon. Each
 * search clears the adapter and calls getSchool with the box's text. While a request is in flight,
 * isRefreshOrLoadMore blocks item clicks. A click starts CashUserSelectSchoolCampusActivity with
 * the chosen school and the carried area data.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.CashUserSelectSchoolAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.CashGetSchoolListReqBean;
import cn.dravotia.almondWallet.bean.response.CashGetSchoolListResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.DelEditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CashUserSelectSchoolActivity extends BaseRVActivity<CashGetSchoolListResBean> {

    private String provinceCode;
    private String cityCode;
    private String province;
    private String city;
    /**
     * Source of the user id and token for each request. If it or its data is null, getSchool sends
     * a report and returns without loading.
     */
    private ReactNativeReqBean reactNativeReqBean;
    private int intentFromType;

    /**
     * Search box; its text is the school name sent with every search after the first load.
     */
    @BindView(R.id.dt_school_search)
    DelEditText mDtSchoolSearch;

    /**
     * Search icon. A click, or an Enter key while it has focus, runs the same search as the box.
     */
    @BindView(R.id.imageView)
    ImageView imageView;

    int start = 1;

    int count = 1;

    /**
     * Set for the life of each getSchool request and cleared in its error path or in the final
     * block of its success path. onItemClick returns early while it is true.
     */
    private boolean isRefreshOrLoadMore = false; //是否刷新或翻页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school);
        ButterKnife.bind(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_school_title);
    }

    /**
     * Only runs the base behaviour; getSchool sends no page parameter, so no further page is
     * requested here.
     */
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
        initAdapter(CashUserSelectSchoolAdapter.class, false, false);

        // The first load sends an empty school name along with the province and city codes.
        getSchool(true, "");


        // Acts only on the Enter key's down event, so the matching up event does not start a
        // second search. The soft keyboard is hidden using the focused view's window token before
        // searching. Returning false leaves the key event unconsumed, so the box's own key
        // handling still runs.
        mDtSchoolSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(CashUserSelectSchoolActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //隐藏软键盘
                    String schoolName = "";
                    // Falls back to an empty name when the box returns no text object.
                    if (mDtSchoolSearch.getText() != null) {
                        schoolName = mDtSchoolSearch.getText().toString();
                    }

                    // The adapter is emptied before the request is sent, so if the request then
                    // fails the list stays empty.
                    mAdapter.clear();
                    getSchool(true, schoolName);
                }
                return false;
            }
        });

        // The click path runs the same search as Enter but does not hide the keyboard.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    String schoolName = "";
                    if (mDtSchoolSearch.getText() != null) {
                        schoolName = mDtSchoolSearch.getText().toString();
                    }

                    mAdapter.clear();
                    getSchool(true, schoolName);
            }
        });
        // Same Enter handling as the search box, applied when the icon itself has key focus.
        imageView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(CashUserSelectSchoolActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //隐藏软键盘
                    String schoolName = "";
                    if (mDtSchoolSearch.getText() != null) {
                        schoolName = mDtSchoolSearch.getText().toString();
                    }
                    mAdapter.clear();
                    getSchool(true, schoolName);
                }
                return false;
            }
        });
    }





    /**
     * Sends the user id and token, the province code as areaId, the city code as areaId1, and the
     * name filter. onBefore shows the progress dialog. onError, or the finally block of onSuccess,
     * dismisses it, clears the loading flag and stops the refresh spinner.
     */
    private void getSchool(final Boolean isRefresh, String schoolName) {
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            CrashlyticsUtil.sendCrashNoFinish(this, "reactNativeReqBean:" + reactNativeReqBean);
            return;
        }
        isRefreshOrLoadMore = true;
        final CashGetSchoolListReqBean req = new CashGetSchoolListReqBean();
        req.setUserId(reactNativeReqBean.getData().getUserId());
        req.setToken(reactNativeReqBean.getData().getToken());
        req.setAreaId(provinceCode);
        req.setAreaId1(cityCode);
        req.setSchoolName(schoolName);
        HttpApi.getSchoolList(mContext, req, new JsonCallback<ResponseBean<List<CashGetSchoolListResBean>>>(mContext) {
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
            public void onSuccess(ResponseBean<List<CashGetSchoolListResBean>> response,
                                  Call call, Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    // A null body or null data shows the network error, and a failed status shows
                    // the server's message. Only a successful response with data changes the list.
                    // It clears first when isRefresh is true, which every caller here passes.
                    if (response != null && response.getData() != null) {
                        if (response.issuccess()) {
                            if (isRefresh) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(response.getData());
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
     * Passes intent_from_type 3, the school name and id, both area codes and names, and the
     * incoming intent_form_isedu flag (default false) to the campus screen.
     */
    @Override
    public void onItemClick(int position) {
        if (isRefreshOrLoadMore) {
            return;
        }

        if (mAdapter.getAllData() == null || mAdapter.getAllData().size() <= 0) {
            return;
        }
        Intent intent = new Intent(this, CashUserSelectSchoolCampusActivity.class);
        intent.putExtra("intent_from_type", 3);
        intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
        intent.putExtra("school_name", mAdapter.getAllData().get(position).getUniversityName());  //学校名称
        intent.putExtra("school_code", mAdapter.getAllData().get(position).getId());
        intent.putExtra("city_name", city);
        intent.putExtra("province_name", province);
        intent.putExtra("city_code", cityCode);
        intent.putExtra("province_code", provinceCode);
        startActivity(intent);
    }
}
