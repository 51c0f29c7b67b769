/*
 * Shows the signed-in member's profile and lets the user replace the avatar with a camera photo, a
 * gallery image or a default icon, then uploads it and refreshes the view. The lifecycle hooks run
 * in order: initVariables reads the cached member, loadData builds the OSS uploader and the level
 * names, initViews binds fields to views, and initEvents wires the clicks. Each avatar choice
 * starts an activity for a result, and onActivityResult hands it to onBackResult. Camera images,
 * and gallery results that carry an imgUrl, go through ActivityMyCorp for cropping before
 * mOss.upload. A successful upload sends a profile update whose response reloads headUrl with
 * caching off, and finish hands any chosen bitmap back to the caller.
 */
package com.vallador.activity.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.personal.crm.ActivityMyCorp;
import com.vallador.activity.personal.setting.ModifyBindPhoneActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.imageselelctor.loader.ImageLoader;
import com.vallador.ui.photoalbum.PhotoAlbum;
import com.vallador.utils.BitmapHelp;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.DistributeNameHelp;
import com.vallador.utils.PermissionTipOverlayHelper;
import com.vallador.utils.Utils;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * As an OnUploadListener, mOss reports upload progress, success and failure back here. The shared
 * fields mUser, headUrl, bitmap and mTempFile tie the launch, result and upload callbacks
 * together.
 */
