/*
 * Runs a camera-based face liveness check and then submits its result. Each preview frame goes to
 * the Detector. The Detector calls back onFrameDetected for posture, occlusion and quality
 * prompts, and onDetectionSuccess or onDetectionFailed for each action step. The first usable
 * frame triggers handleStart, which begins the step sequence held in IDetection.mDetectionSteps.
 * After the last step, the detector's two images are uploaded on a worker thread through
 * PictureUpload, and then the delta and stored image values are posted to the server. Setup needs
 * the ReactNative request bean and non-empty AppConfig credentials, and most failure paths end in
 * handleResult or a dialog that finishes the activity.
 */
package cn.dravotia.almondWallet.ui;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.MegliveDeltaReqBean;
import cn.dravotia.almondWallet.bean.response.MegliveDeltaResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.callback.ScreenListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.activity.auth.newauth.NewCashRealNameAuthenticationActivity;
import cn.dravotia.almondWallet.utils.DateUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.PictureUpload;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.customview.CircleProgressBar;
import cn.dravotia.almondWallet.widget.customview.FaceMask;
import cn.dravotia.almondWallet.widget.liveface.ConUtil;
import cn.dravotia.almondWallet.widget.liveface.ICamera;
import cn.dravotia.almondWallet.widget.liveface.IDetection;
import cn.dravotia.almondWallet.widget.liveface.IMediaPlayer;
import cn.dravotia.almondWallet.widget.liveface.Screen;
import cn.dravotia.almondWallet.widget.liveface.SensorUtil;

import com.megvii.livenessdetection.DetectionConfig;
import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.Detector.DetectionFailedType;
import com.megvii.livenessdetection.Detector.DetectionType;
import com.megvii.livenessdetection.FaceQualityManager;
import com.megvii.livenessdetection.FaceQualityManager.FaceQualityErrorType;
import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.bean.FaceInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as camera preview callback, detector listener and texture listener at once, so the camera,
 * the detector and the preview surface all call back into this one instance; the fields below hold
 * the state shared across those callbacks.
 */
