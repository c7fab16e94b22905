/*
 * Drives the loan home tab. A seek bar picks a withdrawal amount, a row of term buttons picks a
 * repayment period, and a button checks the user's verification state before a card check and the
 * confirmation screen. Banner, notice and popup content comes from an activity-info request whose
 * result is kept in ACache, so later creations can reuse it without the network. Rate templates
 * and credit figures are fetched on every resume and saved to SharedPreferences, so failed
 * requests fall back to the last known values. The seek bar, network callbacks and button handler
 * share the amount, limit, template list and chosen index fields.
 */
package cn.dravotia.almondWallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.auth.QuickAuthActivity;
import cn.dravotia.almondWallet.activity.auth.RejectForeverActivity;
import cn.dravotia.almondWallet.activity.auth.newauth.NewQuickAuthActivity;
import cn.dravotia.almondWallet.adapter.loanCycleButtonAdapter;
import cn.dravotia.almondWallet.base.BaseFragment;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.BaseReqBean;
import cn.dravotia.almondWallet.bean.request.GetRateTemplatesReqBean;
import cn.dravotia.almondWallet.bean.request.UserCardCheckReqBean;
import cn.dravotia.almondWallet.bean.response.ActivityInfoResBean;
import cn.dravotia.almondWallet.bean.response.GetRateTemplatesResBean;
import cn.dravotia.almondWallet.bean.response.GetqcAuthStatusResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.UserCardCheckResBean;
import cn.dravotia.almondWallet.callback.OnDialogButtonListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.ACache;
import cn.dravotia.almondWallet.utils.DialogUtil;
import cn.dravotia.almondWallet.utils.NetworkUtils;
import cn.dravotia.almondWallet.utils.ScreenUtil;
import cn.dravotia.almondWallet.utils.SharedPreferencesUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.customview.RollviewpageColorPointHintView;
import cn.dravotia.almondWallet.widget.customview.VerticalNoticeView;
import cn.dravotia.almondWallet.widget.glideutil.GlideImageView;
import cn.dravotia.almondWallet.widget.loadding.ShowBoardInfoDialog;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//借款tab  首页
public class BorrowingFragment extends BaseFragment {

    @BindView(R.id.roll_viewpager)
    RollPagerView rollViewpager;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    /**
     * Released in onDestroyView; bound views are null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.btnwithdrawal)
    Button btnwithdrawal;

    @BindView(R.id.borrowingmoney)
    TextView borrowingmoney;

    @BindView(R.id.amount_max)
    TextView amountMax;

    @BindView(R.id.notice_view)
    VerticalNoticeView noticeView;

    @BindView(R.id.ll_noticeview)
    LinearLayout llNoticeview;

    @BindView(R.id.layout_background)
    LinearLayout layoutBackground;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Rebuilt by each initAdapter call; holds the term templates and the highlighted position.
     */
    private loanCycleButtonAdapter adapter;
    private FlexboxLayoutManager layoutManager;
    /**
     * Loan purposes from the last successful rate-template reply, passed unchanged to the
     * confirmation screen; null until one arrives.
     */
    private List<GetRateTemplatesResBean.OrderPurposeBean> bsLoanUseList;
    /**
     * Index into creditratetemplatesBeans of the chosen term; set by term clicks and checked
     * against the list size before it is used.
     */
    private int loanCycleIndex = 0;
    /**
     * Seek bar position, 0 to 100; initTwoText scales the amount between 500 and the upper bound
     * by it.
     */
    private int currentprogress = 100;
    /**
     * Chosen amount in yuan; multiplied by 100 wherever it is compared with or sent as a fen
     * value.
     */
    private int currentSumMoney = 500;
    /**
     * Upper bound shown in amountMax, in yuan; also saved under the balanceMoney preference key.
     */
    private int balanceMoney = 10000;
    /**
     * Total approved credit in yuan from the rate templates; zero makes onResume and initTwoText
     * use the default 10000 bound.
     */
    private int amountMoney = 0;
    private String LoanCycle = "30";

