/*
 * Builds a customer record for a CRM form, either blank or prefilled from a "customer" extra, and
 * sends it to the server as a new or updated client. initVariables, loadData, initViews and
 * initEvents set up the widgets, the dictionary-backed option lists and the listeners. bindData
 * then fills the fields and reveals only the optional sections that hold values. A draggable edit
 * button opens AddMoreClientInfoActivity to choose which optional sections show, using integer
 * codes 0 to 14 that onActivityResult applies through modifyAddView and modifyRemoveView. The
 * header's save button reads all visible widgets back into MyCustomer, Health and Care objects,
 * and onNetworkAction finishes the screen when the server reports success.
 */
package com.vallador.activity.personal.crm;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.vallador.model.Customer;
import com.vallador.model.DictItem;
import com.vallador.model.Health;
import com.vallador.model.MyCustomer;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.ui.pulley.AddressPulleyView;
import com.vallador.ui.pulley.MyWheeljqView;
import com.vallador.ui.pulley.OnChoiseCompleteListener;
import com.vallador.utils.ConvertHelp;
import com.vallador.utils.SelectPictureHelp;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.ui.pickerview.view.TimePickerView;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.Util;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Implements several callback interfaces so the selector view, the date picker, the address pulley
 * and the image upload helper all report back to this one object, which writes each result into
 * the matching widget.
 */
