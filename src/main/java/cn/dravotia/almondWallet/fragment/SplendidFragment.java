/*
 * Shows a paged list of activity entries fetched from the server, and opens a tapped entry's
 * detail screen. On the first lazy load, initData requests page 1 on an IO thread and handles the
 * reply on the main thread. The first non-empty page builds the adapter over list; later pages are
 * requested through the adapter's load-more callback and appended to it. The page, isRequest and
 * isLoad fields carry paging state between these calls. Empty replies, error codes and network
 * failures lead to a no-data view, a login or a toast, or an error view with a reload button.
 */
package cn.dravotia.almondWallet.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.WonderfulActivitiesAdapter;
import cn.dravotia.almondWallet.base.BaseFragment;
import cn.dravotia.almondWallet.bean.response.WonderfulActivitiesResBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩活动
 */
public class SplendidFragment extends BaseFragment {
    /**
     * Kept across view re-creation so the inflated hierarchy and the views found in it are reused.
     */
    private View rootView;
    private RecyclerView recyclerView;

    private WonderfulActivitiesAdapter adapter;
    private List<WonderfulActivitiesResBean.ListBean> list;

    /**
     * True while the server reports more items than the pages fetched so far, so the next
     * load-more should request another page.
     */
    private boolean isRequest;
    /**
     * Next page to request, starting at 1; it only advances after a successful, non-empty reply.
     */
    private int page = 1;
    private int pageSize = 10;
    private ViewStub noMesageStub, netErrorStub;
    private View noMesageLayout, netErrorLayout;
    /**
     * Gate for lazyLoadData: set in onCreate and cleared after the first page succeeds, so showing
     * the fragment again does not refetch.
     */
    private boolean isLoad = false;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected View findView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once; later calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.msg_splendid_fragment_layout, container, false);
        }
        // A view can have only one parent, and the framework throws when it adds a view that is
        // still attached, so the view is detached from any old container first.
        ViewGroup vp = (ViewGroup) rootView.getParent();
        if (vp != null) {
            vp.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        isLoad = true;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        noMesageStub = (ViewStub) rootView.findViewById(R.id.nodata_layout);
        netErrorStub = (ViewStub) rootView.findViewById(R.id.noerror_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void lazyLoadData() {
        // A failed or empty first reply leaves isLoad true, so the next lazy load tries again.
        if (isLoad) {
            initData();
        }
    }

    /**
     * Fetches the current page; handling the reply on the main thread lets the callbacks touch
     * views directly.
     */
    private void initData() {
        showProDialog();
        UserRetrofit.builder()
                .getWonderfulActivities(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resBean -> {
                    dismissProDialog();
                    if (null != resBean) {
                        if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                            // Missing data or an empty list shows the no-data view for whatever
                            // page was asked for, and returns before page or isLoad change.
                            if (resBean.getData() == null || resBean.getData().getList() == null || resBean.getData().getList().size() == 0) {
                                showNoData();
                                return;
                            }

                            // More pages remain only if the total count exceeds what has been
                            // fetched. E.g. count 25, pageSize 10: after page 1, 25 > 10 keeps it
                            // true; after page 3, 25 <= 30 sets it false, and the next load-more
                            // ends the list.
                            if (resBean.getData().getCount() <= (page * pageSize)) {
                                isRequest = false;
                            } else {
                                isRequest = true;
                            }

                            isLoad = false;
                            page++;

                            // page was just incremented, so a value of 2 means this reply was the
                            // first page; higher values are load-more replies appended to the
                            // existing adapter.
                            if (page > 2) {
                                adapter.addData(resBean.getData().getList());
                                adapter.loadMoreComplete();
                            } else {
                                list.addAll(resBean.getData().getList());
                                // The adapter is only created here, so it stays null until the
                                // first page succeeds; the failure branches check for null before
                                // calling loadMoreFail.
                                initAdapter();
                                if (noMesageLayout != null) noMesageLayout.setVisibility(View.GONE);
                                if (netErrorLayout != null) netErrorLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }


                        } else {
                            // Ends any pending load-more in a failed state before the code is
                            // reported.
                            if (adapter != null) adapter.loadMoreFail();
                            if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                Login();
                            } else {
                                ToastUtil.showLong(resBean.getMsg());
                            }
                        }
                    } else {
                        if (adapter != null) adapter.loadMoreFail();
                        ToastUtil.showShort("服务端异常，请稍后再试");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissProDialog();
                        if (adapter != null) adapter.loadMoreFail();
                        showNetError();
                    }
                });
    }

    private void initAdapter() {
        adapter = new WonderfulActivitiesAdapter(R.layout.wonderfulactivities_message_item, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // A tap on the row and a tap on any of its child views open the same detail screen.
        adapter.setOnItemChildClickListener((adapter, view, position) -> GotoDetailActivity(position));
        adapter.setOnItemClickListener((adapter, view, position) -> GotoDetailActivity(position));
        // The next page is fetched only while isRequest is true; otherwise the adapter is told the
        // list has ended.
        adapter.setOnLoadMoreListener(() -> {
            if (isRequest) {
                initData();
            } else {
                adapter.loadMoreEnd();
            }
        }, recyclerView);
    }

    /**
     * Looks up the row in list by adapter position; an empty URL shows a toast instead of opening
     * the detail screen.
     */
    private void GotoDetailActivity(int position) {
        String title = list.get(position).getTitle();
        String url = list.get(position).getUrl();
        int share_type = list.get(position).getShare_type();
        String share_title = list.get(position).getShare_title();
        String share_content = list.get(position).getShare_content();

        if (StringUtils.isEmpty(url)) {
            ToastUtil.showShort("该地址有误，暂时无法访问");
        } else {
            LaunchOperate.openMessageDetailActivity(mContext, title, url, share_type, share_title, share_content);
        }
    }

    /**
     * A ViewStub can be inflated only once, so the inflated layout is cached in netErrorLayout and
     * later calls only make it visible again.
     */
    private void showNetError() {
        recyclerView.setVisibility(View.GONE);
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            if (netErrorStub != null) {
                netErrorLayout = netErrorStub.inflate();
                Button btnReload = (Button) netErrorLayout.findViewById(R.id.btn_relod);
                btnReload.setVisibility(View.VISIBLE);
                // Reload asks for the same page again, since a failure never advances page.
                btnReload.setOnClickListener(v -> {
                    initData();
                    netErrorLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                });
            }
        }
    }

    /**
     * Inflates the stub on first use and caches the result, for the same once-only reason as the
     * error layout.
     */
    public void showNoData() {
        recyclerView.setVisibility(View.GONE);
        if (noMesageLayout != null) {
            noMesageLayout.setVisibility(View.VISIBLE);
        } else {
            if (noMesageStub != null) {
                noMesageLayout = noMesageStub.inflate();

            }
        }
    }
}
