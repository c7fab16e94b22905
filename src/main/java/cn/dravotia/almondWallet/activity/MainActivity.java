/*
 * Hosts the app's three main tabs, plus its update prompt and its notification prompt. A bottom
 * navigation bar and a view pager are kept in step both ways: a menu item maps through items to a
 * page index, and a page change selects the matching menu item. Intents, fragment callbacks and
 * ChangeTabItemTo can also jump to a tab. During view setup it asks the server for the latest
 * version, stores the contact details it returns, and may open an update dialog whose buttons
 * drive a download-then-install flow tracked in statusType, isStart and the dialog's view fields.
 * At creation it may also schedule a one-off prompt asking the user to allow notifications.
 */
package cn.dravotia.almondWallet.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseActivity;
import cn.dravotia.almondWallet.base.BaseFragment;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.GetqcAuthStatusReqBean;
import cn.dravotia.almondWallet.bean.response.CheckAppVersionResBean;
import cn.dravotia.almondWallet.bean.response.GetqcAuthStatusResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.BackHandledInterface;
import cn.dravotia.almondWallet.callback.ChangeTabItemListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.fragment.BorrowingFragment;
import cn.dravotia.almondWallet.fragment.HornorFragment;
import cn.dravotia.almondWallet.fragment.MyCenterFragment;
import cn.dravotia.almondWallet.http.api.LkhOkHttpClient;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.http.api.builder.GetBuilder;
import cn.dravotia.almondWallet.http.api.callback.FileCallBack;
import cn.dravotia.almondWallet.http.api.request.RequestCall;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.CustomDialog;
import cn.dravotia.almondWallet.utils.DensityUtils;
import cn.dravotia.almondWallet.utils.FileUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.PushUtil;
import cn.dravotia.almondWallet.utils.QuickClickUtils;
import cn.dravotia.almondWallet.utils.ScreenUtil;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;
import cn.dravotia.almondWallet.utils.StatusbarUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.customview.BottomNavigationViewEx;
import cn.dravotia.almondWallet.widget.customview.NoScrollViewPager;
import cn.dravotia.almondWallet.widget.customview.ProgressTextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class
MainActivity extends BaseActivity implements BackHandledInterface, HornorFragment.HormorFragmentSkipListener, ChangeTabItemListener {





    /**
     * Serves the fixed fragment list as pager pages. Page n is always fragments.get(n), so the
     * pager order is the order the list was filled in initData.
     */
    private class VpAdapter extends FragmentPagerAdapter {
        private List<Fragment> data;


        public VpAdapter(final FragmentManager fm, final List<Fragment> data) {
            super(fm);
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Fragment getItem(final int position) {
            return data.get(position);
        }
    }

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null until after setContentView
     * and bind have run.
     */
    @BindView(R.id.bnve)
    BottomNavigationViewEx bnve;
    @BindView(R.id.vp)
    NoScrollViewPager vp;
    @BindView(R.id.activity_with_view_pager)
    RelativeLayout activityWithViewPager;
    private BorrowingFragment borrowingFragment;
    private HornorFragment hornorFragment;
    private List<Fragment> fragments;
    private VpAdapter adapter;
    /**
     * Maps a bottom-menu item ID to its pager index (0 borrowing, 1 hornor, 2 my center).
     */
    private SparseIntArray items;

    /**
     * The handler switches on the literal 0, so this value has to stay 0 for the delayed message
     * to open the notification prompt.
     */
    public static int NOTIFICATION_MESSAGE = 0;
    /**
     * These dialog views are reassigned on every showDialog call and stay null until the first
     * one. changeStatus and the download callbacks read them, so those only work once an update
     * dialog has been built.
     */
    ProgressTextView progressTextView;     //百分比
    TextView text_Msg;
    Button text_Left;
    Button text_Right;
    ProgressBar progressBar;
    private Dialog msgDialog;

    ImageView titleText;         //title文字, 未实现，采用叠加的方式
    LinearLayout dialogLayout;     //dialog的布局， 为了dialog显示靠中间(已无用)
    TextView blueInfo;             //蓝色的提示文字
    RelativeLayout ll_layout;       //button的布局

    private File mAppFile;
    private ReactNativeReqBean reactNativeReqBean;
    private String renew_type;
    /**
     * Tab position requested by the launching or new intent, where -1 means none was given.
     */
    private int TableItem = -1;

    /**
     * Created as a field while the activity is built on the main thread, so its messages are
     * handled there and can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //弹出通知权限提示
                    notificationDialog();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private BaseFragment mBackHandedFragment;           //专门提供Back事件处理

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, or the framework throws.
        // ButterKnife.bind must come after the layout is set so the bound views exist. initData
        // then needs those views, and initEvent needs the adapter that initData installs.
        super.onCreate(savedInstanceState);
        //去除app标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);   // 隐藏标题栏
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_main);

        StatusbarUtil.setColor(this, getResources().getColor(R.color.btn_nomal_color));

        ButterKnife.bind(this);

        sendNotificationMessage();

        initData();
        initEvent();
    }

    private void initData() {
        // Capacity 3 matches the three tabs added below.
        fragments = new ArrayList<>(3);
        items = new SparseIntArray(3);
        //fragment初始化
        borrowingFragment = BorrowingFragment.newInstance("0");
        hornorFragment = HornorFragment.newInstance("1");
        MyCenterFragment myCenterFragment = new MyCenterFragment();
        fragments.add(borrowingFragment);
        fragments.add(hornorFragment);
        fragments.add(myCenterFragment);
        items.put(R.id.i_borrowing, 0);
        items.put(R.id.i_hornor, 1);
        items.put(R.id.i_mycenter, 2);
        adapter = new VpAdapter(getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current one alive. With three pages and the middle
        // one shown, all three stay in memory.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(adapter);
        //图标使用原始颜色
        bnve.setItemIconTintList(null);
    }

    private void initEvent() {

        bnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull final MenuItem item) {

                // SparseIntArray.get returns 0 for an ID that was never put, so an unknown menu
                // item falls back to the first tab.
                final int position = items.get(item.getItemId());
                // Reselecting the tab already shown does nothing. Returning true still keeps the
                // item highlighted.
                if (previousPosition == position) {

                } else {
                    //刷新当前的fragment
                    previousPosition = position;
                    if (position == 1) {
                        HornorFragment.newInstance("1");
                        vp.setCurrentItem(position);
                    } else {
                        vp.setCurrentItem(position);
                    }
                }
                return true;
            }
        });
        //vp的滑动监听
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

                // Mirrors page changes back to the menu, so the selected icon follows the pager
                // whichever side started the change.
                bnve.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {

            }
        });
        //推送等带来的tab位置
        TableItem = getIntent().getIntExtra("mainactivity_position", -1);
        // A launch intent without the extra yields -1 and leaves the default tab from initView in
        // place.
        if (TableItem != -1) {
            setTabItem(TableItem);
        }

    }

    //记录前一次的fragment
    private int previousPosition = -1;

    @Override
    public void ChangeTabItemTo(int item) {
        // Clearing previousPosition means the next selection is handled even if it names the tab
        // already shown. The bound check uses the three mapped tabs, so for example item 5 or -1
        // falls back to tab 0.
        previousPosition = -1;
        if (item>=0&&item<items.size()){
            bnve.setCurrentItem(item);
        }else{
            bnve.setCurrentItem(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the cached copy of the app-wide bean each time the screen returns to the
        // foreground, so later reads see changes made elsewhere.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
    }

    //切换到指定的tab
    private void setTabItem(int position) {
        bnve.setCurrentItem(position);
    }

    @Override
    @Instrumented
    protected void onNewIntent(final Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        //实现fragment的view切换
        if (intent != null) {
            // Re-reads the tab extra when an existing instance receives a new intent. With no
            // extra, TableItem becomes -1 and the current tab is kept.
            TableItem = intent.getIntExtra("mainactivity_position", -1);
        }
        if (TableItem != -1) {
            setTabItem(TableItem);
        }
    }

    /**
     * 获取用户认证状态
     *
     * @param position 当前tab位置
     */
    private void getUserAuthStatus(final int position) {
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null || StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {

        } else {
            showProDialog();
            GetqcAuthStatusReqBean ReqBean = new GetqcAuthStatusReqBean();
            ReqBean.setToken(reactNativeReqBean.getData().getToken());
            ReqBean.setUserId(reactNativeReqBean.getData().getUserId());
            UserRetrofit.builder()
                    .getQCAuthstatus(ReqBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<GetqcAuthStatusResBean>>() {
                        @Override
                        public void accept(final ResponseBean<GetqcAuthStatusResBean> resBean) throws Exception {
                            mContext.dismissProDialog();
                            if (resBean != null) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    reactNativeReqBean.setQcUserState(resBean.getData());
                                    MainApplication.getInstance().setReactNativeReqBean(reactNativeReqBean);
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putSerializable("data", resBean.getData());
                                    if (position == 0) {
                                        BorrowingFragment.newInstance("0");
                                    } else if (position == 1) {
                                        HornorFragment.newInstance("1");
                                    }

                                } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                    MainApplication.getInstance().LogOut();
                                    ToastUtil.showShort(StringUtils.isEmpty(resBean.getMsg()) ? "登录失效" : resBean.getMsg());
                                } else {
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(final Throwable throwable) throws Exception {
                            error(throwable, true);

                        }
                    });

        }
    }

    /**
     * 检查App更新
     */
    private void getAppVersion() {
        // Sends the installed version name with client "1". The progress dialog is dismissed in
        // the success consumer, and the error consumer hands the throwable to error(...).
        showProDialog();
        Map<String, String> map = new HashMap<>();
        map.put("version", AppUtil.getVersionName());
        map.put("client", "1");
        UserRetrofit.builder()
                .getVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<CheckAppVersionResBean>>() {
                    @Override
                    public void accept(final ResponseBean<CheckAppVersionResBean> resBean) throws Exception {
                        mContext.dismissProDialog();
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                // The public-account QR code link, the account name and the
                                // customer-service phone from the same response are saved to
                                // preferences for other screens to read.
                                SharedPreferencesUtils.setParam(getApplicationContext(), AppConfig.WeChat_Official_Accounts_Code, resBean.getData().getPublicNumber().getCode());               //微信公众号二维码链接
                                SharedPreferencesUtils.setParam(getApplicationContext(), AppConfig.WeChat_Official_Accounts_Name, resBean.getData().getPublicNumber().getName());               //微信公众号名称
                                SharedPreferencesUtils.setParam(getApplicationContext(), AppConfig.CUSTSERVPHONE, resBean.getData().getPublicNumber().getCustServPhone());               //客服电话
                                // An empty download URL means no update is offered, and no dialog
                                // is shown whatever renew_type says.
                                UpdateUrl = resBean.getData().getDownload_url();
                                if (!StringUtils.isEmpty(UpdateUrl)) {
                                    // Default update notes, replaced by the server's content text
                                    // whenever that is non-empty.
                                    String update_Info = "1.大版本升级.\n" + "2.修改bug";
                                    if (!StringUtils.isEmpty(resBean.getData().getContent())) {
                                        update_Info = resBean.getData().getContent();
                                    }
                                    boolean pupOp = resBean.getData().isPop_up();
                                    renew_type = resBean.getData().getRenew_type();
                                    // Type "1" prompts only when the server also sets pop_up, and
                                    // its right button just closes the dialog. Type "2" always
                                    // prompts, and its right button also finishes the activity
                                    // (see showDialog). Any other type shows nothing.
                                    if ("1".equals(renew_type) && pupOp) {
                                        showDialog(mContext, "发现新版本", update_Info, "马上更新", "稍后再说");
                                    } else if ("2".equals(renew_type)) {
                                        showDialog(mContext, "发现新版本", update_Info, "马上更新", "退出");
                                    }
                                }
                            } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                // An expired session logs the user out and shows the server's
                                // message, or a login-expired text when that message is empty.
                                MainApplication.getInstance().LogOut();
                                ToastUtil.showShort(StringUtils.isEmpty(resBean.getMsg()) ? "登录失效" : resBean.getMsg());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        error(throwable, true);
                    }
                });
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initView() {
        //设置底部效果
        bnve.enableItemShiftingMode(false);
        bnve.enableShiftingMode(false);
        bnve.enableAnimation(false);
        getAppVersion();               //检查App更新


        //切换到借款界面
        bnve.setCurrentItem(0);
    }

    @Override
    public void setSelectedFragment(final BaseFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }

    /**
     * 再按一次退出程序
     */
    @Override
    public void onBackPressed() {
        long clickTime = System.currentTimeMillis();
        // A two-second window: a first press at t=10000 stores the time and shows a hint, and a
        // second press at t=11500 (1500 ms later) finishes the activity. firstClickBackTime starts
        // at 0, so the first press always falls outside the window.
        if ((clickTime - firstClickBackTime) > 2000) {
            firstClickBackTime = clickTime;
            ToastUtil.showShort("再按一次退出程序");
        } else {
            finish();
        }
    }

    public void downLoadNewApp(final String url) {


        // Downloads the update APK into FileUtil.APP_PATH. Progress, failure and success each move
        // the dialog to a new state through changeStatus and record it in statusType.
        GetBuilder downloadfile = LkhOkHttpClient.get();

        // Asking for the identity encoding keeps the body uncompressed, so the bytes received line
        // up with the file size the progress is measured against.
        downloadfile.addHeader("Accept-Encoding", "identity"); //这句非常重要
        RequestCall downcall = downloadfile
                .url(url)
                .build();


        downcall.execute(new FileCallBack(FileUtil.APP_PATH, "点借.apk") {
            @Override
            public void inProgress(final float progress, final long total) {
                // isStart is true only for the first progress callback after a (re)start, so the
                // dialog switches to the downloading view once rather than on every update.
                if (isStart) {
                    changeStatus(1);
                    statusType = 1;
                    isStart = false;
                }
                // The fraction is turned into a whole percentage by cutting the text at the
                // decimal point. For example, progress 0.4567 gives "45.67", then "45", shown as
                // 45%.
                String ss = 100 * progress + "";
                String s = "";
                if (ss.contains(".")) {
                    s = ss.substring(0, ss.indexOf("."));
                }
                progressTextView.setProgress(Integer.parseInt(s), Integer.parseInt(s) + "%");
                progressBar.setProgress(Integer.parseInt(s));
                LogUtil.e(TAG, "下载进度:" + ss + "  ===total:" + total);
            }

            @Override
            public void onError(final Call call, final Exception e) {
                LogUtil.e(TAG, "下载失败");
                changeStatus(3);
                // Setting isStart back to true lets a retry from the left button switch the view
                // to downloading again on its first progress callback.
                isStart = true;
                statusType = 3;
            }

            @Override
            public void onResponse(final File file) {
                ToastUtil.showLong("下载完成");
                // Kept so the left button can launch the installer again after statusType becomes
                // 2.
                mAppFile = file;
                AppUtil.installApk(mContext, file);
                LogUtil.e(TAG, "下载完成");
                statusType = 2;
                changeStatus(2);
                isStart = false;
            }
        });
    }

    /**
     * Hides every dialog control first and then shows only the ones for the given state (0 ready,
     * 1 downloading, 2 done, 3 failed). Each state therefore starts from the same blank layout,
     * whatever the previous state showed.
     */
    private void changeStatus(final int type) {
        blueInfo.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        text_Left.setVisibility(View.GONE);
        text_Right.setVisibility(View.GONE);
        progressTextView.setVisibility(View.GONE);
        ll_layout.setVisibility(View.GONE);

        switch (type) {
            case 0:        //正常显示
                text_Left.setVisibility(View.VISIBLE);
                text_Right.setVisibility(View.VISIBLE);
                ll_layout.setVisibility(View.VISIBLE);
                text_Left.setText("马上更新");
                // Arms the first progress callback of the next download to switch into the
                // downloading view.
                isStart = true;
                text_Right.setText("退出");
                break;
            case 1:        //下载中
                blueInfo.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressTextView.setVisibility(View.VISIBLE);
                ll_layout.setVisibility(View.GONE);
                blueInfo.setText("请等待应用下载完成后安装");
                break;
            case 2:        //下载完成
                text_Left.setVisibility(View.VISIBLE);
                blueInfo.setVisibility(View.VISIBLE);
                ll_layout.setVisibility(View.VISIBLE);
                blueInfo.setText("下载完成,是否安装");
                text_Left.setText("立即安装");
                break;
            case 3:         //下载失败
                text_Left.setVisibility(View.VISIBLE);
                text_Right.setVisibility(View.VISIBLE);
                blueInfo.setVisibility(View.VISIBLE);
                ll_layout.setVisibility(View.VISIBLE);
                blueInfo.setText("下载失败,请重新下载");
                text_Left.setText("立即更新");
                isStart = true;
                text_Right.setText("退出/取消");
                break;
        }
    }

    private AlertDialog dialog;


    /**
     * Builds a non-cancellable update dialog from common_popupwindow_layout and stores its views
     * in the shared fields used by changeStatus and the download callbacks. The dialog's window
     * content and size are set after it is shown, because showing an AlertDialog installs its own
     * layout, which would otherwise replace this one.
     */
    public void showDialog(final Context context, String title, String msg, String leftText, String rightText) {

        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        dialog = ab.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!(dialog instanceof android.app.AlertDialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((AlertDialog) dialog);
        }
        LinearLayout layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_popupwindow_layout, null);
        text_Left = (Button)layout.findViewById(R.id.btn_left);
        text_Right = (Button)layout.findViewById(R.id.btn_right);
        titleText = (ImageView) layout.findViewById(R.id.tv_Title);
        ll_layout = (RelativeLayout) layout.findViewById(R.id.ll_button);
        progressBar = (ProgressBar) layout.findViewById(R.id.progress_bar);
        text_Msg = (TextView) layout.findViewById(R.id.tv_Msg);
        blueInfo = (TextView) layout.findViewById(R.id.blue_info);
        dialogLayout = (LinearLayout) layout.findViewById(R.id.dialogLayout);
        progressTextView = (ProgressTextView) layout.findViewById(R.id.ptv_open_persentage);
        progressTextView.setProgress(0, "0%");
        // Resets the controls to the ready state. The button texts set below then replace the
        // defaults that state puts in.
        changeStatus(0);

        if (!StringUtils.isEmpty(leftText)) {
            //设置显示
            text_Left.setVisibility(View.VISIBLE);
            text_Left.setText(leftText);
            text_Left.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(final View view) {
                    VdsAgent.onClick(this, view);
                    // Clicks within two seconds of the previous one are ignored, so one tap cannot
                    // start two downloads.
                    if (QuickClickUtils.isFastClick(2000)) return;
                    //按下载状态执行下载或安装
                    if (statusType == 0) {
                        isStart = true;
                        changeStatus(1);
                        downLoadNewApp(UpdateUrl);
                    } else if (statusType == 2) {
                        AppUtil.installApk(mContext, mAppFile);
                    } else if (statusType == 3) {
                        isStart = true;
                        downLoadNewApp(UpdateUrl);
                    }
                }
            });
        } else {
            text_Left.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(rightText)) {
            text_Right.setText(rightText);
            text_Right.setVisibility(View.VISIBLE);
            text_Right.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(final View v) {
                    VdsAgent.onClick(this, v);
                    //点击退出之后关闭当前的dialog
                    dialog.dismiss();
                    if ("2".equals(renew_type)) {
                        finish();
                    }
                }
            });
        } else {
            text_Right.setVisibility(View.GONE);
        }
        // With no buttons at all, the button row is hidden and a touch outside is allowed to close
        // the dialog.
        if (StringUtils.isEmpty(rightText) && StringUtils.isEmpty(leftText)) {
            ll_layout.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(true);
        }

        text_Msg.setText(msg);

        int width = ScreenUtil.getScreenWidth(context);
        // The width leaves 84dp in total, 42dp on each side. For example, a 1080px screen at
        // density 3 gives 1080 - 252 = 828px. The transparent background lets the layout's own
        // shape show.
        dialog.getWindow().setLayout(width - DensityUtils.dp2px(context, 84), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setContentView(layout);
    }

    //APP版本更新地址
    private String UpdateUrl = "";
    //再按一次退出必要参数
    private long firstClickBackTime = 0;
    //是否开始下载
    private boolean isStart = true;
    /**
     * Only 0 and 3 start a download from the left button, and only 2 re-installs, so this must be
     * updated on every state change.
     */
    int statusType = 0;         //下载状态      = 0 正常,=1下载中 =2 下载完成 =3 下载失败

    /**
     * 发送通知NotificationMessage
     */
    private void sendNotificationMessage() {
        //判断通知权限是否开启
        //如果没开启,查询是否记住了状态，记住了状态不在发起提示
        boolean enable = PushUtil.isNotificationEnabled(this);
        // The stored flag records that the user chose not to allow notifications earlier. When
        // notifications are already enabled, the flag is forced true so no prompt is queued.
        boolean flag = (boolean) SharedPreferencesUtils.getParam(this, AppConfig.REMBER_NOTIFICATION_FLAG, false);
        if (enable) {
            flag = true;
        }
        if (!enable && !flag) {
            Message msg = handler.obtainMessage();
            msg.what = NOTIFICATION_MESSAGE;
            // The 800 ms delay posts the prompt after onCreate has finished and the screen is up.
            // Sending it through the handler means it is shown on the main thread.
            handler.sendMessageDelayed(msg, 800);
        }
    }

    /**
     * 开启通知权限的提示对话框
     */
    private void notificationDialog() {
        msgDialog = new CustomDialog.Builder(this)
                .view(R.layout.message_notice_dialog)
                .setBackground(R.id.image, R.mipmap.msg_notiace)
                .setMessage(R.id.tv_Msg, getResources().getString(R.string.msg_notice_content))
                .setRightButton(R.id.btn_right, "允许")
                .setLeftButton(R.id.btn_left, "不允许")
                .setMargin(R.id.tv_Msg, 35, 0, 35, 30)
                .setVisible(R.id.btn_right, R.id.view_verticalline, R.id.image)
                .style(R.style.custom_theme_dialog)
                .addViewOnClick(R.id.btn_right, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(final View view) {
                        VdsAgent.onClick(this, view);
                        msgDialog.cancel();
                        // Closes the prompt, then opens the system notification settings for this
                        // app through PushUtil.
                        PushUtil.notificationAccessSetting(MainActivity.this);
                    }
                })
                .addViewOnClick(R.id.btn_left, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(final View view) {
                        VdsAgent.onClick(this, view);
                        msgDialog.cancel();
                        //记住状态
                        SharedPreferencesUtils.setParam(MainActivity.this, AppConfig.REMBER_NOTIFICATION_FLAG, true);
                    }
                })
                .build();
        //去除对话框底色
        msgDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (!(msgDialog instanceof android.app.Dialog)) {
            msgDialog.show();
        } else {
            VdsAgent.showDialog((android.app.Dialog) msgDialog);
        }

    }


    @Override
    public void hormorFragmentSkipto(final int item) {
        // Whatever item is passed in, this moves the user to the first tab.
        setTabItem(0);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that share or login flows started from this screen
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Analytics are flushed and the share SDK is released before the process is ended below,
        // since no code runs after System.exit.
        MobclickAgent.onKillProcess(mContext);
        UMShareAPI.get(this).release();
        System.exit(0);

    }
}
