/*
 * Selection contract over Photo items: toggle, query and clear membership, and count the selected
 * items.
 */
package cn.dravotia.almondWallet.widget.selectpicture.event;

import cn.dravotia.almondWallet.widget.selectpicture.entity.Photo;

public interface Selectable {
    void toggleSelection(Photo photo);

    boolean isSelected(Photo photo);

    void clearSelection();

    int getSelectedItemCount();
}
