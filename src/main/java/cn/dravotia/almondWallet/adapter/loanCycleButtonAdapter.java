package cn.dravotia.almondWallet.adapter;

import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class loanCycleButtonAdapter extends BaseQuickAdapter<GetRateTemplatesResBean.CreditratetemplatesBean, BaseViewHolder> {
    public loanCycleButtonAdapter(int layoutResId, List<GetRateTemplatesResBean.CreditratetemplatesBean> data) {
        super(layoutResId, data);
    }

    public void selectedPosition(int position) {
    }

    @Override
    protected void convert(BaseViewHolder helper, GetRateTemplatesResBean.CreditratetemplatesBean item) {
    }
}
