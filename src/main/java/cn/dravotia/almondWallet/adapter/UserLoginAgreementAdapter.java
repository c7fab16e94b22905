/*
 * Shows the names of the registration agreements from the user agreement response, one row each.
 * BaseQuickAdapter inflates the given layout and calls convert per position, and convert sets only
 * the agreement name.
 */
package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.UserAgreementResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserLoginAgreementAdapter extends BaseQuickAdapter<UserAgreementResBean.DataBean.RegistrationBean, BaseViewHolder> {

    public UserLoginAgreementAdapter(@LayoutRes int layoutResId, @Nullable List<UserAgreementResBean.DataBean.RegistrationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAgreementResBean.DataBean.RegistrationBean item) {
        // Set on every bind since recycled rows keep the previous item's text.
        helper.setText(R.id.tv_AgreementName,item.getName());
    }
}
