/*
 * Takes a typed keyword, runs a Baidu POI city search on Enter and lists the hits; tapping a hit
 * that has a location ends the screen with that place. The PoiSearch made in initVariables reports
 * through onGetPoiResult, which appends into datas. Because the LocationAdapter shows that same
 * list, every change to datas is followed by notifyDataSetChanged. The search object is released
 * in onDestroy.
 */
package com.vallador.activity.information;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.vallador.R;
import com.vallador.adapter.LocationAdapter;
import com.vallador.base.NavigationActivity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places by keyword for UdeskSendLoactionActivity (in the "city" extra's city, if one is
 * given). A picked place comes back as RESULT_OK with its point ("LatLng"), "city" and "addr".
 */
public class UdeskSearchPositionActivity extends NavigationActivity implements
        OnGetPoiSearchResultListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private PoiSearch mPoiSearch;
    private EditText et_search;
    private ListView lv_location_position;
    /**
     * The adapter is given this list by reference; only onGetPoiResult fills it, and a new search
     * or the clear button empties it.
     */
    private final List<PoiInfo> datas = new ArrayList<>();
    private LocationAdapter locatorAdapter;
    /**
     * Null when the caller passed no "city" extra; search then sends "", and onItemClick falls
     * back to this value when a hit has no city of its own.
     */
    private String city;

    @Override
    protected void initVariables() {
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
        et_search = findViewById(R.id.et_search);
        lv_location_position = findViewById(R.id.lv_location_position);
        locatorAdapter = new LocationAdapter(this, datas);
        lv_location_position.setAdapter(locatorAdapter);
        lv_location_position.setOnItemClickListener(this);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);
    }

    public void search() {
        // Emptied before the request because onGetPoiResult only appends, so results of an earlier
        // keyword would otherwise stay mixed in.
        datas.clear();
        locatorAdapter.setSearchText(et_search.getText().toString().trim());
        locatorAdapter.notifyDataSetChanged();
        // Only page 0 is requested, so hits beyond the first page are never listed.
        mPoiSearch.searchInCity(new PoiCitySearchOption().city(city == null ? "" : city)
                .keyword(et_search.getText().toString().trim()).pageNum(0).scope(1));
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // On an error or null result the list stays empty (search already cleared it) and only a
        // toast is shown.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        datas.addAll(result.getAllPoi());
        locatorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            finish();
        } else if (v.getId() == R.id.iv_clear) {
            et_search.setText("");
            datas.clear();
            locatorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes datas directly; this holds because the adapter was built on this same
        // list.
        PoiInfo info = datas.get(position);
        if (info.location == null) {
            Util.showToast(mContext, "请选择详细地址");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("LatLng", info.location);
        // The hit's own city is sent back when it has one; otherwise the city the caller passed in
        // is returned.
        intent.putExtra("city", StringHelper.isNull(info.city) ? city : info.city);
        intent.putExtra("addr", info.address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both key-down and key-up of Enter are consumed so the view does not also act on them;
        // the search runs once, on key-up, and only when StringHelper.isNull finds text.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (StringHelper.isNull(et_search.getText().toString())) {
                    Util.showToast(mContext, "搜索词不能为空");
                    return true;
                }
                search();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Releases the PoiSearch created in initVariables; each instance of this screen owns one.
        mPoiSearch.destroy();
        super.onDestroy();
    }
}
