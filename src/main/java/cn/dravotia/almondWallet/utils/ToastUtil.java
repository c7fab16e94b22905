/*
 * Shows toasts through one reused Toast instance, so a new message replaces the current one
 * instead of queuing behind it. Display goes through GrowingIO's VdsAgent.showToast, and the Toast
 * is built from the application context, so no activity is held.
 */
package cn.dravotia.almondWallet.utils;

import android.widget.Toast;

import cn.dravotia.almondWallet.base.BaseApplication;

import com.growingio.android.sdk.agent.VdsAgent;

public final class ToastUtil {

    private static Toast mToast = null;

    /**
     * Blocks instantiation, including through reflection, since all members are static.
     */
    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(int resId) {
        // Only the first call creates the Toast; every later call rewrites the text and duration
        // of that same object before showing it.
        if (mToast == null) {
            mToast = Toast.makeText(
                    BaseApplication.getContext(), resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        VdsAgent.showToast(mToast);

    }

    public static void showShort(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(
                    BaseApplication.getContext(), message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        VdsAgent.showToast(mToast);

    }

    public static void showLong(int resId) {
        if (mToast == null) {
            mToast = Toast.makeText(
                    BaseApplication.getContext(), resId, Toast.LENGTH_LONG);
        } else {
            mToast.setText(resId);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        VdsAgent.showToast(mToast);

    }

    public static void showLong(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(
                    BaseApplication.getContext(), message, Toast.LENGTH_LONG);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        VdsAgent.showToast(mToast);

    }
}
