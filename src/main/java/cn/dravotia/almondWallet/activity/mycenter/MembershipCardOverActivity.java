/*
 * Shows the user's expired and used membership cards with the same paging scheme as the
 * unused-cards list. getData goes to Login(true) when there is no session; otherwise it requests
 * the next page with a comma-separated status filter. A successful page either builds the adapter
 * (first page) or appends to it (later pages), and every failure path goes through failLoadMore.
 * Load-more requests call getData again only while the last response reported more items than the
 * pages fetched so far cover.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.MembershipCardOverAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.MembershipReqReqBean;
import cn.dravotia.almondWallet.bean.response.MembershipCardResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 已过期/已使用的会员卡
 */

public class MembershipCardOverActivity extends BaseNewActivity {


    /**
     * Set by every successful non-empty page; read by the load-more callback to decide between
     * fetching and ending the list.
     */
    private boolean isRequest = false; //是否还有下一页数据
    /**
     * One-based number of the next page; it advances only after a successful non-empty page, so a
     * failed page is requested again with the same number.
     */
    private int pageCount = 1;
    private int pageSize = 10;

    private MembershipCardOverAdapter adapter;
    private List<MembershipCardResBean.DetailBean> membershipCardList;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before getData because the first successful page is added into it.
        membershipCardList = new ArrayList<>();
        getData();
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_membershipcardover_list;
    }


    private void getData() {
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        String userid = reactNativeReqBean.getData().getUserId();
        String token = reactNativeReqBean.getData().getToken();

        MembershipReqReqBean bean = new MembershipReqReqBean();
        bean.setUserId(userid);
        bean.setToken(token);
        // Several status codes joined by commas in one field, so a single request covers all of
        // them.
        bean.setStatus("2,3,4,5");//已过期/已使用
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
                        // Count "0" or a missing or empty detail list shows the default empty
                        // placeholder.
                        if (resBean.getData() == null || resBean.getData().getDetail() == null || resBean.getData().getDetail().size() == 0 || "0".equals(resBean.getData().getCount())) {
                            showNoData();
                        } else {
                            //获取列表成功并加载adapter
                            if (!StringUtils.isEmpty(resBean.getData().getCount()) && Integer.parseInt(resBean.getData().getCount()) > pageCount * pageSize) {
                                isRequest = true;
                            } else {
                                isRequest = false;
                            }
                            pageCount++;
                            // After the increment, pageCount is 2 only for the first page, which
                            // fills the list and builds the adapter; later pages are appended.
                            if (pageCount > 2) {
                                adapter.addData(resBean.getData().getDetail());
                                adapter.loadMoreComplete();
                            } else {
                                membershipCardList.addAll(resBean.getData().getDetail());
                                initAdapter();
                            }
                        }
                    } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                        failLoadMore();
                        Login(true);
                    } else {
                        failLoadMore();
                        ToastUtil.showLong(resBean.getMsg());
                    }
                } else {
                    failLoadMore();
                    ToastUtil.showShort("服务端异常，请稍后再试");
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                failLoadMore();
                error(throwable);
            }
        });
    }

    /**
     * Before the first page succeeds there is no adapter, so nothing is marked as failed;
     * afterwards the footer shows the failure so loading can be retried.
     */
    private void failLoadMore() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }


    private void initAdapter() {
        adapter = new MembershipCardOverAdapter(R.layout.item_membershipcardover, membershipCardList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item click only shows a fixed toast.
                ToastUtil.showLong("点击了");
            }
        });

        // Tied to recyclerView so that reaching the end triggers this callback; it fetches only
        // while isRequest is true and otherwise ends loading.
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
    }


    @Override
    public void initView() {

    }


}
