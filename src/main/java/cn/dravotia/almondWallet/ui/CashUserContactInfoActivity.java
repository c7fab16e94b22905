package cn.dravotia.almondWallet.ui;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.dravotia.almondWallet.widget.DelEditText;
import cn.dravotia.almondWallet.base.BaseActivity;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class CashUserContactInfoActivity extends BaseActivity {
    DelEditText mDtParentsName;
    TextView mTvParentsNumber;
    DelEditText mDtFriendName;
    TextView mTvFriendNumber;
    DelEditText mDtMyQqNumber;
    Button mBtnCommit;
    LinearLayout mLlParentsMailListLayout;
    LinearLayout mLlFriendMailListLayout;
    TextView tvFirstrelationName;
    LinearLayout llFirstrelationNameLayout;
    TextView tvSecondrelationName;
    LinearLayout llSecondrelationNameLayout;

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
    }
}
