package cn.dravotia.almondWallet.activity.paypwd;

import cn.dravotia.almondWallet.base.BaseActivity;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class UpdatePayPwdNeedIdcardAndPhoneActivity extends BaseActivity {

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
    }
}
