/*
 * Collects the health part of a new or edited customer record: period cycle and length, the last
 * period date, painful-period yes/no, check frequency, gynaecological problems, a free-text note
 * and one photo. The customer arrives as a serializable extra and bindView shows its values.
 * Before leaving, setHealth and setJQData read the widgets back into that customer. It can be
 * saved here through ConnectionManager, sent to ActivityAddClient3 for the next step, or returned
 * to the previous screen. A chosen photo is uploaded through OssHelper, and its remote URL is kept
 * in headerUrl so later uploads overwrite the same object. A floating bar fades out while the user
 * scrolls and fades back in once the scroll stops.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.Care;
import com.vallador.model.DictItem;
import com.vallador.model.Health;
import com.vallador.model.MyCustomer;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.pulley.MyWheeljqView;
import com.vallador.utils.ConvertHelp;
import com.vallador.utils.SelectPictureHelp;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Acts as its own click, upload, date-picker and selector listener, so each callback below works
 * on the same fields as the page.
 */
public class ActivityAddClient2 extends NavigationActivity implements OnClickListener, OnUploadListener, TimePickerView.OnTimeSelectListener, CommonSelectorView.OnChoiseCompleListener {

    /***********************控件与成员变量定义*******************************/

    /***
     *常量
     */
    private static final int PHOTO_REQUEST_GALLERY = 5;// 从相册中选择
    /**
     * These request codes are compared with requestCode in onActivityResult to tell gallery,
     * camera and crop results apart.
     */
    private static final int PHOTO_REQUEST_CAREMA = 2;// 拍照
    private static final int PHOTO_REQUEST_CUT = 6;// 结果
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /***
     * 控件id
     */
    private ImageView iv_right;
    private ImageView iv_skip;
    private ImageView iv_next;
    private ImageView iv_left;
    private LinearLayout ll_yuejing_period;
    private LinearLayout ll_fuke_question;
    private LinearLayout ll_is_check;
    private LinearLayout ll_date;
    private TextView tv_true;
    private TextView tv_false;
    private ImageView img_logo;
    private EditText et_describe;
    private TextView tv_date;
    private TextView tv_last_yj;
    private TextView tv_is_check;
    private TextView tv_fuke_question;
    private Button btn_header_right;
    private RelativeLayout rl_float;

    /**
     * Set on the first move of a scroll gesture and cleared only by handleStop, so the fade-out
     * runs once per gesture.
     */
    private boolean isDown;
    /**
     * True while a fade animation is running; onTouch checks it so that a new fade-out does not
     * restart one in progress.
     */
    private boolean isShowAnimal;


    /**
     * Working copy that leaves this page: it is filled from the widgets before save, next or back,
     * and replaced by the copy that step 3 returns.
     */
    private MyCustomer customer;
    /**
     * Read from the same extra as customer but never written by this class; the skip button passes
     * it so setHealth and setJQData are not applied.
     */
    private MyCustomer skipCustomer;
    private ArrayList<String> healthlist;
    private ArrayList<Care> cares;
    private ScrollView sc;
    private SelectPictureHelp selectPictureHelp;
    private OssHelper mOss;
    /**
     * 是小白痛经 true
     */
    private boolean isTj;
    /**
     * Created on first use from external storage plus PHOTO_FILE_NAME, and deleted after a crop
     * result has been handled.
     */
    private File tempFile;
    /**
     * Full remote URL of the health photo; once it is set, later uploads reuse the UUID inside it
     * instead of making a new one.
     */
    private String headerUrl;
    private String uuid;
    private LoadWindow loadWindow;
    private AnsuDictDaoImpl ansuDictDaoImpl;

    /***
     *滑轮视图
     */
    private MyWheeljqView myWheeljqView;
    /**
     * Wheel columns: myjqstrings holds cycle lengths, and jqstrings holds, for each of those rows,
     * the list of period lengths.
     */
    private ArrayList<String> myjqstrings;
    private ArrayList<ArrayList<String>> jqstrings;
    private ArrayList<String> jqstring2;
    /**
     * Parses the last-period text in setJQData, so it has to match the yyyy-MM-dd pattern that
     * bindView and onTimeSelect write.
     */
    private SimpleDateFormat format;
    private CommonSelectorView commonSelectorView;

