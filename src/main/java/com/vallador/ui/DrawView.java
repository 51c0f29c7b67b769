/*
 * TextView that can paint over its text either a pie chart of wallet entries or a coloured circle
 * with a centred label. Both modes finish with a white disc in the middle. draw(list) selects
 * style 2 and draw(text, color) selects style 3; each stores its data and calls invalidate. onDraw
 * then dispatches on style. Style 0, the starting value, draws only the text.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.WalletDetailsBean;

import java.util.List;

/**
 * 自定义绘制饼状图 用于钱包占比圆饼图绘制
 */
public class DrawView extends TextView {

    /**
     * 0 draws nothing extra, 2 draws the pie, and 3 draws the label circle.
     */
    private int style = 0;
    private List<WalletDetailsBean> details;
    private String text;
    private String color;

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (style) {
            case 2:
                drawStyle2(canvas);
                break;
            case 3:
                drawStyle3(canvas);
                break;
        }


    }

    private void drawStyle2(Canvas canvas) {
        Paint paint = new Paint();
        Paint centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Uses the width for both sides, so the slices stay circular. The circles below, however,
        // are centred at half the height.
        RectF rectF = new RectF(0, 0, getWidth(), getWidth());

        // The last entry's colour first fills the whole circle, so a single entry shows as a solid
        // circle and the method stops there. details must be non-empty.
        paint.setColor(Color.parseColor(details.get(details.size() - 1).getColor()));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
        if (details.size() == 1) {
            return;
        }
        // Canvas angles run clockwise from 3 o'clock, so -90 starts at 12 o'clock.
        float start = -90;
        float all = 0;
        for (WalletDetailsBean walletDetailsBean : details) {
            all = all + walletDetailsBean.getMoney();
        }
        for (int i = 0; i < details.size(); i++) {
            paint.setColor(Color.parseColor(details.get(i).getColor()));
            // Each sweep is the entry's share of 360 degrees. For amounts 30 and 70 the sweeps are
            // 108 and 252. The first slice is shifted by half its sweep, to start at -36, so it
            // spans -36 to 72 and sits centred on 12 o'clock. The second slice then runs from 72
            // to 324, which closes the circle.
            float swip = details.get(i).getMoney() / all * 360f;
            if (i == 0) {
                start = start + swip / 2;
            }
            canvas.drawArc(rectF, start, swip, true, paint);
            start = start + swip;
        }
        // 白色描边
        paint.setStyle(Paint.Style.STROKE);
        // A 2px white outline is drawn around the pie's edge.
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        //创建路径类
        Path path = new Path();
        //添加图形
        path.addCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2, Path.Direction.CW);
        // 绘制
        canvas.drawPath(path, paint);
        // A white disc of radius width/5 covers the centre, turning the pie into a ring.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 5, centerPaint);
    }

    private void drawStyle3(Canvas canvas) {
        Paint paint = new Paint();
        Paint centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        // color must be a string that Color.parseColor accepts, or the draw throws.
        paint.setColor(Color.parseColor(color));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth()/2, paint);
        paint.setTextSize(getResources().getDimension(R.dimen.tx_general));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);

        Rect textbounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textbounds);

        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Puts the text's vertical centre on the view's centre. With height 100, ascent -20 and
        // descent 5: 50 + 12 - 5 gives a baseline of 57.
        int baseline = (getMeasuredHeight() / 2) + (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent;
        // With LEFT alignment, subtracting half the measured text width centres the label
        // horizontally.
        canvas.drawText(text, getWidth() / 2 - textbounds.width() / 2, baseline, paint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 5, centerPaint);
    }

    /**
     * Stores the list reference and only schedules a redraw, so the pie is painted on the next
     * onDraw.
     */
    public void draw(List<WalletDetailsBean> details) {
        style = 2;
        this.details = details;

        invalidate();
    }

    public void draw(String text, String color) {
        style = 3;
        this.text = text;
        this.color = color;
        invalidate();
    }
}
