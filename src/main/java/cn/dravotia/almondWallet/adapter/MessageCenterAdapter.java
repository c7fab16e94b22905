package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.dravotia.almondWallet.R;

import java.util.List;

/**
 * 消息中心的三页：精彩活动、个人消息、系统消息，页标题给 SlidingTabLayout
 */
public class MessageCenterAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final String[] titles;

    public MessageCenterAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // Titles are matched to pages by index. The array needs at least as many entries as
        // fragments, or getPageTitle goes out of bounds.
        this.titles = context.getResources().getStringArray(R.array.message_center_tabs);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
