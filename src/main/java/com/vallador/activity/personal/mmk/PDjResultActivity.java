/*
 * Shows a saved assessment report. The report comes from the entity returned by getValue(): its
 * reports JSON is parsed with Gson into an AccessBean, which fills the text views, and its two
 * integer lists are plotted on two line charts through LineChartsManager. The title bar's right
 * button renders the whole ScrollView to a bitmap and saves it to the gallery with ImgUtils.
 * initVariables must set the layout and bind the views before init runs, because init uses every
 * bound field.
 */
package com.vallador.activity.personal.mmk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.AccessBean;
import com.vallador.activity.personal.mmk.Bean.PostpartumLactationEntity;
import com.vallador.engine.ValladorApplication;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.title.TitleBar;
import com.ys.module.toast.ToastTool;

import java.util.List;

import org.json.JSONObject;

public class PDjResultActivity extends MMKBaseActivity {
	/**
	 * Answers false to the base activity's reConnBle check; what the base class does with that
	 * answer is decided there.
	 */
	@Override
	public boolean reConnBle() {
		return false;
	}

	@BindView(R.id.tb_bar)
	TitleBar tb_bar;
	@BindView(R.id.right_btn)
	TextView right_btn;

	@BindView(R.id.tv_user_name)
	TextView tv_user_name;

	@BindView(R.id.tv_cyzt)
	TextView tv_cyzt;
	@BindView(R.id.line_chart_i)
	LineChart line_chart_i;
	@BindView(R.id.line_chart_ii)
	LineChart line_chart_ii;

	@BindView(R.id.resting_pressure)
	TextView resting_pressure;
	@BindView(R.id.pd_shrink)
	TextView pd_shrink;

	@BindView(R.id.continue_i_time)
	TextView continue_i_time;
	@BindView(R.id.continue_i_pressure)
	TextView continue_i_pressure;

	@BindView(R.id.continue_ii_time)
	TextView continue_ii_time;
	@BindView(R.id.continue_ii_pressure)
	TextView continue_ii_pressure;

	@BindView(R.id.rank_1_num)
	TextView rank_1_num;

	@BindView(R.id.rank_2_num)
	TextView rank_2_num;

	@BindView(R.id.test_date)
	TextView test_date;

	/**
	 * The scrolling container of the whole report; the save button renders all of it, including
	 * content scrolled out of sight.
	 */
	@BindView(R.id.sc)
	ScrollView sc;

	@Override
	protected void initVariables() {
		super.initVariables();
		// The order is fixed: the layout must exist before bind can find views, and bind must
		// finish before init touches them.
		setContentView(R.layout.activity_result);
		ButterKnife.bind(this);
		init();
	}

	

	// 按视图的绘制缓存设置把视图绘制到位图上
	public Bitmap getBitmap(View view) {
		// Size comes from the view's current frame, so a view not yet laid out gives 0 here, and
		// Bitmap.createBitmap rejects a zero size.
		int viewWidth = view.getRight() - view.getLeft();
		int viewHeight = view.getBottom() - view.getTop();
		// A view counts as opaque if a drawing-cache background colour is set or it reports
		// isOpaque; opaque views get the 16-bit RGB_565 config with alpha switched off, others
		// keep ARGB_8888.
		boolean opaque = view.getDrawingCacheBackgroundColor() != 0 || view.isOpaque();
		Bitmap.Config quality = Bitmap.Config.ARGB_8888;
		if (!opaque) {
			view.getDrawingCacheQuality();
			quality = Bitmap.Config.ARGB_8888;
		} else {
			quality = Bitmap.Config.RGB_565;
		}

		Bitmap cacheBitmap = Bitmap.createBitmap(this.getResources().getDisplayMetrics(), viewWidth, viewHeight,
				quality);
		cacheBitmap.setDensity(this.getResources().getDisplayMetrics().densityDpi);
		if (opaque) {
			cacheBitmap.setHasAlpha(false);
		}

		// A non-zero cache background colour pre-fills the bitmap so transparent parts of the view
		// show that colour.
		boolean clear = view.getDrawingCacheBackgroundColor() != 0;
		Canvas canvas = new Canvas(cacheBitmap);
		if (clear) {
			cacheBitmap.eraseColor(view.getDrawingCacheBackgroundColor());
		}

		// Translating by the negative scroll offset puts the currently scrolled-to region at the
		// bitmap origin; save/restoreToCount undo that shift afterwards.
		view.computeScroll();
		int state = canvas.save();
		canvas.translate((float) (-view.getScrollX()), (float) (-view.getScrollY()));
		view.draw(canvas);
		canvas.restoreToCount(state);
		// Detaches the bitmap from the canvas before returning it.
		canvas.setBitmap((Bitmap) null);
		return cacheBitmap;
	}

	/**
	 * Draws at the view's current width and height, so it only gives a usable result after layout.
	 */
	public Bitmap getBitMap(View v) {
		// 创建对应大小的bitmap
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		v.draw(canvas);
		return bitmap;
	}

