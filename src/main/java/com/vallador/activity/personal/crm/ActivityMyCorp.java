/*
 * Crops the image named by the "uri" extra to a fixed aspect and output size, then saves it and
 * reports the saved path back to the caller. The size defaults to 160×224 and can be changed with
 * the "X" and "Y" extras. The done button runs cropping on a worker thread, which writes one copy
 * to a cache file through CropUtil and another JPEG through saveFile, and returns the second
 * copy's absolute path as "bitmapUri". The "isPick" extra picks the result codes: 9163 or
 * REQUEST_PICK on success, and 9165 or 9164 on cancel or empty output.
 */
package com.vallador.activity.personal.crm;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.cropview.CropUtil;
import com.vallador.ui.cropview.CropView;
import com.melvetix.utils.AppGlobals;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪页面
 *
 */
public class ActivityMyCorp extends NavigationActivity implements android.view.View.OnClickListener {

    private CropView cropView;
    /**
     * Callers use this value both as the request code that starts this screen and, when isPick is
     * false, as the success result code they check.
     */
    public static final int REQUEST_PICK = 9162;
    private ImageView resultIv;
    private Uri uri;
    private Button doneBtn;
    private Button cancelBtn;
    private LinearLayout btnlay;
    /**
     * Written on the crop worker thread and then read there by both save steps.
     */
    private Bitmap croppedBitmap;
    private int x;
    private int y;
    private boolean isPick;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.my_corp);
        setSwipeBackEnable(false);
        uri = getIntent().getParcelableExtra("uri");
        // x and y set both the crop aspect and the output pixel size. The defaults give a 160 by
        // 224 pixel image, a 5:7 ratio.
        x = getIntent().getIntExtra("X", 160);
        y = getIntent().getIntExtra("Y", 224);
        isPick = getIntent().getBooleanExtra("isPick", false);

    }

    @Override
    protected void initViews() {
        setTitle();
        cropView = (CropView) findViewById(R.id.cropView);
        resultIv = (ImageView) findViewById(R.id.resultIv);
        btnlay = (LinearLayout) findViewById(R.id.btnlay);
        doneBtn = (Button) findViewById(R.id.doneBtn);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);
        doneBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // With no Uri nothing is loaded here; the crop view can then only be filled from
        // onActivityResult.
        if (uri != null) {
            cropView.setVisibility(View.VISIBLE);
            btnlay.setVisibility(View.VISIBLE);
            cropView.of(uri)
                    .withAspect(x, y)
                    .withOutputSize(x, y)
                    .initialize(ActivityMyCorp.this);
        }
    }

    private void setTitle() {
        registerHeadComponent("图片裁剪", 0, "", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        header.setRightColor(3);

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doneBtn: {
                // The dialog cannot be cancelled and is closed from the worker thread once the
                // cache copy has been written.
                final ProgressDialog dialog = ProgressDialog.show(ActivityMyCorp.this, null, "正在裁剪图片…", true, false);

                cropView.setVisibility(View.GONE);
                btnlay.setVisibility(View.GONE);
                resultIv.setVisibility(View.VISIBLE);

                // getOutput and both file writes run off the UI thread, so UI work inside is
                // posted with runOnUiThread.
                new Thread() {
                    public void run() {
                        croppedBitmap = cropView.getOutput();
                        // An empty crop is reported with the same codes as the cancel button, so
                        // callers treat it as a cancel.
                        if (croppedBitmap == null) {
                            if (isPick) {
                                setResult(9165);
                            } else {
                                setResult(9164);
                            }
                            runOnUiThread(() -> Util.showToast(mContext, "裁剪图片为空,请重新选择图片"));
                            ActivityMyCorp.this.finish();
                            return;
                        }
                        // From API 24 a content Uri is built through the "com.vallador.fileProvider"
                        // authority, which must match the provider declared in the manifest.
                        File file = new File(getCacheDir(), "cropped");
                        Uri uri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        // The cache copy uses quality 90 and the fixed name "cropped", so each
                        // crop overwrites it; its Uri is not returned to the caller.
                        CropUtil.saveOutput(ActivityMyCorp.this, uri,
                                croppedBitmap, 90);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                        try {
                            // A second JPEG copy, at quality 80, goes to files/vallador under a
                            // millisecond timestamp, so each crop gets its own file. Its absolute
                            // path is what the caller receives. If saving throws, no success
                            // result is set before finish.
                            String path = saveFile(croppedBitmap,
                                    System.currentTimeMillis() + ".jpg");
                            Intent intent = new Intent();
                            intent.putExtra("bitmapUri", path);
                            // isPick picks 9163 over REQUEST_PICK, and callers such as
                            // ActivityMakeCertification compare these values with their result
                            // code.
                            if (isPick) {
                                setResult(9163, intent);
                            } else {
                                setResult(ActivityMyCorp.REQUEST_PICK, intent);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ActivityMyCorp.this.finish();
                    }
                }.start();
            }
            break;
            case R.id.cancelBtn:
                // Cancel uses the same code pair as an empty crop: 9165 when isPick is set,
                // otherwise 9164.
                if (isPick) {
                    setResult(9165);
                } else {
                    setResult(9164);
                }
                ActivityMyCorp.this.finish();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void reset() {
        cropView.setVisibility(View.GONE);
        resultIv.setVisibility(View.GONE);
        btnlay.setVisibility(View.GONE);
        resultIv.setImageBitmap(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_PICK reloads the crop view, using the returned data Uri
        // with the same aspect and output size.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK) {
                Uri fileUri = data.getData();
                cropView.setVisibility(View.VISIBLE);
                btnlay.setVisibility(View.VISIBLE);
                cropView.of(fileUri)
                        .withAspect(x, y)
                        .withOutputSize(x, y)
                        .initialize(ActivityMyCorp.this);
            }

        }
    }

    /**
     * Writes bm as a JPEG at quality 80 into the "vallador" folder under the app files directory,
     * creating that one folder level if needed. It returns the file's absolute path, and a
     * repeated file name overwrites the earlier file.
     */
    public String saveFile(Bitmap bm, String fileName) throws IOException {
        String path = AppGlobals.getApplication().getFilesDir() + "/vallador";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(dirFile, fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile.getAbsolutePath();
    }
}
