/*
 * Either shows activity_main in the usual way or, when the saved-state bundle has
 * KEY_START_FROM_OTHER_ACTIVITY set to true, builds a view tree in code on another activity and
 * makes it that activity's content. In the second branch every view uses FatherActivity as its
 * context, so setActivity must be called with that activity before onCreate. super.onCreate is
 * called only in the first branch.
 */
package com.bluetooth.bluetoothdemo.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bluetooth.bluetoothdemo.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class MainActivity extends Activity {
  /**
   * Supplies the context for the code-built views and receives their content; it is assigned only
   * in setActivity.
   */
  private Activity FatherActivity;
  Resources.Theme mTheme;
  AssetManager mAssetManager = null;
  Resources mResources = null;
  private static final String TAG = "TestBActivity";
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Stays false unless a non-null bundle carries the flag as true, so a normal start with no
    // bundle always takes the layout branch.
    boolean isFromOther = false;
    if (null != savedInstanceState) {
      isFromOther = savedInstanceState.getBoolean("KEY_START_FROM_OTHER_ACTIVITY", false);
      if (isFromOther) {

        // Build the whole UI on the host activity
        final LinearLayout layout = new LinearLayout(FatherActivity);
        layout.setOrientation(LinearLayout.VERTICAL);

        // 文本
        TextView text = new TextView(FatherActivity);
        text.setText("本界面所有控件，均在AKP中创建");
        text.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setTextSize(20);
        layout.addView(text);

        // 按钮
        Button btnReturn = new Button(FatherActivity);
        btnReturn.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btnReturn.setText("返回");
        // Back is delegated to the host activity, not to this one.
        btnReturn.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            FatherActivity.onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
        layout.addView(btnReturn);

        // 图片
        final ImageView imageView = new ImageView(FatherActivity);
        Bitmap bm = null;
        try {
          // The file is read from the host's files folder. If the file is missing, a toast is
          // shown and no image is set.
          String mPackage = FatherActivity.getFilesDir() + "/";
          InputStream is=new FileInputStream(mPackage+"ic_launcher.png");
          // decodeStream returns null for data it cannot decode, so bm stays null and the image
          // view is left empty.
          bm=BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
          Toast.makeText(FatherActivity,"没有找到图片",Toast.LENGTH_LONG).show();
        }

        if (null != bm) {
          imageView.setImageBitmap(bm);
        }

        // 按钮
        Button btnShowOrHide = new Button(FatherActivity);
        btnShowOrHide.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btnShowOrHide.setText("显示/隐藏图片");
        btnShowOrHide.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            // isShown is false while the image is detached, so the first tap appends it below the
            // toggle button and the next tap removes it.
            if (!imageView.isShown()) {
              layout.addView(imageView);
            } else {
              layout.removeView(imageView);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
        });
        layout.addView(btnShowOrHide);

        // The layout becomes the host's content; this activity's own window gets none.
        FatherActivity.setContentView(layout);
      }
    }
    // Normal start: the framework's onCreate runs and the XML layout is used.
    if (!isFromOther) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_main);
    }
  }
  /**
   * Must be called before onCreate when the flag is set, because that branch dereferences
   * FatherActivity.
   */
  public void setActivity(Activity act){
    Log.d(TAG, "setActivity..."+act);
    FatherActivity = act;
  }
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Passes each new intent to the push tracking helper after the framework has handled it.
    PushAutoTrackHelper.onNewIntent(this, intent);
  }
}
