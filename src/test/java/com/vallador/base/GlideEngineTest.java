/*
 * Checks that GlideEngine.showPreview picks the view by the bitmap's shape. A tall bitmap shows
 * the long-image view and hides the ImageView, and an ordinary one does the reverse. The same pair
 * of views is reused, so the second call must also undo the visibility that the first call set.
 */
package com.vallador.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideEngineTest {

    /** The picker's preview: a long picture goes to the zoomable long-image view, any other to the ImageView. */
    @Test
    public void aLongPictureIsPreviewedInTheLongImageView() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView imageView = new ImageView(context);
        SubsamplingScaleImageView longImageView = new SubsamplingScaleImageView(context);

        // 100 wide by 3000 high, thirty times taller than wide, is treated as a long picture.
        GlideEngine.showPreview(Bitmap.createBitmap(100, 3000, Bitmap.Config.ARGB_8888), imageView, longImageView);
        assertEquals(View.VISIBLE, longImageView.getVisibility());
        assertEquals(View.GONE, imageView.getVisibility());

        // 400 by 300 is wider than high, so it goes to the ImageView, which must then hold this
        // very bitmap.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        GlideEngine.showPreview(photo, imageView, longImageView);
        assertEquals(View.GONE, longImageView.getVisibility());
        assertEquals(View.VISIBLE, imageView.getVisibility());
        assertSame(photo, ((BitmapDrawable) imageView.getDrawable()).getBitmap());
    }
}
