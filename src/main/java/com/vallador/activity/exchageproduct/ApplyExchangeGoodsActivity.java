/*
 * Runs the exchange-request form: the user picks a delivery address and a product, enters a count,
 * a freight amount and express numbers, and attaches four groups of pictures. When the activity is
 * opened with an "item" extra, the form is prefilled from an earlier request for a retry.
 * Submitting checks the inputs, then uploads every picture to OSS on a pool thread. Each object
 * URL is collected as soon as its upload is queued, and the OSS success callbacks are counted
 * against those URLs. When the count matches, the form and the URL lists are sent to the server,
 * and success opens the success screen.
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
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.AreaBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.ValladorGridView;
import com.vallador.ui.HorizonSelectPictureView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.oss.OnUploadListener;
import com.vallador.utils.oss.OssHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 申请换货
 *
 */

public class ApplyExchangeGoodsActivity extends NavigationActivity implements View.OnClickListener, OnUploadListener {

    private TextView tv_submit; //提交
    private TextView tv_name;  //姓名
    private TextView tv_phone; //手机号码
    private TextView tv_address; //详细地址
    private TextView tv_center_area; //直营中心
    private TextView tv_code;   //直营中心编号
    private TextView tv_id;    //会员编号
    private TextView tv_product_name; //货物名称
    private EditText et_count; //数量
    private EditText et_fright; //运费
    private LinearLayout ll_userInfo;
    private RelativeLayout rl_express_num; //示例图
    private RelativeLayout rl_notes;//纸条图
    private ValladorGridView gridView;
    private GridViewAdapter mGridViewAddImgAdapter;
    private ArrayList<String> mPicList = new ArrayList<>();
    private String path = "";
    private ValladorReceiptAddrBean mReceiptAddress;
    ArrayList<SubmitExpressNum> mDatas; // 快递单号
    TextView tv_unit;
    EditText et_question_des;
    /**
     * Number of OSS uploads reported successful in the current submit; both submit buttons reset
     * it to 0 before submitImage, and onSuccess compares it with imgs.size().
     */
    private int transCount;
    private int uploadImageCount;
    private boolean isRemote;
    /**
     * Filled during submit with one URL per picture across all four groups, so its size is the
     * number of upload callbacks to wait for.
     */
    private ArrayList<String> imgs; //拼接的阿里云图片地址
    private OssHelper mOss;
    private LoadWindow mLoadWindow;
    private Gson gson;
    /**
     * URL lists for the four picture groups are rebuilt in the upload runnable and read by
     * submitData once every upload has succeeded.
     */
    private ArrayList<String> submitExpressNumImgs;
    private ArrayList<String> submitNotesImgs;
    ArrayList<String> submitQuestionNum;
    ArrayList<String> submitProductNum;
    ArrayList<String> submitExpressNum;
    private AreaBean mArea;
    String id;  // 会员编号
    String productName;  //货物名称
    String count; //数量
    String expressNum;  //快递单号
    String img0;
    String imgStr;
    String imgProductionNumber;
    String imgProblems;
    /**
     * Stays empty for a new request and holds the earlier request's id on a retry, so the server
     * can tell the two cases apart.
     */
    String reTryId = ""; //重试ID
    String fright;  //运费
    String productId; // 货物id
    private LinearLayout ll_add_express_num;
    ListView lv;
    AddExpressNumAapter addExpressNumAapter;
    /**
     * Row of mDatas whose scan button was pressed, written into when the QR scanner returns a
     * code.
     */
    private int position;
    HorizonSelectPictureView hspv_notes;
    HorizonSelectPictureView hspv_question;
    HorizonSelectPictureView hspv_express_num;
    HorizonSelectPictureView hspv_patch_no;
    private RelativeLayout rl_patch_no;
    private RelativeLayout rl_question;
    /**
     * Non-null only in retry mode; initViews reads it, so loadData must have set it before
     * initViews runs.
     */
    ExchangeGoodsLogBean.DatasBean item; //失败重试后的数据
    /**
     * Product chosen in the product picker; when present, its product id replaces any id kept from
     * a retry.
     */
    ExchangeGoodsBean.DataBean bean;
    /**
     * Receiver address id, taken from the picked address or from the retried request; submit
     * refuses to proceed while it is empty.
     */
    String aId;  //地址id
    @Override
    protected void initVariables() {
        // The lists are created here because initViews and bindData add rows to mDatas and hand it
        // to the adapter.
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_apply_exchange_goods);
        mOss = new OssHelper(mContext);
        mLoadWindow=new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("正在上传图片");
        imgs=new ArrayList<>();
        mDatas = new ArrayList<>();
        submitExpressNum = new ArrayList<>();
        submitProductNum=new ArrayList<>();
        submitQuestionNum=new ArrayList<>();
        gson=new Gson();
    }

    @Override
    protected void loadData() {
        // Absent for a new request, which leaves item null and makes initViews set up empty
        // picture views and one blank express row.
        item = (ExchangeGoodsLogBean.DatasBean) getIntent().getSerializableExtra("item"); //重试后传递的数据
    }

    private void bindAddress() {
        // Shows the contact block only once an address is picked, and switches the center-area
        // text between a bold, darker, iconed style and a plain grey hint style.
        ll_userInfo.setVisibility(mReceiptAddress != null ? View.VISIBLE : View.GONE);

        if (mReceiptAddress != null) {
            tv_name.setText(mReceiptAddress.getConsignee());
            tv_phone.setText(mReceiptAddress.getPhone());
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
     * 选择收货地址
     *
     * @param view
     */
    public void choiceAddress(View view) {
        // Request code 1 is never checked on return; onActivityResult recognises the address
        // result by its "addr" extra.
        Intent intent = new Intent(mContext, AddressManagerActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        et_question_des=findViewById(R.id.et_question_des);
        tv_unit = findViewById(R.id.tv_unit); //货物单位
        lv = findViewById(R.id.lv); //运单编号listView
        rl_express_num = findViewById(R.id.rl_express_num);
        rl_notes = findViewById(R.id.rl_notes);
        rl_patch_no = findViewById(R.id.rl_patch_no);
        rl_question = findViewById(R.id.rl_question);
        ll_add_express_num = findViewById(R.id.ll_add_express_num);

        hspv_notes = findViewById(R.id.hspv_notes); //纸条的照片
        hspv_notes.setSelectViewId(R.id.hspv_notes); // 设置当前界面选择图片的id
        hspv_notes.setDes("上传小纸条"); //描述
        hspv_notes.setMaxSelectImage(1); //设置最大选择数量
        //item 为 空
        if (item == null) {
            // A new request starts each picture view with a single empty entry; in retry mode
            // bindData fills the views instead.
            hspvSetData(hspv_notes, false);
        }

        hspv_question = findViewById(R.id.hspv_question);
        hspv_question.setSelectViewId(R.id.hspv_question);
        hspv_question.setDes("上传问题图片");
        hspv_question.setMaxSelectImage(3);
        if (item == null) {
            hspvSetData(hspv_question, false);
        }

        hspv_patch_no = findViewById(R.id.hspv_patch_no);
        hspv_patch_no.setSelectViewId(R.id.hspv_patch_no);
        hspv_patch_no.setDes("上传生产批号图片");
        hspv_patch_no.setMaxSelectImage(3);
        if (item == null) {
            hspvSetData(hspv_patch_no, false);
        }

        hspv_express_num = findViewById(R.id.hspv_express_num);
        hspv_express_num.setSelectViewId(R.id.hspv_express_num);
        hspv_express_num.setDes("上传快递单号");
        hspv_express_num.setMaxSelectImage(3);
        if (item == null) {
            hspvSetData(hspv_express_num, false);
            // One blank row so the express-number list shows an input field from the start.
            mDatas.add(new SubmitExpressNum(""));
        }

        gridView = (ValladorGridView) findViewById(R.id.gridView);
        ll_userInfo = (LinearLayout) findViewById(R.id.lin_user_info);
        tv_center_area = (TextView) findViewById(R.id.tv_center_area);
        tv_name = (TextView) findViewById(R.id.txt_name);
        tv_phone = (TextView) findViewById(R.id.txt_phone);
        tv_address = (TextView) findViewById(R.id.tv_center_area);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        et_count = (EditText) findViewById(R.id.et_count);
        et_fright = findViewById(R.id.et_fright);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        bindAddress();
        addExpressNumAapter = new AddExpressNumAapter(mContext, mDatas);
        lv.setAdapter(addExpressNumAapter);
        // Remembers which row asked for a scan so the returned code can be written into that row
        // of mDatas.
        addExpressNumAapter.setScanCallback(new AddExpressNumAapter.ScanCallback() {
            @Override
            public void scan(int position1) {
                Intent intent1 = new Intent(mContext, QrCodeActivity.class);
                position = position1;
                intent1.putExtra("max", 1);
                startActivityForResult(intent1, 105);
            }
        });
        if (item != null) {
            // Runs after the adapter is attached so the express numbers added by bindData appear
            // through notifyDataSetChanged.
            bindData();
        }
        // 设置输入框为纯数字输入
        et_count.setInputType(InputType.TYPE_CLASS_NUMBER);
        if(item==null){
        // For a new request the member number always comes from the logged-in member; in retry
        // mode it comes from the earlier request.
        tv_id.setText(ValladorApplication.getMember(mContext).getMemberCardno());
        }
    }

    /**
     * 绑定数据 - 失败重试
     */
    private void bindData() {
        // Fills the form from the earlier request, turning its JSON picture and express-number
        // strings back into lists.
        String address = item.getAreaFullname() + item.getAddress();
        String name = item.getName();
        String phone = item.getTel();
        int amount = item.getAmount();
        String freight = item.getFreight();
        String memberCardno = item.getMemberCardno();
        long createDate = item.getCreateDate();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        String date = formatter.format(new Date(createDate));
        String sn = item.getSn();
        tv_center_area.setText(address);
        tv_name.setText(item.getName());
        tv_phone.setText(item.getTel());
        et_count.setText(amount + "");
        et_fright.setText(freight + "");
        tv_product_name.setText(item.getProductName());
        tv_id.setText(memberCardno);
        // The product id from the retried request is kept unless the user picks another product,
        // in which case submitData overwrites it from bean.
        productId = item.getProductId(); //货物Id不能变
        et_question_des.setText(item.getApplicationDescription());

        ll_userInfo.setVisibility(View.VISIBLE);
        tv_name.setText(name);
        tv_phone.setText(phone);
        String img0 = item.getImg0(); //纸条的照片
        // Local lists here hide the fields of the same names, so the fields stay untouched until
        // submit rebuilds them.
        ArrayList<String> submitNotesImgs = new ArrayList<>();
        submitNotesImgs.add(img0);
        hspv_notes.setData(submitNotesImgs, false);
        setSelectCallback(hspv_notes); //选择图片的回调

        String imgList = item.getImgList(); // 快递单号的照片
        ArrayList<String> submitExpressNumImgs = gson.fromJson(imgList, new TypeToken<List<String>>() {
        }.getType());
        // One empty entry, as hspvSetData uses for a fresh view, is appended while fewer than
        // three pictures exist; with two stored pictures the list becomes three entries.
        if (submitExpressNumImgs.size() < 3) {
            submitExpressNumImgs.add("");
        }
        hspv_express_num.setData(submitExpressNumImgs, false);
        setSelectCallback(hspv_express_num);

        String imgProblemList = item.getImgProblemList();
        ArrayList<String> submitQuestionNum = gson.fromJson(imgProblemList, new TypeToken<List<String>>() {
        }.getType());
        if (submitQuestionNum.size() < 3) {
            submitQuestionNum.add("");
        }
        hspv_question.setData(submitQuestionNum, false);
        setSelectCallback(hspv_question);

        String imgProductionNumberList = item.getImgProductionNumberList();
        ArrayList<String> submitProductNum = new ArrayList<>();
        if (!StringHelper.isNull(imgProductionNumberList)) {
            // The production-number pictures may be stored as a JSON array or as one plain URL.
            // For example, a two-element array gives two entries and then an appended empty one,
            // while a single URL gives one entry plus the empty one.
            if (imgProductionNumberList.startsWith("[")) { //数组
                submitProductNum.addAll(gson.fromJson(imgProductionNumberList, new TypeToken<List<String>>() {
                }.getType()));
            } else {
                submitProductNum.add(imgProductionNumberList);
            }
        }
        if (submitProductNum.size() < 3) {
            submitProductNum.add("");
        }

        hspv_patch_no.setData(submitProductNum, false);
        setSelectCallback(hspv_patch_no);

        String expressNumList = item.getExpressNumList(); //快递单号集合
        ArrayList<String> stringNums = gson.fromJson(expressNumList, new TypeToken<List<String>>() {
        }.getType());
        // Each stored express number becomes a row; in retry mode initViews added no blank row, so
        // the list holds exactly these numbers.
        for (int i = 0; i < stringNums.size(); i++) {
            SubmitExpressNum submitExpressNum = new SubmitExpressNum(stringNums.get(i));
            mDatas.add(submitExpressNum);
        }

        aId = item.getReceiverId(); // 地址id
        addExpressNumAapter.notifyDataSetChanged();

    }

    private void setTitle() {
        // The header's right-hand button repeats the bottom submit button, including the counter
        // reset.
        registerHeadComponent("申请换货", 0, "返回",
                R.drawable.ico_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, "提交", 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        transCount=0;
                        submitImage();
                    }
                });
    }


    @Override
    protected void initEvents() {
        tv_submit.setOnClickListener(this);
        ll_add_express_num.setOnClickListener(this);
        rl_express_num.setOnClickListener(this);
        rl_notes.setOnClickListener(this);
        tv_product_name.setOnClickListener(this);
        rl_patch_no.setOnClickListener(this);
        rl_question.setOnClickListener(this);
        mOss.setUploadListener(this);


        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the count positive. Typing "0" replaces it with "1" and moves the cursor
                // to the end, and text that does not parse as a number is cleared. Calling setText
                // here fires this watcher again, but "1" passes and the empty string is skipped,
                // so it settles after one extra pass.
                try {
                    if (!StringHelper.isNull(s.toString())) {
                        //输入数量<=0时直接改为数量=1
                        if (Double.valueOf(s.toString()) <= 0) {
                            et_count.setText("1");
                            Util.showToast(mContext, "数量必须大于0");
                            et_count.setSelection(et_count.getText().length());
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    et_count.setText("");
                    Util.showToast(mContext, "请输入正确的数字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void setSelectCallback(HorizonSelectPictureView hspv_notes) {
        // Records which picture view launched the picker so onActivityResult can pass the picked
        // pictures back to that view.
        hspv_notes.getAdapter().setSelectPic(new HorizonSubmitPicAdapter.SelectPic() {
            @Override
            public void selectPic(int selectViewId) {
                ApplyExchangeGoodsActivity.this.selectViewId = selectViewId;
            }
        });
    }

    /**
     * Starts a picture view with one empty entry, the form used for an empty view in new requests.
     */
    private void hspvSetData(HorizonSelectPictureView selectPictureView, boolean isNeedInitData) {
        ArrayList<String> data =new ArrayList<>();
        data.add("");
        selectPictureView.setData(data, isNeedInitData);
        setSelectCallback(selectPictureView);
    }

    /**
     * Id of the picture view that last launched a picker; 0 means none, and unmatched results are
     * then ignored.
     */
    private int selectViewId=0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code and extras, not by request code. The "addr" extra
        // marks an address pick, result code 105 marks a product pick, and a "code" extra marks a
        // scan. Anything else falls through to the picture views.
        if (resultCode == RESULT_OK
                && data != null
                && data.getSerializableExtra("addr") != null) {
            mReceiptAddress = (ValladorReceiptAddrBean) data.getSerializableExtra("addr");
            mArea = new AreaBean(mReceiptAddress);
            bindAddress();
            aId = mReceiptAddress.getId(); // 地址id
            return;
        }

        // The product picker is started with request code 105, and this branch relies on it also
        // returning result code 105.
        if (resultCode == 105 && data != null) { //货物选择页面回来
            bean = (ExchangeGoodsBean.DataBean) data.getSerializableExtra("bean");
            tv_product_name.setText(bean.getProductName());
            tv_unit.setText(bean.getProductUnit());
            return;
        }

        if (resultCode == RESULT_OK && data != null &&
                data.getStringExtra("code") != null) {
            String scanQrCode = data.getStringExtra("code");

            boolean isExist = false;
            // A scanned code is rejected if any row already holds it, including the row being
            // filled. Otherwise it goes into the row saved by the scan callback.
            for (int i = 0; i < mDatas.size(); i++) {
                if (scanQrCode.equals(mDatas.get(i).getExpressNum())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                mDatas.get(position).setExpressNum(scanQrCode);
                addExpressNumAapter.notifyDataSetChanged();
                return;
            }
            Util.showToast(mContext, "该快递单已存在");
            return;
        }
        // Picture-picker results reach only the view recorded in selectViewId.
        if (selectViewId == R.id.hspv_express_num) {
            hspv_express_num.onActivityResult(requestCode, resultCode, data);
        } else if (selectViewId == R.id.hspv_notes) {
            hspv_notes.onActivityResult(requestCode, resultCode, data);
        } else if (selectViewId == R.id.hspv_question) {
            hspv_question.onActivityResult(requestCode, resultCode, data);
        } else if (selectViewId == R.id.hspv_patch_no) {
            hspv_patch_no.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_add_express_num:
                // A new row is allowed only when the last row is filled and fewer than 20 rows
                // exist, so at most 20 express numbers can be entered.
                if (StringHelper.isNull(mDatas.get(mDatas.size() - 1).getExpressNum())) {
                    Util.showToast(mContext, "请先输入上条快递单号");
                    return;
                }
                if (mDatas.size()>=20){
                    Util.showToast(mContext, "最多添加20个订单号");
                    return;
                }

                mDatas.add(new SubmitExpressNum(""));
                addExpressNumAapter.notifyDataSetChanged();
                break;
            case R.id.rl_express_num: //快递单号示例图
                Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("imgUrl", "https://test001-91767.oss-cn-hangzhou.aliyuncs.com/Return/sampleImage/sampleExpress.jpg");
                intent.putExtra("mTitle", "快递单号示例图");
                startActivity(intent);
                break;
            case R.id.rl_notes: //小纸条示例图
                Intent intent2 = new Intent(mContext, ShowMultiPictureActivity.class);
                intent2.putExtra("imgUrl", "https://test001-91767.oss-cn-hangzhou.aliyuncs.com/Return/sampleImage/samplePaper.jpg");
                intent2.putExtra("mTitle", "小纸条示例图");
                startActivity(intent2);
                break;
            case R.id.tv_product_name: //货物名称
                // The picked product comes back in onActivityResult under result code 105.
                Intent intent3 = new Intent(mContext, SelectProductActivity.class);
                startActivityForResult(intent3, 105);
                break;
            case R.id.tv_submit:
                transCount=0;
                submitImage();
                break;
        }

    }

    /**
     * 提交图片
     */
    private void submitImage() {
        ArrayList<String> expressNumImgs = hspv_express_num.getmPicList();
        ArrayList<String> notesImgs = hspv_notes.getmPicList();
        ArrayList<String> questionImgs = hspv_question.getmPicList();
        ArrayList<String> patchImgs = hspv_patch_no.getmPicList();
        // A retry may skip picking an address because bindData already set aId from the earlier
        // request.
        if (mReceiptAddress == null && item == null) {
            Util.showToast(mContext, "请先选择地址");
            return;
        }
        if (expressNumImgs.size() == 0) {
            Util.showToast(mContext, "请先上传图片");
            return;
        }
        if (notesImgs.size() == 0) {
            Util.showToast(mContext, "请先上传图片");
            return;
        }
        // Only non-blank rows are sent. For example, rows "A1", "" and "B2" give the JSON array of
        // "A1" and "B2".
        submitExpressNum.clear();
        id = tv_id.getText().toString();
        productName = tv_product_name.getText().toString();
        count = et_count.getText().toString();
        fright = et_fright.getText().toString();
        for (int i = 0; i < mDatas.size(); i++) {
            if (!StringHelper.isNull(mDatas.get(i).getExpressNum())) {
                submitExpressNum.add(mDatas.get(i).getExpressNum()); //快递单号
            }
        }
        expressNum = gson.toJson(submitExpressNum);
        reTryId = "";
        if (item != null) {
            reTryId = item.getId();
        }

        // These checks run before any upload starts, so a failed check leaves no objects in OSS
        // and no loading window open.
        if (StringHelper.isNull(id) || StringHelper.isNull(productName)
                || StringHelper.isNull(count) || StringHelper.isNull(fright)
                || StringHelper.isNull(aId)) {
            Util.showToast(mContext, "请补全信息");
            return;
        }
        // The count was already stored in the count field above; this check rejects non-integer
        // text such as "1.5", which the text watcher lets through.
        if (!ClockInHelp.isInteger(et_count.getText().toString())) {
            Util.showToast(mContext, "数量只能是整数");
            return;
        }
        if (submitExpressNum.size() == 0) {
            Util.showToast(mContext, "请输入快递单号");
            return;
        }

        //提交图片
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                // Uploads run off the UI thread, so every user message from here is posted back
                // with runOnUiThread.
                if (mOss==null){
                    ApplyExchangeGoodsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext,"数据出现异常,请检查当前网络");
                        }
                    });
                    return;
                }
                // imgs starts empty so that its final size equals the number of uploads in this
                // submit only.
                imgs.clear();
                //快递单号 上传图片
                if (expressNumImgs != null && expressNumImgs.size() > 0) {
                    submitExpressNumImgs = new ArrayList<>();
                    for (int i = 0; i < expressNumImgs.size(); i++) {
                        uploadImge(i, expressNumImgs, "express", submitExpressNumImgs);
                    }
                }
                //小纸条 上传图片
                if (notesImgs != null && notesImgs.size() > 0) {
                    submitNotesImgs = new ArrayList<>();
                    for (int i = 0; i < notesImgs.size(); i++) {
                        uploadImge(i, notesImgs, "paper", submitNotesImgs);
                    }
                }
                //问题图片
                if (questionImgs != null && questionImgs.size() > 0) {
                    submitQuestionNum = new ArrayList<>();
                    for (int i = 0; i < questionImgs.size(); i++) {
                        uploadImge(i, questionImgs, "question", submitQuestionNum);
                    }
                }
                // 生产批号
                if (patchImgs != null && patchImgs.size() > 0) {
                    submitProductNum = new ArrayList<>();
                    for (int i = 0; i < patchImgs.size(); i++) {
                        uploadImge(i, patchImgs, "patch", submitProductNum);
                    }
                }
            }
        };

        // The loading window stays open until the last upload succeeds or any upload fails.
        mLoadWindow.showLoadBar();
        DefaultThreadPool.getInstance().execute(runnable);

    }

    private void uploadImge(int index, ArrayList<String> imgs, String type, ArrayList<String> submitImgs) {
        long currentTimeMillis = System.currentTimeMillis();
        // The key joins the group folder with the member card number, the current time in
        // milliseconds and the picture index. Index 2 of the "express" group therefore ends in the
        // millisecond value followed by "2.jpg". The index keeps keys apart when several pictures
        // share the same millisecond.
        String objectKey = "Return/" + type + "/" + ValladorApplication.getMember(mContext).getMemberCardno() + currentTimeMillis + index + ".jpg";
        // Pictures shown from a URL, as after a retry, are uploaded again from the file in Glide's
        // cache, since the OSS helper is given a path.
        if (imgs.get(index).contains("http")||imgs.get(index).contains("https")) {
            //网络图片地址
            if (StringHelper.isNull(getLocalPath(imgs.get(index)))){
                ApplyExchangeGoodsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoadWindow.dismiss();
                        Util.showToast(mContext,"获取图片地址失败");
                    }
                });
            } else {
                mOss.upload(getLocalPath(imgs.get(index)), objectKey);
            }
        } else {
            mOss.upload(imgs.get(index), objectKey);
        }

        // The public URL is built from the key right away, before the upload finishes. Its
        // position in each list therefore follows the order of the pictures, not the order in
        // which uploads complete.
        String url = "http://vallador.oss-cn-shanghai.aliyuncs.com/" + objectKey;
        this.imgs.add(url);
        submitImgs.add(url);
    }

    // 获取图片本地地址
    public String getLocalPath(String url) {
        // Returns the file that Glide cached for this URL; an empty result means it is not cached.
        return GlideUtils.getGlideImagaPathFromCache(mContext,url);
    }


    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // For example, three express pictures and one note picture put four URLs in imgs. The
        // fourth success then triggers submitData on the UI thread.
        transCount++;
        if (transCount==imgs.size()){
            ApplyExchangeGoodsActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLoadWindow.setSuccessPrompt("上传完成");
                    // The success message stays visible for 200 ms before the window closes; the
                    // request is sent at once and does not wait for it.
                    tv_submit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLoadWindow.dismiss();
                        }
                    },200);
                    submitData();
                }
            });
        }
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Any single failed upload ends the wait and tells the user to retry; pressing submit
        // again uploads every picture under new keys.
        Log.d("测试oss", "onFailure: "+(clientException != null ? clientException.getMessage() : "")
                +(serviceException != null ? serviceException.getRawMessage() : ""));
        ApplyExchangeGoodsActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadWindow.dismiss();
                Util.showToast(mContext,"上传图片失败,请重试");
            }
        });
    }

    /**
     * 提交数据
     */
    private void submitData(){
        // ClickFilter drops calls that come too soon after the previous one, which guards against
        // sending the request twice.
        if (!ClickFilter.filter()) {
            return;
        }
        // The notes view allows only one picture, so only the first notes URL is sent.
        img0=submitNotesImgs.get(0);  //纸条上传地址
        imgStr=gson.toJson(submitExpressNumImgs);  //上传的快递单号图片集合
        imgProductionNumber=gson.toJson(submitProductNum); //生产批号 图片集合
        imgProblems=gson.toJson(submitQuestionNum);
        if (bean!=null){
            // bean is set only by the product picker. Without a pick, productId keeps the value
            // from the retried request.
            productId=bean.getProductId(); //重试情况不变
        }
       String question=et_question_des.getText().toString();

        // The form values captured by submitImage are sent together with the JSON lists built
        // here.
        ConnectionManager.getInstance().requestApplyReturns(mContext, id, productName, count, fright,
                aId, img0, imgStr, expressNum, reTryId, productId, imgProductionNumber, imgProblems, "2", "6", "A00", question, "", true,
                networkProcess, new LoadWindow(mContext));
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // A successful response opens the success screen and closes this form, so it cannot be
        // sent again.
        startActivity(ExchangeGoodsSuccessActivity.class);
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // On failure the form stays open with its data, and the server message is shown.
        Util.showToast(mContext, response.getMsg());
    }
}
