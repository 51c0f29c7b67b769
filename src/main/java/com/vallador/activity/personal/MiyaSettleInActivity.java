/*
 * Collects a member's store address and bank account details for a Miya binding and sends them to
 * the server. initVariables builds the bank-area window and the branch picker, initViews finds and
 * wires the views, and loadData fills in the member's ID, name, masked identity number and phone.
 * A bank card comes back from the OCR screen or the saved-card list through onActivityResult,
 * which stores the card's bank name for the branch search. The branch list returned by
 * queryBankList fills a picker, and the picker's choice sets the line number and branch name. The
 * submit button asks for confirmation, submitMiyaBindData checks every field and sends the
 * request, and onNetworkAction routes each reply by its command string.
 */
package com.vallador.activity.personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.vallador.R;
import com.vallador.activity.personal.distributor.baiduocr.BankCardActivity;
import com.vallador.activity.personal.wallet.BankCardManageActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.MiyaBindBo;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindow;
import com.vallador.ui.loadwindow.custom.AddressSelectionWindowNew;
import com.vallador.ui.loadwindow.pop.SearchBankPop;
import com.vallador.utils.BandCardEditTextSafeHelper;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.PermissionTipOverlayHelper;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.bigkoo.pickerview.bean.SearchBankListBean;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.library.BandCardEditText;
import com.melvetix.net.NetworkProcess;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;

/**
 * The activity is the click listener for the layout rows, and onClick dispatches on the id of the
 * row that was tapped.
 */
public class MiyaSettleInActivity extends NavigationActivity implements OnClickListener {
    private LinearLayout ll_upload_bank_card, ll_phone, ll_store_address, ll_detail_address;
    private LinearLayout ll_bank_account_name, ll_bank_card_number, ll_bank_card_id_number, ll_bank_reserved_phone;
    private LinearLayout ll_bank_area,ll_bank_name,ll_select_bank_info;

    private TextView tv_my_id,tv_my_name,tv_id_card,tv_phone,tv_store_address,tv_detail_address,tv_area;
    private EditText et_bank_account_name,  et_bank_card_id_number, et_bank_reserved_phone;
    private BandCardEditText et_bank_card_number;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Request code for the bank card OCR screen; onActivityResult handles its result exactly like
     * a pick from the saved-card list.
     */
    private static final int REQUEST_CODE_BANK_CARD_OCR = 1001;
    /**
     * Request code used when BankCardManageActivity is opened with type 1 to pick a saved card.
     */
    private static final int REQUEST_CODE_BANK_CARD_SELECT = 1002;
    /**
     * Request code passed to requestPermissions for the camera; onRequestPermissionsResult acts
     * only when the code matches it.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION_FOR_BANK_OCR = 1002;
    //加载框
    private LoadView mLoadView;
    /**
     * Copy of the base class networkProcess, taken in initVariables.
     */
    private NetworkProcess mNetworkProcess;
    //选择省市区
    private String mProvince, mCity, mArea;
    /**
     * Bank-area picker; its callbacks set the tv_area text and the mProvince, mCity and mArea
     * codes that the branch search sends.
     */
    private AddressSelectionWindow mAddressWindow;
    
    // 门店地址相关
    private AddressSelectionWindowNew mStoreAddressWindow;
    /**
     * Set only by the store address window's four-argument callback; validateForm needs all three,
     * and submitMiyaBindData sends them as the province, city and district codes.
     */
    private String storeProvinceId, storeCityId, storeDistrictId;

    //银行联号
    private String bankLinenumbers;
    //银行行名
    private String bankName;
    /**
     * 识别或选择的银行卡所属银行名称，用于搜索支行
     */
    private String bank_name;

    /**
     * Shows the branch chosen in the picker; getBankBranchName reads this text back for
     * validation.
     */
    private TextView txt_bank_name;
    /**
     * Branch picker, built once in initPickView and refilled each time a bank list reply arrives.
     */
    private OptionsPickerView pvOptions;
    /**
     * Backing list of the picker; every bank list reply replaces its contents, and onOptionsSelect
     * reads the chosen entry from it by index.
     */
    private ArrayList<SearchBankListBean> options1Items;

