/*
 * Binds a list of strings into rows inflated from a layout the caller chooses, and reports row
 * clicks through OnItemClickListener. onCreateViewHolder inflates that layout, and ViewHolder
 * finds its child views by fixed ids. onBindViewHolder puts the string into tv_content, shows the
 * header and footer layouts, and attaches a click handler to rl_layout only when a listener is
 * set. Because that check runs at bind time, setOnItemClickListener must be called before the rows
 * are bound.
 */
package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class CommonDialogAdapter extends RecyclerView.Adapter<CommonDialogAdapter.ViewHolder> {

    private List<String> datas;
    /**
     * The layout must contain rl_layout, tv_content, ll_header and ll_footer, because binding
     * calls methods on each of these views.
     */
    private int layoutId;    //布局的Id
    private OnItemClickListener listener;
    private Context context;

    public CommonDialogAdapter(Context mContext, int id, List<String> mDatas) {
        // The caller's list is stored as the same object, not a copy, so later changes to it
        // appear after a notify call.
        datas = mDatas;
        layoutId = id;
        context = mContext;
    }

    @Override
    public int getItemCount() {
        // datas must be non-null, since its size is read directly.
        return datas.size();
    }

    ///用于创建ViewHolder,实例化Item布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId,null);
        return new ViewHolder(view);
    }

    //绑定数据,绑定holder和position
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final String content = datas.get(position);
        holder.content.setText(content);
        // Both layouts are made visible on every bind, whatever state a recycled view had before.
        holder.headerLayout.setVisibility(View.VISIBLE);
        holder.footerLayout.setVisibility(View.VISIBLE);


        //通过接口回调点击事件
        if (listener != null) {
            // content and position are captured at this bind, so a click passes the string and the
            // index the row had when it was bound.
            holder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to VdsAgent before the listener is called.
                    VdsAgent.onClick(this, v);
                    listener.onItemClick(content,position);
                }
            });
        }
    }




    //通过接口回调点击事件
    public interface OnItemClickListener {
        /**
         * content is the row's String, passed as an Object.
         */
        void onItemClick(Object content, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        listener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private View layoutView;
        private LinearLayout headerLayout;
        private TextView     content;
        private LinearLayout footerLayout;
        private ImageView    headerImg;
        private TextView     headerText;
        private CheckBox     headerCheck;
        private ImageView    footerImg;
        private TextView     footerText;
        private CheckBox     footerCheck;

        /**
         * The header and footer image, text and check box are looked up here as well; binding
         * changes only the visibility of their enclosing layouts.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            layoutView  = itemView.findViewById(R.id.rl_layout);
            content     = (TextView) itemView.findViewById(R.id.tv_content);

            headerLayout = (LinearLayout) itemView.findViewById(R.id.ll_header);
            footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_footer);

            headerImg   = (ImageView) itemView.findViewById(R.id.iv_header);
            headerText  = (TextView) itemView.findViewById(R.id.tv_header);
            headerCheck = (CheckBox) itemView.findViewById(R.id.cb_header);

            footerImg   = (ImageView) itemView.findViewById(R.id.iv_footer);
            footerText  = (TextView) itemView.findViewById(R.id.tv_footer);
            footerCheck = (CheckBox) itemView.findViewById(R.id.cb_footer);
        }


    }

}
