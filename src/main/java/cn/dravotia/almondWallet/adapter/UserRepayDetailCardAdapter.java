/*
 * Renders each loan installment of a bill as a card whose look depends on its status code: a paid
 * section, or a to-pay section in a normal, overdue or processing form. RecyclerArrayAdapter asks
 * OnCreateViewHolder for holders, and setData fills one for a given item and position by toggling
 * layout visibility, formatting amounts through StringUtils.fenToYuan and wiring the repay button.
 * Clicks go to the hosting Context, which must implement CallBack, and carry the row position and
 * a product type of 1 for staged loans or 2 for XJD products.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.UserBillDetailResBean;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class UserRepayDetailCardAdapter extends RecyclerArrayAdapter<UserBillDetailResBean.UserBillDetailDataBean.LoanListBean> {
    /**
     * Assigned from mContext on every bind, so it is set before any button exists to be clicked.
     */
    private CallBack callBack;
    /**
     * Shared across all rows and overwritten on each bind, so each row copies it when bound and a
     * click reports the type of the clicked row.
     */
    private int type;

    public UserRepayDetailCardAdapter(Context context) {
        super(context);
    }

    /**
     * Starts with the given list as the adapter's data.
     */
    public UserRepayDetailCardAdapter(Context context, List<UserBillDetailResBean.UserBillDetailDataBean.LoanListBean> datas) {
        super(context, datas);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder inflates item_userrepaydetail and setData runs again on every bind, so
        // any view a branch does not set keeps the state of the row previously bound to it.
        return new BaseViewHolder<UserBillDetailResBean.UserBillDetailDataBean.LoanListBean>(parent, R.layout.item_userrepaydetail) {
            @Override
            public void setData(final UserBillDetailResBean.UserBillDetailDataBean.LoanListBean item, final int position) {
                // Throws ClassCastException if the adapter's Context does not implement CallBack.
                callBack = (CallBack) mContext;
                // The card has two alternate sections: repaylayout for unpaid installments and
                // repayedlayout for paid ones, each with its own copy of the stage, interest-free
                // and overdue views, hence the ids ending in "ed".
                final LinearLayout repayedlayout = holder.getView(R.id.repayedlayout);
                final LinearLayout repaylayout = holder.getView(R.id.repaylayout);
                final LinearLayout currentDateNumLayout = holder.getView(R.id.currentDateNumLayout);
                final LinearLayout currentDateNumLayouted = holder.getView(R.id.currentDateNumLayouted);
                //业务标识
                if (!StringUtils.isEmpty(item.getBusinessProductNo())) {
                    //XJD XJD标识 显示一次
                    if (item.getBusinessProductNo().contains("XJD")) {
                        // XJD products show no stage counter in either section and report type 2.
                        type = 2;
                        currentDateNumLayout.setVisibility(View.GONE);
                        currentDateNumLayouted.setVisibility(View.GONE);
                    } else {
//                        反之显示 总分期数和当前期数
                        type = 1;
                        // Other products report type 1; a single-stage loan hides the counter,
                        // otherwise both sections show stage/allStage, e.g. stage 2 of 6 gives
                        // "2/6".
                        if (item.getAllStage() == 1) {
                            currentDateNumLayout.setVisibility(View.GONE);
                            currentDateNumLayouted.setVisibility(View.GONE);
                        } else {
                            currentDateNumLayout.setVisibility(View.VISIBLE);
                            currentDateNumLayouted.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvCurrentDateNum, item.getStage() + "/" + item.getAllStage());
                            holder.setText(R.id.tvCurrentDateNumed, item.getStage() + "/" + item.getAllStage());
                        }
                    }
                }
                //金额问题
                holder.setText(R.id.tvResult, "￥" + StringUtils.fenToYuan(item.getShouldRepaymentAmount()));
                //应还款日期
                holder.setText(R.id.tvRealDate, item.getRepaymentDayString());
                //订单编号
                holder.setText(R.id.tvTrandeNo, item.getOrderId());
                //免息区间
                LinearLayout interestFreeLayout = holder.getView(R.id.interestFreeLayout);
                // This interest-free row belongs to the to-pay section and is set for every
                // status; the paid section's copy is handled under status 0.
                if (item.getInterestFree() > 0) {
                    interestFreeLayout.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvInterestFree, StringUtils.fenToYuan(item.getInterestFree()) + "元");
                } else {
                    interestFreeLayout.setVisibility(View.GONE);
                }
                //差几天
                LinearLayout hasDayLayout = holder.getView(R.id.hasDayLayout);
                //逾期费用
                LinearLayout overFeeLayout = holder.getView(R.id.overFeeLayout);
                //逾期天数
                LinearLayout overDayLayout = holder.getView(R.id.overDayLayout);
                //立即还款按钮
                Button btnRepayment = holder.getView(R.id.btnRepayment);
                //状态
                ImageView ivStatus = holder.getView(R.id.ivStatus);
                //状态Code
                int status = item.getStatus();
                // Status 0 is paid, 1 and 3 await repayment, 2 is overdue and 9 is processing; any
                // other code matches no case, so the sections and button stay as the recycled view
                // last had them.
                switch (status) {
                    //已还款
                    case 0:
                        // Paid: switches to the paid section and fills it with the paid amount,
                        // the paid date and the due date.
                        repaylayout.setVisibility(View.GONE);
                        repayedlayout.setVisibility(View.VISIBLE);
                        //免息区间
                        LinearLayout interestFreeLayouted = holder.getView(R.id.interestFreeLayouted);
                        if (item.getInterestFree() > 0) {
                            interestFreeLayouted.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvInterestFreeed, StringUtils.fenToYuan(item.getInterestFree()) + "元");
                        } else {
                            interestFreeLayouted.setVisibility(View.GONE);
                        }
                        holder.setImageResource(R.id.ivStatused, R.mipmap.repayment_end);
                        //实还金信息
                        holder.setText(R.id.tvResulted, "￥" + StringUtils.fenToYuan(item.getPaiedAmount()));
                        //实际还款日期
                        holder.setText(R.id.tvRealDateed, item.getPaidDayString());
                        //应还款日期
                        holder.setText(R.id.tvPayAllMoneyed, item.getRepaymentDayString());
                        //待还款信息
                        //当期拓应还息
                        String shouldInterested = item.getShouldInterest();
                        //当期本
                        String shouldCapitaled = item.getShouldCapital();
                        // Capital and interest arrive as integer strings; an empty one counts as 0
                        // and a non-numeric one makes Integer.parseInt throw
                        // NumberFormatException. E.g. capital "100000" and interest "2500" give
                        // 102500 before fenToYuan formats it.
                        int shouldBenJined = 0;
                        if (!StringUtils.isEmpty(shouldCapitaled)) {
                            shouldBenJined = Integer.parseInt(shouldCapitaled);
                        }
                        int shouldLiXied = 0;
                        if (!StringUtils.isEmpty(shouldInterested)) {
                            shouldLiXied = Integer.parseInt(shouldInterested);
                        }
                        holder.setText(R.id.tvHasDayed, StringUtils.fenToYuan(shouldBenJined + shouldLiXied) + "元");
                        //订单编号
                        holder.setText(R.id.tvTrandeNoed, item.getOrderId());
                        //逾期费用
                        LinearLayout overFeeLayouted = holder.getView(R.id.overFeeLayouted);
                        //逾期天数
                        LinearLayout overDayLayouted = holder.getView(R.id.overDayLayouted);
                        //逾期天数
                        int overDayed = item.getOverDay();
                        //逾期利息
                        int overMoneyed = item.getOverInterest();
                        //逾期罚金
                        String overDueFineed = item.getOverdueFine();
                        int overFaJined = 0;
                        if (!StringUtils.isEmpty(overDueFineed)) {
                            overFaJined = Integer.parseInt(overDueFineed);
                        }
                        // The overdue rows appear only when both overdue days and overdue interest
                        // are positive, so a fine alone keeps them hidden; the fee is interest
                        // plus fine, e.g. 300 + 2000 = 2300.
                        if (overDayed > 0 && overMoneyed > 0) {
                            overFeeLayouted.setVisibility(View.VISIBLE);
                            overDayLayouted.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvOverFeeed, StringUtils.fenToYuan(overMoneyed + overFaJined) + "元");
                            holder.setText(R.id.tvOverDayed, overDayed + "天");
                        } else {
                            overFeeLayouted.setVisibility(View.GONE);
                            overDayLayouted.setVisibility(View.GONE);
                        }
                        break;
                    //代还款
                    case 1:
                    case 3:
                        // Awaiting repayment: shows the days left and the full amount due and
                        // enables the button; the overdue rows are hidden because the recycled
                        // view may have last shown an overdue card.
                        repaylayout.setVisibility(View.VISIBLE);
                        repayedlayout.setVisibility(View.GONE);
                        overFeeLayout.setVisibility(View.GONE);
                        overDayLayout.setVisibility(View.GONE);
                        hasDayLayout.setVisibility(View.VISIBLE);

                        holder.setText(R.id.tvHasDay, item.getSurplusDay() + "天");
                        btnRepayment.setEnabled(true);
                        btnRepayment.setText("立即还款");
                        ivStatus.setImageResource(R.mipmap.repayment_no);

                        //待还金信息
                        holder.setText(R.id.tvPayAllMoney, StringUtils.fenToYuan(item.getShouldRepaymentAmount()) + "元");

                        break;
                    //已逾期
                    case 2:
                        // Overdue: hides the days-left row, shows overdue fee and days, and keeps
                        // the button enabled.
                        repaylayout.setVisibility(View.VISIBLE);
                        repayedlayout.setVisibility(View.GONE);
                        overFeeLayout.setVisibility(View.VISIBLE);
                        overDayLayout.setVisibility(View.VISIBLE);

                        hasDayLayout.setVisibility(View.GONE);

                        btnRepayment.setEnabled(true);
                        btnRepayment.setText("立即还款");
                        ivStatus.setImageResource(R.mipmap.repayment_over);

                        int overDay = item.getOverDay();
                        int overMoney = item.getOverInterest();
                        //当期本
                        String shouldCapital = item.getShouldCapital();
                        int shouldBenJin = 0;
                        if (!StringUtils.isEmpty(shouldCapital)) {
                            shouldBenJin = Integer.parseInt(shouldCapital);
                        }
                        String overdueFine = item.getOverdueFine();
                        //逾期费用
                        int FaJin = 0;
                        if (!StringUtils.isEmpty(overdueFine)) {
                            FaJin = Integer.parseInt(overdueFine);
                        }
                        //当期拓应还息
                        String shouldInterest = item.getShouldInterest();
                        int shouldLiXi = 0;
                        if (!StringUtils.isEmpty(shouldInterest)) {
                            shouldLiXi = Integer.parseInt(shouldInterest);
                        }
                        // Here the amount due is capital plus interest from the string fields, not
                        // getShouldRepaymentAmount as in the other unpaid states, e.g. "50000" +
                        // "1500" gives 51500.
                        holder.setText(R.id.tvPayAllMoney, StringUtils.fenToYuan(shouldBenJin + shouldLiXi) + "元");

                        // Fine plus overdue interest; unlike status 0, these rows show even when
                        // either value is zero.
                        holder.setText(R.id.tvOverFee, StringUtils.fenToYuan(FaJin + overMoney) + "元");
                        holder.setText(R.id.tvOverDay, overDay + "天");
                        break;
                    //处理中
                    case 9:
                        repaylayout.setVisibility(View.VISIBLE);
                        repayedlayout.setVisibility(View.GONE);
                        overFeeLayout.setVisibility(View.GONE);
                        overDayLayout.setVisibility(View.GONE);
                        hasDayLayout.setVisibility(View.GONE);

                        // Processing: the button is disabled, so its click listener cannot fire,
                        // and only the amount due is shown.
                        btnRepayment.setEnabled(false);
                        btnRepayment.setText("还款处理中");
                        ivStatus.setImageResource(R.mipmap.repayment_ing);

                        //待还金信息
                        holder.setText(R.id.tvPayAllMoney, StringUtils.fenToYuan(item.getShouldRepaymentAmount()) + "元");
                        break;
                }

                // When the product number was empty, this copies whatever the previous bind left
                // in type, or 0 before any row has set it.
                final int rowType = type;
                // A new listener replaces the old one on each bind and captures this bind's
                // position; it is attached for every status, including 0, where the button sits in
                // the hidden section.
                btnRepayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        // Passes the click to the GrowingIO VdsAgent before reporting it to the
                        // host.
                        VdsAgent.onClick(this, view);
                        callBack.btnClick(position, rowType);
                    }
                });
            }
        };
    }

    /**
     * Implemented by the hosting Context; btnClick receives the adapter position and the type 1 or
     * 2 worked out during the bind.
     */
    public interface CallBack {
        void btnClick(int position, int type);
    }


}
