/*
 * Three-column option picker built on BasePickerView. setPicker stores up to three nested lists
 * and fills the wheels. With linkage, turning wheel 1 refills wheels 2 and 3 from the lists under
 * its index, and turning wheel 2 refills wheel 3, each time back at position 0. Without linkage,
 * wheels 2 and 3 show fixed lists taken from the first entries. Labels are each item's string form
 * plus an optional unit, and onSubmit reports the three indexes.
 */
package com.melvetix.ui.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 一到三级的选项滚轮。联动时第二级取 options2Items.get(第一级序号)，第三级同理；
 * 确定后回调 onOptionsSelect(第一级序号, 第二级序号, 第三级序号)，没有的级为 0。
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wv_option1;
    private final NumberPicker wv_option2;
    private final NumberPicker wv_option3;
    private ArrayList<T> mOptions1Items;
    private ArrayList<ArrayList<T>> mOptions2Items;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3Items;
    private boolean linkage;
    private boolean cyclic;
    /**
     * Units appended to every label of wheels 1 and 2; wheel 3 never gets one.
     */
    private String unit1 = "";
    private String unit2 = "";
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        wv_option1 = addWheel();
        wv_option2 = addWheel();
        wv_option3 = addWheel();
        wv_option1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // A new first-level choice resets levels 2 and 3 to their first entry.
                    fillLinked(newVal, 0, 0);
                }
            }
        });
        wv_option2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // Keeps level 1 as it is and restarts level 3 at 0.
                    fillLinked(wv_option1.getValue(), newVal, 0);
                }
            }
        });
    }

    public void setPicker(ArrayList<T> optionsItems) {
        // With a single list, wheels 2 and 3 are hidden.
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.mOptions1Items = options1Items;
        this.mOptions2Items = options2Items;
        this.mOptions3Items = options3Items;
        this.linkage = linkage;
        fill(wv_option1, options1Items, 0);
        // Only the wheel is hidden; its column keeps its share of the width.
        wv_option2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv_option3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (linkage) {
            fillLinked(0, 0, 0);
        } else {
            // Without linkage, level 2 is options2Items.get(0) and level 3 is
            // options3Items.get(0).get(0), whatever wheel 1 shows.
            fill(wv_option2, options2Items == null || options2Items.isEmpty() ? null : options2Items.get(0), 0);
            fill(wv_option3, options3Items == null || options3Items.isEmpty() || options3Items.get(0).isEmpty()
                    ? null : options3Items.get(0).get(0), 0);
        }
    }

    /** Fills levels 2 and 3 for the chosen upper levels. */
    private void fillLinked(int option1, int option2, int option3) {
        if (mOptions2Items != null) {
            // A missing sublist for option1 leaves the wheel with one empty entry.
            fill(wv_option2, option1 < mOptions2Items.size() ? mOptions2Items.get(option1) : null, option2);
        }
        if (mOptions3Items != null) {
            List<T> level3 = null;
            // Wheel 2 is read after it was refilled, so an index beyond the new list has already
            // been cut to its last entry: option2 of 5 with three level-2 entries uses
            // mOptions3Items.get(option1).get(2).
            if (option1 < mOptions3Items.size() && wv_option2.getValue() < mOptions3Items.get(option1).size()) {
                level3 = mOptions3Items.get(option1).get(wv_option2.getValue());
            }
            fill(wv_option3, level3, option3);
        }
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        // The unit is chosen by which wheel is being filled.
        String unit = wheel == wv_option1 ? unit1 : wheel == wv_option2 ? unit2 : "";
        // Clear the old labels first: NumberPicker checks them against the new range.
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            // A null or empty list still shows one blank row at value 0, which onSubmit reports as
            // 0.
            wheel.setDisplayedValues(new String[]{""});
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // String concatenation goes through String.valueOf, so the label is the item's
            // toString and a null item shows as "null".
            labels[i] = items.get(i) + unit;
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        // A selection beyond the list lands on the last entry.
        wheel.setValue(Math.min(selected, labels.length - 1));
        // Reapplies the stored cyclic flag to the new range.
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setSelectOptions(int option1) {
        wv_option1.setValue(option1);
        if (linkage) {
            // Lower levels restart at 0 under the new first choice.
            fillLinked(option1, 0, 0);
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wv_option1.setValue(option1);
        if (linkage) {
            fillLinked(option1, option2, option3);
        } else {
            // Without linkage, the values are set directly on each wheel.
            wv_option2.setValue(option2);
            wv_option3.setValue(option3);
        }
    }

    /** Captions above the first and second wheels, e.g. "产品", "数量"; "" hides one. */
    public void setLabels(String label1, String label2) {
        setCaption(wv_option1, label1);
        setCaption(wv_option2, label2);
    }

    /** Units written after each value of the first and second wheels, e.g. "天" shows "28天". */
    public void setUnit(String unit1, String unit2) {
        this.unit1 = unit1;
        this.unit2 = unit2;
        // Reads the current choices before setPicker resets them, then restores them, so a unit
        // change keeps the selection.
        int option1 = wv_option1.getValue();
        int option2 = wv_option2.getValue();
        int option3 = wv_option3.getValue();
        setPicker(mOptions1Items, mOptions2Items, mOptions3Items, linkage);
        setSelectOptions(option1, option2, option3);
    }

    /** Layout for a product and its count: the first wheel (the long names) gets twice the width. */
    public void setMy() {
        ((LinearLayout.LayoutParams) ((View) wv_option1.getParent()).getLayoutParams()).weight = 2;
        // A weight of 2 against 1 for each of the other two columns gives the first column half
        // the row.
        wheels.requestLayout();
    }

    /** Wheels keep their own width and sit together in the middle instead of sharing the width. */
    public void setGravity() {
        for (int i = 0; i < wheels.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) wheels.getChildAt(i).getLayoutParams();
            // With weight 0 and wrap_content, each column is only as wide as its wheel, and the
            // row centres them.
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.weight = 0;
        }
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        wheels.requestLayout();
    }

    /** Text size of the wheels in sp (Android 10 and later; older wheels keep their size). */
    public void setTextSize(int size) {
        // NumberPicker.setTextSize exists from API 29 and takes pixels, which is why the size is
        // converted from sp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
            wv_option1.setTextSize(px);
            wv_option2.setTextSize(px);
            wv_option3.setTextSize(px);
        }
    }

    public void setCyclic(boolean cyclic) {
        // Stored so that later fills apply it to their new ranges too.
        this.cyclic = cyclic;
        wv_option1.setWrapSelectorWheel(cyclic);
        wv_option2.setWrapSelectorWheel(cyclic);
        wv_option3.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void onSubmit() {
        if (optionsSelectListener != null) {
            // Levels without a list report 0 instead of the hidden wheel's value.
            optionsSelectListener.onOptionsSelect(wv_option1.getValue(),
                    mOptions2Items == null ? 0 : wv_option2.getValue(),
                    mOptions3Items == null ? 0 : wv_option3.getValue());
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
