package cn.dravotia.almondWallet.adapter;

import android.widget.Button;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Term buttons of the home tab, one per rate template ("N天"); the selected one is highlighted.
 */
public class loanCycleButtonAdapter extends BaseQuickAdapter<GetRateTemplatesResBean.CreditratetemplatesBean, BaseViewHolder> {

    /**
     * Layout position of the highlighted term; 0 means the first term starts selected.
     */
    private int selected = 0;

    public loanCycleButtonAdapter(int layoutResId, List<GetRateTemplatesResBean.CreditratetemplatesBean> data) {
        super(layoutResId, data);
    }

    /**
     * Rebinds every row so the previous highlight is cleared. The position is not range-checked,
     * and an out-of-range value highlights nothing.
     */
    public void selectedPosition(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRateTemplatesResBean.CreditratetemplatesBean item) {
        boolean isSelected = helper.getLayoutPosition() == selected;
        Button button = helper.getView(R.id.btn_loan_cycle);
        // Example: a repaymentday of 7 shows "7天".
        button.setText(item.getRepaymentday() + "天");
        button.setSelected(isSelected);
        // Background and text color are set in both branches so recycled buttons do not keep a
        // stale highlight.
        button.setBackgroundResource(isSelected ? R.drawable.btn_common_shape : R.drawable.bg_loan_cycle_normal);
        button.setTextColor(mContext.getResources().getColor(isSelected ? R.color.white : R.color.common_text_color));
        helper.addOnClickListener(R.id.btn_loan_cycle);
    }
}
