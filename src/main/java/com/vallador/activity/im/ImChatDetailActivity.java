/*
 * Runs a group chat screen for the group id taken from the launching intent, keeping its messages
 * in mDatas and showing them through ImChatDetailAdapter in an XRecyclerView. History is read from
 * the local greenDAO ImMsgBean table in pages of ten and prepended; an empty page falls back to a
 * server request. Server replies come back through onNetworkAction, which appends and stores sent
 * messages or prepends fetched pages. Images and voice clips are uploaded to OSS on a worker
 * thread, then sent as group messages from onSuccess. Pushed messages arrive through a local
 * broadcast, and voice playback goes through MediaBusiness or MyRecordPlay, which share
 * lastPosition.
 */
package com.vallador.activity.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.udesk.adapter.UdeskFunctionAdapter;
import cn.udesk.emotion.EmotionKeyboard;
import cn.udesk.emotion.IEmotionSelectedListener;
import cn.udesk.model.FunctionMode;
import cn.udesk.permission.XPermissionUtils;
import cn.udesk.voice.AudioRecordButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.im.bussiness.MediaBusiness;
import com.vallador.activity.im.imbean.VoiceBean;
import com.vallador.activity.im.voice.MyRecordFilePlay;
import com.vallador.activity.im.voice.MyRecordPlay;
import com.vallador.activity.im.voice.MyRecordPlayCallback;
import com.vallador.activity.personal.Im.imbean.ImReceiveMessageBean;
import com.vallador.activity.personal.wxcircleaddpic.PictureSelectorConfig;
import com.vallador.adapter.ImChatDetailAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.bluetooth.bluetoothdemo.data.DatabaseHelp;
import com.bluetooth.bluetoothdemo.data.dataBase.model.ChatUse;
import com.bluetooth.bluetoothdemo.data.dataBase.model.ImMsgBean;
import com.google.gson.Gson;
import com.melvetix.activity.BaseActivity;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalravex.studygreendao.greendao.ImMsgBeanDao;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Acts as its own click, emoji/sticker and upload listener. Once initEvents registers it with
 * mOss, every upload started by submitImg reports back through onSuccess or onFailure.
 */
