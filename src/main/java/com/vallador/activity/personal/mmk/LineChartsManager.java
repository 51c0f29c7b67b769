/*
 * Configures an MPAndroidChart LineChart as a non-interactive live plot and appends points to it
 * one at a time. Either constructor turns off touch, drag and zoom, installs an empty LineData,
 * hides the X axis and fixes the left Y axis to 0..maxValue. The two forms differ only in how the
 * legend is shown. addEntry creates the single data set on its first call and gives each point the
 * next x index. clearData restarts the plot from one zero point. The counters u1 and u2 live on
 * the manager and are shared by every MyXFormatter it creates.
 */
package com.vallador.activity.personal.mmk;

import android.graphics.Color;
import android.util.Log;

import com.vallador.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lidroid.xutils.util.LogUtils;

public class LineChartsManager {
    private LineChart lineChart;// 折线图控件
    /**
     * Both counters only ever increase and are never reset here. Because the inner formatter class
     * updates these outer fields, every formatter built from one manager counts into the same
     * pair.
     */
    int u1 = 0;//类型1计数
    int u2 = 0;//类型2计数

    /**
     * With this form the legend shows a line sample at the top left in red text, and maxValue
     * becomes the top of the Y axis.
     */
    public LineChartsManager(LineChart lineChart, float maxValue) {
        this.lineChart = lineChart;
        setLineChart(maxValue);
    }

    /**
     * testType only chooses the setup that hides the legend form. setLineChart(float, int) does
     * not read it otherwise.
     */
    public LineChartsManager(LineChart lineChart, float maxValue, int testType) {
        this.lineChart = lineChart;
        setLineChart(maxValue, testType);
    }

    private void setLineChart(float maxValue) {
        lineChart.getDescription().setEnabled(false);// 不显示描述
        lineChart.setTouchEnabled(false);// 设置是否可以触摸
        lineChart.setDragEnabled(false);// 是否可以拖拽
        lineChart.setScaleEnabled(false);// 是否可以缩放
        lineChart.setDrawGridBackground(false);
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(0xFFFFFFFF);// 设置背景

        //添加一个空的 LineData
        LineData data = new LineData();
        // The empty LineData means addEntry finds non-null data right after construction, and it
        // then creates the data set lazily on its first call.
        lineChart.setData(data);

        // 图例
        Legend l = lineChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(0xFFFF0000);//文字颜色

        setXAxis();
        setYAxis(maxValue);
    }

    private void setLineChart(float maxValue, int testType){
        lineChart.getDescription().setEnabled(false);// 不显示描述
        lineChart.setTouchEnabled(false);// 设置是否可以触摸
        lineChart.setDragEnabled(false);// 是否可以拖拽
        lineChart.setScaleEnabled(false);// 是否可以缩放
        lineChart.setDrawGridBackground(false);
        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(0xFFFFFFFF);// 设置背景

        //添加一个空的 LineData
        LineData data = new LineData();
        lineChart.setData(data);

        // 不显示图例
        Legend l = lineChart.getLegend();
        // Only the legend form is cleared here. Alignment and text colour stay at the library
        // defaults.
        l.setForm(Legend.LegendForm.NONE);

        setXAxis();
        setYAxis(maxValue);
    }


    /**
     * 设置Y轴
     */
    private void setYAxis(float maxValue) {

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setTextColor(R.color.input_content_color);
        // Setting a fixed maximum stops the axis from rescaling, so values above maxValue do not
        // enlarge the range.
        leftAxis.setAxisMaximum(maxValue);//最大值
        leftAxis.setAxisMinimum(0f);//最小值
        leftAxis.setDrawGridLines(true);

        //网格线颜色
        leftAxis.setGridColor(Color.parseColor("#f7dc95"));

        YAxis rightAxis = lineChart.getAxisRight();
        // With the right axis off, the left axis is the only scale, and createSet binds its data
        // sets to it.
        rightAxis.setEnabled(false);//不显示右边的坐标值
    }

