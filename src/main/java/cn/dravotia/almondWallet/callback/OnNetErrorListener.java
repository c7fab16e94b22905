/*
 * Single-method callback; reloadData asks the implementer to load its data again.
 */
package cn.dravotia.almondWallet.callback;

public interface OnNetErrorListener {
    void reloadData();
}
