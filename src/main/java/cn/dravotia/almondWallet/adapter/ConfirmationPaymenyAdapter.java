/*
 * Shows payment choices, each with a RadioButton, and keeps at most one of them checked. The map
 * holds the checked position. Each checked event clears the map and stores the new position;
 * outside of binding, it also redraws the list and passes the position, name and type of the
 * chosen item to the Callback. convert raises iSscrolling while it sets the button from the map,
 * so the listener it has just attached neither calls back nor redraws during binding.
 * setCheckedDefault selects the first item.
 */
package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.ConfirmPaymentResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认付款页面-----使用第三方框架
 */
public class ConfirmationPaymenyAdapter extends BaseQuickAdapter<ConfirmPaymentResBean.DataBean, BaseViewHolder> {

    /**
     * Keys are adapter positions of checked rows; because every check clears the map before
     * putting, it holds zero or one entry.
     */
    private Map<Integer,Boolean> map = new HashMap<>();
    private boolean iSscrolling = false;
    private Callback                             mCallback;
    private List<ConfirmPaymentResBean.DataBean> list;

    public ConfirmationPaymenyAdapter(@LayoutRes int layoutResId,
                                      @Nullable List<ConfirmPaymentResBean.DataBean> data,
                                      Callback mCallback) {
        super(layoutResId, data);
        this.mCallback = mCallback;
        list = data;
    }

    /**
     * Needs a non-empty list and a non-null callback: it marks position 0, redraws, and reports
     * item 0's name and type.
     */
    public void setCheckedDefault() {
        map.put(0, true);
        notifyDataSetChanged();
        mCallback.click(0,list.get(0).getName(),list.get(0).getType());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConfirmPaymentResBean.DataBean item) {
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.tv_title, item.getDisplay_name());
        helper.setText(R.id.tv_content, item.getExplain());
        final RadioButton checkBox = helper.getView(R.id.select);
        // The listener is replaced before setChecked below, so that call reaches this row's
        // listener rather than one left from an earlier bind of the same view.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    map.clear();
                    map.put(position, true);
                } else
                    map.remove(position);

                // For example, tapping row 2 while row 0 is checked: the map becomes {2}, the
                // redraw rebinds row 0 as unchecked under the flag, and the callback gets (2,
                // name, type) once.
                if (!iSscrolling) {
                    notifyDataSetChanged();
                    mCallback.click(position,item.getName(),item.getType());
                }
            }
        });

        iSscrolling = true;
        if (map != null && map.containsKey(position)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        iSscrolling = false;
    }

    public interface Callback {
        /**
         * value carries the item's name and itemid carries its type.
         */
        void click(int position, String value,int itemid);
    }
}
