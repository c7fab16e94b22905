package cn.dravotia.almondWallet.adapter;

import cn.dravotia.almondWallet.bean.response.SystemInfoResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class SystemInfoAdapter extends BaseQuickAdapter<SystemInfoResBean.SystemInfoBean, BaseViewHolder> {
    public SystemInfoAdapter(int layoutResId, List<SystemInfoResBean.SystemInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemInfoResBean.SystemInfoBean item) {
    }
}
