/*
 * Binds each loan order to a list row: the amount passed through StringUtils.fenToYuan with a 元
 * suffix, the loan term, the request time, and a status label whose text and color are picked from
 * the order's checkStatus code. selectedPosition keeps a map with at most one marked position,
 * then asks the list to rebind every row.
 */
package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.OrderListResBean;
import cn.dravotia.almondWallet.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class OrderLIstItemAdapter extends BaseQuickAdapter<OrderListResBean.orderLoan, BaseViewHolder> {
    private int type;
    private HashMap<Integer, Boolean> map = new HashMap<>();

    public OrderLIstItemAdapter(@LayoutRes int layoutResId, @Nullable List data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListResBean.orderLoan item) {
        holder.setText(R.id.tv_amount, StringUtils.fenToYuan(item.getAmount()) + "元");
        holder.setText(R.id.tv_loanLimit, "(借" + item.getLoanLimit() + ")");
        holder.setText(R.id.tv_requst_time, "申请时间:" + item.getRequestTime());
        TextView mStatus = (TextView) holder.getView(R.id.tv_order_status);
        // The hint color is set before the switch, so a recycled row whose code matches no case
        // does not keep the previous order's color.
        mStatus.setTextColor(mContext.getResources().getColor(R.color.common_text_hint_color));
        String checkStatus = item.getCheckStatus();
        String status="";
        // Switching on a String throws NullPointerException when checkStatus is null. A code
        // outside "1" to "9" leaves the label empty and hint-colored. For example, "9" gives 放款失败
        // in the red color_FC3D41, and "4" gives 已关闭 in the hint color.
        switch (checkStatus) {
            case "1":
                mStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff8f00));
                status = "待提交";
                break;
            case "2":
                mStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff8f00));
                status="待修改";
                break;
            case "3":
                mStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff8f00));
                status="审核中";
                break;
            case "4":
                mStatus.setTextColor(mContext.getResources().getColor(R.color.common_text_hint_color));
                status="已关闭";
                break;
            case "5":
                mStatus.setTextColor(mContext.getResources().getColor(R.color.color_08A84C));
                status="已成功";
                break;
            case "6":
                mStatus.setTextColor(mContext.getResources().getColor(R.color.color_08A84C));
                status="已完成";
                break;
            case "7" :
                mStatus.setTextColor(mContext.getResources().getColor(R.color.color_ff8f00));
                status="待放款";
                break;
            case "8":
                mStatus.setTextColor(mContext.getResources().getColor(R.color.color_08A84C));
                status="放款成功";
                break;
            case "9" :
                mStatus.setTextColor(mContext.getResources().getColor(R.color.color_FC3D41));
                status="放款失败";
                break;
        }
        mStatus.setText(status);
    }
    /**
     * Clears the map before putting the position, so only one position is ever marked: calling
     * with 1 and then with 3 leaves {3=true}. notifyDataSetChanged rebinds all visible rows, not
     * just the two that changed.
     */
    public void selectedPosition(int position){
        map.clear();
        map.put(position,true);
        notifyDataSetChanged();
    }
}
