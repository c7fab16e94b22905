/*
 * Shows a list of membership cards so the user can pick one, then returns the choice to the
 * calling screen. initView reads the cards and the earlier selection from the intent, copies each
 * card into a DetailBean and builds the adapter through initAdapter. initAdapter sends item clicks
 * to sendData and load-more requests to getData, which pages through the server's card list using
 * pageCount and pageSize. isRequest, set from the server's total count, decides whether load-more
 * fetches again or ends. sendData puts the chosen card in the result intent and closes the screen.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.dravotia.almondWallet.bean.response.UserCardCheckResBean;
import cn.dravotia.almondWallet.http.api.UserRetrofit;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectMembershipCardActivity extends BaseNewActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.tv_findother_membershipcard)
    TextView tvFindotherMembershipcard;
    /**
     * Replaced on every initAdapter call and null until initView has run, so the response handlers
     * check it before calling loadMoreFail.
     */
    private MembershipCardAdapter adapter;
    /**
     * Index of the card the caller had selected, or -1 for none; the adapter receives it so that
     * row shows as selected.
     */
    private  int vipcardPosition=-1;
    /**
     * Backs the adapter: the cards from the intent are added first, and a first server page is
     * appended after them.
     */
    private List<MembershipCardResBean.DetailBean> membershipCardList = new ArrayList<>();

    /**
     * True only when the last response's count exceeded pageCount * pageSize; the load-more
     * listener calls getData only while it is set, otherwise it ends loading.
     */
    private boolean isRequest = false;
    /**
     * Next page to request; it becomes 2 after the first successful page, which is how the handler
     * tells a first page from later ones.
     */
    private int pageCount = 1;
    private int pageSize = 10;//每页显示的条数

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("选择会员卡");

    }

    /**
     * Cards supplied by the caller; they are converted because the adapter takes
     * MembershipCardResBean.DetailBean items.
     */
    List<UserCardCheckResBean.DetailsBean> detailsList;

    @Override
    public void initView() {
        //加载本地数据  回显数据


        Intent intent = getIntent();
        vipcardPosition = intent.getIntExtra("vipcardPosition", -1);
        // The caller must put a bundle under "bundledetailsList" holding a serializable list under
        // "detailsList", because the loop below iterates it directly.
        Bundle bundle=intent.getBundleExtra("bundledetailsList");
        detailsList = (List<UserCardCheckResBean.DetailsBean>) bundle.getSerializable("detailsList");

        if (membershipCardList!=null){
            // Clearing first keeps a repeated initView from duplicating rows.
            membershipCardList.clear();
        }

        for (int i = 0; i < detailsList.size(); i++) {

            MembershipCardResBean.DetailBean bean=new MembershipCardResBean.DetailBean();
            bean.setCardName(detailsList.get(i).getCardName());
            bean.setCode(detailsList.get(i).getCode());
            // The order date becomes create_time, the expiry date becomes expiry_time, and price
            // is turned into a String by concatenating it with "".
            bean.setCreate_time(detailsList.get(i).getPlaceOrderDate());
            bean.setExpiry_time(detailsList.get(i).getOrderExpireDate());
            bean.setDiscount_price(detailsList.get(i).getDiscountPrice());
            bean.setPrice(detailsList.get(i).getPrice()+"");
            bean.setQuota_gt(detailsList.get(i).getQuota_gt());
            bean.setQuota_lt(detailsList.get(i).getQuota_lt());
            bean.setLoan_term(detailsList.get(i).getLoan_term());
            bean.setValid_days(detailsList.get(i).getValid_days());
            bean.setBorrowing_limit(detailsList.get(i).getBorrowing_limit());
            membershipCardList.add(bean);

        }
        // The list is built from the intent's data only; no request is made here.
        initAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the option to look for other cards, so only the cards passed in are offered.
        tvFindotherMembershipcard.setVisibility(View.GONE);

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_membershipcard_list;
    }


    /*
   *请求数据
   * */
    private void getData() {
        // With no stored session data, no request is sent and Login(true) is called instead.
        if (MainApplication.getInstance().getReactNativeReqBean() != null && MainApplication.getInstance().getReactNativeReqBean().getData() != null) {
            String userid = MainApplication.getInstance().getReactNativeReqBean().getData().getUserId();
            String token = MainApplication.getInstance().getReactNativeReqBean().getData().getToken();

            MembershipReqReqBean request = new MembershipReqReqBean();
            request.setUserId(userid);
            request.setToken(token);
            // Status, m_code and client are the same for every page; only page and page_size
            // change as paging advances.
            request.setStatus("1");
            request.setM_code("M000029");
            request.setClient(1);
            request.setPage(pageCount);
            request.setPage_size(pageSize);
            // The success handler below dismisses this dialog.
            mContext.showProDialog();

            UserRetrofit.builder()
                    .getUserMembershipCard(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBean<MembershipCardResBean>>() {
                                   @Override
                                   public void accept(ResponseBean<MembershipCardResBean> resBean) {
                                       mContext.dismissProDialog();
                                       if (resBean != null) {
                                           if (SUCCESS_RESPONSE.equals(resBean.getCode())) {
                                               // A page counts as data only if the detail list is
                                               // non-empty and count is not "0"; otherwise
                                               // showNoData runs and the list is hidden.
                                               if (resBean.getData() != null && resBean.getData().getDetail() != null && resBean.getData().getDetail().size() != 0 && !"0".equals(resBean.getData().getCount())) {

                                                   recyclerView.setVisibility(View.VISIBLE);

                                                   // Example with count "25" and pageSize 10: at
                                                   // pageCount 1, 25 > 10 allows more; at 2, 25 > 20
                                                   // allows more; at 3, 25 > 30 fails, so load-more
                                                   // ends.
                                                   if (!StringUtils.isEmpty(resBean.getData().getCount()) && Integer.parseInt(resBean.getData().getCount()) > pageCount * pageSize) {
                                                       isRequest = true;
                                                   } else {
                                                       isRequest = false;
                                                   }
                                                   // pageCount is raised before the test, so a value
                                                   // above 2 means at least the second page: those rows
                                                   // go into the existing adapter. A first page goes
                                                   // into membershipCardList and rebuilds the adapter.
                                                   pageCount++;
                                                   if (pageCount > 2) {
                                                       adapter.addData(resBean.getData().getDetail());
                                                       adapter.loadMoreComplete();
                                                   } else {
                                                       membershipCardList.addAll(resBean.getData().getDetail());
                                                       initAdapter();
                                                   }

                                               } else {
                                                   //获取数据为空
                                                   showNoData();
                                                   recyclerView.setVisibility(View.GONE);
                                               }
                                           } else if (TIMEOUT_RESPONSE.equals(resBean.getCode())) {
                                               // A timeout code marks the pending load-more as
                                               // failed and starts login again.
                                               if (adapter != null) adapter.loadMoreFail();
                                               Login(true);
                                           } else {
                                               if (adapter != null) adapter.loadMoreFail();
                                               ToastUtil.showLong(resBean.getMsg());
                                           }
                                       } else {
                                           if (adapter != null) adapter.loadMoreFail();
                                           ToastUtil.showShort("服务端异常，请稍后再试");
                                       }
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Marks the pending load-more as failed, so the adapter can
                                    // offer a retry, before error handles the throwable.
                                    if (adapter != null) adapter.loadMoreFail();
                                    error(throwable);

                                }
                            });
        } else {

            Login(true);

        }

    }


    /*
     *初始化数据 加载到adapter
     * */
    private void initAdapter() {
        // Each call makes a new adapter over membershipCardList and registers its listeners again,
        // so rows already in that list stay shown.
        adapter = new MembershipCardAdapter(R.layout.item_membershipcard, membershipCardList, 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Restores the selection the caller passed in.
        adapter.selectedPosition(vipcardPosition);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//item的点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sendData(position);
            }

        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the next page only when the last response reported more rows than have
                // been requested so far.
                if (isRequest) {
                    getData();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }, recyclerView);

    }

    /*
    * 点击item  数据回传
    * 卡的名称、卡的编号、卡的优惠金额和选中的下标
    * */
    private void sendData(int position) {
        // Skips returning a result when the adapter has no rows.
        if (adapter.getData().size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("vipcardName", adapter.getData().get(position).getCardName());
            intent.putExtra("vipcardNum", adapter.getData().get(position).getCode());
            intent.putExtra("vipcardDiscountPrice", adapter.getData().get(position).getDiscount_price());
            // The position goes back under the same key initView reads, so the caller can pass it
            // in again to keep the selection.
            intent.putExtra("vipcardPosition",position);
            // Result code 997 tells the caller a membership card was chosen; the coupon screen
            // uses 998.
            setResult(997, intent);
            finish();
        }
    }



}
