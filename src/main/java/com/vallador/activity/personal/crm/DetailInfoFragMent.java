/*
 * Shows one customer's record read-only by reusing the add/edit client layout. initViews locks
 * every text field against editing, hides all edit sections and the base info block, and adds a
 * shadowed summary card for name, phone, WeChat id and a sex icon. bindData then shows a row, and
 * the group that holds it, only when the customer has a non-empty value for it, turning stored
 * dictionary codes into display names through ConvertHelp. A customer can come from the
 * constructor (bound in onCreateView), from setCustomer, or from onNetworkAction; the last two
 * call bindData directly, so they need onCreateView to have run first. The lifecycle overrides
 * pass each event on to the Sensors analytics helper.
 */
package com.vallador.activity.personal.crm;

import android.app.AlarmManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.model.Care;
import com.vallador.model.Customer;
import com.vallador.model.Health;
import com.vallador.ui.CommonSelectorView;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.pulley.MyWheeljqView;
import com.vallador.utils.ConvertHelp;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;
import com.ldfeng.shadow.SuperShadow;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Fragment holding the customer being shown and the views that bindData fills; most view fields
 * are assigned once in initViews and only written to afterwards.
 */
public class DetailInfoFragMent extends Fragment {

    private LinearLayout ll_see_detail_info;
    private LinearLayout ll_consider;
    private ArrayList<String> recommendlist;
    private TextView tv_client_from;
    private LinearLayout ll_important_date_mode;
    private LinearLayout ll_reco_product;
    private LinearLayout ll_personal_mode;
    private EditText et_describe;
    private TextView tv_buy_intention;
    private LinearLayout ll_hobby;
    private TextView tv_sex;
    private LinearLayout ll_common;
    private TextView tv_consider;
    private TextView tv_hobby;
    private TextView tv_reco_product;
    private ArrayList<String> hobbylist;
    private ArrayList<String> considerlist;
    private TextView tv_common;
    private RelativeLayout rl_sex;
    private LinearLayout ll_client_from;
    private LinearLayout ll_client_relationship;
    private TextView tv_client_relationship;
    private LinearLayout ll_product_mode;
    private RelativeLayout rl_question;
    private LinearLayout ll_buy_intention;
    private TextView tv_last_yj;
    private Button btn_header_right;
    private TextView tv_fuke_question;
    private TextView tv_importantdate;
    private LinearLayout ll_base_info;
    private RelativeLayout rl_is_check;
    private TextView tv_is_check;
    private TextView tv_marry;
    private AlarmManager alarmManager;
    private ImageView rl_edit;
    private LinearLayout ll_work;
    private RelativeLayout rl_family;
    private TextView tv_work;
    private ImageView iv_family;
    private LinearLayout ll_marry;
    private ImageView iv_woman;
    private ImageView iv_man;
    private List<String> modifiyDate;
    /**
     * Set by bindData from the sex code: true for "1", false for "0"; any other code leaves it as
     * it was.
     */
    private boolean sexFlag = false;
    private FrameLayout fl_main;
    private RelativeLayout rl_addr;
    private EditText et_measure;
    private TextView tv_addr_set;
    private MyWheeljqView myWheeljqView;
    private TextView tv_true;
    /**
     * Set by bindData from the health record's dysmenorrhea code: true only when the code is "1".
     */
    private boolean isTj;
    private TextView tv_name;
    private TextView tv_date;
    private TextView tv_phone;
    private int times = 0;
    private TextView tv_false;
    private LinearLayout ll_measure;
    private RelativeLayout rl_yuejing_period;
    private ArrayList<Integer> choose;
    private TextView tv_wx;
    private Set<Integer> selectIndex;
    private List<String> improtantlist;
    private ScrollView sc;
    private EditText et_name;
    private EditText et_wx;
    private ArrayList<ArrayList<String>> jqstrings;
    private ArrayList<String> jqstring2;
    private ArrayList<String> days;
    private ArrayList<String> months;
    private LoadView loadView;
    private ArrayList<ArrayList<String>> mdays;
    private Health mhealth;
    private LoadWindow loadWindow;
    private boolean isFromEdit = false;
    private ArrayList<String> myjqstrings;
    private RelativeLayout rl_date;
    private EditText et_phone;
    private SimpleDateFormat format;
    private RelativeLayout rl_is_tj;
    private Customer editCustomer;
    private AnsuDictDaoImpl ansuDictDaoImpl;

