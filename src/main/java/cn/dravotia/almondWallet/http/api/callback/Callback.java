package cn.dravotia.almondWallet.http.api.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of a RequestCall: parseNetworkResponse on the network thread, then onResponse or
 * onError on the main thread.
 */
public abstract class Callback<T> {

    /**
     * The response is closed once this returns, so read the body fully here.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
