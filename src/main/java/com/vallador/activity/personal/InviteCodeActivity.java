/*
 * Shows an invite card with the member's real name and underlined member card number over a
 * background image loaded with Glide. The header's Save button screenshots the card view and
 * writes it to the photo album. On API 23 and above, when storage permission is missing, it first
 * requests WRITE_EXTERNAL_STORAGE through XXPermissions and saves only once permission is granted.
 * A toast reports success or failure.
 */
package com.vallador.activity.personal;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.utils.SaveUtils;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.melvetix.utils.BitmapHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * <p/> 邀请码界面. 内容是根据用户信息动态生成的
 */
public class InviteCodeActivity extends NavigationActivity {

    private TextView tv_name;
    private TextView tv_code;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_invite_code);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

        // The header has only a right-hand "保存" button. Its listener is a field, and field
        // initializers run during construction, so it is already set when this lifecycle method
        // runs.
        registerHeadComponent("", 0, null, 0, null ,"保存",0,onClickListener);
        header.setRightColor(3);
        changeCommonHeaderBlack();
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The permission request is made only when both conditions hold. Below API 23, or when
            // permission is already held, the screenshot is saved at once.
            if(!Util.checkSdCardPermission(mContext) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
                XXPermissions.with(mContext).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The screenshot is taken when the grant arrives, so it captures the card
                        // as shown at that moment.
                        if (SaveUtils.saveBitmapToAlbum(mContext, BitmapHelper.takeScreenShot(InviteCodeActivity.this,v_invitation))){
                            Util.showToast(mContext, "保存图片成功");
                        }else {
                            Util.showToast(mContext, "保存图片失败");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When never is true (the permission is permanently denied), no toast is
                        // shown; only an ordinary denial gets a message.
                        if (!never){
                            Util.showToast(mContext,"获取存储权限失败");
                        }
                    }
                });
            }else {
                if (SaveUtils.saveBitmapToAlbum(mContext, BitmapHelper.takeScreenShot(InviteCodeActivity.this,v_invitation))){
                    Util.showToast(mContext, "保存图片成功");
                }else {
                    Util.showToast(mContext, "保存图片失败");
                }
            }
            // On the permission path the callback can arrive later, so this tracking call may run
            // before the image is saved.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    private ImageView iv_bac;

    @Override
    protected void initViews() {

        iv_bac = (ImageView) findViewById(R.id.iv_bac);
        tv_name = (TextView) findViewById(R.id.txt_name);
        tv_code = (TextView) findViewById(R.id.txt_code);
        v_invitation = findViewById(R.id.ll_invitation);
        // v_invitation is assigned here, and the Save listener captures this view, so this lookup
        // must happen before Save is tapped.
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        tv_name.setText("我是" + member.getRealName());
        tv_code.setText(member.getMemberCardno());
        tv_code.getPaint().setUnderlineText(true);
        RequestOptions options = new RequestOptions();
        // A signature keyed on the current time gives each load a new cache key. Glide therefore
        // skips images cached by earlier visits and fetches the background again.
        options.signature(new ObjectKey(System.currentTimeMillis()));
        Glide.with(mContext)
                .load("https://assets.example/event/dban.png")
                .apply(options)
                .into(iv_bac);
    }

    @Override
    protected void loadData() {
    }

    private View v_invitation;
    @Override
    protected void initEvents() {
    }
}