    /**
     * Sets up the window and layout, then builds the bank-area window and the branch picker once,
     * so later clicks and replies reuse the same objects.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_miya_settle_in);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // Clearing FLAG_FULLSCREEN keeps the status bar visible, so the white bar and light mode
        // set above actually show.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mNetworkProcess = networkProcess;
        initAddressWindow();
        initPickView();

    }

    /**
     * Launcher with no extras; the screen reads everything it shows from the stored member record.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MiyaSettleInActivity.class);
        context.startActivity(starter);
    }

    /**
     * Fills the read-only member rows from ValladorApplication.getMember; with no member nothing
     * is written. Each view is null-checked, so a view that was not found is simply skipped.
     */
    @Override
    protected void loadData() {
        ValladorUserBean user = ValladorApplication.getMember(mContext);
        if(user != null) {
            // 设置ID（会员编号）
            if(tv_my_id != null) {
                // A missing member card number is shown as eight zeros instead of a blank.
                String memberCardno = StringHelper.isNull(user.getMemberCardno()) ? "00000000" : user.getMemberCardno();
                tv_my_id.setText(memberCardno);
            }
            
            // 设置真实姓名
            if(tv_my_name != null) {
                String realName = StringHelper.isNull(user.getRealName()) ? "" : user.getRealName();
                tv_my_name.setText(realName);
            }
            
            // 设置身份证号（脱敏显示）
            if(tv_id_card != null) {
                String idNumber = user.getIdentityNumber();
                // The length-over-8 guard keeps both substrings in range; an 18-character value
                // ABCDEFGHIJKLMNOPQR is shown as ABCDEF****OPQR. Only in this branch is the full
                // number also copied into the account holder ID field, so a short or empty value
                // leaves that field for the user to fill.
                if(!StringHelper.isNull(idNumber) && idNumber.length() > 8) {
                    // 回填完整身份证号到开户人证件号输入框
                    if(et_bank_card_id_number != null) {
                        et_bank_card_id_number.setText(idNumber);
                    }
                    // 显示脱敏后的身份证号：前6位 **** 后4位
                    String maskedId = idNumber.substring(0, 6) + "****" + idNumber.substring(idNumber.length() - 4);
                    tv_id_card.setText(maskedId);
                } else {
                    tv_id_card.setText("");
                }
            }
            
            // 设置手机号
            if(tv_phone != null) {
                String phone = user.getMobile();
                // Values of 7 characters or fewer show as blank; longer ones are shown in full,
                // unmasked.
                if(!StringHelper.isNull(phone) && phone.length() > 7) {
                    // 显示完整手机号
                    tv_phone.setText(phone);
                } else {
                    tv_phone.setText("");
                }
            }

        }
    }

    /**
     * Finds every view, attaches listeners and then fills member data. loadData runs last because
     * it writes into the views found here.
     */
    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeaderBlack();

        tv_my_id = findViewById(R.id.tv_my_id);
        tv_my_name = findViewById(R.id.tv_my_name);
        tv_id_card = findViewById(R.id.tv_id_card);
        tv_phone = findViewById(R.id.tv_phone);
        tv_store_address = findViewById(R.id.tv_store_address);
        tv_detail_address = findViewById(R.id.tv_detail_address);
        ll_upload_bank_card = findViewById(R.id.ll_upload_bank_card);
        et_bank_account_name = findViewById(R.id.et_bank_account_name);
        et_bank_card_number = findViewById(R.id.et_bank_card_number);
        et_bank_card_id_number = findViewById(R.id.et_bank_card_id_number);
        et_bank_reserved_phone = findViewById(R.id.et_bank_reserved_phone);
        ll_bank_area = findViewById(R.id.ll_bank_area);
        ll_bank_name = findViewById(R.id.ll_bank_name);
        tv_area = findViewById(R.id.tv_area);
        txt_bank_name = findViewById(R.id.txt_bank_name);
        
        ll_phone = findViewById(R.id.ll_phone);
        ll_store_address = findViewById(R.id.ll_store_address);
        ll_detail_address = findViewById(R.id.ll_detail_address);
        ll_bank_account_name = findViewById(R.id.ll_bank_account_name);
        ll_bank_card_number = findViewById(R.id.ll_bank_card_number);
        ll_bank_card_id_number = findViewById(R.id.ll_bank_card_id_number);
        ll_bank_reserved_phone = findViewById(R.id.ll_bank_reserved_phone);
        ll_select_bank_info = findViewById(R.id.ll_select_bank_info);

        // 银行卡中间空格保护逻辑
        if(et_bank_card_number != null) {
            // getBankCardNumber removes every space again before the number is checked or sent.
            BandCardEditTextSafeHelper.protectBandCardEditText(et_bank_card_number);
        }

        // 绑定点击事件
        ll_upload_bank_card.setOnClickListener(this);
        // All of these rows route to onClick at first. setupEditTextFocus, called afterwards,
        // replaces the listener on the four input rows, because a view keeps only the last
        // listener set; calling it earlier would let these lines undo it.
        ll_phone.setOnClickListener(this);
        ll_store_address.setOnClickListener(this);
        ll_detail_address.setOnClickListener(this);
        ll_bank_account_name.setOnClickListener(this);
        ll_bank_card_number.setOnClickListener(this);
        ll_bank_card_id_number.setOnClickListener(this);
        ll_bank_reserved_phone.setOnClickListener(this);
        ll_select_bank_info.setOnClickListener(this);
        ll_bank_area.setOnClickListener(this);
        ll_bank_name.setOnClickListener(this);
        // The loading view is wrapped only when the layout view is a FrameLayout. Otherwise
        // mLoadView stays null, and the save request is sent with null in its place.
        View loadview=findViewById(R.id.fl_miya_bind_load);
        if(loadview instanceof FrameLayout){
            mLoadView=new LoadView(this,loadview) {
                @Override
                public boolean isHasData() {
                    return true;
                }
            };
        }
        // 启用EditText输入焦点处理逻辑和提交按钮处理逻辑
        setupEditTextFocus();
        setupSubmitButton();
        
