/*
 * Shows the cities of the province chosen on the previous screen and passes the choice forward.
 * initView reads the request bean held by MainApplication and the intent extras, sets up the
 * adapter, then calls onRefresh. onRefresh fetches cities through getCity, using the province code
 * plus the user id and token from that bean. While a request is in flight, isRefreshOrLoadMore
 * makes onItemClick ignore taps. After that, a tap opens the school screen for type 3 or the
 * district screen for type 4, carrying the province and city names and codes.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;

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

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * user_select_school_city_title
 *选择城市
 */
public class UserSelectSchoolCityActivity extends BaseRVActivity<UserSelectListInfo> {

    int start = 1;
    int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_select_school_city);

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_select_school_city_title);
        // The work-address title replaces the default only when intentFromType is 4; that value
        // comes from the intent read in initView, which repeats the same check.
        if(intentFromType==4){
            mCommonToolbar.setCenterTitle(R.string.user_select_work_add_city);
        }

    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onLoadMore() {
        // Only the base behavior runs; no further page of cities is requested here.
        super.onLoadMore();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // getCity reads the user id and token from the bean's data, so both the bean and its data
        // must be present; otherwise a non-fatal report records the bean and the list stays empty.
        if(reactNativeReqBean!=null&&reactNativeReqBean.getData()!=null){

            getCity(true);
        }else {
            CrashlyticsUtil.sendCrashNoFinish(this,"reactNativeReqBean:"+reactNativeReqBean);
        }

    }

    @Override
    public void initView() {
        try{
            // If the bean is missing, a dialog reports the parameter error and the method returns
            // early, so the adapter is never set up and onRefresh never runs.
            reactNativeReqBean= MainApplication.getInstance().getReactNativeReqBean();
            if(reactNativeReqBean==null){
                DialogUtil.showSingleConfirmDialog(mContext,"",R.string.common_error_params, "知道了", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {

                    }
                });
                return;
            }
        }catch (Exception e){
            LogUtil.e(TAG,e.toString());
            ToastUtil.showLong(R.string.common_error_params);
            finish();
        }
        // The home and job flags are used only to pass them on to the district screen in the type
        // 4 branch.
        isHomeAddress = getIntent().getBooleanExtra("isHomeAddress", false);
        isJobAddress = getIntent().getBooleanExtra("isJobAddress", false);
        province = getIntent().getStringExtra("province_name");
        provinceCode = getIntent().getStringExtra("province_code");
        // Defaults to 1 when the extra is absent, which matches neither case in onItemClick, so
        // taps then do nothing.
        intentFromType=getIntent().getIntExtra("intent_from_type",1);
        if(intentFromType==4){
            mCommonToolbar.setCenterTitle(R.string.user_select_work_add_city);
        }

        // The adapter must exist before onRefresh, because the response handler clears and fills
        // mAdapter.
        initAdapter(UserSelectSchoolCityAdapter.class, true, false);

        onRefresh();

    }
    private int intentFromType;
    private String provinceCode;

    private ReactNativeReqBean reactNativeReqBean;

    private  void getCity(Boolean isRefresh){
        // Set before the request and cleared in onError and in the finally block of onSuccess, so
        // item taps are ignored for the span of the call.
        isRefreshOrLoadMore=true;


        GetCityReqBean getCityReqBean = new GetCityReqBean();

        // The province code taken from the intent scopes the request to that province.
        getCityReqBean.setAreaId(provinceCode);


        getCityReqBean.setUserId(reactNativeReqBean.getData().getUserId());
        getCityReqBean.setToken(reactNativeReqBean.getData().getToken());


        HttpApi.getCityApi(this, getCityReqBean, new JsonCallback<ResponseBean<GetCityResBean>>(mContext) {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProDialog();
                isRefreshOrLoadMore=false;
                mRecyclerView.setRefreshing(false);
            }

        
            @Override
            public void onSuccess(ResponseBean<GetCityResBean> strResponseBean, Call call, Response response) {
                super.onSuccess(strResponseBean, call, response);


                try {
                        if(strResponseBean!=null&&strResponseBean.getData()!=null){
                            if(strResponseBean.issuccess()){

                            // A refresh replaces the list; without the clear, the new cities would
                            // be appended after the old ones.
                            if (isRefresh) {
                                mAdapter.clear();
                            }

                            mAdapter.addAll(strResponseBean.getData().getList());



                            }else {

                                // A failure reported by the server shows the server's message and
                                // leaves the current list as it is.
                                ToastUtil.showLong(strResponseBean.getMsg());

                            }
                        }else{
                            ToastUtil.showLong(R.string.net_work_error);

                        }


                } catch (Exception e) {
                    LogUtil.e(BaseActivity.TAG, e.toString());
                    ToastUtil.showLong(e.toString());
                } finally {
                    // Runs on every outcome of onSuccess, including a thrown exception, so the
                    // progress dialog and the pull-to-refresh spinner always stop.
                    dismissProDialog();
                    isRefreshOrLoadMore=false;
                    mRecyclerView.setRefreshing(false);
                }

            }

        });

    }

   private String province;
    List<UserSelectListInfo> list;
    private boolean isHomeAddress = false;
    private boolean isJobAddress = false;
    private boolean isRefreshOrLoadMore=false;

    @Override
    public void onItemClick(int position) {
        // Taps during a request are dropped so that a position from a list that may be cleared is
        // not read.
        if(isRefreshOrLoadMore){

            return;
        }
        if(mAdapter.getAllData()!=null&&mAdapter.getAllData().size()>0){
            Intent intent;

            // Type 3 continues the school flow and type 4 the work-address flow; any other type
            // leaves the tap with no effect.
            switch (intentFromType){


                case 3:
                    intent = new Intent(this, UserSelectSchoolActivity.class);
                    intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu",false));
                    intent.putExtra("intent_from_type", 3);
                    intent.putExtra("city_name", mAdapter.getAllData().get(position).getName());
                    intent.putExtra("province_name", province);

                    intent.putExtra("province_code", provinceCode);
                    intent.putExtra("city_code", mAdapter.getAllData().get(position).getCode());

                    startActivity(intent);

                    break;
                case 4:
                    intent = new Intent(this, UserSelectDistrictActivity.class);
                    intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu",false));
                    intent.putExtra("intent_from_type", 4);
                    intent.putExtra("city_name", mAdapter.getAllData().get(position).getName());
                    intent.putExtra("province_name", province);
                    intent.putExtra("province_code", provinceCode);
                    intent.putExtra("city_code", mAdapter.getAllData().get(position).getCode());
                    intent.putExtra("isHomeAddress", isHomeAddress);
                    intent.putExtra("isJobAddress", isJobAddress);
                    startActivity(intent);


                    break;
                default:
                    break;

            }



        }

    }
}
