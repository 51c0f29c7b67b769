/*
 * Carries one notification's values from Builder to JPushNotificationManager, which reads the
 * package-level fields directly at notify time. setCustomView does not attach the view: it walks
 * it depth-first and copies its texts into the title and text fields, so it must be called before
 * notify.
 */
package com.vallador.utils.jpush.notifycation;

import android.app.PendingIntent;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A head-up message notification of the push module, posted by JPushNotificationManager.notify.
 * When a custom view is set, its texts (the first one as title, the others as content) are what
 * the notification shows.
 */
public class MessageNotification {

    final Context context;
    final int smallIcon;
    final PendingIntent contentIntent;
    final boolean headUp;
    /**
     * Not final, because setCustomView overwrites the builder's title and text.
     */
    CharSequence contentTitle;
    CharSequence contentText;

    /**
     * Private: instances come only from Builder.buildHeadUp, which always passes true.
     */
    private MessageNotification(Builder builder, boolean headUp) {
        this.context = builder.context;
        this.contentTitle = builder.contentTitle;
        this.contentText = builder.contentText;
        this.smallIcon = builder.smallIcon;
        this.contentIntent = builder.contentIntent;
        this.headUp = headUp;
    }

    public void setCustomView(View view) {
        List<CharSequence> texts = new ArrayList<>();
        collectTexts(view, texts);
        // With one text only the title changes; with none, both builder values stay. Example:
        // texts "A", "B", "C" give title A and text "B C".
        if (texts.size() > 0) {
            contentTitle = texts.get(0);
        }
        if (texts.size() > 1) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < texts.size(); i++) {
                // A space goes between texts, not before the first one.
                if (sb.length() > 0) sb.append(' ');
                sb.append(texts.get(i));
            }
            contentText = sb.toString();
        }
    }

    private static void collectTexts(View view, List<CharSequence> texts) {
        // Any TextView subclass, e.g. Button, counts as one text; views that are neither a
        // TextView nor a ViewGroup are skipped.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence contentTitle;
        private CharSequence contentText;
        /**
         * Left 0 when not set, and passed as it is to setSmallIcon.
         */
        private int smallIcon;
        private PendingIntent contentIntent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentTitle(CharSequence title) {
            this.contentTitle = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.contentText = text;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            this.smallIcon = icon;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        /**
         * Builds a notification that pops up over the current screen (high priority).
         */
        public MessageNotification buildHeadUp() {
            return new MessageNotification(this, true);
        }
    }
}
