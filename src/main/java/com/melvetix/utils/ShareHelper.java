/*
 * Holds share content and builds a Umeng ShareAction from it in shareUmeng. activity and platform
 * must be set before shareUmeng, since both go into the action. The callback shows a toast for
 * each outcome, calls the listener only on success, and then end closes the activity when
 * overFinish is on. The listener is transient too, so it is null after the object is read from an
 * extra until setMyShareListener is called again.
 */
package com.melvetix.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;

/**
 * What to share (title, text, link and picture) and where, handed between screens as an intent
 * extra and shared through the Umeng share SDK. The activity and bitmap are not carried along in
 * the extra; the receiving screen sets them again.
 */
public class ShareHelper implements Serializable {

    /**
     * A fixed value keeps extras written by one build readable by another as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String title;
    private final String text;
    private final String targetUrl;
    private String imageUrl;
    private transient Bitmap bitmap;
    private transient Activity activity;
    private transient MyShareListener myShareListener;
    private SHARE_MEDIA platform;
    /** The sharing screen closes after the share ends, unless turned off. */
    private boolean overFinish = true;

    public interface MyShareListener {
        void onSuccess();
    }

    /**
     * A link with its title and a picture from the web; the title is also the text.
     */
    public ShareHelper(String title, String targetUrl, String imageUrl) {
        // The title serves as both title and description.
        this(title, title, targetUrl, imageUrl);
    }

    public ShareHelper(String title, String text, String targetUrl, String imageUrl) {
        this.title = title;
        this.text = text;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
    }

    /**
     * No imageUrl here, so the picture comes only from the bitmap.
     */
    public ShareHelper(String title, String text, String targetUrl, Bitmap bitmap) {
        this.title = title;
        this.text = text;
        this.targetUrl = targetUrl;
        this.bitmap = bitmap;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ShareHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void setOverFinish(boolean overFinish) {
        this.overFinish = overFinish;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setMyShareListener(MyShareListener listener) {
        this.myShareListener = listener;
    }

    /**
     * Shares the link (or, without a link, the text) to the chosen platform. A picture given as a
     * bitmap wins over one given by URL.
     */
    public void shareUmeng() {
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                // onResult is the success callback; the listener runs before end, while the
                // activity is still open.
                Util.showToast(activity, "分享成功");
                if (myShareListener != null) {
                    myShareListener.onSuccess();
                }
                end();
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                Util.showToast(activity, "分享失败");
                end();
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                Util.showToast(activity, "分享取消");
                end();
            }
        });
        // A bitmap is used before the image URL; with neither, no image is attached.
        UMImage image = null;
        if (bitmap != null) {
            image = new UMImage(activity, bitmap);
        } else if (!StringHelper.isNull(imageUrl)) {
            image = new UMImage(activity, imageUrl);
        }
        // When StringHelper.isNull does not flag the link, a web card with title, text and
        // optional thumbnail is shared; otherwise the text is shared with the image as separate
        // media.
        if (!StringHelper.isNull(targetUrl)) {
            UMWeb web = new UMWeb(targetUrl);
            web.setTitle(title);
            web.setDescription(text);
            if (image != null) {
                web.setThumb(image);
            }
            action.withMedia(web);
        } else {
            action.withText(text);
            if (image != null) {
                action.withMedia(image);
            }
        }
        action.share();
    }

    private void end() {
        // The activity check matters when shareUmeng's callback runs on an object whose activity
        // was never set again.
        if (overFinish && activity != null) {
            activity.finish();
        }
    }
}
