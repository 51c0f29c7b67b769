/*
 * Hands out one anti-aliased Paint that every caller shares, and a zoom factor that starts at 1
 * and that setZoom stores exactly as given.
 */
package com.bin.david.form.core;

import android.graphics.Paint;

/**
 * Drawing settings shared by a table's drawers: one paint they all draw with, and the zoom the
 * table is shown at (1 is unzoomed).
 */
public class TableConfig {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float zoom = 1f;

    public Paint getPaint() {
        return paint;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }
}
