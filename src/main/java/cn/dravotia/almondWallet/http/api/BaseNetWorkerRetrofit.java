package cn.dravotia.almondWallet.http.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service S bound to hostUrl: OkHttp underneath, Observables out, JSON read
 * with Gson (the beans carry Gson annotations and non-static inner classes).
 */
public abstract class BaseNetWorkerRetrofit<S> {
    /**
     * Built once in the constructor; every subclass shares the one OkHttpClient of
     * LkhOkHttpClient.
     */
    protected final S service;

    protected BaseNetWorkerRetrofit(String hostUrl, Class<S> serviceClass) {
        // Retrofit rejects a hostUrl that does not end in "/"; service paths resolve against it.
        service = new Retrofit.Builder()
                .baseUrl(hostUrl)
                .client(LkhOkHttpClient.getInstance().getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
