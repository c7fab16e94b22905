/*
 * Callback through which an implementer is asked to switch to the tab at an int position.
 */
package cn.dravotia.almondWallet.callback;

public interface ChangeTabItemListener {
    void ChangeTabItemTo(int position);

}
