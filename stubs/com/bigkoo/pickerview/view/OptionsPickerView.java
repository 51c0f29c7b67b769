// Stand-in for Android-PickerView (com.bigkoo.pickerview): a one-wheel options picker; each item shows as its
// toString(), and the confirmed position goes to OnOptionsSelectListener. Only the members the app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker mWheel;
    private List<T> mItems;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel = new NumberPicker(options.context);
        mWheel.setWrapSelectorWheel(options.cyclic);
        mWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mOptions.optionsSelectChangeListener != null) {
                    mOptions.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });
        mWheels.addView(mWheel);
        setPicker(null);
    }

    public void setPicker(List<T> items) {
        mItems = items;
        int count = items == null ? 0 : items.size();
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, count - 1));
        if (count > 0) {
            String[] labels = new String[count];
            for (int i = 0; i < count; i++) labels[i] = String.valueOf(items.get(i));
            mWheel.setDisplayedValues(labels);
        }
        mWheel.setValue(Math.min(mOptions.option1, Math.max(0, count - 1)));
    }

    /**
     * Only one wheel exists here, so the second and third positions are always 0, whereas the
     * library can link up to three wheels and reports each one's position.
     */
    @Override
    void returnData(View v) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, v);
        }
    }
}
