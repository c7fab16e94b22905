package cn.dravotia.almondWallet.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.GuideViewPagerAdapter;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.widget.CircleIndicator;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    GuideViewPagerAdapter mGuideViewPagerAdapter;
    private static final int[] pics = {R.mipmap.guide_img1, R.mipmap.guide_img2,
            R.mipmap.guide_img3};

    private List<Integer> mGuideFragments = new ArrayList<>();

    private ReactNativeReqBean reactNativeReqBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示,不显示系统状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome_guide);

        // Read once here, so a login that happens while this screen is open is not seen by the
        // enter button.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
    }

    /**
     * 初始化UI
     */
    @Override
    public void initView() {
        mGuideFragments.add(pics[0]);
        mGuideFragments.add(pics[1]);
        mGuideFragments.add(pics[2]);

        mGuideViewPagerAdapter = new GuideViewPagerAdapter(getSupportFragmentManager(), mGuideFragments);
        pager.setAdapter(mGuideViewPagerAdapter);
        pager.addOnPageChangeListener(this);
        indicator.setViewPager(pager);
        indicator.setBackgroundResource(R.color.transparent);
        clearOverScrollEffect(pager);

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Both branches open MainActivity; without a logged-in bean, login verification
                // opens on top of it.
                if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
                    LaunchOperate.openMainActivity(mContext,0);
                } else {
                    LaunchOperate.openMainActivity(mContext,0);
                    LaunchOperate.openLoginVerifyActivity(mContext, true);
                }
                finish();
            }
        });

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 只有最后一个才显示该按钮
        if (position == mGuideFragments.size() - 1) {
            mContext.setViewsVisible(View.VISIBLE, btnEnter);
        } else {
            mContext.setViewsVisible(View.GONE, btnEnter);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    void clearOverScrollEffect(View v) { // api 9及以上的版本对overscroll代码进行隐藏
        // setOverScrollMode exists from API 9, so this check keeps older devices from calling a
        // missing method.
        if (Build.VERSION.SDK_INT > 8) {
            v.setOverScrollMode(View.OVER_SCROLL_NEVER);
            ((View) v).setHorizontalFadingEdgeEnabled(false);
            ((View) v).setVerticalFadingEdgeEnabled(false);
        }
    }

    @Override
    public void initStatusBar() {
    }


    @Override
    public void initToolBar() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the guide whenever it loses the foreground, so returning to the app never lands
        // on it again.
        finish();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
