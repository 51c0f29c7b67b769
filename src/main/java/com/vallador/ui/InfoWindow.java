/*
 * LinearLayout built in code with no layout file: a title line over an address line, on white,
 * with 12 dp padding (36 px at density 3). It starts hidden. showWindow fills both lines from the
 * bean and shows the panel; hideWindow only hides it and keeps the texts.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.model.InfoBean;

/**
 * The panel a map screen shows for the picked marker: its title and address. Hidden until
 * showWindow; a tap on it goes to the listener set with setInfoClick.
 */
public class InfoWindow extends LinearLayout {
    private final TextView tvTitle;
    private final TextView tvAddress;

    public InfoWindow(Context context) {
        this(context, null);
    }

    public InfoWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(16);
        tvAddress = new TextView(context);
        tvAddress.setTextColor(Color.DKGRAY);
        addView(tvTitle);
        addView(tvAddress);
        setVisibility(GONE);
    }

    /**
     * Sets the panel's own click listener, so a tap anywhere on it counts; passing null clears it.
     */
    public void setInfoClick(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void showWindow(InfoBean bean) {
        // bean must not be null.
        tvTitle.setText(bean.getTitle());
        tvAddress.setText(bean.getAddress());
        setVisibility(VISIBLE);
    }

    public void hideWindow() {
        setVisibility(GONE);
    }
}
