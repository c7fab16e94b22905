/*
 * Lists the user's bank cards, loaded once in onCreate from the bank card service with the token
 * and user id from the application's React Native request bean. On success the list is either
 * empty, which shows the no-card text and hides the card layout, or it is copied into banklist,
 * keeping each card's bank head name and account number, and shown through a UserBankCardAdapter
 * on the RecyclerView. A timeout code leads to login, and other failures show a toast.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.MainApplication;
import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.UserBankCardAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.ReactNativeBean.ReactNativeReqBean;
import cn.dravotia.almondWallet.bean.request.BaseReqBean;
import cn.dravotia.almondWallet.bean.response.UserBankCardResBean;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡管理列表
 */
public class UserBankCardActivity extends BaseNewActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nocard)
    TextView tvNocard;
    @BindView(R.id.cardLayout)
    LinearLayout cardLayout;
    private List<UserBankCardResBean.DataBean.CardsBean> banklist;
    private UserBankCardAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request runs once per creation of the activity; nothing else in this class reloads
        // the list.
        initNet();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_userbankcard_list;
    }

    private void initNet() {
        ReactNativeReqBean reactNativeReqBean = MainApplication.getInstance().getReactNativeReqBean();
        // With no session data the user is sent to login and no request is made.
        if (reactNativeReqBean == null || reactNativeReqBean.getData() == null) {
            Login(true);
            return;
        }
        String userid = reactNativeReqBean.getData().getUserId();
        String token = reactNativeReqBean.getData().getToken();
        BaseReqBean bean = new BaseReqBean();
        bean.setToken(token);
        bean.setUserId(userid);
        // The dialog shown here is dismissed first in the success callback.
        mContext.showProDialog();

        UserRetrofit.builder().getUserBankCard(bean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserBankCardResBean>() {
                    @Override
                    public void accept(UserBankCardResBean resBean) throws Exception {
                        mContext.dismissProDialog();
                        if (resBean != null) {
                            if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                // A new list is built on each successful response.
                                banklist = new ArrayList<>();
                                if (resBean.getData().getCards().size() == 0) {
                                    tvNocard.setVisibility(View.VISIBLE);
                                    cardLayout.setVisibility(View.GONE);
                                } else {
                                    tvNocard.setVisibility(View.GONE);
                                    cardLayout.setVisibility(View.VISIBLE);
                                    // Each copy carries only the bank head name and account
                                    // number; other fields of the response items are not
                                    // transferred to the adapter.
                                    for (int i = 0; i < resBean.getData().getCards().size(); i++) {
                                        UserBankCardResBean.DataBean.CardsBean resbean = new UserBankCardResBean.DataBean.CardsBean();
                                        resbean.setBankheadname(resBean.getData().getCards().get(i).getBankheadname());
                                        resbean.setAccount_number(resBean.getData().getCards().get(i).getAccount_number());
                                        banklist.add(resbean);
                                    }
                                    // The adapter is attached only when there is at least one
                                    // card. In the empty case the RecyclerView gets no adapter and
                                    // only the no-card text is visible.
                                    initAdapter();
                                }

                            } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                Login(true);
                            } else {
                                // A fixed message is used when the server returns no text.
                                if (StringUtils.isEmpty(resBean.getMsg())) {
                                    ToastUtil.showLong("列表查询失败,请返回重试");
                                } else {
                                    ToastUtil.showLong(resBean.getMsg());
                                }
                            }
                        } else {
                            // A null response gets a generic server-error toast.
                            ToastUtil.showShort("服务端异常，请稍后再试");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        error(throwable);
                    }
                });
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("银行卡管理");
    }


    @Override
    public void initView() {

    }

    private void initAdapter() {

        // The adapter binds banklist with item_userbankcard as its row layout, and a vertical
        // LinearLayoutManager is set before the adapter.
        adapter = new UserBankCardAdapter(R.layout.item_userbankcard, banklist);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置adapter
        recyclerView.setAdapter(adapter);
    }

}
