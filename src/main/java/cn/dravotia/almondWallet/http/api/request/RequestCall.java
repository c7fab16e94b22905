package cn.dravotia.almondWallet.http.api.request;

import cn.dravotia.almondWallet.http.api.LkhOkHttpClient;
import cn.dravotia.almondWallet.http.api.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute sends it; parseNetworkResponse runs on the network thread, onResponse
 * and onError on the main thread.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final LkhOkHttpClient client = LkhOkHttpClient.getInstance();
        client.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Network failures, timeouts included, reach onError on the main thread too.
                client.getDelivery().execute(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // Non-2xx codes go to onError, so onResponse sees only parsed successful
                    // bodies.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final T t = callback.parseNetworkResponse(response);
                    // An exception thrown by onResponse is not caught here; it surfaces on the
                    // main thread.
                    client.getDelivery().execute(() -> callback.onResponse(t));
                } catch (final Exception e) {
                    client.getDelivery().execute(() -> callback.onError(call, e));
                } finally {
                    // Closed after parsing whatever the outcome, which releases the connection.
                    response.close();
                }
            }
        });
    }
}
