// Stand-in for Android-PickerView (com.bigkoo.pickerview): collects the settings of an options picker and builds it.
// Only the members the app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.PickerOptions;

public class OptionsPickerBuilder {

    private final PickerOptions mOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        mOptions.optionsSelectChangeListener = listener;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        mOptions.textContentConfirm = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        mOptions.textContentCancel = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        mOptions.textContentTitle = text;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        mOptions.lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsPickerBuilder setSubCalSize(int sizeSp) {
        mOptions.textSizeSubmitCancel = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int sizeSp) {
        mOptions.textSizeTitle = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        mOptions.textColorTitle = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        mOptions.textColorConfirm = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        mOptions.textColorCancel = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        mOptions.bgColorTitle = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        mOptions.bgColorWheel = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sizeSp) {
        mOptions.textSizeContent = sizeSp;
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        mOptions.isCenterLabel = centerLabel;
        return this;
    }

    /** Only the first wheel exists in this stand-in, so only the first flag counts. */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mOptions.cyclic = cyclic1;
        return this;
    }

    /**
     * Only option1 is kept here; option2 and option3 are ignored, whereas Android-PickerView
     * stores all three as the starting selections of its three wheels.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        mOptions.option1 = option1;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mOptions.cancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        mOptions.isDialog = isDialog;
        return this;
    }

    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) {
        mOptions.isRestoreItem = restoreItem;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<T>(mOptions);
    }
}
