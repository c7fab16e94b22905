package cn.dravotia.almondWallet.adapter;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.bean.response.UserSelectMyLoanResBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserSelectMyLoanAdapter extends BaseQuickAdapter<UserSelectMyLoanResBean, BaseViewHolder> {

    /**
     * The data list is a raw type, so unchecked elements are only detected when convert casts
     * them.
     */
    public UserSelectMyLoanAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UserSelectMyLoanResBean item) {
        try {
            helper.setText(R.id.tv_loanmoney,item.getAmount());
            String status = "";
            // A null status throws NumberFormatException and is swallowed by the catch, skipping
            // the remaining fields. Unknown codes produce an empty status label.
            switch (item.getCheckStatus()){
                case "1"://待提交
                    status = "待提交";
                    break;
                case "2"://待修改
                    status = "待修改";
                    break;
                case "3"://审核中
                    status = "审核中";
                    break;
                case "4"://已关闭
                    status = "已关闭";
                    break;
                case "5"://审核成功
                    status = "已成功";
                    break;
                case "6"://已完成
                    status = "已完成";
                    break;
                case "7"://待放款
                    status = "待放款";
                    break;
                case "8"://放款成功
                    status = "放款成功";
                    break;
                case "9"://放款失败
                    status = "放款失败";
                    break;
            }
            helper.setText(R.id.tv_loan_state, status);
            helper.setText(R.id.tv_loantime, item.getLoanLimit());
        }catch (Exception e){

        }
    }
}
