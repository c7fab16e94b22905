package cn.dravotia.almondWallet.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.dravotia.almondWallet.base.BaseApplication;

/**
 * 打开本应用的系统设置页（权限在那里开启）
 */
public class PermissionPageIntentUtils {

    private static final PermissionPageIntentUtils INSTANCE = new PermissionPageIntentUtils();

    public static PermissionPageIntentUtils getInstance() {
        return INSTANCE;
    }

    public void jumpPermissionPage() {
        Context context = BaseApplication.getContext();
        // The package Uri opens this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Required because the Context is the application, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
