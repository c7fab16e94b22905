/*
 * Callback on checking a photo at a position, given the selected count; returns a boolean.
 */
package cn.dravotia.almondWallet.widget.selectpicture.event;

import cn.dravotia.almondWallet.widget.selectpicture.entity.Photo;

public interface OnItemCheckListener {
    boolean onItemCheck(int position, Photo photo, int selectedItemCount);
}
