/*
 * Shows four stage fragments in a ViewPager under a row of guide dots, with a focus indicator that
 * slides as pages scroll, and passes network responses to the fragment on the current page.
 * initVariables binds the views; initViews resets the first-visit flags and calls init. init
 * builds the fragments and the dots, requests the "PDJ" exercise info for page 0 and installs the
 * listeners. The first visit to each of pages 1 to 3 sends the same request again. Failed requests
 * show the response message as a toast.
 */
package com.vallador.activity.personal.mmk;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.adapter.BaseViewPagerFragmentAdapter;
import com.vallador.activity.personal.mmk.frament.FirstStateFragment;
import com.vallador.activity.personal.mmk.frament.FourthStateFragment;
import com.vallador.activity.personal.mmk.frament.SecondStateFragment;
import com.vallador.activity.personal.mmk.frament.ThirdStateFragment;
import com.vallador.engine.ValladorApplication;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;

import java.util.ArrayList;
import java.util.List;

//调整模式选择画面
public class StateTreatmentActivity extends MMKBaseActivity {
    BaseViewPagerFragmentAdapter mAdapter;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_guide_point_container)
    LinearLayout mContainer;
    @BindView(R.id.iv_guide)
    ImageView ivFoucus;
    /**
     * Pixel distance between two neighbouring dots, measured after the first layout; until then it
     * is 0, so early scrolls leave the indicator at margin 0.
     */
    int mPointSpace;
    /**
     * getFragment appends to this list, so each further init call would add four more fragments.
     */
    List<Fragment> fragments = new ArrayList<>();
    FirstStateFragment firstStateFragment;
    SecondStateFragment secondStateFragment;
    ThirdStateFragment thirdStateFragment;
    FourthStateFragment fourthStateFragment;
    private LocalBroadcastManager localBroadcastManager;
    private boolean isPDJKFOpen, isPDJXLOpen, isFBKFOpen, isXBKFOpen;
    /**
     * Each flag stays true until its page has sent its request, so every page requests at most
     * once after initViews.
     */
    private boolean isFirst, isSecond, isThird, isFourth;
    private String s;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_state_treatment);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        isFirst = true;
        isSecond = true;
        isThird = true;
        isFourth = true;
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ValladorApplication.canClose = true;
    }

    /**
     * 初始化
     */
    public void init() {
        mAdapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        mAdapter.setFragments(getFragment());

        // One dot per fragment, so four dots; every dot after the first gets a 30 px left margin.
        for (int i = 0; i < this.fragments.size(); i++) {

            ImageView image = new ImageView(this);
            image.setImageResource(R.drawable.guide_point_normal);

            // 创建layoutParams
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置左边距
            if (i != 0) {
                lp.leftMargin = 30;
            }
            mContainer.addView(image, lp);
        }

        if (isFirst) {
            isFirst = false;
            // Page 0 is current from the start and onPageSelected is not called for it, so its
            // request is sent here.
            ConnectionManager.getInstance().getExerciseInfo(mContext, "PDJ", true, networkProcess, new LoadWindow(mContext));
        }

        mViewPager.setAdapter(mAdapter);
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept alive.
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 当标签滑动时 position 标签的角表
             * positionOffset 标签的百分比
             * @param position
             * @param positionOffset
             * @param positionOffsetPixels
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Adding 0.5f rounds to the nearest pixel: with mPointSpace 60, position 1 and
                // offset 0.5 the sum is 60 + 30 + 0.5 = 90.5, giving a margin of 90.
                int left = (int) (mPointSpace * position + mPointSpace * positionOffset + 0.5f);

                // The cast requires the indicator's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivFoucus.getLayoutParams();
                params.leftMargin = left;
                ivFoucus.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                System.out.println(position);
                // The request is the same for every page; the flags only limit it to the first
                // visit of each page.
                if (position == 1 && isSecond) {
                    isSecond = false;
                    ConnectionManager.getInstance().getExerciseInfo(mContext, "PDJ", true, networkProcess, new LoadWindow(mContext));
                } else if(position == 2 && isThird){
                    isThird = false;
                    ConnectionManager.getInstance().getExerciseInfo(mContext, "PDJ", true, networkProcess, new LoadWindow(mContext));
                }else if(position == 3 && isFourth){
                    isFourth = false;
                    ConnectionManager.getInstance().getExerciseInfo(mContext, "PDJ", true, networkProcess, new LoadWindow(mContext));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //获取视图树
        ivFoucus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Needs at least two dots, which the four fragments supply; the listener is
                // removed after the first measurement.
                mPointSpace = mContainer.getChildAt(1).getLeft() - mContainer.getChildAt(0).getLeft();
                //处理一次就移除
                ivFoucus.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }


    public List<Fragment> getFragment() {
        firstStateFragment = new FirstStateFragment();
        secondStateFragment = new SecondStateFragment();
        thirdStateFragment = new ThirdStateFragment();
        fourthStateFragment = new FourthStateFragment();
        fragments.add(firstStateFragment);
        fragments.add(secondStateFragment);
        fragments.add(thirdStateFragment);
        fragments.add(fourthStateFragment);
        return fragments;
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The response goes to the page current when it arrives, so after a swipe during a request
        // it reaches the newly shown fragment.
        int currentItem = mViewPager.getCurrentItem();

        switch (currentItem) {
            case 0:
                firstStateFragment.onNetworkAction(response);
                break;
            case 1:
                secondStateFragment.onNetworkAction(response);
                break;
            case 2:
                thirdStateFragment.onNetworkAction(response);
                break;
            case 3:
                fourthStateFragment.onNetworkAction(response);
                break;
        }
    }


    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    public boolean reConnBle() {
        return false;
    }

}
