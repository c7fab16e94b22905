/*
 * Shows the user's personal messages as a paged list and lets the user delete one after a confirm
 * dialog. Credentials come from MainApplication's ReactNativeReqBean, read in onCreate. initData
 * requests a page; adapterData then builds a new adapter or appends to the current one, depending
 * on isLoadMore. page, totalCount and isLoadMore are shared by lazyLoadData, refreshPersonalData,
 * the load-more listener and the reload button. Empty results and failures swap the list for
 * layouts inflated from view stubs. An optional OnMsgListener is told to show or hide a red dot.
 */
package cn.dravotia.almondWallet.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.PersonalInfoAdapter;
import cn.dravotia.almondWallet.base.BaseFragment;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.DeleteMsgReqBean;
import cn.dravotia.almondWallet.bean.request.PersonalMessageReqBean;
import cn.dravotia.almondWallet.bean.response.DeleteMsgResBean;
import cn.dravotia.almondWallet.bean.response.PersonalInfoResBean;
import cn.dravotia.almondWallet.bean.response.ResponseBean;
import cn.dravotia.almondWallet.callback.OnMsgListener;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.CustomDialog;
import cn.dravotia.almondWallet.utils.NetworkUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 个人消息页面
 */

public class PersonalInfoFragment extends BaseFragment {
    /**
     * Inflated once and kept, so the same view tree is returned whenever the fragment's view is
     * created again.
     */
    private View rootView;
    private RecyclerView recyclerView;
    private PersonalInfoAdapter personalAdapter;
    private ArrayList<PersonalInfoResBean.PersonalInfoBean> infos;
    /**
     * 1-based page number sent with each request; each page asks for pageSize items.
     */
    private int page = 1;
    private int pageSize = 10;
    private View noMesageLayout;
    public OnMsgListener listener;
    private ViewStub noMesageStub;
    private ViewStub netErrorStub;
    private Dialog dialog;
    private ReactNativeReqBean reactNativeReqBean;
    private boolean hasVisible = false;
    /**
     * Tells adapterData whether to replace the adapter or append to it; only the load-more
     * listener sets it true.
     */
    private boolean isLoadMore = false;
    private View netErrorLayout;
    /**
     * Taken from the last successful response; when false, adapterData hides the red dot.
     */
    private boolean hasNewMsg;
    /**
     * Compared with page * pageSize to decide whether another page exists.
     */
    private int totalCount;//消息的总数量

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        infos = new ArrayList<>();
        // Every request takes its token and user id from this bean. Without the bean or its data,
        // a request goes to Login instead.
        reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
    }

    @Override
    protected View findView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.msg_center_fragment_layout, container, false);
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned for reattachment.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * Requests the current page with the stored credentials. A non-empty list goes to adapterData
     * and an empty list shows the no-data layout. A timeout code goes to Login, any other code
     * shows the server message, and a failed request shows the network-error layout.
     */
    private void initData() {
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            PersonalMessageReqBean reqBean = new PersonalMessageReqBean();
            reqBean.setToken(reactNativeReqBean.getData().getToken());
            reqBean.setUserId(reactNativeReqBean.getData().getUserId());
            reqBean.setPage(page);
            reqBean.setPageSize(pageSize);
            // The progress dialog is skipped once the host activity is finishing.
            if (!mContext.isFinishing())
                showProDialog();
            // The request runs on an IO thread and the result is handled on the main thread, since
            // the handlers change views.
            UserRetrofit.builder().getPersonalMessage(reqBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<PersonalInfoResBean>>() {
                        @Override
                        public void accept(ResponseBean<PersonalInfoResBean> resBean) {
                            dismissProDialog();
                            if (resBean != null) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    // infos is replaced by this page alone; on load more,
                                    // adapterData appends it to the data already shown.
                                    infos = resBean.getData().getList();
                                    hasNewMsg = resBean.getData().isNew_status();
                                    totalCount = resBean.getData().getCount();//获取列表数总和，为了判断是否需要再次请求列表
                                    // A null or empty page returns before adapterData, so the list
                                    // is hidden and the no-data layout is shown instead.
                                    if (infos == null || infos.size() == 0) {
                                        showNoData();
                                        return;
                                    }
                                    adapterData();
                                    if (personalAdapter != null) {
                                        // Ends the adapter's loading footer so the next scroll to
                                        // the end can request another page.
                                        personalAdapter.loadMoreComplete();
                                    }
                                } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                    Login();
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
                            showNetError();
                        }
                    });
        } else {
            Login();
        }
    }

    /**
     * Shows the list and hides both overlay layouts. It then binds a fresh adapter for the first
     * page or appends the page to the existing one. The long-click and load-more listeners are set
     * again on every call.
     */
    private void adapterData() {
        recyclerView.setVisibility(View.VISIBLE);
        if (noMesageLayout != null) noMesageLayout.setVisibility(View.GONE);
        if (netErrorLayout != null) netErrorLayout.setVisibility(View.GONE);
        if (!isLoadMore) {
            personalAdapter = new PersonalInfoAdapter(R.layout.common_message_item, infos);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(personalAdapter);
        } else {
            personalAdapter.addData(infos);
            personalAdapter.notifyDataSetChanged();
        }
        personalAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                PersonalInfoResBean.PersonalInfoBean infoBean = (PersonalInfoResBean.PersonalInfoBean) adapter.getItem(position);
                deleteMsgDialog(infoBean, position);
                return false;
            }
        });
        // Worked example with pageSize 10 and totalCount 25: after page 1, 10 < 25 loads page 2;
        // after page 2, 20 < 25 loads page 3; after page 3, 30 is not below 25, so loadMoreEnd
        // stops paging.
        personalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (NetworkUtils.isConnected(mContext)) {
                    int requestSum = page * pageSize;
                    if (requestSum < totalCount) {
                        isLoadMore = true;
                        page++;
                        initData();
                    } else {
                        isLoadMore = false;
                        personalAdapter.loadMoreEnd();
                    }
                } else {
                    // Offline, the load-more attempt is marked failed and page is left unchanged.
                    isLoadMore = false;
                    personalAdapter.loadMoreFail();
                    ToastUtil.showShort("网络请求超时，请检查网络");
                }

            }
        }, recyclerView);
        // The red dot is hidden only when a listener is set and the last response reported no new
        // messages.
        if (listener != null && !hasNewMsg)
            listener.hideMsgRedDot();
    }


    private void deleteMsgDialog(PersonalInfoResBean.PersonalInfoBean infoBean, int position) {
        {
            // The right button, labelled cancel, only closes the dialog. The left one, labelled
            // confirm, closes it and sends the delete request for the long-pressed item.
            // setVisible makes the right button and the vertical divider visible.
            dialog = new CustomDialog.Builder(mContext)
                    .view(R.layout.common_single_comfirm_dialog)
                    .setMessage(R.id.tv_Msg, "确定删除该消息吗？")
                    .setRightButton(R.id.btn_right, "取消")
                    .setLeftButton(R.id.btn_left, "确定")
                    .setVisible(R.id.btn_right, R.id.view_verticalline)
                    .addViewOnClick(R.id.btn_right, new View.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            // Each click is reported to the GrowingIO agent before being handled.
                            VdsAgent.onClick(this, v);
                            dialog.cancel();
                        }
                    })
                    .addViewOnClick(R.id.btn_left, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            dialog.cancel();
                            deleteMsgRequest(infoBean, position);
                        }
                    })
                    .build();
            // For any non-null dialog the instanceof test holds, so the dialog is shown through
            // VdsAgent.showDialog.
            Dialog shownDialog = dialog;
            if (!(shownDialog instanceof Dialog)) {
                shownDialog.show();
            } else {
                VdsAgent.showDialog(shownDialog);
            }
        }

    }

    /**
     * 删除消息
     */
    private void deleteMsgRequest(PersonalInfoResBean.PersonalInfoBean infoBean, int position) {
        // Deletes one message by its id. The row is removed locally only after the server confirms
        // the delete.
        if (reactNativeReqBean != null && reactNativeReqBean.getData() != null) {
            DeleteMsgReqBean reqBean = new DeleteMsgReqBean();
            reqBean.setToken(reactNativeReqBean.getData().getToken());
            reqBean.setId(infoBean.getId());
            showProDialog();
            UserRetrofit.builder().deletePersonalMessage(reqBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<DeleteMsgResBean>>() {
                        @Override
                        public void accept(ResponseBean<DeleteMsgResBean> resBean) {
                            dismissProDialog();
                            if (resBean != null) {
                                if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                    if (resBean.getData().isDel_status()) {
                                        // This local totalCount is the list size before removal
                                        // and hides the field of the same name. Example with three
                                        // items and position 1: item 1 is removed and positions 0
                                        // to 1 are told to rebind.
                                        int totalCount = personalAdapter.getData().size();//获取当前条数
                                        personalAdapter.getData().remove(position);//删除某一条数据
                                        personalAdapter.notifyItemRemoved(position);
                                        if (totalCount == 0) {
                                            personalAdapter.notifyItemRangeChanged(0, totalCount);
                                        } else {
                                            personalAdapter.notifyItemRangeChanged(0, totalCount - position);
                                        }
                                        // Deleting position 0 from a one-item list leaves it
                                        // empty, so the no-data layout replaces it.
                                        if (totalCount == 1 && position == 0) {
                                            //刚好删除完，显示无数据页面
                                            showNoData();
                                        }
                                    } else {
                                        ToastUtil.showShort(resBean.getMsg());
                                    }
                                } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                    Login();
                                } else {
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            } else {
                                ToastUtil.showShort("服务端异常，请稍后再试");
                            }
                        }
                    }, throwable -> {
                        // A failed delete closes the progress dialog and shows the network-error
                        // layout; the list data is left as it was.
                        dismissProDialog();
                        showNetError();
                    });
        } else {
            Login();
        }
    }

    @Override
    public void initStatusBar() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Tracked so refreshPersonalData reloads only while the page is on screen.
        hasVisible = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        hasVisible = false;
    }

    /**
     * The page loads lazily each time it is shown, from the first page again.
     */
    @Override
    protected void lazyLoadData() {
        // Resetting isLoadMore makes adapterData build a new adapter, so data from an earlier load
        // is not appended to.
        page = 1;
        isLoadMore = false;
        initData();
    }

    /**
     * 刷新个人消息数据，页面不可见时只显示红点
     */
    public void refreshPersonalData() {
        if (hasVisible) {
            // A refresh starts again from the first page and rebuilds the adapter.
            page = 1;
            isLoadMore = false;
            initData();
        } else {
            // While hidden, nothing is loaded; the listener is only asked to show the red dot.
            if (listener != null)
                listener.showMsgRedDot();
        }
    }

    @Override
    protected void initView() {
        // Only the stubs are looked up here; showNoData and showNetError inflate their layouts on
        // first need.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        noMesageStub = (ViewStub) rootView.findViewById(R.id.nodata_layout);
        netErrorStub = (ViewStub) rootView.findViewById(R.id.noerror_layout);
    }


    public void setOnMsgListener(OnMsgListener onMsgListener) {
        listener = onMsgListener;
    }

    /**
     * Hides the list and shows the network-error layout. The first call inflates it from its stub;
     * later calls only toggle its visibility.
     */
    private void showNetError() {
        recyclerView.setVisibility(View.GONE);
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            if (netErrorStub != null) {
                // A ViewStub can inflate only once, so the result is kept in netErrorLayout and
                // the reload listener is set just this once.
                netErrorLayout = netErrorStub.inflate();
                Button btnReload = (Button) netErrorLayout.findViewById(R.id.btn_relod);
                btnReload.setVisibility(View.VISIBLE);
                btnReload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Retries with the current page and isLoadMore, so a failed load-more
                        // retry appends to the list while a failed first load rebuilds it.
                        initData();
                        netErrorLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }


    public void showNoData() {
        recyclerView.setVisibility(View.GONE);
        // Setting GONE on the stub hides the error layout once it has been inflated, since a
        // ViewStub forwards visibility to its inflated view; before that, it only keeps the stub
        // hidden.
        netErrorStub.setVisibility(View.GONE);
        if (noMesageLayout != null) {
            noMesageLayout.setVisibility(View.VISIBLE);
        } else {
            if (noMesageStub != null) {
                // Inflating the stub puts the no-data layout on screen, so this first use needs no
                // extra visibility call.
                noMesageLayout = noMesageStub.inflate();
            }
        }
    }
}
