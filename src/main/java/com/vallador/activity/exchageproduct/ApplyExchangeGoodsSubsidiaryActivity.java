/*
 * Runs the form for applying to exchange or return a product, either as a new application or as a
 * resubmission prefilled from a saved application passed in the "item" extra. The user enters
 * address, product, quantity, freight and express numbers, and picks images in three picture
 * pickers: express slips, a note, and problem photos. Submitting validates the form and uploads
 * every image to OSS on a pool thread, building each image's URL up front. OSS callbacks count the
 * successful uploads; when the count reaches the number of queued images, submitData sends the
 * apply request. Network replies either open a product picker for an order-number lookup or finish
 * on the success screen.
 */
package com.vallador.activity.exchageproduct;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.R;
import com.vallador.activity.AddressManagerActivity;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.activity.clockin.ClockInHelp;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsBean;
import com.vallador.activity.exchageproduct.model.ExchangeGoodsLogBean;
import com.vallador.activity.exchageproduct.model.SubmitExpressNum;
import com.vallador.activity.personal.order.QrCodeActivity;
import com.vallador.activity.personal.wxcircleaddpic.GridViewAdapter;
import com.vallador.adapter.AddExpressNumAapter;
import com.vallador.adapter.HorizonSubmitPicAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.ValladorAreaDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.AreaBean;
import com.vallador.model.ExchangeReasonBean;
import com.vallador.model.SubsidiaryOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.HorizonSelectPictureView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.SelectExchangeReasonWindow;
import com.vallador.ui.loadwindow.custom.SelectExchangeSubsidiaryProductWindow;
import com.vallador.ui.loadwindow.custom.SelectPostSaleTypeWindow;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.ys.module.view.ActionSheetDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 申请换货界面
 */

