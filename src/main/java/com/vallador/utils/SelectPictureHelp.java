/*
 * Offers camera or album in an action sheet and starts the chosen activity for result on the
 * Context, which must be an Activity since it is cast. showChoiseDialog stores the type, which
 * steers gallery() and camera() until the next call. camera() may stop to ask for the permission;
 * the activity must pass the answer to onRequestPermissionsResult, which starts the camera when it
 * is granted. crop() is public and left to the caller, which passes it the Uri to crop.
 */
package com.vallador.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.vallador.engine.AppConstans;
import com.vallador.ui.photoalbum.PhotoAlbum;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.Util;

import java.io.File;

/**
 * The "take a photo / pick from the album" sheet of the customer and certificate screens. Results
 * come back to the calling activity's onActivityResult under its own codes: camera 2, album 5,
 * crop 6; the camera permission is asked under 222, and the activity hands that answer back
 * through onRequestPermissionsResult.
 * <p>
 * Type "1": the album crops the picture and returns it as a bitmap in the "data" extra; the camera
 * shot, in temp_photo.jpg on external storage, goes to crop(). Type "0": the album returns the
 * picked file's Uri and the camera shot is written to temp_photo.jpg in the project folder, both
 * for the screen's own crop page.
 */
public class SelectPictureHelp {
    public static final int PHOTO_REQUEST_CAREMA = 2;
    public static final int PHOTO_REQUEST_GALLERY = 5;
    public static final int PHOTO_REQUEST_CUT = 6;
    public static final int CAMERA_PERMISSION_CODE = 222;
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    private final Context mContext;
    /**
     * The default "1" applies when camera() is called before showChoiseDialog. Every
     * showChoiseDialog call overwrites it, and any value other than "0" acts like "1".
     */
    private String type = "1";

    public SelectPictureHelp(Context context) {
        mContext = context;
    }

    public void showChoiseDialog(String type) {
        this.type = type;
        new ActionSheetDialog(mContext).builder()
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                camera();
                            }
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                gallery();
                            }
                        })
                .show();
    }

    private void gallery() {
        Intent intent;
        // Type "0" uses the system image picker; every other type opens the app's own PhotoAlbum
        // screen.
        if ("0".equals(type)) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        } else {
            intent = new Intent(mContext, PhotoAlbum.class);
        }
        ((Activity) mContext).startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /** Starts the camera, or first asks for the camera permission (request 222). */
    public void camera() {
        // Without the permission nothing is started. The answer to request 222 reaches the
        // activity, which must hand it to onRequestPermissionsResult to try again.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When the storage check fails, the camera starts with no output file, so the shot is not
        // written to temp_photo.jpg.
        if (SDCardStoreManager.getInstance().checkSDCardState()) {
            File dir = "0".equals(type) ? new File(AppConstans.SystemParams.VALLADOR_PROJECT_DIR)
                    : Environment.getExternalStorageDirectory();
            // mkdirs makes sure the folder exists. The file name is always the same, so each shot
            // replaces the last one.
            dir.mkdirs();
            File tempFile = new File(dir, PHOTO_FILE_NAME);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", tempFile)
                    : Uri.fromFile(tempFile));
            // The write grant lets the camera app write into the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        ((Activity) mContext).startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    /** A square 250x250 crop, returned as a bitmap in the "data" extra under request 6. */
    public void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The crop is held to 1:1 and the output to 250x250 px.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // return-data puts the cropped bitmap into the "data" extra of the result for request 6.
        intent.putExtra("return-data", true);
        // The read grant lets the crop app open a content Uri such as the FileProvider one.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ((Activity) mContext).startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CAMERA_PERMISSION_CODE) {
            return;
        }
        // An empty grantResults, as when the request is cancelled, counts as a refusal and shows
        // the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            camera();
        } else {
            Util.showToast(mContext, "需要相机权限才能拍照");
        }
    }
}
