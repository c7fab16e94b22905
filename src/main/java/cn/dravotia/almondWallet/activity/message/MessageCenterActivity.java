/*
 * Hosts a message centre with three tabs in a ViewPager, with the personal-info tab at index 1
 * carrying an unread red dot. The dot's state starts from a boolean intent extra and changes
 * through the OnMsgListener callbacks from the personal fragment. The activity also observes the
 * CustomNotificationBar singleton, and push messages aimed at certain screens make the personal
 * fragment reload. When the user leaves by the toolbar arrow or the back key, the current dot
 * state is returned to the caller as the result.
 */
package cn.dravotia.almondWallet.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import cn.dravotia.almondWallet.R;
import cn.dravotia.almondWallet.adapter.MessageCenterAdapter;
import cn.dravotia.almondWallet.base.BaseNewActivity;
import cn.dravotia.almondWallet.callback.Observer;
import cn.dravotia.almondWallet.callback.OnMsgListener;
import cn.dravotia.almondWallet.config.AppConfig;
import cn.dravotia.almondWallet.fragment.PersonalInfoFragment;
import cn.dravotia.almondWallet.fragment.SplendidFragment;
import cn.dravotia.almondWallet.fragment.SystemInfoFragment;
import cn.dravotia.almondWallet.push.CustomNotificationBar;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;

public class MessageCenterActivity extends BaseNewActivity implements Observer, OnMsgListener {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager pager;
    private SplendidFragment splendidFragment;
    private PersonalInfoFragment personalInfoFragment;
    private SystemInfoFragment systemInfoFragment;
    /**
     * List order sets the tab order (0 splendid, 1 personal info, 2 system info); the red dot code
     * and onPageSelected hard-code index 1 for the personal tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MessageCenterAdapter adapter;

    private CustomNotificationBar customNotificationBar;

    /**
     * Whether the personal tab has unread items: seeded from the launching intent, changed by the
     * OnMsgListener callbacks and sent back to the caller on exit.
     */
    private boolean hasMsg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments must exist before adapterFragment builds the adapter, and both need pager and
        // tabLayout bound by the time super.onCreate returns.
        initFragment();
        adapterFragment();

    }

    @Override
    public void initToolBar() {

        mCommonToolbar.setCenterTitle(R.string.message_center_text);
        // The result is set before finishing so the caller receives the current dot state.
        mCommonToolbar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                msgRedDot(hasMsg);
                finish();
            }
        });
    }

    @Override
    public void initView() {

        hasMsg = getIntent().getBooleanExtra(AppConfig.MSG_RED_DOT, false);
        // With three pages and a limit of 1, the middle tab keeps both neighbours alive, while
        // from the first tab the third page may be destroyed.
        pager.setOffscreenPageLimit(1);
        customNotificationBar = CustomNotificationBar.getInstance();
        // Registering here lets update receive push messages; onDestroy undoes it.
        customNotificationBar.registerObserver(this);


    }


    private void initFragment() {
        splendidFragment = new SplendidFragment();
        personalInfoFragment = new PersonalInfoFragment();
        systemInfoFragment = new SystemInfoFragment();
        fragments.add(splendidFragment);
        fragments.add(personalInfoFragment);
        fragments.add(systemInfoFragment);

    }

    private void adapterFragment() {
        adapter = new MessageCenterAdapter(this, getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        tabLayout.setViewPager(pager);

        // Reads hasMsg, so the dot matches the intent extra only if initView has already set it.
        hasShowRedDot();

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This activity becomes the personal fragment's listener only once that tab is
                // selected or a matching push arrives.
                if (position == 1) {
                    personalInfoFragment.setOnMsgListener(MessageCenterActivity.this);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    public void hasShowRedDot() {
        if (hasMsg) {
            // A count of 0 shows a plain dot with no number on tab 1.
            tabLayout.showMsg(1, 0);
            tabLayout.setMsgMargin(1, 10, 5);

        } else {
            tabLayout.hideMsg(1);

        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_message_center;
    }


    @Override
    protected Fragment getFragment() {

        return super.getFragment();
    }

    @Override
    public void update(Object object) {
        // The object must be a UMessage, and its activity field picks the reaction: only the four
        // listed values refresh the personal tab. For example, "order_list" triggers a refresh,
        // while any other value is ignored.
        UMessage msg = (UMessage) object;
        String activity = msg.activity;


        if (activity.equals("loan_index") || activity.equals("auth_index")
                || activity.equals("order_list") || activity.equals("bill_list")) {
            personalInfoFragment.setOnMsgListener(this);
            personalInfoFragment.refreshPersonalData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the singleton from holding on to this destroyed activity and
        // calling it.
        customNotificationBar.removeObserver(this);
        customNotificationBar = null;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showMsgRedDot() {
        // Both the flag and the tab are updated in a Runnable on the UI thread, so this callback
        // is valid from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hasMsg = true;
                hasShowRedDot();
            }
        });
    }

    @Override
    public void hideMsgRedDot() {
        // Unlike showMsgRedDot, this touches tabLayout directly, so it must be called on the UI
        // thread.
        hasMsg = false;
        tabLayout.hideMsg(1);
    }

    public void msgRedDot(boolean hasRedDot) {
        Intent intent = new Intent();
        intent.putExtra(AppConfig.MSG_RED_DOT, hasRedDot);
        // RESULT_OK is used whether or not a dot remains; the caller reads the boolean extra to
        // tell the two cases apart.
        setResult(RESULT_OK, intent);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before super handles the key, because the default back action
            // finishes the activity and a result must be set before that happens.
            msgRedDot(hasMsg);
        }
        return super.onKeyDown(keyCode, event);
    }

}
