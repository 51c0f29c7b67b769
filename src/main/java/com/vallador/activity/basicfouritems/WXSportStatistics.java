/*
 * Draws a line chart of numeric strings inside a custom Android view, with a baseline, labels
 * along the bottom and tap and swipe handling. Callers pass data through setValue, which may play
 * an exit animation first and then hands the values to play. play stores the values, posts a task
 * that finds the maximum and rebuilds the paints from the view's current size, then redraws.
 * onDraw places one point per value in equal horizontal slots and rebuilds the hit rectangles that
 * onTouch tests on finger-up. A tap reports the slot index to SelectItem, and a mainly horizontal
 * drag reports page plus or minus one to MySwipListner.
 */
package com.vallador.activity.basicfouritems;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.vallador.R;

import java.util.ArrayList;
import java.util.List;

public class WXSportStatistics extends View implements View.OnTouchListener {
    private Paint paintText;
    private Paint paintText2;
    private Paint bottomAndToppaintLine;
    private Path path;
    private Paint paintLine;
    private Paint paintbg;
    private Paint paintCircle;
    /**
     * Height and width in pixels, read from getHeight and getWidth in initView; both stay zero
     * until initView runs again after layout.
     */
    float mHigh = 0, Width = 0;
    /**
     * Chart values kept as strings, each parsed with Float.parseFloat whenever it is drawn or
     * compared.
     */
    List<String> listValue = new ArrayList<String>();
    /**
     * One full-height tap rectangle per value, rebuilt on every draw and searched by onTouch.
     */
    List<RectF> listRectF = new ArrayList<>();
    /**
     * Bottom-axis labels; onDraw only draws them when the list has 7, 12, 28, 29, 30 or 31
     * entries.
     */
    List<String> listDAY = new ArrayList<>();
    boolean isKcal = false;
    Float MaxValue = 0f;
    /**
     * Top and bottom colours of the vertical gradient given to paintbg: a purple at alpha 50
     * fading to alpha 0.
     */
    int color_w = Color.argb(50, 143, 32, 228);
    int color_w2 = Color.argb(0, 136, 18, 227);
    Animation popup_enter_bottom, popup_out_bottom;
    int CircleR = 5;
    int bottomH = 0, bottomLine = 0, topH = 0, marginLeft = 0;
    /**
     * select keeps the last tapped index; selectbottom marks the label to draw highlighted, with
     * -1 meaning none, and onDraw resets it after drawing that label once.
     */
    public int select = -1,selectbottom=-1;
    Shader mShader;
    public MySwipListner mySwipListner;
    float downX = 0.0f, downY = 0.0f;
    SelectItem mselectItem;
    int vid = 0;
    /**
     * Current page number; a swipe reports page + 1 or page - 1 to the listener.
     */
    int page;
    Context context;

    /**
     * Constructor for views created in code: 3dp points and 12dp label space, while bottomLine and
     * marginLeft stay 0.
     */
    public WXSportStatistics(Context c) {
        super(c);
        CircleR = UIUtils.dip2px(c, 3);
        bottomH = UIUtils.dip2px(c, 12);
        topH = UIUtils.dip2px(c, 16);
        context = c;
        initView();

    }

    /**
     * Layout-inflation constructor: 2dp points, 15dp label space and a 5dp side inset for the
     * baseline.
     */
    public WXSportStatistics(Context c, AttributeSet a) {
        super(c, a);
        CircleR = UIUtils.dip2px(c, 2);
        bottomH = UIUtils.dip2px(c, 15);
        bottomLine = UIUtils.dip2px(c, 13);
        topH = UIUtils.dip2px(c, 16);
        marginLeft = UIUtils.dip2px(c, 5);
        context = c;
        initView();
    }

    public void setMySwipListnerr(MySwipListner mySwipListner) {
        this.mySwipListner = mySwipListner;
    }

