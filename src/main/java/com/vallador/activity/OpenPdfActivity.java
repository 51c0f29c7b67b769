/*
 * Shows a PDF from the app cache directory, with the title and file name passed in the intent
 * built by start. initViews reads both extras, sets the header title and loads the file. Loading
 * starts at the first page, with annotations rendered and 10 dp between pages. Page errors are
 * reported as toasts.
 */
package com.vallador.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.melvetix.activity.BaseActivity;
import com.melvetix.utils.Util;

import java.io.File;

public class OpenPdfActivity extends NavigationActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    PDFView pdf_view;
    String title;
    String filePath;

    /**
     * The caller must be a BaseActivity, because the context is cast to one to start this screen.
     */
    public static void start(Context context, String title, String filePath){
        Intent intent = new Intent(context, OpenPdfActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("filePath", filePath);
        ((BaseActivity)context).startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_pdf);
        setSwipeBackEnable(false);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("title");
        filePath = getIntent().getStringExtra("filePath");
        registerHeadComponent();
        setTitle(title);
        pdf_view = (PDFView) findViewById(R.id.pdf_view);
        // filePath is a name resolved against VALLADOR_PROJECT_CACHE_DIR, so the file must already
        // be saved there.
        File pdfFile = new File(AppConstans.SystemParams.VALLADOR_PROJECT_CACHE_DIR, filePath);
        pdf_view.fromFile(pdfFile)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }
    @Override
    public void onPageChanged(int page, int pageCount) {


    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A null error shows nothing.
        if(t!= null) {
            Util.showToast(mContext, t.getMessage());
        }
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void loadComplete(int nbPages) {

    }
}
