/*
 * Lists the user's usable coupons for a loan and returns the chosen one, or the choice of using
 * none, to the calling screen. initView reads the loan amount and current coupon number from the
 * intent and takes the session from MainApplication before the first getCouponList call.
 * getCouponList needs a session token and rate templates, then requests pages of ten coupons using
 * page and isRequest. initAdapter sends child-view clicks to sendData, which builds a display
 * label and finishes with result 998. The "don't use" button returns 998 with an empty coupon
 * number.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.SelectMyCouponAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.QueryUserCouponListReqBean;
import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SelectMyCouponResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.http.api.RongRetrofit;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectMyCouponActivity extends BaseNewActivity {
    /**
     * Coupon number the caller currently has selected; it is passed to the adapter and is not
     * changed here.
     */
    private String Coupon_number;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.dont_use_coupon)
    TextView dontUseCoupon;

    @BindView(R.id.tv_findother_coupon)
    TextView tvFindotherCoupon;

    /**
     * Next page sent as currentpage; after the first successful page it is 2, which marks later
     * pages for appending.
     */
    private int page =1;
    /**
     * Loan amount from the intent, 0 when absent, sent as a string in each request.
     */
    private int LoanAmount=0;

    SelectMyCouponAdapter adapter;
    List<SelectMyCouponResBean.CouponListBean> myCouponResBeanlist =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("我的优惠劵");

    }

    /**
     * Session captured once in initView; getCouponList reads the token, user id and rate templates
     * from it.
     */
    private ReactNativeReqBean reactNativeReqBean;

    @Override
    public void initView() {

        LoanAmount=getIntent().getIntExtra("LoanAmount",0);
        Coupon_number = getIntent().getStringExtra("Coupon_number");
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // With no session data, only a toast is shown and nothing is loaded.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            getCouponList();
        } else {
            ToastUtil.showLong("数据获取失败,请退出重试");
        }

    }

    /*
  * 初始化数据 加载到adapter
  * */
    private void initAdapter() {
        // Rebuilt only for the first page; later pages are appended to this adapter.
        adapter = new SelectMyCouponAdapter(R.layout.item_select_mycoupon, myCouponResBeanlist,Coupon_number);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Uses child-view clicks, so only the views the adapter registers for clicks select a
        // coupon.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                sendData(position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isRequest) {
                    getCouponList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);
    }

    /*
        * 点击item  数据回传
        *获取CouponNumber(优惠券编号)  回传 tv_money（回显数据）
        * */
    private void sendData(int position) {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            Intent intent = new Intent();
            String derateName;
            // couponDerate 1 gives the consultation-fee label "减免咨询费"; any other value gives the
            // service-fee label "减免服务费".
            if (adapter.getData().get(position).getCouponDerate() == 1) {

                derateName = "减免咨询费";
            } else {
                derateName = "减免服务费";
            }
            //类型值为1时显示面值（分转元），否则显示折扣或免息

            String money;
            if (adapter.getData().get(position).getDiscount() == 0) {
                money = "免息";
            } else {
                // The discount is divided by ten for display, for example 85 becomes "¥8.5折".
                money = "¥" + adapter.getData().get(position).getDiscount() * 1.0 / 10 + "折";
            }
            // This check runs last, so for type value 1 the par-value text replaces the
            // interest-free or discount text.
            if (adapter.getData().get(position).getCouponTypeValue() == 1) {
                money = StringUtils.fenToYuan(adapter.getData().get(position).getParValue()) + "元";
            }

            // An interest-free label is sent without the derate prefix; every other label gets the
            // derateName prefix.
            if(money.contains("免息")){
                intent.putExtra("tv_money", money);
            }else {
                intent.putExtra("tv_money", derateName + money);
            }
            intent.putExtra("Coupon_number", adapter.getData().get(position).getCouponNumber());
            // Result code 998 marks a coupon result; the "don't use" button uses the same code.
            setResult(998, intent);
            finish();
        }

    }

    /**
     * True only when the server's count exceeds page * 10; the load-more listener fetches only
     * while it is set.
     */
    boolean isRequest = false;
    /*
         * 获取优惠券
         * */
    private void getCouponList() {
        QueryUserCouponListReqBean reqBean = new QueryUserCouponListReqBean();
        // With no token, login is started and nothing is requested.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null || StringUtils.isEmpty(
                reactNativeReqBean.getData().getToken())) {
            Login(true);
            return;
        }

        // Without rate templates the screen offers only a dialog that closes it.
        if (reactNativeReqBean.getRateTemplates() == null
                || reactNativeReqBean.getRateTemplates().getCreditratetemplates() == null
                || reactNativeReqBean.getRateTemplates().getCreditratetemplates().size() == 0) {

            // The dialog's left button only finishes the activity.
            DialogUtil.showDialog(mContext, "", "费率加载异常,请返回重试", "知道了", "", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    finish();
                }

            });
            return;
        }
        showProDialog();
        reqBean.setToken(reactNativeReqBean.getData().getToken());
        reqBean.setUserId(reactNativeReqBean.getData().getUserId());
        // maxresult "10" matches the 10 per page used in the count check below.
        reqBean.setStatus("6");
        reqBean.setMaxresult("10");
        // Rate id and loan amount come from the caller's intent, so the server can filter coupons
        // for this loan.
        reqBean.setRateId(getIntent().getStringExtra("rateid"));
        reqBean.setLoanAmount(""+LoanAmount);
        reqBean.setCurrentpage("" + page);
        reqBean.setRootInstCd("M000029");

        RongRetrofit.builder().queryUserCouponList(reqBean).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ResponseBean<SelectMyCouponResBean>>() {
                    @Override
                    public void accept(ResponseBean<SelectMyCouponResBean> resBean) {
                        mContext.dismissProDialog();

                        // On a failure code, a pending load-more is marked failed; a timeout code
                        // starts login again, and any other code shows the server's message.
                        if (resBean == null || !resBean.issuccess()) {
                            if (adapter != null) {
                                adapter.loadMoreFail();
                            }
                            if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                Login(true);
                            } else {
                                //请求失败
                                ToastUtil.showLong(resBean.getMsg());
                            }

                        } else {
                            // An empty first or later page shows the no-data view and hides the
                            // list.
                            if (resBean.getData() == null || resBean.getData().getCouponList() == null
                                    || resBean.getData().getCouponList().size() == 0) {

                                showNoData();
                                recyclerView.setVisibility(View.GONE);
                                return;
                            }
                            recyclerView.setVisibility(View.VISIBLE);

                            // Example with count 15: on page 1, 15 > 10 allows more; on page 2, 15
                            // <= 20 stops, so the third load-more request ends.
                            if (resBean.getData().getCount() <= page * 10) {
                                isRequest = false;
                            } else {
                                isRequest = true;
                            }
                            page++;
                            // page is raised before this test, so a value above 2 means this was a
                            // later page, which is appended to the adapter.
                            if (page > 2) {
                                adapter.addData(resBean.getData().getCouponList());
                                adapter.loadMoreComplete();
                            } else {
                                myCouponResBeanlist.addAll(resBean.getData().getCouponList());
                                initAdapter();
                            }


                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The network-error view appears only when nothing has loaded yet; later
                        // failures just mark load-more failed.
                        if(page == 1 && myCouponResBeanlist.size()==0){
                            showNetError();
                        }
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        error(throwable,true);
                    }
                });

    }

    @OnClick({R.id.dont_use_coupon, R.id.tv_findother_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dont_use_coupon:
                //不使用优惠券
                Intent intent = new Intent();
                intent.putExtra("Coupon_number", "");
                // Choosing no coupon returns an empty coupon number and "0" as the display money.
                intent.putExtra("tv_money", "0");
                setResult(998, intent);
                finish();
                break;

            case R.id.tv_findother_coupon:

                break;


        }
    }
}
