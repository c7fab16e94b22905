package cn.dravotia.almondWallet.ui;

import cn.dravotia.almondWallet.base.BaseActivity;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class UploadLogoAndContract extends BaseActivity {

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
    }
}
