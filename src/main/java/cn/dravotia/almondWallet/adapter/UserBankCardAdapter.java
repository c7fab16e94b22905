/*
 * Binds each of the user's bank cards into a list row through BaseQuickAdapter, which calls
 * convert once per bound item with that row's holder. The row shows the bank head name and a
 * masked number made from the last four characters of the account number.
 */
package cn.dravotia.almondWallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.UserBankCardResBean;
import cn.dravotia.almondWallet.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserBankCardAdapter extends BaseQuickAdapter<UserBankCardResBean.DataBean.CardsBean, BaseViewHolder> {


    public UserBankCardAdapter(@LayoutRes int layoutResId, @Nullable List<UserBankCardResBean.DataBean.CardsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserBankCardResBean.DataBean.CardsBean item) {
        // Keeps only the last four characters, e.g. "6222020012345678" becomes "5678", so a
        // non-empty number needs at least four characters.
        String lastNum = item.getAccount_number();
        if (!StringUtils.isEmpty(lastNum)) {
            lastNum = lastNum.substring(lastNum.length() - 4, lastNum.length());
        }
        holder.setText(R.id.tv_CardNum, "(尾号" + lastNum + ")");
        holder.setText(R.id.tv_CardName, item.getBankheadname());
    }
}
