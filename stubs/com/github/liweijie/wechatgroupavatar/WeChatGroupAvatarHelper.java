// Stand-in for WeChatGroupAvatar (com.github.liweijie.wechatgroupavatar): draws a WeChat-style group avatar: the
// members' pictures (up to 9; one fills the square, 2-4 go in a 2x2 grid, 5-9 in a 3x3 grid, the short row on
// top and centred) on a background colour with gaps between them. Pictures come from the configured loader on a
// worker thread; a missing one is replaced by the placeholder drawable. Only the members the app calls.
package com.github.liweijie.wechatgroupavatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.github.liweijie.wechatgroupavatar.callback.OnWeChatGroupLoaded;
import com.github.liweijie.wechatgroupavatar.callback.WeChatBitmapLoader;
import com.github.liweijie.wechatgroupavatar.domain.GroupAvatar;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies at most the first nine URLs, then loads and composes the pictures on a new thread and
 * posts the result to the main thread. If a listener is given, onError is posted when config was
 * never called, size is 0 or less, the list is empty, or a RuntimeException occurs.
 */
public class WeChatGroupAvatarHelper {

    private static WeChatGroupAvatarHelper sInstance;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private Context mContext;
    private WeChatBitmapLoader mLoader;

    private WeChatGroupAvatarHelper() {
    }

    public static synchronized WeChatGroupAvatarHelper getInstance() {
        if (sInstance == null) sInstance = new WeChatGroupAvatarHelper();
        return sInstance;
    }

    public void config(Context context, WeChatBitmapLoader loader) {
        mContext = context.getApplicationContext();
        mLoader = loader;
    }

    public void asyncGetGroupAvatar(List<String> urls, final int size, final int gap, final int backgroundColor,
                                    final int placeHolder, final OnWeChatGroupLoaded listener) {
        final List<String> members = new ArrayList<>(urls == null ? new ArrayList<String>() : urls);
        if (members.size() > 9) members.subList(9, members.size()).clear();
        final Context context = mContext;
        final WeChatBitmapLoader loader = mLoader;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap avatar = null;
                try {
                    if (context != null && loader != null && size > 0 && !members.isEmpty()) {
                        List<Bitmap> pictures = new ArrayList<>();
                        for (String url : members) {
                            Bitmap picture = url == null ? null : loader.loadBitmap(url);
                            if (picture == null) picture = BitmapFactory.decodeResource(context.getResources(), placeHolder);
                            pictures.add(picture);
                        }
                        avatar = compose(pictures, size, gap, backgroundColor);
                    }
                } catch (RuntimeException e) {
                    avatar = null;
                }
                final Bitmap result = avatar;
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) return;
                        if (result != null) listener.onLoaded(new GroupAvatar(result)); else listener.onError();
                    }
                });
            }
        }, "WeChatGroupAvatar").start();
    }

    private static Bitmap compose(List<Bitmap> pictures, int size, int gap, int backgroundColor) {
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(backgroundColor);
        int n = pictures.size();
        int columns = n == 1 ? 1 : n <= 4 ? 2 : 3;
        int rows = (n + columns - 1) / columns;
        int cell = (size - gap * (columns + 1)) / columns;
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        int firstRow = n - (rows - 1) * columns;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRow : columns;
            int left = (size - inRow * cell - (inRow - 1) * gap) / 2;
            for (int i = 0; i < inRow; i++, index++) {
                Bitmap picture = pictures.get(index);
                if (picture == null) continue;
                int x = left + i * (cell + gap);
                int y = top + row * (cell + gap);
                canvas.drawBitmap(picture, null, new Rect(x, y, x + cell, y + cell), null);
            }
        }
        return out;
    }
}