    /***********************控件与成员变量定义结束*******************************/

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(ActivityAddClient2.this);
        StatusBarUtil.statusBarLightMode(ActivityAddClient2.this);
        setASContentView(R.layout.activity_add_client2);
        StatusBarUtil.setContentLayoutParamsOfTop(ActivityAddClient2.this);
        setSwipeBackEnable(false);
        skipCustomer = new MyCustomer();
        // The "customer" extra must be present, because bindView and the save paths use it without
        // a null check.
        customer = (MyCustomer) getIntent().getSerializableExtra("customer");
        skipCustomer = (MyCustomer) getIntent().getSerializableExtra("customer");
        loadWindow = new LoadWindow(mContext);
        mOss = new OssHelper(mContext);
        format = new SimpleDateFormat("yyyy-MM-dd");

        /***
        * 滑轮数据初始化
        */

        myjqstrings = new ArrayList<>();
        jqstring2 = new ArrayList<>();
        // Period lengths 1 to 15, as strings for the wheel.
        for (int i = 1; i < 16; i++) {
            jqstring2.add("" + i);
        }

        jqstrings = new ArrayList<>();
        // Cycle lengths 15 to 90 give 76 rows, and each row gets the same jqstring2 instance, so
        // every cycle offers the same 1–15 choices.
        for (int i = 15; i < 91; i++) {
            myjqstrings.add("" + i);
            jqstrings.add(jqstring2);
        }

