package cn.dravotia.almondWallet.http.okhttputils.convert;

import okhttp3.Response;

/**
 * Turns a successful OkHttp response into the caller's typed result; may throw.
 */
public interface Converter<T> {

    /**
     * 该方法用于正常的返回
     *
     * @param response 返回对象
     * @return 泛型
     * @throws Exception 异常
     */
    T convertSuccess(Response response) throws Exception;
}
