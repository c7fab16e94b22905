package cn.dravotia.almondWallet.http.api.builder;

import cn.dravotia.almondWallet.http.api.request.RequestCall;

import okhttp3.Headers;

/**
 * Collects the url and headers of a request; build() makes the call.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected final Headers.Builder headers = new Headers.Builder();

    public T url(String url) {
        this.url = url;
        // Unchecked cast: a subclass must declare itself as T, as GetBuilder does.
        return (T) this;
    }

    public T addHeader(String key, String val) {
        // add appends, so a repeated name sends the header twice.
        headers.add(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
