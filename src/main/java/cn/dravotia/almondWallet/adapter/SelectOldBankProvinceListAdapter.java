/*
 * Lists region entries from GetOldBankCityResBean by name on a RecyclerArrayAdapter. The anonymous
 * holder from OnCreateViewHolder inflates item_user_select_school_pro_info and writes getName into
 * the province text view. Binding exceptions are dropped, and item ids are positions.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.GetOldBankCityResBean;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 选择省份/城市列表 adapter
 */
public class SelectOldBankProvinceListAdapter extends RecyclerArrayAdapter<GetOldBankCityResBean> {

    public SelectOldBankProvinceListAdapter(Context context) {
        super(context);
    }

    public SelectOldBankProvinceListAdapter(Context context, List<GetOldBankCityResBean> objects) {
        super(context, objects);
    }

    @Override
    public List<GetOldBankCityResBean> getAllData() {
        return super.getAllData();
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new BaseViewHolder<GetOldBankCityResBean>(parent,R.layout.item_user_select_school_pro_info) {
            @Override
            public void setData(GetOldBankCityResBean getInfoResBean, int position) {

                // A failure here, such as a null bean, is ignored, so the row shows what the
                // recycled view held before.
                try{
                    holder.setText(R.id.tv_user_select_school_province, getInfoResBean.getName());
                }catch (Exception e){

                }

            }
        };

    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so ids are not tied to the entries and change when the list
        // changes.
        return position;
    }

    /**
     * Keeps the list view and the name text found by id in the given view.
     */
    protected class ViewHolder {
        private EasyRecyclerView recyclerview;
        private TextView province;
        public ViewHolder(View view) {

            recyclerview = (EasyRecyclerView) view.findViewById(R.id.recyclerview);
            province = (TextView) view.findViewById(R.id.tv_user_select_school_province);
        }
    }
}
