/*
 * Lets the user share the text and image Uris handed in by the starting intent to one of three
 * target activities, or cancel. initVariables copies the extras into fields, initViews and
 * initEvents attach one click listener to four buttons, and each share button first checks that
 * its target package is installed and then calls send. send either passes the content to the
 * ShareAction library or builds an explicit intent for the target activity, and closes this screen
 * in both cases. The sharetext and imageList fields set at start are what send reads, and
 * isShareTextWX carries the image-share button's choice into it.
 */
package com.vallador.activity.personal.sucaiku;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 微信，qq分享界面
 */
public class ActivitySystemsShare2 extends NavigationActivity {
  
    private ImageView                            img_shared_qq;                           //分享到qq
    private ImageView                            img_share_weixin;                        //分享到微信群聊
    private TextView                             img_camera_cancel;                       //取消
    private ImageView                            img_share_pyq;                           //分享到朋友圈
    /**
     * Reused across send calls and cleared before each multi-image share.
     */
    private ArrayList<UMImage>                   umImages;
    private List<String>                         paths          = new ArrayList<String>();
    private File[]                               files;
    private String                               sharetext;
    /**
     * Read only when imageList is empty; the image-share button sets it just before calling send,
     * and only the text path of send clears it.
     */
    private boolean                              isShareTextWX;
    private String                               articleId;
    /**
     * Stays null when the extra is absent; null or empty means a text-only share, and its size
     * picks the branch in send.
     */
    ArrayList<Uri>                               imageList;
    /**
     * Shows a long toast on success, on error (with the throwable's message) or on cancel; onStart
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {

            //分享成功弹窗
            Toast.makeText(mContext, "成功了", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            //分享错误

            Toast.makeText(mContext, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();


        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            //取消分享关闭弹框
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void loadData() {}

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_system_share);
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1, -1);
        setSwipeBackEnable(false);

        // Each extra is checked against both the bundle and the value, so a field stays null when
        // its extra is missing.
        if ((getIntent().getExtras() != null) && (getIntent().getSerializableExtra("imageList") != null)) {
            imageList = (ArrayList<Uri>)getIntent().getSerializableExtra("imageList");
        }

        if ((getIntent().getExtras() != null) && (getIntent().getStringExtra("sharetext") != null)) {

            sharetext = getIntent().getStringExtra("sharetext");

        }

        if ((getIntent().getExtras() != null) && (getIntent().getStringExtra("articleId") != null)) {
            articleId = getIntent().getStringExtra("articleId");
        }
    }

    @Override
    protected void initViews() {
        img_shared_qq = (ImageView)findViewById(R.id.img_share_qq2);
        img_share_weixin = (ImageView)findViewById(R.id.img_share_weixin2);
        img_camera_cancel = (TextView)findViewById(R.id.img_camera_cancel2);
        img_share_pyq = (ImageView)findViewById(R.id.img_share_circle2);
    }

    /**
     * 类描述: 微信，qq分享点击事件
     */
    View.OnClickListener onClickListener  = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Every case ends with break, so the tracking call after the switch runs for each
            // click, including a cancel or a missing-app toast.
            switch (v.getId()) {
                case R.id.img_share_circle2:
                    // A missing package shows a toast and leaves the switch without sending,
                    // keeping the screen open.
                    if (!checkApkExist(mContext, "com.tencent.mm")) {
                        Util.showToast(mContext, "您的手机上并未安装微信客户端!");
                        break;
                    }
                    send("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"); //分享微信朋友圈

                    break;
                case R.id.img_share_qq2:
                    if (!checkApkExist(mContext, "com.tencent.mobileqq")) {
                        Util.showToast(mContext, "您的手机上并未安装QQ客户端!");
                        break;
                    }
                    send("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");  //分享qq
                    break;
                case R.id.img_share_weixin2: // 分享微信图片
                    if (!checkApkExist(mContext, "com.tencent.mm")) {
                        Util.showToast(mContext, "您的手机上并未安装微信客户端!");
                        break;
                    }
                    // 加入微信分享剪切板功能  
                    if (getIntent().getExtras() != null && getIntent().getStringExtra("sharetext") != null) {
                        String shareTitle = getIntent().getStringExtra("sharetext");
                        copyUrl(shareTitle);
                    }
                    // With the flag set, a text-only share takes the explicit-intent path in send
                    // rather than the library's timeline share.
                    isShareTextWX = true;
                    send("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");//分享微信朋友

                    break;
                case R.id.img_camera_cancel2:// 取消
                    // Hands result code 200 back before closing.
                    setResult(200);
                    finish();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    /**
     * 分享图文
     * @param pkgName
     * @param clsName
     */
    public void send(String pkgName, String clsName) {
        Intent intent = new Intent();
        if (imageList == null || imageList.size() == 0) {//分享文字

            // Only the timeline button reaches the library call: the QQ class is excluded by name
            // and the image-share button by the flag.
            if (!clsName.equals("com.tencent.mobileqq.activity.JumpActivity") && !isShareTextWX) {
                //分享微信朋友圈
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(sharetext)
                        .share();
                finish();
                return;

            }

            intent.setType("text/plain"); // 纯文本

            intent.putExtra(Intent.EXTRA_TEXT, sharetext);

            intent.setAction(Intent.ACTION_SEND);
            // Cleared so a later timeline click with no images goes through the library again.
            isShareTextWX = false;
        } else {//分享图片
            // Exactly one image to a target other than the QQ class goes through the library; for
            // example one image to QQ, or three images to the timeline, falls to the final else
            // and uses a direct intent.
            if (imageList.size() == 1 && !clsName.equals("com.tencent.mobileqq.activity.JumpActivity")) {

                // A Uri that names no file cannot become a UMImage. The activity stays open so
                // another target can be chosen.
                File picture = uriTofile(imageList.get(0));
                if (picture == null) {
                    Util.showToast(mContext,"图片地址转换失败");
                    return;
                }
                //分享微信朋友圈,或者微信好友
                //判断微信好友/qq好友/  微信朋友圈
                SHARE_MEDIA umengPlatform = null;
                // The target class name picks the library platform for the single-image share.
                if (clsName.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {//微信朋友圈
                    umengPlatform  = SHARE_MEDIA.WEIXIN_CIRCLE;

                } else if (clsName.equals("com.tencent.mobileqq.activity.JumpActivity")) {//qq好友
                    umengPlatform  = SHARE_MEDIA.QQ;
                } else if (clsName.equals("com.tencent.mm.ui.tools.ShareImgUI")){ //微信好友
                    umengPlatform  = SHARE_MEDIA.WEIXIN;

                }
                //创建图片url
                UMImage image2 = new UMImage(mContext,picture);
                // Quality-based compression with PNG output for the image the library sends.
                image2.compressStyle = UMImage.CompressStyle.QUALITY;//压缩方式
                image2.compressFormat = Bitmap.CompressFormat.PNG;

                new ShareAction(this).setPlatform(umengPlatform)
                        .withText(sharetext)
                        .withMedia(image2)
                        .share();
                finish();
                return;

            } else if (clsName.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
                //分享到微信好友/群聊多张图片

                SHARE_MEDIA umengPlatform = SHARE_MEDIA.WEIXIN;

                ShareAction shareAction =  new ShareAction(this).setPlatform(umengPlatform)
                        .withText(sharetext);
                //创建图片url
                if (umImages == null) {
                    umImages = new ArrayList<UMImage>();
                }
                // Cleared so images from an earlier call are not sent again.
                umImages.clear();
                for (int i = 0; i < imageList.size(); i++) {
                    UMImage image2 = new UMImage(mContext,uriTofile(imageList.get(i)));
                    image2.compressStyle = UMImage.CompressStyle.QUALITY;//压缩方式
                    image2.compressFormat = Bitmap.CompressFormat.PNG;
                    umImages.add(image2);
                }
                //转为数组
                UMImage[] images = new UMImage[umImages.size()];
                umImages.toArray(images);
                shareAction.withMedias(images);
                shareAction.share();
                finish();
                return;
            } else {
                // Sends every Uri at once to the named activity, with sharetext under the
                // "Kdescription" key.
                intent.setType("image/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList);
                intent.putExtra("Kdescription", sharetext);
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                // Grants the target read access to the content Uris in EXTRA_STREAM.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        // The explicit component sends the intent straight to the chosen activity with no chooser.
        intent.setComponent(new ComponentName(pkgName, clsName));
        // The hit request is sent only when StringHelper.isNull does not report articleId as
        // empty.
        if (!StringHelper.isNull(articleId)) {
            ConnectionManager.getInstance().requestSetHits(articleId, true, networkProcess);
        }
        // finish only asks for the activity to close, so the clipboard copy and startActivity
        // below still run.
        finish();
        //将文本内容放到系统剪贴板里。  
        if (!StringHelper.isNull(sharetext)) {
            // The text goes on the clipboard as well as into the intent.
            copyUrl(sharetext);
        }

        startActivity(intent);

    }

    //将文本内容放到系统剪贴  
    private void copyUrl(String text) {
        ClipboardManager cmb = (ClipboardManager)this.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("title", text));
    }

    /**
     * <p>检查手机上是否安装了指定的软件
     * @param context
     * @param packageName：应用包名
     * @return
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (packageName == null || "".equals(packageName)) return false;
        try {
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            boolean isInstalled = false;
            // The loop does not stop at the first match; the result is true if any installed
            // package has the name.
            for (PackageInfo pi : pinfo) {
                if (packageName.equals(pi.packageName)) {
                    isInstalled = true;
                }
            }
            return isInstalled;
        } catch (Exception e) {
            // Any failure while reading the installed list is treated as not installed.
            return false;
        }
    }

    private String buildTransaction(final String type) {
        // For example, type "img" at 1000 ms gives "img1000", and null gives just "1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void initEvents() {
        // All four buttons share one listener, which branches on the view id.
        img_shared_qq.setOnClickListener(onClickListener);
        img_share_weixin.setOnClickListener(onClickListener);
        img_camera_cancel.setOnClickListener(onClickListener);
        img_share_pyq.setOnClickListener(onClickListener);
    }

    /**
     * 将uri转为文件
     * @param uri
     * @return 对应的文件，转换失败时为null
     */
    public File uriTofile(Uri uri) {
        try {
            // Only an absolute file: URI maps to a File. Any other URI logs the trace and gives
            // null.
            URI u = new URI(uri.toString());
            return new File(u);
        } catch (URISyntaxException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

}
