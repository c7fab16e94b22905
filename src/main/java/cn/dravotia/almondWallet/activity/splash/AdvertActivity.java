package cn.dravotia.almondWallet.activity.splash;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.MainActivity;
import cn.dravotia.almondWallet.activity.WelcomeGuideActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.BaseReqBean;
import cn.dravotia.almondWallet.bean.response.ActivityInfoResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.ACache;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.NetworkUtils;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.widget.glideutil.GlideImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AdvertActivity extends AppCompatActivity {
    private String TAG = AdvertActivity.class.getSimpleName();
    public Unbinder unbinder;
    @BindView(R.id.iv_advertising)
    GlideImageView ivAdvertising;
    @BindView(R.id.layout_skip)
    LinearLayout layoutSkip;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    private String url, title;
    private ActivityInfoResBean.StartPageBean startPageBean;
    Context mContext;
    int timeCount = 0;
    boolean continueCount = true;
    private MyCountDownTimer myCountDownTimer;
    /**
     * 4001 ms rather than 4000 makes the first onTick compute 4001/1000 = 4, so the label starts
     * at "4秒". It does not start at 3.
     */
    private int millisInFuture = 4001;
    private int countDownInterval = 1000;
    private ReactNativeReqBean reactNativeReqBean;
    private Disposable adInfoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen, with the soft keyboard kept hidden, for the splash screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_advert);
        PushAgent.getInstance(this).onAppStart();
        unbinder = ButterKnife.bind(this);
        ivAdvertising.setBackgroundResource(R.mipmap.guide_img);
        mContext = this;
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // The timer is created before any branch. gotoNextActivity and onDestroy cancel it, and
        // they tolerate null.
        myCountDownTimer = new MyCountDownTimer(millisInFuture, countDownInterval);
        // With no network the ad step is skipped entirely and navigation happens at once, without
        // starting the timer.
        if (NetworkUtils.isAvailable(this)) {
            getActivityInfo_2();
        } else {
            gotoNextActivity();
        }
    }

    /**
     * Reached from timer finish, skip, a request error, or an ad with no image. It cancels the
     * timer and the ad-info request, so neither of them leads here again.
     */
    private void gotoNextActivity() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (adInfoRequest != null) {
            adInfoRequest.dispose();
        }
        // The session bean is read again here because it may have been set since onCreate.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        try {
            boolean isFirstOpen = (boolean) SharedPreferencesUtils.getParam(this, "first_open_app", true);
            int appVersion = (int) SharedPreferencesUtils.getParam(this, "app_version", 0);
            // The guide screen is shown on first launch and again after any version-code change.
            // Both preferences are written before leaving, so the guide appears once per version.
            if (isFirstOpen || appVersion != AppUtil.getVersionCode()) {
                SharedPreferencesUtils.setParam(this, "first_open_app", false);
                SharedPreferencesUtils.setParam(this, "app_version", AppUtil.getVersionCode());
                Intent intent = new Intent(this, WelcomeGuideActivity.class);
                startActivity(intent);
                finish();
            } else {
                if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
                    OpenMainActivity();
                } else {
                    // Without a session, main still opens, with the login screen launched on top
                    // of it.
                    OpenMainActivity();
                    LaunchOperate.openLoginVerifyActivity(mContext, true);
                }

            }
        } catch (Exception e) {
            OpenMainActivity();
        }

    }


    /**
     * 跳转到主页面
     */
    private void OpenMainActivity() {
        Intent it = new Intent(this, MainActivity.class);
        startActivity(it);
        finish();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_advertising, R.id.layout_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advertising:

                // A tap on the image does nothing unless loadData stored a non-empty url.
                if (!StringUtils.isEmpty(url)) {
                    myCountDownTimer.cancel();
                    LaunchOperate.openMainActivity(mContext, 0);
                    if (startPageBean != null) {
                        LaunchOperate.openShowBannerDetailActivity(mContext, startPageBean.getTitle(), startPageBean.getType(), startPageBean.getUrl(), startPageBean.isIs_share());
                    }
                }
                break;
            case R.id.layout_skip:
                continueCount = false;
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                }
                gotoNextActivity();
                // gotoNextActivity already calls finish on every path; this second call has no
                // further effect on an activity that is finishing.
                finish();
                break;
        }
    }

    /**
     * The timer starts before the cache lookup, so the countdown runs during the network fetch as
     * well.
     */
    private void getActivityInfo_2() {
        ACache mCache = ACache.get(this);
        myCountDownTimer.start();
        ActivityInfoResBean value = (ActivityInfoResBean) mCache.getAsObject(AppConfig.ACTIVITYINFO_CACHE_KEY);
        // A cached start page with an image is shown at once. The request is still made if the
        // banner, notice or popup parts are missing or empty.
        if (value != null && value.getStart_page() != null && !StringUtils.isEmpty(value.getStart_page().getImg_url())) {
            loadData(value);
            if (value.getBanner() == null || value.getBanner().size() == 0 || value.getNotice() == null || value.getNotice().size() == 0 || value.getPopup() == null || StringUtils.isEmpty(value.getPopup().getImg_url())) {
                getData();
            }
        } else {
            getData();
        }
    }


    public void getData() {
        adInfoRequest = UserRetrofit.builder().getActivityInfo(new BaseReqBean())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ActivityInfoResBean>>() {
                    @Override
                    public void accept(ResponseBean<ActivityInfoResBean> resBean) throws Exception {
                        if (resBean != null && resBean.getData() != null) {
                            loadData(resBean.getData());
                            ACache mCache = ACache.get(mContext);
                            // The cache entry is stored with a lifetime of 60, so a fresh fetch
                            // happens once it expires.
                            mCache.put(AppConfig.ACTIVITYINFO_CACHE_KEY, resBean.getData(), 60);
                        }
                    }
                }, error -> {
                    gotoNextActivity();
                });
    }

    private void loadData(ActivityInfoResBean value) {
        // startPageBean is kept for the image click. If there is no image url, the activity leaves
        // at once instead of waiting out the timer.
        startPageBean = value.getStart_page();
        if (startPageBean != null && !StringUtils.isEmpty(startPageBean.getImg_url())) {
            ivAdvertising.loadImage(startPageBean.getImg_url(), R.mipmap.guide_img);
            url = startPageBean.getUrl();
            title = startPageBean.getTitle();

        } else {
            gotoNextActivity();
        }
    }


    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时的总数（单位毫秒）
         * @param countDownInterval 倒计时间隔（单位毫秒）
         */
        private MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // onTick does not fire for the last partial second, so the final label is set here
            // before navigating.
            tvSecond.setText("1秒");
            gotoNextActivity();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Whole seconds remaining, rounded down: 3999 ms gives 3. The else branch keeps
                // the label from showing 0.
                int m = (int) (millisUntilFinished / countDownInterval);
                if (m > 0) {
                    tvSecond.setText(m + "秒");
                } else {
                    tvSecond.setText(1 + "秒");
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.toString());
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed, so the splash can only be left by the timer, skip, or navigation.
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
