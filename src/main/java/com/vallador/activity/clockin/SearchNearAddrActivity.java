/*
 * Lets the user search places by keyword within a city passed in the intent and return one of them
 * to the caller. PoiSearch is created in initVariables with this activity as its listener and is
 * destroyed in onDestroy. Pressing Enter runs search, which empties the shared list and starts a
 * city search. onGetPoiResult later appends the results to that list and refreshes the adapter.
 * Tapping a result that has an address sets RESULT_OK with the address, longitude and latitude,
 * and then finishes.
 */
package com.vallador.activity.clockin;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallador.R;
import com.vallador.adapter.LocationAdapter;
import com.vallador.base.NavigationActivity;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchNearAddrActivity extends NavigationActivity implements
        OnGetPoiSearchResultListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private PoiSearch mPoiSearch = null;
    /**
     * Sent as the page number of each search; nothing in this class changes it from 0.
     */
    private int loadIndex = 0;
    private EditText et_search;
    private ListView lv_location_position;
    private String city;
    /**
     * The same list instance is handed to LocationAdapter, and after initViews it is only cleared
     * or appended to, never reassigned, so the adapter always sees the current rows.
     */
    private List<PoiInfo> datas;
    private LocationAdapter locatorAdapter;
    private ImageView iv_clear;
    private TextView tv_cancle;

    @Override
    protected void initVariables() {
        super.initVariables();
        setSwipeBackEnable(false);
        isShowToast = false;
        setContentView(R.layout.activity_search_near_addr);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

    }

    @Override
    protected void loadData() {
        city = getIntent().getStringExtra("city");
    }

    @Override
    protected void initViews() {
        et_search = (EditText) findViewById(R.id.et_search);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        lv_location_position = (ListView) findViewById(R.id.lv_location_position);
        datas = new ArrayList<>();
        locatorAdapter = new LocationAdapter(SearchNearAddrActivity.this, datas);
        lv_location_position.setAdapter(locatorAdapter);
        lv_location_position.setOnItemClickListener(SearchNearAddrActivity.this);
    }

    @Override
    protected void initEvents() {
        tv_cancle.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
    }



    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result or RESULT_NOT_FOUND shows a toast and stops, leaving the list empty as
        // search left it.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(SearchNearAddrActivity.this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // Builds a hint that lists the suggested cities, each followed by a comma. For
            // example, cities A and B give "在A,B,找到结果".
            String strInfo = "在";
            Iterator<CityInfo> iterator = result.getSuggestCityList().iterator();
            while (iterator.hasNext()) {
                strInfo += iterator.next().city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(SearchNearAddrActivity.this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
        // Only a result without error adds rows; other error codes add nothing to the list.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            Log.d("xxx", result.toString());
            List<PoiInfo> allPoi = result.getAllPoi();
            // Appends, relying on search having cleared the list first.
            datas.addAll(allPoi);
            locatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the search object before the base class tears down.
        mPoiSearch.destroy();
        super.onDestroy();
    }

    /**
     * Required by the listener interface; this variant of the detail callback does nothing.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    public void search() {
        datas.clear();
        locatorAdapter.notifyDataSetChanged();
        // Gives the adapter the same trimmed text that is used as the keyword.
        locatorAdapter.setSearchText(et_search.getText().toString().trim());
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(city == null ? "" : city)
                .keyword(et_search.getText().toString().trim())
                .pageNum(loadIndex).scope(1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the field also empties the results.
                et_search.setText("");
                datas.clear();
                locatorAdapter.notifyDataSetChanged();
                break;

        }
        // Click tracking runs after the action, for every clicked view, including ones not handled
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row is marked as selected even when it is then rejected for having no
        // address.
        locatorAdapter.setSelectItemIndex(position);
        locatorAdapter.notifyDataSetChanged();
        // An item without an address keeps the screen open and shows a toast. The click is still
        // tracked before returning.
        if(StringHelper.isNull(datas.get(position).address)) {
            Util.showToast(mContext,"请选择详细地址");
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("addr", datas.get(position).address);
        // Longitude and latitude come from the tapped item's location.
        intent.putExtra("longitude", datas.get(position).location.longitude);
        intent.putExtra("latitude", datas.get(position).location.latitude);
        setResult(RESULT_OK, intent);
        finish();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is consumed on both key down and key up, but the search runs only on key up, so
        // one press starts one search.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_UP) {
                // An empty field shows a toast instead of starting a search.
                if (StringHelper.isNull(et_search.getText().toString())) {
                    Util.showToast(mContext, "搜索词不能为空");
                    return true;
                }
                search();
            }
            return true;
        }

        // Every other key goes to the default dispatch.
        return super.dispatchKeyEvent(event);
    }
}
