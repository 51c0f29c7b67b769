/*
 * Manages the customer list, grouped alphabetically with a letter side bar for jumping between
 * groups. With a network connection, queryAllClient requests every customer from the server, and
 * onNetworkAction builds the adapter and overwrites the local customer and care tables. Without
 * one, the list is read from those tables. The header's add button offers a contact import (asking
 * for the contacts permission first) or a manual entry screen. onActivityResult refreshes the list
 * after an add, removes a row after a customer screen reports a deletion, and turns a picked
 * contact into a prefilled new-customer screen.
 */
package com.vallador.activity.personal.crm;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.vallador.R;
import com.vallador.activity.personal.distributor.MyDistributorActivity;
import com.vallador.adapter.ClientManagerAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.db.dao.CareDaoImpl;
import com.vallador.db.dao.CustomerDaoImpl;
import com.vallador.model.Care;
import com.vallador.model.Customer;
import com.vallador.model.PopUpBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.ShowPopupWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.groupinglist.PinnedSectionListView;
import com.melvetix.ui.groupinglist.SideBar;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.PinYinHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理
 */
@SuppressWarnings("all")
public class ClientManangerActivity extends NavigationActivity implements
        SideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener {

    protected void initVariables() {
        setContentView(R.layout.activity_client_manager);
        isShowToast = false;
        setSwipeBackEnable(false);
        FrameLayout loadFrameLayout = (FrameLayout) findViewById(R.id.fl_load);
        // The LoadView subclass reads the customers field each time it checks, so it reflects
        // whichever list was loaded most recently.
        mLoadView = new LoadView(this, loadFrameLayout) {
            @Override
            public boolean isHasData() {
                // Reports data only when the list holds at least one entry. The "暂无数据" prompt set
                // below is the one configured for the other state.
                return customers != null && customers.size() > 0;
            }
        };
        mLoadView.setAbnormalPromptStatus(R.drawable.icon_mycomputer, "暂无数据");
        customerDaoImpl = new CustomerDaoImpl(mContext);
        careDaoImpl = new CareDaoImpl(mContext);
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
    }

    protected void initViews() {
        setTitle();
        ib_search = (LinearLayout) findViewById(R.id.ib_search);
        tv_client_sum = (TextView) findViewById(R.id.tv_client_sum);
        txt_team = (TextView) findViewById(R.id.txt_team);   //我的分销商
        txtDialog = (TextView) findViewById(R.id.dialog);
        txtWaitExmaine = (TextView) findViewById(R.id.txt_examine);  //最近跟进
        txtCompanyExamine = (TextView) findViewById(R.id.txt_company_examine);  //最近纪念日
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView(txtDialog);
        listDistributor = (PinnedSectionListView) findViewById(R.id.list_distributor);
        listDistributor.setAdapter(mAdapter);
        // Loading starts here, once all views are bound, because both the online and offline paths
        // attach the adapter to listDistributor.
        queryAllClient();
    }

    private void setTitle() {
        View.OnClickListener headClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // The right header button opens a two-item popup. Position 0 is contact import and
        // position 1 is manual entry.
        registerHeadComponent("客户管理", 0, null, 0, null, "", R.drawable.skin_nav_add_ico, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<PopUpBean> datas = new ArrayList<PopUpBean>();
                datas.add(new PopUpBean(R.drawable.ico_txldr, "通讯录导入"));
                datas.add(new PopUpBean(R.drawable.ico_sdtj, "手动添加"));
                new ShowPopupWindow(new ShowPopupWindow.PopCallBack() {
                    @Override
                    public void onClick(int position) {
                        boolean granted = true;
                        switch (position) {
                            case 0:
                                //判断是否具备通讯录读取权限
                                granted = getPackageManager().checkPermission(
                                        Manifest.permission.READ_CONTACTS,
                                        getPackageName()) != PackageManager.PERMISSION_GRANTED ? false : true;
                                // Only on Android 6.0 and later, and only without the permission,
                                // an explanation dialog is shown. One button shows a toast and the
                                // other calls requestPermission. Otherwise the contact picker
                                // opens at once.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !granted) {
                                    DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示", "爱善天使需申请获取通讯录权限用于添加通讯录好友到客户列表", "同意", "取消",
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Util.showToast(mContext, "请同意通讯录权限");
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                                }
                                            }, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    requestPermission();
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                                }
                                            });

                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.PICK");
                                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                                    // Request code 17 launches the system contact picker. Its
                                    // reply is handled by the data URI branch of onActivityResult.
                                    startActivityForResult(intent, 17);
                                }
                                break;
                            case 1:
                                Intent intent = new Intent(ClientManangerActivity.this, ActivityNewAddClient.class);
                                // Manual entry uses request code 3. A refresh in onActivityResult
                                // depends on the result code being 3 and the "add" flag being
                                // true.
                                startActivityForResult(intent, 3);
                                break;
                        }
                    }
                }, datas, mContext).showAlertWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        header.setRightColor(3);
    }

    protected void initEvents() {
        sideBar.setOnTouchingLetterChangedListener(this);
        ib_search.setOnClickListener(onClickListener);
        listDistributor.setOnItemClickListener(this);
        listDistributor.setShadowVisible(false);// 设置悬浮 item的阴影
        txtWaitExmaine.setOnClickListener(onClickListener);
        txtCompanyExamine.setOnClickListener(onClickListener);
        txt_team.setOnClickListener(onClickListener);
    }

    protected void loadData() {

    }

    /**
     * One shared listener routes the search, recent memorial-day, recent follow-up and distributor
     * views to their screens. The target intent is kept in a field between clicks.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        private Intent intent = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 搜索
                case R.id.ib_search:
                    intent = new Intent(ClientManangerActivity.this,
                            SearchAfter.class);
                    break;
                // 最近纪念日
                case R.id.txt_company_examine:
                    intent = new Intent(ClientManangerActivity.this,
                            ACtivityRecentMemorialDate.class);
                    break;
                case R.id.txt_examine:
                    intent = new Intent(ClientManangerActivity.this,
                            ActivityRecentFollowUp.class);
                    break;
                case R.id.txt_team:
                    intent = new Intent(mContext, MyDistributorActivity.class);
                    break;
            }
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows whose type is 1 are section rows, and tapping them only records the tap.
        if (customers.get(position).type == 1) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;

        }
        Intent intent = new Intent(this, ActivityClientInfo.class);
        intent.putExtra("customerId", mAdapter.getItem(position).getId());
        intent.putExtra("position", position);
        intent.putExtra("useName", mAdapter.getItem(position).getCustomerUserName());
        // Request code 5 sends the customer id, list position and name. The position sent back
        // later tells onActivityResult which row to remove.
        startActivityForResult(intent, 5);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void onTouchingLetterChanged(String s) {
        // The adapter maps the first letter touched to the first list position of that section.
        // When no section exists for the letter, it returns -1 and the list stays where it is.
        int position = mAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            listDistributor.setSelection(position);
        }
    }

    private SideBar sideBar;   //监听类
    private TextView txtDialog;  //按字母查询的布局
    private String name;  //拿到添加的名字
    private LoadView mLoadView;
    private ClientManagerAdapter mAdapter;
    private PinnedSectionListView listDistributor;   //显示客户管理的集合
    private TextView txtWaitExmaine;
    private TextView txtCompanyExamine;  //最近纪念日
    private TextView txt_team;  //我的分销商
    private TextView tv_jingqi_come;
    private List<Customer> customers;  //从服务器获得的对象
    private LinearLayout ib_search;
    private TextView tv_client_sum;
    private AnsuDictDaoImpl ansuDictDaoImpl;
    private boolean noNet = false;
    private CustomerDaoImpl customerDaoImpl;
    private CareDaoImpl careDaoImpl;  //本地数据库对象
    private String number;
    private String lookUp_Key;
    private String allPhoneNo;

    public String getAllPhoneNumbers(String lookupKey) {
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // Phone rows are filtered by the contact's lookup key, passed as a bound argument rather
        // than placed in the selection text.
        String selection = ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + "=?";
        String[] selectionArgs = new String[]{
                lookupKey
        };
        Cursor cursor = getContentResolver().query(uri, projection, selection,
                selectionArgs, null);
        List<String> allNumbers = new ArrayList<String>();
        // Index 0 is the only column, because the projection asks for NUMBER alone.
        int phoneNumberIdx = 0;

        while (cursor.moveToNext()) {
            allNumbers.add(cursor.getString(phoneNumberIdx));
        }
        // Of all the numbers collected, only the first is returned.
        return (allNumbers.get(0));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission() {
        //兼容android 6.0 以上 动态获取权限
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_CONTACTS},
                REQUEST_PERMISSION);

    }

    /**
     * This code is passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the contacts request.
     */
    private static final int REQUEST_PERMISSION = 0;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case REQUEST_PERMISSION:
                //允许申请权限
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.PICK");
                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, 17);
                } else {
                    Util.showToast(mContext, "请先同意通讯录权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch checks the result code rather than the request code. It reloads everything
        // from the server, or from local storage when offline.
        if (resultCode == 3 && data != null) {
            if (data.getBooleanExtra("add", false)) {
                queryAllClient();
            }

        }

        if (requestCode == 5 && data != null) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // Removal keeps section rows consistent with the customers left. A customer that
                // is alone in its section is removed together with the section row before it, by
                // removing index position - 1 twice, and a customer whose section has other
                // members is removed alone. This first case is position 1, right after the first
                // section row, when the initial of the next row's name (taken from the upper-cased
                // first letter of its pinyin spelling) differs. For example, with six rows and
                // position 1, rows 0 and 1 go.
                if (customers.size() > 3 && position == 1 && !(Character.toUpperCase(PinYinHelper.getSpells(customers.get(position + 1).getCustomerUserName()).charAt(0)) + "")
                        .equals(Character.toUpperCase(PinYinHelper.getSpells(customers.get(position).getCustomerUserName()).charAt(0)) + "")) {
                    customers.remove(position - 1);
                    customers.remove(position - 1);
                } else if (customers.size() > 3 && customers.size() > position + 1 && customers.get(position - 1).type == 1 && !(Character.toUpperCase(PinYinHelper.getSpells(customers.get(position - 1).getCustomerUserName()).charAt(0)) + "")
                        .equals(Character.toUpperCase(PinYinHelper.getSpells(customers.get(position + 1).getCustomerUserName()).charAt(0)) + "")) {
                    // A middle row right after its section header, whose two neighbours have
                    // different initials: removing position
                    // - 1 twice drops that row and the customer.
                    customers.remove(position - 1);
                    customers.remove(position - 1);
                } else if (customers.size() > 3 && customers.size() == position + 1 && !(Character.toUpperCase(PinYinHelper.getSpells(customers.get(position - 1).getCustomerUserName()).charAt(0)) + "")
                        .equals(Character.toUpperCase(PinYinHelper.getSpells(customers.get(position - 2).getCustomerUserName()).charAt(0)) + "")) {
                    customers.remove(position - 1);
                    customers.remove(position - 1);
                } else {
                    // Otherwise the customer is removed on its own, and any section row before it
                    // stays.
                    customers.remove(position);
                }
                // A single remaining row is cleared, so the list becomes empty instead of keeping
                // one row by itself.
                if (customers.size() == 1) {
                    customers.clear();
                }
                mAdapter.notifyDataSetChanged();
            }
        }

        // Any reply with a data URI is treated as a contact picked from the system picker,
        // whatever the request code.
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                final String[] columns = {
                        ContactsContract.Contacts.HAS_PHONE_NUMBER,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.LOOKUP_KEY
                };

                Cursor cursor = getContentResolver().query(uri, columns, null,
                        null, null);
                // When the cursor returns several rows, the name and number kept are those of the
                // last row.
                while (cursor.moveToNext()) {
                    number = cursor.getString(0);
                    name = cursor.getString(1);

                    allPhoneNo = null;
                    // Numbers are looked up only when the contact's has-phone-number column is
                    // above zero. Otherwise allPhoneNo stays null and the new-customer screen gets
                    // no number.
                    if (cursor.getInt(0) > 0) {
                        allPhoneNo = getAllPhoneNumbers(cursor.getString(2));
                    }
                }
                Intent intent = new Intent(mContext, ActivityNewAddClient.class);
                intent.putExtra("name", name);
                intent.putExtra("number", allPhoneNo);
                // The picked contact's name and number prefill the new-customer screen, started
                // with request code 4.
                startActivityForResult(intent, 4);
            }
        }
    }

    private void queryAllClient() {
        // The network status picks the data source. When online, the adapter is built later in
        // onNetworkAction when the response arrives.
        if (DeviceHelper.getNetworkStatus(this)) {
            ConnectionManager.getInstance().requestQueryAllCustomers(mContext,
                    true, networkProcess, mLoadView);
            noNet = false;
        } else {
            noNet = true;
        }
        if (noNet) {
            // The offline list comes from the local customer table, which saveMyDateToDB last
            // filled, together with the crm_intention dictionary entries.
            customers = customerDaoImpl.find();
            List customerIntentions = ansuDictDaoImpl.query("crm_intention");
            mAdapter = new ClientManagerAdapter(this, customers, customerIntentions) {
                // The load view is dismissed when the adapter reports a size change.
                public void onSizeChanged() {
                    super.onSizeChanged();
                    mLoadView.dismiss();
                }
            };
            listDistributor.setAdapter(mAdapter);
        }
    }

    protected void onResume() {
        super.onResume();
    }

    @SuppressWarnings("unchecked")
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Only the all-customers query response is handled. Other commands pass through to the
        // base class alone.
        if (response.getCommand() == "crm_customer/1.5.0/queryAllCustomers") {    //获取到服务器的客户集合
            customers = (List<Customer>) response.getContent();
            if (customers == null) {
                // A null response body becomes an empty list, so the count label, the adapter and
                // the database save all work on an empty list.
                customers = new ArrayList<Customer>();
            }
            if (customers != null && customers.size() > 0) {
                tv_client_sum.setVisibility(View.VISIBLE);
                // The count label shows the number of entries in the list returned by the server,
                // and it is hidden when that list is empty.
                tv_client_sum.setText("添加客户" + customers.size() + "位");
            } else tv_client_sum.setVisibility(View.GONE);
            // The list is saved before the adapter is built, so the local tables match what the
            // user sees if the app is later opened offline.
            saveMyDateToDB();     //保存客户集合到本地
            List customerIntentions = ansuDictDaoImpl
                    .query("crm_intention");
            ansuDictDaoImpl.find();

            mAdapter = new ClientManagerAdapter(this, customers, customerIntentions) {
                public void onSizeChanged() {
                    super.onSizeChanged();
                    mLoadView.dismiss();
                }
            };
            listDistributor.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // The side bar is made visible only when at least one entry exists.
            if (customers.size() > 0) {
                sideBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void saveMyDateToDB() {
        // Both tables are emptied first, so the stored data is replaced in full rather than
        // merged. Each customer is then inserted, followed by each of its care records.
        customerDaoImpl.delete();
        careDaoImpl.delete();
        for (Customer customer : customers) {
            customerDaoImpl.insert(customer);
            for (int i = 0; i < customer.getCares().size(); i++) {
                Care care = customer.getCares().get(i);
                careDaoImpl.insert(care);    //保存联系吧客户记录到数据库
            }
        }
    }
}
