package cn.dravotia.almondWallet.activity.mycenter;

import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.utils.AppUtil;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutActivity extends BaseNewActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getContentResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setCenterTitle("关于我们");
    }

    @Override
    public void initView() {
        // Set once at creation to "版本号 V" followed by the version name from AppUtil.
        tvVersion.setText("版本号 V" + AppUtil.getVersionName());
    }
}
