package cn.dravotia.almondWallet.http.okhttputils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.http.okhttputils.request.GetRequest;
import cn.dravotia.almondWallet.http.okhttputils.request.PostRequest;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry of the request client: one OkHttpClient, results delivered on the main thread, and the
 * common params userId/token/client of the signed-in user put into every new request.
 */
public class OkHttpManager {
    private static OkHttpClient okHttpClient;
    /**
     * Results posted here run on the main thread.
     */
    private static final Handler delivery = new Handler(Looper.getMainLooper());

    /**
     * Must run before any request, or getOkHttpClient throws; a second call replaces the client.
     */
    public static void init(Application app) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) throw new IllegalStateException("OkHttpManager.init has not run");
        return okHttpClient;
    }

    public static Handler getDelivery() {
        return delivery;
    }

    /** userId, token and client of the stored session; empty when nobody is signed in. */
    public static Map<String, String> getCommonParams() {
        Map<String, String> common = new LinkedHashMap<>();
        // Read on every call, so a new login or logout applies to the next request.
        ReactNativeReqBean session = MainApplication.getInstance().getReactNativeReqBean();
        if (session != null && session.getData() != null) {
            // userId and token are left out, not sent empty, when the session lacks them.
            if (session.getData().getUserId() != null) common.put("userId", session.getData().getUserId());
            if (session.getData().getToken() != null) common.put("token", session.getData().getToken());
            // client is "1" only when a session with data exists; an empty map means signed out.
            common.put("client", "1");
        }
        return common;
    }
}
