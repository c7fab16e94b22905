/*
 * QR scanner screen that takes a code from the live camera or from an image picked from the album.
 * initView asks for the permissions, places a CaptureFragment in the container and registers
 * analyzeCallback with it. Decoded text from either source goes to analyzeCallback, which parses
 * it as JSON into GetQRCodeScanBean and checks its type and institution fields. A code that passes
 * is sent as an in-app broadcast, and any other code brings up a dialog. The flashlight and album
 * buttons only work after hasPermission has been set.
 */
package cn.dravotia.almondWallet.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.response.GetQRCodeScanBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.ImageUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.zxing.activity.CaptureFragment;
import cn.dravotia.almondWallet.widget.zxing.activity.CodeUtils;

import com.alibaba.fastjson.JSON;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 功能: 二维码扫一扫
 */
public class QRCodeScanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_zxing_container)
    FrameLayout flZxingContainer; //二维码扫描图层
    @BindView(R.id.layout_FlashLight)
    LinearLayout layoutFlashLight; //手电筒
    @BindView(R.id.layout_Photo)
    LinearLayout layoutPhoto; //相册识别
    @BindView(R.id.mo_scanner_light)
    ImageView moScannerLight; //动画效果

    /**
     * Created in initView; onAnalyzeFailed calls its handler to restart the preview, so it must
     * exist before any decode result arrives.
     */
    private CaptureFragment captureFragment; //二维码扫描图层

    /**
     * Gates both the flashlight and album buttons in onClick.
     */
    private boolean hasPermission = false; //权限
    public static final int REQUEST_IMAGE = 112; //图片选择回调

    public static final int REQUEST_CODE = 111;

    /**
     * Because it is static, the value outlives the activity, so a later instance starts from the
     * last toggle state.
     */
    public static boolean isOpen = false; //手电筒是否开启

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        ButterKnife.bind(this);
    }

    @Override
    public void initToolBar() {
        //设置Toolbar透明背景
        mCommonToolbar.setBackgroundResource(R.color.common_translucent);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
        layoutFlashLight.setOnClickListener(this);
        layoutPhoto.setOnClickListener(this);
        // 申请权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // The three permissions return one combined boolean, so refusing any one of them disables
        // both buttons.
        rxPermissions.request(Manifest.permission.CAMERA,//调用摄像头权限
                Manifest.permission.READ_EXTERNAL_STORAGE,//调用储存读取权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // 有权限
                        hasPermission = true;
                    } else {
                        ToastUtil.showLong("请确认是否打开相机权限");
                        hasPermission = false;
                    }
                });
        //二维码扫描图层
        captureFragment = new CaptureFragment();
        // The callback is set before the fragment is committed, so camera decodes are delivered to
        // analyzeCallback from the start.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
    }

    /**
     * content is a string resource id; isfinish true closes the screen once the user confirms, and
     * false leaves it open to scan again.
     */
    private void showDialog(int content, final boolean isfinish) {

        DialogUtil.showSingleConfirmDialog(mContext, "",
                content, "知道了", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                        if (isfinish) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only album picks are handled; a pick that returns no data is ignored.
        if (requestCode == REQUEST_IMAGE && data != null) {
            Uri uri = data.getData();
            try {
                // The picked uri is turned into a file path and decoded. Success goes through the
                // same analyzeCallback, so album and camera codes pass the same checks, while
                // failure only shows a toast.
                CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(this, uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        analyzeCallback.onAnalyzeSuccess(mBitmap, result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        ToastUtil.showLong("解析二维码失败,请换一张试试");
                    }
                });
            } catch (Exception e) {
                // Errors from path lookup or decoding are only printed, and the user gets no
                // message.
                e.printStackTrace();
            }
        }
    }

    // 设置二维码扫描解析回调
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {

        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            try {
                // A null parse result shows the error dialog and keeps the screen open; text that
                // is not JSON throws and is handled by the catch block below.
                GetQRCodeScanBean getQRCodeScanBean = JSON.parseObject(result, GetQRCodeScanBean.class);
                if (getQRCodeScanBean == null) {
                    //二维码内容无法解析
                    showDialog(R.string.QRCodeScan_result_error, false);
                } else {
                    //判断参数
                    if (getQRCodeScanBean.getType().equals("QR_CODE") &&
                            getQRCodeScanBean.getData().getRootInstCd().equals("M000029")  //rootInstCd M000029
                            && getQRCodeScanBean.getData().getGoodsType().startsWith("M000029")) {
                        // Reached only when type is "QR_CODE", rootInstCd equals the fixed code
                        // and goodsType starts with it. A missing data object or field throws, and
                        // the catch block shows the unsupported-code dialog.
                        goReactNative(result);
                    } else {
                        //不支持的二维码
                        showDialog(R.string.QRCodeScan_result_not_dravotia, true);
                    }
                }
            } catch (Exception e) {
                // Any exception, including bad JSON or missing fields, shows the unsupported-code
                // dialog, which closes the screen after confirmation.
                showDialog(R.string.QRCodeScan_result_not_dravotia, true);
                e.printStackTrace();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastUtil.showLong("解析二维码失败,请换一张试试");
            // After a failed live decode the preview is restarted so scanning can continue.
            captureFragment.getHandler().restartPreviewAndDecode();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_FlashLight:
                // Each press switches the light with CodeUtils.isLightEnable and mirrors the new
                // state in isOpen, so two presses bring it back to where it started.
                if (hasPermission) {
                    if (!isOpen) {
                        CodeUtils.isLightEnable(true);
                        isOpen = true;
                    } else {
                        CodeUtils.isLightEnable(false);
                        isOpen = false;
                    }
                } else {
                    ToastUtil.showLong("请确认是否打开相机权限");
                }
                break;
            case R.id.layout_Photo:
                if (hasPermission) {
                    //调用图片选择
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // CATEGORY_OPENABLE limits choices to content that can be opened as a stream;
                    // the pick comes back under REQUEST_IMAGE.
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_IMAGE);
                } else {
                    ToastUtil.showLong("请确认是否访问存储卡权限");
                }
                break;
        }
    }

    /**
     * 回调ReactNative
     */
    private void goReactNative(String result) {
        LogUtil.e(TAG, result);

        Intent intent = new Intent();
        intent.putExtra("result", result);
        // The action is the app package name plus AppConfig.BROADCASE_ADDRESS, so a receiver must
        // register the same string; setPackage limits delivery to this app. The screen stays open
        // after sending.
        intent.setAction(AppUtil.getAppPkgName() + AppConfig.BROADCASE_ADDRESS);
        intent.setPackage(getPackageName());

        sendBroadcast(intent);

    }

    /**
     * 按下返回按钮退出Activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键时
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Only the first back-key event closes the screen; repeated key events fall through to
            // the default handling.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
