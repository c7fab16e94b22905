/*
 * Lists the already-repaid loan orders of a bill handed over in the launching Intent under the key
 * "listed". onCreate calls getIntentData, which copies each loan order whose status is not 1 into
 * repayListed. It then either builds the adapter, or shows the empty state when the bill, its
 * orders or the filtered result is empty. Tapping a row opens the repayment detail screen for that
 * order.
 */
package cn.dravotia.almondWallet.activity.repayment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.RepaymentedAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.bean.response.UserBillListResBean;
import cn.dravotia.almondWallet.config.LaunchOperate;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 已还款
 */
public class AlreadyPaymentActivity extends BaseNewActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private UserBillListResBean.DataBillListBean repayBean;
    private List<UserBillListResBean.DataBillListBean.LoanOrdersBean> repayListed;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
    }

    @Override
    protected int getContentResId() { return R.layout.activity_already_payment; }
    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("已还款");
    }

    @Override
    public void initView() {

    }

    /**
     * 获取已还款列表
     */
    void getIntentData() {
        // The extra may be missing or may carry no loan orders; both cases end in showNoData
        // rather than in an empty list.
        repayBean= (UserBillListResBean.DataBillListBean) getIntent().getSerializableExtra("listed");
        repayListed=new ArrayList<>();
        if (repayBean!=null&&repayBean.getLoanOrders()!=null&&repayBean.getLoanOrders().size()!=0){
            for (int i = 0; i < repayBean.getLoanOrders().size(); i++) {
                // Only orders whose status is not 1 are kept; for statuses 1, 3, 1 just the middle
                // order is listed.
                if (repayBean.getLoanOrders().get(i).getLoanStatus()!=1){
                    repayListed.add(repayBean.getLoanOrders().get(i));
                }
            }
            if (repayListed!=null&&repayListed.size()!=0){
                initAdapter();
            }else {
                showNoData();
            }

        }else {
            showNoData();
        }

    }

    RepaymentedAdapter adapter;
    private void initAdapter() {
        adapter=new RepaymentedAdapter(R.layout.item_repaymented_list,repayListed);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes repayListed, the same list the adapter displays, so the tapped
                // row and the order whose ids are passed on match.
                LaunchOperate.openRePaymentDetailActivity(mContext,repayListed.get(position).getOrderId(),
                        repayListed.get(position).getUserOrderId(),repayListed.get(position).getLoanStatus(),1,
                        repayListed.get(position).getBusinessProductNo());
                   }
        });
    }


}
