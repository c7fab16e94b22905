package cn.dravotia.almondWallet.widget.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.dravotia.almondWallet.widget.recyclerview.swipe.OnRefreshListener;

/**
 * A RecyclerView inside a pull-to-refresh layout; pulling is on only once a refresh listener is
 * set.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mSwipe;
    private final RecyclerView mRecycler;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipe = new SwipeRefreshLayout(context);
        // Off until setRefreshListener, so a pull does nothing without a listener.
        mSwipe.setEnabled(false);
        mRecycler = new RecyclerView(context);
        // SwipeRefreshLayout works on a single child, the view whose scrolling it watches.
        mSwipe.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void setRefreshListener(final OnRefreshListener listener) {
        // Passing null turns pulling off again and drops the old callback.
        mSwipe.setEnabled(listener != null);
        mSwipe.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * The spinner stays until setRefreshing(false) is called when loading ends.
     */
    public void setRefreshing(boolean refreshing) {
        mSwipe.setRefreshing(refreshing);
    }
}
