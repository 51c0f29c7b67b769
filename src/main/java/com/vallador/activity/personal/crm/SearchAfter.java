/*
 * Searches locally stored customers as the user types and lists the matches. Each text change
 * queries CustomerDaoImpl with the whole search text, stores the result in customers and passes it
 * to MyAdapter; clearing the box empties that list. The LoadView's isHasData and the row click
 * listener read the same customers list. Tapping a row opens ActivityClientInfo with that
 * customer's id. MyAdapter renders each customer's name, latest follow-up date and intention
 * label, looking the label up in the dictionary table.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.db.dao.CustomerDaoImpl;
import com.vallador.model.Customer;
import com.vallador.model.DictItem;
import com.vallador.ui.loadwindow.LoadView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class SearchAfter extends NavigationActivity {

    private EditText et_seach;
    private ListView listview;
    private FrameLayout fl_contain;
    /**
     * Shared by the watcher, the adapter, the LoadView and the click handler. It stays null until
     * the first non-empty query, and each later query points it at that query's result.
     */
    private List<Customer> customers;
    private MyAdapter adapter;
    private CustomerDaoImpl customerDaoImpl;
    private LoadView loadView;
    private View no_data_view;
    private View no_data;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_search_after);
        setSwipeBackEnable(false);
        customerDaoImpl = new CustomerDaoImpl(this);
        et_seach = (EditText) findViewById(R.id.et_seach);
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);

        // isHasData is true only when customers holds at least one entry, so before the first
        // query it reports no data.
        loadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                if (customers != null && customers.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        };
    }

    @Override
    protected void initViews() {
        no_data_view = findViewById(R.id.no_data_view);
        TextView textView = (TextView) findViewById(R.id.tv_notify);
        TextView tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });



        et_seach.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The load bar is shown on every change and dismissed in both branches, so it only
                // spans the synchronous database query.
                loadView.showLoadBar();

                String key = et_seach.getText().toString();
                if (!key.isEmpty()) {
                    // The query uses the whole box text, not just the changed characters. Typing
                    // "a" then "b" first queries "a" and then "ab".
                    customers = customerDaoImpl.query(key);
                    if (key.isEmpty()) {
                        customers.clear();
                    }
                    adapter.setDatas(customers);
                    adapter.notifyDataSetChanged();

                    if (customers.size() == 0) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    loadView.dismiss();
                } else {
                    textView.setVisibility(View.GONE);
                    loadView.dismiss();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    // When the box becomes empty, the current list is cleared in place and
                    // redrawn, so the LoadView and the click handler also see zero rows.
                    customers.clear();
                    adapter.setDatas(customers);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        listview = (ListView) findViewById(R.id.lv_seacher);
        adapter = new MyAdapter();
        listview.setAdapter(adapter);
        // customers is normally still null here because the watcher has not fired yet, so the list
        // starts empty.
        if (customers != null) {
            adapter.setDatas(customers);
            adapter.notifyDataSetChanged();
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchAfter.this, ActivityClientInfo.class);
                // position indexes customers directly, which lines up with the adapter because
                // both hold the same list object.
                intent.putExtra("customerId", customers.get(position).getId());
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }


    public class MyAdapter extends BaseAdapter {


        private List<Customer> mcustomers;

        /**
         * Keeps the list by reference, so clearing customers in place also empties the adapter.
         */
        public void setDatas(List<Customer> mdatas) {
            this.mcustomers = mdatas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return mcustomers == null ? 0 : mcustomers.size();
        }

        @Override
        public Object getItem(int position) {
            return mcustomers.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row is inflated once and its views are cached in a ViewHolder tag that recycled
            // rows reuse.
            if (convertView == null) {
                convertView = View.inflate(SearchAfter.this, R.layout.client_manager_list_item, null);
                holder = new ViewHolder();
                holder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
                holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
                holder.tv_intention = (TextView) convertView.findViewById(R.id.tv_intention);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Customer mCustomer = mcustomers.get(position);
            // latelyLead is passed straight to SimpleDateFormat.format, which accepts a Date or a
            // Number. INVISIBLE rather than GONE keeps the row layout when there is no date.
            if (mCustomer.getLatelyLead() != null) {
                holder.txt_time.setText("最近跟进日期：" + new SimpleDateFormat("yyyy-MM-dd").format(mCustomer.getLatelyLead()));
                holder.txt_time.setVisibility(View.VISIBLE);
            } else {
                holder.txt_time.setVisibility(View.INVISIBLE);
            }
            holder.txtName.setText(mCustomer.getCustomerUserName());

            if (mCustomer.getCustomerState() != null) {

                // For each row that has a state, every crm_intention dictionary entry is read and
                // compared with the state code, and the last matching entry's name is shown. With
                // no match the label text is left unchanged.
                AnsuDictDaoImpl ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
                List<DictItem> itenions = ansuDictDaoImpl.rawQuery("select * from vallador_dict where type = 'crm_intention'", null);
                for (int i = 0; i < itenions.size(); i++) {
                    if (mCustomer.getCustomerState().equals(itenions.get(i).getCode())) {
                        holder.tv_intention.setText(itenions.get(i).getName());
                    }
                }
                holder.tv_intention.setVisibility(View.VISIBLE);
            } else {
                holder.tv_intention.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            public TextView txtName;
            public TextView txt_time;
            public TextView tv_intention;
        }

    }
}
