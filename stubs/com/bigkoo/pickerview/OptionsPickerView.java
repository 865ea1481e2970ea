// Stand-in for bigkoo pickerview's OptionsPickerView, old API (not served): a dialog with one wheel over the options; OK calls the select listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        /** The position chosen in the list; the stand-in has one level, so option2 and options3 are 0. */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> options = new ArrayList<>();
    private boolean cyclic = true;
    private OnOptionsSelectListener listener;
    // The last confirmed position, shown again the next time this picker opens.
    private int selected;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options) {
        this.options = options == null ? new ArrayList<T>() : options;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Opens the dialog; with no options there is nothing to pick and nothing opens. */
    public void show() {
        int n = options.size();
        if (n == 0) {
            return;
        }
        String[] labels = new String[n];
        for (int i = 0; i < n; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        final NumberPicker picker = new NumberPicker(context);
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(n - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.min(selected, n - 1));
        picker.setWrapSelectorWheel(cyclic);
        new AlertDialog.Builder(context)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    selected = picker.getValue();
                    if (listener != null) {
                        listener.onOptionsSelect(selected, 0, 0);
                    }
                })
                .show();
    }
}
