/*
 * Keeps a search history of up to ten words, shown as tags, and hands any chosen or typed word to
 * ArticleSearchActivity. History lives both in contentlist, which backs the tag adapter, and in
 * the comma-joined preference string valladorSearch; every change must update both so they stay in
 * step. Typing a new word and pressing Enter stores it at the front. Tapping a tag searches it
 * again, and the clear button wipes both copies.
 */
package com.vallador.activity.information;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.flowlayout.FlowLayout;
import com.vallador.ui.flowlayout.TagAdapter;
import com.vallador.ui.flowlayout.TagFlowLayout;
import com.vallador.ui.flowlayout.TagView;
import com.bluetooth.bluetoothdemo.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 搜索页面
 */
public class ValladorSearchActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * Request code for the article search; any return from it refreshes the tag view.
     */
    private static final int SEARCH_WORD = 0x01;
    /**
     * Newest word first, matching the order of the stored string.
     */
    private ArrayList<String> contentlist;
    private TagFlowLayout left_fl;
    private TextView tv_clear, tv_ansunsearch_cancle;
    private EditText et_search;
    private TagAdapter<String>tagAdapter;
    private String valladorSearch;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_vallador_search);
        setSwipeBackEnable(false);
        contentlist = new ArrayList<>();
        // Search history is kept as one comma-joined string under "valladorSearch", newest first; an
        // empty value means no history.
        valladorSearch = SharedPreferencesHelper.getSharedPreferences().getString("valladorSearch","");
        if(!StringHelper.isNull(valladorSearch)){

            String[] temp = valladorSearch.split(",");
            for(int i = 0;i<temp.length;i++){
                contentlist.add(temp[i]);
            }
        }

    }

    @Override
    protected void initViews() {
        left_fl = (TagFlowLayout) findViewById(R.id.left_fl);
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        tv_ansunsearch_cancle = (TextView) findViewById(R.id.tv_ansunsearch_cancle);
        et_search = (EditText) findViewById(R.id.et_search);
        //设置适配器
        tagAdapter = new TagAdapter<String>(contentlist) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) View.inflate(mContext, R.layout.pop_hobby_textview_request, null);
                tv.setBackgroundResource(R.drawable.pop_item_nomal_request);
                tv.setTextColor(Color.parseColor("#515151"));
                tv.setText(s);
                return tv;
            }

        };
        left_fl.setAdapter(tagAdapter);
        left_fl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The word is read back from the tapped tag's text view rather than from
                // contentlist.
                TagView word = (TagView) left_fl.getChildAt(position);
                TextView tv = (TextView) word.getChildAt(0);
                String str = tv.getText().toString();
                gotoSearch(str);//执行搜索
                return true;
            }
        });
    }

    @Override
    protected void initEvents() {
        tv_ansunsearch_cancle.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){ // 监听键盘的“搜索”键
            // Enter presses are consumed on the way down, so the search runs once, on release.
            if(event.getAction() != KeyEvent.ACTION_UP){
                return true;
            }
            String searchKey=et_search.getText().toString();
            if(StringHelper.isNull(searchKey)){
                Util.showToast(mContext,"搜索词不能为空");
                return true;
            }
            // A word already in the history is searched but not added again or moved to the front.
            if(!contentlist.contains(et_search.getText().toString())){
                // With ten words stored, the oldest (index 9) is dropped, the new word goes first,
                // and the string is rebuilt from the list; joining ten words each followed by a
                // comma and cutting the last character leaves nine separators.
                if(contentlist.size() == 10){
                    contentlist.remove(9);
                    contentlist.add(0,et_search.getText().toString());
                    StringBuilder contentStr = new StringBuilder();
                    for (String content:contentlist){
                        contentStr.append(content+",");
                    }
                    String result = contentStr.toString();
                    valladorSearch = result.substring(0,result.length()-1);
                    SharedPreferencesHelper.getSharedPreferences().edit()
                            .putString("valladorSearch",valladorSearch).commit();
                }else{
                    // Below ten words, the new word is simply prepended to the stored string,
                    // without a leading comma when the history is empty.
                    contentlist.add(0,et_search.getText().toString());
                    if(StringHelper.isNull(valladorSearch)){
                        valladorSearch = et_search.getText().toString();
                    }else{
                        valladorSearch = et_search.getText().toString()+","+valladorSearch;
                    }
                    SharedPreferencesHelper.getSharedPreferences().edit()
                            .putString("valladorSearch",valladorSearch).commit();
                }
            }
            //做搜索处理
            gotoSearch(et_search.getText().toString());
            // The box is cleared after each search; the tag view is not notified here and picks up
            // the new word in onActivityResult.
            et_search.setText("");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void gotoSearch(String search) {
        Intent intent = new Intent(mContext, ArticleSearchActivity.class);
        intent.putExtra("searchWord", search);
        startActivityForResult(intent, SEARCH_WORD);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_ansunsearch_cancle:
                finish();
                break;
            case R.id.tv_clear://清除按钮
                // Clearing empties the list, the tag view and the stored string together.
                contentlist.clear();
                tagAdapter.notifyDataChanged();
                valladorSearch = "";
                SharedPreferencesHelper.getSharedPreferences().edit().putString("valladorSearch","").commit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code; the null check only matters if this runs before
        // initViews has built the adapter.
        if(tagAdapter != null){
            tagAdapter.notifyDataChanged();
        }
    }
}
