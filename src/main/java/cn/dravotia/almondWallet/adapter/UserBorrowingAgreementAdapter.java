/*
 * Lists the names of the withdrawal-confirmation agreements from the user agreement response, one
 * row per entry. BaseQuickAdapter inflates the given layout and calls convert for each bound
 * position, and convert fills only the name text.
 */
package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.UserAgreementResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserBorrowingAgreementAdapter extends BaseQuickAdapter<UserAgreementResBean.DataBean.WithdrawConfirmationBean, BaseViewHolder> {

    public UserBorrowingAgreementAdapter(@LayoutRes int layoutResId, @Nullable List<UserAgreementResBean.DataBean.WithdrawConfirmationBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserAgreementResBean.DataBean.WithdrawConfirmationBean item) {
        // Rewritten on every bind because recycled rows keep the previous item's text.
        helper.setText(R.id.tv_AgreementName,item.getName());
    }
}
