package cn.dravotia.almondWallet.http.api;

import android.os.Handler;
import android.os.Looper;

import cn.dravotia.almondWallet.http.api.builder.GetBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient of the Retrofit services and of the download builder, and the executor
 * that runs callbacks on the main thread.
 */
public class LkhOkHttpClient {
    /**
     * volatile keeps the double-checked lock in getInstance from exposing a half-built instance.
     */
    private static volatile LkhOkHttpClient instance;
    /**
     * Each phase waits up to 60 seconds, so a stalled request can take minutes to fail.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor delivery = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Queued on the main looper, so callbacks run after the current main-thread work.
            handler.post(command);
        }
    };

    public static LkhOkHttpClient getInstance() {
        if (instance == null) {
            synchronized (LkhOkHttpClient.class) {
                if (instance == null) instance = new LkhOkHttpClient();
            }
        }
        return instance;
    }

    /**
     * Static and independent of the instance; each call starts a new builder.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Executor getDelivery() {
        return delivery;
    }
}
