/*
 * Collects photos of both sides of an ID card and moves the user on to an information-check
 * screen. In onCreate it fetches storage keys through getOssKey so that pd is ready. In initView
 * it reads reactNativeReqBean and requests a scan license on a worker thread, which sets isInitOk.
 * Each side is captured by IDCardScanActivity and saved to filepath_F or filepath_B in
 * onActivityResult, and the confirm button is enabled once both sides exist. On confirm, type 4
 * uploads both files through GetUserIDCardData. Any other type runs OCR on the front and then the
 * back, filling cardIdReqBean, and StartNewActivity then uploads listpath before opening
 * CashCheckInformationActivity.
 */
package cn.dravotia.almondWallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.CashCardIdReqBean;
import cn.dravotia.almondWallet.bean.request.GetFaceidIdCardReqBean;
import cn.dravotia.almondWallet.bean.request.GetIdCardInfoReqBean;
import cn.dravotia.almondWallet.bean.request.GetYunKeySecretReqBean;
import cn.dravotia.almondWallet.bean.response.FaceidIdCardResBean;
import cn.dravotia.almondWallet.bean.response.GetIdCardInfoResBean;
import cn.dravotia.almondWallet.bean.response.GetYunKeySecretResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.http.httpapi.HttpApi;
import cn.dravotia.almondWallet.http.httpapi.callback.JsonCallback;
import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.BitmapUtil;
import cn.dravotia.almondWallet.utils.CrashlyticsUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.FileUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.OssUtil;
import cn.dravotia.almondWallet.utils.PictureUpload;
import cn.dravotia.almondWallet.utils.QuickClickUtils;
import cn.dravotia.almondWallet.utils.SDCardUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.UnderLineLinearLayout;
import cn.dravotia.almondWallet.widget.idcard.IDCardScanActivity;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 实名认证身份证拍照
 */
