/*
 * Shows the loan result screen: initView writes the loan amount from the intent's "LoanAmount"
 * extra into the result text, and onCreate starts a banner request. getBanner fetches the list on
 * an IO thread and handles it on the main thread. It then either hides the RollPagerView or fills
 * bannerBeanList and builds the looping adapter. Tapping a banner that has an image passes its
 * title and link to LaunchOperate.openShowBannerDetailActivity, and the button opens the order
 * list and closes this screen.
 */
package cn.dravotia.almondWallet.activity.borrowing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.activity.order.OrderListActivity;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.response.BannerResBean;
import cn.dravotia.almondWallet.bean.response.BorrowingCheckOrderCommitResBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.glideutil.GlideImageView;

import com.bumptech.glide.request.RequestOptions;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Successful loan
 */
public class SuccessOrderApplyActivity extends BaseNewActivity {

    @BindView(R.id.tvborrowresult)
    TextView tvborrowresult;//loan status

    @BindView(R.id.btnborrowgone)
    Button btnborrowgone;
    @BindView(R.id.roll_viewpager)
    RollPagerView rollViewpager;

    /**
     * A missing extra leaves 0, so the result text then shows 0.
     */
    private int loanAmount = 0;//loan amount

    BorrowingCheckOrderCommitResBean resbean;

    /**
     * Replaced by a new list on each successful response; the click listener and LoopAdapter both
     * read it, so it must be filled before initRollViewPager runs.
     */
    private List<BannerResBean.DataBean> bannerBeanList;

    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner request starts right after the base setup in super.onCreate.
        getBanner();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_success_order_apply;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.borrowing_result_title);
    }

    /**
     * init data and view
     */
    @Override
    public void initView() {
        loanAmount = this.getIntent().getIntExtra("LoanAmount", 0);
        // The text is a fixed message, a line break, and the amount after a currency sign.
        tvborrowresult.setText("\u501f\u6b3e\u6210\u529f \r\n \u00a5" + loanAmount);
    }

    /**
     * Open the order list
     */
    @OnClick(R.id.btnborrowgone)
    public void onbtnborrowgoneClicked() {
        Intent intent = new Intent(this, OrderListActivity.class);
        startActivity(intent);
        // finish removes this screen, so going back from the order list does not return here.
        finish();
    }

    /**
     * get banner
     */
    private void getBanner() {
        // The progress dialog is dismissed in both the success and the error callbacks.
        mContext.showProDialog();
        UserRetrofit.builder().getBannerActivity("2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BannerResBean>() {
                    @Override
                    public void accept(BannerResBean resBean) throws Exception {
                        SuccessOrderApplyActivity.this.mContext.dismissProDialog();

                        if (resBean != null) {
                            // Only a code equal to SUCCESS_RESPONSE counts as success; any other
                            // code shows the server's message and leaves the pager as it was.
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {//data response normal
                                bannerBeanList = new ArrayList<>();
                                // Null or empty data hides the pager instead of showing an empty
                                // carousel.
                                if (resBean.getData() == null || resBean.getData().size() == 0) {
                                    rollViewpager.setVisibility(View.GONE);
                                } else {
                                    rollViewpager.setVisibility(View.VISIBLE);
                                    bannerBeanList.addAll(resBean.getData());
                                    initRollViewPager();
                                }

                            } else {
                                ToastUtil.showLong(resBean.getMsg());
                            }
                        } else {//server side exception   toast msg :sever is abnormal
                            ToastUtil.showShort("\u670d\u52a1\u7aef\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parse failure hides the pager without showing a message.
                        dismissProDialog();
                        rollViewpager.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * init viewPager adapter
     */
    private void initRollViewPager() {
        if (bannerBeanList.size() > 0) {//click event
            // Only banners with a non-empty image address react, and the tap passes title, "2",
            // link and false. If "2" reaches ShowBannerDetailActivity as its type, that screen
            // fills user data into the link, since the type is not "1".
            rollViewpager.setOnItemClickListener(position -> {
                if (bannerBeanList != null && bannerBeanList.size() > 0) {
                    if (!StringUtils.isEmpty(bannerBeanList.get(position).getImg())) {//Determine if picture address exists
                        //Handle click event

                        LaunchOperate.openShowBannerDetailActivity(mContext, bannerBeanList.get(position).getTitle(), "2", bannerBeanList.get(position).getLink(), false);

                    }
                }
            });
            rollViewpager.setClickable(true);//set the page to listen click event
        }
        // The adapter is created after bannerBeanList is filled; notifyDataSetChanged makes the
        // pager pick up the banner count.
        LoopAdapter loopAdapter = new LoopAdapter(rollViewpager);
        rollViewpager.setAdapter(loopAdapter);
        rollViewpager.setHintPadding(35, 0, 35, 15);
        loopAdapter.notifyDataSetChanged();
    }

    private class LoopAdapter extends LoopPagerAdapter {
        public LoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page gets a new image view; the loading image shows while the picture loads and
            // the default banner shows on error.
            GlideImageView imageView = new GlideImageView(mContext);

            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.banner_loading).error(R.mipmap.banner_default);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            // The empty-list check passes an empty address instead of indexing into an empty list.
            imageView.load((bannerBeanList.size() == 0 ? "" : bannerBeanList.get(position).getImg()), options);
            imageView.loadImage((bannerBeanList.size() == 0 ? "" : bannerBeanList.get(position).getImg()), R.mipmap.banner_loading);
            return imageView;
        }

        @Override
        public int getRealCount() {
            // getRealCount is the number of distinct banners, which LoopPagerAdapter repeats to
            // form the loop.
            return bannerBeanList.size();
        }
    }
}
