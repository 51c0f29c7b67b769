/*
 * Adapter for a looping carousel: it reports a huge item count and maps each position back into
 * the list, so the items repeat as the user scrolls. Each row shows its item's title and its
 * image, which Picasso loads and crops to a screen-wide strip.
 */
package com.melvetix.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.infrasructure.R;
import com.melvetix.ui.carousel.CarouselItem;
import com.melvetix.utils.DisplayHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 轮转图 适配器
 */
public class CarouselViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<CarouselItem> mDatas;
    private Context _context;

    public CarouselViewAdapter(Context context, List<CarouselItem> list) {
        this._context = context;
        this.mDatas = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Real number of items, unlike getCount, which reports the looping size.
     */
    public int getObjCount() {
        return mDatas.size();
    }

    /**
     * Returns the position itself, not the CarouselItem.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reports Integer.MAX_VALUE so the carousel can keep scrolling, or 0 for an empty list; positions wrap in getView.
     */
    public int getCount() {
        return mDatas.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // A recycled row keeps its ViewHolder in its tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_carsoulview, null);
            vHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            vHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        // Wraps the virtual position into the list: with 3 items, position 7 shows item 1.
        // getCount returns 0 for an empty list, so this line is not reached when the size is 0.
        position = position % mDatas.size();
        Point screenSize = DisplayHelper.getScreenSize(_context);

        // Resized to the full screen width by one fifth of the screen height, then center-cropped
        // to fill that box; a 1080x1920 screen gives 1080x384.
        Picasso.with(_context)
                .load(mDatas.get(position).getImgUrl())
                .resize(screenSize.x, screenSize.y / 5)
                .centerCrop()
                .into(vHolder.imageView);

        vHolder.textView.setText(mDatas.get(position).getTitle());
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView textView;
    }
}
