/*
 * Binds each loan order to a repayment row showing the remaining amount due, the loan amount with
 * its term, and the repayment day.
 */
package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.UserBillListResBean;
import cn.dravotia.almondWallet.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepaymentAdapter extends BaseQuickAdapter<UserBillListResBean.DataBillListBean.LoanOrdersBean, BaseViewHolder> {
    public RepaymentAdapter(@LayoutRes int layoutResId, @Nullable List<UserBillListResBean.DataBillListBean.LoanOrdersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBillListResBean.DataBillListBean.LoanOrdersBean item) {
        // The amounts arrive as strings and are parsed with Integer.valueOf before fenToYuan. Null
        // or non-numeric text throws NumberFormatException, which convert does not catch. Text
        // beyond the int range throws it as well.
        holder.setText(R.id.tvMoney,StringUtils.fenToYuan(Integer.valueOf(item.getSurplusShouldSumAmount()))+"元");
        holder.setText(R.id.tvDate,"("+StringUtils.fenToYuan(Integer.valueOf(item.getLoanAmount()))+"元-"+item.getLoanLimit()+")");
        holder.setText(R.id.tvPayDate,"应还款日："+item.getRepaymentDay());
    }
}
