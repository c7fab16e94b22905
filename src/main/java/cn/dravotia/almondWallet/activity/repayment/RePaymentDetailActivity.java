/*
 * Shows the installment schedule of one loan order and lets a card button start payment of a
 * chosen installment. onCreate reads the order keys from the launch Intent and, when an order id
 * is present, posts a bill-detail request built from the token and user id in the application's
 * session bean. The response is parsed with Gson, and each loan entry is copied into a row bean
 * that also carries order-level fields. The rows are then appended to the base list adapter, whose
 * card class initView picked from the "type" extra. The parsed bean stays in beanData so btnClick
 * can read a stage and amount by adapter position.
 */
package cn.dravotia.almondWallet.activity.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.UserRepayDetailCardAdapter;
import cn.dravotia.almondWallet.adapter.UserRepayedDetailCardAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.UserBillDeatilReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserBillDetailResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.RongRetrofit;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 还款详情    type 0  待还款   1  已还款
 */
public class RePaymentDetailActivity extends BaseRVActivity<UserBillDetailResBean.UserBillDetailDataBean.LoanListBean> implements UserRepayDetailCardAdapter.CallBack {

    @BindView(R.id.recyclerview)
    EasyRecyclerView recyclerview;
    /**
     * Rows built from the latest response; null until one arrives, and replaced by a new list on
     * every response, even a failed one.
     */
    private List<UserBillDetailResBean.UserBillDetailDataBean.LoanListBean> repayList;

    private String orderId;
    private String userOrderId;
    /**
     * Parsed response kept so btnClick can index its loan list by the clicked position.
     */
    private UserBillDetailResBean.UserBillDetailDataBean beanData;
    /**
     * Read in initView; only 0 and 1 lead to an initAdapter call.
     */
    private int type;

