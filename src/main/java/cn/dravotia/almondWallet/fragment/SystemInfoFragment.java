/*
 * Lists system messages page by page in a RecyclerView, and opens a detail screen with a tapped
 * message's title and content. getActivityInfo fetches the current page on an IO thread and
 * handles the reply on the main thread. The first non-empty page creates the adapter over list;
 * later pages are requested through the adapter's load-more callback and appended. The page,
 * isRequest and isLoad fields keep paging state between these calls, and lazyLoadData only fetches
 * until the first page succeeds. Empty data, error codes and network failures lead to a no-data
 * view, a login or a toast, or an error view with a reload button.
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
import cn.dravotia.almondWallet.adapter.SystemInfoAdapter;
import cn.dravotia.almondWallet.base.BaseFragment;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.bean.response.SystemInfoResBean;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoFragment extends BaseFragment {
    /**
     * Reused across view re-creation so the views found in it stay valid.
     */
    private View rootView;
    private RecyclerView recyclerView;

    private SystemInfoAdapter adapter;
    /**
     * Rows shown by the adapter and read by the click handler by position; created in onCreate.
     */
    private List<SystemInfoResBean.SystemInfoBean> list;

    /**
     * Set from each successful reply; decides whether load-more fetches another page or ends the
     * list.
     */
    private boolean isRequest;
    /**
     * Starts at 1 and advances only after a successful, non-empty reply.
     */
    private int page = 1;
    private int pageSize = 10;
    private ViewStub noMesageStub, netErrorStub;
    private View noMesageLayout, netErrorLayout;
    /**
     * True from onCreate until the first page loads, so lazyLoadData stops refetching after that.
     */
    private boolean isLoad = false;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        isLoad = true;
    }

    @Override
    protected View findView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.msg_center_fragment_layout, container, false);
        }
        // Detaches the cached view from any earlier container, since adding a view that still has
        // a parent throws.
        ViewGroup vp = (ViewGroup) rootView.getParent();
        if (vp != null) {
            vp.removeView(rootView);
        }
        return rootView;
    }

    //获取系统消息数据
    private void getActivityInfo() {
        showProDialog();

        // Subscribes on an IO thread and observes on the main thread, so the callbacks below can
        // update views.
        UserRetrofit.builder().getSystemMessage(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBean<SystemInfoResBean>>() {
                    @Override
                    public void accept(ResponseBean<SystemInfoResBean> resBean) {
                        dismissProDialog();
                        if (null != resBean) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                // No data or an empty list shows the no-data view and returns
                                // without touching page or isLoad.
                                if (resBean.getData() == null || resBean.getData().getList() == null || resBean.getData().getList().size() == 0) {
                                    showNoData();
                                    return;
                                }

                                // E.g. count 10, pageSize 10: after page 1, 10 <= 10 sets
                                // isRequest false, so the first load-more ends the list at once;
                                // with count 11 one more page would be fetched.
                                if (resBean.getData().getCount() <= (page * pageSize)) {
                                    isRequest = false;
                                } else {
                                    isRequest = true;
                                }

                                isLoad = false;
                                page++;

                                // After the increment, 2 means the first page just arrived and the
                                // adapter is built; larger values append a load-more result.
                                if (page > 2) {
                                    adapter.addData(resBean.getData().getList());
                                    adapter.loadMoreComplete();
                                } else {
                                    list.addAll(resBean.getData().getList());
                                    // The adapter exists only after this call; until then the
                                    // failure branches skip loadMoreFail through their null
                                    // checks.
                                    initAdapter();
                                    recyclerView.setVisibility(View.VISIBLE);
                                    if (noMesageLayout != null) {
                                        noMesageLayout.setVisibility(View.GONE);
                                    }
                                    if (netErrorLayout != null) {
                                        netErrorLayout.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                if (adapter != null) adapter.loadMoreFail();
                                // A TIMEOUT_RESPONSE code starts Login() instead of showing the
                                // server message.
                                if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                    Login();
                                } else {
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            }
                        } else {
                            if (adapter != null) adapter.loadMoreFail();
                            ToastUtil.showLong("数据异常,请稍后重试");
                        }
                    }
                }, throwable -> {
                    dismissProDialog();
                    if (adapter != null) adapter.loadMoreFail();
                    showNetError();
                });
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        noMesageStub = (ViewStub) rootView.findViewById(R.id.nodata_layout);
        netErrorStub = (ViewStub) rootView.findViewById(R.id.noerror_layout);

    }

    @Override
    protected void lazyLoadData() {
        // Stays active while isLoad is true, so an empty or failed first reply is retried on the
        // next lazy load.
        if (isLoad) {
            getActivityInfo();
        }

    }

    private void initAdapter() {
        adapter = new SystemInfoAdapter(R.layout.common_message_item, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The message content is passed as the detail body; empty content shows a toast instead.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String title = list.get(position).getTitle();
            String content = list.get(position).getContent();

            if (StringUtils.isEmpty(content)) {
                ToastUtil.showShort("该地址有误，暂时无法访问");
            } else {
                LaunchOperate.openMessageDetailActivity(mContext, title, content);
            }

        });
        // Only fetches while isRequest says more items remain; otherwise loadMoreEnd marks the
        // list complete.
        adapter.setOnLoadMoreListener(() -> {
            if (isRequest) {
                getActivityInfo();
            } else {
                adapter.loadMoreEnd();
            }
        }, recyclerView);
    }

    /**
     * The stub can only be inflated once, so the inflated error layout and its reload listener are
     * created on the first failure and reused afterwards.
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
                btnReload.setOnClickListener(v -> {
                    // Re-requests the current page, which a failure does not advance, then shows
                    // the list again.
                    getActivityInfo();
                    netErrorLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                });
            }
        }
    }

    /**
     * Hides the list and shows the no-data layout, inflating its stub only on first use.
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
