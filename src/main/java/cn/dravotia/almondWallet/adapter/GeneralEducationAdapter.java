/*
 * Shows UserSelectListInfo names in item_education_information rows, writing each name into the
 * row's tv_user_select_school_province text through the holder built in OnCreateViewHolder. There
 * is only a context constructor, so items reach this adapter through the base
 * RecyclerArrayAdapter.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

public class GeneralEducationAdapter extends RecyclerArrayAdapter<UserSelectListInfo> {

    public GeneralEducationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UserSelectListInfo>(parent, R.layout.item_education_information) {
            @Override
            public void setData(UserSelectListInfo item, int position) {
                try {
                    // If reading the name or setting the text throws, the exception is caught and
                    // the row keeps its previous text.
                    holder.setText(R.id.tv_user_select_school_province, item.getName());
                } catch (Exception e) {

                }
            }
        };
    }
}
