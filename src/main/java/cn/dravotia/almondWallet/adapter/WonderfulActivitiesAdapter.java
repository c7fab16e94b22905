package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.WonderfulActivitiesResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 精彩活动一行：活动标题，"查看详情"可点（与整行一样打开详情）
 */
public class WonderfulActivitiesAdapter extends BaseQuickAdapter<WonderfulActivitiesResBean.ListBean, BaseViewHolder> {

    public WonderfulActivitiesAdapter(@LayoutRes int layoutResId, @Nullable List<WonderfulActivitiesResBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WonderfulActivitiesResBean.ListBean item) {
        helper.setText(R.id.tv_activity_title, item.getTitle());
        // Registers the child click so the adapter's item-child listener receives taps on "查看详情";
        // the row click is handled separately.
        helper.addOnClickListener(R.id.tv_activity_detail);
    }
}
