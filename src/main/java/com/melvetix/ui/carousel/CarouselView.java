/*
 * Wraps an auto-scrolling GalleryView with a loading view and a row of indicator dots, all
 * inflated from carousel_view. setAdapter must receive a CarouselViewAdapter: it reads the real
 * item count, rebuilds one dot per item, then hides the loading view. The gallery's selection
 * listener maps each selected position onto a dot and remembers it in mDot, so only one dot stays
 * selected.
 */
package com.melvetix.ui.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import com.infrasructure.R;
import com.melvetix.adapter.CarouselViewAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CarouselView extends FrameLayout {
    private GalleryView mGallery;
    private View mLlLoad;
    private LinearLayout mBottomLayout;
    private List<ImageView> mDotViews;
    /**
     * The dot selected last, deselected when the next selection arrives.
     */
    private ImageView mDot;
    /**
     * The real item count from the adapter; gallery positions are reduced modulo this value to
     * pick a dot.
     */
    private int mChildCount;

    AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
        public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {

            // Before any dots exist, only the analytics tracking call runs.
            if (mDotViews.size()==0){
                SensorsDataAutoTrackHelper.trackListView(parent, v, pos);
                return;
            }

            // Maps the gallery position onto a dot index; for example, with 4 items, position 9
            // gives dot 1.
            int selectPos = pos % mChildCount;
            // Keeps the index inside the dot list by stepping back to the last dot when the index
            // equals the list size.
            if (mDotViews.size() == selectPos) {
                selectPos--;
            }
            ImageView dot = mDotViews.get(selectPos);
            dot.setSelected(true);
            if (mDot != null) {
                mDot.setSelected(false);
            }
            mDot = mDotViews.get(selectPos);
            SensorsDataAutoTrackHelper.trackListView(parent, v, pos);
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    };



    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCarouselView();
        setSoundEffectsEnabled(false);
    }


    private void initCarouselView() {
        LayoutInflater.from(getContext()).inflate(R.layout.carousel_view, this);

        mGallery = (GalleryView) findViewById(R.id.gallery);
        mGallery.setOnItemSelectedListener(listener);
        mLlLoad = findViewById(R.id.ll_load);
        mBottomLayout = (LinearLayout) findViewById(R.id.ll_focus_indicator_container);

    }



    public void setAdapter(SpinnerAdapter adapter) {
        mGallery.setAdapter(adapter);
        // The cast makes a CarouselViewAdapter a precondition. The count must be set before
        // initCarousel, which builds that many dots.
        mChildCount = ((CarouselViewAdapter) adapter).getObjCount();
        initCarousel();
        mLlLoad.setVisibility(GONE);
    }

    public SpinnerAdapter getAdapter() {
        return mGallery.getAdapter();
    }


    public void initCarousel() {
        // Later calls empty both the list and the container, so repeated setAdapter calls do not
        // stack indicators.
        if (mDotViews == null) {
            mDotViews = new ArrayList<>();
        } else {
            mDotViews.clear();
            mBottomLayout.removeAllViews();
        }


        for (int i = 0; i < mChildCount; i++) {
            ImageView imgView = new ImageView(getContext());

            // Each dot takes its index as its id. The 26 by 26 size and the padding of 5 are raw
            // pixels. The selector drawable shows the selected state that the listener sets.
            imgView.setId(i);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(26,
                    26);
            imgView.setLayoutParams(params);
            imgView.setPadding(5, 5, 5, 5);
            imgView.setImageResource(R.drawable.img_dot_selector);
            mDotViews.add(imgView);
            mBottomLayout.addView(imgView);
        }
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mGallery.setOnItemClickListener(listener);
    }
}
