/*
 * Lists provinces as one-line rows, putting each CashGetAreaFirstResBean's area name into the
 * tv_user_select_school_province text of an item_user_select_school_pro_info row. The rows come
 * from the list given to the constructor, or from the base RecyclerArrayAdapter when the
 * context-only constructor is used. OnCreateViewHolder builds a holder whose setData fills that
 * text each time a row is bound. Each row's id is its position.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.CashGetAreaFirstResBean;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

/**
 * 选择所在省份
 */
public class CashUserSelectSchoolProvinceAdapter extends RecyclerArrayAdapter<CashGetAreaFirstResBean> {

    public CashUserSelectSchoolProvinceAdapter(Context context) {
        super(context);
    }

    public CashUserSelectSchoolProvinceAdapter(Context context, List<CashGetAreaFirstResBean> provinceList) {
        super(context,provinceList);
    }

    /**
     * Public override that hands out the base adapter's list with the CashGetAreaFirstResBean
     * element type, so a row position can be mapped back to its province.
     */
    public List<CashGetAreaFirstResBean> getAllData() {
        return super.getAllData();
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<CashGetAreaFirstResBean>(parent, R.layout.item_user_select_school_pro_info) {
            @Override
            public void setData(CashGetAreaFirstResBean item, int position) {
                try {
                    // If reading the area name or setting the text throws, the exception is caught
                    // and the row keeps the text its view already had.
                    holder.setText(R.id.tv_user_select_school_province, item.getAreaName());
                } catch (Exception e) {

                }
            }
        };
    }

    /**
     * The id is the row index itself, so ids follow positions; for example the province at
     * position 0 has id 0, and it has id 1 once a row is inserted before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the recyclerview and tv_user_select_school_province children of the given view.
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