    private ArrayList<String> commonlist;

    private ArrayList<Integer> translist;
    private ArrayList<Care> cares;
    private EditText et_family;

    private CommonSelectorView commonSelectorView;
    private PopupWindow popupWindow;
    private LinearLayout ll_health_info;
    /**
     * Health record of the bound customer, kept in a field because the image click listener reads
     * it when tapped, not when bound.
     */
    private Health editHealth;
    private LinearLayout ll_health_head;
    private ImageView iv;
    private ImageView iv2;
    private ImageView iv_addr;
    private LinearLayout ll_important_date_head;
    private String fukeDesc;
    private ImageView iv_sex;
    private View view_sex;
    /**
     * Customer currently shown; replaced by setCustomer and by a matching network response.
     */
    private Customer customer;
    /**
     * Root of the inflated layout; every lookup in initViews and bindData goes through it, so it
     * must be set before either runs.
     */
    private View rootview;
    private ImageView img_logo;
    private boolean isEdit = false;
    private View view2;
    private View view_family;
    private View view_addr;
    private View view;
    private String customerId;

    /**
     * Used when the system rebuilds the fragment; customer stays null, so onCreateView shows empty
     * views until setCustomer or onNetworkAction supplies data.
     */
    public DetailInfoFragMent() {
    }

    /**
     * Stores the customer so onCreateView can bind it as soon as the views exist.
     */
    public DetailInfoFragMent(Customer customer) {
        this.customer = customer;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own XML layout params are not resolved
        // against the container; this is the same layout the add-client form uses.
        rootview = inflater.inflate(R.layout.activity_add_client, null);
        // initViews must come first because bindData writes into the view fields it assigns.
        initViews();
        if (customer != null) {
            bindData(customer);
        }
        return rootview;
    }

