/*
 * Shows the user's unused membership cards in a paged list that loads more as the user scrolls.
 * onCreate prepares the backing list and fetches page 1. Each successful response compares the
 * server's total count with the items covered by the pages fetched so far, which decides whether
 * another page exists. The response then advances the page counter and either builds the adapter
 * (first page) or appends to it (later pages). The adapter's load-more callback calls getData
 * again only while more pages remain. The toolbar icon opens a usage-instructions web page, and
 * the text link opens the expired/used cards screen.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.MembershipCardAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.MembershipReqReqBean;
import cn.dravotia.almondWallet.bean.response.MembershipCardResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.config.UrlConfig;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的会员卡
 */

public class MembershipCardActivity extends BaseNewActivity {

    /**
     * Set by every successful non-empty page and read by the load-more callback to choose between
     * fetching again and ending the list.
     */
    private boolean isRequest = false; //是否还有下一页数据
    /**
     * One-based number of the next page to request. It is incremented only after a successful
     * non-empty page, so a failed page is requested again with the same number.
     */
    private int pageCount = 1;
    private int pageSize = 10;

    private MembershipCardAdapter adapter;
    private List<MembershipCardResBean.DetailBean> membershipCardList;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_findother_membershipcard)
    TextView tvFindotherMembershipcard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before getData runs, because the first successful page is added to this list.
        membershipCardList = new ArrayList<>();
        getData();
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_membershipcard_list;
    }


    private void getData() {
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // With no session or no session data, no request is made and Login(true) is called
        // instead.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            String userid = reactNativeReqBean.getData().getUserId();
            String token = reactNativeReqBean.getData().getToken();

            MembershipReqReqBean bean = new MembershipReqReqBean();
            bean.setUserId(userid);
            bean.setToken(token);
            bean.setStatus("1");//未使用
            bean.setM_code("M000029");
            bean.setClient(1);
            bean.setPage(pageCount);
            bean.setPage_size(pageSize);
            mContext.showProDialog();
            UserRetrofit.builder().getUserMembershipCard(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBean<MembershipCardResBean>>() {
                @Override
                public void accept(ResponseBean<MembershipCardResBean> resBean) throws Exception {
                    mContext.dismissProDialog();
                    if (resBean != null) {
                        if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                            // A count of "0" is treated as empty even when detail holds items; any
                            // of these cases shows the empty placeholder instead of touching the
                            // adapter.
                            if (resBean.getData() == null || resBean.getData().getDetail() == null || resBean.getData().getDetail().size() == 0 || "0".equals(resBean.getData().getCount())) {
                                showNoData(R.mipmap.iv_coming_soon, "暂无可用会员卡");
                            } else {
                                //获取列表成功并加载adapter
                                if (!StringUtils.isEmpty(resBean.getData().getCount()) && Integer.parseInt(resBean.getData().getCount()) > pageCount * pageSize) {
                                    isRequest = true;
                                } else {
                                    isRequest = false;
                                }
                                pageCount++;
                                // After the increment, pageCount equals 2 only for the first page,
                                // which fills membershipCardList and builds the adapter. Any
                                // higher value appends to the adapter that already exists.
                                if (pageCount > 2) {
                                    adapter.addData(resBean.getData().getDetail());
                                    adapter.loadMoreComplete();
                                } else {
                                    membershipCardList.addAll(resBean.getData().getDetail());
                                    initAdapter();
                                }
                            }
                        } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                            // The null checks cover a first-page failure, which arrives before any
                            // adapter has been created; later failures mark the load-more footer
                            // as failed so it can be retried.
                            if (adapter != null) {
                                adapter.loadMoreFail();
                            }
                            Login(true);
                        } else {
                            if (adapter != null) {
                                adapter.loadMoreFail();
                            }
                            ToastUtil.showShort(resBean.getMsg());
                        }
                    } else {
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        ToastUtil.showShort("服务端异常，请稍后再试");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                    error(throwable);
                }
            });
        } else {
            Login(true);
        }
    }


    private void initAdapter() {
        // Built once, on the list already filled by the first page; later pages reach the adapter
        // through addData.
        adapter = new MembershipCardAdapter(R.layout.item_membershipcard, membershipCardList, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // Attached to recyclerView, so scrolling to the end fires this callback. The callback
        // fetches the next page only while isRequest is true, and otherwise marks loading as
        // finished.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isRequest) {
                    getData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

    }


    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("我的会员卡");
        mCommonToolbar.setRightImageview(R.mipmap.info_black);
        mCommonToolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The page address is the shared AgreementUrl base plus a fixed relative path.
                LaunchOperate.openWebviewActivity(mContext, "会员卡使用说明", UrlConfig.AgreementUrl + "membershipCard/directionsForUse.html");
            }
        });
    }


    @Override
    public void initView() {
        //文字部分设置不同颜色
        String result = "查看已过期/已使用的会员卡 >";
        SpannableStringBuilder style = new SpannableStringBuilder(result);
        // The first two characters (index 0 to 2) get one color and the rest get another. The
        // exclusive flags stop either span from growing over text inserted at its edges.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_f5a623)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分不同颜色的字体
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.content_color)), 2, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFindotherMembershipcard.setText(style);
        tvFindotherMembershipcard.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the expired/used cards screen, which pages through its own request.
                LaunchOperate.openMembershipCardOverActivity(mContext);
            }
        });
    }


}
