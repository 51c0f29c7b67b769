/*
 * Screen for entering a new client's name, phone and et_wx value, then handing them to
 * ActivityAddClient2. The NavigationActivity hooks set up the views, and one shared TextWatcher
 * caps the UTF-8 byte length of the name and et_wx inputs. The iv_right and iv_next buttons
 * validate all three fields, fill a MyCustomer and start the next screen for a result. A returned
 * customer (result code 1) is kept so the next submit reuses it, and result code 3 passes the
 * "add" flag on to this screen's caller and closes it.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.MyCustomer;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.UnsupportedEncodingException;

/**
 * 新增客户
 */
public class ActivityNewAddClient extends NavigationActivity implements View.OnClickListener {

    private EditText et_name;
    private EditText et_phone;
    private EditText et_wx;
    private ImageView iv_right,iv_left;
    private MyCustomer customer;
    private ImageView iv_next;

    @Override
    protected void initVariables() {
        super.initVariables();
        // Turns off the swipe-back gesture so this form is not dismissed by a stray swipe.
        setSwipeBackEnable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setASContentView(R.layout.activity_new_add_client);
    }

    @Override
    protected void initViews() {
        setTitle();

        TextView tv2 = (TextView) findViewById(R.id.tv_2);

        iv_next = (ImageView) findViewById(R.id.iv_next);

       SpannableString spannableString=new SpannableString("这个是必填项哦~");
       ForegroundColorSpan span=new ForegroundColorSpan(Color.parseColor("#8812E3"));

       // Colors the characters at offsets 3 and 4 (the end index 5 is exclusive), which is the
       // two-character word for "required" in the hint text.
       spannableString.setSpan(span,3,5,1);
        tv2.setText(spannableString);


        iv_right= (ImageView) findViewById(R.id.iv_right);
        iv_left= (ImageView) findViewById(R.id.iv_left);
        et_name= (EditText) findViewById(R.id.et_name);
        et_phone= (EditText) findViewById(R.id.et_phone);
        et_wx= (EditText) findViewById(R.id.et_wx);
        // Prefills the name only when the caller passed a "name" extra.
        if(getIntent().getStringExtra("name")!=null){
            et_name.setText(getIntent().getStringExtra("name"));
        }
        // Prefills the phone only when "number" is exactly 11 characters, so a null or
        // 10-character value leaves the field empty.
        if(getIntent().getStringExtra("number")!=null && getIntent().getStringExtra("number").length()==11){
            et_phone.setText(getIntent().getStringExtra("number"));
        }

        // One watcher is shared by et_name and et_wx, so every callback checks both fields
        // whichever one changed. Limits are in UTF-8 bytes: six CJK characters at 3 bytes each
        // already reach et_wx's 18, the same as 18 ASCII letters.
        TextWatcher tw=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Here the watcher only warns; the trimming happens in afterTextChanged.
                    if(et_wx.getText().toString().getBytes("utf-8").length>18){
                        Util.showToast(mContext,"最多输入18个字符");
                    }
                    if(et_name.getText().toString().getBytes("utf-8").length>30){
                        Util.showToast(mContext,"最多输入20个字符");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Deleting from s inside afterTextChanged notifies the watchers again, so
                    // trimming repeats one character at a time while the byte count stays over the
                    // limit.
                    if(et_wx.getText().toString().getBytes("utf-8").length>18){
                        s.delete(et_wx.getText().toString().length()-1,et_wx.getText().toString().length());
                    }
                    if(et_name.getText().toString().getBytes("utf-8").length>30){
                        s.delete(et_name.getText().toString().length()-1,et_name.getText().toString().length());
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };
        et_name.addTextChangedListener(tw);
        et_wx.addTextChangedListener(tw);

    }


    private void setTitle() {
        // The header's right button just closes the screen; finish only schedules the close, so
        // the tracking call after it still runs.
        View.OnClickListener rightBtnOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent("添加客户",0, ""
                , 0, rightBtnOnClickListener, "", 0, null);
    }

    @Override
    protected void initEvents() {
        // All three image buttons are handled by the onClick below.
        iv_left.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        // iv_right and iv_next share the submit path, while iv_left only closes the screen.
        switch (v.getId()) {
            case R.id.iv_left://返回键
                finish();
                break;
            case R.id.iv_right:
            case R.id.iv_next:
                // Fields are checked in the order name, phone, et_wx, after trimming. The first
                // empty one shows a toast and returns early, which skips the tracking call at the
                // end, so it is made here before returning.
                if (StringHelper.isNull(et_name.getText().toString().trim())) {
                    Util.showToast(mContext, "姓名不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringHelper.isNull(et_phone.getText().toString().trim())) {
                    Util.showToast(mContext, "电话不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (StringHelper.isNull(et_wx.getText().toString().trim())) {
                    Util.showToast(mContext, "微信不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A customer returned earlier through onActivityResult is reused, which keeps
                // anything ActivityAddClient2 filled in and overwrites only these three fields.
                if (customer == null) {
                    customer = new MyCustomer();
                }
                customer.setCustomerUserName(et_name.getText().toString().trim());
                customer.setCustomerPhone(et_phone.getText().toString().trim());
                customer.setCustomerWx(et_wx.getText().toString().trim());
                Intent intent = new Intent(mContext, ActivityAddClient2.class);
                intent.putExtra("customer", customer);
                // onActivityResult looks only at the result code, not at this request code 1.
                startActivityForResult(intent, 1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 replaces the held customer with the copy edited by the next screen.
        if (resultCode == 1) {
            if (data != null) {
                customer = (MyCustomer) data.getSerializableExtra("customer");
            }
        }
        // Result code 3 passes the "add" flag (false if absent) to this screen's caller under the
        // same code, then closes so the caller receives it.
        if(resultCode == 3){
            if(data != null){
                boolean add = data.getBooleanExtra("add", false);
                Intent intent = new Intent();
                intent.putExtra("add",add);
                setResult(3,intent);
                finish();
            }
        }
    }

}
