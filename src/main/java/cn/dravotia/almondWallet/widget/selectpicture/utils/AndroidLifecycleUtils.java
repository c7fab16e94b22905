/*
 * Tells image loaders whether a host is still usable. A null host or a non-Activity host passes.
 * An Activity fails once it is finishing or, on API 17 and above, destroyed.
 */
package cn.dravotia.almondWallet.widget.selectpicture.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Fragment fragment) {
        if (fragment == null)
            return true;
        // A detached fragment has no activity, so this falls through to the null case and returns
        // true.
        FragmentActivity activity = fragment.getActivity();
        return canLoadImage(activity);
    }

    public static boolean canLoadImage(Context context) {
        if (context == null)
            return true;

        if (!(context instanceof Activity))
            return true;

        // The cast selects the Activity overload instead of recursing into this one.
        Activity activity = (Activity) context;
        return canLoadImage(activity);
    }

    public static boolean canLoadImage(Activity activity) {
        if (activity == null)
            return true;
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
            return false;
        }
        if (activity.isFinishing()) {
            return false;
        }

        return true;
    }
}
