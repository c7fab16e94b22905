/*
 * Shows the signed-in user's coupons as a paged list, fetched from the coupon query service with
 * the token and user id held in the application's React Native request bean. initView reads the
 * "type" extra (0 for usable coupons, 1 for expired or used ones), styles the header link,
 * requests the first page and then installs the adapter with a "加载更多" footer whose taps request
 * the next page. Each successful response moves page forward only when the page had coupons, keeps
 * the returned items whose status suits the current type, and adds the collected items to the
 * adapter. Tapping the header link opens another instance of this activity with type 1.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.ShowCouponListAdapter;
import cn.dravotia.almondWallet.base.BaseRVActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.MyCouponReqBean;
import cn.dravotia.almondWallet.bean.response.MyCouponResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.DensityUtils;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.recyclerview.EasyRecyclerView;
import cn.dravotia.almondWallet.widget.recyclerview.adapter.RecyclerArrayAdapter;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 *
 */
public class ShowCouponActivity extends BaseRVActivity<MyCouponResBean.CouponsBean> {


    /**
     * Filled by ShowCouponActivity_ViewBinding. The lookup is required, so a layout without this
     * id fails at bind time.
     */
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerview;

    @BindView(R.id.dont_use_coupon)
    TextView dontUseCoupon; //不使用优惠券

    @BindView(R.id.tv_findother_coupon)
    TextView tvFindotherCoupon;
    /**
     * Taken from MainApplication in initView; getCouponList reads the token and user id from it on
     * every request.
     */
    private ReactNativeReqBean reactNativeReqBean;
    /**
     * One footer view, created in onCreate so that the footer's onCreateView and the response
     * handler both work on the same instance; the handler swaps its text to "没有更多数据" and disables
     * it when a page comes back empty.
     */
    private TextView tv;

