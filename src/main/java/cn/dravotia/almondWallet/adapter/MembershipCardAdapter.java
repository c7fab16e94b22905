/*
 * Binds membership cards into rows showing the card name, the original price struck through, the
 * discounted price, validity days, card code, start and expiry time, and the withdrawable limit
 * with its loan term. Every amount passes through StringUtils.fenToYuan. When the adapter is built
 * with type 1, the row whose position was stored by selectedPosition is drawn in the pressed state
 * and every other row is not; with any other type the pressed state is left alone.
 */
package cn.dravotia.almondWallet.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.MembershipCardResBean;
import cn.dravotia.almondWallet.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class MembershipCardAdapter extends BaseQuickAdapter<MembershipCardResBean.DetailBean, BaseViewHolder> {

    /**
     * Keys are selected positions; selectedPosition keeps the map at one entry.
     */
    private HashMap<Integer, Boolean> map = new HashMap<>();
    private int type;

    public MembershipCardAdapter(@LayoutRes int layoutResId, @Nullable List<MembershipCardResBean.DetailBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MembershipCardResBean.DetailBean item) {
        if (type == 1) {
            LinearLayout membershipCardLayout = helper.getView(R.id.membershipCardLayout);
            // The key is compared with getAdapterPosition, so selectedPosition must be given a
            // position counted the same way.
            if (map != null && map.containsKey(helper.getAdapterPosition())) {
                membershipCardLayout.setPressed(true);
            } else {
                membershipCardLayout.setPressed(false);
            }
        }

        helper.setText(R.id.tv_name, item.getCardName());
        TextView tvOldPrice = helper.getView(R.id.tv_price_old);
        tvOldPrice.setText("原价:￥" + StringUtils.fenToYuan(item.getPrice()));
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

        helper.setText(R.id.tv_price, "￥" + StringUtils.fenToYuan(item.getDiscount_price()));
        // For example, valid_days 30 gives "(有效期30天)".
        helper.setText(R.id.tv_time, "(有效期" + item.getValid_days() + "天)");
        helper.setText(R.id.tv_number, "卡片编号:" + item.getCode());
        helper.setText(R.id.tv_time_start, item.getCreate_time() + " 至 " + item.getExpiry_time());
        // For example, loan_term 7 ends the text with "(借款期限7天)" after the converted limit and 元.
        helper.setText(R.id.tv_status, "*本卡可提现金额为:" + StringUtils.fenToYuan(item.getBorrowing_limit()) + "元     " + "(借款期限" + item.getLoan_term() + "天)");
    }

    /**
     * Replaces any earlier selection with positon and redraws every row, so the previously
     * selected row loses its pressed state.
     */
    public void selectedPosition(int positon) {
        map.clear();
        map.put(positon, true);
        notifyDataSetChanged();
    }

}
