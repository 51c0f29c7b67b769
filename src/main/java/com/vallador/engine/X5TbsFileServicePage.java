/*
 * Displays a local document inside a TbsReaderView. initVariables sets the layout and reads the
 * "filePath" and "title" extras, then calls displayFile and sets the header title. displayFile
 * ensures the temp directory exists and adds the reader view over the whole container. It asks
 * preOpen whether the file's extension is supported and only then opens the file, 300 ms later.
 * onDestroy stops the reader if one was created.
 */
package com.vallador.engine;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.melvetix.utils.StringHelper;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class X5TbsFileServicePage extends NavigationActivity implements TbsReaderView.ReaderCallback  {

    private TbsReaderView mTbsReaderView;
    private RelativeLayout mRelativeLayout;
    /**
     * Passed to the reader as "tempPath" for its preview files.
     */
    private String tbsReaderTemp =  Environment.getExternalStorageDirectory() + "/TbsReaderTemp";//文档预览临时目录

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        // The layout must be set here, before the container lookup that follows.
        setContentView(R.layout.activity_x5_file);
        //1、在xml定义了一个布局
        mRelativeLayout = (RelativeLayout) findViewById(R.id.X5TbsView);

        //2、获取本地文档的地址和标题
        String filePath = getIntent().getStringExtra("filePath");
        // May be absent; the title falls back below.
        String fileName = getIntent().getStringExtra("title");
        //显示本地文档(显示文档的函数，在第3步)
         displayFile(filePath);

        //设置显示的 title 标题
        registerHeadComponent();
        // Falls back to the fixed title "协议" whenever StringHelper.isNull reports the extra as
        // empty.
        if (!StringHelper.isNull(fileName)){
            this.setTitle(fileName);
        }else {
            this.setTitle("协议");
        }
    }

    //3、显示本地文档
    public void displayFile(String filePath) {

        //1、添加x5插件到布局内
        mTbsReaderView = new TbsReaderView(this,this);

        // 预览文档相关代码
        String path = tbsReaderTemp;
        File file = new File(path);
        // mkdir creates only the last directory level. The toast is shown whenever the directory
        // was missing on entry, whether or not mkdir succeeded.
        if (!file.exists()) {
            Log.d("print","文件不存在准备创建/TbsReaderTemp！！");
            if (!file.mkdir()) {
                Log.d("print","创建/TbsReaderTemp失败！！！！！");
            }
            Toast.makeText(this, "文件不存在！", Toast.LENGTH_SHORT).show();
        }
        mRelativeLayout.addView(mTbsReaderView,new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        //2、加载本地文档的操作
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen is given the extension from getFileType. When it returns false, nothing is
        // opened and the view stays empty.
        boolean b = mTbsReaderView.preOpen(getFileType(filePath), false);
        Log.d("print","查看文档---" +  b);

        if (b) {
            // The open is deferred by 300 ms through the container's message queue.
            mRelativeLayout.postDelayed(new Runnable(){
                @Override
                public void run(){
                    mTbsReaderView.openFile(bundle);
                }
            },300);
        }
    }

    /**
     * 根据paramString来获取文件格式
     */
    private String getFileType(String paramString) {
        // Returns the text after the last dot: "/sdcard/report.pdf" gives "pdf". A null or empty
        // path, or one without a dot, gives "", and a trailing dot also gives "".
        if(TextUtils.isEmpty(paramString)){
            Log.d("print","paramString---->null");
            return "";
        }
        Log.d("print","paramString:"+paramString);
        int i = paramString.lastIndexOf('.');
        if(i <= -1){
            Log.d("print","i <= -1" );
            return "";
        }

        Log.d("print","paramString.substring(i + 1)------>"+paramString.substring(i + 1));
        return paramString.substring(i+1);
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
        Log.i("触摸监听：", " ");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is created only in displayFile, so it can be null if the activity ends
        // earlier.
        if(mTbsReaderView != null)
        {
            mTbsReaderView.onStop();
            mTbsReaderView.destroyDrawingCache();
        }
    }

}
