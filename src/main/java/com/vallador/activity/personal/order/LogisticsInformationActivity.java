/*
 * Shows the carrier, tracking number and tracking events for one package passed in as a serialized
 * extra. When the package has an express id, getLogisticsInfo queries the tracking service on a
 * pool thread and hands the raw response text to mHandler, which parses it and binds the event
 * list. When it has no express id, placeholder text and a prompt replace the list. The failure
 * paths on the worker thread only close the loading window, and they do so through a delayed post
 * to lv_logistics rather than touching views directly.
 */
package com.vallador.activity.personal.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.adapter.LogisticsInfoListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorLogisticsDetailsBean;
import com.vallador.model.ValladorLogisticsList;
import com.vallador.model.ValladorPackageBean;
import com.vallador.net.ConnectionManager;
import com.vallador.net.HttpUtils;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsInformationActivity extends NavigationActivity {

    private TextView tv_copy, tv_expressNum, tv_source, tv_phone;

    /**
     * Shown in initViews and closed by whichever path ends the request.
     */
    private LoadWindow loadView;

    // 适配器
    private LogisticsInfoListAdapter mAdapter;

    // 列表
    private ListView lv_logistics;
    private ScrollView sv_logistics;
    private View ll_logistics, ll_prompt;

    /**
     * Set in loadData, then read by initViews and by the worker thread that builds the query.
     */
    private ValladorPackageBean mPackage;

    private String mCompanyCode;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_logistics_info);
        setSwipeBackEnable(false);
        loadView = new LoadWindow(mContext);
    }

    @Override
    protected void loadData() {
        // The "package" extra is required, because every later step reads mPackage.
        mPackage = (ValladorPackageBean) this.getIntent().getSerializableExtra("package");
        mCompanyCode = mPackage.getCompanyCode();
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("物流信息");
        loadView.show();

        ll_logistics = findViewById(R.id.ll_logistics);
        ll_prompt = findViewById(R.id.ll_prompt);

        lv_logistics = (ListView) findViewById(R.id.list_info);
        tv_copy = (TextView) findViewById(R.id.tv_copy);

        tv_expressNum = (TextView) findViewById(R.id.txt_express_num);
        tv_source = (TextView) findViewById(R.id.txt_source);
        tv_phone = (TextView) findViewById(R.id.txt_phone);

        sv_logistics = (ScrollView) findViewById(R.id.scrollView1);
        tv_expressNum.setText(mPackage.getExpressNum());
        tv_phone.setText(mPackage.getExpressPhone());
        tv_source.setText(mPackage.getExpressName());
        // With no express id no query is possible, so the loading window closes at once, the copy
        // button is hidden and the fields show a placeholder.
        if (StringHelper.isNull(mPackage.getExpressId())) {
            loadView.dismiss();
            tv_copy.setVisibility(View.GONE);
            ll_logistics.setVisibility(View.GONE);
            ll_prompt.setVisibility(View.VISIBLE);
            tv_expressNum.setText("暂无");
            tv_phone.setText("暂无");
            tv_source.setText("暂无");
        } else {
            getLogisticsInfo();
            tv_copy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Copies whatever text the tracking number view shows at the time of the
                    // click.
                    copyUrl(tv_expressNum.getText().toString());
                    Util.showToast(mContext, "复制成功");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    private void copyUrl(String url) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getApplication().getSystemService(CLIPBOARD_SERVICE);
        // "title" is only the clip's label; the copied text is url.
        ClipData data = ClipData.newPlainText("title", url);
        cmb.setPrimaryClip(data);
    }

    /**
     * 绑定列表适配器
     *
     * @param list
     */
    private void bindListAdapter(List<ValladorLogisticsDetailsBean> list, boolean isTrue) {
        // Each call builds a new adapter over the given list.
        mAdapter = new LogisticsInfoListAdapter(mContext, list);

        lv_logistics.setAdapter(mAdapter);

        // Sets the ListView's height from its children so all rows are laid out at once.
        Util.setListViewHeightBasedOnChildren(lv_logistics);

    }

    /**
     * 获取物流信息
     */
    public void getLogisticsInfo() {
        // Runs off the main thread; the views are only reached through lv_logistics.postDelayed
        // and mHandler.
        DefaultThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // The base host comes from ConnectionManager, the path is passed to
                // HttpUtils.doGet separately, and the header map is left empty.
                String request = ConnectionManager.getInstance().SERVER_HOST;
                // 头部
                Map<String, String> headParams = new HashMap<String, String>();
                Map<String, String> reqParams = new HashMap<String, String>();

                // The tracking number is sent as "num" and the package's express id as "type".
                reqParams.put("num", mPackage.getExpressNum());
                reqParams.put("type", mPackage.getExpressId());
                HttpResponse response = null;
                try {
                    response = HttpUtils.doGet(request, "/express/2.9.117/queryExpress", "GET", headParams,
                            reqParams);
                    // A status of 400 or above schedules the loading window to close after 200 ms.
                    if (response.getStatusLine().getStatusCode() >= 400) {
                        lv_logistics.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (loadView.isShowing())
                                    loadView.dismiss();
                            }
                        }, 200);
                    }
                    // An empty body only closes the loading window; a non-empty body is sent to
                    // mHandler as message 1, where it is parsed.
                    String responses = EntityUtils.toString(response.getEntity());
                    if (StringHelper.isNull(responses)) {
                        lv_logistics.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (loadView.isShowing())
                                    loadView.dismiss();
                            }
                        }, 200);
                    } else {
                        Log.d("ceshiwuliu", responses);
                        Message msgMessage = mHandler.obtainMessage(1, responses);
                        mHandler.sendMessage(msgMessage);
                    }
                } catch (Exception e) {
                    lv_logistics.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (loadView.isShowing())
                                loadView.dismiss();
                        }
                    }, 200);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Built on the thread that constructs the activity, so handleMessage runs on the main looper
     * where views may be changed; msg.what is not read.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // The loading window closes before any parsing, so it is closed even if the parse
                // below throws.
                loadView.dismiss();
                String info = (String) msg.obj;
                // An empty string binds a single placeholder row instead of an empty list.
                if (StringHelper.isNull(info)) {
                    List<ValladorLogisticsDetailsBean> list = new ArrayList<ValladorLogisticsDetailsBean>();
                    ValladorLogisticsDetailsBean item = new ValladorLogisticsDetailsBean("", "暂时没有物流信息");
                    list.add(item);
                    bindListAdapter(list, true);
                    return false;
                }
                // The outer JSON's "content" object carries the result; if it is missing,
                // getJSONObject throws a JSONException, which is caught below.
                JSONObject content = new JSONObject(info).getJSONObject("content");
                if (content == null)
                    return false;
                // "result" holds a JSON string, which is parsed a second time with fastjson into
                // ValladorLogisticsList.
                String body = content.getString("result");
                List<ValladorLogisticsDetailsBean> infoList;

                // An empty result string also shows the single placeholder row.
                if (StringHelper.isNull(body)) {
                    infoList = new ArrayList<ValladorLogisticsDetailsBean>();
                    ValladorLogisticsDetailsBean item = new ValladorLogisticsDetailsBean("", "暂时没有物流信息");
                    infoList.add(item);
                } else {
                    // 对结果解析
                    ValladorLogisticsList parse = com.alibaba.fastjson.JSONObject.parseObject(body,
                            ValladorLogisticsList.class);
                    if (parse != null) {
                        // A message other than "ok" is shown as a toast and the list is left
                        // unbound.
                        if (!"ok".equals(parse.getMessage())) {
                            Util.showToast(mContext, "" + parse.getMessage());
                            return false;
                        }
                    }
                    // With no parsed data, the list keeps whatever it showed before.
                    if (parse == null || parse.getData() == null)
                        return false;
                    infoList = parse.getData();
                }
                // 设置数据
                bindListAdapter(infoList, true);
            } catch (JSONException e) {

                // Malformed outer JSON is printed, and the list is left as it was.
                e.printStackTrace();
            }

            return false;
        }
    });
}
