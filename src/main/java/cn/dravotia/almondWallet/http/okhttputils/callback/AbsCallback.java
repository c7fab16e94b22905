package cn.dravotia.almondWallet.http.okhttputils.callback;

import cn.dravotia.almondWallet.http.okhttputils.convert.Converter;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of a request. convertSuccess runs on the network thread; every other method runs on
 * the main thread: onBefore before the request is sent, then onSuccess or onError, then onAfter.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no answer arrived. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** t is null after an error, e is null after a success. */
    public void onAfter(T t, Exception e) {
    }

    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
