/*
 * Backs a ListView of map POI results. Each row shows the place name and address, and the row at
 * selectItemIndex carries a marker icon. When a search text is set, the caller's matching keywords
 * are highlighted through ClockInHelp. The setters change only fields, so the caller must refresh
 * the list itself to make a change show.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.clockin.ClockInHelp;
import com.baidu.mapapi.search.core.PoiInfo;
import com.melvetix.utils.StringHelper;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private Context context;

    /**
     * 数据
     */
    private List<PoiInfo> datas;

    /**
     * 当前选中指定下标的item
     */
    private int selectItemIndex;
    /**
     * When empty or null, names and addresses are shown as plain text. Otherwise getView
     * highlights this keyword in both.
     */
    private String searchText;
    /**
     * Chooses which selected-row icon is used: ico_clockin_selected_addr when true,
     * position_is_select when false.
     */
    private boolean hasChangeSelectImage;

    public boolean isHasChangeSelectImage() {
        return hasChangeSelectImage;
    }

    public void setHasChangeSelectImage(boolean hasChangeSelectImage) {
        this.hasChangeSelectImage = hasChangeSelectImage;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public LocationAdapter(Context context, List<PoiInfo> datas) {
        this.datas = datas;
        this.context = context;
        // The first row starts out selected.
        this.selectItemIndex = 0;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return datas == null ? 0 : datas.size();
    }

    public void setSelectItemIndex(int selectItemIndex) {
        this.selectItemIndex = selectItemIndex;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not guard against a null list.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocatorViewHolder locatorViewHolder = null;
        // Inflates a new row only when there is no recycled view. Its child views are cached in
        // the tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            locatorViewHolder = new LocatorViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.location_item_poi, null, false);
            locatorViewHolder.tv_poi_name = (TextView) convertView.findViewById(R.id.tv_poi_name);
            locatorViewHolder.tv_poi_address = (TextView) convertView.findViewById(R.id.tv_poi_address);
            locatorViewHolder.img_cur_point = (ImageView) convertView.findViewById(R.id.img_cur_point);
            convertView.setTag(locatorViewHolder);
        } else {
            locatorViewHolder = (LocatorViewHolder) convertView.getTag();
        }
        // The empty check keeps a recycled view from being filled if the data has been cleared in
        // the meantime.
        if (datas != null && datas.size() > 0) {
            final PoiInfo locationItem = datas.get(position);// poi item
            if (StringHelper.isNull(searchText)) {
                locatorViewHolder.tv_poi_address.setText(locationItem.address);
                locatorViewHolder.tv_poi_name.setText(locationItem.name);
            } else {
                ClockInHelp.highLightKeyWords(searchText, locationItem.address, locatorViewHolder.tv_poi_address);
                ClockInHelp.highLightKeyWords(searchText, locationItem.name, locatorViewHolder.tv_poi_name);
            }
            // 选中则显示选择图标
            if (this.selectItemIndex == position) {
                // The image is set on every bind, and unselected rows clear it, because a recycled
                // view may still hold an icon from an earlier selected row.
                if (hasChangeSelectImage) {
                    locatorViewHolder.img_cur_point.setImageResource(R.drawable.ico_clockin_selected_addr);
                } else {
                    locatorViewHolder.img_cur_point.setImageResource(R.drawable.position_is_select);
                }
            } else
                locatorViewHolder.img_cur_point.setImageDrawable(null);
        }
        return convertView;
    }

    /**
     * Holds the three child views looked up once per inflated row.
     */
    private class LocatorViewHolder {
        private TextView tv_poi_name;
        private TextView tv_poi_address;
        private ImageView img_cur_point;
    }
}
