// Stand-in for Android-PickerView's OptionsPickerView (not served): a dialog listing the options,
// the preselected one checked; tapping one closes it and calls back with that index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int selected;
    private List<?> options;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int selected) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.selected = selected;
    }

    public void setPicker(List<?> options) {
        this.options = options;
    }

    public void show() {
        String[] items = new String[options == null ? 0 : options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context).setTitle(title).setSingleChoiceItems(items, selected, (dialog, which) -> {
            dialog.dismiss();
            listener.onOptionsSelect(which, 0, 0, null);
        }).setNegativeButton("取消", null).show();
    }
}
