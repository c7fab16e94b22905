package cn.dravotia.almondWallet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

// SKELETON: placeholder so the build's import cycle compiles; the issue that owns this screen replaces it.
public class MessageCenterAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MessageCenterAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
