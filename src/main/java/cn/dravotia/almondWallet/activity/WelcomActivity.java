package cn.dravotia.almondWallet.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.splash.AdvertActivity;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.PermissionPageIntentUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 欢迎界面
 */
public class WelcomActivity extends AppCompatActivity {
    //图片缩放动画时间
    private static final int ANIM_TIME=500;
    //图片缩放比例最终值
    private static final float SCALE_END = 1.0f;
    WelcomActivity mContext;
    public Unbinder unbinder;
    private Disposable mDisposable;


    @BindView(R.id.iv_entry)
    ImageView ivEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //判断是否从系统维护进入到这里来的，如果是，那么直接关闭，使用原来栈中的MainActivity即可
        if((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
            return;
        } else {
            setContentView(R.layout.activity_welcome);

            PushAgent.getInstance(this).onAppStart();

            unbinder = ButterKnife.bind(this);

            mContext=this;
            ivEntry.setBackgroundResource(R.mipmap.guide_img);
            // Runtime permission requests exist only from API 23 (Android 6.0); older versions get
            // the permission at install time and go straight on.
            if (Build.VERSION.SDK_INT >= 23) {
                //申请SD卡读写权限权限
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                startMainActivity();
                            } else {
                                // On a denial, the left button continues without storage access
                                // and the right button opens the system permission page and closes
                                // this screen.
                                DialogUtil.showDialog(mContext, "", "请先打开SD卡存储读写权限!", "取消", "确定", new OnDialogButtonListener() {
                                    @Override
                                    public void onLeftButton() {
                                        startMainActivity();
                                        ToastUtil.showLong("请先打开SD卡存储读写权限!");
                                    }

                                    @Override
                                    public void onRightButton() {
                                        super.onRightButton();

                                        PermissionPageIntentUtils.getInstance().jumpPermissionPage();
                                        finish();
                                    }
                                });
                            }
                        });
            } else {
                startMainActivity();
            }
        }
    }

    /**
     * 程序入口准备
     */
    private void startMainActivity() {

        // Waits 300 ms before starting the animation. An error also goes on to the animation, so
        // startup never stops here.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        startAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        startAnim();
                    }

                    @Override
                    public void onComplete() {
                        // A timer emits once and then completes, so disposing here only releases
                        // the subscription.
                        closeTimer();
                    }
                });
    }

    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void startAnim() {
        try {
            // Start and end scale are both SCALE_END (1.0), so nothing visibly changes; the set
            // works as a 500 ms delay before moving on.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivEntry, "scaleX", SCALE_END,SCALE_END);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivEntry, "scaleY", SCALE_END,SCALE_END);

            AnimatorSet set = new AnimatorSet();
            set.setDuration(ANIM_TIME).play(animatorX).with(animatorY);
            set.start();
            // The listener is added after start() but still receives the end event, because the
            // set runs asynchronously.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    GoToAdvertActivity();
                    return;
                }
            });
        } catch (Exception e1) {
            // If the animation cannot be set up, it moves on at once so the user is not stuck on
            // this screen.
            GoToAdvertActivity();
        }
    }

    private void GoToAdvertActivity() {
        startActivity(new Intent(mContext, AdvertActivity.class));
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left partway through the startup sequence.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
