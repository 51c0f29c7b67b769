/*
 * A horizontal RecyclerView whose HorizonSubmitPicAdapter holds the pictures and the add slot.
 * Settings made here are kept in fields and passed to each adapter that setData creates. They are
 * also forwarded at once when an adapter already exists, so they can be set before or after
 * setData. Picker results and the list of picked paths go through the current adapter.
 */
package com.vallador.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.adapter.HorizonSubmitPicAdapter;

import java.util.ArrayList;

/**
 * A horizontal row of picked pictures with an add slot (an empty entry), for forms that upload up
 * to setMaxSelectImage pictures. The picker's result must be handed on through onActivityResult.
 */
public class HorizonSelectPictureView extends RecyclerView {
    private HorizonSubmitPicAdapter mAdapter;
    private int selectViewId;
    private String des;
    /**
     * Cap on the number of pictures; 3 unless setMaxSelectImage changes it.
     */
    private int maxSelectImage = 3;

    public HorizonSelectPictureView(Context context) {
        this(context, null);
    }

    public HorizonSelectPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** The id the adapter reports when one of its pictures is tapped, to route the picker's result. */
    public void setSelectViewId(int selectViewId) {
        this.selectViewId = selectViewId;
    }

    public void setDes(String des) {
        this.des = des;
        if (mAdapter != null) mAdapter.setDes(des);
    }

    public void setMaxSelectImage(int maxSelectImage) {
        this.maxSelectImage = maxSelectImage;
        if (mAdapter != null) mAdapter.setMaxSelectImage(maxSelectImage);
    }

    /**
     * Shows the given pictures; an empty entry is the add slot. Non-empty entries count as already
     * picked. With isNeedInitData, an add slot is appended when the list has room and none yet.
     */
    public void setData(ArrayList<String> data, boolean isNeedInitData) {
        // Changes the caller's list itself, and data must not be null. With a cap of 3, ["a"]
        // becomes ["a", ""], while a list that already holds three pictures gets no add slot.
        if (isNeedInitData && data.size() < maxSelectImage && !data.contains("")) {
            data.add("");
        }
        // Every call replaces the adapter, so pictures picked since the last call are dropped.
        mAdapter = new HorizonSubmitPicAdapter(getContext(), data, selectViewId);
        mAdapter.setDes(des);
        mAdapter.setMaxSelectImage(maxSelectImage);
        // Seeds the adapter's picked list with the real paths and leaves out the add slot, so
        // ["a", ""] gives one picked path.
        for (String path : data) {
            if (path != null && path.length() > 0) mAdapter.getmPicList().add(path);
        }
        setAdapter(mAdapter);
    }

    @Override
    public HorizonSubmitPicAdapter getAdapter() {
        return mAdapter;
    }

    /** The paths of the pictures picked so far. */
    public ArrayList<String> getmPicList() {
        // Before setData this is a fresh empty list that nothing else holds, so changes to it go
        // nowhere.
        return mAdapter == null ? new ArrayList<String>() : mAdapter.getmPicList();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before setData has run are dropped.
        if (mAdapter != null) mAdapter.onActivityResult(requestCode, resultCode, data);
    }
}
