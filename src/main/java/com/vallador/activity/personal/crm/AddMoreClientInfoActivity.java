/*
 * Lets the user tick which extra customer-info sections to show, taken from the moreClientInfo
 * string array, and reports the change to the caller. The static isSelected map, keyed by list
 * position, is the single record of ticks. It is seeded from the chosen extra, written by row
 * clicks and by the select-all row, and read by the adapter when it binds each row. On confirm the
 * ticked positions are compared with chosen, and the added and removed positions are returned with
 * result code 1, together with two flags about groups of positions.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加更多客户信息
 *
 */
public class AddMoreClientInfoActivity extends NavigationActivity {

    private ListView lv;
    private List<String> list;
    private ArrayList<Integer> chosen;
    /**
     * Holds an entry for every position from initViews onward, so get returns a value for any
     * valid row.
     */
    public static Map<Integer, Boolean> isSelected;// 用来控制CheckBox的选中状况
    private MyAdapter adapter;
    private CheckBox allCheckbox;
    private RelativeLayout rl_all;
    /**
     * Records whether the last select-all action ticked everything; each select-all click flips
     * it.
     */
    private boolean isSelectAll;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_add_more_client_info);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initViews() {
        allCheckbox= (CheckBox) findViewById(R.id.cb);
        rl_all= (RelativeLayout) findViewById(R.id.rl_all);

        List<String> listDate = Arrays.asList(getResources().getStringArray(R.array.moreClientInfo));

        list=new ArrayList<>();
        list.addAll(listDate);

        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }

        // chosen lists the positions the caller already shows; each one is marked ticked before
        // the adapter first binds.
        if(getIntent().getExtras()!=null && getIntent().getSerializableExtra("chosen")!=null){
            chosen= (ArrayList<Integer>) getIntent().getSerializableExtra("chosen");
            for (int a=0;a<chosen.size();a++){
                isSelected.put(chosen.get(a),true);
            }
            //判断如果已经全选了，点击回显示全选了
            if (chosen.size() == 15) {
                isSelectAll = true;
                allCheckbox.setChecked(true);
            }
        }

        setTitle();
        lv= (ListView) findViewById(R.id.lv);
        adapter=new MyAdapter();
        lv.setAdapter(adapter);
        //注册监听事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling the row's own checkbox and writing the new state back keeps the map and
                // the visible box in step; the adapter later rebuilds rows from the map.
                ViewHold holder=(ViewHold) view.getTag();
                holder.cb.toggle();
                isSelected.put(position, holder.cb.isChecked());
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        rl_all.setOnClickListener(new View.OnClickListener() {
            /**
             * 全选的crm点击功能
             *
             * @param view
             */
            @Override
            public void onClick(View view) {
                //判断上次是否是全选，如果是，走全不选的标签去修饰
                if (isSelectAll) {
                    for (int i = 0; i < list.size(); i++) {
                        isSelected.put(i, false);
                    }
                } else {
                    //如果上次不是全选的，则走全选的标签修饰
                    for (int i = 0; i < list.size(); i++) {
                        isSelected.put(i, true);
                    }
                }
                //可视循环，如果是全选则修改元素为选中，不全选修改元素为不选中
                for (int i = 0; i < lv.getChildCount(); i++) {
                    LinearLayout l = (LinearLayout) lv.getChildAt(i);
                    RelativeLayout rr = (RelativeLayout) l.getChildAt(1);
                    CheckBox cb = (CheckBox) rr.getChildAt(1);
                    cb.setChecked(isSelected.get(i));
                }
                //布尔值取反
                allCheckbox.setChecked(!isSelectAll);
                isSelectAll = !isSelectAll;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void setTitle() {
        registerHeadComponent("添加更多客户信息",
                0, "取消", 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "确定", 0,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Collects the ticked positions in ascending order.
                        List<Integer> positionList=new ArrayList<Integer>();;
                        for (int i = 0; i < list.size(); i++) {
                            if (isSelected.get(i)) {
                                positionList.add(i);
                            }
                        }

                        //如以前有些现在没有
                        ArrayList<Integer> addList=new ArrayList<Integer>();
                        ArrayList<Integer> rmList=new ArrayList<Integer>();
                        // For example, with chosen [1, 3] and ticked [3, 4], rmList becomes [1]
                        // and addList becomes [4]; a position in both lists is sent in neither.
                        for (int shu1=0;shu1<chosen.size();shu1++){
                           if(!positionList.contains(chosen.get(shu1))){
                               rmList.add(chosen.get(shu1));
                           }
                        }

                        for(int shu=0;shu<positionList.size();shu++){
                            if(!chosen.contains(positionList.get(shu))){
                                addList.add(positionList.get(shu));
                            }

                        }

                        Intent ints=new Intent();
                        /*1、拿到编辑后要更新的数据*/
                        ints.putExtra("addAddClient",addList);
                        ints.putExtra("removeAddClient",rmList);
                        // isShowPersonnal is set only when no position from 2 to 10 is ticked, and
                        // isShowProduct only when none from 11 to 14 is; otherwise that extra is
                        // absent.
                        if(!positionList.contains(2) && !positionList.contains(3) && !positionList.contains(4) && !positionList.contains(5)
                                && !positionList.contains(6) && !positionList.contains(7) && !positionList.contains(8)
                                && !positionList.contains(9) && !positionList.contains(10)){
                            ints.putExtra("isShowPersonnal",true);

                        }
                        if(!positionList.contains(11) && !positionList.contains(12) && !positionList.contains(13) && !positionList.contains(14)){
                            ints.putExtra("isShowProduct",true);
                        }
                        /*2、回传code，做一些定制化操作*/
                        setResult(1,ints);
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }

        );
        header.setRightColor(3);

    }


    @Override
    protected void initEvents() {

    }


    @Override
    protected void loadData() {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        chosen.clear();
    }

    public class MyAdapter extends BaseAdapter{
        private ViewHold hold;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is built on each call, but for a recycled row it is replaced by the
            // one stored in the tag, so each row view keeps the holder created when it was
            // inflated.
            hold=new ViewHold();
            if(convertView==null){
                convertView=View.inflate(mContext, R.layout.item_add_more_client_info_martop,null);
                hold.tv_name=(TextView)convertView.findViewById(R.id.tv_name);

                hold.cb=(CheckBox)convertView.findViewById(R.id.cb);
                hold.vv_mar=convertView.findViewById(R.id.vv_mar);
                convertView.setTag(hold);
            }else{
                hold=(ViewHold)convertView.getTag();
            }

            hold.tv_name.setText(list.get(position));
            // The vv_mar view is shown only for rows whose name ends with one of these four
            // suffixes.
            if(hold.tv_name.getText().toString().endsWith("健康信息") ||  hold.tv_name.getText().toString().endsWith("重要纪念日") ||hold.tv_name.getText().toString().endsWith("住址") || hold.tv_name.getText().toString().endsWith("购买意向")){
                hold.vv_mar.setVisibility(View.VISIBLE);
            }else{
                hold.vv_mar.setVisibility(View.GONE);
            }
            // The checkbox is reset from the map on every bind because recycled views carry the
            // previous row's state.
            hold.cb.setChecked(isSelected.get(position));
            return  convertView;
        }
    }
    class ViewHold{
        TextView tv_name;
        CheckBox cb;
        View vv_mar;
    }
}