    /**
     * Set from the intent extra in initView. It chooses the status sent in the request and the
     * status filter applied to the response.
     */
    private int type = 0; //0-可用优惠券 1-已过期/已使用的优惠券
    /**
     * Page number sent as currentpage, starting at 1. It only grows after a page with at least one
     * coupon; for example, page 1 returning 50 coupons makes the next footer tap request page 2.
     */
    private int page = 1;
    List<MyCouponResBean.CouponsBean> myCouponResBeanlist = new ArrayList<>();
    /**
     * Collects matching coupons across responses; the response handler passes this list to the
     * adapter and shows the no-data view when it is still empty.
     */
    List<MyCouponResBean.CouponsBean> ls = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showmy_coupon);
        // Created before initView runs, so the footer built there and the callbacks of
        // getCouponList share this view.
        tv = new TextView(this);
    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("我的优惠劵");
    }

    private void initRightIcon() {
        // The info icon opens the coupon usage page. It is added only for type 0, because initView
        // calls this method just in that case.
        mCommonToolbar.setRightImageview(R.mipmap.info_black, 20, 20);
        mCommonToolbar.setRightTextviewColor(getResources().getColor(R.color.common_text_color));
        mCommonToolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The page address is UrlConfig.AgreementUrl with the static-page query appended.
                LaunchOperate.openWebviewActivity(mContext, "优惠券使用说明", UrlConfig.AgreementUrl + "index.php?service=StaticHtml.index&show=discountCoupon");
            }
        });

    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initView() {
        dontUseCoupon.setVisibility(View.GONE);
        tvFindotherCoupon.setVisibility(View.VISIBLE);
        String result = "查看已过期/已使用的优惠劵 >>";
        SpannableStringBuilder builder = new SpannableStringBuilder(result);

        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        // Characters 0 and 1 ("查看") are red and the rest of the 16-character text is black.
        builder.setSpan(redSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(blackSpan, 2, builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvFindotherCoupon.setText(builder);

        Intent intents = getIntent();
        if (intents != null) {
            // A missing extra leaves type at 0. Type 1 hides the link so the expired or used list
            // does not offer to open itself again.
            type = intents.getIntExtra("type", 0);
            if (type == 1) {
                tvFindotherCoupon.setVisibility(View.GONE);
            }
        }
        if (type == 0) {
            initRightIcon();
        }
        // Without a session bean or its data, only a toast is shown and no request goes out. The
        // adapter below is still installed, so the list stays empty.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            // The request is made before initAdapter, but its result comes back through the
            // main-thread scheduler after initView has returned, so mAdapter exists when the
            // callback uses it.
            getCouponList(true);
        } else {
            ToastUtil.showLong("数据获取失败,请退出重试");
        }
        initAdapter(ShowCouponListAdapter.class, false, false);
        if (mAdapter != null) {
            mAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // The footer is 56dp high, converted to pixels with DensityUtils, and its text
                    // sits at the top centre.
                    tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(
                            mContext, 56)));
                    tv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    tv.setText("加载更多");
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Each tap requests the page number currently held in page, with
                            // refresh on.
                            getCouponList(true);
                        }
                    });
                    return tv;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
            mAdapter.addAll(myCouponResBeanlist);
        }
    }


    private void initdata() {
    }

    //-----------------http--------------------
    private void getCouponList(Boolean isRefresh) {

        // Nothing is sent, and no dialog is shown, unless the session has a non-empty token.
        MyCouponReqBean requestBean = new MyCouponReqBean();
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            if (!StringUtils.isEmpty(reactNativeReqBean.getData().getToken())) {

                showProDialog();
                requestBean.setToken(reactNativeReqBean.getData().getToken());
                requestBean.setUserId(reactNativeReqBean.getData().getUserId());
                // Pages hold up to 50 coupons.
                requestBean.setMaxresult(50);
                requestBean.setWithBank("0");
                requestBean.setCurrentpage(page);
                if (type == 0) {
                    // Only type 0 asks the server for status 1. For type 1 no status is set, and
                    // the response handler keeps status 2 and 3 itself.
                    requestBean.setStatus("1");//状态(0-未生效 1-可用,2-已使用,3-已过期）
                }
                UserRetrofit.builder().
                        CouponQuery(requestBean)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseBean<MyCouponResBean>>() {
                            @Override
                            public void accept(ResponseBean<MyCouponResBean> resBean) {
                                // The dialog is dismissed first, whatever the response code turns
                                // out to be.
                                mContext.dismissProDialog();
                                if (resBean != null) {
                                    if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                        if (isRefresh) {
                                            // On a refresh the adapter is emptied and the
                                            // pull-to-refresh indicator stopped before the new
                                            // items are added.
                                            mAdapter.clear();
                                            mRecyclerView.setRefreshing(false);
                                        }
                                        if (resBean.getData().getCoupons().size() > 0) {
                                            page++;
                                        } else {
                                            tv.setText("没有更多数据");
                                            tv.setEnabled(false);
                                        }
                                        if (type != 0) {
                                            // Keeps only used (2) or expired (3) coupons, matching
                                            // the status codes noted in the request.
                                            for (int i = 0; i < resBean.getData().getCoupons().size(); i++) {
                                                if (resBean.getData().getCoupons().get(i).getStatus() == 2 || resBean.getData().getCoupons().get(i).getStatus() == 3) {
                                                    ls.add(resBean.getData().getCoupons().get(i));
                                                }
                                            }
                                            mAdapter.addAll(ls);
                                        } else {
                                            for (int i = 0; i < resBean.getData().getCoupons().size(); i++) {
                                                // For type 0, only available (1) coupons are kept.
                                                if (resBean.getData().getCoupons().get(i).getStatus() == 1) {
                                                    ls.add(resBean.getData().getCoupons().get(i));
                                                }
                                            }
                                            mAdapter.addAll(ls);
                                        }

                                        if (ls.size() == 0) {
                                            // The no-data view is shown when no coupon matching
                                            // the type has been collected.
                                            showNoData();
                                            return;
                                        }
                                    } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                        // The timeout code sends the user to login through the
                                        // base class.
                                        Login(true);
                                    } else {
                                        ToastUtil.showLong(resBean.getMsg());
                                    }
                                } else {
                                    ToastUtil.showShort("服务端异常，请稍后再试");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Network and parsing failures go to the base class's error
                                // handling.
                                error(throwable);
                            }
                        });
                return;
            }
        }
    }

    @Override
    public void onItemClick(int position) {
    }


    @OnClick({R.id.dont_use_coupon, R.id.tv_findother_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_findother_coupon: //查看其他优惠券
                // Opens a new instance showing expired and used coupons; type 1 hides this link
                // there.
                Intent intent = new Intent(this, ShowCouponActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
