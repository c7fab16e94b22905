/*
 * Guides the user through scanning both sides of an ID card, saves each scan to a fixed image
 * file, and then moves on to a confirmation screen. For spouse requests (type 4) both files go
 * straight to a server endpoint. All other types run OCR on the front and then the back, fill
 * cardIdReqBean, and upload the two images through PictureUpload. onCreate fetches OSS credentials
 * that build pd, initView runs a license check that sets isInitOk, the scan buttons open the
 * scanner, and onActivityResult stores the images and enables confirm once both sides exist.
 */
package cn.dravotia.almondWallet.activity.auth.newauth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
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
import cn.dravotia.almondWallet.ui.CashCheckInformationActivity;
import cn.dravotia.almondWallet.ui.CheckMateInformationActivity;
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
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSS;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewCashRealNameAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fixed output paths for the front and back scans; each new scan overwrites its file, and both
     * are later read by the OCR chain, the upload list and GetUserIDCardData.
     */
    public static String filepath_F = FileUtil.IMAGE_PATH + "/idcard/filenameA.jpg";
    public static String filepath_B = FileUtil.IMAGE_PATH + "/idcard/filenameB.jpg";
    public static String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image_best.jpg";
    public static String dirNamepath = "image_best.jpg";
    //身份证
    public static final int IDCARD_BACK = 1;
    public static final int IDCARD_POSITIVE = 2;
    @BindView(R.id.iv_back_icon)
    ImageView ivBackIcon;
    @BindView(R.id.layout_tab)
    FrameLayout layoutTab;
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
    private ReactNativeReqBean reactNativeReqBean;//RN请求参数
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.mUnderLineLinearLayout)
    UnderLineLinearLayout mUnderLineLinearLayout;
    /**
     * One request code serves both scan buttons; onActivityResult tells the sides apart by the
     * "side" extra returned in the result Intent.
     */
    private static final int INTO_IDCARDSCAN_PAGE = 100;


    /**
     * Boxed flags set to true only after the matching image file exists on disk; nothing shown
     * sets them back, so a later rescan of one side keeps both flags true.
     */
    private Boolean takePositivePhoto = false;
    private Boolean takeBackPhoto = false;
    private final String DIR_NAME = "oss";
    private final String FILE_NAME = "caifang.m4a";
    /**
     * Stays true in the shown code and is passed to getOssKey from onCreate, so the first
     * credential fetch never starts an upload on its own.
     */
    private boolean isfirst = true;
    /**
     * Written only by authState on the UI thread; the confirm button refuses to proceed until it
     * is true.
     */
    private boolean isInitOk = false;

    /*------------OSS无双的分割线----------*/
    private OssUtil ossUtil;
    private static String downloadObject = "sampleObject";

    private OSS oss;
    /*------------OSS无双的分割线----------*/

    List<String> listpath = new ArrayList();//路径
    /**
     * Sent with every OCR request; if either value is empty, getFrontIDCardinfo shows a
     * re-initialise dialog instead of calling the OCR endpoint.
     */
    private String API_KEY = "YOUR_API_KEY";
    private String API_SECRET = "YOUR_API_SECRET";
    /**
     * Built up across the two OCR responses: name, number, address and nation from the front,
     * validity from the back. It is then handed to the next screen.
     */
    CashCardIdReqBean cardIdReqBean = new CashCardIdReqBean();
    private boolean isShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname);
        // The utility must exist before getOssKey runs, because that method calls it immediately.
        ossUtil = new OssUtil(mContext);//初始化Oss工具
        getOssKey(isfirst);//获取OSS的key 和 token 及异常处理
    }

    /**
     * Requests image-bucket credentials through OssUtil; on success it builds the PictureUpload
     * instance that StartNewActivity checks for null. Both outcomes dismiss the progress dialog.
     */
    private void getOssKey(boolean misfirst) {
        ossUtil.getKeyAndSecret(OssUtil.OssBucket.image, new OssUtil.OssListener() {
            @Override
            public void OssSuccess() {
                dismissProDialog();
                pd = PictureUpload.getInstance(mContext);
                // A false flag marks a retry started from a dialog, so a successful fetch resumes
                // the flow by going straight to StartNewActivity.
                if (!misfirst) {
                    StartNewActivity();
                }
            }

            @Override
            public void OssError() {
                dismissProDialog();
            }
        });
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(getString(R.string.auth_info_page_title));
        mCommonToolbar.setCenterTitleColor(R.color.common_text_color);
        mCommonToolbar.getCenterTextView().setTextSize(18);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
        //绑定事件
        mLayoutPositiveIdCard.setOnClickListener(this);
        mLayoutBackIdCard.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        // Confirm stays disabled until onActivityResult has saved both card sides.
        mBtnConfirm.setEnabled(false);
        //加载自定义的进度条布局
        addItem();
        // The request bean comes from the application object; type 4 marks a spouse document and
        // only changes the title here. When it is null, the failure is reported without finishing,
        // the license check is skipped and isInitOk stays false.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean != null) {
            switch (reactNativeReqBean.getType()) {
                case 4:
                    mCommonToolbar.setCenterTitle("配偶证件");
                    break;
                default:
                    break;
            }
            //调用联网接口
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Manager manager = new Manager(mContext);
                    IDCardQualityLicenseManager idLicenseManager = new IDCardQualityLicenseManager(mContext);
                    manager.registerLicenseManager(idLicenseManager);
                    String uuid = "13213214321424";
                    manager.takeLicenseFromNetwork(uuid);
                    manager.getContext(uuid);
                    // A positive value is treated as a usable cached license; zero or a negative
                    // value counts as a failed authorization.
                    long cachedIdLicense = idLicenseManager.checkCachedLicense();
                    if (cachedIdLicense > 0) {
                        UIAuthState(true);
                    } else {
                        UIAuthState(false);
                    }
                }
            });
            thread.start();
        } else {
            CrashlyticsUtil.sendCrashNoFinish(this, "reactNativeReqBean为null");
        }
    }

    /**
     * Hops to the UI thread because authState shows a toast and writes isInitOk, and the license
     * thread cannot touch the UI.
     */
    private void UIAuthState(final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authState(isSuccess);
            }
        });
    }

    private void authState(boolean isSuccess) {
        if (isSuccess) {
            //联网成功
            isInitOk = true;
        } else {
            ToastUtil.showLong("联网授权失败！请检查网络或找服务商");
            isInitOk = false;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Passes the click to the analytics agent before the activity handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_confirm:
                // A missing license and a fast repeated click both end here with the same
                // authorization-failure toast.
                if (!isInitOk || QuickClickUtils.isFastClick()) {
                    ToastUtil.showLong("联网授权失败！请检查网络或找服务商");
                    return;
                }

                // Spouse requests send both files to the server; every other type starts the OCR
                // chain with the front image, which then chains to the back.
                if (reactNativeReqBean != null && reactNativeReqBean.getType() == 4) GetUserIDCardData(); else getFrontIDCardinfo(filepath_F);

                break;
            case R.id.layout_positive_id_card:
                //扫描身份证正面
                if (QuickClickUtils.isFastClick()) {
                    return;
                }
                Intent idcardscanintent = new Intent(mContext, IDCardScanActivity.class);
                // Side 0 asks the scanner for the front; the same value comes back in the result
                // extras.
                idcardscanintent.putExtra("side", 0);                  //检测身份证正面 0代表正面，1代表反面。
                idcardscanintent.putExtra("isvertical", false);         //检测身份证的横竖版面，true代表竖版，false代表横版。
                startActivityForResult(idcardscanintent, INTO_IDCARDSCAN_PAGE);
                break;
            case R.id.layout_back_id_card:
                //扫描身份证反面
                if (QuickClickUtils.isFastClick()) {
                    return;
                }
                Intent idcardscanintent2 = new Intent(mContext, IDCardScanActivity.class);
                // Side 1 requests the back; any side other than 0 is stored as the back in
                // onActivityResult.
                idcardscanintent2.putExtra("side", 1);                  //检测身份证反面 0代表正面，1代表反面。
                idcardscanintent2.putExtra("isvertical", false);         //检测身份证的横竖版面，true代表竖版，false代表横版。
                startActivityForResult(idcardscanintent2, INTO_IDCARDSCAN_PAGE);
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this handles both sides. It is called first with filepath_F and, after a
     * front OCR result passes, again with filepath_B; a back result ends the chain in
     * StartNewActivity. A blank path or missing file shows a retake dialog.
     */
    private void getFrontIDCardinfo(String filepath) {
        if (!StringUtils.isEmpty(filepath) && (new File(filepath).exists())) {

            // The left button fetches credentials again with the flag false, so a successful fetch
            // goes straight to StartNewActivity.
            if (StringUtils.isEmpty(API_KEY) || StringUtils.isEmpty(API_SECRET))
                DialogUtil.showDialog(mContext, "", "数据异常,点击确定重新进行初始化", "好的", "考虑一下", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                        isShowing = false;
                        dismissProDialog();
                        getOssKey(false);
                    }

                    @Override
                    public void onRightButton() {
                        super.onRightButton();
                    }
                });
            else {
                GetFaceidIdCardReqBean getFaceidIdCardReqBean = new GetFaceidIdCardReqBean();
                getFaceidIdCardReqBean.setApi_key(API_KEY);
                getFaceidIdCardReqBean.setApi_secret(API_SECRET);
                getFaceidIdCardReqBean.setImage(new File(filepath));
                // "1" asks the OCR service to include authenticity scores in the legality field.
                getFaceidIdCardReqBean.setLegality("1");                       //要求返回证件真实性检测结果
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
                            // legality arrives as a JSON string parsed with fastjson;
                            // getDoubleValue gives 0 for a missing key, so a missing "ID Photo"
                            // score fails the check below.
                            JSONObject jso = JSON.parseObject(bean.getLegality());
                            double Edited = jso.getDoubleValue("Edited");
                            double Photocopy = jso.getDoubleValue("Photocopy");
                            double ID_Photo = jso.getDoubleValue("ID Photo");
                            double Screen = jso.getDoubleValue("Screen");
                            double Temporary_ID_Photo = jso.getDoubleValue("Temporary ID Photo");
                            // Only the "ID Photo" score decides. For example, 0.75 shows the
                            // retake dialog and stops the chain, while 0.85 continues by side.
                            if (ID_Photo < 0.8) {
                                DialogUtil.showDialog(mContext, "", "图片不清晰或者不是真实身份证", "重新拍照", "", new OnDialogButtonListener() {
                                    @Override
                                    public void onLeftButton() {
                                        isShowing = false;
                                        dismissProDialog();
                                    }

                                });
                            } else {
                                // The side reported by the service, not the path that was sent,
                                // picks the branch. A front result stores the identity fields and
                                // recurses with the back image; a back result stores validity and
                                // starts the upload.
                                if (bean.getSide().equals("front")) {
                                    cardIdReqBean.setAddress(bean.getAddress());
                                    cardIdReqBean.setCardId(bean.getId_card_number());
                                    cardIdReqBean.setName(bean.getName());
                                    cardIdReqBean.setNation(bean.getRace());
                                    getFrontIDCardinfo(filepath_B);
                                } else if (bean.getSide().equals("back")) {
                                    String idCardValid_date = bean.getValid_date();
                                    cardIdReqBean.setIdCardValidity(idCardValid_date);
                                    LogUtil.e(TAG, cardIdReqBean.toString());
                                    StartNewActivity();
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Any network error stops the chain; the user must press confirm again to
                        // restart from the front image.
                        super.onError(call, response, e);
                        ToastUtil.showLong("网络异常");
                        dismissProDialog();
                    }
                });
            }

        } else
            DialogUtil.showDialog(mContext, "", "图片不清晰失败,请重新拍照", "重新拍照", "", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                    isShowing = false;
                    dismissProDialog();
                }
            });
    }

    /**
     * Fetches image-bucket credentials directly and accepts them only when the key id, secret,
     * token and bucket name are all non-empty. Valid values go into the static AppConfig fields
     * and then PictureUpload is built. Otherwise a dialog offers a retry, which calls this method
     * again, or closes the screen.
     */
    private void getKeyAndSecret() {
        GetYunKeySecretReqBean getYunKeySecretReqBean = new GetYunKeySecretReqBean();
        getYunKeySecretReqBean.setBucketCode("image");
        HttpApi.getYunKeySecret(mContext, getYunKeySecretReqBean,
                new JsonCallback<GetYunKeySecretResBean>(mContext) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onSuccess(GetYunKeySecretResBean bean, Call call,
                                          Response response) {
                        super.onSuccess(bean, call, response);
                        if (bean == null
                                || bean.getData() == null
                                || StringUtils.isEmpty(bean.getData().getAccessKeyId())
                                || StringUtils.isEmpty(bean.getData().getAccessKeySecret())
                                || StringUtils.isEmpty(bean.getData().getSecurityToken())
                                || StringUtils.isEmpty(bean.getData().getBucketName())) {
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
                            return;
                        } else {//合法数据
                            AppConfig.accessKeyId = bean.getData().getAccessKeyId(); //获取密钥
                            AppConfig.accessKeySecret = bean.getData().getAccessKeySecret();
                            AppConfig.securityToken = bean.getData().getSecurityToken();
                            AppConfig.bucketname = bean.getData().getBucketName();  //获取桶名
                            pd = PictureUpload.getInstance(mContext);
                            LogUtil.e(TAG, "accessKeyId:　" + AppConfig.accessKeyId + ", bucketname:　" + AppConfig.bucketname);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showLong(R.string.net_work_error);
                    }
                });
    }

    /**
     * Stays null until a credential fetch succeeds; StartNewActivity reads it to decide whether an
     * upload can start.
     */
    PictureUpload pd = null;
    private Thread mthread;

    //跳转另一个Activity
    private void StartNewActivity() {
        if (listpath == null || listpath.size() < 2) {
            DialogUtil.showDialog(mContext, "", "照片不清晰或者照片不可用,请重新拍照", "知道了", "", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {

                }
            });
            return;
        } else if (pd == null) {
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
        } else
            try {
                showProDialog();
                mthread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        showProDialog();
                        pd.setDatas(listpath, new PictureUpload.UploadListener() {
                            @Override
                            public void onUploadSuccess() {
                                // After a successful upload, the collected OCR data is passed as a
                                // Serializable extra to the confirmation screen.
                                dismissProDialog();
                                Intent intent = new Intent();
                                intent.setClass(NewCashRealNameAuthenticationActivity.this, NewCashCheckInformationActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(NewCashCheckInformationActivity.intentKey, cardIdReqBean);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                            @Override
                            public void onUploadFailure(int point) {
                                dismissProDialog();
                                // A point of -1 is treated as a user-information failure that
                                // closes the screen; any other value offers a retry that reruns
                                // this whole method.
                                if (-1 == point) {
                                    DialogUtil.showDialog(mContext, "", "用户信息获取失败,请重试", "知道了", "", new OnDialogButtonListener() {
                                        @Override
                                        public void onLeftButton() {
                                            finish();
                                        }
                                    });
                                } else
                                    DialogUtil.showDialog(mContext, "", "证件上传失败,请重试", "重试", "取消", new OnDialogButtonListener() {
                                        @Override
                                        public void onLeftButton() {
                                            StartNewActivity();
                                        }

                                        @Override
                                        public void onRightButton() {

                                        }
                                    });
                            }
                        });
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

                    }
                });
            } finally {
                if (null != mthread)
                    mthread.interrupt();
                mthread = null;
            }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press closes the screen; repeated key events and other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取用户身份证信息
     */
    private void GetUserIDCardData() {
        // The back file is added first, so index 0 is filepath_B. filenameA therefore receives
        // "filenameB.jpg" and filenameB receives "filenameA.jpg".
        List<File> mFiles = new ArrayList<>();
        mFiles.add(new File(filepath_B));
        mFiles.add(new File(filepath_F));

        GetIdCardInfoReqBean entity = new GetIdCardInfoReqBean();
        // Without user data there is no user id or token to send, so the failure is only reported
        // and no request is made.
        if (reactNativeReqBean.getData() == null)
            CrashlyticsUtil.sendCrashNoFinish(this, reactNativeReqBean.toString());
        else {
            entity.setUserId(reactNativeReqBean.getData().getUserId());
            entity.setToken(reactNativeReqBean.getData().getToken());
            entity.setFilenameA(mFiles.get(0).getName());
            entity.setFilenameB(mFiles.get(1).getName());

            // The server type code is "1" for spouse requests (type 4) and "0" for every other
            // type.
            switch (reactNativeReqBean.getType()) {
                case 4: // 配偶
                    entity.setType("1");
                    break;
                default:
                    entity.setType("0");
                    break;
            }

            HttpApi.getAIdCardInfoAPI(mContext, mFiles, entity,
                    new JsonCallback<ResponseBean<GetIdCardInfoResBean>>(mContext) {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);

                            showProDialog();
                        }

                        @Override
                        public void onSuccess(ResponseBean<GetIdCardInfoResBean> bean, Call call,
                                              Response response) {
                            super.onSuccess(bean, call, response);
                            try {
                                // A missing body or data counts as a network error; a body with
                                // success false shows the server's own message.
                                if (bean == null || bean.getData() == null) {
                                    ToastUtil.showLong(R.string.net_work_error);
                                } else {
                                    Intent goCheckUserIdCardIntent = new Intent();
                                    if (bean.issuccess()) {
                                        GetIdCardInfoResBean entity = bean.getData();
                                        if (entity != null)
                                            switch (reactNativeReqBean.getType()) {
                                                case 1:
                                                case 2:
                                                case 3:
                                                    goCheckUserIdCardIntent.setClass(mContext, CashCheckInformationActivity.class);
                                                    goCheckUserIdCardIntent.putExtra(CashCheckInformationActivity.intentKey, cardIdReqBean);
                                                    startActivity(goCheckUserIdCardIntent);
                                                    break;
                                                case 4: // 配偶
                                                    goCheckUserIdCardIntent.setClass(mContext, CheckMateInformationActivity.class);
                                                    goCheckUserIdCardIntent.putExtra(CheckMateInformationActivity.intentKey, entity);
                                                    startActivity(goCheckUserIdCardIntent);
                                                    break;
                                                default:
                                                    ToastUtil.showLong(R.string.common_error_params);
                                                    break;
                                            }
                                        else {
                                            ToastUtil.showLong(R.string.net_work_error);
                                        }
                                    } else {
                                        ToastUtil.showLong(bean.getMsg());
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e(TAG, e.toString());
                            } finally {
                                // Runs for every success callback, even when an exception was
                                // caught and logged, so confirm is enabled again and the progress
                                // dialog is dismissed.
                                mBtnConfirm.setEnabled(true);
                                dismissProDialog();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // On error only the dialog is dismissed; the confirm button keeps
                            // whatever state it had.
                            dismissProDialog();
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes skip the save step but still reach the
        // both-sides check below.
        if (requestCode == INTO_IDCARDSCAN_PAGE && resultCode == RESULT_OK) {
            int side = data.getIntExtra("side", 0);
            if (side == 0) {                          //身份证正面
                byte[] idcardImgData = data.getByteArrayExtra("idcardImg");
                // The front branch skips an empty image array; the back branch decodes without
                // this length check.
                if (idcardImgData.length > 0) {
                    Bitmap idcardBmp = BitmapFactory.decodeByteArray(idcardImgData, 0, idcardImgData.length);
                    // The image is saved only when external storage is available; the preview and
                    // flag change only once the file is confirmed on disk.
                    if (SDCardUtil.isSDCardEnable()) {
                        File file_f = new File(filepath_F);
                        FileUtil.createFile(file_f);
                        BitmapUtil.saveBitmap(idcardBmp, file_f);
                        if (file_f.exists()) {
                            mLayoutPositiveIdCard.setBackground(new BitmapDrawable(idcardBmp));
                            // Hides the placeholder icon and hint so the scanned image, set as the
                            // background, shows through.
                            setViewsVisible(View.INVISIBLE, ivPostiveIcon, tvPositiveCardText);
                            takePositivePhoto = true;
                        }
                    }
                }
            } else {                                //身份证反面
                byte[] idcardImgData = data.getByteArrayExtra("idcardImg");
                Bitmap idcardBmp = BitmapFactory.decodeByteArray(idcardImgData, 0, idcardImgData.length);
                if (SDCardUtil.isSDCardEnable()) {
                    File file_b = new File(filepath_B);
                    FileUtil.createFile(file_b);
                    BitmapUtil.saveBitmap(idcardBmp, file_b);
                    if (file_b.exists()) {
                        mLayoutBackIdCard.setBackground(new BitmapDrawable(idcardBmp));
                        setViewsVisible(View.INVISIBLE, ivBackIcon, tvBackCardText);
                        takeBackPhoto = true;
                    }
                }
            }
        }
        // Runs after every result. Once both sides exist, the path list is rebuilt as front then
        // back, so repeated rescans never add duplicate entries.
        if (takePositivePhoto && takeBackPhoto) {
            mBtnConfirm.setEnabled(true);
            listpath.clear();
            listpath.add(filepath_F);
            listpath.add(filepath_B);
        }
    }


    /**
     * 代码动态添加自定义进度布局
     */
    private void addItem() {
        // Clearing first keeps repeated calls from stacking duplicate steps.
        mUnderLineLinearLayout.removeAllViews();
        mUnderLineLinearLayout.setOnlyDrawCircle(false);//不仅绘制圆点
        View v = null;
        TextView textView;
        // Inflates without attaching so the layout params come from the parent, then adds the two
        // progress steps in display order: scan first, then check.
        v = LayoutInflater.from(this).inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);
        textView = (TextView) v.findViewById(R.id.tv_msg);
        textView.setText("身份扫描");
        mUnderLineLinearLayout.addView(v);
        v = LayoutInflater.from(this).inflate(R.layout.item_check_info_horizontal, mUnderLineLinearLayout, false);
        textView = (TextView) v.findViewById(R.id.tv_msg);
        textView.setText("核对信息");
        mUnderLineLinearLayout.addView(v);
    }
}