    /**
     * Static, so the auth state last read by the withdrawal handler is shared across instances and
     * read again by showDialogToIntent's button.
     */
    static GetqcAuthStatusResBean getqcAuthStatusResBean ;

    private List<ActivityInfoResBean.NoticeBean> dataList = new ArrayList<>();
    private List<ActivityInfoResBean.BannerBean> bannerBeanList = new ArrayList<>();
    private List<UserCardCheckResBean.DetailsBean> detailsList = new ArrayList<>();
    private List<GetRateTemplatesResBean.CreditratetemplatesBean> creditratetemplatesBeans = new ArrayList<>();
    /**
     * Raw template list from the latest reply; it replaces creditratetemplatesBeans only when
     * non-empty.
     */
    private List<GetRateTemplatesResBean.CreditratetemplatesBean> creditratetemplatesBeansList = new ArrayList<>();
    private ActivityInfoResBean activityInfoResBean;
    private ReactNativeReqBean userInfoResBean;
    private String rateid;
    /**
     * SharedPreferences keys for the two credit figures.
     */
    private String balanceMoney1 = "balanceMoney";
    private String amountMoney1 = "amountMoney";
    private int cardstatus = -1;
    /**
     * Set from the rate-template reply; while true, an otherwise valid withdrawal only shows the
     * pending-order dialog.
     */
    boolean unfinishOrder;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before addlistener or loadNoticeData touch the notice views.
        unbinder = ButterKnife.bind(this, rootView);

