/*
 * Collects the details of a member's level upgrade inside a contract and submits them to the
 * server. The screen is filled from the intent extras, and the member's level decides which extra
 * fields are shown. At level 20 or above, one picture must be chosen, copied to a local wx.jpg,
 * uploaded to object storage through OssHelper, and only then is the record sent. Picture choice
 * runs from the chooser sheet to onActivityResult, then to a worker task, then to mHandler on the
 * UI thread. The shared mFlag decides which picture slot every step writes to. Leaving without
 * submitting finishes with result code 3, and a successful submission finishes with result code 2.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ContractBean;
import com.vallador.model.DistributeContactBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.photoalbum.PhotoAlbum;
import com.vallador.utils.SelectPictureHelp;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.utils.BitmapHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 合同中填写升级材料的界面
 */
public class ContractFillUpDownLevelDataActivity extends NavigationActivity implements View.OnClickListener, TimePickerView.OnTimeSelectListener
        , OnUploadListener {

    private TextView tv_weixin_image;
    private TextView tv_id_image;
    private OssHelper mOss;
    /**
     * Remote address for the second picture slot. setImageViewBitmap builds it from the member's
     * card number with an "id" infix, but submitData never sends it.
     */
    private String cardUrl;
    /**
     * Remote address sent as the deposit image. It ends with the same path that uploadPictureTask
     * uses as its object key, so the submitted address points at the uploaded object.
     */
    private String moneyUrl;

    /**
     * Local path of the picture picked in PhotoAlbum. loadLocalPictureTask reads it on a worker
     * thread after onActivityResult stores it.
     */
    private String imgUrl;


    private ProgressBar mWxPictureLoad;
    private ProgressBar mIdCardPictureLoad;

    private LoadWindow mLoadWindow;

    private RelativeLayout rl_up_wx;
    private RelativeLayout rl_up_self;
    private LinearLayout ll_trans_style;
    private TextView et_trans_style;
    /**
     * Holds the proof number, transferee, transfer type and picture rows. Its visibility decides
     * whether submission requires those fields and uploads a picture first.
     */
    private LinearLayout ll_jinsheng;

    private void setTitle() {
        registerHeadComponent("填写升级资料", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left header button closes the screen without submitting, the same as the
                // back key.
                noSubmitData();
            }
        }, "提交审核", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs the upgrade state, date and service agent filled in. When
                // ll_jinsheng is visible, it also needs the proof number, transferee, the transfer
                // type when its row is shown, and a picture must have been chosen (isLoadingImage).
                // When it is hidden, those extra fields are ignored.
                if (!StringHelper.isNull(et_update_state.getText().toString()) && !StringHelper.isNull(et_update_time.getText().toString()) && !StringHelper.isNull(et_service_quenee.getText().toString()) && !(StringHelper.isNull(et_update_order.getText().toString()) && ll_jinsheng.getVisibility() == View.VISIBLE) && !(StringHelper.isNull(et_incommer.getText().toString()) && ll_jinsheng.getVisibility() == View.VISIBLE) && !(StringHelper.isNull(et_trans_style.getText().toString()) && ll_jinsheng.getVisibility() == View.VISIBLE && ll_trans_style.getVisibility() == View.VISIBLE) && !(!isLoadingImage && ll_jinsheng.getVisibility() == View.VISIBLE)) {
                    // With the extra section shown, the picture is uploaded first, and submitData
                    // runs from onSuccess. Without it, the record is sent at once with empty extra
                    // fields.
                    if (ll_jinsheng.getVisibility() == View.VISIBLE) {
                        mLoadWindow.showLoadBar();
                        // The upload runs on the pool thread, and onFailure or
                        // onRequestFaildAction dismisses the load bar shown just above.
                        DefaultThreadPool.getInstance().execute(uploadPictureTask);
                    } else {
                        submitData();
                    }
                } else {
                    Util.showToast(mContext, "资料填写不全");
                }
            }
        });
        changeCommonHeaderBlack();
    }


    private TextView et_update_state;
    private TextView et_update_time;
    private TextView et_service_quenee;
    private TextView et_name;
    private TextView et_id;

    private EditText et_update_order;
    private EditText et_report_man;
    private EditText et_invater;
    private EditText et_incommer;

    private ImageView iv_up_weiixn;
    private ImageView iv_up_self;

    private ContractBean bean;
    private DistributeContactBean distributeContactBean;
    private ValladorMciroBean valladorMciroBean;

    private int count;

    private String id;
    private String style;

    private boolean isWx;

    private boolean isLoadingMoney;
    private boolean isLoadingCard;



    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_contart_fill_updownlevel_data);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        // InitVariables reads the card number from valladorMciroBean, so the "valladorMciroBean" extra
        // must be present.
        bean = (ContractBean) getIntent().getSerializableExtra("bean");
        id = getIntent().getStringExtra("id");
        style = getIntent().getStringExtra("style");
        // valladorMciroBean is dereferenced on the next lines and throughout initViews, so it must
        // not be null when this screen starts.
        valladorMciroBean = (ValladorMciroBean) getIntent().getSerializableExtra("valladorMciroBean");
        mOss = new OssHelper(mContext);
        mLoadWindow = new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("正在提交");

        // Set here with the same value setImageViewBitmap writes for the wx slot, so the deposit
        // address exists before any picture is processed.
        moneyUrl = "http://uploads.example/qianyue/vallador-qy-zz" + valladorMciroBean.getMemberCardno() + ".jpg";
    }

    @Override
    protected void initViews() {
        setTitle();
        Button btn_header_right = (Button) findViewById(R.id.btn_header_right);
        ll_jinsheng = (LinearLayout) findViewById(R.id.ll_jinsheng);
        // Levels below 20 hide the extra section. For example, "6" parses to 6, which is below 20,
        // so the section is hidden, while "20" or "30" keep it shown. A non-numeric level makes
        // Integer.valueOf throw NumberFormatException.
        if(Integer.valueOf(valladorMciroBean.getLevelnum()) < 20){
            ll_jinsheng.setVisibility(View.GONE);
        }
        mWxPictureLoad = (ProgressBar) findViewById(R.id.bar_wx_load);
        mIdCardPictureLoad = (ProgressBar) findViewById(R.id.bar_id_load);
        tv_weixin_image = (TextView) findViewById(R.id.tv_weixin_image);
        tv_id_image = (TextView) findViewById(R.id.tv_id_image);
        et_name = (TextView) findViewById(R.id.et_name);
        et_id = (TextView) findViewById(R.id.et_id);
        et_update_state = (TextView) findViewById(R.id.et_update_state);
        et_update_time = (TextView) findViewById(R.id.et_update_time);
        et_update_order = (EditText) findViewById(R.id.et_update_order);
        et_invater = (EditText) findViewById(R.id.et_invater);
        et_service_quenee = (TextView) findViewById(R.id.et_service_quenee);
        et_trans_style = (TextView) findViewById(R.id.et_trans_style);
        et_incommer = (EditText) findViewById(R.id.et_incommer);
        rl_up_wx = (RelativeLayout) findViewById(R.id.rl_up_wx);
        rl_up_self = (RelativeLayout) findViewById(R.id.rl_up_self);
        iv_up_weiixn = (ImageView) findViewById(R.id.iv_up_weiixn);
        iv_up_self = (ImageView) findViewById(R.id.iv_up_self);
        ll_trans_style = (LinearLayout) findViewById(R.id.ll_trans_style);
        String zagentname = ValladorApplication.getMember(mContext).getZagentname();
        // Drops the first nine characters and the last one of the member's agent name. A name
        // shorter than ten characters makes substring throw StringIndexOutOfBoundsException.
        et_service_quenee.setText(zagentname.substring(9,zagentname.length() - 1));
        if (valladorMciroBean != null) {
            et_name.setText(valladorMciroBean.getRealname());
            et_id.setText(id);
            try {
                et_update_time.setText("" + new SimpleDateFormat("yyyy-MM-dd").parse(et_update_time.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            et_service_quenee.setText(et_service_quenee.getText().toString());
            et_update_order.setText(et_update_order.getText().toString());
            et_incommer.setText(et_incommer.getText().toString());
            et_trans_style.setText(et_trans_style.getText().toString());
            // The transfer type row appears only for level exactly "20". A level "30" member sees
            // the extra section without it, and the submit check then skips the transfer type.
            if(valladorMciroBean.getLevelnum().equals("20")){
                ll_trans_style.setVisibility(View.VISIBLE);
            }else{
                ll_trans_style.setVisibility(View.GONE);
            }

        }
        // Only levels 6, 10, 20 and 30 get an upgrade-state text. Any other level leaves the field
        // as the layout set it, and the submit check needs it non-empty.
        switch (valladorMciroBean.getLevelnum()) {
            case "6":
                et_update_state.setText("见习升乡级");//级别为6 升级为乡级
                break;
            case "10":
                et_update_state.setText("乡级升县级");//级别为10 升级为县级
                break;
            case "20":
                et_update_state.setText("县级升市级");//级别为20 升级为市级
                break;
            case "30":
                et_update_state.setText("市级升总代");//级别为30 升级为总代
                break;

        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        // Both picture rows share one handler. onClick tells them apart only through mFlag.
        rl_up_wx.setOnClickListener(this);
        rl_up_self.setOnClickListener(this);
        et_update_time.setOnClickListener(this);
        et_trans_style.setOnClickListener(this);

        // The upload outcome comes back to onSuccess or onFailure on this activity.
        mOss.setUploadListener(this);
    }


    /**
     * View id of the last clicked control, set on every click, including the date and
     * transfer-type fields. Later picture steps read it when they run, and any value other than
     * rl_up_wx is treated as the second picture slot.
     */
    private int mFlag = -1;

    Runnable uploadPictureTask = new Runnable() {
        @Override
        public void run() {
            if (mOss == null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        com.melvetix.utils.Util.showToast(mContext, "数据出现异常,请检查当前网络");
                    }
                });
                return;
            }
            // The object key is the same path that moneyUrl ends with. If one changes, the other
            // must change too, or the submitted address will not match the upload.
            String key = "qianyue/vallador-qy-zz" + valladorMciroBean.getMemberCardno() + ".jpg";
            // Uploads the local wx.jpg written by the picture tasks. The file must already exist,
            // which the isLoadingImage check in the submit handler is meant to ensure.
            mOss.upload(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/" + "wx.jpg", key);

        }
    };


    @Override
    public void onClick(View v) {
        // Stored before the switch, so a click on the date or transfer-type field also replaces
        // the remembered picture slot.
        mFlag = v.getId();
        switch (v.getId()) {
            case R.id.rl_up_self:
                choosenPicture();
                break;
            case R.id.rl_up_wx:
                choosenPicture();
                break;
            case R.id.et_update_time:
                // The chosen day comes back through onTimeSelect, which writes it as yyyy-MM-dd.
                TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
                pvTime.setOnTimeSelectListener(this);
                pvTime.setTitle("升级日期");
                //时间选择器
                pvTime.setCyclic(false);
                pvTime.show();
                break;
            case R.id.et_trans_style:
                // The transfer type can be set only through this sheet, to one of its three fixed
                // labels, because the field is a TextView.
                new ActionSheetDialog(mContext).builder().setCancelable(false)
                        .addSheetItem("银行卡", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                et_trans_style.setText("银行卡");
                            }
                        })
                        .addSheetItem("支付宝", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                et_trans_style.setText("支付宝");
                            }
                        }).addSheetItem("其他", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        et_trans_style.setText("其他");
                    }
                }).show();
                break;
        }

    }

    private void choosenPicture() {
        chooseWayChoose();
    }

    private ActionSheetDialog mChooseWayView;

    /**
     * Set once a picture is accepted for the wx slot. The submit check requires it whenever the
     * extra section is visible.
     */
    private boolean isLoadingImage;

    public void chooseWayChoose() {
        // The sheet is built once and reused. A second tap while it is showing returns early, so
        // it is never shown twice.
        if (mChooseWayView == null) {
            mChooseWayView = new ActionSheetDialog(this);
            mChooseWayView.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            camera();
                        }
                    })
                    .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            Intent intent = new Intent(mContext, PhotoAlbum.class);
                            intent.putExtra("isCrop", false);
                            // PhotoAlbum returns the picked file path in the "imgUrl" extra, which
                            // onActivityResult reads.
                            startActivityForResult(intent, Type_Request_Gallery);
                        }
                    }).show();
            mChooseWayView.setCanceledOnTouchOutside(true);
        } else {
            if (mChooseWayView.isShowing()) {
                return;
            }
            mChooseWayView.show();
        }
    }


    private static final int PHOTO_REQUEST_CAREMA = 2;
    private static final int PHOTO_REQUEST_CUT = 6;
    private static final int PHOTO_REQUEST_GALLERY = 5;

    /**
     * Camera output file, set only when the storage check passes. tackPhotoTask repeats that check
     * before reading it.
     */
    private File mTempFile;
    private String photoName = "temp_photo.jpg";
    private File tempFile;

    public void camera() {
        // 调用系统的拍照功能
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (SDCardStoreManager.getInstance().checkSDCardState()) {
            // The camera writes to a fixed name in the external storage root, so each new photo
            // overwrites the previous one.
            mTempFile = new File(Environment.getExternalStorageDirectory(), photoName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
        }
        startActivityForResult(intent, Type_Request_Camera);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo changes nothing, and isLoadingImage keeps its earlier value.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // A gallery result without data is ignored, so no copy task runs and the flag is not
            // set.
            if (requestCode == Type_Request_Gallery && data != null) {
                //打开图册，并返回照片
                imgUrl = data.getStringExtra("imgUrl");
                // The copy runs off the UI thread, and the preview arrives later through mHandler
                // message 1.
                DefaultThreadPool.getInstance().execute(loadLocalPictureTask);
                // Set as soon as the copy task is queued. The submit check only needs the
                // uploaded (wx.jpg) picture to have been chosen.
                if (mFlag == R.id.rl_up_wx) {
                    isLoadingImage = true;
                }
            } else if (requestCode == Type_Request_Camera) { // 拍照
                DefaultThreadPool.getInstance().execute(tackPhotoTask);
                // Only the wx slot counts toward the submit check. A picture for the other slot
                // leaves isLoadingImage unchanged.
                if (mFlag == R.id.rl_up_wx) {
                    isLoadingImage = true;
                }
            }
        }
    }

    private SelectPictureHelp selectPictureHelp;

    Runnable tackPhotoTask = new Runnable() {
        @Override
        public void run() {
            isLoading = true;
            try {
                // Message 2 shows the progress bar of the slot chosen by mFlag before the file
                // work starts.
                mHandler.sendEmptyMessage(2);
                if (SDCardStoreManager.getInstance().checkSDCardState()) {
                    // Copies the camera file into the app image directory as wx.jpg or idc.jpg,
                    // depending on mFlag. The returned bitmap is the one the preview displays.
                    Bitmap bitmap = BitmapHelper.save(mTempFile.getAbsolutePath(), new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/" + (mFlag == R.id.rl_up_wx ? "wx.jpg" : "idc.jpg")));
                    // The bitmap reaches setImageViewBitmap on the UI thread 300 ms later.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(1, bitmap), 300);
                }
            } catch (Exception e) {
                // The message is copied into a final local so the UI-thread runnable can show it
                // after hiding the slot's progress bar.
                final String msg = e.getMessage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mFlag == R.id.rl_up_wx) {
                            mWxPictureLoad.setVisibility(View.GONE);
                        } else {
                            mIdCardPictureLoad.setVisibility(View.GONE);
                        }
                        Util.showToast(mContext, msg);
                    }
                });
            }
        }
    };

    private String uuidCard;
    private String uuidMoney;

    Runnable loadLocalPictureTask = new Runnable() {
        @Override
        public void run() {
            // Ensures the image directory exists before BitmapHelper.save writes into it.
            File file = new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR);
            if (!file.exists()) {
                file.mkdir();
            }
            isLoading = true;
            mHandler.sendEmptyMessage(2);
            File photo = new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR);
            if (!photo.exists()) {
                photo.mkdirs();
            }
            // imgUrl is the path set in onActivityResult. The destination name follows mFlag
            // exactly as in tackPhotoTask.
            Bitmap bitmap = BitmapHelper.save(imgUrl, new File(AppConstans.SystemParams.VALLADOR_PROJECT_IMG_DIR + "/"
                    + (mFlag == R.id.rl_up_wx ? "wx.jpg" : "idc.jpg")

            ));
            // The same handoff as the camera path, but delayed 700 ms.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(1, bitmap), 700);
        }
    };
    private boolean isLoading = false;

    /**
     * Created with the activity, so its messages run on the UI thread. Worker tasks post through
     * it instead of touching views directly: message 1 carries the finished bitmap, and message 2
     * starts a slot's progress bar.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    setImageViewBitmap(bitmap);
                    break;
                case 2:
                    // Reads mFlag at delivery time, so the progress bar matches the slot of the
                    // most recent click.
                    if (mFlag == R.id.rl_up_wx) {
                        tv_weixin_image.setText("");
                        mWxPictureLoad.setVisibility(View.VISIBLE);
                    } else {
                        tv_id_image.setText("");
                        mIdCardPictureLoad.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public void onBackPressed() {
        noSubmitData();
    }


    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The record is sent only after the picture upload reports success, so the deposit address
        // refers to an object that already exists.
        submitData();
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The failure callback may arrive off the UI thread, so dismissing the load bar and
        // showing the toast are posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadWindow.dismiss();
                Util.showToast(mContext, "图片上传失败");
            }
        });
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        Util.showToast(mContext, response.getMsg());
        // Any registered contract-submit callback receives the submitted record with check status
        // "0". distributeContactBean is always set here, because submitData assigns it before the
        // request.
        IContractSubmit iContractSubmit = CallbackManager.getInstance().getCallback(CallbackType.CONTRACT_SUBMIT);
        if (iContractSubmit != null) {
            distributeContactBean.setCheckStatus("0");
            iContractSubmit.submit(distributeContactBean);
        }
        // Result code 2 tells the caller the submission succeeded.
        setResult(2);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
        // Dismissing the load bar lets the user correct the fields and submit again. The form
        // keeps its values.
        mLoadWindow.dismiss();
    }

    private void noSubmitData() {
        Intent intent = new Intent();
        DistributeContactBean distributeContactBean1 = new DistributeContactBean();
        distributeContactBean1.setAgencyId(et_id.getText().toString());
        distributeContactBean1.setOperateContent(et_update_state.getText().toString());
        try {
            // Uses the same yyyy-MM-dd pattern that onTimeSelect writes. Text that does not parse
            // is only logged, and the operate time stays unset.
            distributeContactBean1.setOperateTime(new SimpleDateFormat("yyyy-MM-dd").parse(et_update_time.getText().toString()).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        distributeContactBean1.setZagentName(et_service_quenee.getText().toString());
        distributeContactBean1.setOperateProof(et_update_order.getText().toString());
        distributeContactBean1.setTransferName(et_incommer.getText().toString());
        distributeContactBean1.setTransferType(et_trans_style.getText().toString());
        // Result code 3 tells the caller the screen closed without a submission.
        setResult(3, intent);
        finish();
    }


    /**
     * Request codes for the camera and the gallery, matched in onActivityResult.
     */
    public static final int Type_Request_Camera = 101;
    public static final int Type_Request_Gallery = 102;
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    @Override
    public void onTimeSelect(Date date) {
        // The pattern must stay the same as the one submitData and noSubmitData parse, or the date
        // will fail to parse on submit.
        et_update_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
    }


    /**
     * 显示处理好的图片并记录对应的图片地址
     *
     * @param bitmap
     */
    private void setImageViewBitmap(Bitmap bitmap) {
        // mFlag picks both the preview and the address to record, matching the file name the task
        // wrote.
        if (mFlag == R.id.rl_up_wx) {
            mWxPictureLoad.setVisibility(View.GONE);
            tv_weixin_image.setText("");
            iv_up_weiixn.setImageBitmap(bitmap);
            moneyUrl = "http://uploads.example/qianyue/vallador-qy-zz" + valladorMciroBean.getMemberCardno() + ".jpg";
        } else {
            mIdCardPictureLoad.setVisibility(View.GONE);
            tv_id_image.setText("");
            iv_up_self.setImageBitmap(bitmap);
            cardUrl = "http://uploads.example/qianyue/vallador-qy-id" + valladorMciroBean.getMemberCardno() + ".jpg";

        }
        // Marks the end of the processing started by the worker task that set isLoading.
        isLoading = false;
    }

    /**
     * 提交数据
     */
    private void submitData() {
        distributeContactBean = new DistributeContactBean();
        distributeContactBean.setAgencyName(et_name.getText().toString());
        distributeContactBean.setAgencyId(id);
        // The applicant is the logged-in member, while the agency id comes from the intent's "id"
        // extra.
        distributeContactBean.setApplyId(ValladorApplication.getMember(mContext).getMemberCardno());
        distributeContactBean.setOperateContent(et_update_state.getText().toString());
        try {
            distributeContactBean.setOperateTime(new SimpleDateFormat("yyyy-MM-dd").parse(et_update_time.getText().toString()).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        distributeContactBean.setZagentName(et_service_quenee.getText().toString());
        // Must match the branch in the submit handler. A visible section sends the proof fields
        // and the deposit address, and a hidden one sends them as empty strings.
        if (ll_jinsheng.getVisibility() == View.VISIBLE) {
            distributeContactBean.setOperateProof(et_update_order.getText().toString());
            distributeContactBean.setTransferName(et_incommer.getText().toString());
            distributeContactBean.setTransferType(et_trans_style.getText().toString());
            distributeContactBean.setDepositImage(moneyUrl);
            // The identity image is sent empty in both branches, so cardUrl never reaches the
            // server.
            distributeContactBean.setIdentityImage("");
        } else {
            distributeContactBean.setOperateProof("");
            distributeContactBean.setTransferName("");
            distributeContactBean.setTransferType("");
            distributeContactBean.setDepositImage("");
            distributeContactBean.setIdentityImage("");
        }
        // The reply arrives in onNetworkAction on success or onRequestFaildAction on failure. The
        // load window is passed along so the request can use it.
        ConnectionManager.getInstance().updateMciroChange(mContext, true, distributeContactBean, networkProcess, "43", mLoadWindow);
    }
}
