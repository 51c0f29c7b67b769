/*
 * Base activity that owns the shared title bar, the pull-to-refresh list setup, the progress
 * overlay and the handling of two special server replies. Subclasses call one of the
 * registerHeadComponent overloads to build header; after that, the title setters and header
 * restyling work on it, and several of them assume header is already set. onSpecial sends the
 * protocol reply to a web page chosen by the member's level and store fields. The refresh reply
 * goes to refreshSuccess, which decrypts the member details, merges them into the cached member,
 * saves flags and the database row, and notifies registered callbacks.
 */
package com.vallador.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.WebViewActivity;
import com.vallador.activity.experience.MonthConstant;
import com.vallador.activity.personal.CallbackManager;
import com.vallador.activity.personal.CallbackType;
import com.vallador.activity.personal.IContractSubmit;
import com.vallador.db.dao.ValladorUserDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.ProtocolBean;
import com.vallador.model.RefrashUserInfoBean;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.Header;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.melvetix.utils.encrypt.aes.BackAES;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Calendar;

/**
 * 包含导航栏的基类
 */
public abstract class NavigationActivity extends AppBaseActivity {
    // 头
    protected Header header;
    // 滚动控件
    protected XRecyclerView mRecyclerView;
    protected TextView text_title;
    //后退按钮
    protected Button btn_header_left;
    //右侧按钮
    protected Button btn_header_right;
    //获取状态栏
    protected View statusBarView;
    //后退按钮
    protected ImageView img_back;
    //进度条
    protected View progressBarWhiteBack;

    private ValladorUserDaoImpl userDaoImpl;
    /**
     * Default back action: closes the activity, then records the click with the analytics helper.
     * It is used by the no-argument registerHeadComponent, and by the other overloads whenever
     * left text is given without a listener.
     */
    private OnClickListener BackOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * The saved state without its saved fragments, for hosts that build their tab fragments anew:
     * the saved ones, made without their context and tab, are not restored.
     */
    protected static Bundle withoutSavedFragments(Bundle savedInstanceState) {
        // Null passes straight through. Otherwise the bundle is changed in place, so the caller's
        // own reference also loses the key, and the same object is returned.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        return savedInstanceState;
    }

