/*
 * Shows the top-level list from the city lookup and starts the school or work-address selection
 * flow. initView takes the request bean from MainApplication, reads the flow type and address
 * flags from the intent, sets up the adapter and calls onRefresh. onRefresh sends getCity with a
 * null area id plus the user id and token. A tap on a loaded item opens
 * UserSelectSchoolCityActivity with the province name and code and the same flow type. That screen
 * then uses the code to fetch the province's cities.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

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
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * user_select_school_province_title
 *选择省份
 */
public class UserSelectSchoolProvinceActivity extends BaseRVActivity<UserSelectListInfo> {


             /**
              * Filled by the matching view binding class; the refresh handling uses the inherited
              * mRecyclerView instead.
              */
             @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerview;

    int start = 1;
    int count = 1;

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
        // Only the base behavior runs; no further page is requested here.
        super.onLoadMore();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Without the bean or its data the user id and token are unavailable, so no request is
        // sent and a non-fatal report records the bean.
        if(reactNativeReqBean!=null&&reactNativeReqBean.getData()!=null){

            getCity(true);
        }else {

            CrashlyticsUtil.sendCrashNoFinish(this,"reactNativeReqBean:"+reactNativeReqBean);
        }

    }



    @Override
    public void initView() {
        // There is no null check here; onRefresh handles a missing bean by skipping the request.
        reactNativeReqBean= MainApplication.getInstance().getReactNativeReqBean();
        isHomeAddress = getIntent().getBooleanExtra("isHomeAddress", false);
        isJobAddress = getIntent().getBooleanExtra("isJobAddress", false);

        intentFromType=getIntent().getIntExtra("intent_from_type",1);
        if(intentFromType==4){
            // For the work-address flow, this replaces the province title set in initToolBar.
            mCommonToolbar.setCenterTitle(R.string.user_select_work_add_province);
        }
        initAdapter(UserSelectSchoolCityAdapter.class, true, false);
        onRefresh();
    }
    private int intentFromType;
    private boolean isHomeAddress = false;
    private boolean isJobAddress = false;
    private boolean isRefreshOrLoadMore = false;
    private ReactNativeReqBean reactNativeReqBean;

    private  void getCity(Boolean isRefresh){
        // Cleared in onError and in the finally block, so it blocks taps only while the call is
        // pending.
        isRefreshOrLoadMore=true;


        GetCityReqBean getCityReqBean = new GetCityReqBean();

        // A null area id is sent here, whereas the city screen passes the chosen province code in
        // the same field.
        getCityReqBean.setAreaId(null);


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
                isRefreshOrLoadMore=false;
                mRecyclerView.setRefreshing(false);
                dismissProDialog();
            }

        
            @Override
            public void onSuccess(ResponseBean<GetCityResBean> strResponseBean, Call call, Response response) {
                super.onSuccess(strResponseBean, call, response);


                try {
                    if(strResponseBean!=null&&strResponseBean.getData()!=null){
                        if(strResponseBean.issuccess()){

                            // A refresh clears the old entries first so the list is not
                            // duplicated.
                            if (isRefresh) {
                                mAdapter.clear();
                            }

                            mAdapter.addAll(strResponseBean.getData().getList());


                        }else {

                            ToastUtil.showLong(strResponseBean.getMsg());

                        }
                    }else{

                        // A response with no body or no data leaves nothing to choose, so the
                        // screen closes after the toast.
                        ToastUtil.showLong(R.string.net_work_error);
                        finish();
                    }
                } catch (Exception e) {
                    LogUtil.e(BaseActivity.TAG, e.toString());
                    ToastUtil.showLong(e.toString());
                } finally {
                    // Runs on every outcome of onSuccess, so the dialog and spinner stop even if
                    // handling throws.
                    dismissProDialog();
                    isRefreshOrLoadMore=false;
                    mRecyclerView.setRefreshing(false);
                }

            }

        });

    }



    @Override
    public void onItemClick(int position) {

        // Taps during a request are ignored so a stale position is not read from a list being
        // replaced.
        if(isRefreshOrLoadMore){

            return;
        }
        if(mAdapter.getAllData()!=null&&mAdapter.getAllData().size()>0){
            Intent intent;

            switch (intentFromType){

                // Type 3 is the school flow; the city screen then leads to the school list.
                case 3:

                    intent = new Intent(this, UserSelectSchoolCityActivity.class);
                    intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu",false));

                    intent.putExtra("intent_from_type",3);
                    intent.putExtra("province_name", mAdapter.getAllData().get(position).getName());
                    intent.putExtra("province_code", mAdapter.getAllData().get(position).getCode());

                    startActivity(intent);

                    break;
                // Type 4 is the work-address flow and also forwards the home and job flags, which
                // the city screen passes on to the district screen.
                case 4:
                    intent = new Intent(this, UserSelectSchoolCityActivity.class);
                    intent.putExtra("intent_form_isedu", getIntent().getBooleanExtra("intent_form_isedu",false));

                    intent.putExtra("province_name", mAdapter.getAllData().get(position).getName());
                    intent.putExtra("intent_from_type",4);
                    intent.putExtra("province_code", mAdapter.getAllData().get(position).getCode());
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
