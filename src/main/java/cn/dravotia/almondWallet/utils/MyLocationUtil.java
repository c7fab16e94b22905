/*
 * Gets one device location through the Baidu location SDK after requesting storage, Wi-Fi and
 * location permissions, and offers a check of the location providers plus a shortcut to the system
 * location settings. GetBaiduLocate moves to the UI thread and requests permissions with
 * RxPermissions. When they are granted, it builds a LocationClient, keeps it in a static field,
 * starts it and forwards each result to the caller's listener. The first non-null result stops the
 * client and clears the field. isOPen and openGPS are independent of that flow.
 */
package cn.dravotia.almondWallet.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.growingio.android.sdk.agent.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位相关工具类
 */

public final class MyLocationUtil {
    /**
     * Throwing here keeps the class static-only, even against reflective instantiation.
     */
    private MyLocationUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 百度定位客户端
     */
    private static LocationClient mLocationClient = null;

    /**
     * Returns at once, and the location (or null) arrives later through bDLocationListener.
     * Nothing is delivered when permissions are denied or client setup throws. Each call replaces
     * the shared static client, so with overlapping calls only the latest client can be stopped by
     * the callback.
     */
    public static void GetBaiduLocate(final Activity activity, final String ProdName, final BDLocationListener bDLocationListener) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final RxPermissions rxPermissions = new RxPermissions(activity);
                List<String> permissions = new ArrayList<>();

                // Only logs the revoked and granted state of a permission that is not part of the
                // request below.
                LogUtil.e("MOUNT_UNMOUNT_FILESYSTEMS", "isRevoked:" + rxPermissions.isRevoked("android.permission.MOUNT_UNMOUNT_FILESYSTEMS") + "|isGranted:" + rxPermissions.isGranted("android.permission.MOUNT_UNMOUNT_FILESYSTEMS"));
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.ACCESS_WIFI_STATE);
                permissions.add(Manifest.permission.CHANGE_WIFI_STATE);
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                // request emits a single boolean that is true only when every one of the six
                // permissions is granted, so denying any of them, storage included, leads to the
                // toast.
                rxPermissions.request(permissions.toArray(new String[permissions.size()]))
                        .subscribe(granted -> {
                            if (granted) {
                                // 已经获取权限
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // A new client is created for each call and written to
                                            // the static field that the result callback reads
                                            // later.
                                            mLocationClient = new LocationClient(activity);

                                            LocationClientOption option = new LocationClientOption();
                                            // 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
                                            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                                            // 可选，设置是否使用gps
                                            option.setOpenGps(true);
                                            //可选，默认gcj02，设置返回的定位结果坐标系
                                            String coorType = "bd09ll";
                                            // Returned longitude and latitude use bd09ll instead
                                            // of the default gcj02 mentioned above.
                                            option.setCoorType(coorType);
                                            //设置产品线名称
                                            option.setProdName(ProdName);

                                            //可选，设置发起定位请求的间隔，int类型，单位ms
                                            option.setScanSpan(0);
                                            option.SetIgnoreCacheException(false);
                                            //可选，设置定位时是否需要地址信息
                                            option.setIsNeedAddress(false);

                                            // Options and listener are set before start, so the
                                            // first callback already uses them.
                                            mLocationClient.setLocOption(option);
                                            mLocationClient.registerLocationListener(new BDLocationListener() {
                                                @Override
                                                public void onReceiveLocation(BDLocation location) {
                                                    VdsAgent.onReceiveLocation(this, location);
                                                    // A null result is passed through without stopping
                                                    // the client, so it stays running and the static
                                                    // field keeps it.
                                                    if (location == null) {
                                                        bDLocationListener.onReceiveLocation(location);
                                                        return;
                                                    }
                                                    // The first non-null fix stops the client and drops
                                                    // the reference; the isStarted check avoids stopping
                                                    // a client that is no longer running.
                                                    if (mLocationClient != null && mLocationClient.isStarted()) {
                                                        //停止定位
                                                        mLocationClient.stop();
                                                        mLocationClient = null;
                                                    }
                                                    if (null != location) {
                                                        LogUtil.e("经纬度util", location.getLongitude() + "|" + location.getLatitude());
                                                    }
                                                    bDLocationListener.onReceiveLocation(location);
                                                }

                                            });

                                            mLocationClient.start();
                                            // requestLocation asks the client, now started, for a
                                            // fix.
                                            mLocationClient.requestLocation();
                                        } catch (Exception e) {
                                            // Any exception during setup ends the attempt
                                            // silently, and the caller's listener is never called.
                                            return;
                                        }
                                    }
                                });

                            } else {
                                // 未获取权限
                                ToastUtil.showLong("请确认是否打开定位权限");
                            }
                        });
            }
        });

    }

    /**
     * True when either provider is enabled, so GPS off and network on still gives true; only both
     * off gives false.
     */
    public static final boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 跳转到定位服务设置页
     *
     * @param context
     */
    public static final void openGPS(Context context) {
        try {
            Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The toast is shown only if startActivity returns without throwing.
            context.startActivity(gpsIntent);
            ToastUtil.showLong("请打开定位服务");
        } catch (Exception e) {
            // A failure such as no activity handling the intent is logged and swallowed, and no
            // toast is shown.
            LogUtil.e("打开定位服务", e.toString());
            return;
        }
    }
}