        // activityInfoResBean is filled from ACache in onCreate, which runs first, so only a cache
        // miss triggers the network request.
        if(activityInfoResBean   != null){
            addlistener(activityInfoResBean.getNotice());
        }else {
            if (NetworkUtils.isAvailable(getActivity())) {
                getActivityInfo();
            }else {
                ToastUtil.showShort("网络连接失败,请检查网络");
            }
        }
        return rootView;
    }

    /**
     * Wires notice clicks, then loads the given notices; when the notice view is not bound the
     * strip is hidden instead.
     */
    private void addlistener(final List<ActivityInfoResBean.NoticeBean> noticeBean) {

        if(noticeView == null ){

            llNoticeview.setVisibility(View.INVISIBLE);

        }else {



        noticeView.setOnNoticeClickListener(new VerticalNoticeView.OnNoticeClickListener() {
            @Override
            public void onNotieClick(int position) {
                // The flipper can report a position past the filtered list, so it is wrapped: with
                // 3 notices, position 4 becomes 1.
                if(dataList == null || dataList.size() <=0)
                    return;
                if(dataList.size() <= position){position%=dataList.size();}
                // Type 4 notices open as a message page showing their text; any other type opens
                // the banner detail page, but only when it has no content.
                if("4".equals(dataList.get(position).getType())){

                    String title = dataList.get(position).getTitle();
                    String content = dataList.get(position).getContent();
                    if(!StringUtils.isEmpty(content))
                        LaunchOperate.openMessageDetailActivity(mContext,title,content);
                }else {
                    if(StringUtils.isEmpty(dataList.get(position).getContent())) {
                        LaunchOperate.openShowBannerDetailActivity(mContext, dataList.get(position).getTitle(), dataList.get(position).getType(), dataList.get(position).getUrl(),false);
                    }
                }

            }
        });
        loadNoticeData(noticeBean);
        }
    }

    /**
     * Keeps only notices with both a title and content. Three notices with one blank title give
     * two shown items; if none survive, the strip is hidden and flipping never starts.
     */
    private void loadNoticeData(List<ActivityInfoResBean.NoticeBean> noticeBean) {

        if(dataList == null ){dataList = new ArrayList<>();}
        dataList.clear();
        for (int i = 0; i < noticeBean.size(); i++) {
            if (!StringUtils.isEmpty(noticeBean.get(i).getContent()) && !StringUtils.isEmpty(noticeBean.get(i).getTitle()))
            { dataList.add(noticeBean.get(i));}
        }
        // An empty source list also leaves the filtered list empty; either way the strip is
        // hidden.
        if(noticeBean.size() ==0  || dataList.size() ==0 ){
            llNoticeview.setVisibility(View.INVISIBLE);
        }else {
            llNoticeview.setVisibility(View.VISIBLE);
            initAdList(dataList);
        }
    }

    @Override
    protected View findView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_borrowing, container, false);
        return view;
    }

    @Override
    public void initStatusBar() {

    }

    public static BorrowingFragment newInstance(String param1) {
        BorrowingFragment fragment = new BorrowingFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // This argument bean is only a first value; onResume and the withdrawal handler
            // replace it with the application-wide bean.
            userInfoResBean = (ReactNativeReqBean) getArguments().getSerializable("data");
        }

        ACache mCache = ACache.get(getActivity());
        // A cached popup is shown as soon as the fragment is created, before its view exists.
        activityInfoResBean = (ActivityInfoResBean) mCache.getAsObject(AppConfig.ACTIVITYINFO_CACHE_KEY);
        if (activityInfoResBean != null) {
            getADimage(activityInfoResBean.getPopup());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Derives the shown amount in yuan from the seek bar, stepping by whole hundreds from a floor
     * of 500. With a bound of 3000 and approved credit, progress 50 gives (30-5)*50/100 = 12, so
     * 12*100+500 = 1700, and progress 100 gives exactly 3000. Without approved credit the bound
     * becomes 10000, and progress 50 gives 50*95/100 = 47, so 5200. A bound under 500 shows a 500
     * maximum and, with credit, pins the amount to 500. Labels update only while still bound.
     */
    private void initTwoText(int mbalanceMoney, int mamountMoney) {

        if ((mbalanceMoney / 100) > 4) {

            if(mamountMoney>0) {
                // Integer division before the final *100 drops the remainder, which keeps the
                // result on whole hundreds.
                currentSumMoney = (mbalanceMoney / 100 - 5) * currentprogress / 100 * 100 + 500;
                balanceMoney = mbalanceMoney;
            }else {
                currentSumMoney = currentprogress * 95 / 100 * 100 + 500;
                balanceMoney = 10000;
            }

        } else {
            if(mamountMoney > 0) {
                currentSumMoney = 500;
            }else {
                currentSumMoney = currentprogress * 95 / 100 * 100 + 500;
            }

            balanceMoney = 500;
        }
        // Only the bound is saved here; amountMoney is saved in the rate-template callback.
        SharedPreferencesUtils.setParam(mContext, balanceMoney1, balanceMoney);

        if (borrowingmoney != null)
            borrowingmoney.setText("" + currentSumMoney);

        if (amountMax != null)
            amountMax.setText(balanceMoney + "元");
    }

    @Override
    public void onResume() {
        super.onResume();

        // A default 30-day recommended term keeps the term row usable before templates arrive or
        // when offline.
        if(creditratetemplatesBeans.size() == 0 ){
            GetRateTemplatesResBean.CreditratetemplatesBean creditratetemplatesBean = new GetRateTemplatesResBean.CreditratetemplatesBean();
            creditratetemplatesBean.setRepaymentday(30);
            creditratetemplatesBean.setRecommend(true);
            creditratetemplatesBeans.add(creditratetemplatesBean);
        }

        // Banner data from the cache or an earlier request is shown directly; otherwise
        // getBnnerImage is tried, which does nothing without activity info.
        if (activityInfoResBean != null && activityInfoResBean.getBanner() != null && activityInfoResBean.getBanner().size() > 0) {
            initRollViewPager();
        } else {
            getBnnerImage();
        }

        // Takes the application-wide user bean each time the tab resumes, so the requests below
        // use its current token.
        userInfoResBean = MainApplication.getInstance().getReactNativeReqBean();

        balanceMoney   = (int)SharedPreferencesUtils.getParam(mContext,balanceMoney1,0);
        amountMoney   = (int)SharedPreferencesUtils.getParam(mContext,amountMoney1,0);

        // With no saved approved credit (amountMoney 0) the bound falls back to 10000; otherwise
        // the saved remaining credit is used.
        initTwoText(amountMoney == 0 ?10000 :balanceMoney,amountMoney);

        if (NetworkUtils.isAvailable(getActivity())) {
            // false: fresh templates only refresh this screen and do not open the confirmation.
            GetRateTemplates(false);
        }else {
            ToastUtil.showShort("网络连接失败,请检查网络");
        }

    }

    @Override
    protected void lazyLoadData() {

    }

    /**
     * Shows the popup advert in a dialog sized 4/5 of screen width and 7/10 of height, e.g. 864 by
     * 1344 on a 1080 by 1920 screen. Nothing is shown when the image URL is empty. Tapping the
     * image opens its link and closes the dialog only when a link exists; the close icon just
     * cancels it.
     */
    void showAdverteImage(final ActivityInfoResBean.PopupBean popupBean) {

        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        int screenHeight = ScreenUtil.getScreenHeight(mContext);


        final ShowBoardInfoDialog dialog = new ShowBoardInfoDialog(getActivity(), R.layout.mainactivity_adver_layout, R.style.DialogBlack, Gravity.CENTER, screenWidth * 4 / 5, screenHeight * 7 / 10);

        GlideImageView ad_image = (GlideImageView) dialog.findViewById(R.id.ad_image);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_myclose);

        ad_image.setScaleType(ImageView.ScaleType.FIT_XY);


        if (!StringUtils.isEmpty(popupBean.getImg_url())) {
            ad_image.loadImage(popupBean.getImg_url(), R.mipmap.launch_ad_image);
            ad_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(popupBean.getUrl())) {
                        LaunchOperate.openShowBannerDetailActivity(mContext, popupBean.getTitle(), popupBean.getType(), popupBean.getUrl(), popupBean.isIs_share());
                        if (dialog.isShowing())
                            dialog.cancel();
                    }

                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing())
                        dialog.cancel();
                }
            });
            dialog.show();
        }
    }

    /**
     * Recomputes the amount on every progress change, including programmatic ones such as the
     * initial setProgress.
     */
    private class OnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            currentprogress = progress;

            // balancesettle is in fen, so dividing by 10000 gives hundreds of yuan: 300000 fen
            // gives 30, above 4, and the bound becomes 300000/100 = 3000 yuan. Otherwise the last
            // fetched or saved figures are used.
            if(userInfoResBean!=null && userInfoResBean.getQcUserState()!=null && (userInfoResBean.getQcUserState().getBalancesettle() / 10000) > 4) {

                initTwoText(userInfoResBean.getQcUserState().getBalancesettle() / 100, userInfoResBean.getQcUserState().getAmount()/100);
            }else
                initTwoText(balanceMoney,amountMoney);
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
        }
    }

    /**
     * Hands the filtered notices to the view and starts flipping only when it is not already
     * flipping.
     */
    private void initAdList(List<ActivityInfoResBean.NoticeBean> datalist) {

        noticeView.addNotices(datalist);

        if (!noticeView.isFlipping()) {
            noticeView.startFlipping();
        }
    }

    /**
     * Checks, in order: network, a logged-in user with an auth state, a permanent refusal, then
     * the main auth status. Only an accepted and completed account reaches the amount and
     * pending-order checks, and only after both pass is the card check sent. An accepted but
     * incomplete account, a committed or refused status, and any other status each end in a dialog
     * or an auth screen instead.
     */
    @OnClick(R.id.btnwithdrawal)
    public void onbtnwithdrawalClicked() {

        if(!NetworkUtils.isAvailable(mContext)){ ToastUtil.showLong("网络不可用,请检查网络");return;}

        userInfoResBean = MainApplication.getInstance().getReactNativeReqBean();
        if(userInfoResBean == null ) {Login();return;}
        // Stored in the static field so showDialogToIntent's button can read it later.
        getqcAuthStatusResBean = userInfoResBean.getQcUserState();

        if(getqcAuthStatusResBean == null) {Login();return;}

        if ("forever_refuse".equals(getqcAuthStatusResBean.getAuthStatus().getPersonStatus())) {

            Intent intent = new Intent(getActivity(), RejectForeverActivity.class);
            startActivity(intent);

        } else {

            if (getqcAuthStatusResBean.getAuthStatus().getMainStatus().equals("accept")) {
                if (getqcAuthStatusResBean.getAuthStatus().getAccountState().equals("complete")) {
                    // currentSumMoney is in yuan and balancesettle in fen, so the amount is scaled
                    // by 100: 1700 yuan becomes 170000 and is refused when only 150000 fen remain.
                    if ( ( currentSumMoney * 100 > getqcAuthStatusResBean.getBalancesettle())) {
                        showDialog("您的可取现额度只剩下:" + StringUtils.fenToYuan(getqcAuthStatusResBean.getBalancesettle()) + "元");
                    }else if(unfinishOrder){
                        showDialog("您有一个在途订单,请查看我的借款");
                    } else {
                        GetUserCardCheck();
                    }
                } else {
                    showDialog("实名认证审核中,请耐心等待");
                }

            } else if (getqcAuthStatusResBean.getAuthStatus().getMainStatus().equals("commit")) {

                showDialog("实名认证过程中,请耐心等待");
            } else if (getqcAuthStatusResBean.getAuthStatus().getMainStatus().equals("refuse")) {
                //重新认证

                if(getqcAuthStatusResBean.getAuthStatus().isNew()) {
                    // isNew selects this newer auth flow; otherwise the older one restarts.
                    Intent intent = new Intent(getActivity(), NewQuickAuthActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), QuickAuthActivity.class);
                    startActivity(intent);
                }
            } else {
                showDialogToIntent("您还未通过实名认证,请先认证");
            }
        }

    }

    /**
     * Dialog whose single button opens the new or old auth screen, using the state the withdrawal
     * handler left in the static field.
     */
    private void showDialogToIntent(String str) {

        DialogUtil.showDialog(mContext, "", str, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {

                if(getqcAuthStatusResBean.getAuthStatus().isNew()) {
                    Intent intent = new Intent(getActivity(), NewQuickAuthActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), QuickAuthActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Entry point for the cached popup; skips a missing bean or an empty image URL.
     */
    public void getADimage(final ActivityInfoResBean.PopupBean popupBean) {

        if (popupBean == null ||StringUtils.isEmpty(popupBean.getImg_url() )) {
            return;
        }else
            showAdverteImage(popupBean);

    }

    @Override
    protected void initView() {
        // The listener is attached before setProgress, so moving from the default 0 to 100 runs
        // initTwoText once.
        seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener());
        seekbar.setEnabled(true);
        seekbar.setFocusable(true);

        // A range of 0 to 100 matches the percentage arithmetic in initTwoText.
        seekbar.setMax(Math.abs(100));
        seekbar.setProgress(currentprogress);

    }


    /**
     * Binds the banner list to the looping pager; the click listener reads bannerBeanList at tap
     * time and opens only banners that have a link.
     */
    private void initRollViewPager() {

        if (activityInfoResBean != null) {
            bannerBeanList = activityInfoResBean.getBanner();

            if (bannerBeanList.size() > 0) {
                rollViewpager.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (bannerBeanList != null && bannerBeanList.size() > 0) {
                            if (!StringUtils.isEmpty(bannerBeanList.get(position).getUrl())) {
                                LaunchOperate.openShowBannerDetailActivity(mContext, bannerBeanList.get(position).getTitle(), bannerBeanList.get(position).getType(), bannerBeanList.get(position).getUrl(), bannerBeanList.get(position).isIs_share());
                            }
                        }
                    }
                });

                rollViewpager.setClickable(true);

            }

            LoopAdapter MyLoopAdapter = new LoopAdapter(rollViewpager);
            rollViewpager.setAdapter(MyLoopAdapter);

            rollViewpager.setHintView(new RollviewpageColorPointHintView(mContext, mContext.getResources().getColor(R.color.color_219DFB), mContext.getResources().getColor(R.color.color_C7E7FF)));
            MyLoopAdapter.notifyDataSetChanged();

        }
    }



    /**
     * Each page builds a new image view for its banner; getRealCount reports the banner count as
     * the real page count.
     */
    private class LoopAdapter extends LoopPagerAdapter {
        public LoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            GlideImageView imview = new GlideImageView(mContext);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.banner_loading).error(R.mipmap.banner_default);

            imview.setScaleType(ImageView.ScaleType.FIT_XY);

            // An empty list yields an empty URL instead of an index error.
            imview.load(bannerBeanList.size() == 0 ? "" : bannerBeanList.get(position).getImg_url(), requestOptions);
            imview.loadImage(bannerBeanList.size() == 0 ? "" : bannerBeanList.get(position).getImg_url(), R.mipmap.banner_loading);

            return imview;
        }

        @Override
        public int getRealCount() {
            return bannerBeanList.size();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; initTwoText checks its labels for null
        // because callbacks can arrive after this.
        unbinder.unbind();
    }

    /**
     * Ensures at least one template, then builds a fresh adapter and a wrapping, centered Flexbox
     * row, so term buttons flow onto new lines as needed. The stored index is selected again, so a
     * rebuild keeps the user's choice.
     */
    private void initAdapter() {

        if(creditratetemplatesBeans == null ){ creditratetemplatesBeans =  new ArrayList<>();}
        if(creditratetemplatesBeans.size() == 0 ){
            GetRateTemplatesResBean.CreditratetemplatesBean creditratetemplatesBean = new GetRateTemplatesResBean.CreditratetemplatesBean();
            creditratetemplatesBean.setRepaymentday(30);
            creditratetemplatesBean.setRecommend(true);
            creditratetemplatesBeans.add(creditratetemplatesBean);
        }

        try {
            adapter = new loanCycleButtonAdapter(R.layout.loan_cycle_button_item,creditratetemplatesBeans);
            if(loanCycleIndex<= creditratetemplatesBeans.size()){adapter.selectedPosition(loanCycleIndex);}
            layoutManager = new FlexboxLayoutManager(getContext());
            layoutManager.setAlignItems(AlignItems.CENTER);
            layoutManager.setFlexDirection(FlexDirection.ROW);//横向
            layoutManager.setFlexWrap(FlexWrap.WRAP);
            layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the index is kept; goIntent and the card check read the template at this
                // index from creditratetemplatesBeans.
                loanCycleIndex = position;
                BorrowingFragment.this.adapter.selectedPosition(position);
            }
        });

    }

    /**
     * Falls back to cached activity info for banners and returns quietly when there is none.
     */
    private void getBnnerImage() {

        if (activityInfoResBean != null) {
            if (activityInfoResBean.getBanner() == null)
                return;
            bannerBeanList.clear();
            bannerBeanList = activityInfoResBean.getBanner();
            initRollViewPager();
        }
    }

    /**
     * Fetches banner, notice and popup data, then refreshes the pager and the notice strip. A
     * reply without data is ignored, and errors go to the base error handler.
     */
    private void getActivityInfo() {

        if (!NetworkUtils.isAvailable(mContext)) {
            ToastUtil.showShort("网络好像断开了，请检查网络");
            return;
        }

        UserRetrofit.builder().getActivityInfo(new BaseReqBean())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<ActivityInfoResBean>>() {
                    @Override
                    public void accept(ResponseBean<ActivityInfoResBean> resBean) throws Exception {

                        if (resBean != null) {
                            if (resBean.getData() == null)
                                return;
                            activityInfoResBean = resBean.getData();

                            ACache mCache = ACache.get(mContext);
                            // Cached under ACTIVITYINFO_CACHE_KEY with a lifetime of 6*60*60 =
                            // 21600, so onCreate can reuse it.
                            mCache.put(AppConfig.ACTIVITYINFO_CACHE_KEY, resBean.getData(), 6 * 60 * 60);

                            initRollViewPager();
                            addlistener(resBean.getData().getNotice());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        error(throwable);
                    }
                });
    }

    /**
     * Builds the term row first, so something shows even when the request is skipped for lack of
     * network or login. canIntent says whether a successful reply should go on to the
     * confirmation; goIntent passes true when its chosen index had no template.
     */
    private void GetRateTemplates( boolean canIntent) {

        initAdapter();
        if (!NetworkUtils.isAvailable(mContext) || userInfoResBean == null||userInfoResBean.getData() == null)
            return;


        GetRateTemplatesReqBean ReqBean = new GetRateTemplatesReqBean();

        ReqBean.setToken(userInfoResBean.getData().getToken());
        ReqBean.setUserId(userInfoResBean.getData().getUserId());
        // The progress dialog appears only while the tab is visible to the user.
        if(getUserVisibleHint())
        showProDialog();
        UserRetrofit.builder().getRateTemplatesResBean(ReqBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<GetRateTemplatesResBean>>() {
                    @Override
                    public void accept(ResponseBean<GetRateTemplatesResBean> resBean) throws Exception {

                        dismissProDialog();

                        if (resBean != null) {

                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {

                                try {
                                    creditratetemplatesBeansList = resBean.getData().getCreditratetemplates();
                                    // Remaining credit arrives as a fen string: "123456" becomes
                                    // 1234 yuan, and anything under 500 is raised to 500 so the
                                    // slider always allows the minimum loan.
                                    balanceMoney = (Integer.parseInt(resBean.getData().getApprovedcredit().getResidualamount()) / 100);
                                    balanceMoney = balanceMoney <500? 500:balanceMoney;
                                    // Both values are saved so onResume and the error path can
                                    // rebuild the labels without this request.
                                    amountMoney = (Integer.parseInt(resBean.getData().getApprovedcredit().getAmount())/100);

                                    SharedPreferencesUtils.setParam(mContext,balanceMoney1,balanceMoney);
                                    SharedPreferencesUtils.setParam(mContext,amountMoney1,amountMoney);
                                    initTwoText(balanceMoney,amountMoney);//更新页面数据

                                        // The updated bean is written back to the application, so
                                        // other screens read the same templates.
                                        userInfoResBean.setRateTemplates(resBean.data);//更新UserInfoReqBean
                                    unfinishOrder = resBean.getData().isUnfinishOrder();
                                        bsLoanUseList = resBean.getData().getOrderPurpose();//存储借款目的
                                        MainApplication.getInstance().setReactNativeReqBean(userInfoResBean);//更新缓存

                                    // An empty template list keeps the current terms, including
                                    // the default 30-day one.
                                    if (creditratetemplatesBeansList != null && creditratetemplatesBeansList.size() > 0) {

                                        if (creditratetemplatesBeans.size() > 0) {
                                            creditratetemplatesBeans.clear();
                                        }
                                        creditratetemplatesBeans = creditratetemplatesBeansList;

                                        if (adapter != null) {
                                            adapter.setNewData(creditratetemplatesBeans);
                                        } else {
                                            initAdapter();
                                        }
                                    }
                                    if(canIntent)
                                    goIntent();
                                }catch (Exception e){}

                            } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())){

                                 // On a session timeout the server message is shown and the app
                                 // logs out.
                                 ToastUtil.showShort(resBean.getMsg());

                                MainApplication.getInstance().LogOut();//更新登陆状态

                            }

                        }else {

                            ToastUtil.showShort("费率数据异常，请稍后再试");

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // On failure the last saved figures are restored and shown; unlike
                        // onResume, there is no 10000 fallback for zero credit.
                        balanceMoney   = (int)SharedPreferencesUtils.getParam(mContext,balanceMoney1,0);
                        amountMoney   = (int)SharedPreferencesUtils.getParam(mContext,amountMoney1,0);

                        initTwoText(balanceMoney,amountMoney);
                        error(throwable);
                    }
                });
    }

    /**
     * Asks the server whether the chosen amount and term can proceed. When loanCycleIndex has no
     * template, it refetches the templates and stops, so the user must tap again.
     */
    private void GetUserCardCheck() {

        if (!NetworkUtils.isAvailable(mContext)) {
            ToastUtil.showShort("网络好像断开了，请检查网络");
            return;
        }

        UserCardCheckReqBean ReqBean = new UserCardCheckReqBean();

        ReqBean.setToken(userInfoResBean.getData().getToken());
        ReqBean.setUserId(userInfoResBean.getData().getUserId());
        // The amount is sent in fen as a string; 1700 yuan is sent as "170000".
        ReqBean.setSelected_quota(currentSumMoney * 100 + "");
        if (creditratetemplatesBeans == null || creditratetemplatesBeans.size() == 0 ||creditratetemplatesBeans.size() < loanCycleIndex + 1) {
            GetRateTemplates(false);
            return;
        }
        ReqBean.setLoan_term(creditratetemplatesBeans.get(loanCycleIndex).getRepaymentday());
        showProDialog();
        UserRetrofit.builder().getUserCardCheck(ReqBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(resBean -> {
            dismissProDialog();

            if (resBean != null) {

                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                    try {

                        // Status 1 keeps the returned card details and continues to the
                        // confirmation. 2 opens the card purchase page for this amount and term,
                        // and 6 opens the unpaid card order. 3 to 5, 7 to 10 and unknown codes
                        // only show the server message.
                        switch (resBean.getData().getStatus()) {
                            case 1:

                                detailsList = resBean.getData().getList();
                                goIntent();
                                break;
                            case 2:
                                LaunchOperate.openWebviewBuyVipActivity(mContext, "待支付购卡订单", UrlConfig.AgreementUrl+"membershipCard/index.html?selected_quota=" +
                                        currentSumMoney * 100 + "&loan_term=" + creditratetemplatesBeans.get(loanCycleIndex).getRepaymentday() + "&");
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                showDialog(resBean.getMsg());
                                break;
                            case 6:
                                LaunchOperate.openWebviewBuyVipActivity(mContext, "待支付购卡订单", UrlConfig.AgreementUrl+"membershipCard/purchaseOrders.html?order_no="
                                        + resBean.getData().getDetails().getOrderNo() + "&");

                                ToastUtil.showLong("您有未完成的购卡订单");
                                break;
                            default:
                                showDialog(resBean.getMsg());
                                break;
                        }
                    } catch (Exception e) {
                        ToastUtil.showLong("数据处理异常，请稍后再试");
                    }

                } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                    // A session timeout here sends the user to login, unlike the template request,
                    // which logs out.
                    Login();
                }else {
                    ToastUtil.showLong( resBean.getMsg());
                }

            } else {

                ToastUtil.showLong("会员卡数据异常，请稍后再试");
            }
        }, throwable -> error(throwable));
    }

    /**
     * Opens the confirmation with the amount, the chosen template's term and rate id, the loan
     * purposes and the card details. When the index has no template yet, templates are refetched
     * with canIntent true, and a successful reply calls back here.
     */
    private void  goIntent(){
        if (creditratetemplatesBeans.size() == 0 || creditratetemplatesBeans.size() < loanCycleIndex + 1) {
            GetRateTemplates(true);
        } else {
            LaunchOperate.openBorrowingConfirmationActivity(getActivity(), currentSumMoney, creditratetemplatesBeans.get(loanCycleIndex).getRepaymentday(), creditratetemplatesBeans.get(loanCycleIndex).getRateid(), bsLoanUseList, detailsList);
        }
    }

    /**
     * Information-only dialog; its button callback is empty.
     */
    private void showDialog(String str) {

        DialogUtil.showDialog(mContext, "", str, "知道了", "", new OnDialogButtonListener() {
            @Override
            public void onLeftButton() {
            }
        });
    }

}
