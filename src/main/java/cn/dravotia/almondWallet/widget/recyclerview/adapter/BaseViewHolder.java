package cn.dravotia.almondWallet.widget.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One list row inflated from a layout; subclasses fill it in setData and reach its views through
 * holder, which caches them by id.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** The row's view helper: this holder itself. */
    protected final BaseViewHolder<M> holder = this;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView attaches rows itself. parent only supplies
        // the layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public abstract void setData(M item, int position);

    /**
     * Each id is looked up once per row. V must match the real view type, or the call site throws
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            // An id that is not found stores null, so it is searched again next time. The set
            // methods then throw NullPointerException.
            views.put(id, v);
        }
        return (V) v;
    }

    public BaseViewHolder<M> setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public BaseViewHolder<M> setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    public BaseViewHolder<M> setImageResource(int id, int res) {
        ((ImageView) getView(id)).setImageResource(res);
        return this;
    }
}
