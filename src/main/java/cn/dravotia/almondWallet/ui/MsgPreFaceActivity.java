/*
 * Screen shown before the face liveness check, which the user starts by pressing the acknowledge
 * button. Once all the requested permissions are granted, it reads a device uuid and fetches the
 * liveness license on a worker thread; the result comes back through mHandler. Every onResume asks
 * for the storage key again, and hasgetKey records whether that worked. The button needs both
 * hasPermission and hasgetKey to be true before it opens LivenessActivity for a result. A
 * successful result is passed to ResultActivity and this screen then closes.
 */
package cn.dravotia.almondWallet.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.OssUtil;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.liveface.ConUtil;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 功能: 人脸验证事前告知页面
 */
public class MsgPreFaceActivity extends BaseActivity {

    @BindView(R.id.tv_i_know_btn)
    TextView tv_i_know_btn;  //提交按钮

    /**
     * Set only in the permission callback in initView; onViewClicked reads it.
     */
    private boolean hasPermission = false; //是否有相机和存储权限
    /**
     * Updated by each getOssKey callback, so a failed retry sets it back to false even after an
     * earlier success.
     */
    private boolean hasgetKey = false; //是否拿到了ossKey

    /**
     * Matched in onActivityResult so that only results from the liveness screen are handled there.
     */
    private static final int PAGE_INTO_LIVENESS = 100; //进入活体页面RequestCode

    private OssUtil ossUtil; //阿里云Oss数据

    private String uuid; //唯一设备码

    /**
     * Built with no looper argument while the activity is being constructed, so it runs on the
     * main thread; the worker in netWorkWarranty posts what 1 for success or 2 for failure, and
     * only failure is shown to the user.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //联网授权成功
                    break;
                case 2:
                    ToastUtil.showLong("联网授权失败！请检查网络或找服务商");
                    break;
                default:
                    break;
            }
        }
    };
    //是否首次加载(或点击重新获取)
    private boolean isfirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_face_recognition_prompt);
        ButterKnife.bind(this);
    }

    /**
     * 联网授权
     */
    private void netWorkWarranty() {
        // The license request runs off the UI thread; its outcome reaches the UI only as a message
        // to mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(MsgPreFaceActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(MsgPreFaceActivity.this);
                manager.registerLicenseManager(licenseManager);

                // Reads uuid, which the permission callback sets just before it calls this method.
                manager.takeLicenseFromNetwork(uuid);
                // A positive value from checkCachedLicense counts as licensed; zero or a negative
                // value sends message 2.
                if (licenseManager.checkCachedLicense() > 0) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.user_living_identify_title);
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void initView() {
        // 申请必须的权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // The six permissions are requested together and the callback gets one combined boolean,
        // so a single denial leaves hasPermission false.
        rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hasPermission = true;
                                // uuid is set before netWorkWarranty starts, because the worker
                                // thread reads it.
                                uuid = ConUtil.getUUIDString(mContext);
                                netWorkWarranty();

                            }
                        });
                    } else {
                        hasPermission = false;
                        ToastUtil.showLong("您没有打开相机或通讯录权限,请去设置");
                    }
                });
        //初始化Oss
        ossUtil = new OssUtil(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so coming back to this screen fetches the
        // key again; passing true suppresses the success toast.
        getOssKey(true);
    }

    /**
     * 获取ossKey
     */
    public void getOssKey(final boolean misfirst) {
        // misfirst true, used from onResume, hides the success toast; false, used by the retry
        // dialog, shows it. Both callbacks dismiss the progress dialog.
        showProDialog();
        ossUtil.getKeyAndSecret(OssUtil.OssBucket.image, new OssUtil.OssListener() {
            @Override
            public void OssSuccess() {
                hasgetKey = true;
                dismissProDialog();
                if(!misfirst){
                    ToastUtil.showLong("数据初始化成功");
                }

            }

            @Override
            public void OssError() {
                hasgetKey = false;
                dismissProDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAGE_INTO_LIVENESS) {
            if (resultCode == RESULT_OK) {
                // Takes the "result" string returned by the liveness screen and hands it to
                // ResultActivity; finish removes this screen from the back stack.
                String result = data.getStringExtra("result");
                ResultActivity.startActivity(this, result);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键时
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Only the first back-key event closes the screen; repeated key events go to the
            // default handling.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.tv_i_know_btn)
    public void onViewClicked() {
        showProDialog();
        //检测权限和ossKey获取状态
        if (hasPermission) {
            // With permission granted but no key, the dialog's left button ("重试") calls
            // getOssKey(false) and the right button ("返回") closes the screen.
            if (hasgetKey) {
                startActivityForResult(new Intent(this, LivenessActivity.class), PAGE_INTO_LIVENESS);
            } else {
                DialogUtil.showDialog(mContext, "", "数据初始化失败,是否重新获取?", "重试", "返回", new OnDialogButtonListener() {
                    @Override
                    public void onLeftButton() {
                        getOssKey(false);
                    }

                    @Override
                    public void onRightButton() {
                        finish();
                    }
                });

            }
        } else {
            // Without permission, only an informational dialog appears, and its button takes no
            // action.
            DialogUtil.showSingleConfirmDialog(mContext, "", R.string.know_settting_permission, "知道了,去设置", new OnDialogButtonListener() {
                @Override
                public void onLeftButton() {
                }
            });
        }
        dismissProDialog();
    }
}
