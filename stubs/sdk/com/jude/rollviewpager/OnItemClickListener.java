// Stand-in for RollViewPager's OnItemClickListener (not served): a tapped banner's real position.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
