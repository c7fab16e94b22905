package cn.dravotia.almondWallet.http.okhttputils.request;

import cn.dravotia.almondWallet.http.httpapi.HttpRequestParams;
import cn.dravotia.almondWallet.http.okhttputils.OkHttpManager;
import cn.dravotia.almondWallet.http.okhttputils.cache.CacheMode;
import cn.dravotia.almondWallet.http.okhttputils.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request being built: url, tag, cache mode, text params (one value per key, starting with the
 * client's common params) and file params. execute sends it through OkHttp.
 */
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, List<File>> fileParams = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
        params.putAll(OkHttpManager.getCommonParams());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** A null value removes the key. */
    public R params(String key, String value, boolean... isReplace) {
        if (value == null) params.remove(key);
        else params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, File file) {
        params.remove(key);
        fileParams.put(key, new ArrayList<>(Collections.singletonList(file)));
        return (R) this;
    }

    /** Adds the bean's non-null fields (its class and direct superclass) as params; File fields as files. */
    public R params(Object bean, boolean... isReplace) {
        HttpRequestParams.converRequestBeanToParams(this, bean);
        List<Field> fields = new ArrayList<>(Arrays.asList(bean.getClass().getDeclaredFields()));
        if (bean.getClass().getSuperclass() != null) {
            fields.addAll(Arrays.asList(bean.getClass().getSuperclass().getDeclaredFields()));
        }
        try {
            for (Field field : fields) {
                if (field.getType() != File.class) continue;
                field.setAccessible(true);
                Object file = field.get(bean);
                if (file != null) params(field.getName(), (File) file);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return (R) this;
    }

    protected abstract Request generateRequest();

    /** Sends the request; the callback's main-thread methods run through OkHttpManager's delivery. */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        OkHttpManager.getOkHttpClient().newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e, call, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IllegalStateException("服务器错误 " + response.code());
                    }
                    deliver(callback, callback.convertSuccess(response), null, call, response);
                } catch (Exception e) {
                    deliver(callback, null, e, call, response);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(final AbsCallback<T> callback, final T t, final Exception e,
                                    final Call call, final Response response) {
        OkHttpManager.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (e == null) callback.onSuccess(t, call, response);
                else callback.onError(call, response, e);
                callback.onAfter(t, e);
            }
        });
    }
}