public class AddClientActivity extends NavigationActivity implements OnClickListener, CommonSelectorView.OnChoiseCompleListener, TimePickerView.OnTimeSelectListener, OnChoiseCompleteListener, OnUploadListener {
    /**
     * The camera branch of onBackResult looks for the captured image under this file name in
     * external storage before passing it to the crop step.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Codes 2, 5 and 6 are not among the codes 0, 1, 3, 4 and 7 that onActivityResult handles
     * itself, so results for them are routed to onBackResult for the picture and crop handling.
     */
    private static final int PHOTO_REQUEST_CAREMA = 2;
    private static final int PHOTO_REQUEST_CUT = 6;
    private static final int PHOTO_REQUEST_GALLERY = 5;
    private TextView tv_add_health;
    /**
     * Names from the crm_question dictionary, filled in loadData and offered by the
     * gynaecology-question popup.
     */
    private ArrayList<String> healthlist;
    private EditText et_name;
    private EditText et_phone;
    private ArrayList<String> hobbylist;
    private ArrayList<String> commonlist;
    private ArrayList<String> recommendlist;
    private ArrayList<String> considerlist;
    /**
     * Shared "yyyy-MM-dd" parser used on save to turn the last-period text and each care row's
     * date text back into Date values.
     */
    private SimpleDateFormat format;
    /**
     * Rebuilt each time the edit button's animation ends: it holds codes 0 to 14 for the optional
     * sections now visible, and the same codes come back from AddMoreClientInfoActivity to be
     * passed to modifyAddView and modifyRemoveView.
     */
    private ArrayList<Integer> translist;
    private LinearLayout ll_personal_mode;
    private RelativeLayout rl_sex;
    private LinearLayout ll_product_mode;
    private RelativeLayout rl_family;
    private EditText et_family;
    private LinearLayout ll_measure;
    private EditText et_measure;
    private LinearLayout ll_hobby;
    private LinearLayout ll_common;
    private LinearLayout ll_client_from;
    private LinearLayout ll_client_relationship;
    private LinearLayout ll_marry;
    private LinearLayout ll_work;
    private LinearLayout ll_buy_intention;
    private LinearLayout ll_reco_product;
    private LinearLayout ll_consider;
    private TextView tv_hobby;
    private TextView tv_common;
    private TextView tv_client_from;
    private TextView tv_client_relationship;
    private TextView tv_marry;
    private TextView tv_work;
    private TextView tv_buy_intention;
    private TextView tv_reco_product;
    private TextView tv_consider;
    private ImageView rl_edit;
    private ImageView iv;
    private ImageView iv2;
    private LinearLayout ll_important_date_mode;
    private LinearLayout ll_important_date_head;
    private LinearLayout ll_health_head;
    private EditText et_wx;
    private View view;
    private View view2;
    private LinearLayout ll_health_info;
    /**
     * Cleared and refilled from the important-date rows on every save, so rows deleted from the
     * layout drop out of the request.
     */
    private ArrayList<Care> cares;
    /**
     * Health object sent with the customer; the save handler rebuilds it each time and sets it to
     * null when the health section is hidden.
     */
    private Health mhealth;
    private AnsuDictDaoImpl ansuDictDaoImpl;
    private OssHelper mOss;
    /**
     * Address of the uploaded health image; once set, later uploads reuse its identifier so they
     * replace the same object, and the save handler puts it on the Health record.
     */
    private String headerUrl;
    private SelectPictureHelp selectPictureHelp;
    private String uuid;
    private LoadWindow loadWindow;
    /**
     * Non-null only when the activity was started with a "customer" extra; it selects update
     * instead of create on save and supplies the id.
     */
    private Customer editCustomer;
    private TextView tv_date;
    private TextView txt_header;
    private LoadView loadView;
    private MyWheeljqView myWheeljqView;
    /**
     * Wheel data for the cycle picker: myjqstrings holds the first column and jqstrings holds, for
     * each of its entries, the list offered in the second column.
     */
    private ArrayList<String> myjqstrings;
    private ArrayList<String> jqstring2;
    private ArrayList<ArrayList<String>> jqstrings;
    private Health editHealth;
    private RelativeLayout rl_addr;
    private TextView tv_addr_set;
    /**
     * Time of the last ACTION_DOWN on the edit button, used to tell a short tap from a drag.
     */
    private long currentTimeMillis;
    private TextView tv_last_yj;
    private RelativeLayout rl_yuejing_period;
    private AddressSelectionWindow addressSelectionWindow;
    private File tempFile;
    private FrameLayout ll_main;
    private RelativeLayout rl_is_check;
    private RelativeLayout rl_question;
    private TextView tv_is_check;
    private TextView tv_fuke_question;
    /**
     * True when the "yes" option of the dysmenorrhea pair is selected; save maps it through the
     * crm_dys dictionary.
     */
    private boolean isTj;
    private TextView tv_true;
    private TextView tv_false;
    private EditText et_describe;
    private TextView tv_count;
    private ImageView img_logo;
    private ImageView iv_man;
    private ImageView iv_woman;
    /**
     * True means the male option is selected and is saved as "1"; false is saved as "0", but only
     * while the sex row is shown.
     */
    private boolean sexFlag = false;
    private CommonSelectorView commonSelectorView;
    private AddressPulleyView addressPulleyView;
    private View view_sex;
    private RelativeLayout rl_date;
    private View view_family;
    private View view_addr;
    private ImageView iv_family;
    private RelativeLayout rl_notify;
    private TextView tv_notifiy;
    private RelativeLayout rl_fuke_symptom;
    private TextView tv_fuke_symptom;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_add_client);
        this.setSwipeBackEnable(false);
        ll_main = (FrameLayout) findViewById(R.id.ll_main);
        // Only the two-argument callback is used: it shows the chosen region name in the address
        // row, while the three-argument province/city/district callback does nothing.
        addressSelectionWindow = new AddressSelectionWindow(mContext) {
            @Override
            public void onResult(String province, String city, String district) {

            }

            @Override
            public void onResult(String code, String name) {
                super.onResult(code, name);
                tv_addr_set.setText(name);
            }
        };
        loadWindow = new LoadWindow(mContext);
        new HashSet<>();
        healthlist = new ArrayList<>();
        mOss = new OssHelper(mContext);
        new ArrayList<>();
        cares = new ArrayList<>();
        hobbylist = new ArrayList<>();
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
        // Pattern "yyyy-MM-dd"; bindData and onTimeSelect format dates with the same pattern, so
        // the text they write parses back cleanly on save.
        format = new SimpleDateFormat("yyyy-MM-dd");
        translist = new ArrayList<>();

        addressPulleyView = new AddressPulleyView(mContext);
        myjqstrings = new ArrayList<>();
        jqstring2 = new ArrayList<>();
        // Second-column values "1" through "15", as strings.
        for (int i = 1; i < 16; i++) {
            jqstring2.add("" + i);
        }
        jqstrings = new ArrayList<>();
        // Runs for i = 15 to 90, giving 76 first-column entries; every entry is paired with the
        // same jqstring2 list instance, so each first-column value offers the same fifteen
        // options.
        for (int i = 15; i < 91; i++) {
            myjqstrings.add("" + i);
            jqstrings.add(jqstring2);
        }
        tv_date = (TextView) findViewById(R.id.tv_date);

        // The wheel writes its selection into tv_date; the save handler later splits that text on
        // a space to read the two numbers back.
        myWheeljqView = new MyWheeljqView(mContext, "添加经期数据", tv_date, myjqstrings, jqstrings);
        setTitle();

        // Reports that data is always present; the bar shown in edit mode is closed by the dismiss
        // call at the end of initEvents.
        loadView = new LoadView(this) {
            @Override
            public boolean isHasData() {
                return true;
            }
        };
        // In edit mode a loading bar is shown and the header text changes; txt_header is assigned
        // only here, and initViews relies on that when it sets the same text again.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("customer") != null) {

                loadView.showLoadBar();
                txt_header = (TextView) findViewById(R.id.txt_header);
                txt_header.setText("详细信息");

            }
        }
    }

    @Override
    protected void loadData() {
        // Turns each dictionary type into a list of display names for the multi-choice popups;
        // onClick reads these lists, so they must be filled before those rows are tapped.
        List<DictItem> query = ansuDictDaoImpl.query("crm_interest");
        List<DictItem> query1 = ansuDictDaoImpl.query("crm_question");
        for (int i = 0; i < query1.size(); i++) {
            healthlist.add(query1.get(i).getName());
        }

        for (DictItem dictItem : query) {
            hobbylist.add(dictItem.getName());
        }
        // commonlist, recommendlist and considerlist are created here rather than in
        // initVariables, so they stay null until this method has run.
        commonlist = new ArrayList<>();
        List<DictItem> query2 = ansuDictDaoImpl.query("crm_usual");
        for (DictItem dictItem : query2) {
            commonlist.add(dictItem.getName());
        }
        recommendlist = new ArrayList<>();
        List<DictItem> query3 = ansuDictDaoImpl.query("crm_recommend");
        for (DictItem dictItem : query3) {
            recommendlist.add(dictItem.getName());
        }
        considerlist = new ArrayList<>();
        List<DictItem> query4 = ansuDictDaoImpl.query("crm_worry");
        for (DictItem dictItem : query4) {
            considerlist.add(dictItem.getName());
        }
    }

    @Override
    protected void initViews() {

        tv_true = (TextView) findViewById(R.id.tv_true);
        tv_false = (TextView) findViewById(R.id.tv_false);
        commonSelectorView = new CommonSelectorView(mContext);
        commonSelectorView.setOnChoiseCompleListener(this);
        rl_notify = (RelativeLayout) findViewById(R.id.rl_notify);
        tv_notifiy = (TextView) findViewById(R.id.tv_notifiy);
        tv_is_check = (TextView) findViewById(R.id.tv_is_check);
        tv_fuke_question = (TextView) findViewById(R.id.tv_fuke_question);
        et_describe = (EditText) findViewById(R.id.et_describe);
        tv_count = (TextView) findViewById(R.id.tv_count);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        rl_is_check = (RelativeLayout) findViewById(R.id.rl_is_check);
        rl_question = (RelativeLayout) findViewById(R.id.rl_question);

        img_logo.setOnClickListener(this);
        // Live character counter for the description field, shown against a maximum of 120.
        et_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // For example, after typing 37 characters the counter reads "37/120"; the count is
                // in chars, not bytes.
                tv_count.setText(s.length() + "/120");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_family = (ImageView) findViewById(R.id.iv_family);
        view_family = findViewById(R.id.view_family);
        view_addr = findViewById(R.id.view_addr);
        iv = (ImageView) findViewById(R.id.iv);
        view = findViewById(R.id.view);
        iv2 = (ImageView) findViewById(R.id.iv2);
        view2 = findViewById(R.id.view2);
        tv_add_health = (TextView) findViewById(R.id.tv_add_health);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_wx = (EditText) findViewById(R.id.et_wx);
        rl_addr = (RelativeLayout) findViewById(R.id.rl_addr);
        tv_addr_set = (TextView) findViewById(R.id.tv_addr_set);
        ll_hobby = (LinearLayout) findViewById(R.id.ll_hobby);
        tv_hobby = (TextView) findViewById(R.id.tv_hobby);
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        ll_common = (LinearLayout) findViewById(R.id.ll_common);
        tv_common = (TextView) findViewById(R.id.tv_common);
        ll_client_from = (LinearLayout) findViewById(R.id.ll_client_from);
        tv_client_from = (TextView) findViewById(R.id.tv_client_from);
        ll_client_relationship = (LinearLayout) findViewById(R.id.ll_client_relationship);
        tv_client_relationship = (TextView) findViewById(R.id.tv_client_relationship);
        ll_marry = (LinearLayout) findViewById(R.id.ll_marry);
        tv_marry = (TextView) findViewById(R.id.tv_marry);
        rl_family = (RelativeLayout) findViewById(R.id.rl_family);
        et_family = (EditText) findViewById(R.id.et_family);
        ll_work = (LinearLayout) findViewById(R.id.ll_work);
        tv_work = (TextView) findViewById(R.id.tv_work);
        ll_buy_intention = (LinearLayout) findViewById(R.id.ll_buy_intention);
        tv_buy_intention = (TextView) findViewById(R.id.tv_buy_intention);
        ll_reco_product = (LinearLayout) findViewById(R.id.ll_reco_product);
        tv_reco_product = (TextView) findViewById(R.id.tv_reco_product);
        ll_consider = (LinearLayout) findViewById(R.id.ll_consider);
        tv_consider = (TextView) findViewById(R.id.tv_consider);
        ll_measure = (LinearLayout) findViewById(R.id.ll_measure);
        et_measure = (EditText) findViewById(R.id.et_measure);
        rl_edit = (ImageView) findViewById(R.id.rl_edit);
        rl_edit.setClickable(true);
        ll_health_info = (LinearLayout) findViewById(R.id.ll_health_info);
        ll_important_date_mode = (LinearLayout) findViewById(R.id.ll_important_date_mode);
        ll_important_date_head = (LinearLayout) findViewById(R.id.ll_important_date_head);
        ll_personal_mode = (LinearLayout) findViewById(R.id.ll_personal_mode);
        ll_product_mode = (LinearLayout) findViewById(R.id.ll_product_mode);
        ll_health_head = (LinearLayout) findViewById(R.id.ll_health_head);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);
        rl_yuejing_period = (RelativeLayout) findViewById(R.id.rl_yuejing_period);
        tv_last_yj = (TextView) findViewById(R.id.tv_last_yj);
        iv_man = (ImageView) findViewById(R.id.iv_man);
        iv_woman = (ImageView) findViewById(R.id.iv_woman);
        view_sex = findViewById(R.id.view_sex);
        // Hides every optional row and group before any data is bound, so bindData and
        // modifyAddView only need to reveal the sections that apply.
        goneView();

        // One watcher shared by the name, WeChat-style id and family fields; every change
        // re-checks all three using UTF-8 byte counts rather than character counts.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {

                    // UTF-8 lengths mean a common Chinese character counts as 3 bytes, so 18 bytes
                    // allows six such characters or eighteen ASCII ones.
                    int length = et_wx.getText().toString().getBytes("utf-8").length;
                    if (length > 18) {
                        Util.showToast(mContext, "最多输入18个字符");
                    }
                    int length1 = et_name.getText().toString().getBytes("utf-8").length;
                    if (length1 > 30) {
                        Util.showToast(mContext, "最多输入20个字符");
                    }
                    int length2 = et_family.getText().toString().getBytes("utf-8").length;
                    if (length2 > 30) {
                        Util.showToast(mContext, "最多输入20个字符");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When a field's byte count is over its limit, one trailing character is removed
                // from the edited text, measured by that field's length. The removal triggers the
                // watcher again, so trimming repeats until the text fits.
                try {

                    int length = et_wx.getText().toString().getBytes("utf-8").length;
                    if (length > 18) {
                        String trim = et_wx.getText().toString();
                        s.delete(trim.length() - 1, trim.length());
                    }
                    int length1 = et_name.getText().toString().getBytes("utf-8").length;
                    if (length1 > 30) {
                        String trim = et_name.getText().toString();
                        s.delete(trim.length() - 1, trim.length());
                    }
                    int length2 = et_family.getText().toString().getBytes("utf-8").length;
                    if (length2 > 30) {
                        String trim = et_family.getText().toString();
                        s.delete(trim.length() - 1, trim.length());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };

        // The same instance is attached to all three fields, so typing in any one of them runs the
        // checks for all three.
        et_name.addTextChangedListener(textWatcher);
        et_wx.addTextChangedListener(textWatcher);
        et_family.addTextChangedListener(textWatcher);

        et_name.requestFocus();
        // Reads the same "customer" extra as initVariables; bindData only runs when the extra
        // deserialises to a Customer.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("customer") != null) {
                editCustomer = (Customer) getIntent().getExtras().getSerializable("customer");
                txt_header.setText("详细信息");
            }

        }
        if (editCustomer != null) {
            bindData(editCustomer);
        }


        // Handles both dragging and tapping on the floating edit button, keeping it inside
        // ll_main's bounds.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {

                int action = ev.getAction();
                int x = (int) ev.getX();
                int y = (int) ev.getY();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the start time and point of the gesture: local coordinates for
                        // the tap test and raw screen coordinates for the drag deltas.
                        currentTimeMillis = System.currentTimeMillis();
                        lastX = x;
                        lastY = y;
                        lastX_drag = ev.getRawX();
                        lastY_drag = ev.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Total offset from the down point in the view's own coordinates;
                        // ACTION_UP uses it to decide whether the gesture was a tap.
                        offX = x - lastX;
                        offY = y - lastY;
                        // Raw-coordinate deltas since the last event are added to the view's
                        // current position to get the target position.
                        float dragM = ev.getRawY() - lastY_drag;
                        float dragL = ev.getRawX() - lastX_drag;
                        float targetLTop = dragM + v.getY();
                        float targetLeft = dragL + v.getX();

                        // Clamps the target to the container. For example, with containerHeight
                        // 1600 and a button 150 tall, the top is limited to the range 0 to 1450.
                        if (targetLTop < 0) {
                            targetLTop = 0;
                        } else if (targetLTop > containerHeight - v.getHeight()) {
                            targetLTop = containerHeight - v.getHeight();
                        }


                        if (targetLeft < 0) {
                            targetLeft = 0;
                        } else if (targetLeft > containerWidth - v.getWidth()) {
                            targetLeft = containerWidth - v.getWidth();
                        }

                        AnimatorUtils.translate(v, v.getX(), v.getY(), targetLeft, targetLTop);

                        // Stores the current raw position so the next ACTION_MOVE computes an
                        // incremental delta rather than a total one.
                        lastX_drag = ev.getRawX();
                        lastY_drag = ev.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A short tap with little movement counts as a click
                        if (Math.abs(offX) < 10 && System.currentTimeMillis() - currentTimeMillis < 200 && Math.abs(offY) < 10) {
                            rl_edit.performClick();
                            rl_edit.setClickable(true);

                        }
                        break;
                }
                // Returning true consumes every event, so the button's regular click listener
                // fires only through the performClick call on a short tap.
                return true;
            }
        };


        rl_edit.setOnTouchListener(onTouchListener);
        rl_notify.setVisibility(View.GONE);
    }

    /**
     * Filled in onWindowFocusChanged from ll_main; they stay 0 until the window first gains focus.
     */
    private int containerHeight;
    private int containerWidth;
    /**
     * Gesture state shared by the touch listener and drag(): local down coordinates, offsets from
     * them, and the last raw position.
     */
    int lastX;
    int lastY;
    int offX, offY;
    float lastX_drag;
    float lastY_drag;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sizes are read on focus because the layout has its measured size by then; reading them
        // in initViews would return 0.
        if (hasFocus) {
            // Container size bounds where the edit button can be dragged
            containerHeight = ll_main.getHeight();
            containerWidth = ll_main.getWidth();
        }
    }

    /**
     * Copies the customer's values into the widgets. Each optional value that is present also
     * makes its row and its parent group (personal or product) visible, undoing the hiding done by
     * goneView.
     */
    private void bindData(Customer editCrm) {
        if (editCrm != null) {
            editCrm.getCustomerDealerId();
        }
        if (editCrm.getCustomerUserName() != null && !editCrm.getCustomerUserName().isEmpty()) {
            et_name.setText(editCrm.getCustomerUserName());
        }
        // Places the cursor at the end of the prefilled name.
        et_name.setSelection(editCrm.getCustomerUserName().length());
        if (editCrm.getCustomerPhone() != null && !editCrm.getCustomerPhone().isEmpty()) {
            et_phone.setText(editCrm.getCustomerPhone());
        }
        if (editCrm.getCustomerWx() != null && !editCrm.getCustomerWx().isEmpty()) {
            et_wx.setText(editCrm.getCustomerWx());
        }
        // Writes the cycle text in the form the save handler parses, for example slq 28 and lcts 5
        // produce "周期28天 经期5天".
        if (editCrm.getCustomerSlq() != null && editCrm.getCustomerLcts() != null) {
            tv_date.setText("周期" + editCrm.getCustomerSlq() + "天" + " " + "经期" + editCrm.getCustomerLcts() + "天");
        }
        if (editCrm.getCustomerJqsj() != null && !editCrm.getCustomerJqsj().toString().isEmpty()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = dateFormat.format(editCrm.getCustomerJqsj());
            tv_last_yj.setText(format);
        }
        // The address, sex, hobby, brand, source, relationship, marriage, family and work rows
        // open the personal group; the intention, recommended-product, worry and measure rows
        // below open the product group.
        if (editCrm != null && editCrm.getCustomerAddr() != null && !editCrm.getCustomerAddr().isEmpty()) {
            tv_addr_set.setText(editCrm.getCustomerAddr());
            rl_addr.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerSex() != null && !editCrm.getCustomerSex().isEmpty()) {
            rl_sex.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
            // Sex code "1" selects male and "0" selects female; any other value leaves both icons
            // and sexFlag as they were.
            switch (editCrm.getCustomerSex()) {
                case "1":
                    sexFlag = true;
                    iv_man.setBackgroundResource(R.drawable.man_pressed);
                    iv_woman.setBackgroundResource(R.drawable.woman_normal);
                    break;
                case "0":
                    sexFlag = false;
                    iv_woman.setBackgroundResource(R.drawable.woman_pressed);
                    iv_man.setBackgroundResource(R.drawable.man_normal);
                    break;
                default:
                    break;
            }
        }
        if (editCrm.getCustomerLike() != null && !editCrm.getCustomerLike().isEmpty()) {
            // Multi-value dictionary codes are converted to display names, which save converts
            // back with convertMutiNameToCode.
            tv_hobby.setText(ConvertHelp.convertMutiCodeToName("crm_interest", editCrm.getCustomerLike().toString(), mContext));
            ll_hobby.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerPpxg() != null && !editCrm.getCustomerPpxg().isEmpty()) {
            tv_common.setText(ConvertHelp.convertMutiCodeToName("crm_usual", editCrm.getCustomerPpxg().toString(), mContext));
            ll_common.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerSource() != null && !editCrm.getCustomerSource().isEmpty()) {
            tv_client_from.setText(ConvertHelp.convertSingleCodeToName("crm_from", editCrm.getCustomerSource(), mContext));
            ll_client_from.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerRelation() != null && !editCrm.getCustomerRelation().isEmpty()) {
            tv_client_relationship.setText(ConvertHelp.convertSingleCodeToName("crm_relation", editCrm.getCustomerRelation(), mContext));
            ll_client_relationship.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerMarsta() != null && !editCrm.getCustomerMarsta().isEmpty()) {
            tv_marry.setText(ConvertHelp.convertSingleCodeToName("crm_marry", editCrm.getCustomerMarsta(), mContext));
            ll_marry.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerFamily() != null && !editCrm.getCustomerFamily().isEmpty()) {
            et_family.setText(editCrm.getCustomerFamily());
            rl_family.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerWork() != null && !editCrm.getCustomerWork().isEmpty()) {
            tv_work.setText(ConvertHelp.convertSingleCodeToName("crm_work", editCrm.getCustomerWork(), mContext));
            ll_work.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerState() != null && !editCrm.getCustomerState().isEmpty()) {
            tv_buy_intention.setText(ConvertHelp.convertSingleCodeToName("crm_intention", editCrm.getCustomerState(), mContext));
            ll_buy_intention.setVisibility(View.VISIBLE);
            ll_product_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerTarget() != null && !editCrm.getCustomerTarget().isEmpty()) {
            tv_reco_product.setText(ConvertHelp.convertMutiCodeToName("crm_recommend", editCrm.getCustomerTarget().toString(), mContext));
            ll_reco_product.setVisibility(View.VISIBLE);
            ll_product_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerGl() != null && !editCrm.getCustomerGl().isEmpty()) {
            tv_consider.setText(ConvertHelp.convertMutiCodeToName("crm_worry", editCrm.getCustomerGl().toString(), mContext));
            ll_consider.setVisibility(View.VISIBLE);
            ll_product_mode.setVisibility(View.VISIBLE);
        }
        if (editCrm.getCustomerDesc() != null && !editCrm.getCustomerDesc().isEmpty()) {
            et_measure.setText(editCrm.getCustomerDesc());
            ll_measure.setVisibility(View.VISIBLE);
            ll_product_mode.setVisibility(View.VISIBLE);
        }
        // Inflates one important-date row per stored care and appends it to
        // ll_important_date_mode.
        if (editCrm != null && editCrm.getCares() != null) {

            List<Care> careList = editCrm.getCares();

            for (int i = 0; i < careList.size(); i++) {
                View impotantcareview = View.inflate(mContext, R.layout.item_add_impotant_date, null);
                TextView tv_tittle = (TextView) impotantcareview.findViewById(R.id.tv_tittle);
                final TextView tv_notify = (TextView) impotantcareview.findViewById(R.id.tv_notify);
                final TextView tv_date = (TextView) impotantcareview.findViewById(R.id.tv_date);
                ImageView ivBirthday = (ImageView) impotantcareview.findViewById(R.id.iv_birthday);
                // The title view is tagged with the row's position at creation; the row view
                // itself is tagged later with the care id.
                int childCount = ll_important_date_mode.getChildCount();
                impotantcareview.findViewById(R.id.tv_tittle).setTag(childCount);
                tv_tittle.setText(careList.get(i).getCareSubject());
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = dateFormat.format(careList.get(i).getCareTime());
                tv_date.setText(format);
                tv_notify.setText(ConvertHelp.convertSingleCodeToName("crm_notify", careList.get(i).getNotificationTime(), mContext));
                impotantcareview.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddClientActivity.this, ActivityAddImpotantDate.class);
                        intent.putExtra("tv_tittle", tv_tittle.getText().toString());
                        intent.putExtra("tv_notify", tv_notify.getText().toString());
                        intent.putExtra("tv_date", tv_date.getText().toString());
                        // The index is looked up at click time, so it stays correct even after
                        // earlier rows have been removed; request 7 brings it back to update this
                        // row.
                        intent.putExtra("tag", ll_important_date_mode.indexOfChild(impotantcareview));
                        startActivityForResult(intent, 7);
                    }
                });
                ivBirthday.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the row is enough to delete the care, because save rebuilds the
                        // cares list only from the rows still in the layout.
                        ll_important_date_mode.removeView(impotantcareview);
                    }
                });
                this.ll_important_date_mode.addView(impotantcareview);
                // A String tag carrying the stored care id lets save send the id back for existing
                // cares; rows added later get an Integer tag and no id.
                impotantcareview.setTag(careList.get(i).getId());
            }
            this.ll_important_date_mode.setVisibility(View.VISIBLE);

        }

        if (editCrm != null && editCrm.getHealth() != null) {
            ll_health_info.setVisibility(View.VISIBLE);
            editHealth = editCrm.getHealth();
            // "1" selects the yes option; any other non-null value selects no; null leaves both
            // options in their layout state.
            if (editHealth.getIsDysmenorrhea() != null) {
                if (editHealth.getIsDysmenorrhea().equals("1")) {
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
            // Each health value that is present reveals its row and shows the dictionary name; an
            // absent value leaves the row hidden and puts a prompt in its hint.
            if (editHealth.getIsChecked() != null) {
                rl_is_check.setVisibility(View.VISIBLE);
                tv_is_check.setText(ConvertHelp.convertSingleCodeToName("crm_check", editHealth.getIsChecked(), mContext));
            } else {
                tv_is_check.setHint("妇科检查频率");
            }
            if (editHealth.getGynaecologyAnswer() != null && !editHealth.getGynaecologyAnswer().isEmpty()) {
                rl_question.setVisibility(View.VISIBLE);
                tv_fuke_question.setText(ConvertHelp.convertMutiCodeToName("crm_question", editHealth.getGynaecologyAnswer(), mContext));
            } else {
                tv_fuke_question.setHint("遇到的妇科问题");
            }
            if (editHealth.getGynaecologyDesc() != null && !editHealth.getGynaecologyDesc().isEmpty()) {
                et_describe.setText(editHealth.getGynaecologyDesc());

            }
            if (editHealth.getGynaecologyImage() != null && !editHealth.getGynaecologyImage().isEmpty()) {
                // Keeping the stored address makes a later picture replace the same object instead
                // of creating a new one.
                headerUrl = editHealth.getGynaecologyImage();
                Picasso.with(mContext).load(editHealth.getGynaecologyImage()).resize(200, 200).placeholder(R.drawable.ico_fkimg).centerCrop().into(img_logo);
            }

        }

    }

    /**
     * Also prefills name and phone from "name" and "number" extras, which a caller can pass when
     * creating a client from a contact.
     */
    private void goneView() {
        rl_addr.setVisibility(View.GONE);
        ll_hobby.setVisibility(View.GONE);
        ll_common.setVisibility(View.GONE);
        ll_client_from.setVisibility(View.GONE);
        ll_client_relationship.setVisibility(View.GONE);
        ll_marry.setVisibility(View.GONE);
        ll_work.setVisibility(View.GONE);
        ll_buy_intention.setVisibility(View.GONE);
        ll_reco_product.setVisibility(View.GONE);
        ll_consider.setVisibility(View.GONE);
        ll_personal_mode.setVisibility(View.GONE);
        rl_sex.setVisibility(View.GONE);
        ll_product_mode.setVisibility(View.GONE);
        rl_family.setVisibility(View.GONE);
        ll_measure.setVisibility(View.GONE);
        if (getIntent().getStringExtra("name") != null) {
            et_name.setText(getIntent().getStringExtra("name"));
        }
        if (getIntent().getStringExtra("number") != null) {
            // The number is copied only when it is exactly 11 characters long; any other length
            // leaves the phone field empty.
            if (getIntent().getStringExtra("number").length() == 11) {
                et_phone.setText(getIntent().getStringExtra("number"));
            }

        }
    }

    @Override
    protected void initEvents() {

        // Registers this activity as the click target for every tappable row; onClick tells them
        // apart by view id.
        addressPulleyView.setOnChoiseCompleteListener(this);
        findViewById(R.id.rl_is_check).setOnClickListener(this);
        findViewById(R.id.rl_question).setOnClickListener(this);
        mOss.setUploadListener(this);
        rl_notify.setOnClickListener(this);
        rl_addr.setOnClickListener(this);
        ll_hobby.setOnClickListener(this);
        ll_common.setOnClickListener(this);
        ll_client_from.setOnClickListener(this);
        ll_client_relationship.setOnClickListener(this);
        ll_marry.setOnClickListener(this);
        ll_work.setOnClickListener(this);
        ll_buy_intention.setOnClickListener(this);
        ll_reco_product.setOnClickListener(this);
        ll_consider.setOnClickListener(this);
        rl_edit.setOnClickListener(this);
        ll_health_head.setOnClickListener(this);
        ll_important_date_head.setOnClickListener(this);
        iv_man.setOnClickListener(this);
        iv_woman.setOnClickListener(this);
        rl_date.setOnClickListener(this);
        rl_yuejing_period.setOnClickListener(this);
        tv_true.setOnClickListener(this);
        tv_false.setOnClickListener(this);


        // Closes the loading bar opened in initVariables for edit mode, once binding and listeners
        // are set up.
        loadView.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_logo:
                // Picture selection is offered only when the network check passes and the upload
                // helper exists, since the chosen image is uploaded right away.
                if (DeviceHelper.getNetworkStatus(this) && mOss != null) {
                    selectPictureHelp = new SelectPictureHelp(mContext);
                    selectPictureHelp.showChoiseDialog("1");
                } else {
                    Util.showToast(mContext, "请在网络稳定的情况下设置头像");
                }
                break;
            case R.id.iv_man:
                // Each icon switches the selection only if it is not already selected, so repeat
                // taps do nothing.
                if (!sexFlag) {
                    sexFlag = true;
                    iv_man.setBackgroundResource(R.drawable.man_pressed);
                    iv_woman.setBackgroundResource(R.drawable.woman_normal);
                }
                break;
            case R.id.iv_woman:
                if (sexFlag) {
                    sexFlag = false;
                    iv_woman.setBackgroundResource(R.drawable.woman_pressed);
                    iv_man.setBackgroundResource(R.drawable.man_normal);
                }
                break;

            // Single-choice rows use commonSelectorView keyed by title and write into the given
            // TextView; multi-choice rows use ConvertHelp popups fed by the lists from loadData.
            case R.id.ll_buy_intention:
                commonSelectorView.show("购买意向", tv_buy_intention);
                break;
            case R.id.ll_client_from:
                commonSelectorView.show("客户来源", tv_client_from);
                break;

            case R.id.ll_client_relationship:
                commonSelectorView.show("客户关系", tv_client_relationship);
                break;
            case R.id.ll_common:
               ConvertHelp.showPopupwindowItem(this,"常用品牌",tv_common,commonlist);
                break;
            case R.id.ll_consider:
                ConvertHelp.showPopupwindowItem(this,"顾虑点",tv_consider,considerlist);
                break;
            case R.id.ll_hobby:
               ConvertHelp.showPopupwindowItem(this,"爱好",tv_hobby,hobbylist);
                break;
            case R.id.ll_important_date_head:
                // Request 4 returns a new important date, which onActivityResult adds as a row.
                Intent intent1 = new Intent(AddClientActivity.this, ActivityAddImpotantDate.class);
                startActivityForResult(intent1, 4);
                break;
            case R.id.ll_marry:
                commonSelectorView.show("婚姻状况", tv_marry);
                break;
            case R.id.ll_reco_product:
               ConvertHelp.showPopupwindowItem(this,"推荐产品",tv_reco_product,recommendlist);
                break;
            case R.id.ll_work:
                commonSelectorView.show("工作情况", tv_work);
                break;
            case R.id.rl_addr:
                addressSelectionWindow.show();
                break;
            case R.id.rl_date:
                // Sets column labels and units before every show, then the wheel writes its result
                // into tv_date.
                myWheeljqView.setlables("周期", "经期");
                myWheeljqView.setUnit("天", "天");
                myWheeljqView.show();
                break;
            case R.id.rl_edit:
                // Rotates the button 45 degrees over 300 ms; the next screen opens only when the
                // animation ends, and the button is rotated back after the result returns.
                ObjectAnimator animator = ObjectAnimator.ofFloat(rl_edit, "rotation", 0F, 45F).setDuration(300);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        translist.clear();
                        Intent intent = new Intent(AddClientActivity.this, AddMoreClientInfoActivity.class);

                        // isShown is true only when the view and all of its ancestors are visible,
                        // so a row inside a hidden group is not listed.
                        if (ll_health_info.isShown()) {
                            translist.add(0);
                        }
                        if (ll_important_date_mode.isShown()) {
                            translist.add(1);
                        }
                        if (rl_addr.isShown()) {
                            translist.add(2);

                        }
                        if (rl_sex.isShown()) {
                            translist.add(3);
                        }
                        if (ll_hobby.isShown()) {
                            translist.add(4);
                        }
                        if (ll_common.isShown()) {
                            translist.add(5);
                        }
                        if (ll_client_from.isShown()) {
                            translist.add(6);
                        }
                        if (ll_client_relationship.isShown()) {
                            translist.add(7);
                        }
                        if (ll_marry.isShown()) {
                            translist.add(8);
                        }
                        if (rl_family.isShown()) {
                            translist.add(9);
                        }
                        if (ll_work.isShown()) {
                            translist.add(10);
                        }
                        if (ll_buy_intention.isShown()) {
                            translist.add(11);
                        }
                        if (ll_reco_product.isShown()) {
                            translist.add(12);
                        }
                        if (ll_consider.isShown()) {
                            translist.add(13);
                        }
                        if (ll_measure.isShown()) {
                            translist.add(14);
                        }

                        // Sends the visible-section codes as "chosen" under request 1; the reply
                        // lists which codes to add or remove.
                        intent.putExtra("chosen", translist);
                        startActivityForResult(intent, 1);


                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                break;
            case R.id.rl_is_check:
                commonSelectorView.show("是否做过妇科检查", tv_is_check);
                break;
            case R.id.rl_notify:
                // Hides the keyboard before showing the sheet; the sheet cannot be cancelled, so
                // the user has to pick one of the five reminder options.
                KeyBoardHelper.hideInput(mContext);
                new ActionSheetDialog(AddClientActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("当天通知我", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tv_notifiy.setText("当天通知我");
                            }
                        })
                        .addSheetItem("提前1天通知我", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tv_notifiy.setText("提前1天通知我");
                            }
                        })
                        .addSheetItem("提前2天通知我", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tv_notifiy.setText("提前2天通知我");
                            }
                        })
                        .addSheetItem("提前3天通知我", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tv_notifiy.setText("提前3天通知我");
                            }
                        })
                        .addSheetItem("不用通知我", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                tv_notifiy.setText("不用通知我");
                            }
                        }).show();
                break;
            case R.id.rl_question:
                ConvertHelp.showPopupwindowItem(this,"添加妇科问题",tv_fuke_question,healthlist);
                break;
            case R.id.rl_yuejing_period:
                // Date-only picker without wrap-around; the chosen date arrives in onTimeSelect.
                TimePickerView timePickerView1 = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView1.setOnTimeSelectListener(this);
                timePickerView1.setTitle("上次月经");
                timePickerView1.setCyclic(false);
                timePickerView1.show();
                break;
            // The two options behave as a radio pair: the picked one gets white text and the
            // pressed background, and the other is reset.
            case R.id.tv_false:
                isTj = false;
                tv_false.setTextColor(Color.WHITE);
                tv_true.setTextColor(Color.parseColor("#979797"));
                tv_true.setBackgroundResource(R.drawable.circle_addclient_stroke);
                tv_false.setBackgroundResource(R.drawable.circle_addclient_stroke_press);

                break;

            case R.id.tv_true:
                isTj = true;
                tv_true.setTextColor(Color.WHITE);
                tv_false.setTextColor(Color.parseColor("#979797"));
                tv_true.setBackgroundResource(R.drawable.circle_addclient_stroke_press);
                tv_false.setBackgroundResource(R.drawable.circle_addclient_stroke);
                break;
            default:
                break;
        }
    }

    /**
     * Registers the header with a back action that closes the screen and a save action that builds
     * and sends the customer.
     */
    private void setTitle() {
        this.registerHeadComponent("添加客户", 0, null, 0, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "保存", 0, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the save when the health section is visible but its check, question and
                // dysmenorrhea choices all appear unset.
                if (ll_health_info.isShown() && tv_is_check.getText().toString().isEmpty() && tv_fuke_question.getText().toString().isEmpty() && tv_true.getBackground() == getDrawable(R.drawable.circle_addclient_stroke) && tv_false.getBackground() == getDrawable(R.drawable.circle_addclient_stroke)) {
                    Util.showToast(mContext, "健康信息选项不能为空");
                    return;
                }
                if (et_name.getText().toString().isEmpty()) {
                    Util.showToast(mContext, "姓名不能为空");
                    return;
                }
                MyCustomer customer = new MyCustomer();
                customer.setCustomerUserName(et_name.getText().toString());
                customer.setCustomerPhone(et_phone.getText().toString());
                customer.setCustomerWx(et_wx.getText().toString());
                String content;
                String slq;
                String lcts;
                // Splits the wheel text on its single space, then strips the label characters:
                // "周期28天 经期5天" gives slq "28" and lcts "5", which Integer.valueOf turns into 28
                // and 5.
                if (!tv_date.getText().toString().isEmpty()) {
                    content = tv_date.getText().toString();
                    String[] split = content.split(" ");
                    content = split[0];
                    slq = content.replace("周期", "").replace("天", "");
                    content = split[1];
                    lcts = content.replace("经期", "").replace("天", "");
                    customer.setCustomerSlq(Integer.valueOf(slq));
                    customer.setCustomerLcts(Integer.valueOf(lcts));
                }
                try {
                    // An empty or unparsable last-period text throws ParseException, which is
                    // caught, so the date is simply left unset.
                    Date date = format.parse(tv_last_yj.getText().toString());
                    customer.setCustomerJqsj(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cares.clear();
                // The loop starts at index 1, so child 0 of ll_important_date_mode is never read
                // as a date row; each row at 1 and up is turned into a Care.
                int hasImportantmode = ll_important_date_mode.getChildCount();
                for (int i = 1; i < hasImportantmode; i++) {
                    LinearLayout importantmode = (LinearLayout) ll_important_date_mode.getChildAt(i);
                    // Relies on the row layout: inside its first RelativeLayout, child 0 is the
                    // title, child 1 the reminder text and child 3 the date; request 7 uses the
                    // same positions.
                    RelativeLayout impotantdate = (RelativeLayout) importantmode.getChildAt(0);
                    TextView tv_title = (TextView) impotantdate.getChildAt(0);
                    TextView subtitle = (TextView) impotantdate.getChildAt(1);
                    TextView subtitle2 = (TextView) impotantdate.getChildAt(3);
                    Care care = new Care();
                    care.setCareSubject(tv_title.getText().toString());

                    // Only rows bound from a stored customer carry a String tag, so only they send
                    // an id; rows added in this session carry an Integer and are sent without one.
                    if (importantmode.getTag() instanceof String) {
                        care.setId((String) importantmode.getTag());
                    }

                    try {
                        Date date = format.parse(subtitle2.getText().toString());
                        care.setCareTime(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    care.setIsReminded("1");
                    // The reminder's display name is mapped back to its crm_notify code; an empty
                    // result leaves the notification time unset.
                    String code = ConvertHelp.convertSingleNameToCode("crm_notify", subtitle.getText().toString(), mContext);
                    if (!code.isEmpty()) {
                        care.setNotificationTime(code);
                    }
                    cares.add(care);
                }
                if (!tv_addr_set.getText().toString().isEmpty()) {
                    customer.setCustomerAddr(tv_addr_set.getText().toString());
                }
                // When the sex row is hidden an empty string is sent instead of a code.
                if (rl_sex.isShown()) {
                    customer.setCustomerSex(sexFlag == false ? "0" : "1");
                } else {
                    customer.setCustomerSex("");
                }
                // Each dictionary-backed field is converted from display names back to codes; an
                // empty result leaves that field unset on the customer.
                String code1 = ConvertHelp.convertMutiNameToCode("crm_interest", tv_hobby.getText().toString(), mContext);
                if (!code1.isEmpty()) {
                    customer.setCustomerLike(code1);
                }
                String code2 = ConvertHelp.convertMutiNameToCode("crm_usual", tv_common.getText().toString(), mContext);
                if (!code2.isEmpty()) {
                    customer.setCustomerPpxg(code2);
                }

                String code3 = ConvertHelp.convertSingleNameToCode("crm_from", tv_client_from.getText().toString(), mContext);
                if (!code3.isEmpty()) {
                    customer.setCustomerSource(code3);
                }

                String code4 = ConvertHelp.convertSingleNameToCode("crm_relation", tv_client_relationship.getText().toString(), mContext);
                if (!code4.isEmpty()) {
                    customer.setCustomerRelation(code4);
                }
                String code5 = ConvertHelp.convertSingleNameToCode("crm_marry", tv_marry.getText().toString(), mContext);
                if (!code5.isEmpty()) {
                    customer.setCustomerMarsta(code5);
                }
                customer.setCustomerFamily(et_family.getText().toString());
                customer.setCustomerFamily(et_family.getText().toString());
                String code6 = ConvertHelp.convertSingleNameToCode("crm_work", tv_work.getText().toString(), mContext);
                if (!code6.isEmpty()) {
                    customer.setCustomerWork(code6);
                }
                String code7 = ConvertHelp.convertSingleNameToCode("crm_intention", tv_buy_intention.getText().toString(), mContext);
                if (!code7.isEmpty()) {
                    customer.setCustomerState(code7);
                }
                String code8 = ConvertHelp.convertMutiNameToCode("crm_recommend", tv_reco_product.getText().toString(), mContext);
                if (!code8.isEmpty()) {
                    customer.setCustomerTarget(code8);
                }
                String code9 = ConvertHelp.convertMutiNameToCode("crm_worry", tv_consider.getText().toString(), mContext);
                if (!code9.isEmpty()) {
                    customer.setCustomerGl(code9);
                }
                customer.setCustomerDesc(et_measure.getText().toString());
                // The dealer id, card number and real name come from the logged-in member held by
                // the application.
                customer.setCustomerDealerId(ValladorApplication.getMember(mContext).getCustomerId());
                customer.setCustomerDealerCode(ValladorApplication.getMember(mContext).getMemberCardno());
                customer.setCustomerDealerName(ValladorApplication.getMember(mContext).getRealName());


                // Health is rebuilt from the widgets on every save, so data from an earlier save
                // attempt is not reused.
                mhealth = new Health();
                String jinqi;
                if (isTj) {
                    jinqi = "是";
                } else {
                    jinqi = "否";
                }
                // The yes/no flag is turned into the display names used by the crm_dys dictionary,
                // then converted to that dictionary's code.
                mhealth.setIsDysmenorrhea(ConvertHelp.convertSingleNameToCode("crm_dys", jinqi, mContext));
                if (!tv_is_check.getText().toString().isEmpty()) {
                    mhealth.setIsChecked(ConvertHelp.convertSingleNameToCode("crm_check", tv_is_check.getText().toString(), mContext));
                }
                if (!tv_fuke_question.getText().toString().isEmpty()) {
                    mhealth.setGynaecologyAnswer(ConvertHelp.convertMutiNameToCode("crm_question", tv_fuke_question.getText().toString(), mContext));
                }
                if (!et_describe.getText().toString().isEmpty()) {
                    mhealth.setGynaecologyDesc(et_describe.getText().toString());
                }
                if (headerUrl != null && !headerUrl.isEmpty()) {
                    mhealth.setGynaecologyImage(headerUrl);
                }
                customer.setHealth(mhealth);
                // When the network check fails no request is sent and the screen stays open.
                if (DeviceHelper.getNetworkStatus(mContext)) {
                    // Update path: the existing id is reused, cares are attached only when there
                    // is at least one row, and health is dropped when its section is hidden.
                    if (editCustomer != null) {
                        customer.setId(editCustomer.getId());
                        customer.setHealth(mhealth);
                        if (cares.size() > 0) {
                            customer.setCares(cares);
                        }
                        if (!ll_health_info.isShown()) {
                            customer.setHealth(null);
                        }
                        ConnectionManager.getInstance().requestUpdateClient(customer, true, networkProcess, loadWindow);
                    } else {

                        // Create path: health and cares are passed as separate arguments, with
                        // health null when its section is hidden.
                        if (!ll_health_info.isShown()) {
                            mhealth = null;
                        }
                        ConnectionManager.getInstance().requestSaveClient(customer, mhealth, cares, true, networkProcess, loadWindow);
                    }
                }

            }
        });
        header.setRightColor(3);
    }

    /**
     * Set from the "isShowFuKe" extra of a request 3 result.
     */
    private String fukeDesc;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for codes other than 0, 1, 3, 4 and 7 are the picture and crop results, handled
        // by onBackResult.
        if (requestCode != 0 && requestCode != 1 && requestCode != 3 && requestCode != 4 && requestCode != 7) {
            onBackResult(requestCode, resultCode, data);

        }
        // Request 1 is the section chooser. The button rotates back after 300 ms, matching the
        // length of the opening rotation.
        if (requestCode == 1) {
            Handler handler1 = new Handler();
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(rl_edit, "rotation", 45F, 0F).setDuration(300);
                    animator.start();
                }
            }, 300);
            if (data != null) {
                if (data.getSerializableExtra("addAddClient") != null) {
                    ArrayList<Integer> add = (ArrayList<Integer>) data.getSerializableExtra("addAddClient");
                    modifyAddView(add);
                }
                if (data.getSerializableExtra("removeAddClient") != null) {
                    ArrayList<Integer> remove = (ArrayList<Integer>) data.getSerializableExtra("removeAddClient");
                    modifyRemoveView(remove);
                }
                // A true value in either flag hides the whole personal or product group.
                if (data.getBooleanExtra("isShowPersonnal", false)) {
                    ll_personal_mode.setVisibility(View.GONE);
                }
                if (data.getBooleanExtra("isShowProduct", false)) {
                    ll_product_mode.setVisibility(View.GONE);
                }
            }
        }
        // Request 3 supplies a Health object and a text; a non-empty text is shown as the symptom
        // summary, and the health header's add icon and click are turned off.
        if (requestCode == 3 && data != null) {
            if (data.getSerializableExtra("healthInfo") != null) {
                mhealth = (Health) data.getSerializableExtra("healthInfo");
                fukeDesc = data.getStringExtra("isShowFuKe");
                if (!fukeDesc.isEmpty()) {
                    rl_fuke_symptom.setVisibility(View.VISIBLE);
                    tv_fuke_symptom.setText(fukeDesc);
                    tv_add_health.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    ll_health_head.setEnabled(false);

                }
            }
        }
        // The returned list is ordered title, reminder text, date; the new row's listeners are set
        // up the same way as in bindData.
        if (requestCode == 4 && data != null) {
            if (data.getSerializableExtra("addimprotantDate") != null) {
                ArrayList<String> arraylist = (ArrayList<String>) data.getSerializableExtra("addimprotantDate");
                View impotantcareview = View.inflate(mContext, R.layout.item_add_impotant_date, null);
                TextView tv_tittle = (TextView) impotantcareview.findViewById(R.id.tv_tittle);
                final TextView tv_notify = (TextView) impotantcareview.findViewById(R.id.tv_notify);
                final TextView tv_date = (TextView) impotantcareview.findViewById(R.id.tv_date);
                ImageView ivBirthday = (ImageView) impotantcareview.findViewById(R.id.iv_birthday);
                tv_tittle.setText(arraylist.get(0));
                tv_notify.setText(arraylist.get(1));
                tv_date.setText(arraylist.get(2));
                impotantcareview.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddClientActivity.this, ActivityAddImpotantDate.class);
                        intent.putExtra("tv_tittle", tv_tittle.getText().toString());
                        intent.putExtra("tv_notify", tv_notify.getText().toString());
                        intent.putExtra("tv_date", tv_date.getText().toString());
                        intent.putExtra("tag", ll_important_date_mode.indexOfChild(impotantcareview));
                        startActivityForResult(intent, 7);
                    }
                });

                ivBirthday.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_important_date_mode.removeView(impotantcareview);
                    }
                });
                int childCount = ll_important_date_mode.getChildCount();
                ll_important_date_mode.addView(impotantcareview);
                // The child count read before addView equals this row's index when it is added.
                impotantcareview.setTag(childCount);
            }
        }
        // Request 7 updates an existing row in place, found by the child index passed out when the
        // row was tapped.
        if (requestCode == 7 && data != null) {
            if (data.getSerializableExtra("addimprotantDate") != null) {
                ArrayList<String> Serializabledatas = (ArrayList<String>) data.getSerializableExtra("addimprotantDate");
                // The index defaults to 0 when the extra is missing.
                int tag = data.getIntExtra("tag", 0);
                LinearLayout modifywidget = (LinearLayout) ll_important_date_mode.getChildAt(tag);
                RelativeLayout modifycarewidget = (RelativeLayout) modifywidget.getChildAt(0);
                TextView modify_tv_tittle = (TextView) modifycarewidget.getChildAt(0);
                TextView modify_tv_notify = (TextView) modifycarewidget.getChildAt(1);
                TextView modify_tv_date = (TextView) modifycarewidget.getChildAt(3);
                modify_tv_tittle.setText(Serializabledatas.get(0));
                modify_tv_notify.setText(Serializabledatas.get(1));
                modify_tv_date.setText(Serializabledatas.get(2));


            }
        }
    }

    /**
     * Hides each section in the list and clears its value, so a later save sends nothing for a
     * removed section.
     */
    private void modifyRemoveView(ArrayList<Integer> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(0)) {
                ll_health_info.setVisibility(View.GONE);
                tv_is_check.setHint("妇科检查频率");
                tv_fuke_question.setHint("遇到的妇科问题");
                tv_is_check.setText("");
                tv_fuke_question.setText("");
            }
            if (data.get(i).equals(1)) {
                // The index never advances: the child at position 1 is removed until only child 0
                // remains, deleting every date row.
                int a = 1;
                ll_important_date_mode.setVisibility(View.GONE);
                while (a < ll_important_date_mode.getChildCount()) {
                    ll_important_date_mode.removeViewAt(a);
                }
            }
            if (data.get(i).equals(2)) {
                rl_addr.setVisibility(View.GONE);
            }
            if (data.get(i).equals(3)) {
                rl_sex.setVisibility(View.GONE);
            }
            if (data.get(i).equals(4)) {
                ll_hobby.setVisibility(View.GONE);
                tv_hobby.setText("");
            }
            if (data.get(i).equals(5)) {
                ll_common.setVisibility(View.GONE);
                tv_common.setText("");
            }
            if (data.get(i).equals(6)) {
                ll_client_from.setVisibility(View.GONE);
                tv_client_from.setText("");
            }
            if (data.get(i).equals(7)) {
                ll_client_relationship.setVisibility(View.GONE);
                tv_client_relationship.setText("");
            }
            if (data.get(i).equals(8)) {
                ll_marry.setVisibility(View.GONE);
                tv_marry.setText("");
            }
            if (data.get(i).equals(9)) {
                rl_family.setVisibility(View.GONE);
                et_family.setText("");
            }
            if (data.get(i).equals(10)) {
                ll_work.setVisibility(View.GONE);
                tv_work.setText("");
            }
            if (data.get(i).equals(11)) {
                ll_buy_intention.setVisibility(View.GONE);
                tv_buy_intention.setText("");
            }
            if (data.get(i).equals(12)) {
                ll_reco_product.setVisibility(View.GONE);
                tv_reco_product.setText("");
            }
            if (data.get(i).equals(13)) {
                ll_consider.setVisibility(View.GONE);
                tv_consider.setText("");
            }
            if (data.get(i).equals(14)) {
                ll_measure.setVisibility(View.GONE);
                et_measure.setText("");
            }
        }
    }

    /**
     * Reveals each section in the list along with its parent group; values already entered are
     * kept.
     */
    private void modifyAddView(ArrayList<Integer> data) {

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(0)) {
                ll_health_info.setVisibility(View.VISIBLE);
                ll_health_head.setClickable(true);
                // Puts back the add icon and re-enables the health header, undoing what a request
                // 3 result turns off.
                tv_add_health.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_addcode), null);
                ll_health_head.setEnabled(true);
            }
            if (data.get(i).equals(1)) {
                ll_important_date_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(2)) {
                rl_addr.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(3)) {
                rl_sex.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(4)) {
                ll_hobby.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(5)) {
                ll_common.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(6)) {
                ll_client_from.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(7)) {
                ll_client_relationship.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(8)) {
                ll_marry.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(9)) {
                rl_family.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(10)) {
                ll_work.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(11)) {
                ll_buy_intention.setVisibility(View.VISIBLE);
                ll_product_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(12)) {
                ll_reco_product.setVisibility(View.VISIBLE);
                ll_product_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(13)) {
                ll_consider.setVisibility(View.VISIBLE);
                ll_product_mode.setVisibility(View.VISIBLE);
            }
            if (data.get(i).equals(14)) {
                ll_measure.setVisibility(View.VISIBLE);
                ll_product_mode.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Address pulley callback with separate parts; it has no effect, and addresses come in through
     * the two-argument onResult instead.
     */
    @Override
    public void onResult(String province, String city, String area) {
    }

    /**
     * Handles gallery, camera and crop results, and only acts when the result code is RESULT_OK.
     */
    protected void onBackResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            if (resultCode == RESULT_OK) {
                // Shows the returned bitmap and uploads it at once.
                if (requestCode == PHOTO_REQUEST_GALLERY && data != null) {


                    Bitmap bm = (Bitmap) data.getParcelableExtra("data");
                    img_logo.setImageBitmap(bm);
                    // On the first picture a new UUID names the object and headerUrl is set right
                    // away, before the upload finishes.
                    if (headerUrl == null) {
                        uuid = UUID.randomUUID().toString();
                        mOss.upload(bm, "health-" + uuid + ".jpg");
                        headerUrl = "http://media1.storage-demo-bucket.example/health-" + uuid + ".jpg";
                    } else {
                        // Reuse the uuid part of the existing image url
                        mOss.upload(bm, "health-" + headerUrl.substring(49, 85) + ".jpg");
                    }
                } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                    // The camera image is read from the temporary file in external storage and
                    // handed to the crop step, whose result comes back as code 6.
                    if (SDCardStoreManager.getInstance().checkSDCardState()) {
                        if (tempFile == null) {
                            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
                        }
                        Uri uri = Uri.fromFile(tempFile);
                        selectPictureHelp.crop(uri);
                    } else {
                        Util.showToast(mContext, "未找到存储卡，无法存储照片！");
                    }

                } else if (requestCode == PHOTO_REQUEST_CUT && data != null) {

                    // Same upload rule as the gallery branch, then the temporary camera file is
                    // deleted, with any exception caught.
                    Bitmap bmCH = (Bitmap) data.getParcelableExtra("data");
                    img_logo.setImageBitmap(bmCH);
                    if (headerUrl == null) {
                        uuid = UUID.randomUUID().toString();
                        mOss.upload(bmCH, "health-" + uuid + ".jpg");
                        headerUrl = "http://media1.storage-demo-bucket.example/health-" + uuid + ".jpg";
                    } else {
                        mOss.upload(bmCH, "health-" + headerUrl.substring(49, 85) + ".jpg");
                    }
                    try {
                        tempFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The object name can be reused for a new image, so the cached picture for headerUrl is
        // invalidated and the next load fetches the new one.
        Picasso.with(mContext).invalidate(headerUrl);
    }

    @Override
    public void onTimeSelect(Date date) {
        // Writes the date in the same pattern the save handler parses from tv_last_yj.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = dateFormat.format(date);
        tv_last_yj.setText(format);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension and returns 0 when the resource is
        // not found.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Performs the same clamped, incremental move as the ACTION_MOVE case of the touch listener,
     * for a view and event passed in.
     */
    public void drag(View v, MotionEvent ev) {
        float dx = ev.getRawX() - lastX_drag;
        float dy = ev.getRawY() - lastY_drag;
        float y = v.getY() + dy;
        float x = v.getX() + dx;

        if (y < 0) {
            y = 0;
        } else if (y > containerHeight - v.getHeight()) {
            y = containerHeight - v.getHeight();
        }


        if (x < 0) {
            x = 0;
        } else if (x > containerWidth - v.getWidth()) {
            x = containerWidth - v.getWidth();
        }

        AnimatorUtils.translate(v, v.getX(), v.getY(), x, y);

        lastX_drag = ev.getRawX();
        lastY_drag = ev.getRawY();
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Success is detected by comparing the server message text; both the add and update
        // messages lead to the same close-down steps.
        if (response.getMsg().equals("添加成功")) {
            loadWindow.setSuccessPrompt("添加成功");
            Intent i = new Intent();
            i.putExtra("add", true);
            // Result code 3 with "add" set to true tells the caller to refresh.
            setResult(3, i);

            // The screen closes after 1500 ms, so the success prompt stays visible first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();

                }
            }, 1500);

        } else if (response.getMsg().equals("更新成功")) {
            loadWindow.setSuccessPrompt("更新成功");
            Intent i = new Intent();
            i.putExtra("add", true);

            setResult(3, i);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();

                }
            }, 1500);
        } else {
            // Any other response is passed to the address window, which also issues its own
            // requests through this activity.
            addressSelectionWindow.onNetworkAction(response);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Failures of the update or save command show the server message in the loading window;
        // all other failures go to the address window.
        if (response.getCommand() == "crm_customer/1.5.0/updateCustomer" || response.getCommand() == "crm_customer/1.5.0/saveCustomer") {
            loadWindow.setFailedPrompt(response.getMsg());
        } else {
            addressSelectionWindow.onRequestFaildAction(response);
        }

    }

    @Override
    public void onResult(String code, String dName) {
        // Called by the address pulley with a region code and display name; only the name is
        // shown.
        tv_addr_set.setText(dName);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

    }
}