public class ImChatDetailActivity extends NavigationActivity
        implements View.OnClickListener, IEmotionSelectedListener, OnUploadListener {
    ImageView mMoreImg;
    ImageView mAudioImg ;
    ImageView mEmojiImg ;
    LinearLayout mMoreLayout;
    FrameLayout mBotomFramlayout;
    LinearLayout mContentLinearLayout;
    private TextView sendBtn;
    private EditText mInputEditView;
    private XRecyclerView mRecyclerView;
    private ImChatDetailAdapter imChatDetailAdapter;
    /**
     * Set to true by startUpFetch before a page request, and set back to false when a page arrives
     * from either the database or the server.
     */
    private boolean isLoadUp;
    private String groupId;
    List<ImMsgBean> mDatas;
    List<ImReceiveMessageBean> tempDatas;
    List<ChatUse> testDatas;
    String imtoken;
    /**
     * Chooses the branch of requestGroupMsgList that asks the server for messages after msgCode
     * instead of reading a local page. onNetworkAction clears it when a reply holds fewer than ten
     * messages.
     */
    private boolean isRequestNewMsg;
    private LoadWindow mLoadWindow;
    private OssHelper mOss;
    private String mHeadUrl;
    /**
     * Cursor for the new-message request: the highest stored MsgCode for this group as a string,
     * or "0" when the group has none. A local page read resets it to empty, so the next
     * new-message request computes it again.
     */
    private String msgCode;
    UdeskFunctionAdapter udeskFunctionAdapter;
    GridView funGridView;
    private final int SELECT_IMAGE_ACTIVITY_REQUEST_CODE = 102;
    private final int SELECT_UDESK_IMAGE_ACTIVITY_REQUEST_CODE = 106;
    private int maxSelectImage=3;
    public MessageReceiver mMessageReceiver;
    ImMsgBean pushImMsgBean;
    private AnimationUtil animationUtil;
    /**
     * MessageReceiver filters on this exact action string, so senders must use the same value.
     */
    public  static  String ACTION_INTENT_RECEIVER = "com.msg.receiver";
    MyReceiver imMsgReceiver;
    List<FunctionMode> functionItems = new ArrayList<>();
    /**
     * Maps the OSS object key of a voice upload to its duration. submitImg fills it before the
     * upload starts, and onSuccess reads and then removes the entry, so the duration travels with
     * the key across the asynchronous upload.
     */
    private LinkedHashMap<String, String> uploadVoiceTime;
    private MyRecordPlayCallback mPlayCallback;
    private MyRecordFilePlay mRecordFilePlay;
    private AudioRecordButton mBtnAudio;
    private EmotionKeyboard mEmotionKeyboard;
    private Gson gson;
    /**
     * Page number for history reads. startUpFetch increments it before each request, and page n
     * reads rows starting at offset (n-1)*10; for example, count 3 starts at offset 20.
     */
    int count=0;
    private int submitCount;
    private boolean isFirst = true;
    private ArrayList<String> mPicList = new ArrayList<>();
    View headView;
    private ImageView id_iv_voice;
    String  submitImg;

    /**
     * Adapter position of the last voice item tapped, or -1 for none. Both playVoice and
     * clickRecordFile read and overwrite it.
     */
    private int lastPosition = -1;
    private AnimationDrawable animationDrawable;


    /**
     * Builds the non-view state: the layout, the OSS helper, empty message lists, the loading
     * window, the broadcast receiver, the avatar URL, the voice-duration map and Gson.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        isShowToast = false;
        setContentView(R.layout.activity_im_chat_detail);
        mOss = new OssHelper(mContext);
        mDatas = new ArrayList<>();
        tempDatas = new ArrayList<>();
        testDatas = new ArrayList<>();
        animationUtil = new AnimationUtil(mContext);
        registerMessageReceiver();
        mLoadWindow = new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("正在上传图片");
        // The avatar URL is keyed by the current member's id and sent as the header URL with every
        // outgoing message.
        mHeadUrl = "http://bucket.oss-cn-shanghai.example/avatar-"+ ValladorApplication.getMember(mContext).getId()+".jpg";
        uploadVoiceTime = new LinkedHashMap<>();
        gson = new Gson();
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_INTENT_RECEIVER);
        // Registered with the app's LocalBroadcastManager, where MyReceiver sends, so broadcasts
        // from other apps are not delivered on any API level. This registration is undone in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    /**
     * May be called off the main thread, so the loading window is dismissed through runOnUiThread.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadWindow.dismiss();
            }
        });
        // Rebuilds the public URL from the bucket and key of the finished request. It is held
        // per callback, so each upload sends its own URL.
        final String submitImg = "http://"+request.getBucketName()+".oss-cn-shanghai.aliyuncs.com/"+request.getObjectKey();
        // Posting through the recycler view's handler runs the send on the main thread after 50
        // ms.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The key's ending picks the message type. Keys ending in "g" (the .jpg keys built
                // by submitImg) are sent as type 1 with the bare URL. Keys ending in "v" (.wav)
                // are sent as type 2 with a VoiceBean JSON of URL and duration. Any other ending
                // sends nothing.
                if ( submitImg.endsWith("g")) {
                    ConnectionManager.getInstance().setRealToken(imtoken).setSERVER_HOST(5).requestSendMsg(mContext, groupId, 1, submitImg, mHeadUrl, true, networkProcess, new LoadWindow(mContext));
                }else if (submitImg.endsWith("v")){
                    // Looks up the duration by the same object key that submitImg stored; time is
                    // null if no entry exists.
                    String time = uploadVoiceTime.get(request.getObjectKey());
                    String objStr = gson.toJson(new VoiceBean(submitImg,time));
                    ConnectionManager.getInstance().setRealToken(imtoken).setSERVER_HOST(5).requestSendMsg(mContext, groupId, 2, objStr, mHeadUrl, true, networkProcess, new LoadWindow(mContext));
                    // Removing the entry after the send keeps the map limited to uploads still in
                    // flight.
                    uploadVoiceTime.remove(request.getObjectKey());
                }
            }
        },50);
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    /**
     * Leaves the loading window open but switches its prompt to a failure message on the UI
     * thread; no retry is made.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadWindow.setFailedPrompt("图片上传失败");
            }
        });
    }

    /**
     * Replacing the stored intent makes a later getIntent, as in loadData, read the new extras
     * instead of the launch intent.
     */
    @Override protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void loadData() {
        // groupId comes from the "groupId" extra; if it is absent, the null value is passed into
        // the queries and requests below.
        Intent chatDetailIntent = getIntent();
        groupId= chatDetailIntent.getStringExtra("groupId");
    }

    /**
     * The left button closes the screen and the right one opens GroupInfoActivity. Each handler
     * reports the click to analytics after acting.
     */
    private void setTitle() {
        registerHeadComponent("示例群组…",0,"返回",0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        },"",R.drawable.ico_im_more, new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(GroupInfoActivity.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Because count is incremented before the request, the first call loads page 1.
     */
    private void startUpFetch() {
        count=count+1;
        isLoadUp=true;
        requestGroupMsgList();
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
    }

    /**
     * Uses the message content as the audio location and rejects an empty value with a toast. A
     * tap on a different position first stops the animation and resets MediaBusiness, so the old
     * clip does not resume on the new item. After that the tap toggles playback: playing pauses,
     * paused resumes, and anything else starts a new clip with a completion listener.
     */
    private void playVoice(ImMsgBean info, int position) {
        String url = info.getMsgContent();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "语音文件不合法", Toast.LENGTH_LONG).show();
            return;
        }
        // Compared before lastPosition is overwritten below, so it still holds the previous item.
        if (position != lastPosition) {
            stopAnimation();
            MediaBusiness.reset();
        }
        // 标记点击的这个item
        if(imChatDetailAdapter!=null){
            imChatDetailAdapter.selectItem(position, lastPosition);
        }
        // 记录上一个按下的位置
        lastPosition = position;
        id_iv_voice.setBackgroundResource(R.drawable.animation_voice);
        animationDrawable =   (AnimationDrawable)  id_iv_voice.getBackground();

        if (MediaBusiness.isPlaying()) {
            stopAnimation();
            MediaBusiness.pause();
        } else if (MediaBusiness.isPause()) {
            startAnimation();
            MediaBusiness.resume();
        } else {
            startAnimation();
            MediaBusiness.playSound(this, info, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) { // 播放完毕
                    // On completion, clears the adapter's selection when a position was recorded
                    // and otherwise only stops the animation; the player is stopped in either
                    // case.
                    if (lastPosition != -1) {
                        imChatDetailAdapter.selectItem(-1, lastPosition);
                    } else {
                        stopAnimation();
                    }
                    MediaBusiness.stop();
                }
            });
        }
    }

    /**
     * Pauses playback and animation while the screen is not visible; onResume resumes only a
     * paused clip.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopAnimation();
        if (MediaBusiness.isPlaying()) {
            MediaBusiness.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAnimation();
        if (MediaBusiness.isPause()) {
            MediaBusiness.resume();
        }
    }
    /**
     * Does nothing until id_iv_voice is set. Resetting the background on each call gets a fresh
     * AnimationDrawable for start() to run.
     */
    private void startAnimation(){
        if(id_iv_voice ==null){
            return;
        }
        id_iv_voice.setBackgroundResource(R.drawable.animation_voice);
        animationDrawable =   (AnimationDrawable)  id_iv_voice.getBackground();

        if (animationDrawable!=null&&!animationDrawable.isRunning())
        {
            animationDrawable.start();
        }
    }
    /**
     * Acts only when an animation is running, so repeated calls are harmless. It also restores the
     * static voice icon.
     */
    private void stopAnimation(){

        if (animationDrawable!=null&&animationDrawable.isRunning())
        {
            animationDrawable.stop();
            id_iv_voice.setBackgroundResource(R.drawable.voice_listen);
        }
    }

    /**
     * Has two modes, chosen by isRequestNewMsg. The new-message mode asks the server for messages
     * after a cursor. The history mode reads a local page of ten and falls back to the server when
     * that page is empty.
     */
    private void requestGroupMsgList(){
        QueryBuilder<ImMsgBean> builder = DatabaseHelp.getImMsgBeanDao().queryBuilder();
        if (isRequestNewMsg){
            // The cursor is computed only while msgCode is empty, so later new-message requests
            // reuse it.
            if (StringHelper.isNull(msgCode)){
                // Descending by MsgCode with limit 1 gives the single newest type-1 message of
                // this group.
                List<ImMsgBean> list = builder.where(ImMsgBeanDao.Properties.ReceiveUid.eq(groupId))
                        .where(ImMsgBeanDao.Properties.Type.eq(1))
                        .orderDesc(ImMsgBeanDao.Properties.MsgCode)
                        .offset(0).limit(1).build().list();
                if (list.size()>0){
                    msgCode = ""+list.get(0).getMsgCode();
                }else{
                    msgCode = "0";
                }
            }
            ConnectionManager.getInstance().setSERVER_HOST(5).setRealToken(imtoken).requestGroupInfoList(mContext,msgCode ,groupId, count,true, networkProcess,new LoadWindow(mContext));
        }else{
            msgCode= "";
            // Reads ten type-1 rows of this group, newest first, skipping the pages already shown.
            List<ImMsgBean> list = builder.where(ImMsgBeanDao.Properties.ReceiveUid.eq(groupId))
                    .where(ImMsgBeanDao.Properties.Type.eq(1))
                    .orderDesc(ImMsgBeanDao.Properties.MsgCode)
                    .offset((count-1)*10).limit(10)
                    .build()
                    .list();
            if (list==null){
                Log.d("测试GreenDao", "initEvents: null");
            }else if (list.size() == 0){
                Log.d("测试GreenDao", "请求网络数据");
                // An empty local page sends an empty cursor to the server for the same page
                // number.
                ConnectionManager.getInstance().setSERVER_HOST(5).setRealToken(imtoken).requestGroupInfoList(mContext,"",groupId, count,true, networkProcess,new LoadWindow(mContext));
            }else {
                if (isLoadUp){
                    isLoadUp = !isLoadUp;
                }
                // Rows come back newest first, so reversing them before inserting at index 0 keeps
                // the oldest message at the top. For example, codes 50..41 become 41..50 and are
                // placed above the current first item.
                Collections.reverse(list); //倒序排列
                mDatas.addAll(0,list);
                Log.d("测试GreenDao",list.size()+"");
                imChatDetailAdapter.notifyItemRangeInserted(0,list.size());
                // Fewer than ten rows means the table has no older rows, so pull-to-refresh is
                // turned off and the header view is shown.
                if (list.size()<10){
                    mRecyclerView.setPullRefreshEnabled(false);
                    headView.setVisibility(View.VISIBLE);
                }
                // Ends the pull-to-refresh indicator started by the gesture.
                if (mRecyclerView!=null){
                    mRecyclerView.refreshComplete();
                }
                Log.d("测试GreenDao", "使用数据库数据");
            }
        }
    }

    /**
     * Playback callbacks may arrive off the main thread, so the view work is posted to the UI
     * thread. When isSelf is true, the animation starts on VoiceViewUtils' current view; when
     * false, it ends on the given image view. Exceptions are logged and dropped.
     */
    public void showStartOrStopAnaimaition(ImMsgBean info, boolean isSelf, ImageView im_item_record_play, boolean isTransfer,int position) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (info == null) {
                        return;
                    }
                    if (isSelf) {
                        ImageView curretView = VoiceViewUtils.getInstance().getCurretView();
                        animationUtil.startAnimationDrawable(curretView, isTransfer);
                    } else {
                        animationUtil.endAnimationDrawable(im_item_record_play);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Creates the player and callback lazily. The callback captures the view, isLeft and position
     * from the call that created it, and it is reused until recycleVoiceRes clears it.
     */
    public void clickRecordFile(final ImMsgBean message, final ImageView im_item_record_play_trans,
                                final boolean isLeft,final
                                int position) {
        try {
            if (mRecordFilePlay == null) {
                mRecordFilePlay = new MyRecordPlay(this);
            }
            if (mPlayCallback == null) {
                mPlayCallback = new MyRecordPlayCallback() {
                    @Override
                    public void onPlayComplete(ImMsgBean message) {
                        Log.d("VANI","run:onPlayComplete ");
                        showStartOrStopAnaimaition(message, false, im_item_record_play_trans, isLeft,position);

                        recycleVoiceRes();
                    }


                    @Override
                    public void onPlayStart(ImMsgBean message) {
                        Log.d("VANI","run:onPlayStart ");
                        ImageView curretView = VoiceViewUtils.getInstance().getCurretView();
                        showStartOrStopAnaimaition(message, true, curretView, isLeft,position);
                    }

                    @Override
                    public void onPlayPause(ImMsgBean message) {
                        showStartOrStopAnaimaition(message, false, im_item_record_play_trans, isLeft,position);
                        recycleVoiceRes();
                        Log.d("VANI","run:onPlayPause ");
                    }

                    @Override
                    public void onPlayEnd(ImMsgBean message) {
                        Log.d("VANI","run:onPlayEnd ");
                        showStartOrStopAnaimaition(message, false, im_item_record_play_trans, isLeft,position);
                        // If the clip that ended is VoiceViewUtils' last voice path, its current
                        // view is cleared along with the stored view.
                        if (message.getMsgContent().equals(VoiceViewUtils.getInstance().getLastVoicePath())) {
                            Log.d("OF动画", "删除当前view");
                            VoiceViewUtils.getInstance().clearCurrentView();
                        }
                        VoiceViewUtils.getInstance().clearView();
                        recycleVoiceRes();
                    }

                    @Override
                    public void endAnimation() {
                        showStartOrStopAnaimaition(message, false, im_item_record_play_trans, isLeft,position);
                    }
                };
            }
            // When a different item is tapped, the animation on the view held by VoiceViewUtils is
            // ended before the new message is handed to the player.
            if (lastPosition!=position){
                if(VoiceViewUtils.getInstance().getView()!=null)
                    animationUtil.endAnimationDrawable(VoiceViewUtils.getInstance().getView());
            }
            lastPosition= position;
            mRecordFilePlay.click(message, mPlayCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Releases the player's resources and callback and nulls both fields, so the next
     * clickRecordFile builds fresh ones with that call's arguments. It is called from the
     * complete, pause and end callbacks and from onDestroy.
     */
    private void recycleVoiceRes() {
        try {
            if (mRecordFilePlay != null) {
                mRecordFilePlay.recycleRes();
                mRecordFilePlay.recycleCallback();
                mRecordFilePlay = null;
            }
            mPlayCallback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this activity as the upload listener; this must happen before any submitImg call
     * for the results to arrive.
     */
    @Override
    protected void initEvents() {

        mOss.setUploadListener(this);
    }







    /**
     * Fills the function grid with a single photo entry (id 2). If udeskFunctionAdapter is not
     * set, the resulting exception is logged.
     */
    private void initfunctionItems() {
        try {
            functionItems.clear();
            FunctionMode mMode = new FunctionMode(getString(R.string.photo),2,R.drawable.udesk_image_normal1);
            functionItems.add(mMode);
            udeskFunctionAdapter.setFunctionItems(functionItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The text watcher shows the send button when the trimmed text is non-empty and the more icon
     * otherwise, so input made only of whitespace shows the more icon.
     */
    public void initListener() {
        try {
            mAudioImg.setOnClickListener(this);
            sendBtn.setOnClickListener(this);

            mInputEditView.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        if (mInputEditView.getText().toString().trim().length() > 0) {
                            sendBtn.setVisibility(View.VISIBLE);
                            mMoreImg.setVisibility(View.GONE);
                        } else {
                            sendBtn.setVisibility(View.GONE);
                            mMoreImg.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(mInputEditView.getText().toString())) {
                            return;
                        } else {
                            long currentTime = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showMoreLayout() {
        try {
            mMoreLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏更多功能布局
     */
    private void hideMoreLayout() {
        try {
            mMoreLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换到语音录制按钮
     */
    private void showAudioButton() {
       try {

           mBtnAudio.setVisibility(View.VISIBLE);

           mInputEditView.setVisibility(View.GONE);

           mAudioImg.setImageResource(R.drawable.udesk_ic_cheat_keyboard);




           // If the bottom panel is showing, interceptBackPress is used to close it; otherwise
           // only the soft keyboard is hidden.
           if(mBotomFramlayout.isShown()){
               if(mEmotionKeyboard!=null){
                   mEmotionKeyboard.interceptBackPress();
               }
           }else{
               if(mEmotionKeyboard!=null){
                   mEmotionKeyboard.hideSoftInput();
               }
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * 切换到文本输入框
     */
    private void hideAudioButton() {
        try {
            mBtnAudio.setVisibility(View.GONE);
            mInputEditView.setVisibility(View.VISIBLE);
            mAudioImg.setImageResource(R.drawable.udesk_ic_cheat_voice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reports the click to analytics; no view gets its own action here.
     */
    @Override
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sends the raw text as type 0 without trimming. The input is cleared only when the send reply
     * reaches onNetworkAction.
     */
    private void creatAndSendMsg() {
        String msgStr = mInputEditView.getText().toString();
        ConnectionManager.getInstance().setRealToken(imtoken).setSERVER_HOST(5).requestSendMsg(mContext, groupId, 0, msgStr, mHeadUrl,true, networkProcess, new LoadWindow(mContext));
    }


    @Override
    public void onEmojiSelected(String emoji) {

    }

    /**
     * A sticker's file is uploaded as an image (type 0, no duration), so it is sent like a photo.
     */
    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {
        submitImg(stickerBitmapPath,0,-1);
    }

    /**
     * The key is "im/" plus the member id plus the current millis. For example, member 42 at time
     * 5000 gives "im/425000.jpg" for type 0, or ".wav" for type 1. The loading bar is shown on the
     * caller's thread, and the upload runs on the shared thread pool.
     */
    private void submitImg(final String imgLocalPath, final int type , final long voiceTime){
        Runnable uploadTask = new Runnable() {
            @Override
            public void run() {
                if (mOss==null){
                    //如果用oss为空，则说明一些错误
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext,"数据出现异常,请检查当前网络");
                        }
                    });
                    return;
                }else{
                    long time = System.currentTimeMillis();
                    String testKey = "";
                    // The extension chosen here is what onSuccess later reads to pick the message
                    // type.
                    if (type==0){
                        mLoadWindow.setPromptMessage("正在上传图片");
                        testKey = "im/"+ ValladorApplication.getMember(mContext).getId()+time+".jpg";
                    }else if(type==1){  //上传语音
                        mLoadWindow.setPromptMessage("正在上传语音");
                        testKey = "im/"+ ValladorApplication.getMember(mContext).getId()+time+".wav";
                        // The duration is stored before the upload starts, so onSuccess can find
                        // it by key.
                        uploadVoiceTime.put(testKey,""+voiceTime);
                    }
                    mOss.upload(imgLocalPath,testKey);
                    submitImg = "http://bucket.oss-cn-shanghai.example/"+testKey;
                }
            }
        };
        mLoadWindow.showLoadBar();
        DefaultThreadPool.getInstance().execute(uploadTask);
    }


    /**
     * Below API 23, storage permission is granted at install, so the selector opens directly.
     * Otherwise the write-storage permission is requested with code 2, and the selector opens on
     * grant or a toast is shown on denial.
     */
    private void clickPhoto(){
        try {
              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                selectPhoto();
                  bottomoPannelBegginStatus();
            }else{
                XPermissionUtils.requestPermissions(this, 2,
                        new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE"}, new XPermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                selectPhoto();
                                  bottomoPannelBegginStatus();
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                Toast.makeText(mContext, getResources().getString(R.string.photo_denied), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    public void selectPic(int selectCount) {
        PictureSelectorConfig.initMultiConfig((BaseActivity)mContext,selectCount);
    }

    /**
     * Clears mPicList and opens the selector with at most maxSelectImage (3) pictures.
     */
    private void selectPhoto(){
        mPicList.clear();
        selectPic(maxSelectImage);
    }

    /**
     * Only compressed items are uploaded, each from its compressed path. Every upload is scheduled
     * 20 ms later through the recycler view's handler; items that are not compressed are skipped.
     */
    private void refreshAdapter(final List<LocalMedia> mediaLists) {
        for (int i = 0; i < mediaLists.size(); i++) {
            if (mediaLists.get(i).isCompressed()) {
                final String url = mediaLists.get(i).getCompressPath();

                mPicList.add(url);
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        submitImg(url,0,-1);
                    }
                },20);
                Log.d("ceshi", "refreshAdapter: " + url);

            }
        }
    }


    private void bottomoPannelBegginStatus(){
        try{
            mEmotionKeyboard.hideSoftInput();
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Stops the animation, releases MediaBusiness and the record player, and unregisters the
     * receiver. It then nulls mRecyclerView so the null checks elsewhere skip it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnimation();
        MediaBusiness.release();
        recycleVoiceRes();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        if(mRecyclerView!=null){
            mRecyclerView.destroy();
            mRecyclerView=null;
        }
    }

    /**
     * Dispatches on the response command. A send reply is appended and stored; a list reply is
     * prepended.
     */
    @Override protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        ImMsgBeanDao imMsgDao = DatabaseHelp.getImMsgBeanDao();
        // The sent message is appended, stored in the database, scrolled into view, and then the
        // input is cleared.
        if (response.getCommand() == "api/messages/send/group") { //发送消息
            ImMsgBean imMsgBean = (ImMsgBean) response.getContent();
            mDatas.add(imMsgBean);
            imMsgDao.insert(imMsgBean);
            Log.d("测试GreenDao", "插入单个发送数据");
            imChatDetailAdapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(imChatDetailAdapter.getItemCount()-1);
            mInputEditView.setText("");
        } else if (response.getCommand() == "api/messages/get/group"){  //获取消息列表
            if (isLoadUp){
                isLoadUp = !isLoadUp;
            }
            List<ImMsgBean> imMsgBeanList = (List<ImMsgBean>) response.getContent();
            //没有数据则不行操作
            if (imMsgBeanList.size()>0){
                // Server pages are prepended in the order received; unlike the database branch,
                // they are not reversed.
                mDatas.addAll(0,imMsgBeanList);
                Log.d("测试GreenDao", "插入集合数据");
                imChatDetailAdapter.notifyItemRangeInserted(0,imMsgBeanList.size());
            }
            // A reply with fewer than ten messages ends new-message mode and resets count to 0,
            // unless it was page 1 with nothing returned. For example, count 3 with 4 results
            // resets to 0, while count 1 with 0 results keeps 1. In history mode the same
            // condition turns pull-to-refresh off.
            if (imMsgBeanList.size()<10) {
                if (isRequestNewMsg){
                    isRequestNewMsg = false;
                    if (count == 1 && imMsgBeanList.size() == 0)
                        ;
                    else
                        count = 0;
                }else {
                    mRecyclerView.setPullRefreshEnabled(false);
                    headView.setVisibility(View.VISIBLE);
                }
            }
            if (mRecyclerView!=null){
                mRecyclerView.refreshComplete();
            }
        }
    }

    /**
     * Shows the server's message as a toast.
     */
    @Override protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext,response.getMsg());
    }


    /**
     * Appends the ImMsgBean from the "imMsgBean" extra and refreshes the whole list; the message
     * is not written to the database here.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals(ACTION_INTENT_RECEIVER)){
               pushImMsgBean = (ImMsgBean)intent.getSerializableExtra("imMsgBean");
               mDatas.add(pushImMsgBean);
               imChatDetailAdapter.notifyDataSetChanged();
            }
        }
    }

}
