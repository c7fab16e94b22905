/*
 * Lists city entries by name on a RecyclerArrayAdapter. Each row comes from
 * item_user_select_school_pro_info, and the anonymous holder's setData writes getCityname into the
 * province text view. Binding errors are swallowed, and item ids are positions.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.GetBankCityResBean;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 选择省份/城市列表 adapter
 */
public class SelectBankProvinceListAdapter extends RecyclerArrayAdapter<GetBankCityResBean> {

    public SelectBankProvinceListAdapter(Context context) {
        super(context);
    }

    public SelectBankProvinceListAdapter(Context context, List<GetBankCityResBean> objects) {
        super(context, objects);
    }

    @Override
    public List<GetBankCityResBean> getAllData() {
        return super.getAllData();
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new BaseViewHolder<GetBankCityResBean>(parent,R.layout.item_user_select_school_pro_info) {
            @Override
            public void setData(GetBankCityResBean getInfoResBean, int position) {

                // A null bean or a missing view raises an exception that is silently dropped, so
                // the row keeps its previous text.
                try{
                    holder.setText(R.id.tv_user_select_school_province, getInfoResBean.getCityname());
                }catch (Exception e){

                }

            }
        };

    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids shift whenever the list contents shift.
        return position;
    }

    /**
     * Holds the list view and the name text found by id in the given view.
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
