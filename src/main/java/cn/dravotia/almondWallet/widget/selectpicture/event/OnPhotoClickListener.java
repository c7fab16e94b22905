/*
 * Click callback carrying the view, the item position and a showCamera flag.
 */
package cn.dravotia.almondWallet.widget.selectpicture.event;

import android.view.View;

public interface OnPhotoClickListener {
    void onClick(View v, int position, boolean showCamera);
}
