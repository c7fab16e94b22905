/*
 * Binds membership cards into rows like MembershipCardAdapter, but with no selection state, and
 * adds a status image chosen from the card's status string. Prices and the borrowing limit go
 * through StringUtils.fenToYuan, and the original price is drawn struck through.
 */
package cn.dravotia.almondWallet.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.MembershipCardResBean;
import cn.dravotia.almondWallet.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MembershipCardOverAdapter extends BaseQuickAdapter<MembershipCardResBean.DetailBean, BaseViewHolder> {

    public MembershipCardOverAdapter(@LayoutRes int layoutResId, @Nullable List<MembershipCardResBean.DetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MembershipCardResBean.DetailBean item) {
        helper.setText(R.id.tv_name, item.getCardName());
        helper.setText(R.id.tv_price, "￥" + StringUtils.fenToYuan(item.getDiscount_price()));
        helper.setText(R.id.tv_time, "(有效期" + item.getValid_days() + "天)");
        helper.setText(R.id.tv_number, "卡片编号:" + item.getCode());
        TextView tvOldPrice = helper.getView(R.id.tv_primary_price);
        tvOldPrice.setText("原价:￥" + StringUtils.fenToYuan(item.getPrice()));
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
        // For example, create time A and expiry time B give "A至 B".
        helper.setText(R.id.tv_start_time, item.getCreate_time() + "至 " + item.getExpiry_time());
        helper.setText(R.id.tv_status, "*本卡可提现金额为:" + StringUtils.fenToYuan(item.getBorrowing_limit()) + "元     " + "(借款期限" + item.getLoan_term() + "天)");

        // status must be non-null because equals is called on it. "2" selects iv_have_bean_used,
        // "3" and "5" share iv_out_of_date, and "4" selects iv_lost_effectiveness; any other value
        // leaves iv_status showing whatever image it already had.
        String status = item.getStatus();
        if (status.equals("2")) {
            helper.setImageResource(R.id.iv_status, R.mipmap.iv_have_bean_used);
        } else if (status.equals("3") || status.equals("5")) {
            helper.setImageResource(R.id.iv_status, R.mipmap.iv_out_of_date);
        } else if (status.equals("4")) {
            helper.setImageResource(R.id.iv_status, R.mipmap.iv_lost_effectiveness);
        }

    }
}
