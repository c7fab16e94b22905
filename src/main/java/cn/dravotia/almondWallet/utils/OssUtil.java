/*
 * Fetches temporary object-storage credentials from the app's backend for an image or string
 * bucket, stores them in static AppConfig and UrlConfig fields, then notifies an OssListener.
 * getKeyAndSecret sends the bucket code through HttpApi. A response missing the key id, key
 * secret, security token or bucket name opens a dialog: retry repeats the whole request, and the
 * other button reports OssError. Network errors also report OssError and show a toast.
 */
package cn.dravotia.almondWallet.utils;

import android.content.Context;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.request.GetYunKeySecretReqBean;
import cn.dravotia.almondWallet.bean.response.GetYunKeySecretResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 阿里云助手
 */

public class OssUtil {
    String TAG = OssUtil.class.getSimpleName();
    /**
     * Used both for the HTTP call and its JsonCallback and for the retry dialog.
     */
    private Context mContext;


    public OssUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Asynchronous: each attempt ends in OssSuccess, OssError or the retry dialog, and every retry
     * starts a fresh request with the same arguments and listener.
     */
    public void getKeyAndSecret(final OssBucket ossBucket, final OssListener lis) {

        GetYunKeySecretReqBean getYunKeySecretReqBean = new GetYunKeySecretReqBean();
        // IMAGE is the default, so only the string constant actually changes the code sent.
        String bucketCode = IConstants.IMAGE;
        switch (ossBucket) {
            case image:
                bucketCode = IConstants.IMAGE;
                break;
            case string:
                bucketCode = IConstants.STRING;
                break;
        }
        getYunKeySecretReqBean.setBucketCode(bucketCode);
        HttpApi.getYunKeySecret(mContext, getYunKeySecretReqBean, new JsonCallback<GetYunKeySecretResBean>(mContext) {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }

            @Override
            public void onSuccess(GetYunKeySecretResBean bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                // All four values must be non-empty; the endpoint is optional and is checked
                // separately below.
                if (bean == null || bean.getData() == null || StringUtils.isEmpty(bean.getData().getAccessKeyId())
                        || StringUtils.isEmpty(bean.getData().getAccessKeySecret()) || StringUtils.isEmpty(bean.getData().getSecurityToken())
                        || StringUtils.isEmpty(bean.getData().getBucketName())) {
                    DialogUtil.showDialog(mContext, "", "数据初始化失败,是否重新获取?", "重试", "返回", new OnDialogButtonListener() {
                        @Override
                        public void onLeftButton() {
                            // The retry calls this method again, with no limit on how many times
                            // the user can retry.
                            getKeyAndSecret(ossBucket, lis);
                        }

                        @Override
                        public void onRightButton() {
                            lis.OssError();
                        }
                    });
                    return;
                }
                // These static writes overwrite credentials from any earlier call, whichever
                // bucket it was for.
                AppConfig.accessKeyId = bean.getData().getAccessKeyId();
                AppConfig.accessKeySecret = bean.getData().getAccessKeySecret();
                AppConfig.securityToken = bean.getData().getSecurityToken();
                AppConfig.bucketname = bean.getData().getBucketName();
                String entpoint = bean.getData().getEndPoint();
                // An empty or missing endpoint leaves the current UrlConfig.endpoint unchanged.
                if (!StringUtils.isEmpty(entpoint)) {
                    UrlConfig.endpoint = entpoint;
                }
                // The listener runs after every field is written, so it can read the new values.
                lis.OssSuccess();
                LogUtil.e(TAG, "accessKeyId:　" + AppConfig.accessKeyId + ", bucketname:　" + AppConfig.bucketname);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // OssError is reported before the toast is shown.
                lis.OssError();
                ToastUtil.showLong(R.string.net_work_error);
            }

        });
    }

    /**
     * Callers must implement both callbacks, since exactly one is called for each finished attempt
     * that does not retry.
     */
    public static abstract class OssListener {
        public abstract void OssSuccess();

        public abstract void OssError();
    }

    public interface IConstants {
        /**
         * 图片上传bucketCode
         */
        String IMAGE = "image";
        /**
         * 字符串上传bucketCode
         */
        String STRING = "string";
    }

    /**
     * Only used to choose the bucket code sent in the request.
     */
    public enum OssBucket {
        string, image
    }
}