public class UserDetailInfoActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {
    /**
     * Built in bindViewData from the member id. It is used both to show the avatar and as the
     * avatar address sent in the profile update after an upload succeeds.
     */
    private String headUrl;
    private AnsuDictDaoImpl ansuDictDaoImpl;
    /**
     * Level display names read from the dictionary. bindViewData indexes slots 0, 1, 2 and 4 and
     * the last slot, so it needs at least five entries when those levels occur.
     */
    private String[] distributename;
    /**
     * Comes from the same getMember lookup as mUser. Here it only supplies the recruiter name and
     * the application time.
     */
    private ValladorUserBean member;
    /**
     * Request code used by modifyNickName; onBackResult matches it to apply the returned nickname.
     */
    private final int UPDATE_NICKNAME = 101;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.use_detail_info_activity);
        setSwipeBackEnable(false);
        mUser = ValladorApplication.getMember(mContext);
        // Falls back to -1 when the launching intent has no such extra.
        isDistrubute = getIntent().getIntExtra("isDistrubute", -1);
        member = ValladorApplication.getMember(mContext);
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
    }

    @Override
    protected void loadData() {
        // mOss must exist before any result handler calls upload. Setting this activity as its
        // listener routes the upload outcome to onSuccess or onFailure.
        mOss = new OssHelper(mContext);
        mOss.setUploadListener(UserDetailInfoActivity.this);
        distributename = DistributeNameHelp.getDistributename(ansuDictDaoImpl);
    }

    @Override
    protected void initViews() {
        setTitle();

        ll_is_distribute = ((LinearLayout) findViewById(R.id.ll_is_distribute));
        ll_recruit = ((LinearLayout) findViewById(R.id.ll_recruit));
        tv_nickName = ((TextView) findViewById(R.id.txt_name));
        ll_area = ((LinearLayout) findViewById(R.id.ll_area));
        tv_area = ((TextView) findViewById(R.id.txt_diqu));

        tv_phone = ((TextView) findViewById(R.id.tv_userid));// 账号
        iv_headPortrait = ((ImageView) findViewById(R.id.img_head));
        tv_name = ((TextView) findViewById(R.id.tv_user_realname));
        tv_sex = ((TextView) findViewById(R.id.tv_user_sex));
        tv_level = ((TextView) findViewById(R.id.tv_user_level));
        tv_wechatId = ((TextView) findViewById(R.id.tv_user_weixin));
        tv_idCard = ((TextView) findViewById(R.id.tv_user_selfnum));
        txt_re_zagent = ((TextView) findViewById(R.id.txt_re_zagent));
        tv_re_time = ((TextView) findViewById(R.id.tv_re_time));

        txt_re_zagent.setText(member.getZagentname());
        // getApplicationTime holds epoch milliseconds as a string and is shown as year-month-day.
        // Long.valueOf throws if the string is not a number.
        if (member.getApplicationTime() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            tv_re_time.setText(simpleDateFormat.format(new Date(Long.valueOf(member.getApplicationTime()))));
        }

        // 绑定
        bindViewData();
        // Both rows are shown only when the micro status is exactly "30". A null user, a null
        // status or any other value hides them.
        if (mUser != null && mUser.getMciroStatus() != null) {
            if (mUser.getMciroStatus().equals("30")) {
                ll_is_distribute.setVisibility(View.VISIBLE);
                ll_recruit.setVisibility(View.VISIBLE);
            } else {
                ll_is_distribute.setVisibility(View.GONE);
                ll_recruit.setVisibility(View.GONE);
            }
        } else {
            ll_is_distribute.setVisibility(View.GONE);
            ll_recruit.setVisibility(View.GONE);
        }
    }

    /**
     * The back button calls finish(), which returns RESULT_OK together with any avatar bitmap
     * chosen on this screen.
     */
    private void setTitle() {
        registerHeadComponent("详细资料", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", 0, null);
        header.setRightColor(3);
    }

    private ImageView iv_headPortrait;
    private TextView tv_name, tv_nickName, tv_wechatId, tv_phone, tv_idCard, tv_level, tv_sex, tv_area, tv_re_time, txt_re_zagent;

    private int isDistrubute;
    private LinearLayout ll_is_distribute, ll_recruit, ll_area;
    private ValladorUserBean mUser;

    /**
     * Copies the cached member's fields into the views. Text built by concatenation shows "null"
     * for any missing part, as in area plus address.
     */
    private void bindViewData() {
        tv_name.setText(mUser.getRealName());
        tv_sex.setText(mUser.getSex());
        tv_nickName.setText(mUser.getNickname());

        tv_wechatId.setText(mUser.getSignal());
        tv_idCard.setText(mUser.getIdentityNumber());
        tv_phone.setText(mUser.getMobile());

        tv_area.setText(mUser.getAreaFullname() + mUser.getAddress());

        // The address depends only on the member id and matches the upload key "avatar-<id>.jpg".
        // A new upload therefore replaces the image at this same address.
        headUrl = "http://bucket.oss.example/avatar-" + mUser.getId() + ".jpg";
        // options is a field initializer, so it already exists when initViews runs. Glide shows
        // the placeholder until the image loads.
        Glide.with(mContext)
                .load(headUrl)
                .apply(options)
                .placeholder(R.drawable.defaul_icon)
                .into(iv_headPortrait);

        // Level codes map to dictionary slots: "10" to [2], "20" to [1], "30" to [0], "40" to [4]
        // and "25" to the last slot. Any other code leaves tv_level unchanged.
        if (mUser.getLevelnum() != null)
            switch (mUser.getLevelnum()) {
                case "10":
                    tv_level.setText(distributename[2]);
                    break;
                case "20":
                    tv_level.setText(distributename[1]);
                    break;
                case "30":
                    // For codes "30" and "25", a store level of "7" replaces the dictionary name
                    // with fixed text. A null or empty store level falls back to the dictionary
                    // name.
                    if (!StringHelper.isNull(ValladorApplication.getMember(mContext).getStoreLevel())&&ValladorApplication.getMember(mContext).getStoreLevel().equals("7")){
                        tv_level.setText("小区店");
                    }else {
                        tv_level.setText(distributename[0]);
                    }
                    break;
                case "25":
                    if (!StringHelper.isNull(ValladorApplication.getMember(mContext).getStoreLevel())&&ValladorApplication.getMember(mContext).getStoreLevel().equals("7")){
                        tv_level.setText("小区店");
                    }else {
                        tv_level.setText(distributename[distributename.length-1]);
                    }
                    break;

                case "40":
                    tv_level.setText(distributename[4]);
                    break;

            }
    }

    @Override
    protected void initEvents() {
        // Only the phone row and the area row get listeners here; the other actions are reached
        // through the public methods that take a View.
        findViewById(R.id.ll_modify_phone).setOnClickListener(this);
        ll_area.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_modify_phone:

                startActivity(ModifyBindPhoneActivity.class);
                break;
            case R.id.ll_area:
                // The result comes back as UPDATE_ADDRESS, and onBackResult then rereads the
                // address from the cached member.
                startActivityForResult(new Intent(this, ModifyAddressActivity.class), UPDATE_ADDRESS);
                break;
            default:
                break;
        }
        // Every click is recorded by the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 拼接请求参数串
     */
    public String buildPostParmas() {
        // Values are appended as they are, so a member at level "20" gives a string ending in
        // "&dg=20". A null field appears as "null".
        StringBuffer sb = new StringBuffer();
        sb.append("token=").append(ConnectionManager.getInstance().getToken())
                .append("&name=").append(mUser.getRealName())
                .append("&dg=").append(mUser.getLevelnum());
        return sb.toString();
    }

    /**
     * These request codes, UPDATE_NICKNAME and ActivityMyCorp.REQUEST_PICK are all matched in
     * onBackResult, so they must not collide.
     */
    public static final int PHOTO_REQUEST_CAREMA = 1; // 拍照
    public static final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择
    public static final int PHOTO_REQUEST_CUT = 3; // 结果
    public static final int UPDATE_ADDRESS = 102;

    /**
     * The file name is fixed, so each capture overwrites the same file in the external storage
     * root.
     */
    private String mFileName = "tmp_photo.jpg";
    private File mTempFile;

    /**
     * Builds the capture intent first, then either starts it directly or asks for camera
     * permission. Without permission the intent is dropped, and onRequestPermissionsResult builds
     * a new one.
     */
    public void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When storage is unavailable, no EXTRA_OUTPUT is set and mTempFile keeps its previous
        // value.
        if (SDCardStoreManager.getInstance().checkSDCardState()) {
            mTempFile = new File(Environment.getExternalStorageDirectory(), mFileName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", mTempFile)
                    : Uri.fromFile(mTempFile));
        }

        // Below Android M, permissions are granted at install, so the camera starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The first listener only records the click. The second shows a tip overlay and
                // requests CAMERA with code 222, which onRequestPermissionsResult answers.
                DialogHelp.showMsgTwoButtonTitle(mContext, getString(R.string.avatar_camera_permission_dialog_title),
                        getString(R.string.avatar_camera_permission_dialog_msg), "同意", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PermissionTipOverlayHelper.showUntilWindowFocusReturn(UserDetailInfoActivity.this,
                                        R.string.avatar_camera_permission_tip_desc);
                                ActivityCompat.requestPermissions(UserDetailInfoActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, 222);
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

            } else {
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 222 matches the request made in camera(). Other codes go to the superclass.
        switch (requestCode) {
            case 222:
                // Hides the tip overlay that was shown just before the system permission prompt.
                PermissionTipOverlayHelper.hide(this);
                // An interrupted request yields an empty array, so the length is checked before
                // reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The capture intent is rebuilt here because camera() did not keep it. This
                    // path does not check storage state first.
                    mTempFile = new File(Environment.getExternalStorageDirectory(), mFileName);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", mTempFile)
                            : Uri.fromFile(mTempFile));

                    startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                } else {
                    Toast.makeText(this, "很遗憾你把相机权限禁用了。请务必开启相机权限享受我们提供的服务吧。", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private OssHelper mOss;

    /**
     * Asks the system crop action for a 1:1, 250 by 250 JPEG returned as a bitmap in the "data"
     * extra. The result arrives as PHOTO_REQUEST_CUT and carries read and write grants for the
     * URI.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);

        intent.putExtra("outputFormat", "JPEG");
        // 去除人脸识别
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 授予临时权限
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * The most recently chosen avatar. finish() returns it to the caller, and onFailure clears it.
     */
    private Bitmap bitmap;

    /**
     * Always reports RESULT_OK. The "bitmap" extra is added only when an avatar was chosen and its
     * upload has not failed.
     */
    @Override
    public void finish() {
        if (bitmap != null) {
            Intent intent = new Intent();
            intent.putExtra("bitmap", bitmap);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onBackResult(requestCode, resultCode, data);
    }

    /**
     * A RESULT_CANCELED result returns before any branch runs, so a cancelled capture leaves the
     * temporary file in place.
     */
    protected void onBackResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case PHOTO_REQUEST_CAREMA:
                // Recreates mTempFile if it is null, then rebuilds the same URI the camera wrote
                // to. ActivityMyCorp crops it to 250 by 250, and the result comes back as
                // REQUEST_PICK.
                if (SDCardStoreManager.getInstance().checkSDCardState()) {
                    if (mTempFile == null) {
                        mTempFile = new File(Environment.getExternalStorageDirectory(), mFileName);
                    }
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", mTempFile)
                            : Uri.fromFile(mTempFile);

                    Intent intent = new Intent(UserDetailInfoActivity.this, ActivityMyCorp.class);
                    intent.putExtra("uri", uri);
                    intent.putExtra("X", 250);
                    intent.putExtra("Y", 250);
                    startActivityForResult(intent, ActivityMyCorp.REQUEST_PICK);
                } else {
                    Util.showToast(mContext, "未找到存储卡，无法存储照片！");
                }
                break;

            // Both PhotoAlbum and SysDefaultIconActivity reply with this code. A result carrying
            // "imgUrl" is sent on for cropping; otherwise the "data" bitmap is shown and uploaded
            // directly.
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (data.getStringExtra("imgUrl") != null) {
                        Uri uri = Uri.parse(data.getStringExtra("imgUrl"));
                        Intent intent = new Intent(UserDetailInfoActivity.this, ActivityMyCorp.class);
                        intent.putExtra("uri", uri);
                        intent.putExtra("X", 250);
                        intent.putExtra("Y", 250);
                        startActivityForResult(intent, ActivityMyCorp.REQUEST_PICK);
                    } else {
                        iv_headPortrait.setImageBitmap(bitmap);
                        mOss.upload(bitmap, "avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg");
                        this.bitmap = bitmap;
                    }
                }
                break;
            // Shows and uploads the bitmap returned by the crop. It then deletes the temporary
            // capture, and any exception from that is only printed.
            case PHOTO_REQUEST_CUT:
                if (data != null) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    iv_headPortrait.setImageBitmap(bitmap);
                    this.bitmap = bitmap;
                    mOss.upload(bitmap, "avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg");
                }
                try {
                    mTempFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // ActivityMyCorp returns the cropped file's path as "bitmapUri". The path is
            // displayed, decoded into bitmap for finish(), and uploaded by path under the same
            // key.
            case ActivityMyCorp.REQUEST_PICK:
                String imgPath = "";
                if (data != null) {
                    imgPath = data.getStringExtra("bitmapUri");
                    ImageLoader.getInstance(mContext).display(imgPath, iv_headPortrait, iv_headPortrait.getWidth(), iv_headPortrait.getHeight());
                    this.bitmap = BitmapHelp.decodeUriAsBitmap(mContext, Uri.fromFile(new File(imgPath)));
                    mOss.upload(imgPath, "avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg");
                }
                break;
            // Updates the in-memory member and persists it through ValladorUserDaoImpl, so other
            // screens reading the cached member see the new nickname.
            case UPDATE_NICKNAME:
                if (data != null) {
                    String nickname = data.getStringExtra("value");
                    tv_nickName.setText(nickname);
                    ValladorApplication.getMember(mContext).setNickname(nickname);
                    ValladorUserDaoImpl userDaoImpl = new ValladorUserDaoImpl(this);
                    userDaoImpl.update(ValladorApplication.getMember(mContext));
                }
                break;
            // Reads the area and address again from the cached member and shows area plus address.
            case UPDATE_ADDRESS:
                if (data != null) {
                    String address = ValladorApplication.getMember(mContext).getAddress();
                    String area = ValladorApplication.getMember(mContext).getAreaFullname();
                    tv_area.setText(area + address);
                }

            default:
                break;
        }
    }

    /**
     * Progress is ignored, so nothing shows upload progress.
     */
    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Only the avatar address is sent, with the other fields empty. The response arrives in
        // onNetworkAction through networkProcess.
        ConnectionManager.getInstance().requestUpdateUserInfo(mContext, "", "", "", headUrl, true, networkProcess);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        // Clearing bitmap makes finish() return no bitmap. The image already placed in
        // iv_headPortrait stays on screen.
        bitmap = null;
    }

    /**
     * Crops every avatar load into a circle; bindViewData and onNetworkAction both apply it.
     */
    RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());

    public void modifyNickName(View v) {
        // Passes the current nickname and the prompt texts. InfoEditActivity returns the new value
        // as "value" with code UPDATE_NICKNAME.
        Intent intent = new Intent(this, InfoEditActivity.class);
        intent.putExtra("name", mUser.getNickname());
        intent.putExtra("title", "更改昵称");
        intent.putExtra("message", "昵称只能由汉字、字母、数字下划线组成");
        startActivityForResult(intent, UPDATE_NICKNAME);
    }

    public void showChoiseDialog() {
        // The sheet cannot be dismissed by back or an outside tap, so the user must pick one of
        // the three items.
        new ActionSheetDialog(this).builder().setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                // The storage permission is requested only on Android M and above
                                // when it is missing. Once granted, the directories are created
                                // before the camera starts.
                                if (!Utils.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    XXPermissions.with(UserDetailInfoActivity.this.mContext)
                                            .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                            .request(new OnPermissionCallback() {
                                                @Override
                                                public void onGranted(List<String> permissions, boolean all) {
                                                    Utils.makeFileDirs();
                                                    camera();
                                                }

                                                @Override
                                                public void onDenied(List<String> permissions, boolean never) {
                                                    // A permanent denial does nothing, while an ordinary
                                                    // denial shows a toast.
                                                    if (never) {
                                                    } else {
                                                        Util.showToast(mContext, "获取存储权限失败");
                                                    }
                                                }

                                            });
                                } else {
                                    camera();
                                }
                            }
                        }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        // Same permission gate as the camera item. The album opens with isCrop
                        // false and isMyCrop true, and replies with PHOTO_REQUEST_GALLERY.
                        if (!Utils.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            XXPermissions.with(UserDetailInfoActivity.this.mContext)
                                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            Utils.makeFileDirs();
                                            Intent intent = new Intent(mContext, PhotoAlbum.class);
                                            intent.putExtra("isCrop", false);
                                            intent.putExtra("isMyCrop", true);
                                            startActivityForResult(intent, UserDetailInfoActivity.PHOTO_REQUEST_GALLERY);
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            if (never) {
                                            } else {
                                                Util.showToast(mContext, "获取存储权限失败");
                                            }
                                        }

                                    });
                        } else {
                            Intent intent = new Intent(mContext, PhotoAlbum.class);
                            intent.putExtra("isCrop", false);
                            intent.putExtra("isMyCrop", true);
                            startActivityForResult(intent, UserDetailInfoActivity.PHOTO_REQUEST_GALLERY);
                        }

                    }
                }).addSheetItem("使用系统默认头像", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {

                        // Reuses PHOTO_REQUEST_GALLERY, so the chosen default icon is handled by
                        // the gallery branch of onBackResult.
                        startActivityForResult(new Intent(mContext, SysDefaultIconActivity.class),
                                UserDetailInfoActivity.PHOTO_REQUEST_GALLERY);
                    }
                }).show();
    }

    public void setHeadPortrait(View view) {
        // The dialog opens only while a network connection is reported, because each choice ends
        // in an upload.
        if (!DeviceHelper.getNetworkStatus(mContext)) {
            Util.showToast(mContext, "请在网络稳定的情况下设置头像");
            return;
        }
        showChoiseDialog();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // headUrl does not change between uploads, so memory and disk caching are turned off here.
        // Otherwise Glide could show the old image cached at that address.
        Glide.with(mContext)
                .load(headUrl)
                .apply(options)
                .placeholder(R.drawable.defaul_icon)//占位符，就是加载中的图片
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(iv_headPortrait);

    }
}
