/*
 * Shows a swipeable set of images picked by the "type" argument, with a row of indicator dots and
 * a focus marker that slides over them. init reads the type, fetches a stored URL list through
 * choiceImgsUrls, then builds one page ImageView and one dot per URL before giving the pages to
 * the pager adapter. After the first layout pass the gap between the first two dots is stored in
 * mPointSpace. The page-scroll listener uses that gap to move the marker's left margin as the user
 * swipes. init reads mContainer and ivFoucus, so both must already be bound.
 */
package com.vallador.activity.personal.mmk.frament;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.vallador.R;
import com.vallador.activity.personal.mmk.SharePreferenceUser;
import com.vallador.activity.personal.mmk.adapter.LactationGuideAdaper;
import com.squareup.picasso.Picasso;
import com.ys.module.Config;

import java.util.ArrayList;
import java.util.List;

public class LactationImagesFragment extends BaseFragment {

    /**
     * Holds one dot per image, in page order; its first two children give the dot spacing.
     */
    @BindView(R.id.ll_guide_point_container)
    LinearLayout mContainer;
    /**
     * The marker is moved by changing its left margin, so its parent must be a RelativeLayout for
     * the cast in onPageScrolled to work.
     */
    @BindView(R.id.iv_guide)
    ImageView ivFoucus;
    ViewPager mViewPager;
    private List imgsUrls;
    private LactationGuideAdaper adapter;
    /**
     * Pixel distance between neighbouring dots. It stays 0 until the layout listener measures it,
     * and while it is 0 the marker does not move.
     */
    private int mPointSpace;
    /**
     * Page views handed to the adapter, filled by initViewPagerImgsDown.
     */
    private List<ImageView> mImageList;
    private List<Integer> list = new ArrayList<Integer>();


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_lactation_imags;
    }

    @Override
    protected void init() {
        // A Java switch on a null String throws NullPointerException, so choiceImgsUrls needs a
        // non-null "type".
        String type = getArguments().getString("type");

        Log.d("kkkk", "type: " + type);
        //使用fragment传值的方式将type选取到相应的图片数组然后进行轮播
        List<String> strings = choiceImgsUrls(type);
        // Pages and dots are built only when the stored list has at least one entry.
        if (strings != null && !strings.isEmpty()) {
            initViewPagerImgsDown(strings);
        }
        mViewPager = mView.findViewById(R.id.view_pager);
        adapter = new LactationGuideAdaper(mImageList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //滚动事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Marker offset is whole pages times the spacing plus the fraction being swiped.
                // For example, mPointSpace 50, position 1, offset 0.4 gives 50 + 20 + 0.5 = 70.5,
                // cast to 70. The added 0.5 rounds to the nearest pixel for non-negative values.
                int len = (int) (position * mPointSpace + mPointSpace * positionOffset + 0.5f);
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) ivFoucus.getLayoutParams();
                relativeLayoutParams.leftMargin = len;
                ivFoucus.setLayoutParams(relativeLayoutParams);
            }

            //选中事件
            @Override
            public void onPageSelected(int position) {

            }

            //状态事件
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // getLeft of the dots is only meaningful after layout, so the spacing is measured in the
        // first global layout callback.
        ivFoucus.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //视图树状态改变是调用
            @Override
            public void onGlobalLayout() {
                // With fewer than two dots there is no spacing to measure, and mPointSpace keeps
                // its previous value.
                if (mContainer.getChildCount() > 1) {
                    //拿到两个点，然后计算距离
                    mPointSpace = mContainer.getChildAt(1).getLeft()
                            - mContainer.getChildAt(0).getLeft();
                }
                // The listener removes itself so the spacing is measured once; dots added after
                // this pass are not re-measured.
                ivFoucus.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


    }

    //根据type读取对应的图片地址列表，未知type返回null
    private List<String> choiceImgsUrls(String type) {
        // An unrecognised type matches no case, so null is returned and init skips building pages.
        List<String> imgsUrls = null;
        switch (type) {
            case "rxzs":
                imgsUrls = SharePreferenceUser.readRXZSImgUrl(getContext());
                break;
            case "rfby":
                imgsUrls = SharePreferenceUser.readRFBYImgUrl(getContext());
                break;
            case "zgfj":
                imgsUrls = SharePreferenceUser.readZGFJImgUrl(getContext());
                break;
            case "chpn":
                imgsUrls = SharePreferenceUser.readCHPNImgUrl(getContext());
                break;
            case "chhf":
                imgsUrls = SharePreferenceUser.readCHHFImgUrl(getContext());
                break;
            case "chcr":
                imgsUrls = SharePreferenceUser.readCHCRImgUrl(getContext());
                break;
            case "p1":
                imgsUrls = SharePreferenceUser.readP1ImgUrl(getContext());
                break;
            case "p2":
                imgsUrls = SharePreferenceUser.readP2ImgUrl(getContext());
                break;
            case "p3":
                imgsUrls = SharePreferenceUser.readP3ImgUrl(getContext());
                break;
            case "p4":
                imgsUrls = SharePreferenceUser.readP4ImgUrl(getContext());
                break;
            case "p5":
                imgsUrls = SharePreferenceUser.readP5ImgUrl(getContext());
                break;
            case "p6":
                imgsUrls = SharePreferenceUser.readP6ImgUrl(getContext());
                break;
            case "p7":
                imgsUrls = SharePreferenceUser.readP7ImgUrl(getContext());
                break;
            case "p8":
                imgsUrls = SharePreferenceUser.readP8ImgUrl(getContext());
                break;
            case "p9":
                imgsUrls = SharePreferenceUser.readP9ImgUrl(getContext());
                break;
            case "p10":
                imgsUrls = SharePreferenceUser.readP10ImgUrl(getContext());
                break;
            case "zdy1":
                imgsUrls = SharePreferenceUser.readZDY1ImgUrl(getContext());
                break;
            case "zdy2":
                imgsUrls = SharePreferenceUser.readZDY2ImgUrl(getContext());
                break;
            case "zdy3":
                imgsUrls = SharePreferenceUser.readZDY3ImgUrl(getContext());
                break;
            case "pdjpg":
                imgsUrls = SharePreferenceUser.readPDJPGImgUrl(getContext());
                break;
            case "swfksl":
                imgsUrls = SharePreferenceUser.readSWFKImgUrl(getContext());
                break;
            case "kfqsl":
                imgsUrls = SharePreferenceUser.readKFQImgUrl(getContext());
                break;
        }
        return imgsUrls;
    }


    /**
     * For each URL, one full-screen page image is loaded by Picasso from the entry's string form
     * as given, and one dot is added to mContainer.
     */
    private void initViewPagerImgsDown(List imgs) {
        //初始化轮播图片和指示点
        mImageList = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            ImageView imageView = new ImageView(mActivity);
            Picasso.with(getContext()).load(String.valueOf(imgs.get(i))).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageList.add(imageView);
            ImageView imgView = new ImageView(mActivity);
            imgView.setImageResource(R.drawable.guide_point_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only dots after the first get a 30 px left margin, so with equal dot widths the
            // measured spacing is dot width plus 30.
            if (i != 0) {
                params.leftMargin = 30;
            }
            mContainer.addView(imgView, params);
        }
    }


    /**
     * Same page-and-dot building as initViewPagerImgsDown, except each entry is appended to
     * Config.IMAGE_ROOT, and icon_banner is shown while loading and on load failure.
     */
    private void initviewPagerImgs(List imgs) {
        //初始化轮播图片和指示点
        mImageList = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            ImageView imageView = new ImageView(mActivity);
            Picasso.with(getContext()).load(Config.IMAGE_ROOT + imgs.get(i)).placeholder(R.mipmap.icon_banner).error(R.mipmap.icon_banner).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageList.add(imageView);
            ImageView imgView = new ImageView(mActivity);
            imgView.setImageResource(R.drawable.guide_point_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.leftMargin = 30;
            }
            mContainer.addView(imgView, params);
        }
    }


}
