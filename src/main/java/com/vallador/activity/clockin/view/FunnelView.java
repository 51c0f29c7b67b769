/*
 * Draws a four-band funnel chart: a trapezoid centred horizontally, with its bottom edge on the
 * view's bottom and a fixed top width, bottom width and height, split into bands fed by entries 0
 * (bottom band) to 3 (top band) of the TestBean list. setData stores the list and a mode, and
 * onDraw paints the trapezoid, the dividers, side indicators with a count and a percentage,
 * per-band ratio polylines with translucent fills, centred band labels and, in mode 1, a dashed
 * centre line. Mode 1 splits the funnel into a left half for the personal series and a right half
 * for the other series. Modes 2 and 3 draw one series across the full width. All helpers share the
 * Paint and Path fields and change their colours, styles and stroke widths as they go, so onDraw's
 * call order matters, and reSetPaint restores the paints after each frame.
 */
package com.vallador.activity.clockin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.vallador.activity.clockin.TestBean;
import com.melvetix.utils.DeviceHelper;

import java.util.ArrayList;

public class FunnelView extends View {
    private float STARTWIDTH = DeviceHelper.dpToPx(20f);
    /**
     * Indicator geometry: a 13dp horizontal stroke, then a 5dp by 5dp diagonal drop. Like the
     * other sizes here, these values are computed once at construction through
     * DeviceHelper.dpToPx.
     */
    private float INDICATE_WIDTH1 = DeviceHelper.dpToPx(13f);
    private float INDICATE_WIDTH2 = DeviceHelper.dpToPx(5f);
    private float INDICATE_HEIGHT = DeviceHelper.dpToPx(5f);
    private float delt = DeviceHelper.dpToPx(50f);
    private float LINEHEGHT = DeviceHelper.dpToPx(1f);
    private float PERSONALLINEHEGHT = DeviceHelper.dpToPx(2f);

    private float TEXTBEHAND = DeviceHelper.dpToPx(2f);
    /**
     * The label baseline sits INDICATE_HEIGHT plus this value (5dp + 8dp = 13dp) below the band's
     * mid-height, where the indicator starts.
     */
    private float TEXTBELOWHEIGHT = DeviceHelper.dpToPx(8f);



    /**
     * BOTTOMWIDTH and TOPWIDTH are the funnel's bottom and top edge widths and DRAWHEIGHT is its
     * height. Edge x positions at a height fraction t from the bottom follow BOTTOMWIDTH +
     * (TOPWIDTH − BOTTOMWIDTH) × t. For example, t = 1/2 gives (TOPWIDTH + BOTTOMWIDTH) / 2 =
     * 157dp.
     */
    private float BOTTOMWIDTH = DeviceHelper.dpToPx(80f);

    private float TOPWIDTH = DeviceHelper.dpToPx(234f);
    private float DATAWIDTH;
    private float DRAWHEIGHT =DeviceHelper.dpToPx(184f);


    /**
     * Used only as a spacing term in the label x offsets; nothing round is drawn with it.
     */
    private float CIRCLRRADIR = DeviceHelper.dpToPx(5f);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint personalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint otherLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint centryLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The paths are reused across frames and are reset by each builder before use.
     * personalLinePath also carries the other series in mode 3.
     */
    Path mCentryLinePath = new Path();
    Path personalLinePath = new Path();
    Path otherLinePath = new Path();
    /**
     * Every drawing step reads indexes 0 to 3, so a non-empty list needs at least four TestBean
     * entries.
     */
    ArrayList<TestBean> datas = new ArrayList<>();
    /**
     * Chart mode: 1 draws both halves, 2 draws only the personal series, 3 draws only the other
     * series. Any other value draws just the trapezoid, the dividers and the labels.
     */
    private int type;

