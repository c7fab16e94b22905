/*
 * Keeps one static CustomDialog as the app-wide progress indicator. The first show call creates it
 * with the given activity and optional message, and later show calls reuse it. hideProDialog and
 * dismissProDialog both dismiss it and drop the reference, so the next show builds a fresh dialog.
 */
package cn.dravotia.almondWallet.utils;

import android.app.Activity;

import cn.dravotia.almondWallet.widget.loadding.CustomDialog;

/**
 * 进度dialog封装工具类
 *
 */

public class ProgressDialogUtils {

    private static CustomDialog dialog;


    /**
     * 获取弹框
     *
     * @param context
     * @param msg
     * @return 返回 弹框
     */
    private static CustomDialog getDialog(Activity context, String msg) {
        // The message and activity matter only when the dialog is created; an existing dialog
        // keeps its original text even if a different msg is passed.
        if (dialog == null) {
            if (msg == null || msg.length() == 0) {
                dialog = CustomDialog.showDialog(context);
            } else {
                dialog = CustomDialog.showDialog(context, msg);
            }
            dialog.setCancelable(true);
        }
        return dialog;
    }

    /**
     * 隐藏 弹框
     */
    public static void hideProDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference forces the next show to create a new dialog for the current
            // activity.
            dialog = null;
        }
    }


    /**
     * 展示弹框  无需文字描述
     *
     * @param context
     */
    public static void showProDialog(Activity context) {
        try {
            CustomDialog temp = getDialog(context, null);
            // Skips showing for a finishing activity or a dialog already visible. Any exception is
            // logged and swallowed.
            if (!context.isFinishing() && !temp.isShowing()) {
                temp.show();
            }
        } catch (Exception e) {
            LogUtil.e("showProDialog", e.toString());
        }

    }

    /**
     * 展示弹框   描述
     *
     * @param context
     * @param msg
     */
    public static void showProDialog(Activity context, String msg) {
        try {
            CustomDialog temp = getDialog(context, msg);
            if (!context.isFinishing() && !temp.isShowing()) {
                temp.show();
            }
        } catch (Exception e) {
            LogUtil.e("showProDialog", e.toString());
        }

    }

    /**
     * Dialog 消失
     */
    public static void dismissProDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


}
