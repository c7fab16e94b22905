/*
 * Lists provinces or cities as selectable rows, each showing the item's name in
 * tv_user_select_school_province. RecyclerArrayAdapter builds holders through OnCreateViewHolder
 * and calls setData on each bind, and item ids are simply row positions.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.UserSelectListInfo;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class UserSelectSchoolCityAdapter extends RecyclerArrayAdapter<UserSelectListInfo> {
    UserSelectListInfo provinceInfo;

    public UserSelectSchoolCityAdapter(Context context) {
        super(context);
    }
    public UserSelectSchoolCityAdapter(Context context, List<UserSelectListInfo> objects) {
        super(context,objects);
    }

    @Override
    public List<UserSelectListInfo> getAllData() {
        // Only delegates to RecyclerArrayAdapter and returns its data list.
        return super.getAllData();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<UserSelectListInfo>(parent, R.layout.item_user_select_school_pro_info) {
            @Override
            public void setData(UserSelectListInfo item, int position) {
                // Exceptions while setting the name are swallowed, which leaves the row's previous
                // text.
                try {
                    holder.setText(R.id.tv_user_select_school_province, item.getName());
                }catch (Exception e){
                }
            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so inserting or removing an item changes the id of every row after
        // it.
        return position;
    }

    /**
     * Holds references to a nested EasyRecyclerView and the province text, both looked up in the
     * row view passed to the constructor.
     */
    protected class ViewHolder {
        private EasyRecyclerView recyclerview;
        private TextView province;

        public ViewHolder(View view) {
            recyclerview = view.findViewById(R.id.recyclerview);
            province = view.findViewById(R.id.tv_user_select_school_province);
        }
    }
}