    /**
     * X轴
     */
    private void setXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X轴位置在底部
        xAxis.setDrawGridLines(true);//是否绘制网格线
        xAxis.setGridColor(Color.parseColor("#f7dc95"));
        xAxis.setAvoidFirstLastClipping(true);//避免首尾标签被裁剪
        // Disabling the axis hides its labels, line and grid, so the settings above take effect
        // only if it is enabled again.
        xAxis.setEnabled(false);
    }

    public class MyXFormatter implements IAxisValueFormatter {

        private static final String TAG = "MyXFormatter";

        private String[] mValues;
        private int type;

        public MyXFormatter(String[] values, int type) {
            this.mValues = values;
            this.type = type;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            Log.d(TAG, "----->getFormattedValue: " + value);
            // The label index wraps the x value around the array: x 7.0 with 3 labels gives 7 % 3
            // = 1. For an empty array the float remainder is NaN, which casts to 0.
            int i = (int) (value % (mValues.length));

            // Type 1 only counts and logs, then falls through to the empty label.
            if(type == 1){//类型1个数时
                u1++;

                LogUtils.e("测试用例1----->: " + i + "个数------>" + u1);

            }else if(type == 2){//类型2个数时
                // Type 2 counts calls, not x values. Only the 1500th call returns the first label
                // and the 1700th returns the third, so by then mValues needs at least three
                // entries. Every other call returns an empty label.
                u2++;

                if(u2 == 1500){

                    return mValues[0];
                }else if(u2 == 1700){

                    return mValues[2];

                }

            }


            return "";
        }
    }


    public void clearData(){
        LineData data = new LineData();
        // A fresh LineData has no sets, so this is always null. A new set labelled mmHg is created
        // even for charts built with a testType.
        ILineDataSet set = data.getDataSetByIndex(0);
        if (set == null) {
            set = createSet();
            data.addDataSet(set);
        }


        // The chart restarts with a single point at x 0, y 0, so later addEntry calls continue
        // from x 1.
        data.addEntry(new Entry(set.getEntryCount(), 0), 0);
        lineChart.setData(data);
        data.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        lineChart.moveViewToX(data.getEntryCount());
    }

    /**
     * 动态添加entry
     * @param value y轴
     */
    public void addEntry(float value) {
        LineData data = lineChart.getData();

        // Does nothing if the chart has no data. Both constructors install an empty LineData, so
        // this check passes after construction.
        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set == null) {
                set = createSet();
                data.addDataSet(set);
            }
            // The x value is the set's current size, so points get x 0, 1, 2 and so on in call
            // order. y is scaled by the left axis range.
            data.addEntry(new Entry(set.getEntryCount(), value), 0);
            data.notifyDataChanged();
            lineChart.notifyDataSetChanged();
            // this automatically refreshes the chart (calls invalidate())
            lineChart.moveViewToX(data.getEntryCount());
        }

    }

    public void addEntry(float value, int testType) {
        LineData data = lineChart.getData();

        if (data != null) {
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set == null) {
                // testType matters only here, and only when the set does not exist yet: it picks
                // the unlabelled set.
                set = createSet(testType);
                data.addDataSet(set);
            }

            data.addEntry(new Entry(set.getEntryCount(), value), 0);
            data.notifyDataChanged();
            lineChart.notifyDataSetChanged();
            // this automatically refreshes the chart (calls invalidate())
            lineChart.moveViewToX(data.getEntryCount());
        }

    }

    private ILineDataSet createSet() {

        // Starts with no entries. The mmHg label is the text the legend shows beside the line.
        LineDataSet set = new LineDataSet(null, "mmHg");

        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#fe5373"));//线颜色
        set.setLineWidth(1f);//线宽
        set.setFillAlpha(65);
        set.setFillColor(Color.parseColor("#fcc69f"));//填充颜色
        set.setValueTextColor(R.color.input_content_color);//值文字颜色
        set.setValueTextSize(9f);//值文字大小
        set.setDrawValues(false);
        set.setDrawFilled(true);//是否绘制填充颜色
        // Value labels and point circles are both off, so only the smoothed line and its fill are
        // drawn.
        set.setDrawCircles(false);//不显示圆点
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);//折线是弧形
        return set;
    }


    private ILineDataSet createSet(int testType) {

        // Same styling as createSet(), but with an empty label so the legend shows no text.
        LineDataSet set = new LineDataSet(null, "");//不显示线文字 mmHg
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#fe5373"));//线颜色
        set.setLineWidth(1f);//线宽
        set.setFillAlpha(65);
        set.setFillColor(Color.parseColor("#fcc69f"));//填充颜色
        set.setValueTextColor(R.color.input_content_color);//值文字颜色
        set.setValueTextSize(9f);//值文字大小
        set.setDrawValues(false);
        set.setDrawFilled(true);//是否绘制填充颜色
        set.setDrawCircles(false);//不显示圆点
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);//折线是弧形
        return set;
    }

}
