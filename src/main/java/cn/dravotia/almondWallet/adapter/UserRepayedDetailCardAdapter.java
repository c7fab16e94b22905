/*
 * Renders each repaid installment of a bill as a card from item_userrepayeddetail, filling in the
 * paid amount, the dates, the order id, the stage counter and the interest-free and overdue rows.
 * RecyclerArrayAdapter creates holders through OnCreateViewHolder and calls setData on each bind.
 * Unlike the to-pay adapter it has no button, no callback and no shared field, so each bind
 * depends only on its item and on the recycled view's leftover state.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.UserBillDetailResBean;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class UserRepayedDetailCardAdapter extends RecyclerArrayAdapter<UserBillDetailResBean.UserBillDetailDataBean.LoanListBean> {
    public UserRepayedDetailCardAdapter(Context context) {
        super(context);
    }

    public UserRepayedDetailCardAdapter(Context context, List<UserBillDetailResBean.UserBillDetailDataBean.LoanListBean> datas) {
        super(context, datas);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UserBillDetailResBean.UserBillDetailDataBean.LoanListBean>(parent, R.layout.item_userrepayeddetail) {
            @Override
            public void setData(final UserBillDetailResBean.UserBillDetailDataBean.LoanListBean item, final int position) {
                // The stage counter is hidden for XJD products and single-stage loans, otherwise
                // it shows stage/allStage, e.g. "3/12"; with an empty product number it keeps the
                // visibility left by the previous row.
                final LinearLayout currentDateNumLayouted = holder.getView(R.id.currentDateNumLayouted);
                //业务标识
                if (!StringUtils.isEmpty(item.getBusinessProductNo())) {
                    //XJD XJD标识 显示一次
                    if (item.getBusinessProductNo().contains("XJD")) {
                        currentDateNumLayouted.setVisibility(View.GONE);
                    } else {
//                        反之显示 总分期数和当前期数
                        if (item.getAllStage() == 1) {
                            currentDateNumLayouted.setVisibility(View.GONE);
                        } else {
                            currentDateNumLayouted.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvCurrentDateNumed, item.getStage() + "/" + item.getAllStage());
                        }
                    }
                }
                // The paid icon is set whatever the item's status.
                holder.setImageResource(R.id.ivStatused, R.mipmap.repayment_end);
                //实还金信息
                holder.setText(R.id.tvResulted, "￥" + StringUtils.fenToYuan(item.getPaiedAmount()));
                //实际还款日期
                holder.setText(R.id.tvRealDateed, item.getPaidDayString());
                //应还款日期
                holder.setText(R.id.tvPayAllMoneyed, item.getRepaymentDayString());
                //当期拓应还息
                String shouldInterested = item.getShouldInterest();
                //当期本
                String shouldCapitaled = item.getShouldCapital();
                // Empty strings count as 0 and non-numeric ones make Integer.parseInt throw; e.g.
                // capital "80000" plus interest "1200" gives 81200, which is passed to fenToYuan.
                int shouldBenJined = 0;
                if (!StringUtils.isEmpty(shouldCapitaled)) {
                    shouldBenJined = Integer.parseInt(shouldCapitaled);
                }
                int shouldLiXied = 0;
                if (!StringUtils.isEmpty(shouldInterested)) {
                    shouldLiXied = Integer.parseInt(shouldInterested);
                }
                // This text carries both a "￥" prefix and a "元" suffix.
                holder.setText(R.id.tvHasDayed, "￥" + StringUtils.fenToYuan(shouldBenJined + shouldLiXied) + "元");
                //免息区间
                LinearLayout interestFreeLayout = holder.getView(R.id.interestFreeLayouted);
                // Shown only for a positive interest-free amount; zero or negative hides the row.
                if (item.getInterestFree() > 0) {
                    interestFreeLayout.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tvInterestFreeed, StringUtils.fenToYuan(item.getInterestFree()) + "元");
                } else {
                    interestFreeLayout.setVisibility(View.GONE);
                }
                //订单编号
                holder.setText(R.id.tvTrandeNoed, item.getOrderId());
                //逾期费用
                LinearLayout overFeeLayouted = holder.getView(R.id.overFeeLayouted);
                //逾期天数
                LinearLayout overDayLayouted = holder.getView(R.id.overDayLayouted);
                //逾期天数
                int overDay = item.getOverDay();
                //逾期利息
                int overMoney = item.getOverInterest();
                //逾期罚金
                String overDueFine = item.getOverdueFine();
                // The fine is parsed before the switch, so a non-numeric fine throws even for
                // statuses the switch ignores.
                int overFaJin = 0;
                if (!StringUtils.isEmpty(overDueFine)) {
                    overFaJin = Integer.parseInt(overDueFine);
                }
                //状态Code
                int status = item.getStatus();
                // Only status 0 updates the overdue rows; for any other status they keep the
                // visibility and text the recycled view had.
                switch (status) {
                    //已还款
                    case 0:
                        // Both overdue days and overdue interest must be positive; the fee is
                        // interest plus fine, e.g. 400 + 1500 = 1900, and the days show as e.g.
                        // "5天".
                        if (overDay > 0 && overMoney > 0) {
                            overFeeLayouted.setVisibility(View.VISIBLE);
                            overDayLayouted.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvOverFeeed, StringUtils.fenToYuan(overMoney + overFaJin) + "元");
                            holder.setText(R.id.tvOverDayed, overDay + "天");
                        } else {
                            overFeeLayouted.setVisibility(View.GONE);
                            overDayLayouted.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };
    }


}
