/*
 * Edits or creates a shipping address held in mAddress, which starts from the "addr" intent extra
 * and is then filled from three places: the text fields, the area selection window, and a remote
 * parse of pasted text. Parsing runs as a chain of callbacks: it fetches an access token, sends
 * the text to the parsing service, and asks the app server to turn the returned province, city,
 * county and town names into IDs before filling the fields. Saving copies the fields into
 * mAddress, validates it, and sends an add or an update depending on whether the bean has an id.
 * initViews reads mAddress, so the prefill and the edit title depend on loadData having run first.
 * Network results return through onNetworkAction and onRequestFaildAction, which pass any command
 * other than add or update on to the selection window.
 */
package com.vallador.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorReceiptAddrBean;
import com.vallador.model.AreaBean;
import com.vallador.model.AreaIDsBean;
import com.vallador.model.BaiDuAITokenBean;
import com.vallador.model.BaiDuAiAddrParseBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AddressFiltrateView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.ui.pulley.OnChoiseCompleteListener;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.EditTextUtil;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑收货地址
 */
public class AddressEditActivity extends NavigationActivity implements OnChoiseCompleteListener {


    /**
     * 收货地址
     */
    private ValladorReceiptAddrBean mAddress;
    private TextView tv_area;
    private EditText et_name, et_phone, et_details;
    private LoadWindow mLoadWindow;
    private AddressSelectionWindow mAddressWindow;
    /**
     * Street value sent with every add or update request. The selection window's street callback
     * sets it, it is blanked when the window reports no street, and a successful parse replaces it
     * with the server's street ID.
     */
    private String street;
    /**
     * Read from the "isAddCommonAddr" extra; save turns it into the address type string, "0" when
     * true and "1" otherwise.
     */
    private boolean isAddCommonAddr;
    TextView tv_clear;
    private TextView tv_save;
    EditText et_parse;
    TextView tv_parse;
    Gson gson = new Gson();
    /**
     * Stays null until the selection window first reports whether a street was picked, then holds
     * that answer.
     */
    Boolean hasSelectStreet = null;
    /**
     * Only used as a view to post toasts on from the network error callbacks.
     */
    Button btn_header_right;