    /**
     * Restyles the inflated header as a white bar with dark title text and a coloured back button.
     * Unlike changeCommonHeaderBlack, this does not null-check bottom_line, so the layout must
     * contain it. Elevation is applied only on API 21 and above, where View.setElevation exists.
     */
    protected void changeCommonHeader() {
        View header = findViewById(R.id.header);
        header.setBackgroundColor(Color.WHITE);

        btn_header_left = (Button) findViewById(R.id.btn_header_left);

        TextView txt_header = (TextView) findViewById(R.id.txt_header);
        View bottom_line = findViewById(R.id.bottom_line);
        bottom_line.setVisibility(View.GONE);

        txt_header.setTextColor(Color.parseColor("#333333"));
        btn_header_left.setTextColor(Color.parseColor("#9500DA"));
        btn_header_left.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_back_color, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (findViewById(R.id.header)).setElevation(DeviceHelper.dip2px(mContext, 5.0F));
        }
        if (this.header != null) {
            this.header.setRightColor(3);
        }
    }

    protected void changeCommonHeaderBlack() {
        View header = findViewById(R.id.header);
        header.setBackgroundColor(Color.WHITE);

        btn_header_right = (Button) findViewById(R.id.btn_header_right);

        btn_header_left = (Button) findViewById(R.id.btn_header_left);

        TextView txt_header = (TextView) findViewById(R.id.txt_header);
        View bottom_line = findViewById(R.id.bottom_line);
        if (bottom_line != null) {
            bottom_line.setVisibility(View.GONE);
        }
        txt_header.setTextColor(Color.parseColor("#333333"));
        txt_header.setTypeface(Typeface.DEFAULT_BOLD);
        btn_header_left.setTextColor(Color.parseColor("#9500DA"));
        btn_header_left.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_clockin_left, 0, 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            (findViewById(R.id.header)).setElevation(DeviceHelper.dip2px(mContext, 5.0F));
        }
        if (this.header != null) {
            this.header.setRightColor(3);
        }
    }

    protected void changeFestivalHeader() {

        View header = findViewById(R.id.header);
        header.setBackgroundResource(R.drawable.top2);

        //在decorview布局之后再设置状态栏修改内容回绘制大小，否则无法显示
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setStatuesBg();
                getWindow().getDecorView().removeOnLayoutChangeListener(this);//为了不影响其他的布局效果，取消布局设置，保证只改变一次布局。
            }
        });
    }

    @Override
    public void setStatuesBg() {

        // The status bar background view is looked up once by its framework id name and then
        // cached. If the platform has no such id, getIdentifier gives 0, findViewById returns null
        // and nothing is painted.
        if (statusBarView == null) {
            int resourceId = getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(resourceId);
        }

        if (statusBarView != null) {
            statusBarView.setBackgroundResource(R.drawable.shape);
        }
    }

    protected void changeNotFestivalHeader() {

        View header = findViewById(R.id.header);
        header.setBackgroundResource(R.drawable.top);

    }

    /**
     * Binds mRecyclerView from the given activity's layout, so that layout must contain
     * R.id.recyclerview. The two flags turn pull-to-refresh and load-more on or off.
     */
    protected void initRecyclerView(Activity activity, boolean PullRefreshEnabled, boolean LoadingMoreEnabled) {
        mRecyclerView = (XRecyclerView) activity.findViewById(R.id.recyclerview);
        LinearLayoutManager managerTwo = new LinearLayoutManager(activity);
        managerTwo.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(managerTwo);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallRotate);
        mRecyclerView.setArrowImageView(R.drawable.circle_white);
        mRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(false);
        mRecyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        mRecyclerView.getDefaultFootView().setNoMoreHint("已经到底啦");
        mRecyclerView.setPullRefreshEnabled(PullRefreshEnabled);
        mRecyclerView.setLoadingMoreEnabled(LoadingMoreEnabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // userDaoImpl is built from mContext here; refreshSuccess and refreshStoreLevel both use
        // it to rewrite the stored member.
        userDaoImpl = new ValladorUserDaoImpl(mContext);
    }

    /**
     * 注册头部组件（默认）
     */
    public void registerHeadComponent() {
        header = new Header(this, this.BackOnClickListener);
        header.getBtn_header_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_skin_back_selector, 0, 0, 0);
        header.setResonpseColor(getResources().getColor(R.color.white));
    }

    //用于切换节日主题
    private void controlHeader() {
        // Calendar.MONTH is zero-based, so one is added before the comparison: in January get
        // returns 0, and the test compares 1 with MonthConstant.MONTH.
        if (Calendar.getInstance().get(Calendar.MONTH) + 1 == MonthConstant.MONTH) {
            changeFestivalHeader();
        } else {
            changeNotFestivalHeader();
        }
    }

    /**
     * 注册头部组件（设置）
     */
    public void registerHeadComponent(String Title, int TitleId, String LeftText, int LeftId, OnClickListener LeftOnClickListener, String RightText, int RightId, OnClickListener RightOnClickListener) {
        // The default back listener is used only when left text is given and no listener is. With
        // LeftText "Back" and null, the button finishes the activity; with empty LeftText, the
        // supplied listener is used even if it is null. A null LeftText also takes the default,
        // since "".equals(null) is false. LeftId is not used, and the back icon is always
        // btn_skin_back_selector.
        if (!"".equals(LeftText) && LeftOnClickListener == null) {
            header = new Header(this, Title, TitleId, LeftText, R.drawable.btn_skin_back_selector, this.BackOnClickListener, RightText, RightId, RightOnClickListener);
        } else {
            header = new Header(this, Title, TitleId, LeftText, R.drawable.btn_skin_back_selector, LeftOnClickListener, RightText, RightId, RightOnClickListener);
        }
    }

    /**
     * 注册头部组件(中间点击事件)
     */
    public void registerHeadComponent(String Title, OnClickListener titleListener, int TitleId, String LeftText, int LeftId, OnClickListener LeftOnClickListener, String RightText, int RightId, OnClickListener RightOnClickListener) {
        // Chooses the left listener the same way as the overload above; this overload also applies
        // the festival or normal header background through controlHeader.
        if (!"".equals(LeftText) && LeftOnClickListener == null) {
            header = new Header(this, Title, titleListener, TitleId, LeftText, R.drawable.btn_skin_back_selector, this.BackOnClickListener, RightText, RightId, RightOnClickListener);
        } else {
            header = new Header(this, Title, titleListener, TitleId, LeftText, R.drawable.btn_skin_back_selector, LeftOnClickListener, RightText, RightId, RightOnClickListener);
        }
        controlHeader();
    }

    /**
     * 重新设置当前标题内容
     */
    public void setTitle(String Title) {
        if (header != null) {
            header.setTitle(Title);
        }
    }

    /**
     * 标题右边图标
     */
    public void setTitleRightDrawable(int id, int h, int v) {
        // Neither this method nor the next two checks for null, so a registerHeadComponent
        // overload must have run first.
        header.setTitleRightDrawable(id, h, v);
    }

    public TextView getTitleTv() {
        return header.getTitleTv();
    }

    public void setTitleOnClick(OnClickListener titleListener) {
        header.setTitleOnClick(titleListener);
    }

    /**
     * 重新设置当前右侧标题内容
     */
    public void setRightTitle(String Title) {
        if (header != null) {
            header.setHeaderTightText(Title);
        }
    }


    @Override
    protected void onSpecial(Response<?> Response) {

        super.onSpecial(Response);
        //协议信息处理
        if (Response.getCommand() == "user/2.5.0/protocol") {
            ProtocolBean content = (ProtocolBean) Response.getContent();
            Intent intent = null;
            // levelnum picks the agreement page. "30" further splits on whether hasStore is "1",
            // and "40" on whether storeLevel is set; "40" also adds isShowZD. Any other value
            // leaves intent null, so nothing is started.
            if (content.getLevelnum().equals("10")) {//平台协议
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://agreements.example/test/platform_agreement.html");
            } else if (content.getLevelnum().equals("20")) {//正式会员协议
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://agreements.example/test/%E6%AD%A3%E5%BC%8F%E5%90%88%E4%BC%99%E4%BA%BA%E5%90%88%E4%BD%9C%E5%8D%8F%E8%AE%AE.html");
            } else if (content.getLevelnum().equals("30")) {//准店长协议&&专卖店合作协议
                intent = new Intent(mContext, WebViewActivity.class);
                if (!StringHelper.isNull(ValladorApplication.getMember(mContext).getHasStore())
                        && ValladorApplication.getMember(mContext).getHasStore().equals("1")) {//专卖店
                    intent.putExtra("url", "https://agreements.example/test/%E4%B8%93%E5%8D%96%E5%BA%97%E5%90%88%E4%BD%9C%E5%8D%8F%E8%AE%AE.html");
                } else {//准店长
                    intent.putExtra("url", "https://agreements.example/test/%E5%87%86%E5%BA%97%E9%95%BF%E5%90%88%E4%BD%9C%E5%8D%8F%E8%AE%AE.html");
                }
            } else if (content.getLevelnum().equals("40")) {//旗舰店合作协议
                intent = new Intent(mContext, WebViewActivity.class);
                if (!StringHelper.isNull(ValladorApplication.getMember(mContext).getStoreLevel())) {//旗舰店
                    intent.putExtra("url", "https://agreements.example/test/%E6%97%97%E8%88%B0%E5%BA%97%E5%90%88%E4%BD%9C%E5%8D%8F%E8%AE%AE.html");
                } else {
                    intent.putExtra("url", "https://agreements.example/test/%E9%94%80%E5%94%AE%E6%9C%8D%E5%8A%A1%E5%95%86%EF%BC%88SV%EF%BC%89%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html");
                }
                intent.putExtra("isShowZD", true);
            }
            // Every agreement page that opens gets the agreement flag and the ProtocolBean itself
            // as extras.
            if (intent != null) {
                intent.putExtra("agreement", true);
                intent.putExtra("protocolBean", content);
                startActivity(intent);
            }
            return;
        }
        //刷新用户信息
        if (Response.getCommand() == "user/2.9.110/refresh") {
            // An exception partway through is only printed, and the steps that already ran stay in
            // place; for example, the member may be stored while the database row is not
            // rewritten.
            try {
                refreshSuccess(Response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
    }

    /**
     * 刷新成功
     */
    private synchronized void refreshSuccess(final Response<?> Response) throws Exception {
        // Synchronized on the activity, so two refresh replies on this instance cannot interleave
        // their merge and database rewrite.
        RefrashUserInfoBean content = (RefrashUserInfoBean) Response.getContent();
        ValladorUserBean user = content.getUser();
        ValladorMciroBean mciroInfor = null;
        if (user != null) {
            // The decryption key is the first six characters of the user id followed by a fixed
            // suffix. An id shorter than six characters throws StringIndexOutOfBoundsException,
            // which onSpecial catches.
            String head = user.getId().substring(0, 6) + "KEY_SUFFIX";
            String decrypt = BackAES.decrypt(content.getDist(), head, 0);
            mciroInfor = JSONObject.parseObject(decrypt, ValladorMciroBean.class);
        }

        // The cached member is edited in place. Its status is set to "30" first and is overwritten
        // by the decrypted status only when details were decoded. With no user in the reply, only
        // that status changes before the flags and the database are rewritten.
        ValladorUserBean oldBean = ValladorApplication.getMember(mContext);
        oldBean.setMciroStatus("30");
        if (mciroInfor != null) {
            //更新对象
            oldBean.setNickname(user.getNickname());
            oldBean.setAddress(mciroInfor.getAddress());
            oldBean.setIdentityNumber(mciroInfor.getIdentityNumber());
            oldBean.setRealName(mciroInfor.getRealname());
            oldBean.setSignal(mciroInfor.getMicroSignal());
            oldBean.setLevelnum(mciroInfor.getLevelnum());
            oldBean.setMemberCardno(mciroInfor.getMemberCardno());
            oldBean.setMobile(mciroInfor.getLinkagePhone());
            oldBean.setLevelname(mciroInfor.getLevelname());
            oldBean.setSex(mciroInfor.getSex());
            oldBean.setAuthCode(mciroInfor.getAuthCode());
            oldBean.setMciroStatus(mciroInfor.getMciroStatus());
            oldBean.setCustomerId(mciroInfor.getId());
            oldBean.setZagent(mciroInfor.getZagent());
            oldBean.setZagentname(mciroInfor.getZagentname());
            oldBean.setApplicationTime(mciroInfor.getApplicationTime());
            oldBean.setStringSuperManager(mciroInfor.isSuperManager() ? "1" : "0");
            oldBean.setStringZipCode(oldBean.isZipCode() ? "1" : "0");
            oldBean.setArea(mciroInfor.getArea());
            oldBean.setAreaFullname(mciroInfor.getAreaFullname());
            oldBean.setConsigneeName(mciroInfor.getConsigneeName());
            oldBean.setConsigneePhone(mciroInfor.getConsigneePhone());
            oldBean.setIsComplete(mciroInfor.isComplete());
            oldBean.setIsSign(mciroInfor.isSign());
            oldBean.setStoreIsSign(mciroInfor.isStoreIsSign());
            oldBean.setEmail(mciroInfor.getEmail());
            oldBean.setRegisterLevel(mciroInfor.getRegisterLevel());
            oldBean.setStoreLevel(mciroInfor.getStoreLevel());
            oldBean.setMemberLevel(user.getMemberLevel());
            oldBean.setPriceLevel(mciroInfor.getPriceLevel());
            // hasStore is only ever set to "1" here; when isStoreManager is false, the previous
            // value is kept.
            if (mciroInfor.isStoreManager()) {
                oldBean.setHasStore("1");
            }
        }
        // Each flag is read from the merged member and written with its own synchronous commit, so
        // preferences are updated even when no details were decoded.
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isComplete", oldBean.isComplete()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isSign", oldBean.isSign()).commit();
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("storeIsSign", oldBean.isStoreIsSign()).commit();
        SharedPreferencesHelper.getSharedPreferences().getBoolean("isComplete", false);

        // The member is stored before the callbacks and the database step, so all of them read the
        // merged member through getMember.
        ValladorApplication.setMember(oldBean);
        IContractSubmit callback = CallbackManager.getInstance()
                .getCallback(CallbackType.REFRESH_VIEW);
        if (callback != null) {
            callback.submit(new Object());
        }
        //返回安商界面刷新
        if (ValladorApplication.isBackToValladorActivity) {
            ValladorApplication.setIsBackToValladorActivity(false);
            AppManager.getInstance().backTargetActivity(ValladorActivity.class);
        }
        //更新数据库
        Log.d("shujuku", "refreshSuccess:delete " + userDaoImpl.delete());
        Log.d("shujuku", "refreshSuccess:insert " + userDaoImpl.insert(ValladorApplication.getMember(mContext)));
    }

    @Override
    public void showBar(final Activity activity, boolean isWhite) {
        // The bar is created only once, so isWhite on the first call decides which style is built;
        // later calls only show it. isWhite true uses createProgressBar, and false uses
        // createProgressBarWhiteBack.
        if (progressBarWhiteBack == null) {
            if (isWhite) {
                progressBarWhiteBack = Util.createProgressBar(activity, null);
            } else {
                progressBarWhiteBack = Util.createProgressBarWhiteBack(activity, null);
            }
        }
        progressBarWhiteBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBar() {
        // Does nothing until showBar has created the bar.
        if (progressBarWhiteBack != null) {
            progressBarWhiteBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the same update path as refreshSuccess, but for one field: it sets storeLevel, stores
     * the member and rewrites the database row. It then notifies the REFRESH_PERSONAL_VIEW
     * callback, not REFRESH_VIEW, if one is registered.
     */
    public void refreshStoreLevel(String level) {
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        member.setStoreLevel(level);
        ValladorApplication.setMember(member);
        userDaoImpl.delete();
        userDaoImpl.insert(ValladorApplication.getMember(mContext));
        //刷新
        IContractSubmit callback = CallbackManager.getInstance()
                .getCallback(CallbackType.REFRESH_PERSONAL_VIEW);
        if (callback != null) {
            callback.submit(new Object());
        }
    }
}
