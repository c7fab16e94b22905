/*
 * Lists bank names from GetOldOpeningBankResBean on a RecyclerArrayAdapter. The anonymous holder
 * from OnCreateViewHolder uses item_user_select_school_pro_info, fills the name text from
 * getBankName, and removes the arrow image when isshowArrow is false. Row ids are positions.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.GetOldOpeningBankResBean;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.BaseViewHolder;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class SelectOldBankNameListAdapter extends RecyclerArrayAdapter<GetOldOpeningBankResBean> {

    public SelectOldBankNameListAdapter(Context context) {
        super(context);
    }

    public SelectOldBankNameListAdapter(Context context, List<GetOldOpeningBankResBean> objects) {
        super(context, objects);
    }

    @Override
    public List<GetOldOpeningBankResBean> getAllData() {
        return super.getAllData();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new BaseViewHolder<GetOldOpeningBankResBean>(parent,R.layout.item_user_select_school_pro_info) {
            @Override
            public void setData(GetOldOpeningBankResBean getInfoResBean, int position) {
                // Exceptions thrown while filling the row are dropped without logging, leaving the
                // view as it was.
                try{

                    holder.setText(R.id.tv_user_select_school_province, getInfoResBean.getBankName());
                    // Resource 0 clears the arrow image for rows whose bean hides it.
                    if(!getInfoResBean.isshowArrow())
                        holder.setImageResource(R.id.image_arrow, 0);
                }catch (Exception e){

                }

            }
        };

    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id follows the slot, not the bank entry.
        return position;
    }

    /**
     * Finds the list view, the name text and the arrow image by id in the view passed in and
     * stores them.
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
