/*
 * Serves one GuideFragment per Integer in the given list as pages; the page count is the list
 * size, and page i is built with GuideFragment.newInstance on list element i.
 */
package cn.dravotia.almondWallet.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.dravotia.almondWallet.fragment.GuideFragment;

import java.util.List;

public class GuideViewPagerAdapter extends FragmentPagerAdapter {
    private List<Integer> mImageList;
    FragmentManager       mFragmentManager;

    public GuideViewPagerAdapter(FragmentManager fm, List<Integer> mImageList) {
        super(fm);
        this.mImageList = mImageList;
        this.mFragmentManager = fm;
    }

    @Override
    public GuideFragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment for a position is not already
        // held by the FragmentManager.
        return GuideFragment.newInstance(mImageList.get(position));
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }
}
