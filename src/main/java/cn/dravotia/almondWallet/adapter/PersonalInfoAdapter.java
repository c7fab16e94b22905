/*
 * Fills each message row with the bean's title, its text and its creation date, with the date
 * formatted by DateUtil.strToDate.
 */
package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.PersonalInfoResBean;
import cn.dravotia.almondWallet.utils.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PersonalInfoAdapter extends BaseQuickAdapter<PersonalInfoResBean.PersonalInfoBean, BaseViewHolder> {

    public PersonalInfoAdapter(@LayoutRes int layoutResId, @Nullable List<PersonalInfoResBean.PersonalInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalInfoResBean.PersonalInfoBean item) {
        helper.setText(R.id.tv_msg_title,item.getTitle());
        helper.setText(R.id.tv_msg_content,item.getText());
        helper.setText(R.id.tv_msg_date, DateUtil.strToDate(item.getCreateDate()));
        // Set on every bind, so no row shows the detail view, including recycled rows.
        helper.setVisible(R.id.tv_msg_detail, false);
    }
}