        // 加载用户信息
        loadData();
    }

    /**
     * 设置提交按钮处理逻辑
     */
    private void setupSubmitButton() {
        // The save button is looked up here rather than kept in a field; if it is missing, the
        // screen offers no way to submit.
        TextView btn_submit = findViewById(R.id.save_btn);
        if (btn_submit != null) {
            btn_submit.setFocusable(true);
            btn_submit.setFocusableInTouchMode(true);
            
            // 设置TouchListener处理自定义点击事件消费
            btn_submit.setOnTouchListener((v, event) -> {
                // The touch listener consumes every event and turns ACTION_UP into performClick.
                // The button's own touch handling therefore never runs, and each finger lift fires
                // one click.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    v.performClick();
                }
                return true;
            });
            
            btn_submit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moving focus onto the button pulls it off whichever EditText was active
                    // before the dialog opens.
                    btn_submit.requestFocus();
                    // When ClickFilter.filter() returns false the click is only tracked, and no
                    // dialog is shown.
                    if (!ClickFilter.filter()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    // Focus is cleared from the four inputs and the keyboard is hidden before the
                    // confirm dialog appears.
                    if(et_bank_account_name != null) et_bank_account_name.clearFocus();
                    if(et_bank_card_number != null) et_bank_card_number.clearFocus();
                    if(et_bank_card_id_number != null) et_bank_card_id_number.clearFocus();
                    if(et_bank_reserved_phone != null) et_bank_reserved_phone.clearFocus();

                    KeyBoardHelper.hideInput(mContext);
                    showConfirmDialog();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * 显示确认提交对话框
     */
    private void showConfirmDialog() {
        // The second listener runs submitMiyaBindData; the first only records the click, so
        // cancelling leaves the form exactly as it was.
        DialogHelp.showMsgTwoButtonTitle(mContext, "提示", 
            "确认提交米雅绑定资料吗？提交后将无法修改，请仔细核对信息。", 
            "确认", "取消", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 取消按钮点击
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 确认按钮点击
                    submitMiyaBindData();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
    }

    /**
     * 显示提交成功对话框
     */
    private void showSuccessDialog() {
        // Its single button finishes the activity, which ends the flow after a successful save.
        DialogHelp.showMsgOneButtonTitle(mContext, "提交成功", 
            "您的米雅绑定资料已提交成功！", "确定", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 关闭当前页面
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
    }

    /**
     * 显示提交失败对话框
     */
    private void showFailDialog(String errorMessage) {
        // Used by onRequestFaildAction for code 500, with the server message as the dialog body.
        DialogHelp.showMsgOneButtonTitle(mContext, "提交失败", 
            errorMessage, "确定", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 确定按钮点击
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
    }

    /**
     * 设置EditText输入焦点处理逻辑
     */
    private void setupEditTextFocus() {
        // 账户名EditText点击处理
        ll_bank_account_name.setOnClickListener(v -> {
            // Tapping anywhere on a row moves focus into that row's field. These lambdas replace
            // the activity listener set in initViews for the same four rows.
            if(et_bank_account_name != null) {
                et_bank_account_name.requestFocus();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        
        // 银行卡号EditText点击处理
        ll_bank_card_number.setOnClickListener(v -> {
            if(et_bank_card_number != null) {
                et_bank_card_number.requestFocus();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        
        // 银行卡身份证号EditText点击处理
        ll_bank_card_id_number.setOnClickListener(v -> {
            if(et_bank_card_id_number != null) {
                et_bank_card_id_number.requestFocus();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        
        // 银行预留手机号EditText点击处理
        ll_bank_reserved_phone.setOnClickListener(v -> {
            if(et_bank_reserved_phone != null) {
                et_bank_reserved_phone.requestFocus();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void setTitle() {
        // The back listener finishes the activity without asking, so anything typed is dropped.
        registerHeadComponent("米雅入驻", 0, null, 0, new OnClickListener() {


            @Override
            public void onClick(View arg0) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        }, "", 0, null);
        // header comes from the base class and is null-checked before it is used.
        if (null!=header) {
            header.setRightColor(3);
        }
    }

    @Override
    public void onClick(View v) {
        // Rows not listed here, including the four input rows whose listeners were replaced, only
        // record the click.
        switch (v.getId()) {
            case R.id.ll_upload_bank_card:
                uploadBankCardPhoto();
                break;
            case R.id.ll_phone:
                editPhone();
                break;
            case R.id.ll_store_address:
                editStoreAddress();
                break;
            case R.id.ll_detail_address:
                editDetailAddress();
                break;
            case R.id.ll_select_bank_info:
                selectExistingBankInfo();
                break;
            case R.id.ll_bank_area:
                addressSelection();
                break;
            case R.id.ll_bank_name:
                openSearchBank();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 上传开户银行卡照片
     */
    private void uploadBankCardPhoto() {
        // 检查相机权限（只针对拍照功能）
        if (!Utils.checkCameraPermission(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 显示权限申请对话框
            DialogHelp.showMsgTwoButtonTitle(
                mContext,
                getString(R.string.bank_card_ocr_camera_permission_dialog_title),
                getString(R.string.bank_card_ocr_camera_permission_dialog_msg),
                "同意",
                "取消",
                new OnClickListener() {
                    // Declining only records the click, and no camera screen opens.
                    @Override
                    public void onClick(View view) {
                        // 取消按钮
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                },
                    new OnClickListener() {
                        // On agreement a tip overlay is shown and the camera permission is
                        // requested. onRequestPermissionsResult later hides the overlay and starts
                        // OCR only when the first result is granted. Below Android M the dialog is
                        // skipped and OCR starts directly, because the check above needs both
                        // conditions to be true.
                        @Override
                        public void onClick(View view) {
                            // 确认按钮，申请权限
                            PermissionTipOverlayHelper.showUntilWindowFocusReturn(MiyaSettleInActivity.this, R.string.bank_card_ocr_camera_permission_tip_desc);
                            ActivityCompat.requestPermissions(MiyaSettleInActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    REQUEST_CODE_CAMERA_PERMISSION_FOR_BANK_OCR);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
        } else {
            // 已有权限，直接启动相机
            startBankCardOcrActivity();
        }
    }

    /**
     * 启动银行卡OCR拍照界面
     */
    private void startBankCardOcrActivity() {
            // The recognised card comes back in onActivityResult under REQUEST_CODE_BANK_CARD_OCR.
            Intent intent = new Intent(this, BankCardActivity.class);
            startActivityForResult(intent, REQUEST_CODE_BANK_CARD_OCR);
    }

    /**
     * 编辑电话号码
     */
    private void editPhone() {
        // TODO: 实现电话号码编辑功能
        Util.showToast(mContext, "编辑电话功能待实现");
    }

    /**
     * 编辑门店地址
     */
    private void editStoreAddress() {
        // The store address window is built on first use, and the same object is shown again on
        // later taps.
        if (mStoreAddressWindow == null) {
            mStoreAddressWindow = new AddressSelectionWindowNew(this) {
                @Override
                public void onResult(String id, String address) {
                    super.onResult(id, address);
                    Log.i("mAddressWindow", "id=" + id);
                }

                // Only this four-argument callback sets the store codes and the shown address. The
                // other two overloads just log or do nothing.
                @Override
                public void onResult(String province, String city, String district, String districtAll) {
                    // 保存省市区代码
                    storeProvinceId = province;
                    storeCityId = city;
                    storeDistrictId = district;

                    // 显示完整地址
                    if (tv_store_address != null) {
                        tv_store_address.setText(districtAll);
                    }
                    Log.i("mAddressWindow", "provinceId=" + province + "  cityId=" + city + "  districtId=" + district);
                }

                @Override
                public void onResult(String province, String city, String district) {
                }
            };
        }
        mStoreAddressWindow.show();
        // The keyboard is hidden after the window shows, so it does not cover the picker.
        KeyBoardHelper.hideInput(mContext);
    }

    /**
     * 编辑详细地址
     */
    private void editDetailAddress() {
        // TODO: 实现详细地址编辑功能
        Util.showToast(mContext, "编辑详细地址功能待实现");
    }

    /**
     * 选择已有银行卡信息
     */
    private void selectExistingBankInfo() {
        // 跳转到已有银行卡选择界面
        Intent intent = new Intent(mContext, BankCardManageActivity.class);
        // The picked card returns through onActivityResult under REQUEST_CODE_BANK_CARD_SELECT.
        intent.putExtra("type", 1);
        startActivityForResult(intent, REQUEST_CODE_BANK_CARD_SELECT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        
        // Only the camera request is handled. The overlay is hidden whether or not permission was
        // granted, and grantResults is checked for null and empty because an interrupted request
        // can return an empty array.
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION_FOR_BANK_OCR) {
            PermissionTipOverlayHelper.hide(this);
            if (grantResults != null && grantResults.length > 0 
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，启动相机
                startBankCardOcrActivity();
            } else {
                // 权限被拒绝
                Util.showToast(mContext, "需要相机权限才能拍摄银行卡");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The OCR screen and the saved-card list return the same extras, so one branch handles
        // both. A cancelled screen or a null intent changes nothing on the form.
        if ((requestCode == REQUEST_CODE_BANK_CARD_OCR && resultCode == RESULT_OK && data != null) ||
                (requestCode == REQUEST_CODE_BANK_CARD_SELECT && resultCode == RESULT_OK && data != null)) {
            String cardNumber = data.getStringExtra("cardNumber");
            String bankName = data.getStringExtra("bankName");
            // These locals share names with the EditText fields, so the fields are reached through
            // this. below.
            String et_bank_card_id_number = data.getStringExtra("ICCard");
            String et_bank_reserved_phone = data.getStringExtra("phone");
            String et_bank_account_name = data.getStringExtra("realName");
            
            
            Log.i("onActivityResult", "bankName="+bankName);
            
            // 银行卡身份证号回填
            if (!StringHelper.isNull(et_bank_card_id_number)) {
                if (this.et_bank_card_id_number != null) {
                    this.et_bank_card_id_number.setText(et_bank_card_id_number);
                }
            }
            
            // 银行预留手机号回填
            if (!StringHelper.isNull(et_bank_reserved_phone)) {
                if (this.et_bank_reserved_phone != null) {
                    this.et_bank_reserved_phone.setText(et_bank_reserved_phone);
                }
            }
            
            // 开户人名回填
            if (!StringHelper.isNull(et_bank_account_name)) {
                if (this.et_bank_account_name != null) {
                    this.et_bank_account_name.setText(et_bank_account_name);
                }
            }
            
            // 银行卡号和开户行回填
            if (!StringHelper.isNull(bankName)) {
                this.bank_name = bankName;
                if (!StringHelper.isNull(cardNumber)) {
                    if (this.et_bank_card_number != null) {
                        this.et_bank_card_number.setText(cardNumber);
                    }
                }
            }
        }
    }

    /**
     * 获取开户人全名
     */
    public String getBankAccountName() {
        // Each getter trims its input; a view that was not found reads as an empty string, which
        // the checks treat as a missing value.
        return et_bank_account_name != null ? et_bank_account_name.getText().toString().trim() : "";
    }

    /**
     * 获取银行卡号
     */
    public String getBankCardNumber() {
        // Example: "6222 0000 1111 2222" becomes "6222000011112222", which has 16 digits and
        // passes isValidBankCardLength.
        String cardNumber = et_bank_card_number != null ? et_bank_card_number.getText().toString().trim() : "";
        // 使用空格分割的方案，获取时需要去掉所有空格
        cardNumber = cardNumber.replace(" ", "");
        return cardNumber;
    }

    /**
     * 获取银行卡身份证号
     */
    public String getBankCardIdNumber() {
        return et_bank_card_id_number != null ? et_bank_card_id_number.getText().toString().trim() : "";
    }

    /**
     * 获取银行预留手机号
     */
    public String getBankReservedPhone() {
        return et_bank_reserved_phone != null ? et_bank_reserved_phone.getText().toString().trim() : "";
    }


    /**
     * 验证表单数据
     * @return true表示验证通过，false表示验证失败
     */
    public boolean validateForm() {
        // 验证开户人全名
        if (StringHelper.isNull(getBankAccountName())) {
            // The checks run in order, and the first failure shows its toast and returns false.
            // Empty fields are reported before any format error.
            Util.showToast(mContext, "请输入开户人姓名");
            return false;
        }
        
        // 验证银行卡号
        if (StringHelper.isNull(getBankCardNumber())) {
            Util.showToast(mContext, "请输入银行卡号");
            return false;
        }
        
        // 验证银行卡身份证号
        if (StringHelper.isNull(getBankCardIdNumber())) {
            Util.showToast(mContext, "请输入开户人证件号");
            return false;
        }

        // 验证银行预留手机号
        if (StringHelper.isNull(getBankReservedPhone())) {
            Util.showToast(mContext, "请输入开户人手机号");
            return false;
        }

        getBankCardNumber();

        // The formats are decided by StringHelper.isCardId and isMobile, and the phone must also
        // be exactly 11 characters long.
        if (!StringHelper.isCardId(getBankCardIdNumber())) {
            Util.showToast(mContext, "证件号格式不正确，请输入有效的身份证号码");
            return false;
        }
        String bankReservedPhone1 = getBankReservedPhone();
        if (!StringHelper.isMobile(bankReservedPhone1)||bankReservedPhone1.length() != 11) {
            Util.showToast(mContext, "手机号格式不正确，请输入11位数字手机号");
            return false;
        }

        // 验证门店地址
        if (StringHelper.isNull(storeProvinceId)||StringHelper.isNull(storeCityId)||StringHelper.isNull(storeDistrictId)) {
            // All three store codes are required. They are only set through the store address
            // window, never by typing.
            Util.showToast(mContext, "请选择店铺所在省市区");
            return false;
        }
        
        // 验证门店详细地址
        if (StringHelper.isNull(tv_detail_address!=null?tv_detail_address.getText().toString().trim():"")) {
            Util.showToast(mContext, "请输入详细地址");
            return false;
        }
        
        // 验证银行所在地区
        if (StringHelper.isNull(getBankArea())) {
            // The bank area and the branch are judged by the text shown in tv_area and
            // txt_bank_name, not by the stored codes.
            Util.showToast(mContext, "请选择银行所在地区");
            return false;
        }
        
        // 验证开户行
        if (StringHelper.isNull(getBankBranchName())) {
            Util.showToast(mContext, "请选择开户行");
            return false;
        }

        return true; // 所有验证通过
    }


    /**
     * The two-argument callback shows the chosen name in tv_area. The three-argument callback
     * stores the province, city and district codes that openSearchBank and queryBankList send.
     */
    private void initAddressWindow() {
        mAddressWindow = new AddressSelectionWindow(this) {
            @Override
            public void onResult(String id, String name) {
                super.onResult(id, name);
                if(MiyaSettleInActivity.this.tv_area!=null)
                MiyaSettleInActivity.this.tv_area.setText(name);
                MiyaSettleInActivity.this.mAddressWindow.getProvince();
            }

            @Override
            public void onResult(String province, String city, String district) {
                MiyaSettleInActivity.this.mProvince = province;
                MiyaSettleInActivity.this.mCity = city;
                MiyaSettleInActivity.this.mArea = district;
            }
        };
        mAddressWindow.setOnlySelectProvinceCityDistrict(true);//只获取到省市区
    }

    /**
     * Builds the branch picker once. It is filled and shown only when onNetworkAction receives a
     * non-empty bank list.
     */
    private void initPickView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1Items!=null&&options1Items.size() > options1) {
                    SearchBankListBean searchBankList = options1Items.get(options1);
                    if (txt_bank_name != null) {
                        txt_bank_name.setText(searchBankList.getBankName());
                    }
                    // These are the two values submitMiyaBindData refuses to submit without, so a
                    // branch must be picked here first.
                    bankLinenumbers = searchBankList.getBankLinenumbers();
                    bankName = searchBankList.getBankName();
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择开户行")//标题
                .setLineSpacingMultiplier(3f)
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#7E51FF"))//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setContentTextSize(16)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();

        // The list starts empty and is filled only from bank list replies.
        options1Items = new ArrayList<>();
    }

    public void addressSelection() {
        // The window's callbacks in initAddressWindow write the result; the keyboard is hidden so
        // it does not cover the window.
        mAddressWindow.show();
        KeyBoardHelper.hideInput(mContext);
    }

    /**
     * 打开银行搜索弹窗
     */
    private void openSearchBank() {
        // The preconditions run in order: a bank area, a card number, a length of 16 or 19, and a
        // bank name from an OCR or saved-card result. Each failure shows a toast and stops; for
        // example, an 18-digit number fails the length check.
        String areaText = tv_area!=null?tv_area.getText().toString():"";
        if (StringHelper.isNull(areaText)) {
            Util.showToast(mContext, "请先选择省市");
            return;
        }
        String bankCardNumber = getBankCardNumber();
        if (StringHelper.isNull(bankCardNumber)) {
            Util.showToast(mContext, "请先输入银行卡号");
            return;
        }
        
        // 校验银行卡号长度：16位或19位
        if (!isValidBankCardLength(bankCardNumber)) {
            Util.showToast(mContext, "银行卡号位数不正确，请输入16位或19位银行卡号");
            return;
        }
        
        String bankNameToUse = !StringHelper.isNull(bank_name) ? bank_name : "";
        if (StringHelper.isNull(bankNameToUse)) {
            Util.showToast(mContext, "请先上传银行卡照片或选择已有银行卡");
            return;
        }
        String finalBankName = bankNameToUse;
        // The popup is bound to mProvince and mCity. On confirm, the string it passes goes to
        // queryBankList together with the bank name and the three area codes, and the list comes
        // back in onNetworkAction.
        new SearchBankPop(mContext).bindView(mProvince, mCity).setConfimListener(new SearchBankPop.ConfimListener() {
            @Override
            public void confirm(String bind) {
                ConnectionManager.getInstance().queryBankList(mContext, finalBankName, bind, mProvince, mCity, mArea, false, networkProcess, null);
            }
        }).showPopupWindow();
    }

    /**
     * 校验银行卡号长度：16位或19位
     */
    private boolean isValidBankCardLength(String cardNumber) {
        // Only the length is checked, not the characters, so any 19-character string passes.
        if (StringHelper.isNull(cardNumber)) {
            return false;
        }
        int length = cardNumber.length();
        return length == 16 || length == 19;
    }

    /**
     * 校验银行卡格式：纯数字，16位或19位
     */
    private boolean isValidBankCardNumber(String cardNumber) {
        // Digits only and a length of 16 or 19; "12345678901234567" has 17 digits and fails on
        // length.
        if (StringHelper.isNull(cardNumber)) {
            return false;
        }
        if (!cardNumber.matches("^[0-9]+$")) {
            return false;
        }
        // 检查长度：16位或19位
        int length = cardNumber.length();
        return length == 16 || length == 19;
    }

    /**
     * 提交米雅绑定资料到服务器
     */
    private void submitMiyaBindData() {
        // 1. 门店详细地址
        if(StringHelper.isNull(tv_detail_address.getText().toString())){
            Util.showToast(mContext, "店铺详细地址不能为空");
            return;
        }
        // The member record supplies the user ID and the contact phone. The phone sent is this
        // stored mobile, separate from the bank reserved phone checked further down.
        ValladorUserBean user = ValladorApplication.getMember(mContext);
        if (user == null) {
            Util.showToast(mContext, "获取用户信息失败，请重新登录");
            return;
        }
        
        // 2. 用户ID
        String userId = user.getId();
        if (StringHelper.isNull(userId)) {
            Util.showToast(mContext, "用户ID为空，请重新登录");
            return;
        }
        
        // 3. 用户手机号
        String phone = user.getMobile();
        if (StringHelper.isNull(phone)) {
            Util.showToast(mContext, "用户手机号为空，请先完善个人信息");
            return;
        }
        
        // 验证手机号格式（11位数字）
        if (!StringHelper.isMobile(phone)||phone.length() != 11) {
            Util.showToast(mContext, "用户手机号格式不正确，请输入11位数字手机号");
            return;
        }

        // 4. 门店所在省份编码
        if (StringHelper.isNull(storeProvinceId)) {
            Util.showToast(mContext, "请选择省/市/区");
            return;
        }

        // 5. 门店所在城市编码
        if (StringHelper.isNull(storeCityId)) {
            Util.showToast(mContext, "请选择省/市/区");
            return;
        }
        
        
        // 6. 门店详细地址（必填）
        String detailAddress = tv_detail_address!=null?tv_detail_address.getText().toString().trim():"";
        // When a store address is shown, its dashes are removed and it is put in front. "A-B-C"
        // with the detail "No. 1" is therefore sent as "ABCNo. 1".
        if(!StringHelper.isNull(tv_store_address.getText().toString())){
            detailAddress=tv_store_address.getText().toString().replace("-","")+detailAddress;
        }
        if (StringHelper.isNull(detailAddress)) {
            Util.showToast(mContext, "请输入详细地址");
            return;
        }

        // 7. 银行开户人名称（必填，2-20个字符）
        String bankAccountName = getBankAccountName();
        if (StringHelper.isNull(bankAccountName)){
            Util.showToast(mContext, "请输入开户人姓名");
            return;
        }
        bankAccountName = bankAccountName.trim();
        // The length is counted in chars after trimming, so a one-character name fails, "AB"
        // passes and 21 characters fail.
        if (bankAccountName.length() < 2 || bankAccountName.length() > 20) {
            Util.showToast(mContext, "开户人姓名长度不正确，请输入2-20个字符");
            return;
        }
        
        // 8. 银行开户帐号（必填）
        String bankAccountNum = getBankCardNumber();
        if (StringHelper.isNull(bankAccountNum)) {
            Util.showToast(mContext, "请输入银行卡号");
            return;
        }
        
        // 9. 银行开户人身份证号（必填）
        String bankAccountIdentityNum = getBankCardIdNumber();
        if (StringHelper.isNull(bankAccountIdentityNum)) {
            Util.showToast(mContext, "请输入开户人证件号");
            return;
        }
        
        // 验证身份证号格式
        if (!StringHelper.isCardId(bankAccountIdentityNum)) {
            Util.showToast(mContext, "证件号格式不正确，请输入有效的身份证号码");
            return;
        }
        
        // 10. 银行开户人预留电话（必填）
        String bankAccountPhone = getBankReservedPhone();
        if (StringHelper.isNull(bankAccountPhone)) {
            Util.showToast(mContext, "请输入开户人手机号");
            return;
        }
        
        // 验证手机号格式
        if (!StringHelper.isMobile(bankAccountPhone)||bankAccountPhone.length() != 11) {
            Util.showToast(mContext, "开户人手机号格式不正确，请输入11位数字手机号");
            return;
        }
        
        // 11. 银行联号（必填）
        String bankPanNum = bankLinenumbers;

        // bankLinenumbers and bankName are set only by choosing a branch in the picker, so both
        // checks fail until a branch has been picked.
        if (StringHelper.isNull(bankPanNum)) {
            Util.showToast(mContext, "请选择开户行，支行信息不完整");
            return;
        }

        if(StringHelper.isNull(bankName)){
            Util.showToast(mContext, "请选择开户行，支行信息不完整");
            return;
        }

        // 所有验证通过，构建请求数据
        MiyaBindBo mMiyaBindRequest = new MiyaBindBo();
        mMiyaBindRequest.setUserId(userId);
        mMiyaBindRequest.setPhone(phone);
        mMiyaBindRequest.setProvinceCode(storeProvinceId);
        mMiyaBindRequest.setCityCode(storeCityId);
        mMiyaBindRequest.setDistrictCode(storeDistrictId);
        mMiyaBindRequest.setAddress(detailAddress);
        mMiyaBindRequest.setBankAccountName(bankAccountName);
        mMiyaBindRequest.setBankAccountNum(bankAccountNum);
        mMiyaBindRequest.setBankAccountIdentityNum(bankAccountIdentityNum);
        mMiyaBindRequest.setBankAccountPhone(bankAccountPhone);
        mMiyaBindRequest.setBankPanNum(bankPanNum);
        mMiyaBindRequest.setBankPanName(bankName);

        // 调用API发起网络请求
        ConnectionManager.getInstance().requestMiyaBindSave(mMiyaBindRequest, true, networkProcess,mLoadView);
    }

    /**
     * Maps the command string to a case number and dispatches on it. Case 3 is the save, case 2
     * the branch list, case 1 bank-area data for mAddressWindow and case 0 store-area data for
     * mStoreAddressWindow. Any other command gets only the base class handling.
     */
    @Override
    protected void onNetworkAction(Response<?> resp) {
        super.onNetworkAction(resp);
        int i;
        switch (resp.getCommand()){
            case "miyaBind/3.1.110/save":
                i=3;
                break;
            case "account/2.9.138/queryBankList":
                i=2;
                break;
            case "area/1.7.0/queryTierAreaData":
                i=1;
                break;
            case "miyaBind/3.1.110/miyaAllAreaData":
                i=0;
                break;
            default:
                i=-1;
        }
        switch (i){
            case 3:
                // A save reply marks miyaBind as true in shared preferences through a synchronous
                // commit before the success dialog opens, so the flag is written even if the user
                // leaves at once.
                if(resp!=null)
                {
                    // 保存状态到本地
                    SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("miyaBind",true).commit();
                    // 显示成功对话框
                    showSuccessDialog();
                }
                else
                {
                    // 统一后端返回错误信息格式，直接使用resp.getMsg()
                    String errorMessage = "提交失败，请重试";
                    if(resp != null && !StringHelper.isNull(resp.getMsg())) {
                        errorMessage = resp.getMsg();
                    }
                    Util.showToast(mContext, errorMessage);
                }
                break;
            case 2:
                // The content is cast without a check to a list of SearchBankListBean.
                ArrayList<SearchBankListBean> content = (ArrayList<SearchBankListBean>) resp.getContent();
                if (content!=null&&content.size()>0) {
                    // The old entries are cleared first, so the picker shows only this reply's
                    // branches. An empty reply shows the server message, or a default toast when
                    // there is none.
                    options1Items.clear();
                    options1Items.addAll(content);
                    pvOptions.setPicker(options1Items);
                    pvOptions.show();
                } else {
                    String message = resp.getMsg();
                    if (!StringHelper.isNull(message)) {
                        Util.showToast(mContext, message);
                    } else {
                        Util.showToast(mContext, "未找到相关支行信息");
                    }
                }
                break;
            case 1:
                // Area data goes to the window that matches the command, so each window fills its
                // own lists from the reply.
                if (mAddressWindow != null) {
                    mAddressWindow.onNetworkAction(resp);
                }
                break;
            case 0:
                if (mStoreAddressWindow != null) {
                    mStoreAddressWindow.onNetworkAction(resp);
                }
                break;
        }
    }

    @Override
    protected void onRequestFaildAction(final Response<?> resp) {
        // Failed store-area requests are handed to the store window. A code of 500 shows the
        // server message in a dialog, and any other failure shows it as a toast posted to the UI
        // thread.
        if("miyaBind/3.1.110/miyaAllAreaData".equals(resp.getCommand())){
            // AddressSelectionWindowNew 也需要处理网络请求失败的情况
            if (mStoreAddressWindow != null) {
                mStoreAddressWindow.onRequestFaildAction(resp);
            }
        }else
        if(500 == resp.getCode()){
            showFailDialog(resp.getMsg());
        } else {
            // 其他错误使用Toast显示
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showToast1(mContext, resp.getMsg());
            }
        });
    }
    }

    public String getBankArea() {
        // Returns the shown area name, or an empty string when the view was not found.
        return tv_area!=null?tv_area.getText().toString():"";
    }

    /**
     * 获取开户行名称（支行名称）
     * @return 开户行名称，如果未选择则返回空字符串
     */
    public String getBankBranchName() {
        return txt_bank_name!=null?txt_bank_name.getText().toString():"";
    }

    /**
     * 获取银行联号
     * @return 银行联号，未选择开户行时为null
     */
    public String getBankLinenumbers() { 
        // Set by the picker's selection callback; it stays null until a branch is chosen.
        return bankLinenumbers;
    }

    /**
     * 获取银行所在省份
     */
    public String getProvince() {
        // Code from the bank-area window's three-argument callback; it stays null before an area
        // is picked.
        return mProvince;
    }

    /**
     * 获取银行所在城市
     */
    public String getCity() {
        // Code from the same callback as getProvince; it stays null before an area is picked.
        return mCity;
    }

    /**
     * Nothing happens here, because every listener is attached in initViews and its helpers.
     */
    @Override
    protected void initEvents() {
    }
}
