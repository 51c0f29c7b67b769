/*
 * Draws the "url" extra as a QR code image and lets the user share it from the title bar. The
 * share button inserts the bitmap into the media store and passes its Uri to ActivitySystemsShare2
 * in "imageList". When that insert returns null, it writes the bitmap to a file in the project
 * directory through saveBitmap and shares that file's Uri instead.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.personal.sucaiku.ActivitySystemsShare2;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityMyQrCode extends NavigationActivity implements OnUploadListener {

	private String url;
	private ImageView iv_my_qr_code;
	private Bitmap bitmap;
	private File qrFile;
	private OssHelper mOss;
	private String imageurl ;

	@Override
	protected void initVariables() {
		setASContentView(R.layout.activity_my_qr_code);
		url = getIntent().getStringExtra("url");
		mOss = new OssHelper(mContext);
		imageurl="http://files.example/certificate-" + ValladorApplication.getMember(mContext).getId() + "qrcodepath.jpg";
	}

	@Override
	protected void initViews() {
		setTitle();
		iv_my_qr_code = (ImageView) findViewById(R.id.iv_my_qr_code);
		// The QR bitmap is kept in a field because the share handler reuses it, both for the media
		// store insert and for the file fallback.
		bitmap = ZXingUtils.createQRImage(url, 900, 600);
		iv_my_qr_code.setImageBitmap(bitmap);
	}

	private void setTitle() {
		registerHeadComponent("我的二维码", 0, "", 0, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		}, "",  R.drawable.ico_skin_share, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ActivitySystemsShare2.class);
				ArrayList<Uri> uris = new ArrayList<>();
				// insertImage returns the new entry's URI string, or null when the insert fails,
				// which selects the fallback below.
				String path = MediaStore.Images.Media.insertImage(ActivityMyQrCode.this.getContentResolver(),bitmap,null,null);
				if (path != null){
					uris.add(Uri.parse(path));
				}else {
					// saveBitmap assigns qrFile, so it must run before the file Uri is built from
					// it.
					saveBitmap(bitmap);
					 uris.add(Uri.fromFile(qrFile));
				}
				intent.putExtra("imageList",uris);
				startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	@Override
	protected void initEvents() {
		mOss.setUploadListener(this);
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {

	}

	@Override
	public void onFailure(PutObjectRequest putObjectRequest, ClientException arg1,
			ServiceException arg2) {

	}

	@Override
	public void onProgress(PutObjectRequest putObjectRequest, long arg1, long arg2) {

	}

	/**
	 * 将二维码图片保存到项目目录下
	 */
	public void saveBitmap(Bitmap bitmap) {
		// The fixed name means each save overwrites the previous file. The data is written as PNG,
		// which ignores the quality argument.
		qrFile = new File(AppConstans.SystemParams.VALLADOR_PROJECT_DIR, "qrcodepath.jpg");
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(qrFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
