/*
 * Shows the user's loans that are awaiting repayment, and reloads them every time the screen comes
 * back to the front. getData takes the token and user id from the application-wide bean and
 * requests the bill list. It parses the response's data string as JSON and copies only the orders
 * with loanStatus 1 into repayList, which then feeds a new RepaymentAdapter or an empty-state
 * view. The parsed bean is kept in beanList, and the toolbar's right-hand text passes it to
 * AlreadyPaymentActivity. Missing credentials and the timeout code both lead to Login(true).
 */
package cn.dravotia.almondWallet.activity.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.RepaymentAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.UserBillListReqBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserBillListResBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.RongRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 待还款页面
 */

public class ReimbursementActivity extends BaseNewActivity {

    /**
     * Replaced by a new list on each successful response. It holds copies of the status-1 orders
     * only, and the item click listener reads it by position.
     */
    private List<UserBillListResBean.DataBillListBean.LoanOrdersBean> repayList;
    /**
     * Holds the most recently parsed bill data. It stays null until a response with non-empty data
     * is parsed, and the toolbar click sends whatever it holds at that moment.
     */
    private UserBillListResBean.DataBillListBean beanList;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private RepaymentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_reimbursement;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("待还款");
        mCommonToolbar.setRightTextviewText("已还款");
        mCommonToolbar.setRightTextviewColor(getResources().getColor(R.color.common_text_color));
        mCommonToolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlreadyPaymentActivity.class);
                Bundle bundle = new Bundle();
                // The key "listed" must match the key the receiving screen reads. putSerializable
                // requires that DataBillListBean is Serializable.
                bundle.putSerializable("listed", beanList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching here rather than in onCreate refreshes the list every time the screen returns
        // to the foreground, including on return from the detail or paid screens.
        getData();
    }

    private void getData() {
        // Both the bean and its data must be present; otherwise the else branch at the bottom
        // sends the user to Login(true).
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            String token = reactNativeReqBean.getData().getToken();
            String userId = reactNativeReqBean.getData().getUserId();
            UserBillListReqBean bean = new UserBillListReqBean();
            bean.setToken(token);
            // This fixed institution code is sent with every bill-list request.
            bean.setRootInstCd("M000029");
            bean.setUserId(userId);


            mContext.showProDialog();
            // The request runs on the io scheduler and its results are observed on the main
            // thread, so both consumers can touch views and dialogs.
            RongRetrofit.builder().getBillList(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<String>>() {
                        @Override
                        public void accept(ResponseBean<String> listResponseBean) throws Exception {
                            // The dialog is dismissed before any branching, so every success-path
                            // outcome, including a null response, closes it.
                            mContext.dismissProDialog();
                            if (listResponseBean != null) {
                                if (listResponseBean.issuccess()) {
                                    repayList = new ArrayList<>();
                                    // The data field is a JSON string. When it is empty, neither
                                    // initAdapter nor showNoData runs, and the screen keeps what
                                    // it showed before.
                                    if (!StringUtils.isEmpty(listResponseBean.getData())) {
                                        // Under RxJava 2, an exception thrown here by malformed
                                        // JSON is passed to the error consumer below.
                                        beanList = new Gson().fromJson(listResponseBean.getData(), UserBillListResBean.DataBillListBean.class);
                                        if (beanList != null && beanList.getLoanOrders() != null && beanList.getLoanOrders().size() != 0) {
                                            for (int i = 0; i < beanList.getLoanOrders().size(); i++) {
                                                // Only orders with loanStatus 1 are listed. For
                                                // example, orders with statuses 1, 2 and 1 produce
                                                // two rows.
                                                if (beanList.getLoanOrders().get(i).getLoanStatus() == 1) {
                                                    // The copy sets only the listed fields, which
                                                    // include loanStatus. The item click later
                                                    // reads getLoanStatus() from this copy and passes it
                                                    // on.
                                                    UserBillListResBean.DataBillListBean.LoanOrdersBean bean = new UserBillListResBean.DataBillListBean.LoanOrdersBean();
                                                    bean.setLoanAmount(beanList.getLoanOrders().get(i).getLoanAmount());
                                                    bean.setLoanLimit(beanList.getLoanOrders().get(i).getLoanLimit());
                                                    bean.setRepaymentDay(beanList.getLoanOrders().get(i).getRepaymentDay());
                                                    // payedSumAmount comes from the response-level
                                                    // allAmount, not from the order, so every row gets
                                                    // the same value.
                                                    bean.setPayedSumAmount(beanList.getAllAmount());
                                                    bean.setShouldRepaymentAmount(beanList.getLoanOrders().get(i).getShouldRepaymentAmount());
                                                    bean.setSurplusShouldSumAmount(beanList.getLoanOrders().get(i).getSurplusShouldSumAmount());
                                                    bean.setOrderId(beanList.getLoanOrders().get(i).getOrderId());
                                                    bean.setUserOrderId(beanList.getLoanOrders().get(i).getUserOrderId());
                                                    bean.setBusinessProductNo(beanList.getLoanOrders().get(i).getBusinessProductNo());
                                                    bean.setLoanStatus(beanList.getLoanOrders().get(i).getLoanStatus());
                                                    repayList.add(bean);
                                                }
                                            }

                                            // repayList is never null at this point. An empty
                                            // result after filtering shows the empty state instead
                                            // of an adapter.
                                            if (repayList != null && repayList.size() != 0) {
                                                initAdapter();
                                            } else {
                                                showNoData(R.mipmap.icon_empty_repayment, "您尚无待还账单");
                                            }

                                        } else {
                                            showNoData(R.mipmap.icon_empty_repayment, "您尚无待还账单");
                                        }
                                    }
                                } else {
                                    // A failed response whose code is "000000" is treated as
                                    // having no bills rather than as an error.
                                    if ("000000".equals(listResponseBean.getCode())) {
                                        showNoData(R.mipmap.icon_empty_repayment, "您尚无待还账单");
                                    } else if (TIMEOUT_RESPONSE.equals(listResponseBean.getCode())) {
                                        // TIMEOUT_RESPONSE is inherited from BaseNewActivity, and
                                        // this code forces a new login.
                                        Login(true);
                                    } else {
                                        ToastUtil.showShort(listResponseBean.getMsg());
                                    }
                                }
                            } else {
                                // A null response gets a generic server-error toast.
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
            // Without stored credentials no request is made, and the user is sent to log in.
            Login(true);
        }
    }

    private void initAdapter() {
        // A new adapter is built on each successful load and bound to the current repayList
        // instance, so the adapter's positions line up with that list.
        adapter = new RepaymentAdapter(R.layout.item_repayment_list, repayList);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The guard keeps an empty list from being indexed. The position maps directly
                // into repayList because the adapter was given the same list.
                if (repayList != null && repayList.size() > 0) {
                    // Passes the order id, the user order id, the loan status, a literal 0 and the
                    // business product number to the detail screen.
                    LaunchOperate.openRePaymentDetailActivity(mContext, repayList.get(position).getOrderId(), repayList.get(position).getUserOrderId(),
                            repayList.get(position).getLoanStatus(), 0,repayList.get(position).getBusinessProductNo());

                }
            }
        });
    }


}
