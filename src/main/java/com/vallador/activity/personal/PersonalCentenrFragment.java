/*
 * Builds and drives the personal-center tab: onCreate inflates one layout, fills a grid of
 * shortcuts, reads the cached member, preference flags and a locally stored receipt address, then
 * paints profile, badges and addresses. refreshView is the central repaint; it sets
 * isDistributors, which initCertification and onResume read, and reruns when a screen started with
 * request code 3 returns. A welfare panel follows an HTTP summary fetched in onCreate and each
 * onResume. Certificate-preview and face-verification responses arrive through onNetworkAction,
 * and default-address changes arrive as EventBus events between onCreate and onDestroy.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.activity.offlinetrain.CommonReceiveAddrActivity;
import com.vallador.activity.offlinetrain.OfflineMyActivity;
import com.vallador.activity.personal.crm.ActivityCertificationPreview;
import com.vallador.activity.personal.model.HomePageItem;
import com.vallador.activity.personal.model.MenuListBean;
import com.vallador.activity.personal.setting.SettingActivity;
import com.vallador.activity.qualification.QualificationHomePageActivity;
import com.vallador.adapter.PersonalTopItemAdapter;
import com.vallador.base.TabFragment;
import com.vallador.db.dao.ValladorReceiptAddrDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.CommonAddress;
import com.vallador.model.CommonEventBusBean;
import com.vallador.model.FaceEntity;
import com.vallador.model.WelfarePerformanceSummaryWrapBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.recyclerview.MultiItemTypeAdapter;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.GotoWebViewHelp;
import com.vallador.utils.VerifyNameHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hjq.shape.view.ShapeTextView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.AppGlobals;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面 逻辑梳理
 */
