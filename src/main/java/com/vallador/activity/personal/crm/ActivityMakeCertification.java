/*
 * Lets a member choose or photograph a certificate photo, crop it, upload it to object storage,
 * then request a certificate of kind "AU" or "WB" and open its preview. The "type" extra picks
 * both the object key used for every upload and the URL sent to the server, so the two must stay
 * in step. Choosing a picture starts in SelectPictureHelp, and results come back through
 * onActivityResult. That method sends raw images to ActivityMyCorp for cropping and uploads the
 * cropped file it returns. The upload listener's onSuccess unlocks the make button, and
 * onNetworkAction then shows a dialog that leads to the preview page and stores a status flag.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.vallador.net.ConnectionManager;
import com.vallador.ui.imageselelctor.loader.ImageLoader;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.NotifyWindow;
import com.vallador.utils.SelectPictureHelp;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;

public class ActivityMakeCertification extends NavigationActivity implements View.OnClickListener, OnUploadListener {

    private TextView tv_certification_name;

    private Button btn_make;

    private ImageView iv_certification_image;

    private RelativeLayout rl_add_image;

    private LoadWindow loadWindow;

    private OssHelper mOss;

    private String mHeadUrl;

    /**
     * 判断是否已上传头像
     */
    private boolean isLoadPicture;

    /**
     * Compared against "AU" and "WB" throughout; any other value leaves mHeadUrl null and makes
     * every upload branch below do nothing.
     */
    private String type;

    private SelectPictureHelp selectPictureHelp;

    /**
     * Only assigned in the request-2 branch of onActivityResult, so it always names
     * PHOTO_FILE_NAME inside the project directory.
     */
    private File tempFile;

    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";// 临时文件名

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_make_certification);
        setSwipeBackEnable(false);
        mOss = new OssHelper(mContext);
        type = getIntent().getStringExtra("type");
        if (type.equals("AU")) {
            // The key here matches the one passed to mOss.upload in onActivityResult, so the URL
            // sent to the server points at the uploaded photo. For example, member id 42 gives
            // ...vallador-cer-avatar-42.jpg.
            mHeadUrl = "http://certificates.example/vallador-cer-avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg";
        } else if (type.equals("WB")) {
            // The "wxcer" prefix matches the key used by every "WB" upload in onActivityResult,
            // just as the "AU" URL matches the "AU" key.
            mHeadUrl = "http://certificates.example/vallador-wxcer-avatar-" + ValladorApplication.getMember(mContext).getId()
                    + ".jpg";
        }

        // Handed to the certificate request in onClick, which shows it with this prompt while the
        // request runs.
        loadWindow = new LoadWindow(mContext);
        loadWindow.setPromptMessage("证书制作中");
    }

    @Override
    protected void initViews() {
        setTitle();
        btn_make = (Button) findViewById(R.id.btn_make);
        rl_add_image = (RelativeLayout) findViewById(R.id.rl_add_image);
        iv_certification_image = (ImageView) findViewById(R.id.iv_certification_image);
        tv_certification_name = (TextView) findViewById(R.id.tv_certification_name);
        // Joins the target text of each token HanziToPinyin returns for the member's real name,
        // with no separator, and shows the result as the certificate name.
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance()
                .get(ValladorApplication.getMember(mContext).getRealName());
        StringBuffer sb = new StringBuffer();

        for (HanziToPinyin.Token token : tokens) {
            sb.append(token.target);
        }
        String teamName = sb.toString();
        tv_certification_name.setText(teamName);
    }

    private void setTitle() {
        registerHeadComponent("证书制作", 0, "", 0, new View.OnClickListener() {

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
        btn_make.setOnClickListener(this);
        iv_certification_image.setOnClickListener(this);
        // Registers this activity for upload callbacks; without it onSuccess would never run and
        // the make button would stay locked behind the toast.
        mOss.setUploadListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_make:
                // The request carries mHeadUrl rather than image data, so it is only sent once an
                // upload under the matching key has reported success.
                if (isLoadPicture) {
                    ConnectionManager.getInstance().requestQueryAuthenPrintInsert(mContext, type, mHeadUrl, "", true,
                            networkProcess, loadWindow);
                } else {
                    Util.showToast(mContext, "请先上传证件照");
                }

                break;
            case R.id.iv_certification_image:
                // A picture is offered only while the network is up, since every picture source in
                // onActivityResult starts an upload right away.
                if (DeviceHelper.getNetworkStatus(this) && mOss != null) {
                    selectPictureHelp = new SelectPictureHelp(mContext);
                    selectPictureHelp.showChoiseDialog("0");
                } else {
                    Util.showToast(mContext, "请在网络稳定的情况下设置头像");
                }

                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result with no data stops here; the camera branch (request 2) does not
        // read data because it works from the fixed temp file.
        if (null == data && resultCode == RESULT_CANCELED) {
            return;
        }

        // 如果是直接从相册获取
        if (requestCode == 6) {
            // In this branch the bitmap from the "data" extra is shown and uploaded as it is,
            // without going through the crop page.
            Bitmap mBitmap = data.getParcelableExtra("data");
            iv_certification_image.setImageBitmap(mBitmap);
            if (type.equals("AU")) {
                mOss.upload("vallador-cer", mBitmap,
                        "vallador-cer-avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg");
            } else if (type.equals("WB")) {
                mOss.upload("vallador-cer", mBitmap,
                        "vallador-wxcer-avatar-" + ValladorApplication.getMember(mContext).getId()
                                + ".jpg");
            }
        }
        // 裁剪方法请求后结果
        if (requestCode == 5) {
            // 如果获取data为空时，则直接取得了本地文件uri
            if (null == data.getParcelableExtra("data")) {
                // The return keeps the later resultCode checks from also acting on this same
                // result.
                Uri fileUri = data.getData();
                Intent intent = new Intent(ActivityMakeCertification.this, ActivityMyCorp.class);
                intent.putExtra("uri", fileUri);
                startActivityForResult(intent, ActivityMyCorp.REQUEST_PICK);
                return;
            } else {
                // 如果获取的data不为空，则相机返回的数据
                Bitmap mBitmap = data.getParcelableExtra("data");
                iv_certification_image.setImageBitmap(mBitmap);
                if (type.equals("AU")) {
                    mOss.upload("vallador-cer", mBitmap,
                            "vallador-cer-avatar-" + ValladorApplication.getMember(mContext).getId()
                                    + ".jpg");
                } else if (type.equals("WB")) {
                    mOss.upload("vallador-cer", mBitmap,
                            "vallador-wxcer-avatar-" + ValladorApplication.getMember(mContext).getId()
                                    + ".jpg");
                }
            }

        }

        if (requestCode == 2) {

            // 如果是直接从相机获取

            // 将保存在本地的图片交给裁剪页面处理
            if (tempFile == null) {
                tempFile = new File(AppConstans.SystemParams.VALLADOR_PROJECT_DIR, PHOTO_FILE_NAME);
            }
            // The file Uri goes to the crop page, which starts with REQUEST_PICK and reports back
            // through the resultCode check below.
            Uri fileUri = Uri.fromFile(tempFile);
            Intent intent = new Intent(ActivityMakeCertification.this, ActivityMyCorp.class);
            intent.putExtra("uri", fileUri);
            startActivityForResult(intent, ActivityMyCorp.REQUEST_PICK);

        }
        // This check uses the result code, not the request code. No intent here sets "isPick", so
        // ActivityMyCorp answers a saved crop with REQUEST_PICK (9162) and puts the file path in
        // "bitmapUri". For example, a camera photo goes request 2, then crop, then resultCode
        // 9162, then upload.
        if (resultCode == ActivityMyCorp.REQUEST_PICK) {
            String bitmapUri = data.getStringExtra("bitmapUri");

            // The image is shown at the view's current width and height before the upload of the
            // same path starts.
            ImageLoader.getInstance(mContext).display(bitmapUri, iv_certification_image,
                    iv_certification_image.getWidth(), iv_certification_image.getHeight());
            if (type.equals("AU")) {
                mOss.upload("vallador-cer", bitmapUri,
                        "vallador-cer-avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg");
            } else if (type.equals("WB")) {
                mOss.upload("vallador-cer", bitmapUri,
                        "vallador-wxcer-avatar-" + ValladorApplication.getMember(mContext).getId()
                                + ".jpg");
            }
        }

        // A result code of 9166 carries an image path in "imgUrl". It is parsed into a Uri and
        // sent for cropping like the other sources.
        if (resultCode == 9166) {
            String dimeFilePath = data.getStringExtra("imgUrl");
            Intent intent = new Intent(ActivityMakeCertification.this, ActivityMyCorp.class);
            intent.putExtra("uri", Uri.parse(dimeFilePath));
            startActivityForResult(intent, ActivityMyCorp.REQUEST_PICK);
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Runs after the certificate request succeeds. The dialog button stores "2" under
        // "authenstatus" or "wbStatus" depending on type, opens the preview at a URL built from
        // the member card number, and closes this screen.
        new NotifyWindow(mContext, "温馨提示", "证书已生成", "证书预览").setMyClickListener(new NotifyWindow.MyClickListener() {
            @Override
            public void btnGo() {
                Intent intent = new Intent(mContext, ActivityCertificationPreview.class);
                if (type.equals("AU")) {
                    intent.putExtra("url", "http://scan.example/cert/"
                            + ValladorApplication.getMember(mContext).getMemberCardno());
                    SharedPreferencesHelper.getSharedPreferences().edit()
                            .putString("authenstatus", "2").commit();
                } else if (type.equals("WB")) {
                    intent.putExtra("url", "http://scan.example/wxcert/"
                            + ValladorApplication.getMember(mContext).getMemberCardno());
                    SharedPreferencesHelper.getSharedPreferences().edit()
                            .putString("wbStatus", "2").commit();
                }

                intent.putExtra("title", "证书预览");
                startActivity(intent);
                finish();
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // selectPictureHelp is only created when the image view is tapped, so this forwarding
        // relies on permission request 222 coming from that helper.
        if (requestCode == 222) {
            selectPictureHelp.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // This is the only place the flag becomes true and nothing here clears it, so one
        // successful upload keeps the make button usable for the rest of the activity's life.
        isLoadPicture = true;
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

}