public class CashRealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.layout_tab)
    FrameLayout layoutTab;
    @BindView(R.id.iv_back_icon)
    ImageView ivBackIcon;
    @BindView(R.id.iv_postive_icon)
    ImageView ivPostiveIcon;
    @BindView(R.id.tv_positive_card_text)
    TextView tvPositiveCardText;
    @BindView(R.id.layout_positive_id_card)
    LinearLayout mLayoutPositiveIdCard;
    @BindView(R.id.tv_back_card_text)
    TextView tvBackCardText;
    @BindView(R.id.layout_back_id_card)
    LinearLayout mLayoutBackIdCard;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.mUnderLineLinearLayout)
    UnderLineLinearLayout mUnderLineLinearLayout;
    /**
     * Set in onActivityResult only after the front image file exists on disk; together with
     * takeBackPhoto it decides when confirm is enabled and listpath is filled.
     */
    private Boolean takePositivePhoto = false;
    private Boolean takeBackPhoto = false;
    /**
     * Passed to getOssKey from onCreate, so the first key fetch only prepares pd and does not go
     * on into StartNewActivity.
     */
    private boolean isfirst=true;
    /**
     * Written only by authState after the license check; onClick refuses to start recognition or
     * upload while it is false.
     */
    private boolean isInitOk=false;
    /**
     * Filled in onActivityResult with the front path then the back path once both photos exist;
     * StartNewActivity rejects it with fewer than two entries.
     */
    List<String> listpath = new ArrayList<>();
    /**
     * Public static paths reused for every capture, so retaking a side overwrites the previous
     * file at the same location.
     */
    public static String filepath_F = FileUtil.IMAGE_PATH + "/idcard/filenameA.jpg";
    public static String filepath_B = FileUtil.IMAGE_PATH + "/idcard/filenameB.jpg";
    /**
     * Sent with every OCR request in getFrontIDCardinfo; if it or API_SECRET is empty, that method
     * stops and offers re-initialisation instead.
     */
    private String API_KEY = "YOUR_API_KEY";
    private String API_SECRET = "YOUR_API_SECRET";
    /**
     * Accumulates the OCR result across two calls: name, number, address and nation come from the
     * front, and validity comes from the back; it is then passed on as a Serializable extra.
     */
    CashCardIdReqBean cardIdReqBean = new CashCardIdReqBean();//实名认证客户端
    /**
     * Reset to false by the dialog button handlers shown below; it is not read in this class.
     */
    private boolean isShowing = false;
    private OssUtil ossUtil;
    /**
     * Holds the upload worker created in StartNewActivity; the finally block there clears it, so
     * each call builds a new thread.
     */
    private Thread mthread;
    /**
     * Taken from MainApplication in initView; its type selects the toolbar title, the confirm path
     * (4 goes to GetUserIDCardData) and the next screen.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * Stays null until a storage-key fetch succeeds; StartNewActivity checks it and offers to
     * fetch the keys again when it is missing.
     */
    PictureUpload pd = null;

    /**
     * Request code shared by both scan buttons; the side extra returned by the scanner tells
     * onActivityResult which side came back.
     */
    private static final int INTO_IDCARDSCAN_PAGE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname);
        ossUtil=new OssUtil(mContext);
        // Starts the key fetch as soon as the screen is created, so that the upload helper is
        // usually ready by the time both photos are taken.
        getOssKey(isfirst);

    }
    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(getString(R.string.real_name_title));
        mCommonToolbar.setCenterTitleColor(R.color.common_text_color);
        mCommonToolbar.getCenterTextView().setTextSize(18);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
        mLayoutPositiveIdCard.setOnClickListener(this);
        mLayoutBackIdCard.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // Disabled until onActivityResult has saved both sides; the GetUserIDCardData response
        // handler also enables it again.
        mBtnConfirm.setEnabled(false);
        addItem();
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean != null) {
            // Only type 4 changes the title; its block falls into default, which just breaks, so
            // no other type is affected.
            switch (reactNativeReqBean.getType()) {
                case 4: {
                    mCommonToolbar.setCenterTitle("配偶证件");
                }
                default:
                    break;
            }
            // 联网获取身份证扫描授权
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Manager manager = new Manager(mContext);
                    IDCardQualityLicenseManager idcardLicenseManager = new IDCardQualityLicenseManager(mContext);
                    manager.registerLicenseManager(idcardLicenseManager);
                    String uuid = "13213214321424";
                    manager.takeLicenseFromNetwork(uuid);
                    manager.getContext(uuid);
                    long expTime = idcardLicenseManager.checkCachedLicense();
                    if (expTime>0){
                        // Routed through UIAuthState because authState may show a toast and must
                        // run on the UI thread.
                        UIAuthState(true);
                    } else {
                        UIAuthState(false);
                    }
                }
            }).start();
        } else {
            // On this branch no license thread is started, so isInitOk stays false and every
            // confirm tap shows the authorisation-failure toast.
            CrashlyticsUtil.sendCrashNoFinish(this,"reactNativeReqBean为null");
        }
    }

    /**
     * Posts the license result from the worker thread onto the UI thread.
     */
    private void UIAuthState(boolean issuccess){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authState(issuccess);
            }
        });
    }
    /**
     * Records whether the scan license was obtained; on failure it also tells the user, and a
     * later confirm tap repeats the same message.
     */
    private void authState(boolean issuccess){
        if(issuccess){
            isInitOk=true;
        } else {
            ToastUtil.showLong("联网授权失败！请检查网络或找服务商");
            isInitOk=false;
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm://下一步
                // Debounce check, so repeated taps within the utility's default interval start no
                // second recognition or upload.
                if (!QuickClickUtils.isFastClick()) {//防止抖动
                    if (isInitOk){
                        showProDialog();
                        // Type 4 sends both images to the server for recognition; every other
                        // type, including a null bean, starts local OCR with the front image,
                        // which continues to the back.
                        if (reactNativeReqBean != null && reactNativeReqBean.getType() == 4) GetUserIDCardData(); else getFrontIDCardinfo(filepath_F);
                    } else {
                        ToastUtil.showLong("联网授权失败！请检查网络或找服务商");
                    }
                }
                break;
            case R.id.layout_positive_id_card://正面获取身份证
                if (!QuickClickUtils.isFastClick(1000)) {//防止抖动
                    Intent mainIntent = new Intent(mContext, IDCardScanActivity.class);
                    // Side 0 requests the front of the card and side 1 the back; the scanner
                    // echoes this value back in its result intent.
                    mainIntent.putExtra("side", 0);
                    mainIntent.putExtra("isvertical",false);
                    startActivityForResult(mainIntent, INTO_IDCARDSCAN_PAGE);
                }
                break;
            case R.id.layout_back_id_card://反面获取身份证
                if (!QuickClickUtils.isFastClick(1000)) {//防止抖动
                    Intent mainIntent = new Intent(mContext, IDCardScanActivity.class);
                    mainIntent.putExtra("side", 1);
                    mainIntent.putExtra("isvertical",false);
                    startActivityForResult(mainIntent, INTO_IDCARDSCAN_PAGE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * OCR识别身份证图片，正面识别成功后继续识别反面
     *
     * @param filepath 图片路径
     */
    private void getFrontIDCardinfo(String filepath) {
        // Fails fast when the image was never saved, for example when no SD card was available in
        // onActivityResult, and closes the progress dialog opened by onClick.
        if (StringUtils.isEmpty(filepath) || (!new File(filepath).exists())) {
            dismissProDialog();
            DialogUtil.showDialog(mContext, "", "图片不清晰失败,请重新拍照", "重新拍照", "", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    isShowing = false;
                }
            });
            return;
        }
        if (StringUtils.isEmpty(API_KEY) || StringUtils.isEmpty(API_SECRET)) {
            dismissProDialog();
            // The left button re-fetches storage keys with getOssKey(false), whose success handler
            // goes straight into StartNewActivity rather than back into OCR.
            DialogUtil.showDialog(mContext, "", "数据异常,点击确定重新进行初始化", "好的", "考虑一下", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    isShowing = false;
                    getOssKey(false);
                }

                @Override
                public void onRightButton() {
                    super.onRightButton();
                }
            });
            return;

        }
        GetFaceidIdCardReqBean getFaceidIdCardReqBean = new GetFaceidIdCardReqBean();
        getFaceidIdCardReqBean.setApi_key(API_KEY);
        getFaceidIdCardReqBean.setApi_secret(API_SECRET);
        getFaceidIdCardReqBean.setImage(new File(filepath));
        getFaceidIdCardReqBean.setLegality("1");
        // Two-step chain: a successful front result stores its fields and calls this method again
        // with filepath_B, and a successful back result stores the validity and calls
        // StartNewActivity. A network error stops the chain with a toast.
        HttpApi.getFrontFaceidOcr(mContext, getFaceidIdCardReqBean, new JsonCallback<FaceidIdCardResBean>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                showProDialog();
            }

            @Override
            public void onSuccess(FaceidIdCardResBean bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                if (bean != null) {
                    // Legality arrives as a JSON string, and only its "ID Photo" score is used.
                    // For example, 0.95 passes and the side is processed, while 0.5 shows the
                    // retake dialog and nothing is stored.
                    double legality_tx = JSON.parseObject(bean.getLegality()).getDoubleValue("ID Photo");
                    if (legality_tx < 0.8) {
                        DialogUtil.showDialog(mContext, "", "图片不清晰或者不是真实身份证", "重新拍照", "", new OnDialogButtonListener() {
                            @Override
                            public void onLeftButton() {
                                isShowing = false;
                                dismissProDialog();
                            }
                        });
                    } else {
                        // The side is taken from the server response, not from the path that was
                        // sent, so the chain advances according to what the OCR service
                        // recognised.
                        if (bean.getSide().equals("front")) {
                            cardIdReqBean.setAddress(bean.getAddress());
                            cardIdReqBean.setCardId(bean.getId_card_number());
                            cardIdReqBean.setName(bean.getName());
                            cardIdReqBean.setNation(bean.getRace());
                            getFrontIDCardinfo(filepath_B);
                        } else if (bean.getSide().equals("back")) {
                            String idCardValid_date = bean.getValid_date();
                            cardIdReqBean.setIdCardValidity(idCardValid_date);
                            LogUtil.e(TAG,cardIdReqBean.toString());
                            StartNewActivity();
                        }
                    }
                } else {
                    dismissProDialog();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtil.showLong("网络异常");
                dismissProDialog();
            }
        });
    }

    //读取云密钥 刷新密钥
    private void getKeyAndSecret() {
        // Requests credentials for the image bucket and, on success, stores all four values in
        // static AppConfig fields before obtaining the PictureUpload instance that relies on them.
        GetYunKeySecretReqBean getYunKeySecretReqBean=new GetYunKeySecretReqBean();
        getYunKeySecretReqBean.setBucketCode("image");
        HttpApi.getYunKeySecret(mContext, getYunKeySecretReqBean, new JsonCallback<GetYunKeySecretResBean>(mContext) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
            }
            @Override
            public void onSuccess(GetYunKeySecretResBean bean, Call call, Response response) {
                super.onSuccess(bean, call, response);
                // All four credential values must be present and non-empty; if any is missing, the
                // user can retry this same request or leave the screen.
                if (bean != null && bean.getData()!=null && !StringUtils.isEmpty(bean.getData().getAccessKeyId()) && !StringUtils.isEmpty(bean.getData().getAccessKeySecret()) && !StringUtils.isEmpty(bean.getData().getSecurityToken()) && !StringUtils.isEmpty(bean.getData().getBucketName())) {
                    AppConfig.accessKeyId = bean.getData().getAccessKeyId();
                    AppConfig.accessKeySecret = bean.getData().getAccessKeySecret();
                    AppConfig.securityToken = bean.getData().getSecurityToken();
                    AppConfig.bucketname = bean.getData().getBucketName();
                    pd = PictureUpload.getInstance(mContext);
                    LogUtil.e(TAG, "accessKeyId:　" + AppConfig.accessKeyId + ", bucketname:　" + AppConfig.bucketname);
                } else {
                    DialogUtil.showDialog(mContext, "", "数据初始化失败,是否重新获取?", "重试", "返回", new OnDialogButtonListener() {
                        @Override
                        public void onLeftButton() {
                            getKeyAndSecret();
                        }

                        @Override
                        public void onRightButton() {
                            finish();
                        }
                    });
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network errors only show a toast, so pd keeps whatever value it had before.
                ToastUtil.showLong(R.string.net_work_error);
            }
        });
    }

    /**
     * Uploads the two saved photos and opens CashCheckInformationActivity with cardIdReqBean when
     * the upload succeeds. It is also the retry target of several dialogs and of getOssKey(false),
     * so it re-checks its preconditions on every call.
     */
    private void StartNewActivity() {
        // listpath holds two entries only after both sides have been captured, so this guards
        // against being reached before both photos exist.
        if (listpath == null || listpath.size()< 2) {
            dismissProDialog();
            DialogUtil.showDialog(mContext, "", "照片不清晰或者照片不可用,请重新拍照", "知道了", "", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    return;
                }
            });
            return;
        }
        // pd is set only by a successful key fetch; the left button here fetches the keys and then
        // re-enters this method through getOssKey(false).
        if (pd == null) {
            dismissProDialog();
            DialogUtil.showDialog(mContext, "", "数据失效,是否重新获取?", "好,获取", "取消", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    getOssKey(false);
                }

                @Override
                public void onRightButton() {
                    finish();
                }
            });
            return;
        }
        try {
            mthread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The worker thread gets its own Looper so that code run by pd.setDatas on
                    // this thread can use one; Looper.loop then keeps the thread processing
                    // messages.
                    Looper.prepare();
                    pd.setDatas(listpath, new PictureUpload.UploadListener() {
                        @Override
                        public void onUploadSuccess() {
                            dismissProDialog();
                            Intent userInfoIntent = new Intent();
                            userInfoIntent.setClass(mContext, CashCheckInformationActivity.class);
                            Bundle userInfoBundle = new Bundle();
                            userInfoBundle.putSerializable(CashCheckInformationActivity.intentKey, cardIdReqBean);
                            userInfoIntent.putExtras(userInfoBundle);
                            startActivity(userInfoIntent);
                        }

                        @Override
                        public void onUploadFailure(int point) {
                            dismissProDialog();
                            // A point of -1 is treated as a user-information failure that closes
                            // the screen, while any other value offers a retry that calls
                            // StartNewActivity again.
                            if (-1 == point) {
                                DialogUtil.showDialog(mContext, "", "用户信息获取失败,请重试", "知道了", "", new OnDialogButtonListener() {
                                    @Override
                                    public void onLeftButton() {
                                        finish();
                                    }
                                });
                            } else {
                                DialogUtil.showDialog(mContext, "", "证件上传失败,请重试", "重试", "取消", new OnDialogButtonListener() {
                                    @Override
                                    public void onLeftButton() {
                                        StartNewActivity();
                                    }

                                    @Override
                                    public void onRightButton() {
                                        return;
                                    }
                                });
                            }
                        }
                    });
                    Looper.loop();
                }
            });
            mthread.start();
        } catch (Exception e) {
            dismissProDialog();
            DialogUtil.showDialog(mContext, "", "证件上传失败,请重试", "重试", "取消", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    StartNewActivity();
                }

                @Override
                public void onRightButton() {
                    return;
                }
            });
        } finally {
            // Runs right after start(), or after a failed start, and clears the field so the next
            // call creates a fresh thread.
            if (mthread != null) {
                mthread.interrupt();
            }
            mthread = null;
        }
    }

    /**
     * Fetches storage keys and builds pd. With misfirst true (from onCreate) it stops there; with
     * false (from the retry dialogs) it continues into StartNewActivity. An error only closes the
     * progress dialog.
     */
    private void getOssKey(boolean misfirst){
        showProDialog();
        ossUtil.getKeyAndSecret(OssUtil.OssBucket.image, new OssUtil.OssListener() {
            @Override
            public void OssSuccess() {
                dismissProDialog();
                pd = PictureUpload.getInstance(mContext);
                if(!misfirst) {
                    StartNewActivity();
                }
            }

            @Override
            public void OssError() {
                dismissProDialog();
            }
        });
    }
    /**
     * Reached only from confirm with type 4. It sends both image files plus the user id and token
     * from reactNativeReqBean in one request, and the server's recognition result is forwarded to
     * CheckMateInformationActivity.
     */
    private void GetUserIDCardData() {//上传身份证照片并获取证件信息
        List<File> mFiles = new ArrayList<>();
        // The back image is added first, so filenameA receives the name of filepath_B
        // ("filenameB.jpg") and filenameB receives the name of filepath_F ("filenameA.jpg").
        mFiles.add(new File(filepath_B));
        mFiles.add(new File(filepath_F));
        GetIdCardInfoReqBean entity = new GetIdCardInfoReqBean();
        // Without data there is no user id or token, so the problem is only reported and no
        // request is sent; the progress dialog opened by onClick is not dismissed on this path.
        if (reactNativeReqBean.getData() == null) {
            CrashlyticsUtil.sendCrashNoFinish(this, reactNativeReqBean.toString());
            return;
        } else {
            entity.setUserId(reactNativeReqBean.getData().getUserId());
            entity.setToken(reactNativeReqBean.getData().getToken());
            entity.setFilenameA(mFiles.get(0).getName());
            entity.setFilenameB(mFiles.get(1).getName());
            // Type 4 maps to request type "1" and anything else to "0". Since onClick calls this
            // only for type 4, that call sends "1".
            switch (reactNativeReqBean.getType()) {
                //证件上传识别
                case 4: {
                    entity.setType("1");
                }
                break;
                default: {
                    entity.setType("0");
                }
                break;
            }
            HttpApi.getAIdCardInfoAPI(mContext, mFiles, entity, new JsonCallback<ResponseBean<GetIdCardInfoResBean>>(mContext) {
                @Override
                public void onBefore(BaseRequest request) {
                    super.onBefore(request);
                    showProDialog();
                }

                @Override
                public void onSuccess(ResponseBean<GetIdCardInfoResBean> bean, Call call, Response response) {
                    super.onSuccess(bean, call, response);
                    try {
                        if (bean != null && bean.getData()!=null) {
                            Intent goCheckUserIdCardIntent = new Intent();
                            if (bean.issuccess()) {
                                GetIdCardInfoResBean entity = bean.getData();

                                if (entity != null) {
                                    // Types 1 to 3 open CashCheckInformationActivity with
                                    // cardIdReqBean. Type 4 opens CheckMateInformationActivity
                                    // with the server result, and any other type shows a parameter
                                    // error.
                                    switch (reactNativeReqBean.getType()) {
                                        case 1:
                                        case 2:
                                        case 3:
                                        {
                                            goCheckUserIdCardIntent.setClass(mContext, CashCheckInformationActivity.class);
                                            goCheckUserIdCardIntent.putExtra(CashCheckInformationActivity.intentKey, cardIdReqBean);
                                            startActivity(goCheckUserIdCardIntent);
                                        }
                                        break;

                                        case 4:
                                        {
                                            goCheckUserIdCardIntent.setClass(mContext, CheckMateInformationActivity.class);
                                            goCheckUserIdCardIntent.putExtra(CheckMateInformationActivity.intentKey, entity);
                                            startActivity(goCheckUserIdCardIntent);
                                        }
                                        break;

                                        default:
                                            ToastUtil.showLong(R.string.common_error_params);
                                            break;
                                    }
                                } else {
                                    ToastUtil.showLong(R.string.net_work_error);
                                }
                            } else {
                                ToastUtil.showLong(bean.getMsg());
                            }
                        } else {
                            ToastUtil.showLong(R.string.net_work_error);
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG,e.toString());
                    } finally {
                        // Runs whatever the outcome of onSuccess, so the button is usable again
                        // and the progress dialog closes even if building the intent throws.
                        mBtnConfirm.setEnabled(true);
                        dismissProDialog();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    dismissProDialog();
                }
            });
        }
    }
    /**
     * 拍照返回一张图片
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner that return RESULT_OK are processed. A cancelled scan
        // leaves the earlier photo and flags unchanged.
        if (requestCode == INTO_IDCARDSCAN_PAGE && resultCode==Activity.RESULT_OK) {
            int i = data.getIntExtra("side", 0);
            if (i==0) {
                byte[] idcardImgData = data.getByteArrayExtra("idcardImg");
                // The image is saved only when an SD card is available. The flag is set only if
                // the file really exists afterwards, so a failed save keeps the button disabled.
                if (idcardImgData.length > 0) {//正面照
                    Bitmap bitmap = BitmapFactory.decodeByteArray(idcardImgData, 0, idcardImgData.length);
                    if (SDCardUtil.isSDCardEnable()) {
                        File file_f = new File(filepath_F);
                        FileUtil.createFile(file_f);
                        BitmapUtil.saveBitmap(bitmap, file_f);
                        if (file_f.exists()) {
                            // The captured bitmap replaces the placeholder background, and the
                            // hint icon and text are hidden, to show that this side is done.
                            mLayoutPositiveIdCard.setBackground(new BitmapDrawable(bitmap));
                            setViewsVisible(View.INVISIBLE, ivPostiveIcon, tvPositiveCardText);
                            takePositivePhoto = true;
                        }
                    }
                }
            } else {
                byte[] idcardImgData = data.getByteArrayExtra("idcardImg");
                Bitmap bitmap = BitmapFactory.decodeByteArray(idcardImgData, 0, idcardImgData.length);
                if (SDCardUtil.isSDCardEnable()) {//文件路径
                    File file_b = new File(filepath_B);
                    FileUtil.createFile(file_b);
                    BitmapUtil.saveBitmap(bitmap, file_b);
                    if (file_b.exists()) {
                        mLayoutBackIdCard.setBackground(new BitmapDrawable(bitmap));
                        setViewsVisible(View.INVISIBLE, ivBackIcon, tvBackCardText);
                        takeBackPhoto = true;
                    }

                }
            }
        }
        // Evaluated after every result, including a cancel. listpath is cleared before it is
        // refilled, so retaking a side never leaves more than the front and back paths in that
        // order.
        if (takePositivePhoto && takeBackPhoto) {
            mBtnConfirm.setEnabled(true);
            listpath.clear();
            listpath.add(filepath_F);
            listpath.add(filepath_B);
        }
    }

    /**
     * add  验证方式
     */
    private void addItem() {
        // Rebuilds the two-step progress indicator ("身份扫描" then "核对信息") from scratch, so calling
        // it again does not duplicate the items.
        mUnderLineLinearLayout.removeAllViews();
        mUnderLineLinearLayout.setOnlyDrawCircle(false);
        View v = LayoutInflater.from(this).inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);
        ((TextView) v.findViewById(R.id.tv_msg)).setText("身份扫描");
        mUnderLineLinearLayout.addView(v);
        v = LayoutInflater.from(this).inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);
        ((TextView) v.findViewById(R.id.tv_msg)).setText("核对信息");
        mUnderLineLinearLayout.addView(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen directly, and auto-repeated key events fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
