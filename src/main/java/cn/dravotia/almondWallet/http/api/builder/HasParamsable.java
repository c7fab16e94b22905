/*
 * Request builders accept parameters singly or by map, returning the builder.
 */
package cn.dravotia.almondWallet.http.api.builder;

import java.util.Map;

public interface HasParamsable
{

    OkHttpRequestBuilder addParams(String key, String val);

    OkHttpRequestBuilder params(Map<String, String> params);

}
