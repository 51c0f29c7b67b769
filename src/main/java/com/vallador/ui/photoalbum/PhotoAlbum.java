/*
 * Lets the user pick a JPEG or PNG image from device storage, grouped by folder, and hands it back
 * to the caller cropped, as a URL, or after viewing it full-screen. A background thread queries
 * the media store and fills the shared photo lists and per-folder entries. It then posts message
 * 0x110, so the UI thread builds the grid adapter, prepends an all-pictures folder and binds the
 * folder list. Tapping the bottom bar slides that folder list in or out, and picking a folder
 * refills the grid list in place and closes the list after a delay. A chosen image goes to the
 * cropper, the viewer or straight back to the caller, and onActivityResult returns the stored URL.
 */
package com.vallador.ui.photoalbum;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.vallador.R;
import com.vallador.activity.ShowMultiPictureActivity;
import com.vallador.adapter.FolderListAdapter;
import com.vallador.adapter.PhotoAlbumListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.PictureFolder;
import com.vallador.ui.ListScroller;
import com.vallador.utils.AnimHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class PhotoAlbum extends NavigationActivity implements View.OnClickListener,OnChoiceListener{
    /**
     * Folder holding the most images after the scan; data2View takes null here to mean nothing was
     * found, and a folder pick later overwrites it with the selected folder.
     */
    private File mDir;
    /**
     * Largest per-folder image count seen so far during the scan; it starts at 0, so only a folder
     * with at least one matching file can become mDir.
     */
    private int mPicsSize;
    private List<PictureFolder> mPicFolders;
    private GridView gv_photoList;
    private TextView tv_chooseDir;
    private TextView tv_picCount;
    private RelativeLayout rl_bottom;
    private ListView lv_dirList;
    /**
     * Folder paths already turned into entries, so each parent directory is added once even though
     * the cursor yields one row per image; set to null once the scan loop ends.
     */
    private HashSet<String> mDirPaths;
    /**
     * Sum of the matching file counts over every folder added during the scan, shown as the
     * initial total.
     */
    private int mTotalCount = 0;
    private PhotoAlbumListAdapter mAdapter;
    /**
     * mPhotos and mPhotoDirs are rebuilt by data2View from a disk listing of each folder;
     * mPhotoDirs supplies the all-pictures entry's cover and count.
     */
    private List<String> mPhotos;
    private List<String> mPhotoDirs;
    /**
     * Request code used for the crop intent and matched in onActivityResult.
     */
    private final int PHOTO_REQUEST_CUT = 101;
    /**
     * Seven-character scheme prefix, cut off with substring to turn a stored URL back into a file
     * path.
     */
    private final String FILE_PREFIX = "file://";
    /**
     * Read from the launch intent in loadData; true sends a picked image to the cropper, and
     * isMyCrop is only consulted when this is false.
     */
    private boolean isCrop = true;
    private boolean isMyCrop = false;
    private boolean isfirst;//第一次点击目录框
    private boolean isShowSave;

    private FolderListAdapter mDirAdapter;
    /**
     * List the grid adapter is bound to; folder picks clear and refill this same instance, so
     * notifyDataSetChanged shows the new contents.
     */
    private List<String> mYPhotos;
    /**
     * Every media store URL from the scan, newest first, kept so the all-pictures entry can
     * restore the full grid.
     */
    private List<String> mYPhotoDirs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the asynchronous media scan; its results arrive later through mHandler.
        getPictureFolders();
    }

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_photo_album);
        setSwipeBackEnable(false);

        // 初始化图片文件夹存储集合
        mDirPaths = new HashSet<>();
        mPicFolders = new ArrayList<>();
        mYPhotos = new ArrayList<>();
        mYPhotoDirs = new ArrayList<>();

    }

    @Override
    protected void loadData() {
        // Defaults apply when the caller omits an extra: crop on, direct result off, save button
        // shown.
        isCrop = getIntent().getBooleanExtra("isCrop",true);
        isMyCrop = getIntent().getBooleanExtra("isMyCrop",false);
        isShowSave = getIntent().getBooleanExtra("isShowSave",true);
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("图片选择");
        gv_photoList = (GridView) findViewById(R.id.id_gridView);
        lv_dirList = (ListView) findViewById(R.id.id_list_dir);
        tv_chooseDir = (TextView) findViewById(R.id.id_choose_dir);
        tv_picCount = (TextView) findViewById(R.id.id_total_count);
        rl_bottom = (RelativeLayout) findViewById(R.id.id_bottom_ly);

    }

    @Override
    protected void initEvents() {
        gv_photoList.setOnScrollListener(new ListScroller(mContext));//颠簸处理
        gv_photoList.setOnItemClickListener(photoListClickListener);
        lv_dirList.setOnItemClickListener(dirListClickListener);
        // The bottom bar toggles the folder list through onClick.
        rl_bottom.setOnClickListener(this);
    }

    AdapterView.OnItemClickListener photoListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Entries are full URLs carrying the file scheme, so the prefix is cut off below
            // before a File is built.
            String choiseUrl = mYPhotos.get(position);
            if(isCrop){//点击选取剪辑
                Uri uri;
                // From Android 7.0 a file URI can't be passed to another app, so a content URI
                // from the app's FileProvider is used instead; the authority string must match the
                // provider the app declares.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", new File(choiseUrl.substring(FILE_PREFIX.length(), choiseUrl.length())));//FileProvider兼容Android 7.0以上问题
                } else {
                    uri = Uri.fromFile(new File(choiseUrl.substring(FILE_PREFIX.length(), choiseUrl.length())));
                }
                crop(uri);
            }else{
                //item选取不需要裁剪，跳转到查看大图界面
                //查看图片
                Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("imgUrl",choiseUrl);
                intent.putExtra("isShowSave",isShowSave);
                intent.putExtra("title","图片");
                startActivity(intent);
            }
            // Remembered so onActivityResult can return it; on this path it keeps the file scheme
            // prefix, whereas onChoiceSuccess stores the stripped path.
            mChoiseUrl = choiseUrl;
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);

        }
    };

    AdapterView.OnItemClickListener dirListClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Clears the list shared with the grid adapter rather than replacing it, since the
            // adapter holds the same reference.
            mYPhotos.clear();
            PictureFolder picFolder = mPicFolders.get(position);
            // The all-pictures entry that data2View inserts at index 0 is told apart by this
            // directory label.
            if (!picFolder.getDir().equals("所有图片")) {
                mDir = new File(picFolder.getDir());
                // Keeps only names ending in .jpg, .png or .jpeg; the match is case sensitive, so
                // for example PHOTO.JPG is skipped.
                List<String> picNames = Arrays.asList(mDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                            return true;
                        return false;
                    }
                }));
                List<File> picFiles = new ArrayList<>();
                for (int i = 0; i < picNames.size(); i++) {
                    picFiles.add(new File(picNames.get(i)));
                }
                // 倒序显示目录内的图片
                Collections.reverse(picFiles);
                for (File picFile: picFiles) {
                    String picUrl = "file://" + mDir.getAbsolutePath() + "/" + picFile.getAbsolutePath();
                    mYPhotos.add(picUrl);
                }
            } else {
                // Restores every scanned image, in the media store's newest-first order.
                mYPhotos.addAll(mYPhotoDirs);
            }
            mAdapter.notifyDataSetChanged();
            tv_picCount.setText(picFolder.getCount() + "张");
            tv_chooseDir.setText(picFolder.getName());
            // Marks the chosen row so the folder adapter can highlight it.
            mDirAdapter.setChoice(position);
            // Message 0x112 closes the folder list 600 ms later, after the grid has been refilled.
            mHandler.sendEmptyMessageDelayed(0x112, 600);
            SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
        }
    };

    /**
     * Asks a system crop activity for a square 1:1 selection scaled to 250 by 250 pixels;
     * return-data makes the cropper hand the bitmap back in the result's data extra, which
     * onActivityResult forwards.
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * Runs on the UI thread after the scan message. It lists each scanned folder again from disk
     * into mPhotos and mPhotoDirs, binds the grid to mYPhotos and shows the total. It then
     * prepends the all-pictures folder, so index 0 of mPicFolders matches row 0 of the folder list
     * built next.
     */
    private void data2View() {
        // A null mDir means no folder with a matching image was found, so nothing is bound.
        if (mDir == null) {
            Toast.makeText(getApplicationContext(), "擦，一张图片没扫描到", Toast.LENGTH_SHORT).show();
            return;
        }
        mPhotos = new ArrayList<>();
        mPhotoDirs = new ArrayList<>();
        for (PictureFolder picFolder: mPicFolders) {//将所有目录内的图片加载到不同集合中
            File file = new File(picFolder.getDir());
            // Uses the same extension filter as the scan.
            String[] list = file.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                        return true;
                    return false;
                }
            });
            for (String pic: list) {
                String picUrl = "file://" + picFolder.getDir() + "/" + pic;
                mPhotos.add(picUrl);
                mPhotoDirs.add(picUrl);
            }
        }
        // The adapter reports picks back through onChoiceSuccess.
        mAdapter = new PhotoAlbumListAdapter(getApplicationContext(), mYPhotos);
        mAdapter.setOnChoiceListener(this);
        gv_photoList.setAdapter(mAdapter);
        tv_picCount.setText(mTotalCount + "张");
        PictureFolder picFolder = new PictureFolder();
        picFolder.setDir("所有图片");
        // Its cover is the first file listed here and its count the number of listed files across
        // all folders.
        picFolder.setFirstImagePath(mPhotoDirs.get(0));
        picFolder.setCount(mPhotoDirs.size());
        // Inserted at index 0 before the folder adapter is created, so it appears as the first
        // row.
        mPicFolders.add(0, picFolder);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent();
        // Any request that comes back OK ends the picker, including the crop and the viewer
        // started with request code 2; a result that is not OK leaves the user on the grid.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CUT:
                    // Only the crop request adds a bitmap, taken from the data extra requested
                    // through return-data.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    intent.putExtra("data",bitmap);
                    break;
            }
            // mChoiseUrl holds whatever the last grid tap or onChoiceSuccess stored.
            intent.putExtra("imgUrl",mChoiseUrl);
            setResult(RESULT_OK,intent);
            finish();

        }

    }
    private String mChoiseUrl;//最终图片地址

    //遍历图片文件夹
    private void getPictureFolders() {
        // Needs mounted external storage; otherwise it shows a message and no scan runs, so the
        // grid never gets an adapter.
        if (!checkSDCardAvaiable()) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        // 由于扫描图片是个比较耗时的操作, 所以放到子线程中
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver mContentResolver = getContentResolver();

                    // 只查询jpeg和png的图片
                    Cursor mCursor = mContentResolver.query(mImageUri, null,
                            MediaStore.Images.Media.MIME_TYPE + "=? or "
                                    + MediaStore.Images.Media.MIME_TYPE + "=?",
                            new String[]{"image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_ADDED + " DESC");// 按时间降序排列，及最近创建的排在前

                    String firstImage = null;

                    // Rows arrive newest first because of the DATE_ADDED DESC sort order, so the
                    // grid lists the latest images first.
                    while (mCursor.moveToNext()) {
                        // 获取图片的路径
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        Log.e("TAG", path);

                        // Both lists get the same URL: mYPhotos is what the grid shows and is
                        // replaced on folder picks, while mYPhotoDirs keeps the full set.
                        mYPhotos.add("file:///" + path);
                        mYPhotoDirs.add("file:///" + path);
                        if (firstImage == null) {
                            firstImage = path;
                        }
                        // 获取该图片的父路径名
                        File parentFile = new File(path).getParentFile();
                        // A path with no parent directory can't be grouped, so the row only adds
                        // to the flat lists.
                        if (parentFile == null) {
                            continue;
                        }
                        String dirPath = parentFile.getAbsolutePath();
                        PictureFolder picFolder;
                        // 用于记录当前目录是否已经存储, 防止重复
                        if (mDirPaths.contains(dirPath)) {
                            continue;
                        } else {
                            mDirPaths.add(dirPath);
                            // 初始化imageFloder
                            picFolder = new PictureFolder();
                            picFolder.setDir(dirPath);
                            // The folder's cover is the first image seen in it, which is the
                            // newest because of the sort order.
                            picFolder.setFirstImagePath("file://" + path);
                        }

                        // Counts the folder's files on disk by extension rather than counting
                        // cursor rows, so files the media store has not indexed are included.
                        String[] pics = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
                                    return true;
                                return false;
                            }
                        });
                        // list returns null on an I/O error or when the path is not a directory;
                        // such a folder, or one with no matching files, stays out of mPicFolders
                        // although its path is already in mDirPaths.
                        if (pics == null || pics.length == 0) {
                            continue;
                        }
                        int picSize = pics.length;
                        // Example: folders with 12 and 30 matching files give a total of 42, and
                        // the 30-file folder becomes mDir.
                        mTotalCount += picSize;

                        picFolder.setCount(picSize);
                        mPicFolders.add(picFolder);

                        if (picSize > mPicsSize) {
                            mPicsSize = picSize;
                            mDir = parentFile;
                        }
                    }
                    mCursor.close();

                    // 扫描完成，辅助的HashSet也就可以释放内存了
                    mDirPaths = null;

                    // 通知Handler扫描图片完成
                    mHandler.sendEmptyMessage(0x110);
                }catch (Error e){
                    // Only Error subclasses are caught here, and when one is caught, 0x110 is
                    // never posted.
                    System.out.println(e);
                }

            }
        }).start();

    }
    /**
     * A Handler built with no arguments binds to the looper of the thread that creates it, here
     * the main thread while the activity is constructed; 0x110 ends the scan, 0x111 follows
     * opening the folder list and 0x112 closes it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0x110:
                    data2View();
                    // Must run after data2View so the folder adapter sees the all-pictures entry
                    // at index 0.
                    initListDirPopupWindw();
                    break;
                case 0x111:
                    if(isfirst){
                        isfirst = false;
                        mPicFolders.get(0).setChoice(true);
                    }
                    // The folder list exists only once the scan (0x110) has finished.
                    if (mDirAdapter != null) {
                        mDirAdapter.notifyDataSetChanged();
                    }
                    break;
                case 0x112:
                    close();
                    break;
            }
        }
    };

    private void initListDirPopupWindw() {
        // Binds the folder ListView to mPicFolders itself, so later setChoice calls on its entries
        // show up after a notify.
        mDirAdapter = new FolderListAdapter(this, mPicFolders);
        lv_dirList.setAdapter(mDirAdapter);
    }

    /**
     * Compares by last-modified time, returning 1 when o1 is older than o2 and 0 otherwise.
     */
    class MyComparator implements Comparator<File>{

        @Override
        public int compare(File o1, File o2) {
            if(o1.lastModified()<o2.lastModified()){
                return 1;
            }
            return 0;
        }
    }

    /**
     * 检查扩展存储是否可用
     *
     * @return
     */
    private boolean checkSDCardAvaiable() {
        // Only the MEDIA_MOUNTED state counts; a read-only mount or any other state returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The list is set GONE only in onAnimationEnd, so it stays visible while the exit animation
     * plays.
     */
    private void close(){
        Animation anim_out = AnimHelper.getAnimation(0, 0, 0, 1, 500, false);
        anim_out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lv_dirList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lv_dirList.startAnimation(anim_out);
    }
    @Override
    public void onClick(View view) {
        // Visibility decides the toggle: a hidden list slides in and is shown, a visible one
        // slides out.
        if(lv_dirList.getVisibility() == View.GONE){
            //目录列表上移显示
            TranslateAnimation anim_in = AnimHelper.getAnimation(0,0,1,0,500,true);
            lv_dirList.startAnimation(anim_in);
            lv_dirList.setVisibility(View.VISIBLE);
            // 0x111 refreshes the folder adapter 600 ms later; the handler skips the refresh if
            // the scan has not yet created the adapter.
            mHandler.sendEmptyMessageDelayed(0x111,600);
        }else{
            close();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }


    @Override
    public void onChoiceSuccess(String paths) {
        // 跳转 带入data
        //裁剪


        mChoiseUrl = paths.substring(FILE_PREFIX.length(), paths.length());
        if(isCrop){
            //点击选取集成裁剪
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(mContext, "com.vallador.fileProvider", new File(mChoiseUrl));//FileProvider兼容Android 7.0以上问题
            } else {
                uri = Uri.fromFile(new File(mChoiseUrl));
            }
            crop(uri);
        }else{
            // Without cropping, isMyCrop returns the unstripped URL straight to the caller under
            // the custom result code 9166 instead of RESULT_OK, then finishes.
            if(isMyCrop){
                Intent intent = new Intent();
                intent.putExtra("imgUrl",paths);
                setResult(9166,intent);
                finish();
            }else{
                //查看图片
                Intent intent = new Intent(mContext, ShowMultiPictureActivity.class);
                intent.putExtra("imgUrl",paths);
                intent.putExtra("title","图库");
                intent.putExtra("isShowSave",isShowSave);
                // Request code 2 brings an OK result back through onActivityResult, which then
                // returns mChoiseUrl and finishes.
                startActivityForResult(intent,2);
            }
        }
    }
}
