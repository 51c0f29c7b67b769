/*
 * Edits a client's health details and hands them back to the caller as the activity result. Three
 * rows use a selector or a popup list to fill TextViews, a description field shows a live
 * character counter, and an image can be taken with the camera (then cropped) or picked from an
 * album. Either way it is shown and uploaded through OssHelper. Intent extras choose between
 * view-only and editable modes and prefill the fields. The save button checks the three fields,
 * packs them and headerUrl into a Health extra, and finishes after a short loading animation.
 * initVariables must run before initViews, which uses the content view and objects it creates.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.model.DictItem;
import com.vallador.model.Health;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.photoalbum.PhotoAlbum;
import com.vallador.utils.ConvertHelp;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class ActivityHealth  extends NavigationActivity implements View.OnClickListener,OnUploadListener ,CommonSelectorView.OnChoiseCompleListener,TextWatcher{

    /**
     * These request codes tell the three onActivityResult flows apart; a camera result leads on to
     * crop(), and only the crop result carries the final bitmap.
     */
    private static final int PHOTO_REQUEST_CAREMA = 1; // 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3; // 结果
    /**
     * The camera writes to this fixed name at the root of external storage, so every capture
     * reuses one file, which is deleted after the cropped image is uploaded.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private Button btn_header_right;

    private TextView tv_is_check,tv_fuke_question; //是否做过妇科检查，妇科问题
    private ImageView img_logo; //头像
    private File tempFile;
    private EditText et_describe;
    private AnsuDictDaoImpl ansuDictDaoImpl;
    private ArrayList<String> hobbylist;
    private RelativeLayout rl_is_check,rl_question,rl_is_tj;
    private String customerId;

    private Set<Integer> selectIndex;
    private OssHelper mOss;
    private ActionSheetDialog sheetDialog;
    private ArrayList<String> cachelist;
    private PopupWindow popupWindow;
    private CommonSelectorView commonSelectorView;
    private boolean isUpdate = false;
    /**
     * Image reference stored into Health on save; initViews sets it from the uuid in add-client
     * mode, and otherwise from the customerId extra.
     */
    private String headerUrl;
    /**
     * True when the caller opened the screen for viewing only; rows, image and description are
     * then made unclickable or disabled.
     */
    private boolean isSee;
    /**
     * Created once in initViews; in add-client mode both headerUrl and the upload key
     * "health-<uuid>.jpg" use it, so the saved reference and the uploaded object share one id.
     */
    private String uuid;

    private boolean fromAddClient=false;
    private TextView tv_count,tv_is_tj;
    private LoadWindow loadWindow;

    @Override
    protected void initVariables() {
        // The content view is set first because initViews finds every widget in it with
        // findViewById.
        setContentView(R.layout.activity_health_info);
        this.setSwipeBackEnable(false);
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
        selectIndex=new HashSet<Integer>();
        hobbylist = new ArrayList<String>();
        mOss = new OssHelper(mContext);
        cachelist=new ArrayList<>();
        commonSelectorView = new CommonSelectorView(mContext);
        loadWindow = new LoadWindow(mContext);
    }

    @Override
    protected void loadData() {
        // The names of the dictionary items under "crm_question" are collected in query order and
        // later offered as choices for the gynecology question row.
        List<DictItem> ads = ansuDictDaoImpl.query("crm_question");
        for (int i = 0; i < ads.size(); i++) {
            hobbylist.add(ads.get(i).getName());
        }

    }

    @Override
    protected void initViews() {
        setTitle();
        btn_header_right=(Button)findViewById(R.id.btn_header_right);
        tv_is_tj=(TextView)findViewById(R.id.tv_is_tj);
        tv_is_check = (TextView)findViewById(R.id.tv_is_check);
        tv_fuke_question = (TextView)findViewById(R.id.tv_fuke_question);
        // These listeners are added after btn_header_right is found, because onTextChanged uses
        // that button. They are also added before the setText calls below, so prefilling the
        // fields already fires onTextChanged.
        tv_is_tj.addTextChangedListener(this);
        tv_is_check.addTextChangedListener(this);
        tv_fuke_question.addTextChangedListener(this);

        et_describe = (EditText)findViewById(R.id.et_describe);
        tv_count = (TextView)findViewById(R.id.tv_count);
        img_logo = (ImageView)findViewById(R.id.img_logo);
        rl_is_tj=(RelativeLayout)findViewById(R.id.rl_is_tj);
        rl_is_check=(RelativeLayout)findViewById(R.id.rl_is_check);
        rl_question=(RelativeLayout)findViewById(R.id.rl_question);
        uuid = UUID.randomUUID().toString();
        img_logo.setOnClickListener(this);

        et_describe.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The counter shows the current length against 120, e.g. 35 characters
                        // gives "35/120"; the setText during prefill updates it too.
                        tv_count.setText(s.length()+"/120");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

        });


        if (getIntent().getExtras() != null) {
            if(getIntent().getExtras().getBoolean("fromAddClient")){
                fromAddClient=true;
            }
        }

        if (getIntent().getExtras() != null) {
            if(getIntent().getExtras().getBoolean("isSee")){
                // View-only mode removes the arrow drawables, turns off clicks on the rows and
                // image, disables the description, and registers a header whose right slot has no
                // action.
                isSee=getIntent().getExtras().getBoolean("isSee");

                tv_is_tj.setCompoundDrawables(null, null, null,null);

                tv_is_check.setCompoundDrawables(null, null, null, null);
                tv_fuke_question.setCompoundDrawables(null, null, null,null);
                rl_is_tj.setClickable(false);
                img_logo.setClickable(false);
                rl_is_check.setClickable(false);
                rl_question.setClickable(false);
                et_describe.setEnabled(false);

                registerHeadComponent("健康信息", 0,
                        "取消", 0, null,
                        "", 0, null);
                header.setRightColor(3);

            }else{
                Drawable drawable1= getResources().getDrawable(R.drawable.icon_arrow);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight() );

                // Editable mode puts the arrow drawables back, makes the rows clickable again, and
                // calls setTitle again so the header has its save action.
                tv_is_tj.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow),null);

                tv_is_check.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow), null);
                tv_fuke_question.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_arrow), null);
                rl_is_tj.setClickable(true);
                rl_is_check.setClickable(true);
                rl_question.setClickable(true);
                et_describe.setEnabled(true);
                img_logo.setClickable(true);
                setTitle();
            }
        }


        // Each field shows its extra if present, or the placeholder "点击设置" if not, so none of the
        // three selector texts starts out empty.
        if (getIntent().getExtras() != null&&getIntent().getExtras().getString("istj")!=null) {
            tv_is_tj.setText(getIntent().getExtras().getString("istj"));
        }else{
            tv_is_tj.setText("点击设置");
        }
        if (getIntent().getExtras() != null&&getIntent().getExtras().getString("ischeck")!=null) {
            tv_is_check.setText(getIntent().getExtras().getString("ischeck"));
        }else{
            tv_is_check.setText("点击设置");
        }
        if (getIntent().getExtras() != null&&getIntent().getExtras().getString("answer")!=null) {
            tv_fuke_question.setText(getIntent().getExtras().getString("answer"));
        }else{
            tv_fuke_question.setText("点击设置");
        }
        if (getIntent().getExtras() != null&&getIntent().getExtras().getString("desc")!=null) {
            et_describe.setText(getIntent().getExtras().getString("desc"));
        }else{
            et_describe.setText("");
        }
        if (getIntent().getExtras() != null&&getIntent().getExtras().getString("customerId")!=null) {
            customerId=getIntent().getExtras().getString("customerId");
        }
        // This runs after the prefill setText calls, which enable the save button through
        // onTextChanged. In add-client mode the button is disabled again here, and it stays
        // disabled until a selector text changes.
        if(fromAddClient){
            btn_header_right.setTextColor(Color.parseColor("#999999"));
            btn_header_right.setEnabled(false);
            headerUrl = "http://app-bucket.example/health-"+uuid+".jpg";
        }else {
            // Outside add-client mode the customerId extra itself serves as the image reference
            // that Picasso loads below and that save stores.
            headerUrl=customerId;
            if(!isSee) {
                btn_header_right.setTextColor(Color.parseColor("#993399"));
                btn_header_right.setEnabled(true);
            }
        }
        // The image is loaded into img_logo resized to 200x200 and center-cropped, and the
        // placeholder shows until it arrives.
        Picasso.with(mContext).load(headerUrl).resize(200, 200).placeholder(R.drawable.ico_fkimg).centerCrop().into(img_logo);



    }

    @Override
    protected void initEvents() {

        // Taps on the three rows, plus img_logo from initViews, all go to this activity's onClick
        // switch.
        findViewById(R.id.rl_is_tj).setOnClickListener(this);
        findViewById(R.id.rl_is_check).setOnClickListener(this);
        findViewById(R.id.rl_question).setOnClickListener(this);
        // Upload progress and results from mOss come back to this activity's OnUploadListener
        // methods.
        mOss.setUploadListener(this);
        commonSelectorView.setOnChoiseCompleListener(this);
    }
    private void setTitle() {
        // Cancel finishes without setting a result. Save checks the fields, sets the result and
        // finishes after the loading animation.
        registerHeadComponent("健康信息", 0,
                "取消", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                },
                "保存", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If any of the three selector texts is empty, a toast is shown and
                        // nothing is saved; the description may be empty.
                        if(tv_is_tj.getText().toString().isEmpty()||tv_is_check.getText().toString().isEmpty()|| tv_fuke_question.getText().toString().isEmpty()){
                            Util.showToast(mContext,"设置选项不能为空");
                        }else{
                        Health health=new Health();
                        health.setIsDysmenorrhea(tv_is_tj.getText().toString());
                        health.setIsChecked(tv_is_check.getText().toString());
                        health.setGynaecologyAnswer(tv_fuke_question.getText().toString());
                        health.setGynaecologyDesc(et_describe.getText().toString());
                        health.setGynaecologyImage(headerUrl);
                        Intent intent1=new Intent();
                            intent1.putExtra("healthInfo",health);
                            // The three selector texts are joined with commas, e.g. "A", "B" and
                            // "C" give "A,B,C".
                            intent1.putExtra("isShowFuKe",tv_is_tj.getText().toString()+","+tv_is_check.getText().toString()+","+tv_fuke_question.getText().toString());
                            // The result code is 0, and the result is set before the delayed
                            // finish so the caller gets healthInfo when this activity closes.
                            ActivityHealth.this.setResult(0,intent1);
                            loadWindow.show();
                            // The loading window shows at once; 300 ms later it gets the success
                            // prompt and is dismissed, and 1500 ms after that the activity
                            // finishes, about 1.8 s in total.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadWindow.setSuccessPrompt("保存成功");
                                    loadWindow.dismiss();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1500);
                                }
                            }, 300);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
        header.setRightColor(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_logo:
                // The image chooser opens only when DeviceHelper reports a network and the OSS
                // helper exists; otherwise a toast asks for a stable network.
                if (DeviceHelper.getNetworkStatus(this) && mOss != null) {
                    showChoiseDialog();
                } else {
                    Util.showToast(mContext,"请在网络稳定的情况下设置头像");
                }
                break;
            case R.id.rl_is_tj:
                // Opens the shared selector titled for this row, with tv_is_tj as its target view.
                commonSelectorView.show("是否痛经", tv_is_tj);
                break;
            case R.id.rl_is_check:
                commonSelectorView.show("是否做过妇科检查", tv_is_check);
                break;
            case R.id.rl_question:
                // The popup offers the hobbylist names loaded in loadData and targets
                // tv_fuke_question.
                ConvertHelp.showPopupwindowItem(this,"添加妇科问题",tv_fuke_question,hobbylist);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void showChoiseDialog() {
        // The action sheet is built once and reused. Later taps only show it again, and return
        // early if it is already on screen, so it never stacks.
        if (sheetDialog == null) {
            sheetDialog = new ActionSheetDialog(this);
            sheetDialog.builder()
                    .setCancelable(false).setCanceledOnTouchOutside(false)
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
                                    final Intent intent = new Intent(
                                            ActivityHealth.this, PhotoAlbum.class);
                                    // The album is asked to crop by itself, so its result comes
                                    // back under PHOTO_REQUEST_GALLERY with the bitmap in "data"
                                    // and skips crop().
                                    intent.putExtra("crop", true);
                                    startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                                }
                            })
                    // 显示
                    .show();
            sheetDialog.setCanceledOnTouchOutside(true);
        } else {
            if (sheetDialog.isShowing()) {
                return;
            } else {
                sheetDialog.show();
            }
        }
    }
    public void camera() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // The output file is set only when the SD card check passes; otherwise the camera is
        // started without EXTRA_OUTPUT and tempFile is not set here.
        if (SDCardStoreManager.getInstance().checkSDCardState()) {
            // 指定调用相机拍照后照片的储存路径
            tempFile = new File(Environment.getExternalStorageDirectory(),
                    PHOTO_FILE_NAME);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, PHOTO_REQUEST_CAREMA);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Every result, including those for the album, camera and crop, is handled in
            // onBackResult.
            onBackResult(requestCode, resultCode, data);
    }

    protected void onBackResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The method returns early only when there is no data and the result is canceled. A camera
        // given EXTRA_OUTPUT can return RESULT_OK with null data, and that case must still reach
        // crop().
        if (data == null && resultCode == RESULT_CANCELED)
            return;
        switch (requestCode) {
            // 如果是直接从相册获取
            case PHOTO_REQUEST_GALLERY:
                Bitmap photo = data.getParcelableExtra("data");
                img_logo.setImageBitmap(photo);
                if(fromAddClient){
                    mOss.upload(photo, "health-" + uuid + ".jpg");
                }else {
                    // Outside add-client mode the object key is built from a 28-character slice of
                    // customerId, index 49 up to 77, e.g. "health-" + slice + ".jpg".
                    mOss.upload(photo, "health-" + customerId.substring(49, 77) + ".jpg");
                }
                break;
            // 如果是调用相机拍照时
            case PHOTO_REQUEST_CAREMA:
                if (SDCardStoreManager.getInstance().checkSDCardState()) {
                    // tempFile may be null if the activity was recreated while the camera was
                    // open; it is rebuilt from the same fixed path, so it finds the photo the
                    // camera wrote.
                    if (tempFile == null)
                        tempFile = new File(Environment
                                .getExternalStorageDirectory(), PHOTO_FILE_NAME);
                    crop(Uri.fromFile(tempFile));
                } else {
                    Util.showToast(mContext,"未找到存储卡，无法存储照片！");
                }
                break;
            // 取得裁剪后的图片
            case PHOTO_REQUEST_CUT:
                if (data != null) {
                    // With return-data set in crop(), the cropped 250x250 bitmap arrives inline
                    // under "data" instead of as a file.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    img_logo.setImageBitmap(bitmap);
                    if(fromAddClient){
                        mOss.upload(bitmap, "health-" + uuid + ".jpg");
                    }else {
                        mOss.upload(bitmap, "health-" + customerId.substring(49, 77) + ".jpg");
                    }
                    try {
                        // The temporary camera photo is removed after its cropped version is
                        // uploaded; a failure to delete is only printed.
                        tempFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
    private void crop(Uri uri) {
        // The system crop intent is asked for a 1:1 JPEG of 250x250 with face detection off,
        // returned inline so that PHOTO_REQUEST_CUT can read it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 设置数据
        intent.setDataAndType(uri, "image/*");
        // 是否可裁剪
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出的格式和大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        // 是否将数据保留在Bitmap中返回
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onResult(final String callbackContent, final String objectKey) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The save button is enabled and recolored once any of the three selector texts is
        // non-empty; nothing here disables it again.
        if(tv_is_tj.getText().toString().isEmpty()&&tv_is_check.getText().toString().isEmpty()&& tv_fuke_question.getText().toString().isEmpty()){


        }else{
            btn_header_right.setTextColor(Color.parseColor("#993399"));
            btn_header_right.setEnabled(true);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }
}