	/**
	 * Measuring with UNSPECIFIED in both directions lets the view take its natural content size;
	 * it is then laid out at the origin and its drawing cache is returned, which re-lays out the
	 * view as a side effect.
	 */
	public Bitmap getViewBitmap(View v) {
		int mMeasuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int mMeasuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		v.measure(mMeasuredWidth, mMeasuredHeight);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		v.buildDrawingCache();
		return v.getDrawingCache();
	}

	/**
	 * Heights of all children are summed, so the bitmap covers the full scrolled content rather
	 * than the visible window; for example, a 1200 px tall viewport holding a 3000 px child yields
	 * a bitmap 3000 px tall.
	 */
	public static Bitmap getBitmapByView(ScrollView scrollView) {
		int h = 0;
		Bitmap bitmap = null;
		for (int i = 0; i < scrollView.getChildCount(); i++) {
			h += scrollView.getChildAt(i).getHeight();
			// Each child is given a permanent white background so that areas without their own
			// background are not left as the RGB_565 bitmap's initial black.
			scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
		}
		// 创建对应大小的bitmap
		bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
		final Canvas canvas = new Canvas(bitmap);
		scrollView.draw(canvas);
		return bitmap;
	}

	public void init() {

		tb_bar.setTitle(R.string.text_result);

		tb_bar.setRightBtnText(R.string.save_text);
		right_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A toast appears only when saving succeeds; a failed save shows nothing. The
				// click is still reported to Sensors analytics either way.
				Bitmap bmp2 = getBitmapByView(sc);
				boolean isSave = ImgUtils.saveImageToGallery(PDjResultActivity.this, bmp2);
				if (isSave) {
					ToastTool.showNormalLong(PDjResultActivity.this, "保存成功!");
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		manager1 = new LineChartsManager(line_chart_i, 150.0f);
		String days[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17",
				"18", "19", "20", "21", "22", "23", "24", "25", "26", "27" };
		String days2[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13" };

		manager2 = new LineChartsManager(line_chart_ii, 150.0f);

		// The cast sits outside the try blocks, so a value of another type throws here and ends
		// init.
		PostpartumLactationEntity postpartumLactationEntity = (PostpartumLactationEntity) getValue();

		String result = postpartumLactationEntity.getReportsData();
		LogUtils.e("PDjResultActivity" + result);

		// Any failure in this block, such as bad JSON or a null from the bean, is printed and
		// stops filling, leaving the remaining views at their layout defaults.
		try {
			Gson gson = new Gson();
			AccessBean dataBean = gson.fromJson(result, AccessBean.class);

			List<Integer> list1 = dataBean.getList1();
			List<Integer> list2 = dataBean.getList2();
			JSONObject responseObj = new JSONObject(postpartumLactationEntity.getReportsData());
			tv_user_name.setText(ValladorApplication.getMember(mContext).getNickname());
			tv_cyzt.setText(dataBean.getCyzt() + "");

			resting_pressure.setText(dataBean.getResting_pressure() + "mmHg");
			pd_shrink.setText(dataBean.getPd_shrink() + "mmHg");

			// Concatenating with "" turns each value into text, so setText never treats a number
			// as a string resource ID.
			continue_i_time.setText("" + dataBean.getContinue_i_time());
			continue_ii_time.setText("" + dataBean.getContinue_ii_time());
			continue_i_pressure.setText("" + dataBean.getContinue_i_pressure());
			continue_ii_pressure.setText("" + dataBean.getContinue_ii_pressure());
			rank_1_num.setText("" + dataBean.getRank_i());
			rank_2_num.setText("" + dataBean.getRank_ii());
			// These two views are not bound by ButterKnife but looked up here; a missing id gives
			// null, and the resulting exception lands in the outer catch.
			TextView test_resulti = (TextView) findViewById(R.id.test_resulti);
			TextView test_resultii = (TextView) findViewById(R.id.test_resultii);
			test_resulti.setText(dataBean.getRank_i_num_Level());
			test_resultii.setText(dataBean.getRank_ii_num_Level());

			test_result.setText(dataBean.getResult() + "");

			test_date.setText(postpartumLactationEntity.getStartTimeYMD() + "   "
					+ postpartumLactationEntity.getStartTimeHS());

			LogUtils.e("getJSONArray" + list1);

			try {

				// list2 feeds the first chart and list1 the second. Chart errors are swallowed by
				// the inner catch, so the text already set stays; an empty list just leaves its
				// chart blank.
				for (int i = 0; i < list2.size(); i++) {
					manager1.addEntry(list2.get(i));
				}
				LogUtils.e("getJSONArray" + list2);

				for (int i = 0; i < list1.size(); i++) {
					manager2.addEntry(list1.get(i));
				}
			} catch (Exception e) {

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Both managers are created in init before any entries are added.
	 */
	private LineChartsManager manager1;
	private LineChartsManager manager2;
	@BindView(R.id.test_result)
	TextView test_result;
}
