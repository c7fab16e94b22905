package cn.dravotia.almondWallet.activity.auth;

import butterknife.OnClick;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseNewActivity;

/**
 * Shown when the wallet has refused the user for good (personStatus "forever_refuse"): no new
 * authentication or loan is possible; the button closes the page.
 */
public class RejectForeverActivity extends BaseNewActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_reject_forever;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("认证结果");
    }

    /**
     * The layout is static, so nothing is bound or loaded here.
     */
    @Override
    public void initView() {
    }

    /**
     * Finishing returns to the page that opened this one.
     */
    @OnClick(R.id.btn_reject_back)
    public void onBackClicked() {
        finish();
    }
}
