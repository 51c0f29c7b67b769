/*
 * Static helpers shared across the app. They lay a loading spinner over an activity's content
 * view, turn numbers, dates and status codes into display text, read and write a few user flags in
 * shared preferences, check runtime permissions, create the app's storage folders and tint
 * bitmaps. In non-publish builds, initChangeUrlFloatView shows a floating button whose tap calls
 * changeUrl. changeUrl fills the static changeUrlBeans list with candidate server hosts and opens
 * a picker popup over the current activity. Apart from that list, the class holds no state.
 */
package com.vallador.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallador.BuildConfig;
import com.vallador.R;
import com.vallador.base.AppManager;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.AppConstans.SystemParams;
import com.vallador.engine.X5TbsFileServicePage;
import com.vallador.model.ChangeUrlBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.pop.ChangeUrlListPop;
import com.melvetix.utils.AppGlobals;
import com.dk.floatingview.DkFloatingView;
import com.dk.floatingview.FloatWindow;
import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Utils {


    /**
     * Adds a full-screen FrameLayout over the activity's android.R.id.content with a centered
     * indeterminate spinner. The overlay is clickable and focusable, so it absorbs touches meant
     * for the views beneath until the caller removes the returned view from its parent. A null
     * drawable falls back to R.drawable.loading_rotate.
     */
    public static View createProgressBar(Activity activity, Drawable drawableLoadingBar) {

        FrameLayout mContainer = (FrameLayout) activity.findViewById(android.R.id.content);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setClickable(true);
        frameLayout.setFocusable(true);
        frameLayout.setLayoutParams(params);
        // The alpha byte 00 makes this background fully transparent, so the content stays visible
        // under the spinner.
        frameLayout.setBackgroundColor(Color.parseColor("#00ffffff"));


        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(params2);

        if (drawableLoadingBar != null) {
            progressBar.setIndeterminateDrawable(drawableLoadingBar);
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.loading_rotate);
            progressBar.setIndeterminateDrawable(drawable);
        }

        frameLayout.addView(progressBar);
        // Added after the existing children, so the overlay draws above everything already in the
        // content container.
        mContainer.addView(frameLayout);

        return frameLayout;
    }

    /**
     * Same overlay as createProgressBar, but with an opaque white background, so the content
     * underneath is hidden while the spinner shows.
     */
    public static View createProgressBarWhiteBack(Activity activity, Drawable drawableLoadingBar) {

        FrameLayout mContainer = (FrameLayout) activity.findViewById(android.R.id.content);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setClickable(true);
        frameLayout.setFocusable(true);
        frameLayout.setLayoutParams(params);
        // Opaque white, unlike the transparent background in createProgressBar.
        frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));


        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.CENTER;

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(params2);

        if (drawableLoadingBar != null) {
            progressBar.setIndeterminateDrawable(drawableLoadingBar);
        } else {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.loading_rotate);
            progressBar.setIndeterminateDrawable(drawable);
        }

        frameLayout.addView(progressBar);
        mContainer.addView(frameLayout);

        return frameLayout;
    }


    /**
     * Parses the string as a float and drops trailing zero decimals by checking the fraction
     * rounded to hundredths. For "12.50" the fraction 0.5 gives 50; 50 % 100 is 50 but 50 % 10 is
     * 0, so "%.1f" yields "12.5". "3.00" gives "3" and "3.14" stays "3.14". A non-numeric string
     * makes Float.valueOf throw NumberFormatException.
     */
    public static String getFloatValue(String value) {
        Float f = Float.valueOf(value);

        if (Math.round((f.floatValue() - f.intValue()) * 100) % 100 == 0) {
            //无小数部分
            value = String.format("%.0f", f);
        } else if (Math.round((f.floatValue() - f.intValue()) * 100) % 10 == 0) {
            //保留一位小数
            value = String.format("%.1f", f);
        } else {
            //保留两位小数
            value = String.format("%.2f", f);
        }

        return value;
    }


    /**
     * Maps store type codes to labels. "7" and "5" share one label, and any other code, including
     * an empty one, gives an empty string. storeType must be non-null because equals is called on
     * it.
     */
    public static String getStoreType(String storeType) {
        String storeName = "";
        if (storeType.equals("2")) {
            storeName = "专卖店";
        } else if (storeType.equals("3")) {
            storeName = "SSV";
        } else if (storeType.equals("7") || storeType.equals("5")) {
            storeName = "小区店";
        }
        return storeName;
    }

    /**
     * A blank code, as judged by StringHelper.isNull, returns an empty string. Only "2" maps to
     * the open label; "1", "3" and every other value fall through to the default label.
     */
    public static String getShopStatusName(String shopStatus) {
        if (StringHelper.isNull(shopStatus)) {
            return "";
        }
        String status = "";
        switch (shopStatus) {
            case "2":
                status = "营业中";
                break;
            case "1":
            case "3":
            default:
                status = "筹备中";
                break;
        }
        return status;
    }

    /**
     * 打开pdf
     *
     * @param context
     * @param file
     */
    public static void openPdfByX5(Context context, File file) {
        // The viewer activity gets the file only as an absolute path in the "filePath" extra, so
        // the file must still be at that path when the activity opens it.
        Intent intent = new Intent(context, X5TbsFileServicePage.class);
        intent.putExtra("title", "电子协议");
        intent.putExtra("filePath", file.getAbsolutePath());
        context.startActivity(intent);
    }


    /**
     * 是否有服务地址
     */
    public static boolean isHasAddr(Context context) {

        // getMember is called once per field. All four fields must be non-empty for the method to
        // return true, so one missing field, such as the consignee phone, makes the result false.
        String areaFullName = ValladorApplication.getMember(context).getAreaFullname();
        String addressDetail = ValladorApplication.getMember(context).getAddress();
        String consigneePhone = ValladorApplication.getMember(context).getConsigneePhone();
        String consigneeName = ValladorApplication.getMember(context).getConsigneeName();

        return !StringHelper.isNull(addressDetail) && !StringHelper.isNull(areaFullName) && !StringHelper.isNull(consigneePhone) && !StringHelper.isNull(consigneeName);
    }

    /**
     * 是否有银行账户
     */
    public static boolean isHasBankcount() {

        // Only a non-empty stored "bankAccount" counts as having an account; the default empty
        // string means none.
        String bankcount = SharedPreferencesHelper.getSharedPreferences().getString("bankAccount", "");
        return !StringHelper.isNull(bankcount);
    }

    /**
     * 是否已绑定
     */
    public static boolean isMiyabind() {
        // Reads the "miyaBind" flag, which is false if it was never written.
        return SharedPreferencesHelper.getSharedPreferences().getBoolean("miyaBind", false);
    }
    /**
     * 是否认证过
     */
    public static boolean isUploadIdentityPhoto() {
        return SharedPreferencesHelper.getSharedPreferences().getBoolean("uploadIdentityPhoto", false);
    }

    /**
     * 设置是否提交过认证
     */
    public static void setUploadIdentityPhoto(boolean isUploaded) {
        // commit() writes synchronously and returns only after the write has finished.
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("uploadIdentityPhoto", isUploaded).commit();
    }

    /**
     * 设置银行账户
     */
    public static void setBankcount(String bankcount) {
        // Stores the value that isHasBankcount checks; storing an empty string makes that check
        // false again.
        SharedPreferencesHelper.getSharedPreferences().edit().putString("bankAccount", bankcount).commit();
    }


    /**
     * Shared mutable list that changeUrl rebuilds on every call and passes to the popup.
     */
    public static ArrayList<ChangeUrlBean> changeUrlBeans;

    /**
     * Does nothing in publish builds. Otherwise it refills the list with named hosts and drops
     * every entry whose URL equals the current SERVER_HOST, keeping that entry's name. It then
     * appends a "当前" entry for LOGIN_TYPE_SERVER_HOST and shows ChangeUrlListPop with the list and
     * the kept name.
     */
    public static void changeUrl(Context context) {
        if (!BuildConfig.IS_PUBLISH) {
            if (changeUrlBeans == null) {
                changeUrlBeans = new ArrayList<>();
            }
            changeUrlBeans.clear();
            changeUrlBeans.add(new ChangeUrlBean("开发A", "http://10.0.100.167:8080/service"));
            changeUrlBeans.add(new ChangeUrlBean("开发B", "http://10.0.100.239:8086/service"));
            changeUrlBeans.add(new ChangeUrlBean("开发C", "http://10.0.100.207:8080/service"));
            changeUrlBeans.add(new ChangeUrlBean("正式", "https://api-prod.example/service"));
            changeUrlBeans.add(new ChangeUrlBean("93", "http://10.0.100.93:8080/service"));
            changeUrlBeans.add(new ChangeUrlBean("开发D", "http://10.0.100.211:8082/service"));
            changeUrlBeans.add(new ChangeUrlBean("开发E", "http://10.0.100.180:8080/service"));
            changeUrlBeans.add(new ChangeUrlBean("开发F", "http://10.0.100.150:8080/service"));
            changeUrlBeans.add(new ChangeUrlBean("门票", "http://tickets-api.example/service"));
            changeUrlBeans.add(new ChangeUrlBean("临时", "http://203.0.113.10:8082/service"));
            changeUrlBeans.add(new ChangeUrlBean("开发G", "http://10.0.100.185:8084/service"));
            changeUrlBeans.add(new ChangeUrlBean("开发H", "http://10.0.100.142:8081/service"));
            changeUrlBeans.add(new ChangeUrlBean("测试环境", "http://10.0.100.31:8012/service"));
            String currentName = "";
            // The loop runs backwards so that remove(i) does not shift entries still to be
            // checked. If no URL matches, currentName stays empty. If several match, the one with
            // the lowest index wins because it is visited last.
            for (int i = changeUrlBeans.size() - 1; i >= 0; i--) {
                if (changeUrlBeans.get(i).getUrl().equals(ConnectionManager.getInstance().SERVER_HOST)) {
                    currentName = changeUrlBeans.get(i).getName();
                    changeUrlBeans.remove(i);
                }
            }
            // The login host in use (as restored from "currentUrl"), e.g. the stand-in server.
            changeUrlBeans.add(new ChangeUrlBean("当前", ConnectionManager.getInstance().LOGIN_TYPE_SERVER_HOST));

            // The popup is built from the given context; initChangeUrlFloatView passes
            // AppManager's current activity.
            new ChangeUrlListPop(context).bindView(changeUrlBeans, currentName).showPopupWindow();
        }
    }

    /**
     * 显示切换服务地址的悬浮窗
     */
    public static void initChangeUrlFloatView() {
        // Builds the floating window with the application context, placed at the right edge at
        // mid-height. It then uses get() to attach the click handler and to show the window.
        if (!BuildConfig.IS_PUBLISH) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;//右中
            FloatWindow              //初始化
                    .with(AppGlobals.getApplication())
                    .setLayoutId(R.layout.dk_float_view_changel_url)
                    .setLayoutParam(layoutParams)
                    .build();

            FloatWindow//找View设置东西
                    .get()
                    .setOnClickListener(new DkFloatingView.ViewClickListener() {
                        @Override
                        public void onClick(int id) {
                            // Only a tap on tv_change_url is handled; other ids are ignored.
                            switch (id) {
                                case R.id.tv_change_url:
                                    changeUrl(AppManager.getInstance().currentActivity());
                                    break;
                            }
                        }
                    });
            FloatWindow//控制显示
                    .get()
                    .show();
        }

    }


    /**
     * 判断软键盘是否显示
     */
    public static boolean isSoftShowing(Activity context) {
        //获取当屏幕内容的高度
        int screenHeight = context.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        //DecorView即为activity的顶级view
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //考虑到虚拟导航栏的情况（虚拟导航栏情况下：screenHeight = rect.bottom + 虚拟导航栏高度）
        //选取screenHeight*2/3进行判断
        return screenHeight * 2 / 3 > rect.bottom ? true : false;
    }


    /**
     * SD卡写入权限
     *
     * @param context
     * @return true 通过 false 不通过
     */
    public static boolean checkSdCardPermission(Context context) {
        return selfPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Checks against the application context, so any context may be passed. The log line runs the
     * check a second time just to print the result code, 0 for granted and -1 for denied.
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        Log.d("测试权限", "selfPermissionGranted: " + ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) + permission);
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 摄像Manifest.permission.CAMERA
     *
     * @param context
     * @return true 通过 false 不通过
     */
    public static boolean checkCameraPermission(Context context) {
        return selfPermissionGranted(context, Manifest.permission.CAMERA);
    }

    /**
     * 录音 RECORD_AUDIO
     *
     * @param context
     * @return true 通过 false 不通过
     */
    public static boolean checkAudioPermission(Context context) {
        return selfPermissionGranted(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 创建文件夹
     */
    public static void makeFileDirs() {
        // Asks the package manager directly whether WRITE_EXTERNAL_STORAGE is granted; if it is
        // not, no folder is created.
        PackageManager pm = com.melvetix.utils.AppGlobals.getApplication().getPackageManager();
        boolean isRom = pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                com.melvetix.utils.AppGlobals.getApplication().getPackageName()) == PackageManager.PERMISSION_GRANTED ? true : false;

        // When the root folder is missing, the four base folders are created together. The later
        // checks cover a root that exists but lacks the cache, crash or image folder. mkdirs also
        // creates any missing parent folders.
        if (isRom && !SDCardStoreManager.getInstance().isExsit(SystemParams.VALLADOR_PROJECT_DIR)) {//根目录
            (new File(SystemParams.VALLADOR_PROJECT_DIR)).mkdirs();
            (new File(SystemParams.VALLADOR_DOWNLOAD)).mkdirs();//下载目录
            (new File(SystemParams.VALLADOR_DOWNLOAD_CACHE)).mkdirs();//下载缓存
            (new File(SystemParams.VALLADOR_PROJECT_CACHE_DIR)).mkdirs();//缓存目录
        }

        if (isRom && !SDCardStoreManager.getInstance().isExsit(SystemParams.VALLADOR_PROJECT_CACHE_DIR))
            new File(SystemParams.VALLADOR_PROJECT_CACHE_DIR).mkdirs();//缓存目录

        if (isRom && !SDCardStoreManager.getInstance().isExsit(SystemParams.VALLADOR_PROJECT_CRASH_DIR))
            new File(SystemParams.VALLADOR_PROJECT_CRASH_DIR).mkdirs();

        if (isRom && !SDCardStoreManager.getInstance().isExsit(SystemParams.VALLADOR_IMAGE_SAVE))
            new File(SystemParams.VALLADOR_IMAGE_SAVE).mkdirs();//保存路径目录
    }


    /**
     * 设置优惠券名称
     * @param textView
     */
    public static void setOnceCoupondName(TextView textView) {
        if (textView != null) {
            // If no coupon name is stored, the text view keeps its current text.
            String couponName = SharedPreferencesHelper.getSharedPreferences().getString("onceCouponName", "");
            if(!StringHelper.isNull(couponName)){
                textView.setText("" + couponName);
            }
        }
    }


    /**
     * Returns strTime minus nowTime in milliseconds, with both parsed as yyyy-MM-dd HH:mm:ss in
     * the default time zone. For example, 10:00:30 minus 10:00:00 on the same day gives 30000, and
     * the result is negative when strTime is earlier. Text that does not match the pattern throws
     * ParseException.
     */
    public static long residueTimeout(String strTime, String nowTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = sdf.parse(strTime);
        Date d2 = sdf.parse(nowTime);
        return d1.getTime() - d2.getTime();
    }


    /**
     * Formats only the time of day in the device time zone and drops the date. For example,
     * 3600000 ms shown in a UTC zone gives 01:00:00. A null argument throws on unboxing.
     */
    public static String stampToDate(Long s) {
        long msTime = s.longValue();
        Date date = new Date(msTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }


    /**
     * 获取AppVersion
     *
     * @return 版本号
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // If the package lookup fails, the method returns the empty string set above.
            versionName = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;

    }


    /**
     * Only logs the metrics; nothing is returned or stored. Dividing pixels by density gives dp,
     * so 1080 px at density 3.0 is 360 dp.
     */
    public static void getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        float density = dm.density;   //屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi; //屏幕密度dpi（120 / 160 / 240）
        int densityW = (int) (dm.widthPixels /density);
        int densityH = (int) (dm.heightPixels /density);
        String str = "宽度:" + screenWidth + " 高度:" + screenHeight + " 密度:" + density + " 密度DPI:" + densityDpi+"屏幕dp宽度："+densityW+" 屏幕dp高度："+densityH;
        Log.d("测试密度", "getScreenSize: " + str);
    }



    /**
     * Copies the bitmap into a new one of the same size and config, then paints a rounded
     * rectangle over the whole area in overlayColor, with corner radius R.dimen.size_12. The
     * source bitmap is left unchanged. This float-coordinate drawRoundRect overload requires API
     * 21.
     */
    public static Bitmap applyOverlay(Context context, Bitmap bitmap, int overlayColor) {
        Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        Canvas canvas = new Canvas(mutableBitmap);
        Paint paint = new Paint();
        paint.setColor(overlayColor);
        // setAlpha after setColor replaces the color's own alpha, so even an opaque overlayColor
        // is drawn at 128 of 255, about half opacity.
        paint.setAlpha(128);
        // The source is drawn first so the tint lands on top of it; the corners outside the
        // rounded rectangle stay untinted.
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRoundRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), context.getResources().getDimensionPixelSize(R.dimen.size_12), context.getResources().getDimensionPixelSize(R.dimen.size_12), paint);
        return mutableBitmap;
    }
}