public class PersonalCentenrFragment extends TabFragment implements View
        .OnClickListener {

    private ImageView iv_headPortrait;
    private ImageView iv_work_certification, iv_health_certification, iv_svip, iv_crown, iv_super_or_common_a;
    private TextView tv_name, tv_phone, tv_receive_addr, tv_register_addr, tv_id, tv_nickname, tv_common_receive_addr;
    private LinearLayout ll_set, ll_personal_info, ll_welfare_center;
    private ShapeTextView tv_level_name;
    RecyclerView rv_top;

    /**
     * Glide options that skip both the memory and the disk cache, so each avatar load fetches the
     * image again instead of showing a stale cached copy after the photo changes.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);
    /**
     * Certification flags read from shared preferences in onCreate and again in each onResume; "2"
     * is the value that shows the matching icon, and null leaves the health icon untouched in
     * initCertification.
     */
    private String authenStatus, wbStatus;
    // 判断是不是分销商
    private boolean isDistributors;
    /**
     * First row returned by the local receipt-address DAO, or null when the table is empty, in
     * which case the receipt-address text is cleared.
     */
    private ValladorReceiptAddrBean mReceiptAddress;
    /**
     * Backing list for the top grid; the adapter position passed to the click listener indexes
     * straight into this list, so order here is the on-screen order.
     */
    private List<MenuListBean> personlTopDataS = new ArrayList<>();

    PersonalTopItemAdapter personalTopItemAdapter;
    RelativeLayout rl_top;
    private RelativeLayout rl_star_level;
    private TextView tv_star_level;
    /**
     * Set together with mWelfareActivityId by the welfare summary request and read when the
     * welfare panel is clicked; both are cleared when the request fails or returns no activity id.
     */
    private String mWelfareDetailH5Url;
    private String mWelfareActivityId;
    private String mHeadUrl;
    Gson gson = new Gson();
    /**
     * Request code shared by the personal-info, common-address and registered-address screens; a
     * result with this code triggers refreshView.
     */
    private final int Type_Modify_Information = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receiveMessage gets events for the
        // whole fragment lifetime, even while no view is attached.
        EventBus.getDefault().register(this);

        authenStatus = SharedPreferencesHelper.getSharedPreferences().getString("authenstatus", null);
        wbStatus = SharedPreferencesHelper.getSharedPreferences().getString("wbStatus", null);
        // Placeholder avatar address; loadUserInfo, called through refreshView at the end of
        // onCreate, replaces it with the member's photo or an empty string before anything is
        // loaded.
        mHeadUrl = "http://oss.example/avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg";

        final LayoutInflater inflater1 = getActivity().getLayoutInflater();
        // The layout is inflated into mContainer during onCreate, before onCreateView, so all
        // views below are looked up and filled here and onCreateView only hands back this
        // container.
        mContainer = inflater1.inflate(R.layout.fragment_personal, null);

        rv_top = (RecyclerView) findViewById(R.id.rv_top);

        //初始化顶部推荐应用布局
        int[] screenSize = DeviceHelper.getScreenSize(AppGlobals.getApplication());
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        // 首位为我的活动
        personlTopDataS.add(new MenuListBean(HomePageItem.MYACTIVITY.getKey(), HomePageItem.MYACTIVITY.getValue(), R.drawable.ico_personal_my_activity));
        // The forfeit entry is added only for a known member whose level number is not "35", so
        // the grid holds three or four entries and always fits one row of the four-column layout.
        if (member != null && !"35".equals(member.getLevelnum())) {
            personlTopDataS.add(new MenuListBean(HomePageItem.FORFEIT.getKey(), HomePageItem.FORFEIT.getValue(), R.drawable.ico_personal_cancel));
        }
        // 地址管理
        personlTopDataS.add(new MenuListBean(HomePageItem.RECEIVE_ADDR.getKey(), HomePageItem.RECEIVE_ADDR.getValue(), R.drawable.ico_personal_receive_addr));
        // 资质下载
        personlTopDataS.add(new MenuListBean(HomePageItem.QUALIFICATION_DOWNLOAD.getKey(), HomePageItem.QUALIFICATION_DOWNLOAD.getValue(), R.drawable.ico_personal_qualification_download));
        personalTopItemAdapter = new PersonalTopItemAdapter(mContext, personlTopDataS);
        // Each grid cell is capped at a quarter of the screen width minus a fixed dimension; with
        // a 1080 px screen and 90 px for that dimension, (1080 - 90) / 4 = 247 px by integer
        // division.
        personalTopItemAdapter.setItemMaxWidth((screenSize[0] - mContext.getResources().getDimensionPixelSize(R.dimen.size_30)) / 4);
        personalTopItemAdapter.setMaxNameLensStart(4);
        personalTopItemAdapter.setMaxNameLensEnd(4);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rv_top.setLayoutManager(gridLayoutManager);
        rv_top.setAdapter(personalTopItemAdapter);
        rv_top.setNestedScrollingEnabled(false);

        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        ll_welfare_center = (LinearLayout) findViewById(R.id.ll_welfare_center);
        iv_headPortrait = (ImageView) findViewById(R.id.img_logo);
        iv_crown = (ImageView) findViewById(R.id.iv_crown);
        iv_super_or_common_a = (ImageView) findViewById(R.id.iv_super_or_common_a);
        iv_work_certification = (ImageView) findViewById(R.id.iv_work_certification);
        iv_health_certification = (ImageView) findViewById(R.id.iv_health_certification);
        iv_svip = (ImageView) findViewById(R.id.iv_svip);
        tv_name = (TextView) findViewById(R.id.txt_nickname);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_receive_addr = (TextView) findViewById(R.id.tv_receive_addr);
        tv_register_addr = (TextView) findViewById(R.id.tv_register_addr);
        ll_set = (LinearLayout) findViewById(R.id.ll_set);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_level_name = (ShapeTextView) findViewById(R.id.tv_level_name);
        tv_common_receive_addr = (TextView) findViewById(R.id.tv_common_receive_addr);
        ll_personal_info = (LinearLayout) findViewById(R.id.ll_personal_info);
        rl_star_level = (RelativeLayout) findViewById(R.id.rl_star_level);
        tv_star_level = (TextView) findViewById(R.id.tv_star_level);


        // Only the first stored address is used; later rows are ignored.
        List<ValladorReceiptAddrBean> all = new ValladorReceiptAddrDaoImpl(mContext).find();
        if (all.size() > 0) {
            mReceiptAddress = all.get(0);
        }

        // initEvent needs the adapter and the views found above, and the welfare request needs
        // ll_welfare_center, so both must follow the lookups.
        initEvent();
        requestWelfarePerformanceSummary();

        //设置收货地址
        if (mReceiptAddress != null && !StringHelper.isNull(mReceiptAddress.getAreaName()) && !StringHelper.isNull(mReceiptAddress.getAddress())) {
            // Area name and street address are joined with no separator, and only when both are
            // non-empty.
            tv_receive_addr.setText(mReceiptAddress.getAreaName() + mReceiptAddress.getAddress());
        } else {
            tv_receive_addr.setText("");
        }

        refreshView();
    }

    /**
     * Wires the plain views to onClick and the grid items to their target screens; the welfare
     * panel is guarded because the layout may not contain it.
     */
    private void initEvent() {
        tv_register_addr.setOnClickListener(this);
        ll_set.setOnClickListener(this);
        tv_common_receive_addr.setOnClickListener(this);
        ll_personal_info.setOnClickListener(this);
        if (ll_welfare_center != null) {
            ll_welfare_center.setOnClickListener(this);
        }
        //topitem点击事件

        personalTopItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Entries are matched by comparing getCode() with each HomePageItem's getValue();
                // an entry matching none of them does nothing on click.
                MenuListBean menuListBean = personlTopDataS.get(position);
                if (menuListBean.getCode().equals(HomePageItem.FORFEIT.getValue())) {
                    startActivity(new Intent(mContext, ContractActivity.class));
                } else if (menuListBean.getCode().equals(HomePageItem.MYACTIVITY.getValue())) {
                    // 我的活动
                    startActivity(new Intent(mContext, OfflineMyActivity.class));
                } else if (menuListBean.getCode().equals(HomePageItem.RECEIVE_ADDR.getValue())) {
                    // 地址管理
                    Intent intent = new Intent(mContext, AddressManagerActivity.class);
                    // Request code 108 hits no case in onActivityForResult, so returning from
                    // address management does not repaint; the receipt-address text changes only
                    // through the SET_DEFAULT_ADDR_SUCCESS event in receiveMessage.
                    startActivityForResult(intent, 108);
                } else if (menuListBean.getCode().equals(HomePageItem.QUALIFICATION_DOWNLOAD.getValue())) {
                    // 资质下载
                    QualificationHomePageActivity.start(mContext);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    /**
     * Repaints everything derived from the cached member and preferences; called at the end of
     * onCreate and whenever a Type_Modify_Information result returns.
     */
    private void refreshView() {

        ValladorUserBean member = ValladorApplication.getMember(mContext);
        //分销商等级判断
        if (member != null && member.getMciroStatus() != null && member.getMciroStatus().equals("30")) {
            isDistributors = true;
            if (rl_top != null) {
                rl_top.setVisibility(View.VISIBLE);
            }
        } else {
            isDistributors = false;
            if (rl_top != null) {
                rl_top.setVisibility(View.GONE);
            }
        }
        // 指定机构账号或非分销商时隐藏个人信息
        if ((member != null && "0000GF5I90D9IGO6ARLROTACQ".equals(member.getId())) || !isDistributors) {
            if (ll_personal_info != null) {
                ll_personal_info.setVisibility(View.GONE);
            }
        }
        // loadUserInfo and initCertification come after isDistributors is set because
        // initCertification reads it.
        loadUserInfo();
        initCertification();

        if (tv_id != null) {
            tv_id.setText(member.getMemberCardno());
        }
        if (tv_nickname != null) {
            tv_nickname.setText(member.getNickname());
        }
        if (tv_phone != null) {
            tv_phone.setText(member.getMobile());
        }

        setRegistAddr(member);
        //从sp中取常用地址
        String commemonAddr = SharedPreferencesHelper.getSharedPreferences().getString("commonAddr", "");
        CommonAddress commonAddress = gson.fromJson(commemonAddr, CommonAddress.class);
        if (commonAddress != null && !StringHelper.isNull(commonAddress.getLockAreaFullname()) && !StringHelper.isNull(commonAddress.getLockAddress())) {
            if (tv_common_receive_addr != null) {
                tv_common_receive_addr.setText(commonAddress.getLockAreaFullname() + commonAddress.getLockAddress());
            }
        } else {
            if (tv_common_receive_addr != null) {
                tv_common_receive_addr.setText("");
            }
        }
    }

    /**
     * Shows the registered address as area full name followed by street address, or clears the
     * text if the member is null or either part is empty.
     */
    private void setRegistAddr(ValladorUserBean member) {
        if (member != null && !StringHelper.isNull(member.getAreaFullname()) && !StringHelper.isNull(member.getAddress())) {
            tv_register_addr.setText(member.getAreaFullname() + member.getAddress());
        } else {
            tv_register_addr.setText("");
        }
    }

    /**
     * Non-distributors lose the level label and both certification icons. For distributors, the
     * health icon shows when authenStatus is "2", and the work icon shows only when authenStatus
     * is non-null and wbStatus is "2".
     */
    private void initCertification() {
        if (!isDistributors) {
            tv_level_name.setVisibility(View.GONE);
            iv_health_certification.setVisibility(View.GONE);
            iv_work_certification.setVisibility(View.GONE);
        } else {
            if (authenStatus != null) {
                if (authenStatus.equals("2")) {
                    iv_health_certification.setVisibility(View.VISIBLE);
                    //如果健康认证和工作认证其中一个隐藏那么marginleft需要重新设置
                    if (authenStatus == null || !"2".equals(wbStatus)) {
                        LinearLayout.LayoutParams healthLp = (LinearLayout.LayoutParams) iv_health_certification.getLayoutParams();
                        healthLp.setMargins(0, 0, 0, 0);
                    }
                } else {
                    iv_health_certification.setVisibility(View.GONE);
                }
            }
            if (authenStatus != null && "2".equals(wbStatus)) {
                iv_work_certification.setVisibility(View.VISIBLE);
            } else {
                iv_work_certification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the avatar and nickname, derives the level label, badges and gradient from the
     * member's level number and store level, then the level icon from authCode and the star-store
     * row from starLevel.
     */
    private void loadUserInfo() {
        String levelnum = "";

        ValladorUserBean valladorUser = ValladorApplication.getMember(mContext);

        if (valladorUser == null) {
            mHeadUrl = "";
        } else {
            mHeadUrl = valladorUser.getUserPhoto();

        }

        // An empty mHeadUrl, used when no member is cached, leaves the default placeholder
        // drawable on screen.
        Glide.with(mContext).load(mHeadUrl).apply(options).placeholder(R.drawable.defaul_icon)
                .centerCrop().into(iv_headPortrait);

        if (valladorUser != null && valladorUser.getNickname() != null) {
            tv_name.setText(valladorUser.getNickname());
        }


        if (valladorUser != null && !StringHelper.isNull(valladorUser.getLevelnum())) {
            levelnum = valladorUser.getLevelnum();
            // The level number must be a decimal integer string, since Integer.valueOf throws
            // NumberFormatException on anything else; numbers other than 40, 35, 30 and 25 leave
            // the label as it was.
            int memberType = Integer.valueOf(levelnum);
            ValladorUserBean member = ValladorApplication.getMember(mContext);

            switch (memberType) {
                case 40:
                    tv_level_name.setText("SSV");
                    break;
                case 35:
                    // Level 35 keeps its text but gets a transparent gradient, so the label shows
                    // no colored pill.
                    tv_level_name.getShapeDrawableBuilder().setSolidGradientColors(Color.TRANSPARENT, Color.TRANSPARENT).intoBackground();
                    break;
                case 30:
                    // For level 30 the store level picks the label: "7" is the community store,
                    // "2" the specialty store, anything else the online store; the last two are
                    // refined by the "mainFlag" preference.
                    if ("7".equals(member.getStoreLevel())) {
                        tv_level_name.setText("小区店");
                    } else if ("2".equals(member.getStoreLevel())) {
                        tv_level_name.setText("专卖店");
                        String mainFlag = SharedPreferencesHelper.getSharedPreferences().getString("mainFlag", "");
                        if ("1".equals(mainFlag)) {
                            // Example: store level "2" with mainFlag "0" ends as the main-store /
                            // specialty-store label over the #FFC5A6 to #FF67A3 gradient; a
                            // mainFlag that is neither "0" nor "1" keeps the plain specialty
                            // label.
                            tv_level_name.setText("分店 | 专卖店");
                        } else if ("0".equals(mainFlag)) {
                            tv_level_name.setText("主店 | 专卖店");
                        }
                        tv_level_name.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#FFC5A6"), Color.parseColor("#FF67A3")).intoBackground();
                    } else {
                        tv_level_name.setText("线上店");
                        String mainFlag = SharedPreferencesHelper.getSharedPreferences().getString("mainFlag", "");
                        if ("1".equals(mainFlag)) {
                            tv_level_name.setText("分店 | 线上店");
                        } else if ("0".equals(mainFlag)) {
                            tv_level_name.setText("主店 | 线上店");
                        }
                        tv_level_name.getShapeDrawableBuilder().setSolidGradientColors(Color.parseColor("#FFE0A6"), Color.parseColor("#FFAE44")).intoBackground();
                        //如果为30级分销商则显示A或者A+，以及皇冠
                        String identityType = SharedPreferencesHelper.getSharedPreferences().getString("identityType", "");
                        if ("A".equals(identityType)) {
                            iv_crown.setVisibility(View.GONE);
                            iv_super_or_common_a.setVisibility(View.VISIBLE);
                            iv_super_or_common_a.setImageResource(R.drawable.ico_common_a);
                        } else if ("A+".equals(identityType)) {
                            iv_crown.setVisibility(View.VISIBLE);
                            iv_super_or_common_a.setVisibility(View.VISIBLE);
                            iv_super_or_common_a.setImageResource(R.drawable.ico_super_a);
                        } else {
                            iv_crown.setVisibility(View.GONE);
                            iv_super_or_common_a.setVisibility(View.GONE);
                        }

                    }
                    break;
                case 25:
                    // Level 25 only labels community stores (store level "7"); any other store
                    // level leaves the label unchanged.
                    if (!StringHelper.isNull(member.getStoreLevel())) {
                        if (member.getStoreLevel().equals("7")) {
                            tv_level_name.setText("小区店");
                        }
                    }
                    break;
            }

            // The level icon is decided only when a level name exists; with a null level name
            // iv_svip keeps whatever visibility it already had.
            if (valladorUser.getLevelname() != null) {
                String authCode = valladorUser.getAuthCode();
                if (!StringHelper.isNull(authCode)) {
                    // An authCode from L1 to L5 maps to its icon; any other code yields 0, which
                    // hides the icon.
                    int resouce = getLevelResouce(authCode);
                    if (resouce != 0) {
                        iv_svip.setVisibility(View.VISIBLE);
                        iv_svip.setImageResource(resouce);
                    } else {
                        iv_svip.setVisibility(View.GONE);
                    }
                } else {
                    iv_svip.setVisibility(View.GONE);
                }
            }
        }
        //设置星店
        String starLevel = ValladorApplication.getMember(mContext).getStarLevel();
        if (!StringHelper.isNull(starLevel)) {
            rl_star_level.setVisibility(View.VISIBLE);
            // The numeric star level is turned into Chinese numerals by the helper before the
            // store suffix is appended; an empty star level hides the whole row.
            starLevel = VerifyNameHelp.convertStringNumberToChinese(starLevel);
            tv_star_level.setText(starLevel + "星店");
        } else {
            rl_star_level.setVisibility(View.GONE);
        }

    }

    /**
     * Maps the five authCode values to the s1 to s5 drawables; 0 is the "no icon" result the
     * caller checks for.
     */
    private int getLevelResouce(String authCode) {
        switch (authCode) {
            case "L1":
                return R.drawable.s1;
            case "L2":
                return R.drawable.s2;
            case "L3":
                return R.drawable.s3;
            case "L4":
                return R.drawable.s4;
            case "L5":
                return R.drawable.s5;
            default:
                return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContainer is reused across view creations; if a previous parent still holds it, that
        // parent's children are removed so the same view can be returned and attached again.
        ViewGroup p = (ViewGroup) mContainer.getParent();
        if (p != null) {
            p.removeAllViewsInLayout();
        }
        return mContainer;
    }

    @Override
    public void onNetworkAction(Response<?> response) {

        // Handles two commands: the certificate-print query, whose content is a URL opened in the
        // preview screen, and the face-verification init, whose content carries the certify id for
        // the verification SDK.
        if (response.getCommand() == "au_authenPrint/1.9.0/queryAuthenPrintByMId") {

            String url = (String) response.getContent();

            Intent iit = new Intent(mContext, ActivityCertificationPreview.class);
            iit.putExtra("url", url);
            startActivity(iit);
        } else if (response.getCommand() == "faceverify/1.0.0/initFaceVerify") {
            //人脸请求
            FaceEntity faceEntity = (FaceEntity) response.getContent();
            Log.i("FaceEntity", " id=" + faceEntity.getCertifyId());
            final String certifyId = faceEntity.getCertifyId();
            HashMap<String, String> zimExtParams = new HashMap<>();
            // 不使用刷脸视频
            zimExtParams.put("ext_params_key_use_video", "false");
            ZIMFacadeBuilder.create(getActivity()).verify(certifyId, true, zimExtParams, new ZIMCallback() {

                @Override
                public boolean response(ZIMResponse zimResponse) {
                    // Code 1000 is the success case; any other code shows the failure toast with
                    // the code and reason and also logs the message.
                    if (zimResponse != null && 1000 == zimResponse.code) {
                        Toast.makeText(getActivity(), "认证成功" + "\n" + "code: " + zimResponse.code + "\n" + "reason: " + zimResponse.reason, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "认证失败" + "\n" + "code: " + zimResponse.code + "\n" + "reason: " + zimResponse.reason, Toast.LENGTH_LONG).show();
                        Log.i("认证失败", "code: " + zimResponse.code + "\n" + "reason: " + zimResponse.reason + " msg=" + zimResponse.msg);
                    }
                    // Returning true tells the SDK the result has been handled.
                    return true;
                }
            });

        }
    }


    @Override
    public void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Any failed request shows its server message as a toast after the base class has handled
        // it.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public void onClick(View v) {
        // When ClickFilter.filter() returns false the click is only reported to the analytics
        // helper and not handled, so the tracking call is repeated on this early return.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_set:
                // 进入设置界面

                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.ll_personal_info:
                //转接到另一页，开启startForResult
                Intent iit = new Intent(mContext, UserInfoActivity.class);
                startActivityForResult(iit, Type_Modify_Information);
                break;
            case R.id.ll_welfare_center:
                ValladorUserBean userBean = ValladorApplication.getMember(mContext);
                // Without a member id the welfare page cannot be opened, and the same "address
                // being configured" toast is shown as when the helper reports failure.
                if (userBean == null || StringHelper.isNull(userBean.getId())) {
                    Util.showToast(mContext, "页面地址配置中");
                    break;
                }
                // Uses the URL and activity id stored by the last welfare summary request,
                // together with the member id.
                boolean success = GotoWebViewHelp.gotoToWelfareCenter(mContext, mWelfareDetailH5Url, userBean.getId(), mWelfareActivityId, true);
                if (!success) {
                    Util.showToast(mContext, "页面地址配置中");
                }
                break;
            case R.id.tv_common_receive_addr:
                Intent it = new Intent(mContext, CommonReceiveAddrActivity.class);
                startActivityForResult(it, Type_Modify_Information);
                break;
            case R.id.tv_register_addr:
                Intent it1 = new Intent(mContext, ModifyAddressActivity.class);
                startActivityForResult(it1, Type_Modify_Information);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onResume() {
        super.onResume();
        requestWelfarePerformanceSummary();
        // Statuses are re-read because a screen opened from here may have changed them while the
        // fragment was paused.
        authenStatus = SharedPreferencesHelper.getSharedPreferences().getString("authenstatus", null);
        wbStatus = SharedPreferencesHelper.getSharedPreferences().getString("wbStatus", null);
        try {
            if (authenStatus != null && isDistributors) {
                if (authenStatus.equals("2")) {
                    iv_health_certification.setVisibility(View.VISIBLE);

                } else {
                    iv_health_certification.setVisibility(View.GONE);
                }

                // A null wbStatus makes this call throw; the catch below swallows it, so the
                // health icon update stands and the work icon keeps its previous visibility.
                if (wbStatus.equals("2")) {
                    iv_work_certification.setVisibility(View.VISIBLE);

                } else {
                    iv_work_certification.setVisibility(View.GONE);
                }
                // Runs after the branch above, so after a resume that gets this far the work icon
                // always ends hidden, whatever wbStatus said.
                hideCerterfication();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Asks the server for the member's welfare summary and shows the panel only when the answer is
     * successful and carries a non-empty activity id; every other outcome, including network
     * errors, clears the stored URL and id and hides it.
     */
    private void requestWelfarePerformanceSummary() {
        if (ll_welfare_center == null) {
            return;
        }

        ValladorUserBean userBean = ValladorApplication.getMember(mContext);
        // With no member id no request is made and the panel is hidden; here only the activity id
        // is cleared, and the stored URL stays as it was.
        if (userBean == null || StringHelper.isNull(userBean.getId())) {
            mWelfareActivityId = null;
            updateWelfareCenterVisibility(false);
            return;
        }

        Map<String, String> params = new LinkedHashMap<>();
        params.put("memberId", userBean.getId());

        String url = ConnectionManager.getInstance().SERVER_HOST + "/api/welfare/performanceSummary";
        OkHttpManager.getInstance().getRequestNew(params, url, new LoadCallBack<WelfarePerformanceSummaryWrapBean>(mContext) {
            @Override
            protected void onSuccess(Call call, okhttp3.Response response, WelfarePerformanceSummaryWrapBean result) {
                if (result != null && result.isSuccess() && result.getContent() != null && !StringHelper.isNull(result.getContent().getActivityId())) {
                    mWelfareDetailH5Url = result.getContent().getDetailH5Url();
                    mWelfareActivityId = result.getContent().getActivityId();
                    updateWelfareCenterVisibility(true);
                } else {
                    mWelfareDetailH5Url = null;
                    mWelfareActivityId = null;
                    updateWelfareCenterVisibility(false);
                }
            }

            @Override
            protected void onEror(Call call, int errorCode, Exception e) {
                mWelfareDetailH5Url = null;
                mWelfareActivityId = null;
                updateWelfareCenterVisibility(false);
            }
        }, null);
    }

    /**
     * Changes the panel through runOnUiThread so it can be called from any thread, including the
     * HTTP callback; it does nothing if the panel is absent or the fragment has no activity.
     */
    private void updateWelfareCenterVisibility(final boolean isVisible) {
        if (ll_welfare_center == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because the fragment may have been detached
                // between posting and running it.
                if (!PersonalCentenrFragment.this.isAdded() || ll_welfare_center == null) {
                    return;
                }
                ll_welfare_center.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * Hides only the work-certification icon; onResume calls it after setting both icons.
     */
    private void hideCerterfication() {

        iv_work_certification.setVisibility(View.GONE);
    }


    @Override
    public void onActivityForResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityForResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the shared Type_Modify_Information code triggers a repaint; other request codes
            // are ignored here.
            case Type_Modify_Information:
                refreshView();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收设置默认收货地址成功的消息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)// 在ui线程执行
    public void receiveMessage(CommonEventBusBean event) {
        // Only SET_DEFAULT_ADDR_SUCCESS events are handled, and their content string replaces the
        // receipt-address text as is.
        if (event != null && AppConstans.EventBusMsg.SET_DEFAULT_ADDR_SUCCESS.equals(event.getType())) {
            tv_receive_addr.setText(event.getContent());
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible, a callback registered under SHOW_SIGN_POP, if any, is
        // invoked with a bare placeholder object.
        if (isVisibleToUser) {
            IContractSubmit iContractSubmit = CallbackManager.getInstance().getCallback(CallbackType.SHOW_SIGN_POP);
            if (null != iContractSubmit) {
                iContractSubmit.submit(new Object());
            }
        }
    }
}
