package cn.dravotia.almondWallet.widget.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over an array of items, followed by footer views; an optional load-more footer
 * asks its listener for the next page when it is shown.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected Context mContext;
    protected List<T> mObjects;
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private MoreFooter mMoreFooter;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * objects is used as given, not copied. Outside changes to it need notifyDataSetChanged.
     */
    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    /**
     * Called only for view type 0, since every item position has type 0.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) mObjects.addAll(collection);
        // A null collection counts as zero new items, which moves the load-more footer to NO_MORE.
        if (mMoreFooter != null) mMoreFooter.addData(collection == null ? 0 : collection.size());
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        // Puts the footer back in MORE (HIDE without a listener) so the first page can load again.
        if (mMoreFooter != null) mMoreFooter.clear();
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        // A copy: changes to the returned list do not reach the adapter.
        return new ArrayList<>(mObjects);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** Shows view under the list and calls listener when it comes into sight. */
    public void setMore(View view, OnLoadMoreListener listener) {
        // The footer is added only once. Later calls only swap the view and the listener.
        if (mMoreFooter == null) {
            mMoreFooter = new MoreFooter();
            addFooter(mMoreFooter);
        }
        mMoreFooter.setMore(view, listener);
    }

    /**
     * This and the following state calls do nothing before setMore.
     */
    public void setNoMore(View view) {
        if (mMoreFooter != null) mMoreFooter.setNoMore(view);
    }

    public void setError(View view) {
        if (mMoreFooter != null) mMoreFooter.setErrorMore(view);
    }

    public void stopMore() {
        if (mMoreFooter != null) mMoreFooter.stopLoadMore();
    }

    public void pauseMore() {
        if (mMoreFooter != null) mMoreFooter.pauseLoadMore();
    }

    public void resumeMore() {
        if (mMoreFooter != null) mMoreFooter.resumeLoadMore();
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items have type 0, and footer k has type -1-k. With 10 items, position 10 gives -1 and
        // position 11 gives -2.
        int footer = position - mObjects.size();
        return footer >= 0 ? -1 - footer : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {
            // Maps the type back with -1-viewType. The anonymous subclass is needed because
            // ViewHolder is abstract.
            return new RecyclerView.ViewHolder(footers.get(-1 - viewType).onCreateView(parent)) {
            };
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, because holders are reused. NO_POSITION
                // means the row is being removed or laid out.
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= mObjects.size()) {
            footers.get(position - mObjects.size()).onBindView(holder.itemView);
        } else {
            ((BaseViewHolder<T>) holder).setData(mObjects.get(position), position);
        }
    }

    /** The load-more footer: shows the view of its state and asks for more while in MORE. */
    private static class MoreFooter implements EventDelegate, ItemView {
        private static final int HIDE = 0, MORE = 1, NO_MORE = 2, ERROR = 3;
        private int state = HIDE;
        private boolean loading;
        private View moreView, noMoreView, errorView;
        private OnLoadMoreListener listener;
        private FrameLayout container;

        @Override
        public View onCreateView(ViewGroup parent) {
            container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View headerView) {
            show();
            // The footer is rebound on every refresh or scroll back. loading makes onLoadMore fire
            // once per MORE state, until setState clears it.
            if (state == MORE && !loading && listener != null) {
                loading = true;
                listener.onLoadMore();
            }
        }

        private void setState(int newState) {
            state = newState;
            // Every state change clears loading, so the next bind in MORE may ask again.
            loading = false;
            show();
        }

        private void show() {
            // Before the footer view exists there is nothing to show. onBindView shows the view
            // later.
            if (container == null) return;
            container.removeAllViews();
            View v = state == MORE ? moreView : state == NO_MORE ? noMoreView : state == ERROR ? errorView : null;
            if (v == null) return;
            // A view can have only one parent. The old container may still hold it after a new
            // holder is created.
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            container.addView(v);
        }

        @Override
        public void clear() {
            setState(listener != null ? MORE : HIDE);
        }

        @Override
        public void addData(int dataSize) {
            // A non-empty page means another may follow, and an empty one means the end. Without a
            // listener the state is left as it is.
            if (listener != null) setState(dataSize > 0 ? MORE : NO_MORE);
        }

        @Override
        public void stopLoadMore() {
            setState(NO_MORE);
        }

        @Override
        public void pauseLoadMore() {
            setState(ERROR);
        }

        @Override
        public void resumeLoadMore() {
            setState(MORE);
        }

        @Override
        public void setMore(View view, OnLoadMoreListener listener) {
            moreView = view;
            this.listener = listener;
            setState(MORE);
        }

        @Override
        public void setNoMore(View view) {
            // Only stores the view. The state is not changed.
            noMoreView = view;
            show();
        }

        @Override
        public void setErrorMore(View view) {
            errorView = view;
            // view must not be null.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the error view returns to MORE and asks at once, instead of waiting
                    // for a rebind.
                    resumeLoadMore();
                    onBindView(v);
                }
            });
            show();
        }
    }
}
