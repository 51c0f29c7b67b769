/*
 * Wraps a pinned-section list, a letter side bar and a prompt text view in one frame, inflated
 * from a single layout, and scrolls the list to the section whose letter the side bar reports.
 * setAdapter must run before any letter touch, since the touch handler reads the stored adapter,
 * and it shows the side bar only when the adapter has items.
 */
package com.melvetix.ui.groupinglist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.infrasructure.R;

public class GroupingListView extends FrameLayout implements SideBar.OnTouchingLetterChangedListener
{
    private PinnedSectionListAdapter mAdapter;
    
    private SideBar mSideBar;
    private PinnedSectionListView mListView;
    private TextView tv_prompt;
    
    
    public GroupingListView(Context context)
    {
        this(context, null);
    }
    
    public GroupingListView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 1);
    }
    
    public GroupingListView(Context context,
            AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        // Inflating with this as the parent attaches the children, so initView can find them and
        // must run after.
        LayoutInflater.from(context).inflate(R.layout.view_groupinglist, this);
        initView();
    }
    
    private void initView()
    {
        tv_prompt = (TextView) findViewById(R.id.dialog);
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        mSideBar.setTextView(tv_prompt);
        //设置右侧触摸监听
        mSideBar.setOnTouchingLetterChangedListener(this);
        //ListView
        mListView = (PinnedSectionListView) findViewById(R.id.list_distributor);
        //不显示系统的阴影
        mListView.setShadowVisible(false);
    }
    
    public void setAdapter(PinnedSectionListAdapter adapter)
    {
        mAdapter = adapter;
        mListView.setAdapter(mAdapter);
        if (mAdapter.getCount() > 0)
        {
            mSideBar.setVisibility(View.VISIBLE);
        }
    }
    
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        mListView.setOnItemClickListener(listener);
    }
    
    public PinnedSectionListAdapter getAdapter()
    {
        return mAdapter;
    }
    
    @Override
    public void onTouchingLetterChanged(String s)
    {
        // Only the first character is used, widened to its char code, so "B" is looked up as
        // section 66.
        char sectionChar = s.charAt(0);
        int position = mAdapter.getPositionForSection(sectionChar);
        // The adapter returns -1 when no item is in that section, and the list then keeps its
        // position.
        if (position != -1)
        {
            mListView.setSelection(position);
        }
    }
}