    /**
     * Builds every paint, the path and the gradient. play calls it again after layout, so the size
     * fields and the gradient height pick up real values instead of the zeros seen during
     * construction.
     */
    private void initView() {
        setOnTouchListener(this);
        mHigh = getHeight();
        Width = getWidth();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#8812E3"));
        paint.setStyle(Paint.Style.FILL);

        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setStrokeWidth(4);
        paintText.setColor(Color.parseColor("#3E3E3E"));
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextSize(16);
        paintText2 = new Paint();
        paintText2.setAntiAlias(true);
        paintText2.setStrokeWidth(4);
        paintText2.setColor(Color.parseColor("#8812E3"));
        paintText2.setStyle(Paint.Style.FILL);
        paintText2.setTextSize(20);

        paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(1);
        paintLine.setColor(Color.parseColor("#8812E3"));
        paintLine.setStyle(Paint.Style.STROKE);
        // Dash pattern of 6 pixels drawn and 4 skipped, starting one pixel into the pattern.
        DashPathEffect effect = new DashPathEffect(new float[]{6, 4, 6, 4}, 1);
        paintLine.setPathEffect(effect);

        bottomAndToppaintLine = new Paint();
        bottomAndToppaintLine.setAntiAlias(true);
        bottomAndToppaintLine.setStrokeWidth(2);
        bottomAndToppaintLine.setColor(Color.parseColor("#B5B5B5"));
        bottomAndToppaintLine.setStyle(Paint.Style.STROKE);

        paintbg = new Paint();
        paintbg.setAntiAlias(true);
        paintbg.setStrokeWidth(0);
        paintbg.setColor(Color.rgb(255, 255, 255));
        paintbg.setStyle(Paint.Style.FILL);

        paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        paintCircle.setStrokeWidth(2);
        paintCircle.setStyle(Paint.Style.FILL);
        paintCircle.setColor(Color.parseColor("#8812E3"));


        path = new Path();

        // The gradient spans the view's height at the time of the call and clamps beyond it.
        mShader = new LinearGradient(0, 0, 0, getHeight(), new int[]{color_w, color_w2}, null, Shader.TileMode.CLAMP);

        paintbg.setShader(mShader);
    }

