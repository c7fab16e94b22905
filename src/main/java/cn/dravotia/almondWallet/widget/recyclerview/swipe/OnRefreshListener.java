/*
 * Single callback fired when a refresh is requested.
 */
package cn.dravotia.almondWallet.widget.recyclerview.swipe;

public interface OnRefreshListener {

  void onRefresh();

}
