/*
 * Shows the repayment result screen with a looping banner carousel and returns RESULT_OK to the
 * caller when it is left by the done button or the back key. onCreate starts the banner request.
 * On a success code, bannerBeanList is filled and initRollViewPager attaches a click listener and
 * a LoopAdapter, both of which read that list for count, images and links. The toolbar's left
 * button instead opens the main screen and finishes without setting a result.
 */
package cn.dravotia.almondWallet.activity.repayment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.response.BannerResBean;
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
 * @Description: 还款结果
 */
public class RePaymentResultActivity extends BaseNewActivity {

    @BindView(R.id.roll_viewpager)
    RollPagerView rollViewpager;
    @BindView(R.id.btnGone)
    Button btnGone;

    /**
     * Null until a successful banner response fills it.
     */
    private List<BannerResBean.DataBean> bannerBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBanner();

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_repayment_result;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle(R.string.repayment_result_title);
        // Goes to the main screen, passing 0, rather than returning to the caller.
        mCommonToolbar.setLeftOnClickListener(view -> {
            LaunchOperate.openMainActivity(mContext, 0);
            finish();
        });
    }

    @Override
    public void initView() {
        // The done button closes the screen with RESULT_OK.
        btnGone.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
    }


    private void getBanner() {
        // Each consumer dismisses this dialog as its first step.
        mContext.showProDialog();
        UserRetrofit.builder().getBannerActivity("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                new Consumer<BannerResBean>() {
                    @Override
                    public void accept(BannerResBean resBean) throws Exception {
                        mContext.dismissProDialog();
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                bannerBeanList = new ArrayList<>();
                                // A null or empty list hides the carousel; otherwise the list is
                                // filled and the pager is set up.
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
                        } else {
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Any request failure just hides the carousel without a message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProDialog();
                        rollViewpager.setVisibility(View.GONE);
                    }
                });

    }

    private void initRollViewPager() {
        // A tap opens the banner's link in the detail screen only when the tapped item has a
        // non-empty image URL; other items ignore taps.
        if (bannerBeanList.size() > 0) {
            rollViewpager.setOnItemClickListener(position -> {
                if (bannerBeanList != null && bannerBeanList.size() > 0 && !StringUtils.isEmpty(bannerBeanList.get(position).getImg()))
                    LaunchOperate.openShowBannerDetailActivity(mContext, bannerBeanList.get(position).getTitle(), "2", bannerBeanList.get(position).getLink(), false);
            });
            rollViewpager.setClickable(true);
        }
        LoopAdapter MyLoopAdapter = new LoopAdapter(rollViewpager);
        rollViewpager.setAdapter(MyLoopAdapter);
        // Sets the padding of the page-indicator hint.
        rollViewpager.setHintPadding(35, 0, 35, 15);
        MyLoopAdapter.notifyDataSetChanged();
    }

    /**
     * Supplies one image page per banner; getRealCount gives the true size so the pager can loop
     * over it.
     */
    private class LoopAdapter extends LoopPagerAdapter {

        public LoopAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // A new image view is built for each page, with a loading placeholder and a fallback
            // image; FIT_XY stretches the picture to fill the page.
            GlideImageView imview = new GlideImageView(mContext);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.mipmap.banner_loading).error(R.mipmap.banner_default);
            imview.setScaleType(ImageView.ScaleType.FIT_XY);
            imview.load(bannerBeanList.size() == 0 ? "" : bannerBeanList.get(position).getImg(), requestOptions);
            imview.loadImage(bannerBeanList.size() == 0 ? "" : bannerBeanList.get(position).getImg(), R.mipmap.banner_loading);

            return imview;
        }

        @Override
        public int getRealCount() {
            return bannerBeanList.size();
        }

    }

    @Override
    public void onBackPressed() {
        // The result is handed over when the screen finishes, so it is set before the super call
        // finishes it.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }
}
