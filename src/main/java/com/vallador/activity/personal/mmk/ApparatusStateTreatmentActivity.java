/*
 * Shows six fragments in a ViewPager with a row of guide dots under it and a separate focus image
 * that slides along the dots as pages scroll. initVariables inflates the layout, binds the views
 * through ButterKnife and calls init. init builds the fragment list, adds one dot per fragment,
 * attaches the adapter and page listener, and measures the dot spacing once after the first
 * layout. The scroll listener multiplies that spacing in mPointSpace to place the focus image, so
 * the image stays at the left edge until the measurement has run.
 */
package com.vallador.activity.personal.mmk;

import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.adapter.BasePagerFragmentAdapter;
import com.vallador.activity.personal.mmk.frament.ApparatusFifthStateFragment;
import com.vallador.activity.personal.mmk.frament.ApparatusFirstStateFragment;
import com.vallador.activity.personal.mmk.frament.ApparatusFourthStateFragment;
import com.vallador.activity.personal.mmk.frament.ApparatusSecondStateFragment;
import com.vallador.activity.personal.mmk.frament.ApparatusSixthStateFragment;
import com.vallador.activity.personal.mmk.frament.ApparatusThirdStateFragment;

import java.util.ArrayList;
import java.util.List;

public class ApparatusStateTreatmentActivity extends MMKBaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_guide_point_container)
    LinearLayout mContainer;
    @BindView(R.id.iv_guide)
    ImageView ivFoucus;
    private List<String> titles;
    /**
     * Filled by getFragment; its size decides how many dots init adds to the container.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private BasePagerFragmentAdapter mAdapter;
    /**
     * Pixel distance between the left edges of two neighbouring dots, set once in the global
     * layout listener; 0 until then.
     */
    private int mPointSpace;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_apparatus_state_treatment);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void loadData() {

    }

    public void init() {
        // getFragment runs here as a constructor argument, before the loop, so fragments already
        // holds six entries when the dots are counted.
        mAdapter = new BasePagerFragmentAdapter(getSupportFragmentManager(), getFragment(), titles);
        for (int i = 0; i < fragments.size(); i++) {
            //1.创建对应数量的点，并添加到容器中去
            ImageView v = new ImageView(this);
            v.setImageResource(R.drawable.guide_point_normal);
            // -2 is wrap content for width and height; every dot after the first gets a 30 px left
            // gap, which the later spacing measurement picks up.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            if (i != 0) params.leftMargin = 30;
            mContainer.addView(v, params);
        }

        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //此方法是在页面滚动时执行的
            //position表示当前页面的索引，positionOffset表是当前页面滚动的比例, positionOffsetPixels，表示当前页面便宜的像素
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //3.监听页面滚动时，更新获取焦点的点的左间距
                int leftMargin = (int) (mPointSpace * positionOffset + position * mPointSpace + 0.5f);
                // The cast needs ivFoucus to sit inside a RelativeLayout. The margin is spacing
                // times page index plus scroll fraction, rounded by adding 0.5: spacing 50,
                // position 2, offset 0.4 gives 20 + 100 + 0.5 = 120.5, cast to 120.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivFoucus.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                ivFoucus.setLayoutParams(layoutParams);//重新对LeftMargin进行赋值
            }

            //此方法是在页面被选中后触发的，此时position就是页面的索引
            @Override
            public void onPageSelected(int position) {
                System.out.println(position);
            }

            //在页面滚动状态发生改变的时候调用
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        /**
         * 2.给对应的View注册完成监听后，会回调此方法
         * 当View执行完layout()方法摆放位置后，确定当前View在手机中显示的位置
         * 可以从手机中获取View对应的所有属性信息(top,right,left,bottom)
         */
        ivFoucus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /**
                 * 可以计算2个点的间距
                 */
                if (mContainer.getChildCount() > 1) {
                    // Only the first two dots are measured, so at least two children are needed;
                    // with fewer, mPointSpace stays 0 and the focus image never moves.
                    mPointSpace = mContainer.getChildAt(1).getLeft() - mContainer.getChildAt(0).getLeft();
                }
                // Removed after the first callback so the spacing is measured once and later
                // layout passes do not recompute it.
                ivFoucus.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Appends the six page fragments to the shared list and returns that same list, so each call
     * adds six more entries; init calls it once.
     */
    public List<Fragment> getFragment() {
        ApparatusFirstStateFragment firstFragment = new ApparatusFirstStateFragment();
        ApparatusSecondStateFragment secondStateFragment = new ApparatusSecondStateFragment();
        ApparatusThirdStateFragment thirdStateFragment = new ApparatusThirdStateFragment();
        ApparatusFourthStateFragment fourthStateFragment = new ApparatusFourthStateFragment();
        ApparatusFifthStateFragment fifthStateFragment = new ApparatusFifthStateFragment();
        ApparatusSixthStateFragment sixthStateFragment = new ApparatusSixthStateFragment();
        fragments.add(firstFragment);
        fragments.add(secondStateFragment);
        fragments.add(thirdStateFragment);
        fragments.add(fourthStateFragment);
        fragments.add(fifthStateFragment);
        fragments.add(sixthStateFragment);
        return fragments;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public boolean reConnBle() {
        return false;
    }
}