public class ApplyExchangeGoodsSubsidiaryActivity extends NavigationActivity
        implements View.OnClickListener, OnUploadListener {
    private LinearLayout ll_userInfo;

    /**
     * Chosen on the address screen and stays null on a resubmission, which takes the address id
     * from the saved application in bindData instead.
     */
    private ValladorReceiptAddrBean mReceiptAddress;//地址
    private TextView tv_center_area;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_code;
    private TextView tv_id;
    private TextView tv_product_name;
    private EditText et_count;
    private TextView tv_submit;
    private AreaBean mArea;
    private ValladorAreaDaoImpl mAreaDaoImpl;
    private boolean isRemote;
    private OssHelper mOss;
    private LoadWindow mLoadWindow;
    /**
     * Holds every OSS URL queued for the current submission across all three picture sections; its
     * size is the number of successful uploads onSuccess waits for.
     */
    private ArrayList<String> imgs;
    /**
     * Counts successful uploads in onSuccess and is reset to 0 by both submit buttons before each
     * attempt.
     */
    private int transCount;

    private ValladorGridView gridView;
    private ArrayList<String> mPicList = new ArrayList<>();
    private GridViewAdapter mGridViewAddImgAdapter;
    private String path = "";
    private EditText et_fright;
    private RelativeLayout rl_express_num;
    private LinearLayout ll_add_express_num;
    private RelativeLayout rl_notes;
    HorizonSelectPictureView hspv_express_num;
    HorizonSelectPictureView hspv_question;
    HorizonSelectPictureView hspv_notes;
    private ArrayList<String> submitExpressNumImgs;
    ListView lv;
    /**
     * Rows of the express-number list; a new application starts with one empty row, and a
     * resubmission starts with the saved numbers.
     */
    ArrayList<SubmitExpressNum> mDatas;
    /**
     * Row whose scan button was pressed last; the code scanned for that row is written back into
     * it in onActivityResult.
     */
    private int position;
    /**
     * Id of the picture picker that last started a selection, 0 until one does; onActivityResult
     * forwards otherwise unmatched results to that picker.
     */
    private int selectViewId = 0;
    AddExpressNumAapter addExpressNumAapter;
    private Gson gson;
    LinearLayout ll_fright;
    private int uploadImageCount;
    private ArrayList<String> submitNotesImgs;
    private ArrayList<String> submitQuestionNumImgs;
    private RelativeLayout rl_question;
    TextView tv_see_order;
    //入参
    String id, productName, count, fright, aId, img0, expressNum, reTryId = "", productId, imgProblems, reason,
            type;
    //入参
    ExchangeGoodsBean.DataBean bean;
    /**
     * Its visibility serves as the flag for whether problem images are required in submitImage and
     * sent in submitData.
     */
    LinearLayout ll_question;
    String imgStr;
    ArrayList<SubsidiaryOrderBean> subsidiaryOrderBeans;
    private int selectOrderPosition;
    /**
     * Quantity of the product picked from the order-number lookup.
     */
    private float maxSubsidiaryCount;
    ArrayList<ExchangeReasonBean> exchangeReasonBeans = new ArrayList<>();
    ArrayList<ExchangeReasonBean> postSaleTypeBeans = new ArrayList<>();
    SelectExchangeReasonWindow selectExchangeReasonWindow;
    SelectPostSaleTypeWindow selectPostSaleTypeWindow;
    LinearLayout lin_addr_choise;
    TextView tv_unit;
    ArrayList<String> submitExpressNum;
    private boolean isResubmit;
    TextView tv_exchange_reason;
    TextView tv_post_sale_type;
    EditText tv_order_no;
    /**
     * Saved application read in loadData; when it is non-null, initViews treats the screen as a
     * resubmission and fills it through bindData.
     */
    ExchangeGoodsLogBean.DatasBean item;

    @Override
    protected void initVariables() {
        // Sets the layout before initViews looks up views, and builds the OSS helper that
        // initEvents registers this activity on as the upload listener.
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_apply_exchange_goods_subsidiary);

        mAreaDaoImpl = new ValladorAreaDaoImpl(mContext);
        mOss = new OssHelper(mContext);
        mLoadWindow = new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("正在上传图片");
        imgs = new ArrayList<>();
        mDatas = new ArrayList<>();
        submitExpressNum = new ArrayList<>();
        submitQuestionNumImgs = new ArrayList<>();
        gson = new Gson();
        exchangeReasonBeans.add(new ExchangeReasonBean("个人原因", false));
        exchangeReasonBeans.add(new ExchangeReasonBean("质量问题", false));
        postSaleTypeBeans.add(new ExchangeReasonBean("换货", false));
        postSaleTypeBeans.add(new ExchangeReasonBean("退货退款", false));
    }

    @Override
    protected void loadData() {

        // initViews branches on this value, so new versus resubmitted mode depends on loadData
        // having set it first.
        item = (ExchangeGoodsLogBean.DatasBean) getIntent().getSerializableExtra("item");
    }

    /**
     * 地址绑定
     */
    private void bindAddress() {
        // Shows the contact block only when an address is chosen; the area line turns bold and
        // dark with a map icon when set, and grey and plain when not.
        ll_userInfo.setVisibility(mReceiptAddress != null ? View.VISIBLE : View.GONE);
        if (mReceiptAddress != null) {
            tv_name.setText(mReceiptAddress.getConsignee());
            tv_phone.setText(mReceiptAddress.getPhone());
            // tv_address is looked up from the same id as tv_center_area, so the combined area and
            // address text goes into that view.
            tv_address.setText(mReceiptAddress.getAreaName() + mReceiptAddress.getAddress());
            tv_center_area.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_map_new, 0, 0, 0);
            tv_center_area.setTextColor(Color.parseColor("#282828"));
            tv_center_area.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv_center_area.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tv_center_area.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_center_area.setTextColor(Color.parseColor("#939393"));
            tv_center_area.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            tv_center_area.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Result code 1 is not checked on return; onActivityResult recognises this result by its
     * "addr" extra.
     */
    public void choiceAddress(View v) {
        Intent intent1 = new Intent(mContext, AddressManagerActivity.class);
        intent1.putExtra("isFromOrder", true);
        startActivityForResult(intent1, 1);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        ll_fright = findViewById(R.id.ll_fright);
        tv_order_no = findViewById(R.id.tv_order_no);
        ll_question = findViewById(R.id.ll_question);
        lin_addr_choise = findViewById(R.id.lin_addr_choise);
        tv_exchange_reason = findViewById(R.id.tv_exchange_reason);
        tv_post_sale_type = findViewById(R.id.tv_post_sale_type);
        tv_see_order = findViewById(R.id.tv_see_order);
        tv_unit = findViewById(R.id.tv_unit);
        lv = findViewById(R.id.lv);
        rl_express_num = findViewById(R.id.rl_express_num);
        rl_question = findViewById(R.id.rl_question);
        ll_add_express_num = findViewById(R.id.ll_add_express_num);
        rl_notes = findViewById(R.id.rl_notes);
        hspv_notes = findViewById(R.id.hspv_notes);
        // Each picker gets its own view id as its select id, so the id reported on selection can
        // be matched against R.id values in onActivityResult.
        hspv_notes.setSelectViewId(R.id.hspv_notes);
        hspv_notes.setDes("上传小纸条");
        hspv_notes.setMaxSelectImage(1);
        // hspvSetData seeds one empty entry for a new application; on a resubmission, bindData
        // supplies the saved note image instead.
        if (item == null) {
            hspvSetData(hspv_notes, false);
        }


        hspv_question = findViewById(R.id.hspv_question);
        hspv_question.setSelectViewId(R.id.hspv_question);
        hspv_question.setDes("上传问题图片");
        hspv_question.setMaxSelectImage(3);

        // Problem photos also start empty when the saved application has none, because bindData
        // then hides this section and does not fill the picker.
        if (item == null || StringHelper.isNull(item.getImgProblemList())) {
            hspvSetData(hspv_question, false);
        }

        hspv_express_num = findViewById(R.id.hspv_express_num);
        hspv_express_num.setSelectViewId(R.id.hspv_express_num);
        hspv_express_num.setDes("上传快递单号");
        hspv_express_num.setMaxSelectImage(3);
        if (item == null) {
            hspvSetData(hspv_express_num, false);
            // Gives a new application one blank express-number row; on the add button, this row
            // must be filled before another can be appended.
            mDatas.add(new SubmitExpressNum(""));
        }


        gridView = findViewById(R.id.gridView);
        ll_userInfo = findViewById(R.id.lin_user_info);

        tv_center_area = findViewById(R.id.tv_center_area);
        tv_name = findViewById(R.id.txt_name);
        tv_phone = findViewById(R.id.txt_phone);
        tv_address = findViewById(R.id.tv_center_area);
        tv_code = findViewById(R.id.tv_code);
        tv_id = findViewById(R.id.tv_id);
        tv_product_name = findViewById(R.id.tv_product_name);
        et_count = findViewById(R.id.et_count);
        et_fright = findViewById(R.id.et_fright);
        tv_submit = findViewById(R.id.tv_submit);

        bindAddress();
        addExpressNumAapter = new AddExpressNumAapter(mContext, mDatas);
        lv.setAdapter(addExpressNumAapter);
        // Stores the tapped row index before launching the scanner for a single code under request
        // code 105, and the result is matched by its "code" extra.
        addExpressNumAapter.setScanCallback(new AddExpressNumAapter.ScanCallback() {
            @Override
            public void scan(int position1) {
                Intent intent = new Intent(mContext, QrCodeActivity.class);
                position = position1;
                intent.putExtra("max", 1);
                startActivityForResult(intent, 105);
            }
        });

        if (item != null) {
            isResubmit = true;
            // The reason cannot be changed on a resubmission; the saved reason is copied into the
            // reason field in bindData.
            tv_exchange_reason.setEnabled(false);
            bindData();
        }
        //数量类型输入
        et_count.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (item == null) {
            // Only a new application fills the member card number here; a resubmission takes it
            // from the saved application.
            tv_id.setText(ValladorApplication.getMember(mContext).getMemberCardno());
        }

    }

    /**
     * Copies the saved application into the form and the reason and type fields so they can be
     * submitted again unchanged.
     */
    private void bindData() {

        String areaFullname = item.getAreaFullname();
        String product_address = areaFullname + item.getAddress();
        String name = item.getName();
        String tel = item.getTel();

        int amount = item.getAmount();
        String freight = item.getFreight();
        String memberCardno = item.getMemberCardno();
        long createDate = item.getCreateDate();
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = new Date(createDate);
        String createTime = format.format(date);
        String sn = item.getSn();
        tv_center_area.setText(product_address);
        tv_name.setText(item.getName());
        tv_phone.setText(item.getTel());
        et_count.setText(amount + "");
        et_fright.setText(freight + "");
        tv_product_name.setText(item.getProductName());
        tv_id.setText(memberCardno);
        productId = item.getProductId();
        tv_order_no.setText(item.getOldSn());
        reason = item.getReason();
        type = item.getType();
        // Type "5" is a return, which needs no delivery address, so the address chooser is hidden;
        // any other type shows it.
        if ("5".equals(type)) {
            lin_addr_choise.setVisibility(View.GONE);
        } else {
            lin_addr_choise.setVisibility(View.VISIBLE);
        }
        // Reason "1" (personal reason) hides the freight section; any other reason shows it and
        // makes freight required on submit.
        if ("1".equals(reason)) {
            ll_fright.setVisibility(View.GONE);
        } else {
            ll_fright.setVisibility(View.VISIBLE);
        }
        tv_exchange_reason.setText(("1".equals(reason)) ? "个人原因" : "质量原因");
        tv_post_sale_type.setText(("5".equals(type)) ? "退货" : "换货");

        ll_userInfo.setVisibility(View.VISIBLE);
        tv_name.setText(name);
        tv_phone.setText(tel);
        String img0 = item.getImg0();
        ArrayList<String> img0s = new ArrayList<>();
        // The note picker allows one image, so the single saved note image is the whole list.
        img0s.add(img0);
        hspv_notes.setData(img0s, false);
        setSelectCallback(hspv_notes);

        String imgList = item.getImgList();
        ArrayList<String> imgLists = gson.fromJson(imgList, new TypeToken<List<String>>() {
        }.getType());
        // Pads with an empty entry while below the 3-image cap, which seeds each new picker the
        // same way; for example, 2 saved images become three entries, while 3 stay as they are.
        if (imgLists.size() < 3) {
            imgLists.add("");

        }
        hspv_express_num.setData(imgLists, false);
        setSelectCallback(hspv_express_num);

        String imgProblemList = item.getImgProblemList();
        if (!StringHelper.isNull(imgProblemList)) {
            ll_question.setVisibility(View.VISIBLE);
            ArrayList<String> imgProblemLists = gson.fromJson(imgProblemList, new TypeToken<List<String>>() {
            }.getType());
            if (imgProblemLists.size() < 3) {
                imgProblemLists.add("");

            }
            hspv_question.setData(imgProblemLists, false);
            setSelectCallback(hspv_question);

        } else {
            ll_question.setVisibility(View.GONE);
        }
        String expressNumList = item.getExpressNumList();
        ArrayList<String> expressNumLists = gson.fromJson(expressNumList, new TypeToken<List<String>>() {
        }.getType());
        // Appends to the express rows, which are empty in this mode because initViews only seeds a
        // blank row when item is null.
        for (int i = 0; i < expressNumLists.size(); i++) {
            mDatas.add(new SubmitExpressNum(expressNumLists.get(i)));
        }

        // Reuses the saved receiver id, so the address check in submitImage passes without
        // choosing an address again.
        aId = item.getReceiverId();


        addExpressNumAapter.notifyDataSetChanged();

    }

    private void setTitle() {
        // The header's right button runs the same submit path as tv_submit.
        registerHeadComponent("申请换货", 0, "返回", R.drawable.ico_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "提交", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets the upload counter so counts from an earlier attempt cannot complete this
                // one.
                transCount = 0;
                //获取图片列表
                submitImage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
    }

    @Override
    protected void initEvents() {
        tv_submit.setOnClickListener(this);
        ll_add_express_num.setOnClickListener(this);
        rl_express_num.setOnClickListener(this);
        tv_product_name.setOnClickListener(this);
        rl_question.setOnClickListener(this);
        tv_exchange_reason.setOnClickListener(this);
        tv_post_sale_type.setOnClickListener(this);
        tv_see_order.setOnClickListener(this);
        rl_notes.setOnClickListener(this);
        mOss.setUploadListener(this);
        // Corrects non-positive quantities as they are typed.
        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (!StringHelper.isNull(s.toString())) {
                        // For example, typing "0" or "00" parses to 0 and is replaced by "1". The
                        // replacement fires this watcher again, and "1" then passes unchanged.
                        if (Double.valueOf(s.toString()) <= 0) {
                            et_count.setText("1");
                            Util.showToast(mContext, "数量必须大于0");
                            et_count.setSelection(et_count.getText().length());

                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // Text that does not parse as a number is cleared; the empty string skips the
                    // check on the resulting callback.
                    et_count.setText("");
                    Util.showToast(mContext, "请输入正确的数字");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * Records which picker started a picture selection, so the later activity result can be routed
     * back to it.
     */
    private void setSelectCallback(HorizonSelectPictureView horizontalSelectPicture) {
        horizontalSelectPicture.getAdapter().setSelectPic(new HorizonSubmitPicAdapter.SelectPic() {
            @Override
            public void selectPic(int type) {
                selectViewId = type;
            }
        });
    }

    /**
     * One empty entry is the starting content of a picker with nothing selected.
     */
    private void hspvSetData(HorizonSelectPictureView horizontalSelectPicture, boolean isLocal) {
        ArrayList<String> list = new ArrayList<String>();
        list.add("");
        horizontalSelectPicture.setData(list, isLocal);
        setSelectCallback(horizontalSelectPicture);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address result is tried first, then a scanned code, and only then is the result
        // forwarded to the picker named by selectViewId.
        if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("addr") != null) {
            mReceiptAddress = (ValladorReceiptAddrBean) data.getSerializableExtra("addr");
            mArea = new AreaBean(mReceiptAddress);
            bindAddress();
            aId = mReceiptAddress.getId();
        } else if (resultCode == RESULT_OK && data != null && data.getStringExtra("code") != null) {
            String expressNum = data.getStringExtra("code");
            boolean isExit = false;
            // A scanned code already in any row, including the target row, is rejected, and the
            // target row keeps its old value.
            for (int i = 0; i < mDatas.size(); i++) {
                if (expressNum.equals(mDatas.get(i).getExpressNum())) {
                    isExit = true;
                    break;
                }

            }
            if (!isExit) {
                mDatas.get(position).setExpressNum(expressNum);
                addExpressNumAapter.notifyDataSetChanged();
            } else {
                Util.showToast(mContext, "该快递单已存在");
            }
        } else if (selectViewId == R.id.hspv_express_num) {
            hspv_express_num.onActivityResult(requestCode, resultCode, data);
        } else if (selectViewId == R.id.hspv_question) {
            hspv_question.onActivityResult(requestCode, resultCode, data);
        } else if (selectViewId == R.id.hspv_notes) {
            hspv_notes.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_express_num:
                // A new row can be added only when the last row holds a number, so blank rows
                // never stack up.
                if (StringHelper.isNull(mDatas.get(mDatas.size() - 1).getExpressNum())) {
                    Util.showToast(mContext, "请先输入上条快递单号");
                    break;
                }
                // With 20 rows, the add button shows a toast and adds nothing.
                if (mDatas.size() >= 20) {
                    Util.showToast(mContext, "最多添加20个订单号");
                } else {
                    mDatas.add(new SubmitExpressNum(""));
                    addExpressNumAapter.notifyDataSetChanged();


                }


                break;
            case R.id.rl_express_num:
                Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                // Opens a sample image of an express slip; rl_notes below does the same for the
                // note.
                intent.putExtra("imgUrl", "https://sample-bucket.example/Return/sampleImage/sampleExpress.jpg");
                intent.putExtra("mTitle", "快递单号示例图");
                startActivity(intent);
                break;
            case R.id.rl_notes:
                Intent intent1 = new Intent(mContext, ShowMultiPictureActivity.class);
                intent1.putExtra("imgUrl", "https://sample-bucket.example/Return/sampleImage/samplePaper.jpg");
                intent1.putExtra("mTitle", "小纸条示例图");
                startActivity(intent1);
                break;

            case R.id.tv_exchange_reason:


                // Personal reason stores "1" and hides both the problem-image and freight
                // sections. Quality reason stores "2" and shows them. These visibilities decide
                // what submitImage requires and what submitData sends.
                new ActionSheetDialog(mContext).builder().setCancelable(false).setCanceledOnTouchOutside(true).setTitle("退换原因").addSheetItem("个人原因", ActionSheetDialog.SheetItemColor.Blue,

                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int pos) {

                                reason = "1";
                                tv_exchange_reason.setText("个人原因");
                                ll_question.setVisibility(View.GONE);
                                ll_fright.setVisibility(View.GONE);


                            }

                        }).addSheetItem("质量问题", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int pos) {
                        reason = "2";
                        tv_exchange_reason.setText("质量问题");
                        ll_question.setVisibility(View.VISIBLE);
                        ll_fright.setVisibility(View.VISIBLE);
                    }

                }).show();

                break;
            case R.id.tv_post_sale_type:


                new ActionSheetDialog(mContext).builder().setCancelable(false).setCanceledOnTouchOutside(true).setTitle("售后类型").addSheetItem("换货", ActionSheetDialog.SheetItemColor.Blue,

                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int pos) {

                                // Exchange stores type "6", which needs an address; return stores
                                // "5" and hides the address chooser.
                                type = "6";
                                tv_post_sale_type.setText("换货");
                                lin_addr_choise.setVisibility(View.VISIBLE);


                            }

                        }).addSheetItem("退货", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int pos) {
                        type = "5";
                        lin_addr_choise.setVisibility(View.GONE);
                        tv_post_sale_type.setText("退货退款");

                    }

                }).show();

                break;
            case R.id.tv_see_order:
                String orderNo = tv_order_no.getText().toString().trim();

                if (StringHelper.isNull(orderNo)) {
                    Util.showToast(mContext, "请先输入订单号");
                    break;
                }

                KeyBoardHelper.hideInput(mContext);

                // Looks up the order's products by order number; the reply is handled in
                // onNetworkAction, which opens the product picker.
                ConnectionManager.getInstance().querySubsidiaryByOrderSn(mContext, orderNo, true, networkProcess, new LoadWindow(mContext));


                break;

            case R.id.tv_submit:
                transCount = 0;
                submitImage();

                break;

            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 获取图片列表
     */
    private void submitImage() {
        // Checks the form, then uploads images on a pool thread. The apply request is sent only
        // later from onSuccess, once every queued upload has succeeded.
        ArrayList<String> express_num_imgs = hspv_express_num.getmPicList();
        ArrayList<String> question_imgs = hspv_question.getmPicList();
        ArrayList<String> notes_imgs = hspv_notes.getmPicList();
        // A delivery address is needed only for a new exchange (type "6"); a resubmission already
        // carries aId.
        if (mReceiptAddress == null && item == null && "6".equals(type)) {
            Util.showToast(mContext, "请先选择地址");
            return;
        }
        if (express_num_imgs.size() == 0 || notes_imgs.size() == 0) {
            Util.showToast(mContext, "请先上传图片");
            return;
        }
        boolean addImg = false;
        if (ll_question.getVisibility() == View.VISIBLE) {
            addImg = true;
        }

        // Problem images are required only while the problem section is visible, meaning the
        // reason is quality.
        if (express_num_imgs.size() == 0 || (addImg && question_imgs.size() == 0)) {
            Util.showToast(mContext, "请先上传图片");
            return;
        }

        submitExpressNum.clear();
        id = tv_id.getText().toString();
        productName = tv_product_name.getText().toString();
        count = et_count.getText().toString();
        fright = et_fright.getText().toString();
        // Blank express rows are skipped, and the rest are sent as a JSON array string.
        for (int i = 0; i < mDatas.size(); i++) {
            if (!StringHelper.isNull(mDatas.get(i).getExpressNum())) {
                submitExpressNum.add(mDatas.get(i).getExpressNum());
            }
        }

        expressNum = gson.toJson(submitExpressNum);

        // Cleared on every attempt, so a new application sends an empty retry id and a
        // resubmission sends the saved application's id.
        reTryId = "";
        if (item != null) {
            reTryId = item.getId();
        }


        // Because && binds tighter than ||, a missing aId fails the check only when the type is
        // "6".
        if (StringHelper.isNull(id) || StringHelper.isNull(productName) || StringHelper.isNull(count) || StringHelper.isNull(aId) && "6".equals(type)) {
            Util.showToast(mContext, "请补全信息");
            return;
        }

        // Freight is required only while its section is visible, meaning the reason is not
        // personal.
        if (StringHelper.isNull(fright) && ll_fright.getVisibility() == View.VISIBLE) {
            Util.showToast(mContext, "请填写运费");
            return;
        }


        if (!ClockInHelp.isInteger(et_count.getText().toString())) {
            Util.showToast(mContext, "数量只能是整数");
            return;
        }

        if (submitExpressNum.size() == 0) {
            Util.showToast(mContext, "请输入快递单号");
            return;
        }

        if (StringHelper.isNull(reason)) {
            Util.showToast(mContext, "请先选择退换货原因");
            return;
        }

        if (StringHelper.isNull(type)) {
            Util.showToast(mContext, "请先选择退换货类型");
            return;
        }

        // A final copy so the anonymous Runnable can read the flag.
        final boolean finalAddImg = addImg;
        Runnable upload = new Runnable() {
            @Override
            public void run() {
                if (mOss == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, "数据出现异常,请检查当前网络");
                        }
                    });
                } else {
                    // Clears the URLs from any earlier attempt, so imgs.size() counts only this
                    // attempt's uploads.
                    imgs.clear();
                    if (express_num_imgs != null && express_num_imgs.size() > 0) {
                        submitExpressNumImgs = new ArrayList<>();
                        for (int i = 0; i < express_num_imgs.size(); i++) {
                            uploadImge(i, express_num_imgs, "express", submitExpressNumImgs);
                        }


                    }

                    if (notes_imgs != null && notes_imgs.size() > 0) {
                        submitNotesImgs = new ArrayList<>();
                        for (int i = 0; i < notes_imgs.size(); i++) {
                            uploadImge(i, notes_imgs, "paper", submitNotesImgs);
                        }


                    }
                    if (finalAddImg) {
                        if (question_imgs != null && question_imgs.size() > 0) {
                            submitQuestionNumImgs = new ArrayList<>();
                            for (int i = 0; i < question_imgs.size(); i++) {
                                uploadImge(i, question_imgs, "question", submitQuestionNumImgs);
                            }


                        }
                    }

                }

            }
        };

        // The load bar stays up until onSuccess, onFailure or a failed cache lookup dismisses it.
        mLoadWindow.showLoadBar();
        DefaultThreadPool.getInstance().execute(upload);
    }

    /**
     * Builds the OSS key from the section name, member card number, current millis and image
     * index. For example, section "express", index 2 gives "Return/express/" followed by the card
     * number, the millis and "2.jpg". The index keeps keys within one loop distinct.
     */
    private void uploadImge(int i, ArrayList<String> img_head, String baseUrl, ArrayList<String> img_url) {
        long l = System.currentTimeMillis();
        String key = "Return/" + baseUrl + "/" + ValladorApplication.getMember(mContext).getMemberCardno() + l + i + ".jpg";

        // Entries that are web URLs are uploaded from their local copy in the Glide cache. When no
        // local copy is found, the user is told and nothing is uploaded for that entry.
        if (img_head.get(i).contains("http") || img_head.get(i).contains("https")) {
            if (StringHelper.isNull(getLocalPath(img_head.get(i)))) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadWindow.dismiss();
                        Util.showToast(mContext, "获取图片地址失败");
                    }
                });
            } else {
                mOss.upload(getLocalPath(img_head.get(i)), key);
            }
        } else {
            mOss.upload(img_head.get(i), key);
        }

        // The URL is added to both lists right after the upload is started, without waiting for it
        // to finish, so imgs.size() is the total number of uploads expected.
        String mOSS = "http://oss-bucket.example/";
        imgs.add(mOSS + key);
        img_url.add(mOSS + key);
    }


    /**
     * 获取从glide中存储显示的图片转换为真实地址。
     */
    public String getLocalPath(String mPicUrl) {
        // Resolves a displayed image URL to its file in Glide's disk cache.
        return GlideUtils.getGlideImagaPathFromCache(mContext, mPicUrl);
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // Called once per finished upload. Only the call that brings the count up to imgs.size()
        // moves on; for example, with 2 express, 1 note and 3 problem images, the sixth success
        // does.
        transCount++;
        if (transCount == imgs.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    mLoadWindow.setSuccessPrompt("上传完成");
                    // The success message is shown briefly before the window closes, while
                    // submitData starts at once.
                    tv_submit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLoadWindow.dismiss();
                        }
                    }, 200);
                    submitData();
                }
            });
        }
    }

    private void submitData() {


        // The note picker allows one image, so the first note URL is the note image sent.
        img0 = submitNotesImgs.get(0);


        imgStr = gson.toJson(submitExpressNumImgs);
        // Problem images and freight are sent only when their sections are visible; otherwise
        // empty strings go instead.
        if (ll_question.getVisibility() == View.VISIBLE) {
            imgProblems = gson.toJson(submitQuestionNumImgs);
        } else {
            imgProblems = "";
        }
        if (ll_fright.getVisibility() == View.VISIBLE) {
            fright = et_fright.getText().toString();
        } else {
            fright = "";
        }

        // When bean is set, its product id replaces the one from the saved application or from the
        // order lookup.
        if (bean != null) {
            productId = bean.getProductId();
        }
        String orderSn = tv_order_no.getText().toString();
        // The reply arrives in onNetworkAction, or in onRequestFaildAction when it fails.
        ConnectionManager.getInstance().requestApplyReturns(mContext, id, productName, count, fright, aId, img0, imgStr, expressNum, reTryId, productId, "", imgProblems, reason, type,
                "B00", "", orderSn, true, networkProcess, new LoadWindow(mContext));


    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Logs whichever of the two exceptions is present. transCount is not advanced here, so
        // this attempt never reaches submitData; submitting again resets the count.
        Log.d("测试oss", "onFailure: " + (clientException != null ? clientException.getMessage() : "")
                + (serviceException != null ? serviceException.getRawMessage() : ""));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadWindow.dismiss();
                Util.showToast(mContext, "上传图片失败");
            }
        });
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Replies are told apart by their command string: one is the order-number lookup, the
        // other is the apply request.
        if (response.getCommand() == "order/2.9.116/queryByOrderSn") {
            subsidiaryOrderBeans = (ArrayList<SubsidiaryOrderBean>) response.getContent();
            new SelectExchangeSubsidiaryProductWindow(mContext, subsidiaryOrderBeans).setMyItemClickListener(new SelectExchangeSubsidiaryProductWindow.MyItemClickListener() {
                @Override
                public void itemClick(int pos) {

                    selectOrderPosition = pos;
                    SubsidiaryOrderBean subsidiaryOrderBean = subsidiaryOrderBeans.get(selectOrderPosition);


                    tv_product_name.setText(subsidiaryOrderBean.getPname());
                    productId = subsidiaryOrderBean.getProductId();
                    // Picking a product fills its name, its id for the request and its ordered
                    // quantity.
                    maxSubsidiaryCount = subsidiaryOrderBean.getQuantity();

                }
            }).show();


        } else if (response.getCommand() == "sOrdReturns/2.9.20/applyReturns") {
            // The application was accepted, so the success screen replaces this form.
            startActivity(ExchangeGoodsSuccessActivity.class);
            finish();

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Shows the server's own message for any failed request.
        Util.showToast(mContext, response.getMsg());
    }


}