    Paint paint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Baseline y: the bottomH strip below it is reserved for the axis labels drawn at mHigh -
        // 2.
        float topY = mHigh - bottomH;
        if (listValue != null && listValue.size() != 0) {
            if (listDAY == null || listDAY.size() == 0) {
                return;
            }

            int H = getMeasuredHeight();
            int W = getMeasuredWidth();
            // Baseline from marginLeft to width minus marginLeft.
            path.moveTo(marginLeft, topY);
            path.lineTo(W - marginLeft, topY);
            canvas.drawPath(path, bottomAndToppaintLine);
            for (int index = 0; index < listValue.size(); index++) {
                // Scales the value so MaxValue reaches topH and zero reaches topY + topH; for
                // example topY 200, topH 16, MaxValue 100 and value 50 give 200 - 100 + 16 = 116.
                float cY = topY - Float.parseFloat(listValue.get(index)) * topY / MaxValue + topH;
                // Centre of the value's equal slot: with Width 700 and 7 values each slot is 100,
                // so index 0 sits at 50 and index 6 at 650.
                float cX = (float) (Width / listValue.size() * (0.5 + index));
                // A value whose scaled height is under one radius is lifted to sit just above the
                // baseline.
                if (Float.parseFloat(listValue.get(index)) * topY / MaxValue < CircleR) {
                    cY = topY - CircleR - 1;
                }
                // Keeps the whole circle below the top edge.
                if (cY < CircleR) {
                    cY = CircleR + 1;
                }
                // Keeps the circle from sinking through the baseline, including the topH offset on
                // small values.
                if (cY > topY - CircleR) {
                    cY = topY - CircleR + 1;
                }
                // Float division by a zero maximum yields Infinity or NaN rather than an
                // exception, so this final override puts every point just above the baseline.
                if (MaxValue == 0) {
                    cY = topY - CircleR - 1;
                }
                if (index == 0) {
                    path.moveTo(cX, cY);
                } else {
                    path.lineTo(cX, cY);
                }

                // Every point but the last is joined to the next one, recomputed with the same
                // scaling and clamps at slot index + 1.5.
                if (index != listValue.size() - 1) {
                    float cY1 = topY - Float.parseFloat(listValue.get(index + 1)) * topY / MaxValue + topH;
                    float cX1 = (float) (Width / listValue.size() * (index + 1.5));
                    if (Float.parseFloat(listValue.get(index + 1)) * topY / MaxValue < CircleR) {
                        cY1 = topY - CircleR - 1;
                    }
                    if (cY1 < CircleR) {
                        cY1 = CircleR + 1;
                    }
                    if (MaxValue == 0) {
                        cY1 = topY - CircleR - 1;
                    }
                    if (cY1 > topY - CircleR) {
                        cY1 = topY - CircleR + 1;
                    }
                    canvas.drawLine(cX, cY, cX1, cY1, paint);
                }


            }

            // Cleared here and refilled in the last loop, so hit areas always match the latest
            // drawn positions.
            listRectF.clear();
            for (int index = 0; index < listDAY.size(); index++) {
                // Uses the value count, so each label lines up with its point when both lists have
                // the same length.
                float cX = (float) (Width / listValue.size() * (index + 0.5));
                String txt = listDAY.get(index);
                // With 7 or 12 labels every label is drawn, centred on its slot using the summed
                // character widths.
                if (listDAY.size() == 7) {
                    paintText.setTextSize(UIUtils.dip2px(getContext(), 10));
                    paintText2.setTextSize(UIUtils.dip2px(getContext(), 10));
                    int textInt = getTextWidth(paintText, txt);
                    if(selectbottom==index){
                        canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText2);
                        // The highlight lasts one draw; later draws show the label in the normal
                        // colour.
                        selectbottom=-1;
                    }else {
                        canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText);
                    }
                } else if (listDAY.size() == 12) {
                    paintText.setTextSize(UIUtils.dip2px(getContext(), 10));
                    paintText2.setTextSize(UIUtils.dip2px(getContext(), 10));
                    int textInt = getTextWidth(paintText, txt);
                    if(selectbottom==index){
                        canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText2);
                        selectbottom=-1;
                    }else {
                        canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText);
                    }
                } else if (listDAY.size() == 30) {
                    paintText.setTextSize(UIUtils.dip2px(getContext(), 10));
                    paintText2.setTextSize(UIUtils.dip2px(getContext(), 10));
                    if (index == 0 || index == 5 || index == 11 || index == 17 || index == 23 || index == 29) {
                        int textInt = getTextWidth(paintText, txt);
                        if(selectbottom==index){
                            // The first label starts at the slot centre instead of being centred
                            // on it, so its text runs right from the first point rather than
                            // toward the left edge.
                            if (index == 0) {
                                canvas.drawText(txt, cX, mHigh - 2, paintText2);
                            } else if (index == 29) {
                                canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText2);
                            } else {
                                canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText2);
                            }
                            selectbottom=-1;
                        }else {
                            if (index == 0) {
                                canvas.drawText(txt, cX, mHigh - 2, paintText);
                            } else if (index == 29) {
                                canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText);
                            } else {
                                canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText);
                            }
                        }

                    }
                }else if (listDAY.size() == 31) {
                        paintText.setTextSize(UIUtils.dip2px(getContext(), 10));
                        paintText2.setTextSize(UIUtils.dip2px(getContext(), 10));
                        // With 31, 29 or 28 labels only 0, 7, 15, 22 and the last index are drawn,
                        // with the first again starting at its slot centre.
                        if (index == 0 || index == 7 || index == 15 || index == 22 || index == 30) {
                            int textInt = getTextWidth(paintText, txt);
                            if(selectbottom==index){
                                if (index == 0) {
                                    canvas.drawText(txt, cX, mHigh - 2, paintText2);
                                } else{
                                    canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText2);
                                }
                                selectbottom=-1;
                            }else {
                                if (index == 0) {
                                    canvas.drawText(txt, cX, mHigh - 2, paintText);
                                } else{
                                    canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText);
                                }
                            }

                        }
                }else if (listDAY.size() == 29) {
                        paintText.setTextSize(UIUtils.dip2px(getContext(), 10));
                        paintText2.setTextSize(UIUtils.dip2px(getContext(), 10));
                        if (index == 0 || index == 7 || index == 15 || index == 22 || index == 28) {
                            int textInt = getTextWidth(paintText, txt);
                            if(selectbottom==index){
                                if (index == 0) {
                                    canvas.drawText(txt, cX, mHigh - 2, paintText2);
                                } else{
                                    canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText2);
                                }
                                selectbottom=-1;
                            }else {
                                if (index == 0) {
                                    canvas.drawText(txt, cX, mHigh - 2, paintText);
                                } else{
                                    canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText);
                                }
                            }

                        }
                }else if (listDAY.size() == 28) {
                    paintText.setTextSize(UIUtils.dip2px(getContext(), 10));
                    paintText2.setTextSize(UIUtils.dip2px(getContext(), 10));
                    if (index == 0 || index == 7 || index == 15 || index == 22 || index == 27) {
                        int textInt = getTextWidth(paintText, txt);
                        if(selectbottom==index){
                            if (index == 0) {
                                canvas.drawText(txt, cX, mHigh - 2, paintText2);
                            } else{
                                canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText2);
                            }
                            selectbottom=-1;
                        }else {
                            if (index == 0) {
                                canvas.drawText(txt, cX, mHigh - 2, paintText);
                            } else{
                                canvas.drawText(txt, cX - textInt / 2, mHigh - 2, paintText);
                            }
                        }

                    }
                }
            }

            // Last pass: circles and value numbers drawn over the lines, plus one hit rectangle
            // per value.
            for (int index = 0; index < listValue.size(); index++) {
                float cY = topY - Float.parseFloat(listValue.get(index)) * topY / MaxValue + topH;
                float cX = (float) (Width / listValue.size() * (0.5 + index));
                if (Float.parseFloat(listValue.get(index)) * topY / MaxValue < CircleR) {
                    cY = topY - CircleR - 1;
                }
                if (cY < CircleR) {
                    cY = CircleR + 1;
                }
                if (cY > topY - CircleR) {
                    cY = topY - CircleR + 1;
                }
                if (MaxValue == 0) {
                    cY = topY - CircleR - 1;
                }
                canvas.drawCircle(cX, cY, CircleR, paint);

                // The number is the value truncated to an int, and it is skipped when that is 0,
                // so values below 1 show no text.
                if(((int) (Float.parseFloat(listValue.get(index))))!=0) {
                    canvas.drawText("" + ((int) (Float.parseFloat(listValue.get(index)))), cX - UIUtils.dip2px(context, 2), cY - UIUtils.dip2px(context, 5), paintText2);
                }
                // The rectangle is one slot wide and full height: with Width 700 and 7 values,
                // index 2 at x 250 covers x 200 to 300.
                RectF hitArea=new RectF();
                float w=(Width / listValue.size())/(float) 2;
                hitArea.set(cX-w,0,cX+w,getHeight());
                listRectF.add(hitArea);
            }

        }
    }

    /**
     * Replaces labels and callbacks at once; values reach the chart through play, delayed when an
     * exit animation runs first.
     */
    public void setValue(List<String> v, boolean b, boolean isAnim, List<String> days, SelectItem mselectItem, int vid, int p) {
        this.mselectItem = mselectItem;
        this.vid = vid;
        listDAY = new ArrayList<>();
        listDAY.addAll(days);
        isKcal = b;
        page = p;
        // The exit animation only plays when data is already shown and animation is requested; on
        // its end the view is hidden and the new values enter after 10 ms.
        if (listValue != null && listValue.size() != 0 && isAnim) {
            popup_out_bottom = AnimationUtils.loadAnimation(getContext(), R.anim.sacle_bottom_out);
            startAnimation(popup_out_bottom);
            popup_out_bottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.INVISIBLE);
                    play(v, b, isAnim, 10);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // With no earlier data, or no animation, the view is shown and play is given a 600 ms
            // entry delay, which only takes effect when isAnim is true.
            setVisibility(View.VISIBLE);
            play(v, b, isAnim, 600);
        }
    }

    /**
     * Stores a copy of the values and resets the maximum to 0, so any draw before the posted task
     * places every point on the baseline.
     */
    private void play(List<String> v, boolean b, boolean isAnim, int s) {
        listValue = new ArrayList<>();
        listValue.addAll(v);
        MaxValue = 0f;
        // Posted to the view's message queue so that, on a laid-out view, initView reads the real
        // size before the redraw.
        post(new Runnable() {
            @Override
            public void run() {
                // Largest parsed value; it stays 0 when every value is 0 or negative, and a
                // non-numeric string throws NumberFormatException here.
                for (String s : v) {
                    if (Float.parseFloat(s) > MaxValue) {
                        MaxValue = Float.parseFloat(s);
                    }
                }
                initView();
                invalidate();
            }
        });
        // The view is hidden, then made visible when the entry animation starts, which begins s
        // milliseconds later.
        if (isAnim) {
            setVisibility(View.INVISIBLE);
            popup_enter_bottom = AnimationUtils.loadAnimation(getContext(), R.anim.sacle_bottom_in);
            popup_enter_bottom.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnimation(popup_enter_bottom);
                }
            }, s);

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = 0.0f;
        float y = 0.0f;
        // The down position is kept in fields because the decision is only made on finger-up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x = event.getX();
            y = event.getY();
            float offX = x - downX;
            float offY = y - downY;
            // Movement mostly horizontal is treated as a swipe, otherwise as a tap.
            if (Math.abs(offX) > Math.abs(offY)) {//左右滑动
                if (mySwipListner != null) {
                    // Needs more than 50 pixels of travel: a rightward swipe asks for page + 1 and
                    // a leftward one for page - 1.
                    if (offX > 50) {
                        mySwipListner.MySwipListner(page + 1);
                    }
                    if (offX < -50) {
                        mySwipListner.MySwipListner(page-1);
                    }
                }

            } else {
                // Tests the up position against the rectangles from the last draw and stops at the
                // first hit; nothing is recorded when no SelectItem is set.
                for (int index = 0; index < listRectF.size(); index++) {
                    if (listRectF.get(index).contains(x, y)) {
                        if(mselectItem!=null) {
                            select = index;
                            selectbottom=index;
                            mselectItem.onSelectItem(vid,index);
                        }
                        break;
                    }
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the following ACTION_UP
        // coming to this listener.
        return true;
    }

    /**
     * Feeds the current values, labels and callbacks back through setValue without animation,
     * which shows the view and recomputes the maximum before redrawing.
     */
    public void ShowView(){
        setValue(listValue,isKcal,false,listDAY,mselectItem,vid,page);
    }

    /**
     * Sums the ceiling of each character's width, so the result is an int no smaller than the true
     * width; null or empty text gives 0.
     */
    public int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Line height: ascent is negative, so descent minus ascent is the full span from top to bottom
     * of the font.
     */
    public static float getTextHigh(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public interface MySwipListner {
        /**
         * Receives the page number the swipe asks for.
         */
        void MySwipListner(int current);
    }

    public interface SelectItem {
        /**
         * Receives the vid given to setValue and the tapped slot index.
         */
        void onSelectItem(int vid, int select);
    }

}
