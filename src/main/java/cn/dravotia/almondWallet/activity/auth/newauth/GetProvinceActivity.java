/*
 * Shows a list of provinces fetched from the server, using the token and user id held in the React
 * Native request data that the application instance keeps, and then hands the chosen province and
 * city back to its caller. Loading runs on every resume and on pull-to-refresh through initDate,
 * which checks the shared data and shows a toast if it is absent, and then through getOpeningBank,
 * which sends the request on an IO thread and fills the adapter on the main thread. Tapping a row
 * opens GetCityActivity with request code 1001. Its reply is copied into a result with code 999,
 * or the screen just finishes when no data came back.
 */
package cn.dravotia.almondWallet.activity.auth.newauth;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.SelectBankProvinceListAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetBankCityReqBean;
import cn.dravotia.almondWallet.bean.response.GetBankCityResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetProvinceActivity extends BaseRVActivity<GetBankCityResBean> {
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerview;

    /**
     * Read once in onCreate. A null value here, or null data inside it, makes every later load
     * show the failure toast instead of sending a request.
     */
    private ReactNativeReqBean reactNativeReqBean;

    int start = 1;
    int count = 1;
    private boolean isRefreshOrLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_province);
        //初始化rn返回的数据
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.bindbankcard_openingbank_province);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on each resume, including the first one after onCreate, the list is
        // fetched again whenever the screen returns to the foreground.
        initDate();
    }

    private void initDate(){
        if(reactNativeReqBean != null && reactNativeReqBean.getData() != null){
            getOpeningBank(true);
        }else{
            ToastUtil.showLong("数据获取失败,请退出重试");
        }
    }

    @Override
    public void initView() {
        initAdapter(SelectBankProvinceListAdapter.class,true,false);
    }

    /**获取省份列表*/
    private void getOpeningBank(final Boolean isRefresh) {
        isRefreshOrLoadMore = false;
        //实例化rn带过来的数据
        GetBankCityReqBean reqBean = new GetBankCityReqBean();
        // With an empty token nothing happens at all: no dialog, no request and no toast.
        if(reactNativeReqBean != null && reactNativeReqBean.getData() != null && !StringUtils.isEmpty(reactNativeReqBean.getData().getToken())){
            showProDialog();
            reqBean.setToken(reactNativeReqBean.getData().getToken());
            reqBean.setUserId(reactNativeReqBean.getData().getUserId());
            UserRetrofit.builder().getCityNameList(reqBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<List<GetBankCityResBean>>>() {
                        @Override
                        public void accept(ResponseBean<List<GetBankCityResBean>> resBean) throws Exception {
                            // The dialog is dismissed before the response is checked, so it closes
                            // for failure codes and a null body as well.
                            mContext.dismissProDialog();
                            if (resBean != null) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    // Old rows are cleared only after a successful reply, so a
                                    // failed request keeps the previous list. Both callers pass
                                    // true, so each success replaces the list instead of appending
                                    // to it.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mRecyclerView.setRefreshing(false);
                                    }
                                    mAdapter.addAll(resBean.getData());
                                } else {
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissProDialog();
                            error(throwable, true);
                        }
                    });
        }
    }

    @Override
    public void onItemClick(int position) {
        // Taps are ignored while the adapter holds no rows, and the position is used directly as
        // an index into the adapter data.
        if(!isRefreshOrLoadMore && mAdapter.getAllData() != null && mAdapter.getAllData().size() > 0){
            Intent intent = new Intent(this , GetCityActivity.class);
            intent.putExtra("province_name",mAdapter.getAllData().get(position).getCityname());
            intent.putExtra("province_code",mAdapter.getAllData().get(position).getCitycode());
            startActivityForResult(intent,1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed to startActivityForResult in onItemClick, so only the
        // city picker's reply is handled here.
        if(1001 == requestCode){
            Intent intent = new Intent();
            // Data is null when the picker closes without setting a result, for example through
            // back. This screen then finishes too, without setting a result of its own.
            if(data == null){
                finish();
            }else{
                //回传所选的省份和城市
                intent.putExtra("province_name",data.getStringExtra("province_name"));
                intent.putExtra("province_code",data.getStringExtra("province_code"));
                intent.putExtra("city_name",data.getStringExtra("city_name"));
                intent.putExtra("city_code",data.getStringExtra("city_code"));
                // Callers must check for result code 999. All four values are copied from the
                // picker's reply rather than read from this screen's adapter.
                setResult(999,intent);
                finish();
            }
        }
    }
}