    /**
     * Looks up the form's views, turns the form into a read-only display, and appends the summary
     * card to ll_see_detail_info.
     */
    private void initViews() {
        tv_true = (TextView) rootview.findViewById(R.id.tv_true);

        tv_false = (TextView) rootview.findViewById(R.id.tv_false);
        tv_date = (TextView) rootview.findViewById(R.id.tv_date);
        //这是详情里面的显示
        ll_see_detail_info = (LinearLayout) rootview.findViewById(R.id.ll_see_detail_info);

        ll_base_info = (LinearLayout) rootview.findViewById(R.id.ll_base_info);

        btn_header_right = (Button) rootview.findViewById(R.id.btn_header_right);

        tv_is_check = (TextView) rootview.findViewById(R.id.tv_is_check);
        tv_fuke_question = (TextView) rootview.findViewById(R.id.tv_fuke_question);
        et_describe = (EditText) rootview.findViewById(R.id.et_describe);
        img_logo = (ImageView) rootview.findViewById(R.id.img_logo);
        rl_is_check = (RelativeLayout) rootview.findViewById(R.id.rl_is_check);
        rl_question = (RelativeLayout) rootview.findViewById(R.id.rl_question);
        iv_family = (ImageView) rootview.findViewById(R.id.iv_family);
        view_family = rootview.findViewById(R.id.view_family);
        view_addr = rootview.findViewById(R.id.view_addr);

        sc = (ScrollView) rootview.findViewById(R.id.sc);
        tv_importantdate = (TextView) rootview.findViewById(R.id.tv_importantdate);

        fl_main = (FrameLayout) rootview.findViewById(R.id.ll_main);
        et_name = (EditText) rootview.findViewById(R.id.et_name);
        et_phone = (EditText) rootview.findViewById(R.id.et_phone);
        et_wx = (EditText) rootview.findViewById(R.id.et_wx);
        rl_addr = (RelativeLayout) rootview.findViewById(R.id.rl_addr);
        tv_addr_set = (TextView) rootview.findViewById(R.id.tv_addr_set);
        ll_hobby = (LinearLayout) rootview.findViewById(R.id.ll_hobby);
        tv_hobby = (TextView) rootview.findViewById(R.id.tv_hobby);
        rl_sex = (RelativeLayout) rootview.findViewById(R.id.rl_sex);
        tv_sex = (TextView) rootview.findViewById(R.id.tv_sex);
        ll_common = (LinearLayout) rootview.findViewById(R.id.ll_common);
        tv_common = (TextView) rootview.findViewById(R.id.tv_common);
        ll_client_from = (LinearLayout) rootview.findViewById(R.id.ll_client_from);
        tv_client_from = (TextView) rootview.findViewById(R.id.tv_client_from);
        ll_client_relationship = (LinearLayout) rootview.findViewById(R.id.ll_client_relationship);
        tv_client_relationship = (TextView) rootview.findViewById(R.id.tv_client_relationship);
        ll_marry = (LinearLayout) rootview.findViewById(R.id.ll_marry);
        tv_marry = (TextView) rootview.findViewById(R.id.tv_marry);
        rl_family = (RelativeLayout) rootview.findViewById(R.id.rl_family);
        et_family = (EditText) rootview.findViewById(R.id.et_family);
        ll_work = (LinearLayout) rootview.findViewById(R.id.ll_work);
        tv_work = (TextView) rootview.findViewById(R.id.tv_work);
        ll_buy_intention = (LinearLayout) rootview.findViewById(R.id.ll_buy_intention);
        tv_buy_intention = (TextView) rootview.findViewById(R.id.tv_buy_intention);
        ll_reco_product = (LinearLayout) rootview.findViewById(R.id.ll_reco_product);
        tv_reco_product = (TextView) rootview.findViewById(R.id.tv_reco_product);
        ll_consider = (LinearLayout) rootview.findViewById(R.id.ll_consider);
        tv_consider = (TextView) rootview.findViewById(R.id.tv_consider);
        ll_measure = (LinearLayout) rootview.findViewById(R.id.ll_measure);
        et_measure = (EditText) rootview.findViewById(R.id.et_measure);
        rl_edit = (ImageView) rootview.findViewById(R.id.rl_edit);
        ll_health_info = (LinearLayout) rootview.findViewById(R.id.ll_health_info);
        ll_important_date_mode = (LinearLayout) rootview.findViewById(R.id.ll_important_date_mode);
        ll_important_date_head = (LinearLayout) rootview.findViewById(R.id.ll_important_date_head);
        ll_personal_mode = (LinearLayout) rootview.findViewById(R.id.ll_personal_mode);
        ll_product_mode = (LinearLayout) rootview.findViewById(R.id.ll_product_mode);

        ll_health_head = (LinearLayout) rootview.findViewById(R.id.ll_health_head);
        rl_date = (RelativeLayout) rootview.findViewById(R.id.rl_date);
        rl_yuejing_period = (RelativeLayout) rootview.findViewById(R.id.rl_yuejing_period);
        tv_last_yj = (TextView) rootview.findViewById(R.id.tv_last_yj);
        iv_man = (ImageView) rootview.findViewById(R.id.iv_man);
        iv_woman = (ImageView) rootview.findViewById(R.id.iv_woman);

        view_sex = rootview.findViewById(R.id.view_sex);

        // Turning off focus stops the keyboard from opening, and turning off long-click blocks the
        // copy/paste menu; together they make these EditTexts display-only.
        et_name.setLongClickable(false);
        // Health section stays hidden until bindData finds a health record.
        ll_health_info.setVisibility(View.GONE);
        et_name.setFocusable(false);
        et_phone.setFocusable(false);
        et_wx.setFocusable(false);
        et_family.setFocusable(false);
        et_describe.setFocusable(false);
        et_measure.setFocusable(false);
        et_name.setLongClickable(false);
        et_phone.setLongClickable(false);
        et_wx.setLongClickable(false);
        et_family.setLongClickable(false);
        et_describe.setLongClickable(false);
        et_measure.setLongClickable(false);
        et_name.setSelected(false);
        // Clears the drawables beside these two texts, as is done for every value row in read
        // mode.
        tv_is_check.setCompoundDrawables(null, null, null, null);
        tv_fuke_question.setCompoundDrawables(null, null, null, null);
        // The edit button is hidden because nothing here can be changed.
        rl_edit.setVisibility(View.GONE);
        // Removes the scroll view's padding.
        sc.setPadding(0, 0, 0, 0);
        // Hides every section first; the base info block is hidden as well because the summary
        // card below takes its place.
        goneView();
        ll_base_info.setVisibility(View.GONE);

        // The summary card comes from a separate layout; its sex icon and name, phone and WeChat
        // texts are kept in fields that bindData fills.
        View view = View.inflate(getContext(), R.layout.see_client_detail_info, null);
        iv_sex = (ImageView) view.findViewById(R.id.iv_sex);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_wx = (TextView) view.findViewById(R.id.tv_wx);
        ll_see_detail_info.addView(view);
        // The cast works because addView into a LinearLayout gives a child without params default
        // LinearLayout params; the card is then stretched to the full screen width.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
        lp.width = Util.getScreenWidth(getContext());
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
        // Draws a rounded shadow around the card; size and corner are given in dp and converted to
        // pixels so they scale with screen density.
        new SuperShadow.Builder()
                .setContext(getContext())
                .setDirection(14)
                .setShadowSize(DeviceHelper.dip2px(getContext(), 8))
                .setCorner(DeviceHelper.dip2px(getContext(), 6))
                .setBaseShadowColor(Color.parseColor("#F6EAFF"))
                .setImpl("drawer")
                .action(view);
        ll_see_detail_info.setVisibility(View.VISIBLE);
    }

