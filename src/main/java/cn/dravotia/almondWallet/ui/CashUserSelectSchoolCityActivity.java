/*
 * Lists the cities of one province, fetched from the server, and hands the chosen city to the next
 * step of either the school flow or the district flow. initView reads the shared request bean, the
 * province, the caller's address flags and intent_from_type, builds the adapter, then calls
 * onRefresh, which checks the bean and calls getCity. The isRefreshOrLoadMore flag blocks item
 * taps while a request is in flight. onItemClick routes on intent_from_type: 3 opens school
 * selection, 4 opens district selection with the address flags, and any other value does nothing.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.CashUserSelectSchoolCityAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;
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

/**
 * @description 切换/选择城市
 **/
public class CashUserSelectSchoolCityActivity extends BaseRVActivity<CashGetAreaSonResBean> {
    int start = 1;
    int count = 1;
    List<UserSelectListInfo> list;
    private String province;//省份名
    private String provinceCode;//省份代码
    /**
     * Address flags received from the calling form; they are only forwarded when intent_from_type
     * is 4.
     */
    private boolean isHomeAddress = false;
    private boolean isJobAddress = false;
    /**
     * Read from the intent in initView, default 1; 4 switches the title to the work-address city
     * and selects the district branch in onItemClick, 3 selects the school branch.
     */
    private int intentFromType;
    /**
     * Raised by getCity and lowered by its callbacks; onItemClick ignores taps while it is true.
     */
    private boolean isRefreshOrLoadMore = false;
    private ReactNativeReqBean reactNativeReqBean;//请求参数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_city);
    }

    /**
     * 设置导航栏的属性
     */
    @Override
    public void initToolBar() {
        // The default title is set first and overridden for type 4; initView repeats the type-4
        // override after reading the extra, so the title is right whether or not intentFromType
        // was already set when this ran.
        mCommonToolbar.setCenterTitle(R.string.user_select_school_city_title);
        if (intentFromType == 4) {
            mCommonToolbar.setCenterTitle(R.string.user_select_work_add_city);
        }
    }

    /**
     * 设置状态栏
     */
    @Override
    public void initStatusBar() {
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // No paging: load-more only runs the base handling and fetches nothing.
        super.onLoadMore();
    }

    /**
     * 刷新的时候会执行
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Every refresh re-checks the shared bean; when it or its data is missing a report is sent
        // and no request is made, so getCity only runs with a usable bean.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            CrashlyticsUtil.sendCrashNoFinish(this, "reactNativeReqBean:" + reactNativeReqBean);
        } else {
            //加载城市列表
            getCity(true);
        }
    }

    /**
     * 加载各种控件
     */
    @Override
    public void initView() {
        try {
            // A null bean shows a confirm dialog whose button handler does nothing, then returns
            // before the extras, adapter and first refresh, so the screen stays open with nothing
            // loaded.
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
            // A failure while reading the bean is logged, shown as a toast and closes the screen.
            LogUtil.e(TAG, e.toString());
            ToastUtil.showLong(R.string.common_error_params);
            finish();
        }
        isHomeAddress = getIntent().getBooleanExtra("isHomeAddress", false);
        isJobAddress = getIntent().getBooleanExtra("isJobAddress", false);
        province = getIntent().getStringExtra("province_name");//省份名称
        provinceCode = getIntent().getStringExtra("province_code");//省份ID
        // Defaults to 1 when absent; only 3 and 4 lead anywhere in onItemClick.
        intentFromType = getIntent().getIntExtra("intent_from_type", 1);//从哪个方法跳转过来
        if (intentFromType == 4) {
            mCommonToolbar.setCenterTitle(R.string.user_select_work_add_city);
        }
        // The adapter must exist before onRefresh, whose callback clears and fills it.
        initAdapter(CashUserSelectSchoolCityAdapter.class, true, false);//初始化Adapter.
        // The first load goes through the same path as pull-to-refresh, with isRefresh true.
        onRefresh();
    }

    /**
     * 获取城市列表
     */
    private void getCity(Boolean isRefresh) {
        // Set before the request so taps are ignored until a callback resets it.
        isRefreshOrLoadMore = true;
        CashGetAreaSonReqBean cashGetAreaSonReqBean = new CashGetAreaSonReqBean();
        cashGetAreaSonReqBean.setUserId(reactNativeReqBean.getData().getUserId());
        cashGetAreaSonReqBean.setToken(reactNativeReqBean.getData().getToken());
        // The province code is sent as the area id; each returned item's name and id are later
        // used as the city name and city code.
        cashGetAreaSonReqBean.setAreaId(provinceCode);
        HttpApi.getAreaSon(mContext, cashGetAreaSonReqBean,  new JsonCallback<ResponseBean<List<CashGetAreaSonResBean>>>(mContext) {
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
            public void onSuccess(ResponseBean<List<CashGetAreaSonResBean>> basicProvinceListResponseModel, Call call, Response response) {
                super.onSuccess(basicProvinceListResponseModel, call, response);
                try {
                    // A null body or data list is treated as a network error; the return still
                    // passes through finally, which clears the dialog, spinner and flag.
                    if (basicProvinceListResponseModel == null || basicProvinceListResponseModel.getData() == null) {
                        ToastUtil.showLong(R.string.net_work_error);
                        return;
                    }
                    //服务器响应通行
                    if (basicProvinceListResponseModel.issuccess()) {
                        //下拉刷新 先清空之前列表数据
                        if (isRefresh) {
                            // A refresh replaces the list; a call with isRefresh false would
                            // append instead.
                            mAdapter.clear();
                        }
                        //追加数据到列表
                        mAdapter.addAll(basicProvinceListResponseModel.getData());
                    } else {
                        // The server reported failure: its message is shown and the list is left
                        // unchanged.
                        ToastUtil.showLong(basicProvinceListResponseModel.getMsg());
                    }
                } catch (Exception ex) {
                    LogUtil.e(BaseActivity.TAG, ex.toString());
                    ToastUtil.showLong(ex.toString());
                } finally {
                    dismissProDialog();
                    mRecyclerView.setRefreshing(false);
                    isRefreshOrLoadMore = false;
                }
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        //防止重复点击item 刷新、上拉加载、点击
        if (!isRefreshOrLoadMore && mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0) {
            // Unlike the campus screen, neither branch finishes this screen after starting the
            // next one, so Back returns to the city list.
            switch (intentFromType) {
                case 3:
                    Intent intent = new Intent(this, CashUserSelectSchoolActivity.class);//学校选择
                    intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));
                    intent.putExtra("intent_from_type", 3);
                    // Name and id are both taken from the tapped item, so city_name and city_code
                    // describe the same city.
                    intent.putExtra("city_name", mAdapter.getAllData().get(position).getAreaName());//获取选择的城市名称
                    intent.putExtra("province_name", province);//省份名
                    intent.putExtra("province_code", provinceCode);//省份代码
                    intent.putExtra("city_code", mAdapter.getAllData().get(position).getAreaId());//城市代码
                    startActivity(intent);
                    break;
                case 4:
                    Intent intentW = new Intent(this, CashUserSelectDistrictActivity.class);//区县选择
                    intentW.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu", false));//是否是学生加载
                    intentW.putExtra("intent_from_type", 4);
                    intentW.putExtra("city_name", mAdapter.getAllData().get(position).getAreaName());//城市
                    intentW.putExtra("province_name", province);//省份
                    intentW.putExtra("province_code", provinceCode);//省份
                    intentW.putExtra("city_code", mAdapter.getAllData().get(position).getAreaId());//城市ID
                    // The address flags are forwarded only on this branch; the school branch
                    // leaves them out.
                    intentW.putExtra("isHomeAddress", isHomeAddress);//其它表单页面传过来的是否是家庭地址
                    intentW.putExtra("isJobAddress", isJobAddress);//其它表单页面传过来的是否是工作地址
                    startActivity(intentW);
                    break;
            }
        }
    }
}
