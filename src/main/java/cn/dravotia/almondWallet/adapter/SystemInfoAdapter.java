package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.SystemInfoResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 系统消息一行：标题与正文，点击看详情；系统消息没有日期，日期一栏隐藏
 */
public class SystemInfoAdapter extends BaseQuickAdapter<SystemInfoResBean.SystemInfoBean, BaseViewHolder> {

    public SystemInfoAdapter(@LayoutRes int layoutResId, @Nullable List<SystemInfoResBean.SystemInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemInfoResBean.SystemInfoBean item) {
        helper.setText(R.id.tv_msg_title, item.getTitle());
        helper.setText(R.id.tv_msg_content, item.getContent());
        // The date is hidden and the detail link shown on every bind, because recycled rows keep
        // their view state.
        helper.getView(R.id.tv_msg_date).setVisibility(View.GONE);
        helper.setVisible(R.id.tv_msg_detail, true);
    }
}
