/*
 * Uploads images to Alibaba Cloud OSS one file at a time and reports the outcome to an
 * UploadListener. setDatas (list form) and setByteDatas reset the shared state, bump the batch
 * counter and start only the first upload. Each success callback advances the shared index
 * `number` and starts the next item; when `number` reaches the list size, the callback fires
 * onUploadSuccess. Each task captures the batch it belongs to, so in the list-based paths a
 * callback from an earlier set does not touch the listener or the index once a new set has
 * started. Object keys are recorded in SharedPreferences before each upload and blanked on
 * failure, and cancleTasks cancels any unfinished task of the current set.
 */
package cn.dravotia.almondWallet.utils;

import android.content.Context;
import android.graphics.Picture;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.config.UrlConfig;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PictureUpload {

    String TAG = PictureUpload.class.getName();

    /**
     * Index of the item being uploaded in the active list, which also equals the number of items
     * already finished; it is what onUploadFailure receives.
     */
    int number = 0;

    /**
     * Incremented at the start of every new upload set. Being volatile means a callback running on
     * another thread reads the latest value when comparing it with its captured batch.
     */
    volatile int batch = 0;

    //OSS
    OSS  oss;

    /**
     * Replaced on every setDatas/setByteDatas call, so only the most recent caller is notified.
     */
    UploadListener  uploadListener;

    //阿里访问key
    OSSStsTokenCredentialProvider credetialProvider;

    //上传并成功的文件列表
    Map<String, Object> success = new HashMap<>();
    //上传并失败的文件列
    List<String> failure = new ArrayList<>();
    //阿里任务组
    List<OSSAsyncTask>  ossAsyncTasks = new ArrayList<>();
    /**
     * Lists the completion callbacks index with `number` to pick the next item. objectkeys must
     * stay parallel to picFilesBytes.
     */
    private List<String> filePaths;
    private List<byte[]> picFilesBytes;
    List<String>  objectkeys;

    /**
     * Single shared instance created lazily by getInstance.
     */
    private static PictureUpload pictureUpload;

    /**
     * Overwritten by every getInstance call and used as the SharedPreferences context for all
     * later uploads.
     */
    private static Context mContext;


    /**
     * Creates the shared instance on first use only; every call, including later ones, replaces
     * the stored context with the caller's.
     */
    public static PictureUpload getInstance(Context context){
        mContext = context;
        if (pictureUpload == null) {
            pictureUpload = new PictureUpload();
        }
        return pictureUpload;
    }

    /**
     * Read once when the instance is created, so the user name that builds object keys is the one
     * present at that moment. A null bean or empty user name makes both entry points report -1.
     */
    private ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();


    /**
     * 构造器
     */
    public PictureUpload() {
        //阿里key
        credetialProvider = new OSSStsTokenCredentialProvider(AppConfig.accessKeyId, AppConfig.accessKeySecret,
                AppConfig.securityToken);
        //OSS配置
        ClientConfiguration conf = new ClientConfiguration();
        // 20 s connect and read timeouts, up to 9 requests in flight and 3 retries on error.
        conf.setConnectionTimeout(20*1000);//连接超时
        conf.setSocketTimeout(20*1000);//读写超时
        conf.setMaxConcurrentRequest(9);//最大并发请求数
        conf.setMaxErrorRetry(3);//出错重试次数
        //初始化OSS
        oss = new OSSClient(MainApplication.getInstance().getApplicationContext(), UrlConfig.endpoint, credetialProvider, conf);
        oss.updateCredentialProvider(credetialProvider);
    }




    /**
     * 上传操作，通过监听回调得到成功上传的文件
     */
    public void setDatas(List<String> paths, UploadListener listener) {
        //上传监听器
        uploadListener = listener;
        //清除上次请求任务
        ossAsyncTasks.clear();
        //初始化数量
        batch++;
        // batch is bumped before the reset, so a callback still running from the previous set sees
        // a different batch and stops instead of advancing this set.
        number = 0;
        //清空成功的map
        success.clear();
        //清空失败的列表
        failure.clear();
        //初始化数据
        filePaths = new ArrayList<>();
        // Holds the caller's own list; later callbacks read from this same object, so the caller
        // should not modify it during an upload.
        filePaths = paths;
        //进行任务
        if (reactNativeReqBean==null||reactNativeReqBean.getData()==null||StringUtils.isEmpty(reactNativeReqBean.getData().getUserName())){
            // -1 marks a missing user rather than a file position. When the user is present, an
            // empty list makes paths.get(0) throw.
            uploadListener.onUploadFailure(-1);
        } else {
            // Only the first file is started here; the rest are chained one by one from onSuccess.
            upLoadPic(paths.get(number));
        }
    }

    /**
     * Same chaining as setDatas, but the caller supplies the object keys and the success/failure
     * collections are left untouched.
     */
    public void setByteDatas(List<byte[]> bytes,List<String> objectKeys,UploadListener listener) {
        //上传监听器
        uploadListener = listener;
        //清除上次请求任务
        ossAsyncTasks.clear();
        //初始化数量
        batch++;
        number = 0;
        //初始化数据
        objectkeys = objectKeys;
        //文件字节数组
        picFilesBytes = bytes;
        //进行任务
        if (reactNativeReqBean==null||reactNativeReqBean.getData()==null||StringUtils.isEmpty(reactNativeReqBean.getData().getUserName())){
            uploadListener.onUploadFailure(-1);
        } else if (objectKeys==null||objectKeys.size()==0){
            // A null or empty key list is reported as -1. If the keys are present but bytes is
            // empty, bytes.get(0) throws.
            uploadListener.onUploadFailure(-1);
        } else {
            upLoadPicByte(bytes.get(number),objectKeys.get(number));
        }
    }


    /**
     * Builds the key as userName/<DateUtil.getFormatterMMdd()>/<random UUID>.<extension>, e.g.
     * user "alice" and "/x/a.png" give "alice/<MMdd text>/<uuid>.png".
     */
    public void upLoadPic(String filepath){
        File file = new File(filepath);
        //生成上传路径
        String objectKey = reactNativeReqBean.getData().getUserName()+"/" +DateUtil.getFormatterMMdd() + "/" + UUID.randomUUID().toString()+"."+FileUtil.getExtensionName(filepath);
        final int taskBatch = batch;
        // Maps the local file's base name (without extension) to its remote key before the upload
        // finishes. The failure callback blanks the entry.
        SharedPreferencesUtils.setParam(mContext,FileUtil.getFileNameNoEx(file.getName()),objectKey);
        LogUtil.e(TAG,objectKey);
        PutObjectRequest put = new PutObjectRequest(AppConfig.bucketname, objectKey, file.getPath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
            }
        });
        OSSAsyncTask<PutObjectResult>   task  = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                LogUtil.e(TAG,"onSuccess"+"线程是:"+Thread.currentThread().getName());
                // Ignores the result if a newer set has started since this task was created.
                if (taskBatch != batch) return;
                number++;
                // With 3 paths, the third success makes number 3, which equals the size, so
                // onUploadSuccess fires once.
                if (number < filePaths.size()){
                    upLoadPic(filePaths.get(number));
                }else if (number==filePaths.size()){
                    uploadListener.onUploadSuccess();
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                LogUtil.e(TAG,"onFailure"+"线程是:"+Thread.currentThread().getName());
                //失败了
                if (taskBatch == batch) uploadListener.onUploadFailure(number);
                // Runs even for a stale batch, so the preference entry of a failed file is always
                // blanked.
                SharedPreferencesUtils.setParam(mContext,FileUtil.getFileNameNoEx(file.getName()),"");
            }
        });
        // Kept so cancleTasks can reach this upload; the list is cleared when a new set starts.
        ossAsyncTasks.add(task);
    }


    /**
     * Same flow as upLoadPic, but the key always ends in ".jpg", its callbacks do not log, and it
     * continues the chain through upLoadPic.
     */
    public void upLoadFile(String filepath){
        File file = new File(filepath);
        //生成上传路径
        String objectKey = reactNativeReqBean.getData().getUserName()+"/" + DateUtil.getFormatterMMdd() + "/" + UUID.randomUUID().toString()+".jpg";
        final int taskBatch = batch;
        SharedPreferencesUtils.setParam(mContext,FileUtil.getFileNameNoEx(file.getName()),objectKey);
        LogUtil.e(TAG,objectKey);
        PutObjectRequest put = new PutObjectRequest(AppConfig.bucketname, objectKey, file.getPath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
            }
        });
        OSSAsyncTask<PutObjectResult>   task  = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                if (taskBatch != batch) return;
                number++;
                if (number < filePaths.size()){
                    upLoadPic(filePaths.get(number));
                }else if (number==filePaths.size()){
                    uploadListener.onUploadSuccess();
                }
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                //失败了
                if (taskBatch == batch) uploadListener.onUploadFailure(number);
                SharedPreferencesUtils.setParam(mContext,FileUtil.getFileNameNoEx(file.getName()),"");
            }
        });
        ossAsyncTasks.add(task);
    }


    public void upLoadPicByte(byte[] uploadData,String objectKey) {
        // The preference key here is the item's index as text ("0", "1", ...) rather than a file
        // name.
        SharedPreferencesUtils.setParam(mContext,number+"",objectKey);
        LogUtil.e(TAG,"number: "+objectKey);
        final int taskBatch = batch;
        //上传的地址文件
        PutObjectRequest put = new PutObjectRequest(AppConfig.bucketname, objectKey, uploadData);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
            }
        });
        //回调处理
        OSSAsyncTask<PutObjectResult>   task  = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                if (taskBatch != batch) return;
                // Exceptions from advancing are reported as a failure at the new index. For
                // example, with 2 byte arrays and 1 key, after the first success number becomes 1,
                // objectkeys.get(1) throws, and onUploadFailure(1) is called.
                try {
                    number++;
                    if (number < picFilesBytes.size()){
                        upLoadPicByte(picFilesBytes.get(number),objectkeys.get(number));
                    }else if (number==picFilesBytes.size()){
                        uploadListener.onUploadSuccess();
                    }
                }catch (Exception e){
                    //失败了
                    uploadListener.onUploadFailure(number);
                }
            }
            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                //失败了
                if (taskBatch != batch) return;
                uploadListener.onUploadFailure(number);
                SharedPreferencesUtils.setParam(mContext,number+"","");
            }
        });
        ossAsyncTasks.add(task);
    }


    /**
     * 上传操作，通过监听回调得到成功上传的文件
     *
     * @param paths 文件本地路径
     */
    @Deprecated
    public void setDatas(Map<String, Picture> paths, UploadListener listener) {
        //上传监听器
        uploadListener = listener;
        //初始化数量
        number = 1;
        //清空成功的map
        success.clear();
        //清空失败的列表
        failure.clear();
        // Starts every upload at once instead of chaining. Each result increments `number`,
        // successes map the path to its Picture and failures collect the path; this path has no
        // batch check.
        Iterator<String> iterator = paths.keySet().iterator();
        while (iterator.hasNext()) {
            String path = iterator.next();
            final Picture picture = paths.get(path);
            final File file = new File(path);
            //生成上传路径
            String objectKey = reactNativeReqBean.getData().getUserName()+"/" + DateUtil.getFormatterMMdd() + "/" + UUID.randomUUID().toString()+".jpg";
            PutObjectRequest put = new PutObjectRequest(AppConfig.bucketname, objectKey, file.getPath());
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                }
            });
            OSSAsyncTask<PutObjectResult>   task  = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    number++;
                    formAliPath(putObjectRequest);
                    // Keyed by the local path this upload was started for.
                    success.put(path, picture);
                    if (number == paths.size()) {
                    }
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                    number++;
                    //失败了
                    failure.add(path);
                    if (number == paths.size()) {
                    }
                }
            });
            ossAsyncTasks.add(task);
        }
    }

    /*
        * 生成远程访问的地址
        *
        * */
    private String formAliPath(PutObjectRequest putObjectRequest) {
        return "http://" + putObjectRequest.getBucketName() + "."+ UrlConfig.endpoint + "/" + putObjectRequest.getObjectKey();
    }

    /**
     * Only tasks of the current set are held, and already completed ones are skipped.
     */
    public void cancleTasks() {
        //这种会立即终止上传
        for (OSSAsyncTask task : ossAsyncTasks) {
            if (!task.isCompleted()) {
                task.cancel();
            }
        }
    }

    /**
     * onUploadFailure receives the zero-based position of the failed item, or -1 when the user or
     * keys precondition fails.
     */
    public interface UploadListener {
        void onUploadSuccess();
        void onUploadFailure(int index);
    }
}