    public FunnelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Sets the paints' initial state, which later draws count on: textPaint at 8dp, the line
        // paints in STROKE style, and the dash effect.
        reSetPaint();
    }

    /**
     * Restores every paint to its baseline. The draw helpers switch the line paints to FILL with
     * alpha 19, change stroke widths and recolour textPaint, so this must run before the next
     * frame. onDraw calls it last.
     */
    private void reSetPaint() {
        paint.setColor(Color.RED);
        whitePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.parseColor("#1890FF"));
        textPaint.setTextSize(DeviceHelper.dpToPx(8f));
        centryLinePaint.setColor(Color.parseColor("#4DC218"));
        linePaint.setColor(Color.parseColor("#F0F2F5"));
        personalLinePaint.setColor(Color.parseColor("#1890FF"));
        personalLinePaint.setStyle(Paint.Style.STROKE);
        otherLinePaint.setStyle(Paint.Style.STROKE);
        otherLinePaint.setColor(Color.parseColor("#B815D0"));
        linePaint.setStrokeWidth(LINEHEGHT);
        centryLinePaint.setStyle(Paint.Style.STROKE);
        personalLinePaint.setStyle(Paint.Style.STROKE);
        otherLinePaint.setStyle(Paint.Style.STROKE);
        centryLinePaint.setStrokeWidth(LINEHEGHT);
        personalLinePaint.setStrokeWidth(PERSONALLINEHEGHT);
        otherLinePaint.setStrokeWidth(PERSONALLINEHEGHT);
        whitePaint.setStrokeWidth(PERSONALLINEHEGHT);
        centryLinePaint.setPathEffect(new DashPathEffect(new float[]{DeviceHelper.dpToPx(4f), DeviceHelper.dpToPx(4f)}, 0));
        paint.setColor(Color.RED);
        whitePaint.setColor(Color.WHITE);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Nothing is cached by size. Every helper reads getWidth() and getHeight() during the
        // draw, and getWidth() / 2 is integer division, so an odd width such as 301 centres at
        // 150.
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With an empty list nothing is drawn. A list with one to three entries gets past this
        // check, and the first get of a missing index then throws IndexOutOfBoundsException.
        if (datas.size() == 0) return;

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        drawLadder(canvas);
        // Left-side indicators are drawn in modes 1 to 3. In mode 3, drawIndicateLine swaps in the
        // other series' values and paint.
        if (type == 1 || type==2||type==3) {
            drawPersonal(canvas);
        }
        if (type == 1) {
            drawOther(canvas);
        }


        // The dividers are painted after the indicators and before the series polylines, so the
        // polylines and fills lie on top of them.
        drawWhiteLine(canvas);
        // Within a mode, each polyline is stroked first and then rebuilt and filled. The fill call
        // switches the paint to FILL, which is why the stroke must come first.
        if (type == 1) {
            drawPersonalPath(canvas, true, personalLinePath);
            drawOtherPath(canvas, true, otherLinePath);
            drawOtherShadow(canvas);
        } else if (type == 2) {
            drawOnlyPersonalPath(canvas, true, personalLinePath);
        } else if (type == 3) {
            // Mode 3 builds the other series in personalLinePath, stroking it and then filling it
            // with the same left-edge closure as the personal fill.
            drawOnlyOtherPath2(canvas, true, personalLinePath);
            drawOnlyOtherShadow2(canvas);
        }

        // The personal fill runs after the other fill in mode 1, so where the two fills meet, the
        // personal tint is on top.
        if (type == 2 || type == 1) {
            drawPersonalShadow(canvas);
        }
        // Band labels are drawn near the end, over the fills. This also sets textPaint to 10dp
        // grey, which reSetPaint then undoes.
        drawCnterText(canvas);


        drawCenterLine(canvas);
        reSetPaint();
    }

    private void drawOnlyOtherShadow2(Canvas canvas) {
        drawOnlyOtherPath2(canvas, false, personalLinePath);
    }

    /**
     * Builds the other series as a full-width polyline from the bottom-left corner. At each band
     * boundary, x = left edge + W × getLimitOther(), where W is the funnel width at that height.
     * getOther() only picks the route to the point. For example, at the top with limit 0.25, x =
     * centre − 234 × 0.25 = centre − 58.5dp, which is 58.5dp in from the left corner.
     */
    private void drawOnlyOtherPath2(Canvas canvas, boolean b,  Path path) {
        otherLinePaint.setStrokeWidth(PERSONALLINEHEGHT);
        otherLinePaint.setColor(Color.parseColor("#B815D0"));
        path.reset();
        path.moveTo(getWidth() / 2 - BOTTOMWIDTH / 2, getHeight());


        // Routing per entry: a value between 0 and 1 goes straight to the point. A value of 1 or
        // more first goes via the right edge at the lower boundary (for entry 0, the bottom-right
        // corner). A value of exactly 0 goes via the left edge at the lower boundary.
        if (datas.get(0).getOther() != 0) {

            if (datas.get(0).getOther() < 1) {
                // Entry 0 places two points, one on the bottom edge and one at the quarter-height
                // boundary, both from the same limit.
                path.lineTo(getWidth() / 2 - BOTTOMWIDTH * (0.5f - datas.get(0).getLimitOther()), getHeight());
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 4 * (0.5f - datas.get(0).getLimitOther()), getHeight() - DRAWHEIGHT / 4);
            } else {
                path.lineTo(getWidth() / 2 + BOTTOMWIDTH / 2, getHeight());
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 4 * (0.5f - datas.get(0).getLimitOther()), getHeight() - DRAWHEIGHT / 4);

            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 4 * (0.5f - datas.get(0).getLimitOther()), getHeight() - DRAWHEIGHT / 4);

        }

        if (datas.get(1).getOther() != 0) {
            if (datas.get(1).getOther() < 1) {
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 2 * (0.5f - datas.get(1).getLimitOther()), getHeight() - DRAWHEIGHT / 2);

            } else {
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4);
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 2 * (0.5f - datas.get(1).getLimitOther()), getHeight() - DRAWHEIGHT / 2);
            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4);

            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 2 * (0.5f - datas.get(1).getLimitOther()), getHeight() - DRAWHEIGHT / 2);

        }

        if (datas.get(2).getOther() != 0) {
            if (datas.get(2).getOther() < 1) {
                path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 4 * (0.5f - datas.get(2).getLimitOther()), getHeight() - DRAWHEIGHT * 3 / 4);

            } else {
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2);
                path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 4 * (0.5f - datas.get(2).getLimitOther()), getHeight() - DRAWHEIGHT * 3 / 4);
            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2);
            path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 4 * (0.5f - datas.get(2).getLimitOther()), getHeight() - DRAWHEIGHT * 3 / 4);
        }


        if (datas.get(3).getOther() != 0) {
            if (datas.get(3).getOther() < 1) {
                path.lineTo(getWidth() / 2 - TOPWIDTH * (0.5f - datas.get(3).getLimitOther()), getHeight() - DRAWHEIGHT);

            } else {
                path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4);
                path.lineTo(getWidth() / 2 - (TOPWIDTH) * (0.5f - datas.get(3).getLimitOther()), getHeight() - DRAWHEIGHT);
            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4);
            path.lineTo(getWidth() / 2 - (TOPWIDTH) * (0.5f - datas.get(3).getLimitOther()), getHeight() - DRAWHEIGHT);
        }


        // With b true the polyline is stroked. Otherwise it is closed through the top-left and
        // bottom-left corners, and the area between it and the left edge is filled in the same
        // purple at alpha 19 of 255.
        if (b) {
            canvas.drawPath(path, otherLinePaint);
        } else {
            path.lineTo(getWidth() / 2 - TOPWIDTH / 2, getHeight() - DRAWHEIGHT);
            path.lineTo(getWidth() / 2 - BOTTOMWIDTH / 2, getHeight());
            path.close();
            otherLinePaint.setARGB(19, 184, 21, 208);
            otherLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, otherLinePaint);

        }

    }

    private void drawOnlyOtherShadow(Canvas canvas) {
        drawOnlyOtherPath(canvas, false, otherLinePath);
    }

    private void drawOnlyOtherPath(Canvas canvas, boolean b, Path path) {
        otherLinePaint.setStrokeWidth(PERSONALLINEHEGHT);
        otherLinePaint.setColor(Color.parseColor("#B815D0"));
        path.reset();
        path.moveTo(getWidth() / 2 - BOTTOMWIDTH / 2, getHeight());


        if (datas.get(0).getOther() != 0) {

            path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 4 * (0.5f - datas.get(0).getLimitOther()), getHeight() - DRAWHEIGHT / 4);

        } else {
            path.lineTo(getWidth() / 2 + BOTTOMWIDTH / 2, getHeight());

            path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 4 * (0.5f - datas.get(0).getLimitOther()), getHeight() - DRAWHEIGHT / 4);
        }

        if (datas.get(1).getOther() != 0) {
            if (datas.get(1).getOther() < 1) {
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 2 * (0.5f - datas.get(1).getLimitOther()), getHeight() - DRAWHEIGHT / 2);

            } else {
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4);
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 2 * (0.5f - datas.get(1).getLimitOther()), getHeight() - DRAWHEIGHT / 2);
            }
        } else {
            path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4);

            path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 2 * (0.5f - datas.get(1).getLimitOther()), getHeight() - DRAWHEIGHT / 2);

        }

        if (datas.get(2).getOther() != 0) {
            if (datas.get(2).getOther() < 1) {
                path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 4 * (0.5f - datas.get(2).getLimitOther()), getHeight() - DRAWHEIGHT * 3 / 4);

            } else {
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2);
                path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 4 * (0.5f - datas.get(2).getLimitOther()), getHeight() - DRAWHEIGHT * 3 / 4);
            }
        } else {
            path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2);
            path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 4 * (0.5f - datas.get(2).getLimitOther()), getHeight() - DRAWHEIGHT * 3 / 4);
        }


        if (datas.get(3).getOther() != 0) {
            if (datas.get(3).getOther() < 1) {
                path.lineTo(getWidth() / 2 + TOPWIDTH * (0.5f - datas.get(3).getLimitOther()), getHeight() - DRAWHEIGHT);

            } else {
                path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4);
                path.lineTo(getWidth() / 2 + (TOPWIDTH) * (0.5f - datas.get(3).getLimitOther()), getHeight() - DRAWHEIGHT);
            }
        } else {
            path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4);
            path.lineTo(getWidth() / 2 + (TOPWIDTH) * (0.5f - datas.get(3).getLimitOther()), getHeight() - DRAWHEIGHT);
        }


        if (b) {
            canvas.drawPath(path, otherLinePaint);
        } else {
            path.lineTo(getWidth() / 2 + TOPWIDTH / 2, getHeight() - DRAWHEIGHT);
            path.lineTo(getWidth() / 2 + BOTTOMWIDTH / 2, getHeight());
            path.close();
            otherLinePaint.setARGB(19, 184, 21, 208);
            otherLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, otherLinePaint);

        }

    }

    /**
     * Mode 1 only: a vertical centre line from the funnel top to the view bottom, dashed 4dp on
     * and 4dp off by the path effect set in reSetPaint.
     */
    private void drawCenterLine(Canvas canvas) {
        if (type == 1) {
            mCentryLinePath.reset();
            mCentryLinePath.moveTo(getWidth() / 2, getHeight() - DRAWHEIGHT);
            mCentryLinePath.lineTo(getWidth() / 2, getHeight());
            canvas.drawPath(mCentryLinePath, centryLinePaint);
        }
    }

    private void drawCnterText(Canvas canvas) {  //绘制中心文字
        if (datas.get(0).getOtherCount() == null) {
            datas.get(0).getPersonalCount();
        } else {
            datas.get(0).getPersonalCount();
            datas.get(0).getOtherCount();
        }
        if (datas.get(1).getOtherCount() == null) {
            datas.get(1).getPersonalCount();
        } else {
            datas.get(1).getPersonalCount();
            datas.get(1).getOtherCount();
        }
        if (datas.get(2).getOtherCount() == null) {
            datas.get(2).getPersonalCount();
        } else {
            datas.get(2).getPersonalCount();
            datas.get(2).getOtherCount();
        }

        if (datas.get(3).getOtherCount() == null) {
            datas.get(3).getPersonalCount();
        } else {
            datas.get(3).getPersonalCount();
            datas.get(3).getOtherCount();
        }

        // Each label sits at a band's mid-height, level × DRAWHEIGHT / 8 above the bottom. Entry 3
        // uses level 7 (top band) and entry 0 uses level 1 (bottom band). Each label wraps the
        // entry's getCenterValue() in fixed text.
        drawCenterText(canvas, "加粉标准" + datas.get(3).getCenterValue() + "人", 7);
        drawCenterText(canvas, "养粉标准" + datas.get(2).getCenterValue() + "人", 5);
        drawCenterText(canvas, "演示标准" + datas.get(1).getCenterValue() + "次", 3);
        drawCenterText(canvas, "成交" + datas.get(0).getCenterValue() + "套", 1);

    }

    /**
     * Each call passes a band's odd level i and a width term f chosen so that (TOPWIDTH × i + f) /
     * 16 is the funnel's half-width at that band's mid-height. For example, i = 1, f = 7 × 80
     * gives (234 + 560) / 16 = 49.6dp, so the indicator starts on the left edge.
     */
    private void drawPersonal(Canvas canvas) {
        personalLinePaint.setStrokeWidth(LINEHEGHT);
        drawIndicateLine(canvas, 1, BOTTOMWIDTH * 7, 0);  //绘制个人的指示线
        drawIndicateLine(canvas, 3, BOTTOMWIDTH * 5, 1);
        drawIndicateLine(canvas, 5, BOTTOMWIDTH * 3, 2);
        drawIndicateLine(canvas, 7, BOTTOMWIDTH, 3);

    }

    /**
     * Mirror of drawPersonal on the right edge, used only in mode 1, with the same levels and
     * width terms.
     */
    private void drawOther(Canvas canvas) {
        otherLinePaint.setStrokeWidth(LINEHEGHT);
        drawOtherIndicateLine(canvas, 1, BOTTOMWIDTH * 7, 0);
        drawOtherIndicateLine(canvas, 3, BOTTOMWIDTH * 5, 1);
        drawOtherIndicateLine(canvas, 5, BOTTOMWIDTH * 3, 2);
        drawOtherIndicateLine(canvas, 7, BOTTOMWIDTH, 3);


    }

    /**
     * Draws full-width dividers at half, three-quarter and quarter height, each spanning the
     * funnel's width at that level with the 2dp white stroke. At half height, for example, the
     * line runs ±(234 + 80) / 4 = ±78.5dp from the centre.
     */
    private void drawWhiteLine(Canvas canvas) {  //绘制3条白线
        canvas.drawLine(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2, getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2, whitePaint);
        canvas.drawLine(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4, getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4, whitePaint);
        canvas.drawLine(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4, getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4, whitePaint);
    }

    /**
     * Mode 2 polyline for the personal series across the full width, starting at the bottom-left
     * corner. At each boundary of width W, x = centre − W × (0.5 − limit), which is the left edge
     * plus W × limit. For example, at half height (W = 157dp) with limit 0.25, x = centre −
     * 39.25dp.
     */
    private void drawOnlyPersonalPath(Canvas canvas, boolean b, Path path) {  //绘制单个的path
        personalLinePaint.setStrokeWidth(PERSONALLINEHEGHT);
        personalLinePaint.setColor(Color.parseColor("#1890FF"));
        path.reset();
        path.moveTo(getWidth() / 2 - BOTTOMWIDTH / 2, getHeight());


        // A personal value between 0 and 1 heads straight to the point. A value of 1 or more
        // detours via the right edge at the lower boundary. Exactly 0 detours via the left edge.
        if (datas.get(0).getPersonal() != 0) {

            if (datas.get(0).getPersonal() < 1) {
                path.lineTo(getWidth() / 2 - BOTTOMWIDTH * (0.5f - datas.get(0).getLimitPersonal()), getHeight());
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 4 * (0.5f - datas.get(0).getLimitPersonal()), getHeight() - DRAWHEIGHT / 4);
            } else {
                // moveTo rather than lineTo: when entry 0 is 1 or more, a new subpath starts at
                // the bottom-right corner, and the stroke continues from there.
                path.moveTo(getWidth() / 2 + BOTTOMWIDTH / 2, getHeight());
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 4 * (0.5f - datas.get(0).getLimitPersonal()), getHeight() - DRAWHEIGHT / 4);

            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 4 * (0.5f - datas.get(0).getLimitPersonal()), getHeight() - DRAWHEIGHT / 4);

        }

        if (datas.get(1).getPersonal() != 0) {
            if (datas.get(1).getPersonal() < 1) {
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 2 * (0.5f - datas.get(1).getLimitPersonal()), getHeight() - DRAWHEIGHT / 2);

            } else {
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4);
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 2 * (0.5f - datas.get(1).getLimitPersonal()), getHeight() - DRAWHEIGHT / 2);
            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4);

            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 2 * (0.5f - datas.get(1).getLimitPersonal()), getHeight() - DRAWHEIGHT / 2);

        }

        if (datas.get(2).getPersonal() != 0) {
            if (datas.get(2).getPersonal() < 1) {
                path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 4 * (0.5f - datas.get(2).getLimitPersonal()), getHeight() - DRAWHEIGHT * 3 / 4);

            } else {
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2);
                path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 4 * (0.5f - datas.get(2).getLimitPersonal()), getHeight() - DRAWHEIGHT * 3 / 4);
            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2);
            path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 4 * (0.5f - datas.get(2).getLimitPersonal()), getHeight() - DRAWHEIGHT * 3 / 4);
        }


        if (datas.get(3).getPersonal() != 0) {
            if (datas.get(3).getPersonal() < 1) {
                path.lineTo(getWidth() / 2 - TOPWIDTH * (0.5f - datas.get(3).getLimitPersonal()), getHeight() - DRAWHEIGHT);

            } else {
                path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4);
                path.lineTo(getWidth() / 2 - (TOPWIDTH) * (0.5f - datas.get(3).getLimitPersonal()), getHeight() - DRAWHEIGHT);
            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4);
            path.lineTo(getWidth() / 2 - (TOPWIDTH) * (0.5f - datas.get(3).getLimitPersonal()), getHeight() - DRAWHEIGHT);
        }

        // For the fill, the path is closed through the top-left and bottom-left corners and
        // painted with the stroke colour's RGB at alpha 19 of 255. The shaded width at each
        // boundary is W × limit.
        if (b) {
            canvas.drawPath(path, personalLinePaint);
        } else {
            path.lineTo(getWidth() / 2 - TOPWIDTH / 2, getHeight() - DRAWHEIGHT);
            path.lineTo(getWidth() / 2 - BOTTOMWIDTH / 2, getHeight());
            path.close();
            personalLinePaint.setARGB(19, 24, 144, 255);
            personalLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, personalLinePaint);

        }
    }

    /**
     * Mode 1 polyline for the other series on the right half, starting at the bottom centre. At
     * each boundary of half-width H, x = centre + H × (1 − getLimitOther()), so a limit of 0 lands
     * on the right edge and a limit of 1 lands on the centre line.
     */
    private void drawOtherPath(Canvas canvas, boolean b, Path path) {
        otherLinePaint.setStrokeWidth(PERSONALLINEHEGHT);
        otherLinePaint.setColor(Color.parseColor("#B815D0"));
        path.reset();
        path.moveTo(getWidth() / 2, getHeight());


        if (datas.get(0).getOther() != 0) {

            if (datas.get(0).getOther() < 1) {
                path.lineTo(getWidth() / 2 + (BOTTOMWIDTH / 2) * (1 - datas.get(0).getLimitOther()), getHeight());
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 8 * (1 - datas.get(0).getLimitOther()), getHeight() - DRAWHEIGHT / 4);
            } else {
                // For a value of 1 or more, the route climbs the centre line to the band's upper
                // boundary before moving out to the point.
                path.lineTo(getWidth() / 2, getHeight());
                path.lineTo(getWidth() / 2, getHeight() - DRAWHEIGHT / 4);
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 8 * (1 - datas.get(0).getLimitOther()), getHeight() - DRAWHEIGHT / 4);

            }
        } else {
            // For a value of exactly 0, the route first touches the bottom-right corner. At later
            // boundaries it first touches the right edge at the lower boundary.
            path.lineTo(getWidth() / 2 + BOTTOMWIDTH / 2, getHeight());
            path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 8 * (1 - datas.get(0).getLimitOther()), getHeight() - DRAWHEIGHT / 4);
        }

        if (datas.get(1).getOther() != 0) {
            if (datas.get(1).getOther() < 1) {
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 4 * (1 - datas.get(1).getLimitOther()), getHeight() - DRAWHEIGHT / 2);

            } else {
                path.lineTo(getWidth() / 2, getHeight() - DRAWHEIGHT / 4);
                path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 4 * (1 - datas.get(1).getLimitOther()), getHeight() - DRAWHEIGHT / 2);
            }
        } else {
            path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4);
            path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 4 * (1 - datas.get(1).getLimitOther()), getHeight() - DRAWHEIGHT / 2);

        }

        if (datas.get(2).getOther() != 0) {
            if (datas.get(2).getOther() < 1) {
                path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 8 * (1 - datas.get(2).getLimitOther()), getHeight() - DRAWHEIGHT * 3 / 4);
            } else {
                path.lineTo(getWidth() / 2, getHeight() - DRAWHEIGHT / 2);
                path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 8 * (1 - datas.get(2).getLimitOther()), getHeight() - DRAWHEIGHT * 3 / 4);
            }
        } else {
            path.lineTo(getWidth() / 2 + (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2);
            path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 8 * (1 - datas.get(2).getLimitOther()), getHeight() - DRAWHEIGHT * 3 / 4);
        }


        if (datas.get(3).getOther() != 0) {
            if (datas.get(3).getOther() < 1) {
                path.lineTo(getWidth() / 2 + TOPWIDTH / 2 * (1 - datas.get(3).getLimitOther()), getHeight() - DRAWHEIGHT);
            } else {
                path.lineTo(getWidth() / 2, getHeight() - DRAWHEIGHT * 3 / 4);
                path.lineTo(getWidth() / 2 + TOPWIDTH / 2 * (1 - datas.get(3).getLimitOther()), getHeight() - DRAWHEIGHT);
            }
        } else {
            path.lineTo(getWidth() / 2 + (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4);
            path.lineTo(getWidth() / 2 + TOPWIDTH / 2 * (1 - datas.get(3).getLimitOther()), getHeight() - DRAWHEIGHT);
        }



        if (b) {
            canvas.drawPath(path, otherLinePaint);
        } else {
            // The fill closes through the top-right and bottom-right corners, shading between the
            // polyline and the right edge.
            path.lineTo(getWidth() / 2 + TOPWIDTH / 2, getHeight() - DRAWHEIGHT);
            path.lineTo(getWidth() / 2 + BOTTOMWIDTH / 2, getHeight());
            path.close();
            otherLinePaint.setARGB(19, 184, 21, 208);
            otherLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, otherLinePaint);

        }
    }

    /**
     * Mirror of drawOtherPath on the left half for the personal series: x = centre − H × (1 −
     * limit). For example, at half height (H = 78.5dp) with limit 0.25, x = centre − 58.9dp, and
     * the fill against the left edge is 19.6dp wide there.
     */
    private void drawPersonalPath(Canvas canvas, boolean b, Path path) {
        personalLinePaint.setStrokeWidth(PERSONALLINEHEGHT);
        personalLinePaint.setColor(Color.parseColor("#1890FF"));
        path.reset();
        path.moveTo(getWidth() / 2, getHeight());


        if (datas.get(0).getPersonal() != 0) {

            if (datas.get(0).getPersonal() < 1) {
                path.lineTo(getWidth() / 2 - (BOTTOMWIDTH / 2) * (1 - datas.get(0).getLimitPersonal()), getHeight());
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 8 * (1 - datas.get(0).getLimitPersonal()), getHeight() - DRAWHEIGHT / 4);
            } else {
                // For a value of 1 or more, the route stays on the centre line up to the
                // quarter-height boundary and then moves left to the point.
                path.lineTo(getWidth() / 2, getHeight());
                path.lineTo(getWidth() / 2, getHeight() - DRAWHEIGHT / 4);
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 8 * (1 - datas.get(0).getLimitPersonal()), getHeight() - DRAWHEIGHT / 4);

            }
        } else {
            path.lineTo(getWidth() / 2 - BOTTOMWIDTH / 2, getHeight());
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 8 * (1 - datas.get(0).getLimitPersonal()), getHeight() - DRAWHEIGHT / 4);
        }

        if (datas.get(1).getPersonal() != 0) {
            if (datas.get(1).getPersonal() < 1) {
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 4 * (1 - datas.get(1).getLimitPersonal()), getHeight() - DRAWHEIGHT / 2);

            } else {
                path.lineTo(getWidth() / 2, getHeight() - DRAWHEIGHT / 4);
                path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 4 * (1 - datas.get(1).getLimitPersonal()), getHeight() - DRAWHEIGHT / 2);
            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH * 3) / 8, getHeight() - DRAWHEIGHT / 4);
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 4 * (1 - datas.get(1).getLimitPersonal()), getHeight() - DRAWHEIGHT / 2);

        }

        if (datas.get(2).getPersonal() != 0) {
            if (datas.get(2).getPersonal() < 1) {
                path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 8 * (1 - datas.get(2).getLimitPersonal()), getHeight() - DRAWHEIGHT * 3 / 4);
            } else {
                path.lineTo(getWidth() / 2, getHeight() - DRAWHEIGHT / 2);
                path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 8 * (1 - datas.get(2).getLimitPersonal()), getHeight() - DRAWHEIGHT * 3 / 4);
            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH + BOTTOMWIDTH) / 4, getHeight() - DRAWHEIGHT / 2);
            path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 8 * (1 - datas.get(2).getLimitPersonal()), getHeight() - DRAWHEIGHT * 3 / 4);
        }


        if (datas.get(3).getPersonal() != 0) {
            if (datas.get(3).getPersonal() < 1) {
                path.lineTo(getWidth() / 2 - TOPWIDTH / 2 * (1 - datas.get(3).getLimitPersonal()), getHeight() - DRAWHEIGHT);
            } else {
                path.lineTo(getWidth() / 2, getHeight() - DRAWHEIGHT * 3 / 4);
                path.lineTo(getWidth() / 2 - TOPWIDTH / 2 * (1 - datas.get(3).getLimitPersonal()), getHeight() - DRAWHEIGHT);
            }
        } else {
            path.lineTo(getWidth() / 2 - (TOPWIDTH * 3 + BOTTOMWIDTH) / 8, getHeight() - DRAWHEIGHT * 3 / 4);
            path.lineTo(getWidth() / 2 - TOPWIDTH / 2 * (1 - datas.get(3).getLimitPersonal()), getHeight() - DRAWHEIGHT);
        }

        if (b) {
            canvas.drawPath(path, personalLinePaint);
        } else {
            // The fill closes through the top-left and bottom-left corners, back to the bottom
            // centre start point.
            path.lineTo(getWidth() / 2 - TOPWIDTH / 2, getHeight() - DRAWHEIGHT);
            path.lineTo(getWidth() / 2 - BOTTOMWIDTH / 2, getHeight());
            path.close();
            personalLinePaint.setARGB(19, 24, 144, 255);
            personalLinePaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, personalLinePaint);

        }
    }

    /**
     * A new path is built each frame for the funnel outline. It is filled with linePaint's default
     * FILL style and sits under everything else.
     */
    private void drawLadder(Canvas canvas) {   //绘制梯形
        Path path = new Path();
        path.moveTo(getWidth() / 2 - BOTTOMWIDTH / 2, getHeight());
        path.lineTo(getWidth() / 2 + BOTTOMWIDTH / 2, getHeight());
        path.lineTo(getWidth() / 2 + TOPWIDTH / 2, getHeight() - DRAWHEIGHT);
        path.lineTo(getWidth() / 2 - TOPWIDTH / 2, getHeight() - DRAWHEIGHT);
        path.close();
        canvas.drawPath(path, linePaint);
    }

    /**
     * Rebuilds otherLinePath in fill mode, so it must follow drawOtherPath(true) within the frame.
     */
    private void drawOtherShadow(Canvas canvas) {

        drawOtherPath(canvas, false, otherLinePath);

    }

    /**
     * Picks the personal fill builder matching the stroke drawn earlier: the half-width one in
     * mode 1, and the full-width one otherwise.
     */
    private void drawPersonalShadow(Canvas canvas) {
        if (type == 1) {
            drawPersonalPath(canvas, false, personalLinePath);
        } else {
            drawOnlyPersonalPath(canvas, false, personalLinePath);
        }

    }

    /**
     * The width is measured before the size is set to 10dp, so it uses whatever size textPaint
     * carries in. Left alignment, left over from the indicator drawing, is what makes x = centre −
     * width / 2 centre the text.
     */
    private void drawCenterText(Canvas canvas, String str, int i) {
        float Personalwidth = textPaint.measureText(str);
        textPaint.setTextSize(DeviceHelper.dpToPx(10f));
        textPaint.setColor(Color.parseColor("#939393"));
        canvas.drawText(str, getWidth() / 2 - Personalwidth / 2,
                getHeight() - DRAWHEIGHT * i / 8, textPaint);

    }

    /**
     * Draws a left-side indicator at band level i: a horizontal stroke going out from the funnel
     * edge, a diagonal drop, and below it the percentage followed by the count. Mode 3 substitutes
     * the other series' count, ratio and paint, and turns the text purple.
     */
    private void drawIndicateLine(Canvas canvas, int i, float f, int index) { //绘制指示线
        Paint PaintP = personalLinePaint;
        String name = datas.get(index).getPersonalCount();
        float ratio = datas.get(index).getPersonal();
        if (type == 3) {
            name = datas.get(index).getOtherCount();
            ratio = datas.get(index).getOther();
            PaintP = otherLinePaint;
            PaintP.setStrokeWidth(LINEHEGHT);
            textPaint.setColor(Color.parseColor("#B815D0"));
        }

        // The start x is the band's left edge at mid-height. The y value is the mid-height itself,
        // level × DRAWHEIGHT / 8 above the bottom.
        canvas.drawLine(getWidth() / 2 - (TOPWIDTH * i + f) / 16, getHeight() - DRAWHEIGHT * i / 8,
                getWidth() / 2 - (TOPWIDTH * i + f) / 16 - INDICATE_WIDTH1, getHeight() - DRAWHEIGHT * i / 8, PaintP);

        canvas.drawLine(getWidth() / 2 - (TOPWIDTH * i + f) / 16 - INDICATE_WIDTH1, getHeight() - DRAWHEIGHT * i / 8, getWidth() / 2 - (TOPWIDTH * i + f) / 16 - INDICATE_WIDTH1 - INDICATE_WIDTH2, getHeight() - DRAWHEIGHT * i / 8 + INDICATE_HEIGHT, PaintP);
        float nameWidth = textPaint.measureText(name);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Right-aligned, this count ends at edge − 13 − 5 + 15 − 10 = edge − 13dp, which is under
        // the elbow between the two strokes.
        canvas.drawText(name, getWidth() / 2 - (TOPWIDTH * i + f) / 16 - INDICATE_WIDTH1 - INDICATE_WIDTH2 + INDICATE_WIDTH2 * 3 - CIRCLRRADIR * 2,
                getHeight() - DRAWHEIGHT * i / 8 + INDICATE_HEIGHT + TEXTBELOWHEIGHT, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        getFontHeight(textPaint);
        // The percentage is truncated, not rounded: a ratio of 0.456 shows 45% and 1.2 shows 120%.
        float ratioWidth = textPaint.measureText((int)(ratio*100)+"%");
        // Left-aligned at edge − 17dp − percent width − count width, so the percentage ends 4dp
        // before the count starts.
        canvas.drawText((int)(ratio*100)+"%", getWidth() / 2 - (TOPWIDTH * i + f) / 16 - INDICATE_WIDTH1 - INDICATE_WIDTH2 - TEXTBEHAND - CIRCLRRADIR - TEXTBEHAND - ratioWidth - nameWidth + INDICATE_WIDTH2 * 2,
                getHeight() - DRAWHEIGHT * i / 8 + INDICATE_HEIGHT + TEXTBELOWHEIGHT, textPaint);


    }


    /**
     * Right-side counterpart for mode 1, always using the other series. It assumes textPaint is
     * already left-aligned, which drawIndicateLine leaves it when drawPersonal runs first.
     */
    private void drawOtherIndicateLine(Canvas canvas, int i, float f, int index) { //绘制指示线


        textPaint.setColor(Color.parseColor("#B815D0"));

        canvas.drawLine(getWidth() / 2 + (TOPWIDTH * i + f) / 16, getHeight() - DRAWHEIGHT * i / 8,
                getWidth() / 2 + (TOPWIDTH * i + f) / 16 + INDICATE_WIDTH1, getHeight() - DRAWHEIGHT * i / 8, otherLinePaint);

        canvas.drawLine(getWidth() / 2 + (TOPWIDTH * i + f) / 16 + INDICATE_WIDTH1, getHeight() - DRAWHEIGHT * i / 8, getWidth() / 2 + (TOPWIDTH * i + f) / 16 + INDICATE_WIDTH1 + INDICATE_WIDTH2, getHeight() - DRAWHEIGHT * i / 8 + INDICATE_HEIGHT, otherLinePaint);
        // The count starts at edge + 13 − 10 + 10 = edge + 13dp, under the elbow.
        canvas.drawText(datas.get(index).getOtherCount(), getWidth() / 2 + (TOPWIDTH * i + f) / 16 + INDICATE_WIDTH1 - INDICATE_WIDTH2 * 2 + CIRCLRRADIR * 2,
                getHeight() - DRAWHEIGHT * i / 8 + INDICATE_HEIGHT + TEXTBELOWHEIGHT, textPaint);
        float centryWidth = textPaint.measureText(datas.get(index).getOtherCount());
        getFontHeight(textPaint);
        // The percentage starts at edge + 17dp + count width, 4dp after the count. Like the left
        // side, it truncates the ratio × 100 toward zero.
        canvas.drawText((int)(datas.get(index).getOther()*100) + "%", getWidth() / 2 + (TOPWIDTH * i + f) / 16 + INDICATE_WIDTH1 - INDICATE_WIDTH2 * 2 + centryWidth +TEXTBEHAND+CIRCLRRADIR*2+TEXTBEHAND,
                getHeight() - DRAWHEIGHT * i / 8 + INDICATE_HEIGHT + TEXTBELOWHEIGHT, textPaint);


    }

    //获得画笔的每个字的高度
    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so descent − ascent is the full line height, rounded up. For
        // example, ascent −7.4 and descent 1.9 give 10.
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Takes a raw list. Entries are read as TestBean, so any other element type fails with
     * ClassCastException at draw time.
     */
    public void setData(ArrayList datas, int type) {
        // Keeps the caller's list reference rather than a copy, so changes made to that list later
        // show on the next redraw.
        this.datas = datas;
        this.type = type;
        invalidate();
    }
}
