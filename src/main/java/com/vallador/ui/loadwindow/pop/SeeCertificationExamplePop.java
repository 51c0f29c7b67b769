/*
 * A popup that shows a sample certificate image and closes on a tap of its close icon.
 * onViewCreated starts an asynchronous Glide load that skips both the memory cache and the disk
 * cache, so the image is fetched again each time the content view is created. When the bitmap
 * arrives, the image view is sized to the screen width minus two size_44 margins, and its height
 * is scaled to keep the bitmap's aspect ratio.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class SeeCertificationExamplePop extends BasePopupWindow implements View.OnClickListener {


    ImageView iv_close;
    ImageView iv_certification_example;
    /**
     * Set only by the Context constructors; the rest of the class reads getContext() instead.
     */
    Context mContext;

    public SeeCertificationExamplePop(Context context) {
        super(context);
        mContext = context;
    }

    public SeeCertificationExamplePop (Context context,int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public SeeCertificationExamplePop (Fragment fragment) {
        super(fragment);
    }

    public SeeCertificationExamplePop (Fragment fragment, int width, int height) {
        super(fragment, width, height);
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.see_certification_example_pop);
    }

    private SelectInterface mSelectInterface;

    public SeeCertificationExamplePop setmSelectInterface(SelectInterface mSelectInterface) {

        this.mSelectInterface = mSelectInterface;
        return this;
    }

    @Override
    public void onViewCreated(View contentView) {


        iv_certification_example =findViewById(R.id.iv_certification_example);
        iv_close = findViewById(R.id.iv_close);

        iv_close.setOnClickListener(this);

        // Target width in pixels. Example: a 1080 px wide screen with a 132 px size_44 gives 1080
        // - 2 * 132 = 816.
        long realDistence =   Util.getScreenWidth(getContext())- getContext().getResources().getDimensionPixelOffset(R.dimen.size_44)*2;

        LinearLayout.LayoutParams  viewLayoutParams= (LinearLayout.LayoutParams)iv_certification_example.getLayoutParams();

        Glide.with(getContext())
                .asBitmap()
                .load("https://oss.example/bill/license/licenseExample.png")
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        // The height is scaled to keep the aspect ratio. Because realDistence is a
                        // long, the product is computed in long arithmetic before the division.
                        // Example: a 600 x 400 bitmap with a width of 816 gives 400 * 816 / 600 =
                        // 544.
                        int realH =(int) (h*realDistence/w);
                        viewLayoutParams.height = realH;
                        viewLayoutParams.width =(int) realDistence;
                        iv_certification_example.setImageBitmap(resource);

                    }
                });



    }
    public interface SelectInterface {
        void select(int type);
    }


    /**
     * Only the close icon is registered, and every click that reaches this method closes the
     * popup.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {

        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Has nothing to bind and returns this, keeping the same chained-call style as the other
     * popups.
     */
    public SeeCertificationExamplePop bindView() {

        return this;

    }
}