    /**
     * Copied unchanged into every row bean.
     */
    private String businessProductNo;
    /**
     * Sent with the detail request; 0 when the extra is absent.
     */
    private int loanStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_detail);
        getIntentData();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.repayment_detail_title);
    }

    @Override
    public void initStatusBar() {

    }

    /**
     * With no order id, a one-button dialog whose button finishes the screen is shown and no
     * request is made.
     */
    void getIntentData() {
        orderId = getIntent().getStringExtra("orderId");
        userOrderId = getIntent().getStringExtra("userOrderId");
        businessProductNo = getIntent().getStringExtra("businessProductNo");
        loanStatus = getIntent().getIntExtra("loanStatus", 0);

        if (StringUtils.isEmpty(orderId)) {
            String msg = getResources().getString(R.string.no_orderid);
            DialogUtil.showDialog(mContext, "", msg, "知道了", "", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    finish();
                }
            });
        } else {
            getRepaymnetDetail();
        }

    }

    private void getRepaymnetDetail() {
        // Without a session bean or its data, the request is skipped and Login(true) is called
        // instead.
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            String token = reactNativeReqBean.getData().getToken();
            String userId = reactNativeReqBean.getData().getUserId();
            UserBillDeatilReqBean bean = new UserBillDeatilReqBean();
            bean.setUserId(userId);
            bean.setToken(token);
            bean.setOrderId(orderId);
            bean.setUserOrderId(userOrderId);
            bean.setRootInstCd("M000029");
            bean.setLoanStatus(loanStatus);
            // The success consumer dismisses this dialog first; the error consumer passes the
            // throwable to the base error handler.
            mContext.showProDialog();
            // Work runs on the io scheduler and results come back on the main thread, so both
            // consumers can touch views directly.
            RongRetrofit.builder().getBillDetail(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<String>>() {
                        @Override
                        public void accept(ResponseBean<String> repayDetail) {
                            mContext.dismissProDialog();
                            // Reset before the response is inspected, so a later refresh shows
                            // only what this call produced, possibly nothing.
                            repayList = new ArrayList<>();
                            if (repayDetail != null) {
                                // A successful response with an empty data string falls through
                                // silently: no toast, no login, and the progress dialog is already dismissed.
                                if (!repayDetail.issuccess() || !StringUtils.isEmpty(repayDetail.getData())) {

                                    if (repayDetail.issuccess()) {
                                        // The payload arrives as a JSON string inside the response
                                        // envelope and is parsed here.
                                        beanData = new Gson().fromJson(repayDetail.getData(), UserBillDetailResBean.UserBillDetailDataBean.class);
                                        // An empty loan list shows the base empty state and hides
                                        // the list instead of appending rows.
                                        if (beanData.getLoanList().size() == 0) {
                                            showNoData();
                                            recyclerview.setVisibility(View.GONE);
                                        } else {
                                            recyclerview.setVisibility(View.VISIBLE);
                                            for (int i = 0; i < beanData.getLoanList().size(); i++) {
                                                // Each row combines the entry's own stage, amounts,
                                                // dates and status with order-level values and the
                                                // Intent's product number. A card can then render
                                                // without the parent bean; for example, a
                                                // three-stage order yields three rows with the same
                                                // allStage and orderId but different stage values.
                                                UserBillDetailResBean.UserBillDetailDataBean.LoanListBean beanLoan =
                                                        new UserBillDetailResBean.UserBillDetailDataBean.LoanListBean();
                                                beanLoan.setAllStage(beanData.getAllStage());
                                                beanLoan.setOrderId(beanData.getOrderId());
                                                beanLoan.setBusinessProductNo(businessProductNo);
                                                beanLoan.setInterestFree(beanData.getInterestFree());
                                                beanLoan.setStage(beanData.getLoanList().get(i).getStage());
                                                beanLoan.setPaiedAmount(beanData.getLoanList().get(i).getPaiedAmount());
                                                beanLoan.setPaidDayString(beanData.getLoanList().get(i).getPaidDayString());
                                                beanLoan.setRepaymentDayString(beanData.getLoanList().get(i).getRepaymentDayString());
                                                beanLoan.setShouldInterest(beanData.getLoanList().get(i).getShouldInterest());
                                                beanLoan.setShouldCapital(beanData.getLoanList().get(i).getShouldCapital());
                                                beanLoan.setOverDay(beanData.getLoanList().get(i).getOverDay());
                                                beanLoan.setOverdueFine(beanData.getLoanList().get(i).getOverdueFine());
                                                beanLoan.setOverInterest(beanData.getLoanList().get(i).getOverInterest());
                                                beanLoan.setStatus(beanData.getLoanList().get(i).getStatus());
                                                beanLoan.setShouldRepaymentAmount(beanData.getLoanList().get(i).getShouldRepaymentAmount());
                                                beanLoan.setSurplusDay(beanData.getLoanList().get(i).getSurplusDay());
                                                repayList.add(beanLoan);
                                            }
                                            // Appends without clearing the adapter.
                                            getDataList(false);
                                        }


                                    } else if (BaseActivity.TIMEOUT_RESPONSE.equals(repayDetail.getCode())) {
                                        Login(true);
                                    } else {
                                        ToastUtil.showShort(repayDetail.getMsg());
                                    }

                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            error(throwable);
                        }
                    });
        } else {
            Login(true);
        }
    }

    /**
     * Pull-to-refresh re-shows the rows from the last response; it does not call the server again.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        getDataList(true);

    }

    /**
     * A refresh clears the adapter and resets start to 1, then start grows by the rows added; for
     * example, a refresh with 3 rows leaves start at 4. If repayList is still null, a refresh only
     * clears, and the refresh spinner is stopped only when rows are added.
     */
    private void getDataList(Boolean isRefresh) {

        if (isRefresh) {
            mAdapter.clear();
            start = 1;
        }
        if (repayList != null) {
            mAdapter.addAll(repayList);
            start += repayList.size();
            if (isRefresh) {
                mRecyclerView.setRefreshing(false);
            }
        }

    }


    @Override
    public void initView() {

        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            // The adapter class decides how each row card is drawn.
            initAdapter(UserRepayDetailCardAdapter.class, true, false);
        } else if (type == 1) {
            initAdapter(UserRepayedDetailCardAdapter.class, true, false);
        }

        // Runs getDataList(true); rows appear once the detail response appends them.
        onRefresh();
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * A RESULT_OK for request code 100 is passed on to this screen's caller, and the screen
     * closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Card button callback. It checks the order id again, then reads the stage and amount from
     * beanData at the clicked position; that position matches the card because the rows were built
     * in the loan list's order. The button's type goes on to the confirm screen.
     */
    @Override
    public void btnClick(int position, int type) {
        if (StringUtils.isEmpty(orderId)) {
            String msg = getResources().getString(R.string.no_orderid);
            DialogUtil.showDialog(mContext, "", msg, "知道了", "", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    finish();
                }
            });
        } else {
            int stage = beanData.getLoanList().get(position).getStage();
            int amount = beanData.getLoanList().get(position).getShouldRepaymentAmount();
            LaunchOperate.openConfirmPaymentActivity(mContext, amount, stage, orderId, type);
        }
    }
}
