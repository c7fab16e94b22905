/*
 * Shows a bottom-anchored confirmation popup whose confirm and cancel rows report to a
 * PopuItemOnClickListener. The constructor inflates the layout, wires both rows and the
 * outside-tap dismissal, and sets the size, focus, animation and dimmed background. show and
 * cancel then open or close the window, each guarded by isShowing.
 */
package cn.dravotia.almondWallet.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.dravotia.almondWallet.R;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ConfirmPopupWindow extends PopupWindow {
    private RelativeLayout mMenuView;
    private LinearLayout layoutCancel, layoutConfirm;

    public ConfirmPopupWindow(Context context, final PopuItemOnClickListener mPopuItemOnClickListener) {
        super();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = (RelativeLayout) inflater.inflate(R.layout.item_confirm_popuwindow, null);

        layoutConfirm = (LinearLayout) mMenuView.findViewById(R.id.layoutConfirm);
        layoutCancel = (LinearLayout) mMenuView.findViewById(R.id.confirmCancel);

        // Both rows dismiss the window before calling the listener, so a callback sees the popup
        // already closed; with a null listener the row only dismisses.
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
                if (mPopuItemOnClickListener != null) {
                    mPopuItemOnClickListener.oncancel();

                }
            }
        });

        layoutConfirm.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
                if (mPopuItemOnClickListener != null) {
                    mPopuItemOnClickListener.onConfirm();

                }
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.passwordpopwindow_anim_style);

        // A semi-transparent black fills the full-width window behind the content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Tapping above the popup content dismisses the window
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // The top edge of pop_layout in the root's coordinates is the boundary: with a top
                // of 200, a release at y=50 dismisses and one at y=250 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root, including those below
                // the boundary.
                return true;
            }
        });

    }

    /**
     * Does nothing if the popup is already showing; otherwise it reapplies the animation style and
     * shows at the bottom of the anchor's window with zero offsets.
     */
    public void show(View v) {
        if (!this.isShowing()) {
            setAnimationStyle(R.style.passwordpopwindow_anim_style);
            if (!(ConfirmPopupWindow.this instanceof PopupWindow)) {
                showAtLocation(v, Gravity.BOTTOM, 0, 0);
            } else {
                VdsAgent.showAtLocation((PopupWindow) ConfirmPopupWindow.this, v, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public void cancel() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    /**
     * Called after the popup has been dismissed: onConfirm for the confirm row and oncancel for
     * the cancel row.
     */
    public interface PopuItemOnClickListener {
        void onConfirm();

        void oncancel();

    }

}
