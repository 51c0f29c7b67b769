/*
 * One list is shared by the pager adapter and the result. onCreate reads it together with the
 * start position, deletePic edits it in place after confirmation, and back returns it. mPosition
 * tracks the page on screen: onPageSelected updates it, a delete clamps it, and it drives the
 * counter text. Every way out (back arrow, system back, deleting the last picture) goes through
 * back, so the caller always receives the current list.
 */
package com.vallador.activity.personal.wxcircleaddpic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.vallador.R;

import java.util.ArrayList;

/**
 * Full-screen preview of the picked pictures ("img_list", opened at "position"). The delete button
 * (hidden when "showDelete" is false) removes the page shown; back returns the list left with
 * result code RESULT_CODE_VIEW_IMG, which the callers read under "img_list".
 */
public class PlusImageActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView positionTv;
    private ArrayList<String> imgList;
    private int mPosition;
    private ViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        imgList = getIntent().getStringArrayListExtra(MainConstant.IMG_LIST);
        // A missing extra becomes an empty list, so later size checks still work and the counter
        // stays blank.
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        mPosition = getIntent().getIntExtra(MainConstant.POSITION, 0);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        positionTv = (TextView) findViewById(R.id.position_tv);
        ImageView deleteIv = (ImageView) findViewById(R.id.delete_iv);
        // Delete is visible unless the caller passes showDelete as false.
        deleteIv.setVisibility(getIntent().getBooleanExtra("showDelete", true) ? View.VISIBLE : View.GONE);
        deleteIv.setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
        mAdapter = new ViewPagerAdapter(this, imgList);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(mAdapter);
        // The counter is set directly below instead of relying on a page callback for the start
        // page.
        viewPager.setCurrentItem(mPosition);
        showPosition();
    }

    private void showPosition() {
        // The counter is one-based, e.g. mPosition 2 of 5 shows "3/5"; it is blank when the list
        // is empty.
        positionTv.setText(imgList.isEmpty() ? "" : (mPosition + 1) + "/" + imgList.size());
    }

    /** Removes the picture shown; with none left the preview closes. */
    private void deletePic() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要删除这张图片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // Removes from the same list the adapter holds, so the adapter only needs a
                    // change notice.
                    imgList.remove(mPosition);
                    if (imgList.isEmpty()) {
                        back();
                        return;
                    }
                    // Deleting the final page moves back one: deleting index 4 of 5 leaves 4
                    // pictures and shows index 3. In any other position the next picture slides
                    // into the same index.
                    mPosition = Math.min(mPosition, imgList.size() - 1);
                    // The adapter must see the shorter list before the pager is moved to the
                    // clamped page.
                    mAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(mPosition);
                    showPosition();
                })
                .show();
    }

    private void back() {
        // Reuses the launching intent, so its other extras go back along with the updated list.
        Intent intent = getIntent();
        intent.putStringArrayListExtra(MainConstant.IMG_LIST, imgList);
        // Uses a custom result code instead of RESULT_OK, so callers must match on
        // RESULT_CODE_VIEW_IMG.
        setResult(MainConstant.RESULT_CODE_VIEW_IMG, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            back();
        } else if (id == R.id.delete_iv) {
            deletePic();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps deletes aimed at the page the user swiped to.
        mPosition = position;
        showPosition();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