        tv_date = (TextView) findViewById(R.id.tv_date);
        // The wheel writes its selection into tv_date, which setJQData later parses.
        myWheeljqView = new MyWheeljqView(mContext, "添加经期数据", tv_date, myjqstrings, jqstrings);
        /***
         * 列表数据初始化
         */
        healthlist = new ArrayList<>();
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
        commonSelectorView = new CommonSelectorView(mContext);
        commonSelectorView.setOnChoiseCompleListener(this);
    }

    @Override
    protected void loadData() {
        // Names of the "crm_question" dictionary entries fill the problem popup; if the table is
        // empty, the popup has no choices.
        List<DictItem> list = ansuDictDaoImpl.query("crm_question");
        for (int i = 0; i < list.size(); i++) {
            healthlist.add(list.get(i).getName());
        }
    }


    @Override
    protected void initViews() {
        sc = (ScrollView) findViewById(R.id.sc);
        rl_float = (RelativeLayout) findViewById(R.id.rl_float);
        iv_skip = (ImageView) findViewById(R.id.iv_skip);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        TextView view = (TextView) findViewById(R.id.tv_2);

        SpannableString spanString = new SpannableString("这个是选填项，让我们更了解客户健康信息");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#8812E3"));
        // Colours characters 3–4 ("选填") of the prompt; the end index 5 is exclusive.
        spanString.setSpan(span, 3, 5, 1);
        view.setText(spanString);


        btn_header_right = (Button) findViewById(R.id.btn_header_right);
        tv_true = (TextView) findViewById(R.id.tv_true);
        tv_false = (TextView) findViewById(R.id.tv_false);
        tv_is_check = (TextView) findViewById(R.id.tv_is_check);
        tv_fuke_question = (TextView) findViewById(R.id.tv_fuke_question);
        et_describe = (EditText) findViewById(R.id.et_describe);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        ll_yuejing_period = (LinearLayout) findViewById(R.id.ll_yuejing_period);
        ll_fuke_question = (LinearLayout) findViewById(R.id.ll_fuke_question);
        ll_is_check = (LinearLayout) findViewById(R.id.ll_is_check);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        tv_last_yj = (TextView) findViewById(R.id.tv_last_yj);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        bindView();
        setTitle();
        // Shows the floating bar again once scrolling stops; there is no scroll-end callback here,
        // so scrollY is polled after the finger lifts.
        sc.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            // Arbitrary message id that marks these polling messages in the handler.
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // If scrollY has not changed since the last poll (5 ms earlier), the fling
                        // is over; otherwise the current position is saved and polling continues.
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Fades the bar out only at the start of a gesture, not on every move
                        // event.
                        if (!isShowAnimal && !isDown) {
                            showAlphaAnimal(rl_float, 1, 0);
                        }
                        isDown = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                }

                // Returning false leaves the event to the ScrollView, so scrolling still works.
                return false;
            }
        });

    }


    /**
     * Called by the polling handler once scrolling has settled; it clears isDown so the next
     * gesture can fade the bar out again.
     */
    private void handleStop(Object scroller) {
        isDown = false;

        showAlphaAnimal(rl_float, 0, 1);
    }


    private void bindView() {

        // Writes "周期<cycle>天 经期<period>天" with one space between the parts; setJQData splits on
        // that space, so the two must stay in step.
        if (customer.getCustomerSlq() != null && customer.getCustomerLcts() != null) {
            tv_date.setText("周期" + customer.getCustomerSlq() + "天 " + "经期" + customer.getCustomerLcts() + "天");
        } else {
            tv_date.setText("");
            tv_date.setHint("月经、周期天数");
        }
        // Without a last-period date the hint shows and the text stays empty, which setJQData then
        // fails to parse and leaves the date unchanged.
        if (customer.getCustomerJqsj() == null || customer.getCustomerJqsj().toString().isEmpty()) {
            tv_last_yj.setText("");
            tv_last_yj.setHint("上次月经开始时间");
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            tv_last_yj.setText(format.format(customer.getCustomerJqsj()));
        }

        /***找Health健康信息设置*/
        if (customer.getHealth() == null) {
            // With no Health yet, every health widget resets to its default: "no" selected, empty
            // texts with hints, and the placeholder image.
            isTj = false;
            tv_false.setTextColor(Color.WHITE);
            tv_true.setTextColor(Color.parseColor("#979797"));
            tv_true.setBackgroundResource(R.drawable.circle_addclient_stroke);
            tv_false.setBackgroundResource(R.drawable.circle_addclient_stroke_press);
            tv_is_check.setText("");
            tv_is_check.setHint("妇科检查频率");
            tv_fuke_question.setText("");
            tv_fuke_question.setHint("遇到的妇科问题");
            et_describe.setText("");
            et_describe.setHint("120字以内");
            // Loading a null path makes Picasso show the placeholder, which clears any photo from
            // an earlier bind.
            Picasso.with(mContext).load((String) null).placeholder(R.drawable.ico_fkimg).error(R.drawable.ico_fkimg).into(img_logo);
        }
        if (customer != null && customer.getHealth() != null) {
            Health health = customer.getHealth();
            if (health.getIsDysmenorrhea() != null) {
                // "1" selects "yes"; any other non-null value selects "no", and a null value
                // leaves the toggle as it was.
                if (health.getIsDysmenorrhea().equals("1")) {
                    isTj = true;
                    tv_true.setTextColor(Color.WHITE);
                    tv_false.setTextColor(Color.parseColor("#979797"));
                    tv_true.setBackgroundResource(R.drawable.circle_addclient_stroke_press);
                    tv_false.setBackgroundResource(R.drawable.circle_addclient_stroke);
                } else {
                    isTj = false;
                    tv_false.setTextColor(Color.WHITE);
                    tv_true.setTextColor(Color.parseColor("#979797"));
                    tv_true.setBackgroundResource(R.drawable.circle_addclient_stroke);
                    tv_false.setBackgroundResource(R.drawable.circle_addclient_stroke_press);

                }
            }

            if (health.getIsChecked() != null) {
                // Stored codes become display names through the dictionary, and setHealth reverses
                // this on the way out.
                tv_is_check.setText(ConvertHelp.convertSingleCodeToName("crm_check", health.getIsChecked(), mContext));
            } else {
                tv_is_check.setText("");
                tv_is_check.setHint("妇科检查频率");

            }
            if (health.getGynaecologyAnswer() == null || health.getGynaecologyAnswer().isEmpty()) {
                tv_fuke_question.setText("");
                tv_fuke_question.setHint("遇到的妇科问题");
            } else {
                tv_fuke_question.setText(ConvertHelp.convertMutiCodeToName("crm_question", health.getGynaecologyAnswer(), mContext));
            }
            if (health.getGynaecologyDesc() == null || health.getGynaecologyDesc().isEmpty()) {
                et_describe.setText("");
                et_describe.setHint("120字以内");
            } else {
                et_describe.setText(health.getGynaecologyDesc());
            }
            if (health.getGynaecologyImage() != null && !health.getGynaecologyImage().isEmpty()) {
                // Keeping the existing URL means a new photo overwrites the same remote object and
                // setHealth resends this URL.
                headerUrl = health.getGynaecologyImage();
                Picasso.with(mContext).load(health.getGynaecologyImage()).resize(200, 200).placeholder(com.vallador.R.drawable.ico_fkimg).centerCrop().into(img_logo);
            }
        }
    }

    private void setTitle() {
        // The left header action returns the edited customer, as the back arrow does; the right
        // action, "保存", saves straight from this page.
        registerHeadComponent("添加客户", 0, "", 0, new OnClickListener() {

            @Override
            public void onClick(View v) {
                goLastWithData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        }, "保存", 0, new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same collection steps as the next and back paths, then the logged-in member's
                // id, card number and name are stamped on as the dealer.
                Health health = new Health();
                setHealth(health);
                customer.setHealth(health);
                setJQData();
                cares = new ArrayList<>();
                customer.setCustomerDealerId(ValladorApplication.getMember(mContext).getCustomerId());
                customer.setCustomerDealerCode(ValladorApplication.getMember(mContext).getMemberCardno());
                customer.setCustomerDealerName(ValladorApplication.getMember(mContext).getRealName());

                // Sends an empty care list; the server reply arrives in onNetworkAction or
                // onRequestFaildAction.
                ConnectionManager.getInstance().requestSaveClient(customer, health, cares, true, networkProcess, loadWindow);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        changeCommonHeaderBlack();
    }

    /**
     * The painful-period flag is always written, mapped from "是"/"否" to a "crm_dys" code; the
     * other fields are set only when their widget text or headerUrl is not empty.
     */
    private void setHealth(Health health) {
        health.setIsDysmenorrhea(ConvertHelp.convertSingleNameToCode("crm_dys", isTj ? "是" : "否", mContext));
        if (!tv_is_check.getText().toString().isEmpty()) {
            health.setIsChecked(ConvertHelp.convertSingleNameToCode("crm_check", tv_is_check.getText().toString(), mContext));
        }
        if (!tv_fuke_question.getText().toString().isEmpty()) {
            health.setGynaecologyAnswer(ConvertHelp.convertMutiNameToCode("crm_question", tv_fuke_question.getText().toString(), mContext));
        }
        if (!et_describe.getText().toString().isEmpty()) {
            health.setGynaecologyDesc(et_describe.getText().toString());
        }
        if (headerUrl != null && !headerUrl.isEmpty()) {
            health.setGynaecologyImage(headerUrl);
        }

    }

    /***月经和月经开始时间数据设置*/
    private void setJQData() {

        // Example: "周期28天 经期5天" splits into "周期28天" and "经期5天", then the labels and "天" are
        // removed, giving 28 and 5 for the two Integer fields.
        if (!tv_date.getText().toString().isEmpty()) {
            String data = tv_date.getText().toString();
            String[] strs = data.split(" ");
            String cycleDays = strs[0].replace("周期", "").replace("天", "");
            String periodDays = strs[1].replace("经期", "").replace("天", "");
            customer.setCustomerSlq(Integer.valueOf(cycleDays));
            customer.setCustomerLcts(Integer.valueOf(periodDays));
        }

        // An empty or unparseable date raises ParseException, which is only logged, so the
        // customer keeps its previous date.
        try {

            customer.setCustomerJqsj(format.parse(tv_last_yj.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initEvents() {
        img_logo.setOnClickListener(this);
        ll_yuejing_period.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        ll_fuke_question.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        ll_is_check.setOnClickListener(this);
        tv_true.setOnClickListener(this);
        tv_false.setOnClickListener(this);
        iv_skip.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        mOss.setUploadListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click is passed to the analytics helper after the switch, whatever branch ran.
        switch (v.getId()) {
            case R.id.img_logo:
                // The photo picker opens only with a network connection, because each picture is
                // uploaded at once.
                if (DeviceHelper.getNetworkStatus(this) && mOss != null) {
                    selectPictureHelp = new SelectPictureHelp(mContext);
                    selectPictureHelp.showChoiseDialog("1");
                } else {
                    Util.showToast(mContext, "请在网络稳定的情况下设置头像");
                }
                break;
            case R.id.ll_fuke_question:
                ConvertHelp.showPopupwindowItem(this, "添加妇科问题", tv_fuke_question, healthlist);
                break;
            case R.id.iv_left:
                goLastWithData();
                break;
            case R.id.iv_next:
            case R.id.iv_right:
                // Gathers the page into customer and opens step 3 with request code 1; step 3
                // answers with result 1 or 3, which onActivityResult handles.
                Intent intent2 = new Intent(mContext, ActivityAddClient3.class);
                Health health = new Health();
                setHealth(health);
                customer.setHealth(health);
                setJQData();
                intent2.putExtra("customer", customer);
                startActivityForResult(intent2, 1);
                break;
            case R.id.iv_skip:
                // 直接跳转下一页
                Intent intent = new Intent(mContext, ActivityAddClient3.class);
                // Moves on with skipCustomer, so nothing entered on this page is collected first.
                intent.putExtra("customer", skipCustomer);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_yuejing_period:
                // 选择月经的时间
                TimePickerView timePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.setOnTimeSelectListener(this);
                timePickerView.setTitle("上次月经");
                timePickerView.setCyclic(false);
                timePickerView.show();
                break;
            case R.id.ll_date:
                // The wheel's labels and units are set each time before it is shown.
                myWheeljqView.setlables("周期", "经期");
                myWheeljqView.setUnit("天", "天");
                myWheeljqView.show();
                break;
            case R.id.tv_true:
                isTj = true;
                tv_true.setTextColor(Color.WHITE);
                tv_false.setTextColor(Color.parseColor("#979797"));
                tv_true.setBackgroundResource(R.drawable.circle_addclient_stroke_press);
                tv_false.setBackgroundResource(R.drawable.circle_addclient_stroke);
                break;
            case R.id.tv_false:
                isTj = false;
                tv_false.setTextColor(Color.WHITE);
                tv_true.setTextColor(Color.parseColor("#979797"));
                tv_true.setBackgroundResource(R.drawable.circle_addclient_stroke);
                tv_false.setBackgroundResource(R.drawable.circle_addclient_stroke_press);
                break;
            case R.id.ll_is_check:
                // The choice is written into tv_is_check, which setHealth maps back to a
                // "crm_check" code.
                commonSelectorView.show("是否做过妇科检查", tv_is_check);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Returns with result code 1 and the updated customer, the same contract this screen expects
     * from step 3.
     */
    private void goLastWithData() {
        Intent intent = new Intent();
        Health health = new Health();
        setHealth(health);
        customer.setHealth(health);
        setJQData();
        intent.putExtra("customer", customer);
        setResult(1, intent);
        finish();

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {

        // The photo keeps the same object name when it is replaced, so Picasso's cached copy for
        // that URL is dropped to force a fresh load.
        Picasso.with(mContext).invalidate(headerUrl);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step 3 went back with its edited customer, so the page is redrawn from that copy.
        if (data != null && resultCode == 1) {
            customer = (MyCustomer) data.getSerializableExtra("customer");
            bindView();
        }
        // Step 3 finished the flow, so its "add" flag is passed on with result 3 and this screen
        // closes too.
        if (resultCode == 3 && data != null) {
            boolean add = data.getBooleanExtra("add", false);
            Intent i = new Intent();
            i.putExtra("add", add);
            setResult(3, i);
            finish();

        }

        // Cancelled or no data: there is no photo result to process.
        if ((data == null) || (resultCode == RESULT_CANCELED)) {
            return;
        }
        // Photo results only; the request code tells whether the gallery, the camera or the crop
        // step answered.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                Bitmap photo = data.getParcelableExtra("data");
                img_logo.setImageBitmap(photo);
                // The first upload picks a random UUID as the object name and builds the URL from
                // the same name, so both refer to the same object.
                if (headerUrl == null) {
                    uuid = UUID.randomUUID().toString();
                    mOss.upload(photo, "health-" + uuid + ".jpg");
                    headerUrl = "http://images.storage-bucket-demo.example/health-" + uuid + ".jpg";
                } else {
                    //截取UUID
                    String iuuid = headerUrl.substring(49, 85);
                    // Characters 49–84 are the 36-character UUID right after the fixed prefix
                    // built in the branch above, so the new upload replaces the old object.
                    mOss.upload(photo, "health-" + iuuid + ".jpg");
                }

            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                // The captured photo was written to tempFile on external storage, so the card must
                // be mounted before it is handed to the crop step.
                if (SDCardStoreManager.getInstance().checkSDCardState()) {
                    if (tempFile == null) {
                        tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                    }
                    Uri uri = Uri.fromFile(tempFile);
                    selectPictureHelp.crop(uri);

                } else {
                    Util.showToast(mContext, "未找到存储卡，无法存储照片！");
                }

            } else if (requestCode == PHOTO_REQUEST_CUT) {
                if (data != null) {
                    Bitmap bitmap = data.getParcelableExtra("data");
                    img_logo.setImageBitmap(bitmap);
                    if (headerUrl == null) {
                        uuid = UUID.randomUUID().toString();
                        mOss.upload(bitmap, "health-" + uuid + ".jpg");
                        headerUrl = "http://images.storage-bucket-demo.example/health-" + uuid + ".jpg";
                    } else {
                        //截取UUID
                        String iuuid = headerUrl.substring(49, 85);
                        mOss.upload(bitmap, "health-" + iuuid + ".jpg");

                    }
                    try {
                        // The temporary camera file is no longer needed once the cropped bitmap
                        // has been read from the result.
                        tempFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Success is recognised by the server message text alone; an add or an update both return
        // result 3 with add=true.
        if (response.getMsg().equals("添加成功")) {
            loadWindow.setSuccessPrompt("添加成功");
            Intent intent = new Intent();
            intent.putExtra("add", true);
            setResult(3, intent);
            // The 1500 ms delay keeps the success prompt visible before the screen closes.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        }
        if (response.getMsg().equals("更新成功")) {
            loadWindow.setSuccessPrompt("更新成功");
            Intent intent = new Intent();
            intent.putExtra("add", true);
            setResult(3, intent);

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        }


    }


    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Shows the server's failure message in the load window and as a toast, and the page stays
        // open for another try.
        loadWindow.setFailedPrompt(response.getMsg());
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public void onTimeSelect(Date date) {
        // Uses the same yyyy-MM-dd pattern that the format field parses in setJQData.
        tv_last_yj.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
    }

    /**
     * Fades the view between the two alpha values over 400 ms and keeps the final alpha; the
     * listener flips isShowAnimal for the length of the fade.
     */
    public void showAlphaAnimal(final View view, float formalpha, float toalpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(formalpha, toalpha);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillAfter(true);//控件保持播放后的状态
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Set at the start and cleared at the end, so onTouch does not start a second
                // fade-out while one is running.
                isShowAnimal = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowAnimal = false;
            }
        });
        view.startAnimation(alphaAnimation);
    }

    @Override
    public void onResult(String tag, String msg) {

    }
}