public class LivenessActivity extends BaseActivity implements Camera.PreviewCallback, Detector.DetectionListener, TextureView.SurfaceTextureListener {
    @BindView(R.id.liveness_layout_promptText)
    TextView promptText;
    @BindView(R.id.liveness_layout_facemask)
    FaceMask mFaceMask;
    @BindView(R.id.liveness_layout_textureview)
    TextureView camerapreview;
    @BindView(R.id.liveness_layout_rootRel)
    RelativeLayout rootView;
    @BindView(R.id.liveness_layout_bottom_tips_head)
    LinearLayout headViewLinear;
    @BindView(R.id.detection_step_timeoutRel)
    RelativeLayout timeOutRel;
    @BindView(R.id.detection_step_timeout_garden)
    TextView timeOutText;
    @BindView(R.id.detection_step_timeout_progressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;

    /**
     * Result payload written by handleResult; handleStart replaces it with a fresh object for each
     * session, and handleResult creates one if none exists yet.
     */
    private JSONObject jsonObject;
    private ICamera mICamera;
    /**
     * Guards handleStart so the step sequence starts once per resume; onResume clears it and the
     * first error-free frame sets it.
     */
    private boolean isHandleStart;
    private Detector mDetector;
    private FaceQualityManager mFaceQualityManager;
    private SensorUtil sensorUtil = null;
    /**
     * Worker thread that prepares and uploads the images in getLivenessData.
     */
    private Thread mthread;
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * Delta string taken from the detector's FaceIDDataStruct, set in onDetectionSuccess and again
     * on the upload thread; CommitMegliveDelta refuses to submit while it is empty.
     */
    private String mdelta;
    PictureUpload pd; //旷世上传大图
    /**
     * Parallel lists of upload paths and image bytes, where index i of one matches index i of the
     * other; they are kept so getLivenessData(false) can resend the same images under the same
     * keys, and onPause clears them.
     */
    private List<String> objectKeys;
    private List<byte[]> listPicFilesBytes;


    /**
     * Background looper that in this class only runs animationInit; it is started in init and quit
     * in onDestroy.
     */
    private HandlerThread mHandlerThread = new HandlerThread("videoEncoder");
    private Handler mHandler;
    /**
     * Created in init during onCreate, so it posts to the main thread; detector callbacks and the
     * upload thread use it for view work, and stopView removes everything pending on it.
     */
    private Handler mainHandler;
    private IMediaPlayer mIMediaPlayer;
    private IDetection mIDetection;
    private ScreenListener listener;

    /**
     * Posted to the background handler only after initData passes its checks; it prepares the step
     * animations and fetches the PictureUpload instance ahead of the upload step.
     */
    private Runnable animationInit = new Runnable() {
        @Override
        public void run() {
            if (mIDetection != null)
                mIDetection.animationInit();
            pd = PictureUpload.getInstance(mContext);
        }
    };

    /**
     * Posted by handleStart: resets the detector session to the first step, then shows that step's
     * prompt with a timeout argument of 10.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            initDetecteSession();

            if (mIDetection != null && mIDetection.mDetectionSteps != null)
                changeType(mIDetection.mDetectionSteps.get(0), 10);
        }
    };

    /**
     * Posted once every image has uploaded; shows the progress bar and sends the delta to the
     * server.
     */
    private Runnable mCommitDataRunnable = new Runnable() {
        @Override
        public void run() {
            llProgress.setVisibility(View.VISIBLE);
            CommitMegliveDelta();
        }
    };

    /**
     * Posted when an upload fails part-way; the left button retries with isrest false so the
     * stored keys and bytes are resent, and the right button closes the screen.
     */
    private Runnable mCommitDataFailtureRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtil.showDialog(mContext, "", "图片上传失败,是否重新上传?", "重新上传", "重新检测", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    getLivenessData(false);
                }

                @Override
                public void onRightButton() {
                    finish();
                }
            });
        }
    };
    /**
     * Counts frames since the last prompt change; prompt text only changes once this exceeds 10
     * and is then reset. Example: after a reset to 0, the 11th counted frame with an issue updates
     * the text.
     */
    private int mFailFrame = 0;
    /**
     * Index of the current action in mIDetection.mDetectionSteps; reaching the list size means
     * every step has passed.
     */
    private int mCurStep = 0;
    /**
     * True while the TextureView surface exists; doPreview starts the camera preview only when it
     * is set.
     */
    private boolean mHasSurface = false;

    /**
     * init must run before initData, because initData posts animationInit to mHandler, which init
     * creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liveness_layout);
        init();
        initData();
        initScreenListener();
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
    }


    /**
     * Starts the background handler thread, creates the sound, step-display and camera helpers,
     * and registers for surface events; the tips header is then shown and the progress bar is
     * hidden until an upload begins.
     */
    private void init() {
        sensorUtil = new SensorUtil(this);
        Screen.initialize(this);

        mainHandler = new Handler();
        // getLooper returns null for a thread that is not alive, so the thread is started before
        // the handler is built on it.
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        mIMediaPlayer = new IMediaPlayer(this);
        mIDetection = new IDetection(this, rootView);
        mICamera = new ICamera();
        camerapreview.setSurfaceTextureListener(this);

        headViewLinear.setVisibility(View.VISIBLE);
        llProgress.setVisibility(View.INVISIBLE);

        mIDetection.viewsInit();
    }

    /**
     * Builds the detector and checks three preconditions: a request bean with data, a successful
     * model load, and non-empty securityToken, accessKeyId and accessKeySecret. Only when all
     * three hold is animationInit posted; otherwise a dialog finishes the screen.
     */
    private void initData() {
        DetectionConfig config = new DetectionConfig.Builder()
                .build();
        mDetector = new Detector(this, config);

        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();

        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            boolean initSuccess = false;
            try {
                // An exception while loading the model ends setup at once, while a false return is
                // reported below together with the credential check.
                initSuccess = mDetector.init(LivenessActivity.this, ConUtil.readModel(LivenessActivity.this), "");
            } catch (Exception e1) {
                showOnlyMsgDialog("数据初始化失败,请返回重试");
                return;
            }
            boolean isGetKeyOk = false;

            if (!StringUtils.isEmpty(AppConfig.securityToken) && !StringUtils.isEmpty(AppConfig.accessKeyId) && !StringUtils.isEmpty(AppConfig.accessKeySecret)) {
                isGetKeyOk = true;
            }

            if (initSuccess && isGetKeyOk) {
                mHandler.post(animationInit);
            } else {
                showOnlyMsgDialog(getString(R.string.common_error_checkinit));
            }

        } else
            showOnlyMsgDialog("初始化失败,请返回重试");

    }

    /**
     * Hides the progress bar and shows a one-button dialog whose button finishes the activity;
     * nothing is shown once the activity is finishing, and any exception is swallowed.
     */
    private void showOnlyMsgDialog(String msg) {
        try {
            llProgress.setVisibility(View.INVISIBLE);
            if (mContext != null && !mContext.isFinishing()) {
                DialogUtil.showDialog(mContext, "", msg, "知道了", "", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                        LivenessActivity.this.finish();
                    }
                });
            }
        } catch (Exception e) {
        }

    }

    /**
     * Opens camera 1 when a front camera exists and camera 0 otherwise, then sizes the preview and
     * face mask to the camera helper's layout params. A fresh FaceQualityManager with both
     * thresholds at 0.5 is created on each resume, and mCurShowIndex -1 resets the step display. A
     * null camera or an exception shows a dialog that ends the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Lets handleStart run again after the user returns to this screen.
        isHandleStart = false;
        int cameraID = 1;
        try {
            if (!ICamera.hasFrontFacingCamera())
                cameraID = 0;
            Camera mCamera = mICamera.openCamera(this, cameraID);
            if (mCamera != null) {
                CameraInfo cameraInfo = new CameraInfo();
                android.hardware.Camera.getCameraInfo(cameraID, cameraInfo);

                mFaceMask.setFrontal(cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT);
                RelativeLayout.LayoutParams layout_params = mICamera.getLayoutParam();
                camerapreview.setLayoutParams(layout_params);
                mFaceMask.setLayoutParams(layout_params);

                mFaceQualityManager = new FaceQualityManager(0.5F, 0.5F);
                mIDetection.mCurShowIndex = -1;
            } else {
                showOnlyMsgDialog(getString(R.string.common_error_opencamera));
            }
        } catch (Exception e) {
            showOnlyMsgDialog(getString(R.string.common_error_opencamera_exception));
        }
    }

    /**
     * Runs once per resume. It slides the tips header out and the first animation view in, shows
     * the timeout ring when the slide-out ends, and posts mTimeoutRunnable to start the first
     * detection step.
     */
    private void handleStart() {
        if (!isHandleStart) {
            isHandleStart = true;

            Animation animationIN = AnimationUtils.loadAnimation(this, R.anim.liveness_rightin);
            final Animation animationOut = AnimationUtils.loadAnimation(this, R.anim.liveness_leftout);

            headViewLinear.startAnimation(animationOut);
            mIDetection.mAnimViews[0].setVisibility(View.VISIBLE);
            mIDetection.mAnimViews[0].startAnimation(animationIN);
            animationOut.setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    timeOutRel.setVisibility(View.VISIBLE);
                }
            });

            mainHandler.post(mTimeoutRunnable);
            jsonObject = new JSONObject();
        }
    }

    /**
     * Does nothing while no camera is open; otherwise it rebuilds the step list, rewinds mCurStep
     * and the detector, and points the detector at the first step.
     */
    private void initDetecteSession() {
        if (mICamera.mCamera != null) {
            mIDetection.detectionTypeInit();
            mCurStep = 0;
            mDetector.reset();
            mDetector.changeDetectionType(mIDetection.mDetectionSteps.get(0));
        }
    }

    /**
     * Passes each raw preview frame to the detector with its size and a rotation angle. Example:
     * if getCameraAngle returns 90, the angle is 270 on camera 1 and 90 on camera 0.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            Size previewsize = camera.getParameters().getPreviewSize();

            int angle = 360 - mICamera.getCameraAngle(LivenessActivity.this);
            if (mICamera.cameraId == 0)
                angle -= 180;
            mDetector.doDetection(data, previewsize.width, previewsize.height, angle);
        } catch (Exception e) {
            ToastUtil.showLong("相机预览失败");
        }
    }

    /**
     * Advances mCurStep after each passed action. When mCurStep equals the step count, it reads
     * the delta, starts the upload, and stops the camera, sound and pending posts; otherwise it
     * shows the next step's prompt. The return value tells the detector what to check next.
     * Example: with three steps, the third success makes mCurStep 3 and DONE is returned.
     */
    @Override
    public DetectionType onDetectionSuccess(DetectionFrame validFrame) {
        mIMediaPlayer.reset();
        mCurStep++;
        if (mFaceMask != null)
            mFaceMask.setFaceInfo(null);
        if (mCurStep == mIDetection.mDetectionSteps.size()) {
            try {
                mdelta = mDetector.getFaceIDDataStruct().delta;
                LogUtil.e(TAG, "mdelta值 : " + mdelta);
            } catch (Exception e) {
                handleResult(R.string.liveness_detection_failed);
            }
            getLivenessData(true);
            stopView();
        } else
            changeType(mIDetection.mDetectionSteps.get(mCurStep), 10);

        return mCurStep >= mIDetection.mDetectionSteps.size() ? DetectionType.DONE
                : mIDetection.mDetectionSteps.get(mCurStep);
    }

    /**
     * Uploads the two liveness images on a new thread. With isrest true, or with no stored keys or
     * bytes, it needs image_best and image_env in the detector's image map and pairs each with a
     * fresh path; otherwise the stored lists are resent unchanged. Upload failure at point 0 or
     * -1, or with fewer than two images, ends with a failure result; any other failure point shows
     * the retry dialog.
     */
    private void getLivenessData(final boolean isrest) {
        llProgress.setVisibility(View.VISIBLE);

        try {
            mthread = new Thread(new Runnable() {
                WeakReference<LivenessActivity> mThreadActivityRef;

                @Override
                public void run() {
                    if (mDetector == null) {
                        handleResult(R.string.liveness_detection_failed);
                    } else {
                        // sdk返回的数据对象
                        FaceIDDataStruct idDataStruct = mDetector.getFaceIDDataStruct();
                        if (idDataStruct == null) {
                            handleResult(R.string.liveness_detection_failed);
                        } else {
                            mdelta = idDataStruct.delta;


                            Map<String, byte[]> images = idDataStruct.images;
                            // Reuses the stored lists when present and stores newly made ones
                            // otherwise, so a later retry sees the same entries.
                            final List<String> keys = objectKeys != null ? objectKeys : new ArrayList<String>();
                            final List<byte[]> picBytes = listPicFilesBytes != null ? listPicFilesBytes : new ArrayList<byte[]>();
                            objectKeys = keys;
                            listPicFilesBytes = picBytes;

                            if (isrest || keys.size() == 0 || picBytes.size() == 0) {
                                if (images == null || images.size() == 0) {
                                    handleResult(R.string.liveness_detection_failed);
                                    return;
                                }
                                if (!images.containsKey("image_best")) {
                                    handleResult(R.string.liveness_detection_failed);
                                    return;
                                }
                                if (!images.containsKey("image_env")) {
                                    handleResult(R.string.liveness_detection_failed);
                                    return;
                                }

                                // Two separate calls produce two distinct random names, so the
                                // best image and the environment image get different keys.
                                String path1 = getUploadPicPath();
                                if (StringUtils.isEmpty(path1)) {
                                    handleResult(R.string.liveness_detection_failed);
                                    return;
                                }

                                String path2 = getUploadPicPath();
                                if (StringUtils.isEmpty(path2)) {
                                    handleResult(R.string.liveness_detection_failed);
                                    return;
                                }

                                // Each key and its bytes are appended together, best image first,
                                // keeping the two lists index-aligned.
                                keys.add(path1);
                                picBytes.add(images.get("image_best"));

                                keys.add(path2);
                                picBytes.add(images.get("image_env"));
                            }

                            // pd is otherwise only set by animationInit, so it is fetched here
                            // when still null.
                            if (pd == null)
                                pd = PictureUpload.getInstance(mContext);
                            pd.setByteDatas(picBytes, keys, new PictureUpload.UploadListener() {
                                @Override
                                public void onUploadSuccess() {
                                    // The commit step is posted through mainHandler so its view
                                    // changes and network call start on the main thread.
                                    mainHandler.post(mCommitDataRunnable);
                                }

                                @Override
                                public void onUploadFailure(int point) {
                                    if (point == 0 || point == -1 || picBytes.size() < 2) {
                                        handleResult(R.string.liveness_detection_failed);
                                    } else {
                                        mainHandler.post(mCommitDataFailtureRunnable);
                                    }
                                }
                            });
                        }

                    }
                }
            });
            mthread.start();
        } catch (Exception e) {
            LogUtil.e("活体认证：", e.getMessage());
            showOnlyMsgDialog("活体检测异常,请返回请重新开始");
        } finally {
            if (mthread != null)
                mthread.interrupt();
            mthread = null;
        }
    }

    // 上传路径: 用户名/日期/随机名.jpg
    private String getUploadPicPath() {
        // Dereferences reactNativeReqBean and its data without checks; detection only starts after
        // initData has found both present.
        String realPath = reactNativeReqBean.getData().getUserName() + "/" + DateUtil.getFormatterMMdd() + "/" + UUID.randomUUID().toString() + ".jpg";
        return realPath;
    }

    /**
     * Reads the two stored image values under keys "0" and "1" from shared preferences and checks
     * them and mdelta before posting the token, user id, delta, best image and panorama. Response
     * code "0" opens the real-name screen; any other code shows the server message and finishes on
     * confirm. A network error reports a failure result. A missing request bean also ends with a
     * failure result.
     */
    private void CommitMegliveDelta() {
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            String image_best = (String) SharedPreferencesUtils.getParam(mContext, "0", "");
            String panorama = (String) SharedPreferencesUtils.getParam(mContext, "1", "");

            if (StringUtils.isEmpty(image_best) || StringUtils.isEmpty(panorama)) {
                showOnlyMsgDialog("活体图片不存在,请重新检测");
            } else {

            if (StringUtils.isEmpty(mdelta)){
                showOnlyMsgDialog("活体校验信息不存在,请重新检测");
            }else {
            MegliveDeltaReqBean entity = new MegliveDeltaReqBean();
            entity.setToken(reactNativeReqBean.getData().getToken());
            entity.setUserId(reactNativeReqBean.getData().getUserId());
            entity.setDelta(mdelta);
            entity.setBestImage(image_best);
            entity.setPanorama(panorama);


                HttpApi.MegliveDeltaQC(mContext, entity, new JsonCallback<ResponseBean<MegliveDeltaResBean>>(mContext) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);

                    }

                    @Override
                    public void onSuccess(ResponseBean<MegliveDeltaResBean> bean, Call call, Response response) {
                        super.onSuccess(bean, call, response);

                        try {
                            llProgress.setVisibility(View.INVISIBLE);
                            if (bean != null && "0".equals(bean.getCode())) {
                                Intent intent = new Intent(LivenessActivity.this, NewCashRealNameAuthenticationActivity.class);
                                startActivity(intent);
                                // Also closes MsgPreFaceActivity through the application's
                                // activity tracking, so neither screen stays behind the new one.
                                MainApplication.getInstance().finishActivity(MsgPreFaceActivity.class);
                                LivenessActivity.this.finish();
                            } else {

                                DialogUtil.showDialog(mContext, "", bean.getMsg(), "知道了", "", new OnDialogButtonListener() {
                                    @Override
                                    public void onLeftButton() {
                                        try {
                                            LivenessActivity.this.finish();
                                        } catch (Exception e) {
                                            LogUtil.e(TAG, "提交信息失败，请重试");
                                        }
                                    }
                                });
                            }

                        } catch (Exception e) {
                            LogUtil.e(TAG, e.toString());
                            if (mContext != null) {
                                ToastUtil.showLong("活体检测失败,请重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        llProgress.setVisibility(View.INVISIBLE);
                        ToastUtil.showLong("活体检测失败,请重试");
                        handleResult(R.string.liveness_detection_failed);
                        LivenessActivity.this.finish();
                    }
                });
             }
            }

        } else {
            handleResult(R.string.liveness_detection_failed);
        }
    }

    /**
     * Offers either a fresh attempt, which reopens MsgPreFaceActivity and closes this screen, or a
     * resubmission of the same delta and stored images through CommitMegliveDelta.
     */
    private void upLoadMegLiveInfoErrorDialog() {
        DialogUtil.showDialog(mContext, "注意", getResources().getString(R.string.picinfo_upload_failure),
                "重新识别", "重新上传", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                        startActivity(new Intent(mContext, MsgPreFaceActivity.class));
                        finish();
                    }

                    @Override
                    public void onRightButton() {
                        CommitMegliveDelta();
                    }
                });
    }

    /**
     * Maps the detector's failure type to a message resource; any type not listed keeps the
     * generic failure text. The screen then ends through handleResult.
     */
    @Override
    public void onDetectionFailed(DetectionFailedType type) {
        int resourceID = R.string.liveness_detection_failed;
        switch (type) {
            case ACTIONBLEND:
                resourceID = R.string.liveness_detection_failed_action_blend;
                break;
            case NOTVIDEO:
                resourceID = R.string.liveness_detection_failed_not_video;
                break;
            case TIMEOUT:
                resourceID = R.string.liveness_detection_failed_timeout;
                break;
            default:
                break;
        }
        handleResult(resourceID);
    }

    /**
     * Called for each analysed frame. It updates the countdown, then checks occlusion and quality
     * and draws the face box, but only while the phone is held upright. When not upright, it asks
     * the user to hold the phone vertically. On one manufacturer's devices with a sensor Y reading
     * of exactly 0, it asks for motion permission instead.
     */
    @Override
    public void onFrameDetected(long timeout, DetectionFrame detectionFrame) {
        handleNotPass(timeout);
        try {
            if (sensorUtil == null)
                sensorUtil = new SensorUtil(this);
            if (sensorUtil.isVertical()) {
                faceOcclusion(detectionFrame);
                // process timeout handler
                handleNotPass(timeout);
                if (mFaceMask != null)
                    mFaceMask.setFaceInfo(detectionFrame);
            } else {
                // 检测华为手机权限
                if ((sensorUtil.Y == 0) && (android.os.Build.MANUFACTURER
                        .equals("HUAWEI"))) {
                    if (promptText != null)
                        promptText.setText(R.string.meglive_getpermission_motion);
                } else {
                    if (promptText != null)
                        promptText.setText(R.string.meglive_phone_vertical);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Occlusion is checked before overall quality: eyes first, then mouth, each counted as covered
     * above 0.5. A covered frame returns early with at most a throttled prompt, so handleStart
     * cannot fire on it. Only an uncovered face, or a frame without face info, reaches the quality
     * manager.
     */
    private void faceOcclusion(DetectionFrame detectionFrame) {
        // 遮挡
        mFailFrame++;
        if (detectionFrame != null) {
            FaceInfo faceInfo = detectionFrame.getFaceInfo();
            if (faceInfo != null) {
                if (faceInfo.eyeLeftOcclusion > 0.5 || faceInfo.eyeRightOcclusion > 0.5) {
                    if (mFailFrame > 10) {
                        mFailFrame = 0;
                        if (promptText != null)
                            promptText.setText(R.string.meglive_keep_eyes_open);
                    }
                    return;
                } else if (faceInfo.mouthOcclusion > 0.5) {
                    if (mFailFrame > 10) {
                        mFailFrame = 0;
                        if (promptText != null)
                            promptText.setText(R.string.meglive_keep_mouth_open);
                    }
                    return;
                } else {
                    //判断人脸是否过大
                    boolean faceTooLarge = faceInfo.faceTooLarge;
                    mIDetection.checkFaceTooLarge(faceTooLarge);
                }
            }
        }
        // feedFrame returns this frame's quality errors; an empty or null list means the face is
        // usable.
        faceInfoChecker(mFaceQualityManager.feedFrame(detectionFrame));
    }

    /**
     * @param errorTypeList 当前帧出现的错误类型
     */
    public void faceInfoChecker(List<FaceQualityErrorType> errorTypeList) {
        // A frame with no quality errors starts the sequence; handleStart ignores repeated calls.
        if ((errorTypeList == null) || (errorTypeList.size() == 0)) {
            handleStart();
        } else {
            // Only the first error is shown; FACE_NOT_FOUND, FACE_POS_DEVIATED and
            // FACE_NONINTEGRITY share one message, and any type not listed leaves the text empty.
            FaceQualityErrorType errorType = errorTypeList.get(0);
            String infoStr = "";

            if (errorType == FaceQualityErrorType.FACE_NOT_FOUND) {
                infoStr = getString(R.string.face_not_found);
            } else if (errorType == FaceQualityErrorType.FACE_POS_DEVIATED) {
                infoStr = getString(R.string.face_not_found);
            } else if (errorType == FaceQualityErrorType.FACE_NONINTEGRITY) {
                infoStr = getString(R.string.face_not_found);
            } else if (errorType == FaceQualityErrorType.FACE_TOO_DARK) {
                infoStr = getString(R.string.face_too_dark);
            } else if (errorType == FaceQualityErrorType.FACE_TOO_BRIGHT) {
                infoStr = getString(R.string.face_too_bright);
            } else if (errorType == FaceQualityErrorType.FACE_TOO_SMALL) {
                infoStr = getString(R.string.face_too_small);
            } else if (errorType == FaceQualityErrorType.FACE_TOO_LARGE) {
                infoStr = getString(R.string.face_too_large);
            } else if (errorType == FaceQualityErrorType.FACE_TOO_BLURRY) {
                infoStr = getString(R.string.face_too_blurry);
            } else if (errorType == FaceQualityErrorType.FACE_OUT_OF_RECT) {
                infoStr = getString(R.string.face_out_of_rect);
            }

            // Shares the mFailFrame throttle with faceOcclusion, so prompts from either source
            // change at most once per 11 counted frames.
            if (mFailFrame > 10) {
                mFailFrame = 0;
                if (promptText != null)
                    promptText.setText(infoStr);
            }
        }
    }

    /**
     * Stores the message text and resource id as a JSON string in the "result" extra, sets
     * RESULT_OK and finishes. RESULT_OK is used for failures too, so only the extra tells the
     * outcome.
     */
    private void handleResult(int resID) {
        String resultString = getResources().getString(resID);
        try {
            if (jsonObject == null)
                jsonObject = new JSONObject();
            jsonObject.put("result", resultString);
            jsonObject.put("resultcode", resID);

            Intent intent = new Intent();
            intent.putExtra("result", jsonObject.toString());
            setResult(RESULT_OK, intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Shows the prompt for a new step and clears the face box. On step 0 it plays that step's own
     * sound; on later steps it plays the well-done sound and passes the step to the player's
     * completion listener.
     */
    public void changeType(DetectionType detectiontype, long timeout) {
        if (mIDetection != null) {
            mIDetection.changeType(detectiontype, timeout);
        }
        if (mFaceMask != null)
            mFaceMask.setFaceInfo(null);

        if (mIMediaPlayer != null) {
            if (mCurStep == 0) {
                mIMediaPlayer.doPlay(mIMediaPlayer.getSoundRes(detectiontype));
            } else {
                mIMediaPlayer.doPlay(R.raw.meglive_well_done);
                mIMediaPlayer.setOnCompletionListener(detectiontype);
            }
        }
    }

    /**
     * 实时显示剩余时间
     *
     * @param remainTime
     */
    public void handleNotPass(final long remainTime) {
        // Posts the countdown update to the main thread, and posts nothing when remainTime is 0 or
        // less. Example: 7350 gives the text "7" and progress 73 through integer division.
        if (remainTime > 0) {
            try {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timeOutText != null)
                            timeOutText.setText((remainTime / 1000) + "");
                        if (mCircleProgressBar != null)
                            mCircleProgressBar.setProgress((int) (remainTime / 100));

                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Preview, listener registration and detection only start once a surface exists, because the
     * camera needs a texture to draw to; a failure there only shows a toast.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mHasSurface = true;
        try {
            doPreview();
            mDetector.setDetectionListener(LivenessActivity.this);
            mICamera.actionDetect(LivenessActivity.this);
        } catch (Exception e) {
            ToastUtil.showLong("相机启动异常,请稍后重试");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Clearing the flag keeps doPreview from starting a preview on a destroyed surface.
        mHasSurface = false;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    /**
     * Errors from starting the preview are ignored.
     */
    private void doPreview() {
        if (mHasSurface) {
            try {
                mICamera.startPreview(camerapreview.getSurfaceTexture());
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops the camera, sound and pending posts, and drops the stored keys and bytes, so an upload
     * after resuming collects fresh images.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            stopView();


            objectKeys = null;
            listPicFilesBytes = null;
        } catch (Exception e) {
        }
    }

    /**
     * Removing every pending callback on mainHandler also cancels a queued step start, commit or
     * retry dialog; the camera and sound player are closed as well.
     */
    private void stopView() {
        if (mainHandler != null)
            mainHandler.removeCallbacksAndMessages(null);
        if (mICamera != null) {
            mICamera.closeCamera();
        }
        if (mIMediaPlayer != null) {
            mIMediaPlayer.close();
        }
    }

    /**
     * Releases the screen listener, detector, step views and sensor, then stops the background
     * looper. From API 18 quitSafely lets messages already due run first, while quit drops all
     * pending ones.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (listener != null)
                listener.unregister();
            if (mDetector != null)
                mDetector.release();
            if (mIDetection != null)
                mIDetection.onDestroy();
            if (sensorUtil != null)
                sensorUtil.release();

            if (mHandlerThread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    mHandlerThread.quitSafely();
                } else {
                    mHandlerThread.quit();
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     * Back finishes without setting a result and returns false. Home reports the generic failure
     * through handleResult before the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            int resourceID = R.string.liveness_detection_failed;
            handleResult(resourceID);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turning the screen off counts as a failed check and ends the screen with that result;
     * screen-on and unlock events are only logged.
     */
    private void initScreenListener() {
        listener = new ScreenListener(this);
        listener.register(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                LogUtil.e(TAG, "开屏");
            }

            @Override
            public void onScreenOff() {
                LogUtil.e(TAG, "锁屏");
                handleResult(R.string.liveness_detection_failed);
            }

            @Override
            public void onUserPresent() {
                LogUtil.e(TAG, "开屏之后");
            }
        });
    }

}
