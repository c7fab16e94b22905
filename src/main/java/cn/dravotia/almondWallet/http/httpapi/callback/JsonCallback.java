/*
 * Parses an HTTP response body with fastjson into the callback's type argument T, and reacts to a
 * server code of "P100" by logging the user out and opening the login screen. convertSuccess reads
 * T from the concrete subclass and picks a parse path by its shape. Any failure in that method is
 * thrown as an IllegalStateException with a user-facing message. onError shows a network-error
 * toast, and onAfter may dismiss the progress dialog and redirect to login. The Context passed to
 * the constructor is shared by every step, and some paths cast it to BaseActivity or Activity.
 */
package cn.dravotia.almondWallet.http.httpapi.callback;

import android.app.Activity;
import android.content.Context;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SimpleResponseBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.okhttputils.callback.AbsCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    private String TAG = "JsonCallback";
    /**
     * Used for resources, toasts and the class-name checks, and Login casts it to Activity when
     * asked to finish it.
     */
    private Context mContext;

    public JsonCallback(Context context) {
        this.mContext = context;
    }


    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);

    }

    @Override
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        super.upProgress(currentSize, totalSize, progress, networkSpeed);
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        // string() consumes the body, so it is read once here and every branch reuses this string.
        String json = response.body().string();
        LogUtil.e("返回json数据：", json);
        // This works only when the runtime class directly extends JsonCallback with a concrete
        // type argument, as in new JsonCallback<ResponseBean<Foo>>(ctx){}, or the cast on the next
        // line throws ClassCastException.
        Type genType = getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Type type = params[0];
        // A bare ResponseBean with no type argument enters here but is not a ParameterizedType, so
        // it reaches the "no generic parameter" exception below.
        if (type instanceof ParameterizedType || (type == ResponseBean.class)) { // 有数据泛型
            if (type instanceof ParameterizedType) { // 一个含泛型的类，如：List<T>,Map<K,V>
                Type rawType = ((ParameterizedType) type).getRawType(); // 泛型的真实类型，如：List<T>的真实类型为List
                if (rawType == Void.class) {
                    SimpleResponseBean simpleResponseBean;
                    try {
                        simpleResponseBean = JSON.parseObject(json, type);
                        if (simpleResponseBean.getMsg() == null) {
                            simpleResponseBean.setMsg("服务器错误");
                        }
                    }catch (Exception e){
                        throw new IllegalStateException("数据解析错误");
                    }
                    try{
                        // A throw inside this try is caught just below and rethrown with the same
                        // message, so an expired login reaches the caller as an
                        // IllegalStateException carrying the server's msg, or the default msg set
                        // above.
                        if (simpleResponseBean.getCode().equals("P100")) { //登录过期

                            // Matches only when the context's class is exactly BaseActivity, not a
                            // subclass.
                            if (this.mContext.getClass().getName().equals("cn.dravotia.almondWallet.base.BaseActivity")) {
                                ((BaseActivity)mContext).dismissProDialog();
                            }
                            throw new IllegalStateException(simpleResponseBean.getMsg());
                        }
                    }catch (Exception e){
                        throw new IllegalStateException(e.getMessage());
                    }
                    return (T) simpleResponseBean.toSimpleResponseBean();
                }
                // For ResponseBean<X> the whole envelope goes to the caller, and a "P100" code
                // does not throw here but calls Login and still returns the parsed bean.
                if (rawType == ResponseBean.class) {
                    ResponseBean responseBean;
                    try{
                        responseBean = JSON.parseObject(json, type);
                        LogUtil.e("实体bean",responseBean.toString());
                        if (responseBean.getMsg() == null) {
                            responseBean.setMsg("服务器错误");
                        }
                    }catch (Exception e){
                        throw new IllegalStateException("数据解析错误");
                    }
                    try {
                        if (responseBean.getCode().equals("P100")) { //登录过期时跳转到登录
                            String name = (this.mContext.getClass().getName());
                            if (name.equals("cn.dravotia.almondWallet.base.BaseActivity")) {
                                ((BaseActivity)mContext).dismissProDialog();
                            }
                            // MainActivity stays open (Login(false)), and any other activity is
                            // finished after the login screen opens.
                            if (name.equals("cn.dravotia.almondWallet.activity.MainActivity")) {
                                Login(false);
                            } else {
                                Login(true);
                            }
                        }
                    }catch(Exception e){
                        throw new IllegalStateException(e.getMessage());
                    }
                    return (T) responseBean;
                }
                // Any other generic type, such as List<Foo>, is rejected: the response is closed
                // and the localized network-error string is thrown.
                response.close();
                throw new IllegalStateException(this.mContext.getResources().getString(R.string.net_work_error));
            } else {
                throw new IllegalStateException("没有填写泛型参数");
            }
        }
        // Non-generic types, such as a plain bean class, are parsed directly from the JSON.
        try{
            T data =JSON.parseObject(json, type);
            LogUtil.e("实体bean",data.toString());
           return data;
        }catch (Exception e){
            throw new IllegalStateException("数据解析错误");
        }
    }

    @Override
    public void onSuccess(T t, Call call, Response response) {

    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Shows the same localized network-error toast whatever the exception is.
        ToastUtil.showLong(this.mContext.getResources().getString(R.string.net_work_error));

    }

    @Override
    public void onAfter(T t, Exception e) {
        super.onAfter(t, e);
        String name = (this.mContext.getClass().getName());
        // Any exception in this block is swallowed by the empty catch, so onAfter itself does not
        // fail.
        try {
            if (name.equals("cn.dravotia.almondWallet.base.BaseActivity")) {
                LogUtil.e(TAG, e.toString());
                ((BaseActivity) mContext).dismissProDialog();
                if (name.equals("cn.dravotia.almondWallet.activity.MainActivity")) {
                    Login(false);
                } else {
                    Login(true);
                }
            }
        }catch(Exception e1){

        }
    }

    /**
     * 跳转到登录，是否结束Activity
     *
     * @param Y_OR_N 是否结束当前Activity
     */
    public void Login(boolean Y_OR_N) {
        // The steps run in order: clear the session through LogOut, open the login verify screen,
        // then finish the current activity when Y_OR_N is true, which requires mContext to be an
        // Activity.
        ToastUtil.showShort("登录已过期，请重新登录");
        MainApplication.getInstance().LogOut();
        LaunchOperate.openLoginVerifyActivity(this.mContext);

        if (Y_OR_N) {
            Activity activity = (Activity) this.mContext;
            activity.finish();
        }
    }
}
