/*
 * A Dialog subclass whose constructors chain down to one that sets a theme, content layout, window
 * size and gravity, plus a static factory that builds a non-cancelable loading dialog. The factory
 * inflates a progress view, fills in or hides its message, and attaches a looping frame animation
 * to its image. It then swaps that populated view in as the dialog's content.
 */
package cn.dravotia.almondWallet.widget.loadding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravotia.almondWallet.R;

public class ShowBoardInfoDialog extends Dialog{

    /**
     * Each shorter constructor fills in one default (layout 0, center gravity, DialogBlack style,
     * wrap-content size) and delegates downward.
     */
    public ShowBoardInfoDialog(Context context) {
        this(context, 0);
    }

    public ShowBoardInfoDialog(Context context, int layout) {
        this(context, layout, Gravity.CENTER);
    }

    public ShowBoardInfoDialog(Context context, int layout, int gravity) {
        this(context, layout, R.style.DialogBlack, gravity);
    }

    public ShowBoardInfoDialog(Context context, int layout, int themeResId, int gravity) {
        this(context, layout, themeResId, gravity, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 自定义style调整dialog样式
     *
     * @param context context
     * @param layout  dialog布局
     * @param style   style样式
     * @param gravity { Gravity.CENTER }
     * @param w       w
     * @param h       h
     */
    public ShowBoardInfoDialog(Context context, int layout, int style, int gravity, int w, int h) {
        super(context, style);
        setContentView(layout);
        // Window size and gravity are applied after the content is set, and outside touches
        // dismiss the dialog by default.
        Window window = getWindow();
        window.setLayout(w, h);
        window.setGravity(gravity);
        setCanceledOnTouchOutside(true);
    }

    public static ShowBoardInfoDialog showDialog(Activity activity) {
        return showDialog(activity, null);
    }




    public static ShowBoardInfoDialog showDialog(Activity activity, String msg) {
        LinearLayout v = (LinearLayout) View.inflate(activity, R.layout.common_progress_view, null);
        TextView tv_Msg = v.findViewById(R.id.tv_Msg);
        ImageView loadingView = v.findViewById(R.id.loadingView);
        // A null or empty message hides the text view, so only the animation shows.
        if(msg != null && msg.length() != 0){
            tv_Msg.setText(msg);
        }else{
            tv_Msg.setVisibility(View.GONE);
        }

        AnimationDrawable animationDrawable = new AnimationDrawable();
        // Loads frames loading_1 to loading_8 from mipmap by name; at 150 ms per frame, one cycle
        // takes 1200 ms.
        for (int i=1; i<=8; i++){
            int identifier = activity.getResources().getIdentifier("loading_" + i, "mipmap" , activity.getPackageName());
            Drawable drawable = activity.getResources().getDrawable(identifier);
            animationDrawable.addFrame(drawable, 150);
        }

        animationDrawable.setOneShot(false);
        loadingView.setImageDrawable(animationDrawable);
        animationDrawable.start();

        ShowBoardInfoDialog dialog = new ShowBoardInfoDialog(activity, R.layout.common_progress_view, R.style.loading_dialog, Gravity.CENTER);

        // Overrides the constructor's outside-touch setting; with back press also disabled, the
        // caller must dismiss the dialog itself.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Replaces the layout set by the constructor with the inflated, already-populated view,
        // stretched to fill the window.
        dialog.setContentView(v, new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
        // Returned without being shown; the caller must call show().
        return dialog;
    }
}
