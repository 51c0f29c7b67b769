// Stand-in for DatePicker (cn.aigestudio.datepicker): draws the mark on a marked date's cell; the app overrides
// drawDecorT.
package cn.aigestudio.datepicker.bizs.decors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DPDecor {

    /** Draws the mark of a marked date inside the cell rect; draws nothing by default. */
    public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
    }
}
