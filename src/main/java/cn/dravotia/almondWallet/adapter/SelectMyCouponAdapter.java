/*
 * Shows coupons for single choice. Each row shows the coupon type, the fee it waives, the validity
 * dates and its value. Coupons whose status is not 1 are greyed and get no check listener. For a
 * status-1 coupon, its RadioButton mirrors the position map, and the listener updates that map
 * when the button changes. A coupon number passed to the constructor preselects the first bound
 * row whose number matches while nothing else is selected. The iSscrolling flag separates checks
 * set by convert itself from user taps.
 */
package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.SelectMyCouponResBean;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMyCouponAdapter extends BaseQuickAdapter<SelectMyCouponResBean.CouponListBean, BaseViewHolder> {
    /**
     * Maps position to true for the checked coupon. A user check clears the map before adding, so
     * it holds one entry after that.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * False only while convert sets the button state, as explained at that step.
     */
    private  boolean  iSscrolling=false;
    /**
     * Stays "" when the constructor gets an empty value.
     */
    private String Coupon_number = "";

    public SelectMyCouponAdapter(@LayoutRes int layoutResId, @Nullable List data, String coupon_number) {
        super(layoutResId, data);
        if (!StringUtils.isEmpty(coupon_number))
            Coupon_number = coupon_number;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelectMyCouponResBean.CouponListBean item) {
        try {
            final int position = helper.getLayoutPosition();
            // Every coupon shows its own texts; coupons whose status is not 1 get the grey
            // background and no check, so they cannot be picked.
            {
                // Preselects only while the map is empty. For example, with Coupon_number "A1" and
                // the row at position 2 holding "A1", the map becomes {2=true}. A null coupon
                // number just fails equals.
                if(Coupon_number.equals(item.getCouponNumber())&&map.size()<=0) {
                    map.put(position,true);

                }
                helper.setText(R.id.title_cash, item.getCouponTypeValue() == 1 ? "现金券" : "打折券");
                helper.setText(R.id.servicesFee, item.getCouponDerate() == 1 ? "减免咨询费" : "减免服务费");
                // Both dates need at least 10 characters: "yyyy-MM-dd..." becomes "yyyy.MM.dd". A
                // shorter string throws StringIndexOutOfBoundsException, which is caught below, so
                // the rest of the row is left unbound.
                helper.setText(R.id.avlible_time, item.getStartDate().substring(0, 10).replace("-", ".") + "-" + item.getEndDate().substring(0, 10).replace("-", "."));
                // A discount of 0 reads 免息. Otherwise it is divided by 10 as a double: 85 gives
                // "8.5折" and 80 gives "8.0折".
                String discount = item.getDiscount() == 0 ? "免息" : item.getDiscount() * 1.0 / 10 + "折";
                // Type 1 shows ¥ plus the parsed par value through fenToYuan. Other types show the
                // discount text.
                helper.setText(R.id.tvMoney, item.getCouponTypeValue() == 1 ? "¥" + StringUtils.fenToYuan(Integer.valueOf(item.getParValue())) : discount);

                final LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_bg);
                if (item.getStatus() != 1) {
                    ll.setBackgroundResource(R.mipmap.coupon_rgrey_bg);
                    RadioButton check = helper.getView(R.id.image_check);
                    // The listener is removed before setChecked(false), so a recycled button does
                    // not fire the previous row's listener and remove that row's position from the
                    // map.
                    check.setOnCheckedChangeListener(null);
                    check.setOnClickListener(null);
                    check.setChecked(false);
                    // Returning here skips the child click registration and the check listener, so
                    // a greyed coupon cannot change the selection.
                    return;
                } else {
                    ll.setBackgroundResource(R.mipmap.coupon_red_bg);
                }

                // Registers the button as a clickable child, so taps reach the adapter's child
                // click listener.
                helper.addOnClickListener(R.id.image_check);
                final RadioButton image_check = (RadioButton) helper.getView(R.id.image_check);
                // The listener captures the position from this bind. On a check it replaces the
                // whole map with this position, and on an uncheck it removes only this position.
                image_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @Instrumented
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                        if (isChecked) {
                            map.clear();
                            map.put(position, true);

                        } else {
                            map.remove(position);

                        }
                        if (iSscrolling)
                            notifyDataSetChanged();
                    }
                });
                // While the flag is false, the setChecked below can fire the listener and update
                // the map without calling notifyDataSetChanged in the middle of binding. Once it
                // is set back to true, user taps rebind all rows, so the previously checked button
                // clears.
                iSscrolling=false;
                if (map != null && map.containsKey(position)) {
                    image_check.setChecked(true);
                } else {
                    image_check.setChecked(false);

                }
                iSscrolling=true;
            }

        } catch (Exception e) {
            // Any binding error, such as a short date or unparsable par value, is logged under
            // "TAG", and the row stays partly filled.
            LogUtil.e("TAG", e.toString());
        }
    }
}