    //隐藏各项编辑用的视图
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
        ll_important_date_mode.setVisibility(View.GONE);
        ll_personal_mode.setVisibility(View.GONE);
        rl_sex.setVisibility(View.GONE);
        ll_product_mode.setVisibility(View.GONE);
        rl_family.setVisibility(View.GONE);
        ll_measure.setVisibility(View.GONE);
        // Also clears the drawables beside the two cycle rows in the health section.
        tv_last_yj.setCompoundDrawables(null, null, null, null);
        tv_date.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Resets all section visibility first, so a second call with another customer does not leave
     * rows shown from the previous one. Then each non-empty field fills its row, clears that row's
     * drawables and shows the row and its group (ll_personal_mode for personal data,
     * ll_product_mode for purchase data).
     */
    private void bindData(Customer customer) {
        view_sex.setVisibility(View.GONE);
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
        ll_important_date_mode.setVisibility(View.GONE);
        ll_personal_mode.setVisibility(View.GONE);
        rl_sex.setVisibility(View.GONE);
        ll_product_mode.setVisibility(View.GONE);
        rl_family.setVisibility(View.GONE);
        ll_measure.setVisibility(View.GONE);

        // Health rows start hidden; the health block further down shows only those that have data.
        rl_is_check.setVisibility(View.GONE);
        rl_question.setVisibility(View.GONE);
        rootview.findViewById(R.id.ll_desc_health).setVisibility(View.GONE);
        rootview.findViewById(R.id.rl_health_image).setVisibility(View.GONE);
        rootview.findViewById(R.id.tv_count).setVisibility(View.GONE);

        // Name, phone and WeChat id are written to the summary card only when non-empty.
        if (customer.getCustomerUserName() != null && !customer.getCustomerUserName().isEmpty()) {
            tv_name.setText(customer.getCustomerUserName());
        }

        if (customer.getCustomerPhone() != null && !customer.getCustomerPhone().isEmpty()) {
            tv_phone.setText(customer.getCustomerPhone());
        }

        if (customer.getCustomerWx() != null && !customer.getCustomerWx().isEmpty()) {
            tv_wx.setText(customer.getCustomerWx());
        }

        // Both values must be non-null; values 28 and 5 are inserted into a single label as 28 and
        // 5 between fixed words.
        if (customer.getCustomerSlq() != null && customer.getCustomerLcts() != null) {
            tv_date.setText("周期" + customer.getCustomerSlq() + "天 经期" + customer.getCustomerLcts() + "天");
        }

        // Formatted as year-month-day with zero-padded fields, e.g. a date in the fourth month of
        // a year comes out with "-04-".
        if (customer.getCustomerJqsj() != null && !customer.getCustomerJqsj().toString().isEmpty()) {
            tv_last_yj.setText(new SimpleDateFormat("yyyy-MM-dd").format(customer.getCustomerJqsj()));
        }
        // The address row and the personal group are shown only for a non-empty address.
        if (customer != null && customer.getCustomerAddr() != null) {
            if (!customer.getCustomerAddr().isEmpty()) {
                tv_addr_set.setText(customer.getCustomerAddr());
                rl_addr.setVisibility(View.VISIBLE);
                ll_personal_mode.setVisibility(View.VISIBLE);
                tv_addr_set.setCompoundDrawables(null, null, null, null);
            }
        }
        // The card's sex icon is hidden only for null; an empty string still leaves it visible,
        // though no row is shown for it below.
        if (customer.getCustomerSex() == null) {
            iv_sex.setVisibility(View.GONE);
        } else {
            iv_sex.setVisibility(View.VISIBLE);
        }

        // Code "1" shows only the male icon in its pressed state and "0" only the female one; any
        // other non-empty code shows the row with both icons unchanged.
        if (customer.getCustomerSex() != null && !customer.getCustomerSex().isEmpty()) {
            rl_sex.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
            String sex = customer.getCustomerSex();
            switch (sex) {
                case "1":
                    sexFlag = true;
                    iv_man.setBackgroundResource(R.drawable.man_pressed);
                    iv_woman.setBackgroundResource(R.drawable.woman_normal);
                    iv_woman.setVisibility(View.GONE);
                    break;
                case "0":
                    sexFlag = false;
                    iv_woman.setBackgroundResource(R.drawable.woman_pressed);
                    iv_man.setBackgroundResource(R.drawable.man_normal);
                    iv_man.setVisibility(View.GONE);
                    break;
            }
        }

        // Multi-value codes use convertMutiCodeToName with a dictionary key such as
        // "crm_interest"; the single-code rows below use convertSingleCodeToName.
        if (customer.getCustomerLike() != null && !customer.getCustomerLike().isEmpty()) {
            String customerLike = customer.getCustomerLike().toString();
            tv_hobby.setText(ConvertHelp.convertMutiCodeToName("crm_interest", customerLike, getContext()));
            tv_hobby.setCompoundDrawables(null, null, null, null);
            ll_hobby.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }

        if (customer.getCustomerPpxg() != null && !customer.getCustomerPpxg().isEmpty()) {
            String customerPpxg = customer.getCustomerPpxg().toString();
            tv_common.setText(ConvertHelp.convertMutiCodeToName("crm_usual", customerPpxg, getContext()));
            tv_common.setCompoundDrawables(null, null, null, null);
            ll_common.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        // Single-code fields follow the same pattern: look up the name, clear the drawable, show
        // the row and the personal group.
        if (customer.getCustomerSource() != null && !customer.getCustomerSource().isEmpty()) {
            String customerSource = customer.getCustomerSource();
            tv_client_from.setText(ConvertHelp.convertSingleCodeToName("crm_from", customerSource, getContext()));
            tv_client_from.setCompoundDrawables(null, null, null, null);
            ll_client_from.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (customer.getCustomerRelation() != null && !customer.getCustomerRelation().isEmpty()) {
            String customerRelation = customer.getCustomerRelation();
            tv_client_relationship.setText(ConvertHelp.convertSingleCodeToName("crm_relation", customerRelation,
                    getContext()));
            tv_client_relationship.setCompoundDrawables(null, null, null, null);
            ll_client_relationship.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        if (customer.getCustomerMarsta() != null && !customer.getCustomerMarsta().isEmpty()) {
            String customerMarsta = customer.getCustomerMarsta();
            tv_marry.setText(ConvertHelp.convertSingleCodeToName("crm_marry", customerMarsta, getContext()));
            tv_marry.setCompoundDrawables(null, null, null, null);
            ll_marry.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        // Family is free text, not a code, so it goes into the locked EditText unchanged; its icon
        // and divider are hidden.
        if (customer.getCustomerFamily() != null && !customer.getCustomerFamily().isEmpty()) {
            String customerFamily = customer.getCustomerFamily();
            et_family.setText(customerFamily);
            rl_family.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);

            iv_family.setVisibility(View.GONE);
            view_family.setVisibility(View.GONE);
        }
        if (customer.getCustomerWork() != null && !customer.getCustomerWork().isEmpty()) {
            String customerWork = customer.getCustomerWork();
            tv_work.setText(ConvertHelp.convertSingleCodeToName("crm_work", customerWork, getContext()));
            tv_work.setCompoundDrawables(null, null, null, null);
            ll_work.setVisibility(View.VISIBLE);
            ll_personal_mode.setVisibility(View.VISIBLE);
        }
        // Buy intention, recommended products, concerns and the measure text all show the product
        // group instead of the personal group.
        if (customer.getCustomerState() != null && !customer.getCustomerState().isEmpty()) {
            String customerState = customer.getCustomerState();
            tv_buy_intention.setText(ConvertHelp.convertSingleCodeToName("crm_intention", customerState, getContext
                    ()));
            tv_buy_intention.setCompoundDrawables(null, null, null, null);
            ll_buy_intention.setVisibility(View.VISIBLE);
            ll_product_mode.setVisibility(View.VISIBLE);
        }
        if (customer.getCustomerTarget() != null && !customer.getCustomerTarget().isEmpty()) {
            String customerTarget = customer.getCustomerTarget().toString();
            tv_reco_product.setText(ConvertHelp.convertMutiCodeToName("crm_recommend", customerTarget, getContext
                    ()));
            tv_reco_product.setCompoundDrawables(null, null, null, null);
            ll_reco_product.setVisibility(View.VISIBLE);
            ll_product_mode.setVisibility(View.VISIBLE);
        }
        if (customer.getCustomerGl() != null && !customer.getCustomerGl().isEmpty()) {
            String customerGl = customer.getCustomerGl().toString();
            tv_consider.setText(ConvertHelp.convertMutiCodeToName("crm_worry", customerGl, getContext()));
            tv_consider.setCompoundDrawables(null, null, null, null);
            ll_consider.setVisibility(View.VISIBLE);
            ll_product_mode.setVisibility(View.VISIBLE);
        }
        // Free-text description is shown as is in the locked et_measure field.
        if (customer.getCustomerDesc() != null && !customer.getCustomerDesc().isEmpty()) {
            String customerDesc = customer.getCustomerDesc();
            et_measure.setText(customerDesc);
            ll_measure.setVisibility(View.VISIBLE);
            ll_product_mode.setVisibility(View.VISIBLE);
        }
        if (customer != null) {
            if (customer != null && customer.getCares() != null) {
                // Removes every child after the first, so the first child stays and rebinding does
                // not duplicate care rows. With one first child and three old rows, indices 3, 2
                // and 1 are removed and the loop stops at a count of 1.
                while (ll_important_date_mode.getChildCount() > 1) {
                    ll_important_date_mode.removeViewAt(ll_important_date_mode.getChildCount() - 1);
                }
                List<Care> cares = customer.getCares();
                for (int i = 0; i < cares.size(); i++) {
                    // Each care gets its own row inflated from the add-date item layout.
                    View datemodel = View.inflate(getContext(), R.layout.item_add_impotant_date, null);
                    TextView tv_tittle = (TextView) datemodel.findViewById(R.id.tv_tittle);
                    TextView tv_notify = (TextView) datemodel.findViewById(R.id.tv_notify);
                    TextView tv_date = (TextView) datemodel.findViewById(R.id.tv_date);
                    ImageView iv_birthday = (ImageView) datemodel.findViewById(R.id.iv_birthday);
                    // Read before addView, so it is the index the new row will take: with only the
                    // first child present, the first care row is tagged 1, the next 2.
                    int i1 = ll_important_date_mode.getChildCount();
                    datemodel.findViewById(R.id.tv_tittle).setTag(i1);
                    tv_tittle.setText(cares.get(i).getCareSubject());
                    // Care time uses the same year-month-day format as the cycle date.
                    tv_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(cares.get(i).getCareTime()));
                    tv_notify.setText(ConvertHelp.convertSingleCodeToName("crm_notify", cares.get(i)
                            .getNotificationTime(), getContext()));
                    ll_important_date_mode.addView(datemodel);
                    // The row's root view is tagged with the care id; the title view keeps the
                    // index tag.
                    datemodel.setTag(cares.get(i).getId());
                    // Rows are not clickable and the birthday icon is hidden, which keeps the list
                    // read-only.
                    datemodel.setClickable(false);
                    iv_birthday.setClickable(false);
                    iv_birthday.setVisibility(View.GONE);
                }
                // The section is shown whenever the care list is non-null, even if it is empty.
                ll_important_date_mode.setVisibility(View.VISIBLE);
                tv_importantdate.setCompoundDrawables(null, null, null, null);
            }

            if (customer != null) {
                // Any non-null health record shows the health section; each row inside it is then
                // shown or hidden by its own field.
                if (customer.getHealth() != null) {
                    ll_health_info.setVisibility(View.VISIBLE);
                    StringBuffer stringBuffer = new StringBuffer();
                    editHealth = customer.getHealth();
                    // "1" highlights tv_true (white text, pressed background) and greys tv_false;
                    // any other non-null code does the reverse; null leaves both as laid out.
                    if (editHealth.getIsDysmenorrhea() != null) {
                        String isDysmenorrhea = editHealth.getIsDysmenorrhea();
                        if (isDysmenorrhea.equals("1")) {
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

                    // A non-null check code shows the row with its dictionary name; otherwise the
                    // row is hidden and given a placeholder hint.
                    if (editHealth.getIsChecked() != null) {
                        rl_is_check.setVisibility(View.VISIBLE);
                        tv_is_check.setText(ConvertHelp.convertSingleCodeToName("crm_check", editHealth
                                .getIsChecked(), getContext()));
                    } else {
                        rl_is_check.setVisibility(View.GONE);
                        tv_is_check.setHint("妇科检查频率");
                    }
                    // Gynaecology answers are a multi-code value, so they go through
                    // convertMutiCodeToName with "crm_question".
                    if (editHealth.getGynaecologyAnswer() != null && !editHealth.getGynaecologyAnswer().isEmpty()) {
                        rl_question.setVisibility(View.VISIBLE);
                        tv_fuke_question.setText(ConvertHelp.convertMutiCodeToName
                                ("crm_question",
                                        editHealth
                                                .getGynaecologyAnswer(), getContext()));
                    } else {
                        rl_question.setVisibility(View.GONE);
                        tv_fuke_question.setHint("遇到的妇科问题");
                    }
                    if (editHealth.getGynaecologyDesc() != null && !editHealth.getGynaecologyDesc().isEmpty()) {
                        rootview.findViewById(R.id.ll_desc_health).setVisibility(View.VISIBLE);
                        et_describe.setText(editHealth.getGynaecologyDesc());
                    } else {
                        rootview.findViewById(R.id.ll_desc_health).setVisibility(View.GONE);
                    }
                    // A non-empty image address shows the image row. Tapping opens
                    // ShowMultiPictureActivity with the address and a title; the thumbnail is
                    // loaded by Picasso, resized to 200 by 200 px, center-cropped, with a
                    // placeholder while loading.
                    if (editHealth.getGynaecologyImage() != null && !editHealth.getGynaecologyImage().isEmpty()) {
                        rootview.findViewById(R.id.rl_health_image).setVisibility(View.VISIBLE);
                        img_logo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), ShowMultiPictureActivity.class);
                                // Reads editHealth at tap time, so rebinding another customer
                                // changes which image opens.
                                intent.putExtra("imgUrl", editHealth.getGynaecologyImage());
                                intent.putExtra("title", "图片查看");
                                startActivity(intent);
                                // Reports the click to the Sensors analytics helper after the
                                // activity is started.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        Picasso.with(getContext()).load(editHealth.getGynaecologyImage()).resize(200, 200)
                                .placeholder(R.drawable.ico_fkimg).centerCrop().into(img_logo);
                    } else {
                        rootview.findViewById(R.id.rl_health_image).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Stores and binds at once; bindData touches views, so this needs onCreateView to have run
     * already.
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
        bindData(customer);
    }

    /**
     * Handles only the customer-by-id query response; its content is cast to Customer and bound,
     * and other responses are ignored.
     */
    public void onNetworkAction(Response<?> rsp) {
        if (rsp.getCommand() == "crm_customer/1.5.0/queryCustomerById") {
            customer = ((Customer) rsp.getContent());
            bindData(customer);
        }
    }

    /**
     * Each lifecycle override below calls super first, then reports the event to
     * FragmentTrackHelper so analytics sees hide/show changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * Reports the pause to analytics after the framework handles it.
     */
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * Reports the resume to analytics after the framework handles it.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Passes the created view and saved state to the analytics helper.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Reports pager visibility changes to analytics after the framework records them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
