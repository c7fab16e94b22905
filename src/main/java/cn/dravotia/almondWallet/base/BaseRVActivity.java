package cn.dravotia.almondWallet.base;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.OnLoadMoreListener;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;
import cn.dravotia.almondWallet.widget.recyclerview.swipe.OnRefreshListener;

import butterknife.BindView;

/**
 * Screen showing a list of T in the EasyRecyclerView with id recyclerview: pull to refresh, load
 * more at the end and item clicks go to onRefresh, onLoadMore and onItemClick.
 */
public abstract class BaseRVActivity<T> extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener, RecyclerArrayAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    protected EasyRecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<T> mAdapter;
    /**
     * Paging offset: onRefresh resets it to 0, and subclasses advance it.
     */
    protected int start = 0;

    /** Creates the adapter through its (Context) constructor, with this screen as the context. */
    protected void initAdapter(Class<? extends RecyclerArrayAdapter<T>> cls, boolean refreshable, boolean loadMoreable) {
        try {
            // getConstructor finds only a public (Context) constructor. A missing or failing one
            // is rethrown as IllegalStateException.
            mAdapter = cls.getConstructor(android.content.Context.class).newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        mAdapter.setOnItemClickListener(this);
        if (loadMoreable) {
            TextView more = new TextView(this);
            more.setText("加载中…");
            mAdapter.setMore(more, this);
        }
        // mRecyclerView must already be bound, so call this only after setContentView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Without refreshable, no refresh listener is set and pulling does not call onRefresh.
        if (refreshable) mRecyclerView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Overrides should call super so paging restarts from 0.
        start = 0;
    }

    @Override
    public void onLoadMore() {
    }
}
