/*
 * Settings screen with an About entry and a cache row that shows the app's cache size and clears
 * it after confirmation. initView wires both rows to onClick and fills in the size through
 * setCache, which runs again after each clear. In debug builds a long press on About opens an
 * environment popup.
 */
package cn.dravotia.almondWallet.activity.mycenter;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.config.LaunchOperate;
import cn.dravotia.almondWallet.utils.AppCacheUtils;
import cn.dravotia.almondWallet.utils.AppUtil;
import cn.dravotia.almondWallet.utils.LogUtil;
import cn.dravotia.almondWallet.utils.StringUtils;
import cn.dravotia.almondWallet.utils.ToastUtil;
import cn.dravotia.almondWallet.widget.ConfirmPopupWindow;
import cn.dravotia.almondWallet.widget.EnvPopupWindow;

public class SettingActivity extends BaseNewActivity implements View.OnClickListener {

    @BindView(R.id.tvAbout)
    TextView layoutAbout;

    @BindView(R.id.layoutCache)
    LinearLayout layoutCache;

    @BindView(R.id.tvCache)
    TextView tvCache;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initToolBar() {

        mCommonToolbar.setCenterTitle("设置");
    }

    @Override
    public void initView() {
        // Both rows share the onClick method below, which tells them apart by view id.
        layoutAbout.setOnClickListener(this);
        layoutCache.setOnClickListener(this);
        setCache();

        // The environment switch is added only when AppUtil.isDebug reports a debug build.
        if(AppUtil.isDebug(this)) {
            changeEnv();
        }
    }

    void changeEnv(){
        layoutAbout.setOnLongClickListener(view->{

            EnvPopupWindow env = new EnvPopupWindow(mContext);

            // The popup is anchored to the About view, at the bottom centre of its window.
            env.showAtLocation(layoutAbout,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
            // Returning false leaves the long press unconsumed, so Android's normal click handling
            // can still run when the finger lifts.
            return false;
        });

    }

    private void setCache(){
        try {
            String cache = AppCacheUtils.getTotalCacheSize(mContext);
            // An empty size string blanks the label rather than keeping an old value.
            if(!StringUtils.isEmpty(cache)){
                tvCache.setText(cache);
            }else{
                tvCache.setText("");
            }
        }catch(Exception e){
            // On failure the error is logged and the label keeps its previous text.
            LogUtil.e("SettingActivity",e.toString());

        }
    }
    private ConfirmPopupWindow confirmPopupWindow;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvAbout:
                LaunchOperate.openAboutActivity(mContext);
                break;
            case R.id.layoutCache:
                // The confirm popup is created once and reused on later taps.
                if(confirmPopupWindow ==null){
                    confirmPopupWindow = new ConfirmPopupWindow(mContext, new ConfirmPopupWindow.PopuItemOnClickListener() {
                        @Override
                        public void onConfirm() {
                            AppCacheUtils.clearAllCache(mContext);
                            // Recomputes the size right after clearing, so the label shows what
                            // remains.
                            setCache();
                            ToastUtil.showLong("清理成功");
                        }

                        @Override
                        public void oncancel() {

                        }
                    });
                }
                confirmPopupWindow.show(layoutCache);
                break;
        }
    }
}
