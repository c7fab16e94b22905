package cn.dravotia.almondWallet.adapter;

import cn.dravotia.almondWallet.bean.response.WonderfulActivitiesResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class WonderfulActivitiesAdapter extends BaseQuickAdapter<WonderfulActivitiesResBean.ListBean, BaseViewHolder> {
    public WonderfulActivitiesAdapter(int layoutResId, List<WonderfulActivitiesResBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WonderfulActivitiesResBean.ListBean item) {
    }
}
