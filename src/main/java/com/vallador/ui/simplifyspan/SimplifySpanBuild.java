/*
 * Builds a SpannableStringBuilder from plain strings and labels. Each label's text is appended and
 * covered by a LabelSpan, a ReplacementSpan that measures and draws that whole range itself from
 * the SpecialLabelUnit. build returns the same builder, so appending after build changes text that
 * was already handed out.
 */
package com.vallador.ui.simplifyspan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import com.vallador.ui.simplifyspan.unit.SpecialLabelUnit;

/**
 * Builds styled text piece by piece: plain strings and {@link SpecialLabelUnit} labels, which are
 * drawn as a boxed tag in the line.
 */
public class SimplifySpanBuild {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild(Context context) {
    }

    public SimplifySpanBuild append(String text) {
        builder.append(text);
        return this;
    }

    public SimplifySpanBuild append(SpecialLabelUnit label) {
        int start = builder.length();
        builder.append(label.getText());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the label out of its span.
        builder.setSpan(new LabelSpan(label), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }

    /** Draws a label's text in its size and colour, on its background, inside its border. */
    static class LabelSpan extends ReplacementSpan {
        private final SpecialLabelUnit unit;

        LabelSpan(SpecialLabelUnit unit) {
            this.unit = unit;
        }

        /**
         * Working on a copy keeps the size change off the line's paint, which still draws the rest
         * of the text.
         */
        private Paint labelPaint(Paint base) {
            Paint p = new Paint(base);
            p.setTextSize(unit.getTextSize());
            return p;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width is the label text measured at its own size plus padding on both sides, rounded
            // up: text 40.2 px wide with padding 6 gives 53. fm is not changed, so the label never
            // makes the line taller.
            return (int) Math.ceil(labelPaint(paint).measureText(unit.getText()) + 2 * unit.getPadding());
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Paint p = labelPaint(paint);
            Paint.FontMetrics lfm = p.getFontMetrics();
            // The height runs from ascent to descent of the label paint; a label bigger than the
            // line can spill past top or bottom.
            float labelHeight = lfm.descent - lfm.ascent;
            float width = p.measureText(unit.getText()) + 2 * unit.getPadding();
            float labelTop;
            // Gravity 1 aligns the label to the line top, and 2 centres it: top 0, bottom 60 and
            // height 30 give labelTop 15. Any other value, including the default 0, aligns it to
            // the bottom.
            if (unit.getGravity() == SpecialLabelUnit.GRAVITY_TOP) {
                labelTop = top;
            } else if (unit.getGravity() == SpecialLabelUnit.GRAVITY_CENTER) {
                labelTop = top + (bottom - top - labelHeight) / 2;
            } else {
                labelTop = bottom - labelHeight;
            }
            RectF box = new RectF(x, labelTop, x + width, labelTop + labelHeight);
            // A background colour of 0, which is fully transparent, skips the fill.
            if (unit.getBgColor() != 0) {
                Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
                bg.setColor(unit.getBgColor());
                canvas.drawRect(box, bg);
            }
            if (unit.isShowBorder()) {
                Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                border.setStyle(Paint.Style.STROKE);
                border.setColor(unit.getBorderColor());
                border.setStrokeWidth(unit.getBorderSize());
                // The stroke is centred on the box edge, so half its width lies outside the box.
                canvas.drawRect(box, border);
            }
            p.setColor(unit.getTextColor());
            // The baseline is labelTop minus ascent, which is negative, so the top of the text
            // meets the top of the box.
            canvas.drawText(unit.getText(), x + unit.getPadding(), labelTop - lfm.ascent, p);
        }
    }
}
