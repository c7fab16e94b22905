/*
 * Single callback fired when a list asks for its next page.
 */
package cn.dravotia.almondWallet.widget.recyclerview.adapter;

public interface OnLoadMoreListener {

  void onLoadMore();

}
