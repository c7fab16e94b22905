/*
 * Lists bank names on a RecyclerArrayAdapter. OnCreateViewHolder returns an anonymous holder built
 * from item_user_select_school_pro_info, and its setData writes the bank name into the row. It
 * clears the arrow image when the bean's isshowArrow returns false. Item ids are plain positions.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.GetOpeningBankResBean;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class SelectBankNameListAdapter extends RecyclerArrayAdapter<GetOpeningBankResBean> {

    public SelectBankNameListAdapter(Context context) {
        super(context);
    }

    public SelectBankNameListAdapter(Context context, List<GetOpeningBankResBean> objects) {
        super(context, objects);
    }

    @Override
    public List<GetOpeningBankResBean> getAllData() {
        return super.getAllData();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new BaseViewHolder<GetOpeningBankResBean>(parent,R.layout.item_user_select_school_pro_info) {
            @Override
            public void setData(GetOpeningBankResBean getInfoResBean, int position) {
                // Any exception while binding is caught and ignored, so a failing row keeps
                // whatever a recycled view showed before.
                try{

                    holder.setText(R.id.tv_user_select_school_province, getInfoResBean.getBankname());
                    // Passing resource 0 to setImageResource removes the arrow image for this row.
                    if(!getInfoResBean.isshowArrow())
                        holder.setImageResource(R.id.image_arrow, 0);
                }catch (Exception e){

                }

            }
        };

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items are inserted or removed before
        // it.
        return position;
    }

    /**
     * Looks up the list view, the name text and the arrow image by id in the given view and keeps
     * them in fields.
     */
    protected class ViewHolder {
        private EasyRecyclerView recyclerview;
        private TextView province;
        private ImageView image_arrow;

        public ViewHolder(View view) {

            recyclerview = (EasyRecyclerView) view.findViewById(R.id.recyclerview);
            province = (TextView) view.findViewById(R.id.tv_user_select_school_province);
            image_arrow = (ImageView) view.findViewById(R.id.image_arrow);

        }
    }
}
