/*
 * Static helpers that get the InputMethodManager system service from a Context, View or Activity
 * and use it to show, hide or toggle the soft keyboard, or to ask whether an input method is
 * active. Calls share no state. The Activity variants act on the currently focused view, and they
 * return false without touching the manager when nothing has focus.
 */
package cn.dravotia.almondWallet.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class KeyBoardUtils {
    /**
     * 切换软键盘在窗口中的状态(显示/隐藏).
     *
     * @param context the context
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With show flags 0 and HIDE_NOT_ALWAYS, a keyboard that is showing is hidden unless it
        // was opened with SHOW_FORCED, and a hidden one is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示软键盘.
     *
     * @param view the view
     * @return true, if successfully
     */
    public static boolean showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The method returns the manager's boolean, and the view normally needs focus for the
        // keyboard to attach to it.
        return imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示软键盘.
     */
    public static boolean showSoftInput(Activity activity) {
        // Only a focused view can receive the keyboard, so with no focus this returns false.
        View view = activity.getCurrentFocus();
        if (null != view) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    /**
     * 隐藏软键盘.
     *
     * @param view the view
     * @return true, if successfully
     */
    public static boolean hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any attached view in the target window works
        // here.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘.
     *
     * @param activity the activity
     * @return true, if successfully
     */
    public static boolean hideSoftInput(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is read again here instead of reusing the value that was checked above.
            return (imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0));
        }
        return false;
    }

    /**
     * 输入法是否处于激活状态.
     *
     * @param context the context
     * @return true, if is active
     */
    public static boolean isActive(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }


    /**
     * 显示软键盘.
     *
     * @param mEditText the m edit text
     */
    public static void showSoftKeyboard(EditText mEditText) {
        if (mEditText != null) {
            InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // This toggles rather than forcing a show, so a keyboard that is already visible gets
            // hidden; a null EditText does nothing.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
