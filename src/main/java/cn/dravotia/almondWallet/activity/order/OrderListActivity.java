package cn.dravotia.almondWallet.activity.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.OrderLIstItemAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.OrderListReqBean;
import cn.dravotia.almondWallet.http.api.RongRetrofit;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.recyclerview.decoration.DividerDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的借款: the user's loan orders with amount, term, request time and status.
 */
public class OrderListActivity extends BaseNewActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @Override
    protected int getContentResId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("我的借款");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(R.color.line_color, 1));
        // Loaded once at creation; the list is not refreshed on resume.
        getData();
    }

    private void getData() {
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // Without a session the user is sent to login and no request is made.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        OrderListReqBean bean = new OrderListReqBean();
        bean.setToken(reactNativeReqBean.getData().getToken());
        bean.setUserId(reactNativeReqBean.getData().getUserId());
        showProDialog();
        RongRetrofit.builder().getOrderList(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resBean -> {
                    dismissProDialog();
                    // A null response is reported as a server error before its code is read.
                    if (resBean == null) {
                        ToastUtil.showShort("服务端异常，请稍后再试");
                    } else if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                        // Null data and an empty list both show the empty state.
                        if (resBean.getData() == null || resBean.getData().isEmpty()) {
                            showNoData(R.mipmap.icon_empty_repayment, "您还没有借款记录");
                        } else {
                            recyclerView.setAdapter(new OrderLIstItemAdapter(R.layout.item_order_list, resBean.getData(), 0));
                        }
                    } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                        Login(true);
                    } else {
                        ToastUtil.showLong(resBean.getMsg());
                    }
                }, throwable -> {
                    // A network failure shows the error view as well as the shared error handling.
                    showNetError();
                    error(throwable, true);
                });
    }
}
