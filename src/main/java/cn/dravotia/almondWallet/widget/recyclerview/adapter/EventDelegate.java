/*
 * Contract for driving a load-more footer: record added data, stop, pause or resume loading, and
 * adapter-only setters that bind the more, no-more and error views.
 */
package cn.dravotia.almondWallet.widget.recyclerview.adapter;

import android.view.View;

public interface EventDelegate {

    /**重置加载更多*/
    void clear();

    /**添加数据*/
    void addData(int dataSize);

    /**停止加载更多*/
    void stopLoadMore();

    /**暂停加载更多*/
    void pauseLoadMore();

    /**恢复加载更多*/
    void resumeLoadMore();

    /**设置加载更多，只能被adapter调用*/
    void setMore(View view, OnLoadMoreListener listener);

    /**设置没有更多，只能被adapter调用*/
    void setNoMore(View view);

    /**设置加载更多失败，只能被adapter调用*/
    void setErrorMore(View view);

}
