/*
 * Lists job names for the user to pick from. RecyclerArrayAdapter creates each row from
 * item_user_select_job_name through OnCreateViewHolder, and setData writes the item's name into
 * it.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

public class UserSelectJobNameAdapter extends RecyclerArrayAdapter<UserSelectListInfo> {

    public UserSelectJobNameAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UserSelectListInfo>(parent, R.layout.item_user_select_job_name) {
            @Override
            public void setData(UserSelectListInfo item, int position) {
                // Any exception while setting the text is swallowed, which leaves the recycled
                // row's earlier text in place.
                try {
                    holder.setText(R.id.tv_job_name, item.getName());
                } catch (Exception e) {
                }
            }
        };
    }
}