    @Override
    protected void initVariables() {
        isShowToast = false;
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_add_address);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        isAddCommonAddr = getIntent().getBooleanExtra("isAddCommonAddr", false);
        mLoadWindow = new LoadWindow(mContext);
        mLoadWindow.setPromptMessage("正在处理");
        registerHeadComponent();
        setTitle("修改地址");
    }

    @Override
    protected void loadData() {
        // The address being edited, or null when the caller passes none; null gives the add title
        // in setTitle and makes save create a new bean.
        mAddress = (ValladorReceiptAddrBean) getIntent().getSerializableExtra("addr");
    }

    @Override
    protected void initViews() {

        setTitle();
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_clear = findViewById(R.id.tv_clear);
        et_parse = findViewById(R.id.et_parse);
        tv_parse = findViewById(R.id.tv_parse);
        et_name = (EditText) findViewById(R.id.edit_name);
        et_phone = (EditText) findViewById(R.id.edit_phone);
        et_details = (EditText) findViewById(R.id.edit_addr_details);
        tv_area = (TextView) findViewById(R.id.txt_area);
        setEditTextStyle();
        // Prefill only when editing. The details field shows the stored full address with the area
        // name text removed, e.g. address "ABC 12 Road" with area name "ABC" becomes " 12 Road",
        // untrimmed.
        if (this.mAddress != null) {
            et_name.setText(mAddress.getConsignee());
            et_phone.setText(mAddress.getPhone());
            et_details.setText(mAddress.getAddress().replace(mAddress.getAreaName(), ""));
            tv_area.setText(mAddress.areaName);
            this.street = mAddress.getStreet();
        }
        (mAddressWindow = new AddressSelectionWindow(this) {
            @Override
            public void onResult(String ids, String names) {
                super.onResult(ids, names);
                tv_area.setText(names);
                AreaBean province = mAddressWindow.getProvince();
                System.out.println();

                // Create the bean on the first pick, so a new address can record its area before
                // save runs.
                if (mAddress == null) {
                    mAddress = new ValladorReceiptAddrBean();
                }
                // Copy the province's flag fields onto the address when the window has a province.
                if (province != null) {
                    mAddress.setCp(province.getCp());
                    mAddress.setFp(province.getFp());
                    mAddress.setFw(province.getFw());
                    mAddress.setIcp(province.getIcp());
                    mAddress.setIfp(province.getIfp());
                    mAddress.setIfp(province.getIfp());
                    mAddress.setIfw(province.getIfw());
                    mAddress.setaId(province.getId());
                }

                // This overwrites the province ID set just above, so aId and area both end as the
                // full ids string from the window.
                mAddress.setaId(ids);
                mAddress.area = ids;
            }

            @Override
            public void onResult(String ids, String str1, String str2) {

            }
        }).setOnIDChoiseCompleteListener(new AddressSelectionWindow.OnIDChoiseCompleteListener() {
            @Override
            public void onResult(String names) {
                AddressEditActivity.this.street = names;
                if (mAddress != null) {
                    mAddress.setStreet(street);
                }
            }
        });
        mAddressWindow.setHasChoiseStreetListener(new AddressFiltrateView.HasChoiseStreetListener() {
            @Override
            public void hasSelectStreet(boolean hasSelect) {
                // When the window reports no street, the street is blanked on both the field and
                // the bean, so save does not send a street left over from an earlier pick.
                if (!hasSelect) {
                    street = "";

                    if (mAddress != null) {
                        mAddress.setStreet(street);
                    }
                }
                hasSelectStreet = hasSelect;

            }
        });
        mAddressWindow.setAddNotSelectCurrent(true);
        btn_header_right = findViewById(R.id.btn_header_right);
    }

    @Override
    protected void initEvents() {
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickFilter.filter returns false the tap is ignored and nothing is saved.
                if (!ClickFilter.filter())
                    return;
                KeyBoardHelper.hideInput(mContext);
                save();
            }
        });

        tv_parse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = et_parse.getText().toString();
                // Empty parse box: clipboard text from Util.copydata goes into the box and the
                // click fires again, so one tap both pastes and parses. The second click sees
                // non-empty text and cannot loop, and an empty clipboard does nothing.
                if (StringHelper.isNull(address)) {
                    String copydata = Util.copydata(mContext);

                    if (!StringHelper.isNull(copydata)) {
                        et_parse.setText(copydata);
                        tv_parse.performClick();
                    }

                    return;
                }

                // First step of parsing: request an access token. Only a response with no error
                // description passes its token to parseAddr, together with the text read when the
                // button was tapped.
                OkHttpManager.getInstance().postJsonGetBaiDuAiToken("https://aip.baidubce.com/oauth/2.0/token", "", new LoadCallBack<BaiDuAITokenBean>(mContext) {
                    @Override
                    protected void onSuccess(Call call, okhttp3.Response response, BaiDuAITokenBean resultData) {
                        if (resultData != null) {
                            if (!StringHelper.isNull(resultData.getError_description())) {
                                Util.showToast(mContext, resultData.getError_description());
                            } else {
                                parseAddr(address, resultData.getAccess_token());
                            }
                        } else {
                            // When no body could be parsed, the HTTP status message is shown
                            // instead.
                            Util.showToast(mContext, response.message());
                        }
                    }

                    @Override
                    protected void onEror(Call call, int errorCode, final Exception ex) {
                        if (ex != null) {
                            // The error toast is posted through a view, so it runs on the UI
                            // thread.
                            btn_header_right.post(new Runnable() {
                                @Override
                                public void run() {
                                    Util.showToast(mContext, ex.getMessage());
                                }
                            });
                        }
                    }
                }, null);


            }
        });


        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_parse.setText("");
            }
        });

        et_parse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label follows the box: one label while it is empty, matching the
                // paste-and-parse branch of the tap handler, and another once it has text.
                if (StringHelper.isNull(s.toString())) {
                    tv_parse.setText("粘贴并识别");
                } else {
                    tv_parse.setText("智能识别");
                }
            }
        });
    }


    /**
     * Second step: sends the text as {"text": ...} with the token in the query. On success a third
     * request posts the parsed province, city, county and town names to the server's getAreaId
     * endpoint. The fields are filled only when that request returns usable IDs.
     */
    private void parseAddr(String sourceStr, String tokenStr) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("text", sourceStr);
        OkHttpManager.getInstance().postJson("https://aip.baidubce.com/rpc/2.0/nlp/v1/address?access_token=" + tokenStr, gson.toJson(jsonObject), new LoadCallBack<BaiDuAiAddrParseBean>(mContext) {

            @Override
            protected void onSuccess(Call call, Response response, BaiDuAiAddrParseBean resultData) {
                if (resultData != null) {
                    String error_msg = resultData.getError_msg();
                    // A non-empty error message from the parsing service ends the chain here with
                    // a toast.
                    if (!StringHelper.isNull(error_msg)) {
                        Util.showToast(mContext, error_msg);
                        return;
                    }

                    BaiDuAiAddrParseBean data = resultData;
                    String name = data.getPerson();
                    String mobile = data.getPhonenum();
                    // This local street hides the activity field of the same name, so the code
                    // below writes the field through AddressEditActivity.this.street.
                    String street = data.getDetail().trim();

                    String province = data.getProvince();
                    String citys = data.getCity();
                    String areas = data.getCounty();
                    String areatown = data.getTown();
                    // LinkedHashMap keeps the four name parameters in province, city, area, street
                    // order.
                    Map<String, Object> map = new LinkedHashMap<String, Object>();
                    map.put("provinceName", province);
                    map.put("cityName", citys);
                    map.put("areaName", areas);
                    map.put("streetName", areatown);
                    OkHttpManager.getInstance().postRequest(ConnectionManager.getInstance().SERVER_HOST + "/area/1.0.0/getAreaId", new LoadCallBack<AreaIDsBean>(mContext) {
                        @Override
                        protected void onSuccess(Call call, Response response, AreaIDsBean resultData) {
                            // Any status other than 200 shows the server's message and leaves the
                            // form unchanged.
                            if (200 != resultData.getStatus()) {
                                Util.showToast(mContext, resultData.getMessage());
                                return;
                            } else {
                                AreaIDsBean.ContentBean content = resultData.getContent();
                                if (content == null) {
                                    Util.showToast(mContext, "抱歉，省市区没有识别成功噢!");
                                } else {
                                    String proinvceId = content.getProinvceId();
                                    String cityId = content.getCityId();
                                    String areaId = content.getAreaId();
                                    String streetId = content.getStreetId();
                                    // The form is filled only when province, city and county IDs
                                    // are all present; an empty street ID is accepted.
                                    if (!StringHelper.isNull(proinvceId) && !StringHelper.isNull(cityId) && !StringHelper.isNull(areaId)) {
                                        Util.showToast(mContext, "省市区识别成功");
                                        et_name.setText(name.replace("\n", ""));
                                        et_phone.setText(mobile);
                                        et_details.setText(street.trim());
                                        // The area text is the four names joined with no
                                        // separator, e.g. "A", "B", "C", "D" give "ABCD"; the same
                                        // string becomes the bean's area name.
                                        tv_area.setText(province + citys + areas + areatown);
                                        // The street field is set again to the returned street ID
                                        // a few lines below, so that ID is what save sends.
                                        if (StringHelper.isNull(areatown)) {
                                            AddressEditActivity.this.street = "";
                                        }
                                        if (mAddress == null) {
                                            mAddress = new ValladorReceiptAddrBean();
                                        }
                                        mAddress.setConsignee(name);
                                        mAddress.setPhone(mobile);
                                        mAddress.setAddress(street);
                                        mAddress.setAreaName(province + citys + areas + areatown);
                                        // The parse path stores the county ID as area, while the
                                        // selection window path stores its whole ids string.
                                        mAddress.area = areaId;
                                        AddressEditActivity.this.street = streetId;
                                    } else {
                                        Util.showToast(mContext, "抱歉，省市区没有识别成功噢!");
                                    }
                                }
                            }

                        }

                        @Override
                        protected void onEror(Call call, int errorCode, final Exception ex) {
                            if (ex != null) {
                                // Posted through a view so the toast runs on the UI thread.
                                et_name.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Util.showToast(mContext, ex.getMessage());
                                    }
                                });
                            }
                        }
                    }, map, null);


                }
            }

            @Override
            protected void onEror(Call call, int errorCode, final Exception ex) {
                if (ex != null) {
                    btn_header_right.post(new Runnable() {
                        @Override
                        public void run() {
                            Util.showToast(mContext, ex.getMessage());
                        }
                    });
                }
            }
        }, null);

    }

    /**
     * 设置标题
     */
    private void setTitle() {

        // The header title depends on mAddress, so this relies on loadData having run; the back
        // listener closes the activity.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        View.OnClickListener OnhandleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardHelper.hideInput(mContext);
                save();
            }
        };
        registerHeadComponent(mAddress == null ? "添加地址" : "编辑地址",
                0, "", 0, backListener, "", 0, null);
        header.setRightColor(3);
        changeCommonHeaderBlack();
    }

    /**
     * 编辑框设置
     */
    private void setEditTextStyle() {

        et_name.setInputType(192);
        // Phone keyboard for the number; checkDataIntegrity later requires exactly 11 characters.
        et_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        et_details.setInputType(192);

        // The name takes at most 7 characters through EditTextUtil's character filter, and
        // checkDataIntegrity also requires it to pass StringHelper.isChina.
        et_name.setFilters(new InputFilter[]{EditTextUtil.getChineseAndLetterAndDigitFliter(),
                new InputFilter.LengthFilter(7)});

        // The details text takes at most 30 characters, with its own character filter.
        et_details.setFilters(new InputFilter[]{EditTextUtil.getReceiverAddressChineseAndLetterAndDigitFliter(),
                new InputFilter.LengthFilter(30)});

    }


    /**
     * 选择地址
     */
    public void addressSelection(View view) {
        // Opens the area picker and hides the soft keyboard; wired from the layout, as the View
        // parameter suggests.
        mAddressWindow.show();
        KeyBoardHelper.hideInput(mContext);
    }


    /**
     * 校验数据完整性
     *
     * @return 错误提示，数据完整时为 null
     */
    private String checkDataIntegrity() {
        // Checks run in a fixed order and return only the first failure, e.g. an empty area name
        // and an empty consignee report only the area message. mAddress must be non-null, which
        // save ensures; the phone length is read from the field, not the bean.
        if (StringHelper.isNull(mAddress.getAreaName())) {
            return "省市区没有设置";
        } else if (StringHelper.isNull(mAddress.getConsignee())) {
            return "请输入收货人姓名";
        } else if (StringHelper.isNull(mAddress.getAddress())) {
            return "请输入详细地址";
        } else if (!StringHelper.isChina(mAddress.getConsignee())) {
            return "收货人姓名请输入全汉字";

        } else if (et_phone.getText().length() != 11) {
            return "手机号只能是11位";
        }

        return null;
    }


    /**
     * 保存
     */
    private void save() {
        // A new bean is made when neither loadData, the picker nor a parse produced one.
        if (mAddress == null) {
            mAddress = new ValladorReceiptAddrBean();
        }
        if (isAddCommonAddr) {
            mAddress.setAddressType("0");
        } else {
            mAddress.setAddressType("1");
        }

        mAddress.setConsignee(et_name.getText().toString());
        mAddress.setPhone(et_phone.getText().toString());
        mAddress.setAddress(et_details.getText().toString().trim());
        // The area name prefers the selection window's result and falls back to the text in
        // tv_area, which covers a prefilled or parsed address.
        mAddress.setAreaName(StringHelper.isNull(mAddressWindow.getResult()) ? tv_area.getText().toString()
                : mAddressWindow.getResult());

        String error = checkDataIntegrity();
        if (error != null) {
            Util.showToast(mContext, error);
            return;
        }
        // Province and city IDs are the first two entries of the window's list, or null when it is
        // shorter or missing; e.g. [p, c, d] gives p and c.
        List<String> ids = mAddressWindow.getIds();
        String provinceid = null, cityid = null;
        if (ids != null) {
            provinceid = ids.size() > 0 ? ids.get(0) : null;
            cityid = ids.size() > 1 ? ids.get(1) : null;
        }
        // No id means a new address, so it is added; otherwise it is updated. A successful add
        // stores the returned id on the bean.
        if (StringHelper.isNull(mAddress.getId()))
            ConnectionManager.getInstance().requestAddReceiptAddress(mContext, mAddress, provinceid, cityid, street, true, networkProcess, mLoadWindow);
        else
            ConnectionManager.getInstance().requestUpdateReceiptAddress(mContext, mAddress, provinceid, cityid, street, true, networkProcess, mLoadWindow);

    }

    /**
     * Logs the first and second IDs when present; a null or empty list logs nothing.
     */
    private void getIds(List<String> ids) {
        if (ids != null) {
            if (ids.size() > 0)
                Log.d("地址测试", "save: " + ids.get(0));
            if (ids.size() > 1)
                Log.d("地址测试", "save: " + ids.get(1));
        }
    }


    @Override
    protected void onNetworkAction(com.melvetix.net.parse.Response<?> response) {
        super.onNetworkAction(response);
        // Add and update results show the server message; any other command goes to the selection
        // window and returns early, so only add and update close the screen.
        if (response.getCommand() == "mciroReceiver/1.0.1/add") {
            mLoadWindow.setSuccessPrompt(response.getMsg() + "");
            // The add response content is cast to String and kept as the new address id, so the
            // returned bean carries it.
            mAddress.id = (String) response.getContent();
        } else if (response.getCommand() == "/mciroReceiver/1.0.1/update") {
            mLoadWindow.setSuccessPrompt(response.getMsg() + "");
        } else {
            mAddressWindow.onNetworkAction(response);
            return;
        }
        // After 1500 ms, which leaves time for the success prompt, the bean is returned as "addr"
        // with RESULT_OK and the activity finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent inte = new Intent();
                inte.putExtra("addr", mAddress);
                setResult(RESULT_OK, inte);
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onRequestFaildAction(com.melvetix.net.parse.Response<?> response) {
        super.onRequestFaildAction(response);
        // Add or update failures show the server message; other failed commands are handed to the
        // selection window.
        if (response.getCommand() == "mciroReceiver/1.0.1/add" || response.getCommand() == "/mciroReceiver/1.0.1/update") {
            Util.showToast(mContext, response.getMsg());
        } else {
            mAddressWindow.onRequestFaildAction(response);
        }
    }

    @Override
    public void onResult(String ids, String names) {
        tv_area.setText(names);
        List<String> list = mAddressWindow.getIds();
        if (list != null && list.size() > 0) {
            mAddress.setaId(list.get(list.size() - 1));
        }
    }

    @Override
    public void onResult(String ids, String str1, String str2) {

    }
}
