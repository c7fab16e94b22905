package cn.dravotia.almondWallet.widget.customview;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.util.AttributeSet;

import cn.dravotia.almondWallet.R;

/**
 * BottomNavigationView with switches for its shifting modes and label animation, and selection by
 * index.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Off: every item shows its label all the time. */
    public void enableShiftingMode(boolean enable) {
        // On, only the selected item shows its label.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** Off: the selected item does not move sideways. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /** Off: selected and other labels use the same text size, so nothing scales on selection. */
    public void enableAnimation(boolean enable) {
        // Passing true leaves the current text appearances unchanged.
        if (!enable) {
            setItemTextAppearanceActive(R.style.WidgetBottomNavigationLabel);
            setItemTextAppearanceInactive(R.style.WidgetBottomNavigationLabel);
        }
    }

    public void setCurrentItem(int index) {
        // Goes through setSelectedItemId, so selection listeners fire as on a tap. An out-of-range
        // index throws from getItem.
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
