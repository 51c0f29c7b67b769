/*
 * Tag views are fully rebuilt from the adapter on setAdapter and on every adapter notification,
 * after all children are removed. Each rebuilt TagView starts checked only if its position is in
 * the adapter's set of selected positions, so taps since the last rebuild are lost. The child
 * index therefore equals the adapter position, which getSelectedList and the click listeners rely
 * on.
 */
package com.vallador.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;

/**
 * A {@link FlowLayout} of tags from a {@link TagAdapter}. Each tag is wrapped in a {@link TagView};
 * a tap toggles its selection, then the select listener hears the whole selection and the click
 * listener hears the tapped position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(HashSet<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registers before the first build so later calls to notifyDataChanged and setSelectedList
        // reach this layout.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        HashSet<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagViewContainer = new TagView(getContext());
            // The tag view takes on its container's pressed and checked states for its drawables.
            tagView.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams own = tagView.getLayoutParams();
            // If the tag view has its own MarginLayoutParams, they move onto the container along
            // with their margins. Otherwise it gets 5 dp on every side, for example 10 px at
            // density 2.0.
            MarginLayoutParams lp = own instanceof MarginLayoutParams ? (MarginLayoutParams) own
                    : new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int) (5 * getResources().getDisplayMetrics().density);
            if (!(own instanceof MarginLayoutParams)) lp.setMargins(margin, margin, margin, margin);
            tagViewContainer.setLayoutParams(lp);
            // The tag view fills its container, so its drawn area matches the clickable area.
            tagViewContainer.addView(tagView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addView(tagViewContainer);
            if (preChecked.contains(i)) {
                tagViewContainer.setChecked(true);
            }
            // Copied into a final local so the click listener can use it.
            final int position = i;
            tagViewContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle and the select listener run before the click listener, and
                    // onTagClick's return value is not used.
                    doSelect(tagViewContainer);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView child) {
        child.toggle();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(getSelectedList());
        }
    }

    /** The positions whose tags are checked now (also those checked through a TagView directly). */
    public HashSet<Integer> getSelectedList() {
        HashSet<Integer> selected = new HashSet<>();
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because changeAdapter adds only TagViews.
            if (((TagView) getChildAt(i)).isChecked()) selected.add(i);
        }
        return selected;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
