/*
 * Lets the user attach up to nine fixture photos in a grid and view four fixed sets of example
 * pictures. mPicList holds the chosen paths. mShowPicList backs the grid and is mPicList padded
 * with empty strings to nine entries; an empty entry is a free slot. Tapping a free slot opens the
 * picker for the remaining count, and tapping a photo opens PlusImageActivity with request code
 * 10. Both results return through onActivityResult, and refreshAdapter rebuilds the grid list from
 * mPicList. The four note rows each open ShowMultiPictureActivity with one of the lists built in
 * initVariables.
 */
package com.vallador.activity.information.openshop.newStore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.activity.personal.wxcircleaddpic.PlusImageActivity;
import com.vallador.activity.personal.wxcircleaddpic.StoreGridViewAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.ValladorGridView;
import com.melvetix.utils.StringHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SubmitFixtureImageActivity extends NavigationActivity implements
		View.OnClickListener {
	private ValladorGridView gridView;
	private StoreGridViewAdapter mGridViewAddImgAdapter;
	private ArrayList<String> mPicList = new ArrayList<>();
	private ArrayList<String> mShowPicList = new ArrayList<>();
	RelativeLayout rl_notes_appearance;
	RelativeLayout rl_notes_zxpx;
	RelativeLayout rl_notes_jy;
	RelativeLayout rl_notes_showroom;

	ArrayList<String> urlsAppearance;
	ArrayList<String> urlsTrain;
	ArrayList<String> urlsJY;
	ArrayList<String> urlsShowroom;
	@Override
	protected void initVariables() {
		super.initVariables();
		isShowToast = false;
		setSwipeBackEnable(false);
		setContentView(R.layout.activity_submit_fixture_image);
		// Builds four fixed lists of example image addresses, one per note row, which onClick
		// passes as the "urls" extra.
		String image = "https://assets.example/store/example/YYZX/foreground_1.jpg";
		urlsAppearance = new ArrayList<>();
		urlsAppearance.add(image);
		image = "https://assets.example/store/example/YYZX/show_1.jpg";
		urlsShowroom = new ArrayList<>();
		urlsShowroom.add(image);
		image = "https://assets.example/store/example/YYZX/show_2.jpg";
		urlsShowroom.add(image);
		image = "https://assets.example/store/example/YYZX/work_1.jpg";
		urlsJY = new ArrayList<>();
		urlsJY.add(image);
		image = "https://assets.example/store/example/YYZX/work_2.jpg";
		urlsJY.add(image);
		image = "https://assets.example/store/example/YYZX/culture_1.jpg";
		urlsTrain = new ArrayList<>();
		urlsTrain.add(image);
		image = "https://assets.example/store/example/YYZX/culture_2.jpg";
		urlsTrain.add(image);
	}

	private void setTitle() {
		registerHeadComponent("上传装修照片", 0, "返回", 0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, "", 0, null);
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initViews() {
		setTitle();
		rl_notes_appearance = (RelativeLayout) findViewById(R.id.rl_notes_appearance);
		rl_notes_zxpx = (RelativeLayout) findViewById(R.id.rl_notes_zxpx);
		rl_notes_jy = (RelativeLayout) findViewById(R.id.rl_notes_jy);
		rl_notes_showroom = (RelativeLayout) findViewById(R.id.rl_notes_showroom);
		gridView = (ValladorGridView) findViewById(R.id.gridView);
		initGridView();
	}

	/**
	 * Returns the live list rather than a copy, so a caller sees later picks and can change what
	 * this screen holds.
	 */
	public ArrayList<String> getmPicList() {
		return mPicList;
	}

	private void initGridView() {
		// Pads the grid to nine cells. Empty strings mark free slots that onItemClick treats as a
		// tap to add photos.
		while (mShowPicList.size() < 9) {
			mShowPicList.add("");
		}
		mGridViewAddImgAdapter = new StoreGridViewAdapter(mContext, mShowPicList);
		gridView.setAdapter(mGridViewAddImgAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (StringHelper.isNull(mShowPicList.get(position))) {
					// When nine photos are already chosen, a tap opens the viewer instead of the
					// picker.
					if(mPicList.size()==9){
						viewPluImg(position);
					}else{
						// Allows only the remaining room. For example, with 3 chosen the picker
						// accepts up to 6.
						selectPic(9 - mPicList.size());
					}
				} else {
					viewPluImg(position);
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});

	}

	private void viewPluImg(int position) {
		Intent intent = new Intent(mContext, PlusImageActivity.class);
		intent.putStringArrayListExtra("img_list", mPicList);
		intent.putExtra("position", position);
		// Request code 10 is what onActivityResult checks to accept the edited list.
		startActivityForResult(intent, 10);
	}

	private void selectPic(int selectCount) {
		PictureSelectorConfig.initMultiConfig(this, selectCount);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==RESULT_OK){
			if (requestCode == PictureConfig.CHOOSE_REQUEST) {// 选取照片返回
				List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
				refreshAdapter(list);
			}
		}
		// The viewer returns result code 11 with a replacement list. That list replaces mPicList
		// entirely, and the empty LocalMedia list rebuilds the grid without adding paths.
		if (requestCode == 10 && resultCode == 11) {
			ArrayList<String> stringArrayListExtra = data
					.getStringArrayListExtra("img_list");
			mPicList.clear();
			mPicList.addAll(stringArrayListExtra);
			refreshAdapter(new ArrayList<LocalMedia>());
		}
	}
	
	
	private void refreshAdapter(List<LocalMedia> list) {
		// Rebuilds the grid list from scratch each time, so stale blank cells never pile up.
		mShowPicList.clear();
		for (LocalMedia localMedia : list) {
			// Keeps only compressed items, using their compressed path. If 3 are picked and 2 are
			// compressed, mPicList grows by 2.
			if (localMedia.isCompressed()) {
				String compressPath = localMedia.getCompressPath();
				mPicList.add(compressPath);
			}
		}
		// New paths are appended to earlier picks, so mPicList builds up across picker rounds.
		mShowPicList.addAll(mPicList);
		// Re-pads with blanks. For example, 4 photos give 5 blank cells.
		while (mShowPicList.size() < 9) {
			mShowPicList.add("");
		}
		mGridViewAddImgAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initEvents() {
		rl_notes_appearance.setOnClickListener(this);
		rl_notes_showroom.setOnClickListener(this);
		rl_notes_jy.setOnClickListener(this);
		rl_notes_zxpx.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_notes_appearance:
			// Every note row opens the same viewer with its own list and saving enabled. Only the
			// list differs between the four cases.
			intent = new Intent(mContext, ShowMultiPictureActivity.class);
			intent.putExtra("urls", urlsAppearance);
			intent.putExtra("canSavePic", true);
			mContext.startActivity(intent);

			break;
		case R.id.rl_notes_zxpx:
			intent = new Intent(mContext, ShowMultiPictureActivity.class);
			intent.putExtra("urls", urlsTrain);
			intent.putExtra("canSavePic", true);
			mContext.startActivity(intent);

			break;
		case R.id.rl_notes_jy:
			intent = new Intent(mContext, ShowMultiPictureActivity.class);
			intent.putExtra("urls", urlsJY);
			intent.putExtra("canSavePic", true);
			mContext.startActivity(intent);

			break;
		case R.id.rl_notes_showroom:
			intent = new Intent(mContext, ShowMultiPictureActivity.class);
			intent.putExtra("urls", urlsShowroom);
			intent.putExtra("canSavePic", true);
			mContext.startActivity(intent);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

}
