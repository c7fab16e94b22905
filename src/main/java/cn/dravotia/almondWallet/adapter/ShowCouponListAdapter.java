/*
 * Displays the user's coupons read-only. The anonymous holder built from item_show_mycoupon fills
 * in the coupon type, the fee it waives, the validity dates and the value. A coupon with status 1
 * gets the red background with white value text, and any other status gets the grey background. A
 * stamp image marks used or expired coupons. Exceptions during binding are logged, leaving the row
 * partly filled.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.MyCouponResBean;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowCouponListAdapter extends RecyclerArrayAdapter<MyCouponResBean.CouponsBean> {
    String TAG = ShowCouponListAdapter.class.getSimpleName();
    private Map<Integer, Boolean> map = new HashMap<>();
    private  boolean  iSscrolling=false;
    private  int checkType = 0;

    public ShowCouponListAdapter(Context context) {
        super(context);
    }

    public ShowCouponListAdapter(Context context, List<MyCouponResBean.CouponsBean> objects) {
        super(context, objects);
    }

    @Override
    public List<MyCouponResBean.CouponsBean> getAllData() {
        return super.getAllData();
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new BaseViewHolder<MyCouponResBean.CouponsBean>(parent,R.layout.item_show_mycoupon) {
            @Override
            public void setData(MyCouponResBean.CouponsBean item, int position) {

                try{

                    // Type value 1 is labelled 现金券 and any other value 打折券. Derate 1 reads 减免咨询费
                    // and any other value 减免服务费.
                    holder.setText(R.id.title_cash, item.getCoupon_type_value() == 1 ? "现金券" : "打折券");
                    holder.setText(R.id.servicesFee, item.getCoupon_derate() == 1 ? "减免咨询费" : "减免服务费");
                    // Each date must have at least 10 characters: "yyyy-MM-dd..." becomes
                    // "yyyy.MM.dd". A shorter string throws, which skips the rest of this row.
                    holder.setText(R.id.avlible_time, item.getStart_date().substring(0, 10).replace("-", ".") + "-" + item.getEnd_date().substring(0, 10).replace("-", "."));
                    // A discount of 0 shows 免息. Otherwise it is divided by 10 as a double: 75
                    // gives "7.5折" and 90 gives "9.0折".
                    String discount = item.getDiscount() == 0 ? "免息" : item.getDiscount() * 1.0 / 10 + "折";
                    // Cash coupons show ¥ plus the par value parsed with Integer.valueOf and
                    // passed through fenToYuan. Null or non-numeric text throws and is caught
                    // below.
                    holder.setText(R.id.tvMoney, item.getCoupon_type_value() == 1 ? "¥" + StringUtils.fenToYuan(Integer.valueOf(item.getPar_value())) : discount);

                    //背景，以及已使用已过期判断
                    final LinearLayout ll = (LinearLayout) holder.getView(R.id.ll_bg);
                    if (item.getStatus() != 1) {
                        ll.setBackgroundResource(R.mipmap.coupon_rgrey_bg);
                    } else {
                        ll.setBackgroundResource(R.mipmap.coupon_red_bg);
                        holder.setTextColor(R.id.tvMoney, mContext.getResources().getColor(R.color.white));
                    }
                    ImageView imagetype = (ImageView) holder.getView(R.id.imagetype);

                    // 0 means no stamp; in that case the background of a recycled row is
                    // cleared.
                    int rId = 0;
                    // Status 2 picks the used stamp, and status 3 or 5 picks the expired stamp.
                    // For example, status 1 or 4 leaves rId at 0.
                    if (item.getStatus() == 2)
                        rId = R.mipmap.coupon_has_useed;
                    else if (item.getStatus() == 3 || item.getStatus() == 5)
                        rId = R.mipmap.coupon_overtime;

                    if (rId != 0) {
                        imagetype.setBackgroundResource(rId);
                    } else {
                        imagetype.setBackgroundResource(0);
                    }

                }catch (Exception e){
                    // Logs the exception text under the literal tag "TAG", and the row keeps
                    // whatever was set before the failure.
                    LogUtil.e("TAG", e.toString());
                }
            }
        };

    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it moves with the slot, not with the coupon.
        return position;
    }

    /**
     * Looks up the list view, the four text views, the stamp image and the background layout by id
     * and keeps them in fields.
     */
    protected class ViewHolder {
        private EasyRecyclerView recyclerview;
        private TextView title_cash,servicesFee,avlible_time,tvMoney;
        private ImageView imagetype;
        private LinearLayout ll_bg;
        public ViewHolder(View view) {

            recyclerview = (EasyRecyclerView) view.findViewById(R.id.recyclerview);
            title_cash = (TextView) view.findViewById(R.id.title_cash);
            servicesFee = (TextView) view.findViewById(R.id.servicesFee);
            avlible_time = (TextView) view.findViewById(R.id.avlible_time);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            imagetype = (ImageView) view.findViewById(R.id.imagetype);
            ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
        }
    }

}
