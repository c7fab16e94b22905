package cn.dravotia.almondWallet.ui;

import android.content.Context;
import android.content.Intent;

import cn.dravotia.almondWallet.base.BaseActivity;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class ResultActivity extends BaseActivity {

    public static void startActivity(Context context, String result) {
        context.startActivity(new Intent(context, ResultActivity.class).putExtra("result", result));
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
    }
}
