/*
 * Uploads one crash log file in the background and registers it with the server. upload checks its
 * inputs, formats the report time on the calling thread, then starts a named thread that runs
 * runUploadPipeline. Each step returns null, or an empty URL, on failure, which ends the pipeline
 * with only a log entry. An optional CountDownLatch is counted down once on every path, including
 * early skips and thrown errors, so awaitUploadDone blocks the caller for at most
 * UPLOAD_WAIT_SECONDS. Nothing is retried and no result reaches the caller.
 */
package com.vallador.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.AliOssBean;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.WrapAliOssBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.oss.OssHelperNew;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvetix.utils.StringHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 上传崩溃日志到OSS，并上报服务登记。
 * <p>
 * 流程：
 * 1) 获取STS信息
 * 2) 使用STS文件上传阿里OSS服务器
 * 3) 上报OSS文件地址登记
 */
public class CrashReportUploader {
    private static final String TAG = "CrashReportUploader";
    private static final Gson GSON = new Gson();
    /**
     * Upper bound, in seconds, that awaitUploadDone waits for the latch before giving up.
     */
    private static final int UPLOAD_WAIT_SECONDS = 25;

    private static final SimpleDateFormat REPORT_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /** 崩溃日志目录（与 {@link CrashHandler#getCrashDir()} 一致） */
    public static String crashDir(Context context) {
        // The context is not used; the directory comes straight from CrashHandler.
        return CrashHandler.getCrashDir();
    }

    public static void upload(Context context, String fileName) {
        // Fire-and-forget form: there is no latch, so the caller cannot wait for completion.
        upload(context, fileName, null);
    }

    public static void upload(final Context context, final String fileName, final CountDownLatch done) {
        if (fileName == null || context == null) {
            Log.w(TAG, "upload skip, fileName=" + fileName + ", context=" + context);
            // Counted down even when skipping, so a waiting caller is released at once instead of
            // after the full timeout.
            if (done != null) {
                done.countDown();
            }
            return;
        }
        // The path is the directory string followed directly by fileName, with no separator
        // inserted between them.
        final String filePath = crashDir(context) + fileName;
        final File file = new File(filePath);
        if (!file.exists()) {
            Log.e(TAG, "upload skip, file not exists: " + filePath);
            if (done != null) {
                done.countDown();
            }
            return;
        }
        // Captured before the thread starts, so the reported time is when upload was called, not
        // when the upload finished.
        final String createTime = REPORT_TIME_FORMAT.format(new Date());
        Log.d(TAG, "upload start, fileName=" + fileName
                + ", filePath=" + filePath + ", size=" + file.length() + ", createTime=" + createTime);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    runUploadPipeline(context, filePath, fileName, createTime);
                } finally {
                    if (done != null) {
                        done.countDown();
                    }
                }
            }
        }, "CrashReportUpload").start();
    }

    public static void awaitUploadDone(CountDownLatch done) {
        if (done == null) {
            return;
        }
        try {
            // finished is false when the 25-second wait runs out; the upload thread is not stopped
            // and the caller just proceeds.
            boolean finished = done.await(UPLOAD_WAIT_SECONDS, TimeUnit.SECONDS);
            Log.d(TAG, "awaitUploadDone finished=" + finished);
        } catch (InterruptedException e) {
            Log.w(TAG, "awaitUploadDone interrupted", e);
            // Restores the interrupt flag that await cleared, so callers up the stack can still
            // see it.
            Thread.currentThread().interrupt();
        }
    }

    private static void runUploadPipeline(Context context, String filePath, String fileName, String createTime) {
        AliOssBean ossInfo = requestStsSync(fileName);
        if (ossInfo == null) {
            return;
        }
        String errorUrl = uploadToOssSync(context, filePath, fileName, ossInfo);
        // A null or empty URL means the upload step failed, so nothing is registered.
        if (StringHelper.isNull(errorUrl)) {
            return;
        }
        reportErrorLogSync(createTime, errorUrl, resolveMicroNo(context));
    }

    /** 1) 获取STS信息 */
    private static AliOssBean requestStsSync(String fileName) {
        Map<String, String> map = new LinkedHashMap<>();
        // module is sent as a query parameter with the fixed value "20".
        map.put("module", "20");
        String url = ConnectionManager.getInstance().SERVER_HOST + "/base/file/ali/sts/upload";
        Log.d(TAG, "requestSts start, url=" + url + "?module=20, fileName=" + fileName);
        try {
            String body = OkHttpManager.getInstance().syncGetBody(map, url);
            if (StringHelper.isNull(body)) {
                Log.e(TAG, "requestSts empty body");
                return null;
            }
            // Only the first 200 characters are logged, with "..." appended when truncated.
            Log.d(TAG, "requestSts raw response (first 200 chars)=" +
                    (body.length() > 200 ? body.substring(0, 200) + "..." : body));
            WrapAliOssBean wrapper;
            try {
                wrapper = GSON.fromJson(body, WrapAliOssBean.class);
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "requestSts json parse fail", e);
                return null;
            }
            // A parsed wrapper that is not a success response still has its OSS data inspected,
            // only to log whether data and credentials were present.
            if (wrapper == null || !wrapper.isSuccessResponse()) {
                AliOssBean ossBean = wrapper != null ? wrapper.resolveOssBean() : null;
                Log.e(TAG, "requestSts invalid response, success=" + (wrapper != null && wrapper.isSuccess())
                        + ", errNum=" + (wrapper != null ? wrapper.getErrNum() : null)
                        + ", msg=" + (wrapper != null ? wrapper.getMsg() : null)
                        + ", hasData=" + (ossBean != null)
                        + ", validSts=" + (ossBean != null && ossBean.hasValidCredentials()));
                return null;
            }
            AliOssBean ossBean = wrapper.resolveOssBean();
            Log.d(TAG, "requestSts success, bucket=" + ossBean.getBucketName()
                    + ", dir=" + ossBean.getDir()
                    + ", endpoint=" + ossBean.getEndpoint()
                    + ", accessKeyId=" + ossBean.getAccessKeyId());
            return ossBean;
        } catch (IOException e) {
            Log.e(TAG, "requestSts network error", e);
            return null;
        } catch (Throwable e) {
            Log.e(TAG, "requestSts error", e);
            return null;
        }
    }

    /** 2) 上传文件到OSS，返回文件地址 */
    private static String uploadToOssSync(Context context, String filePath, String fileName, AliOssBean aliOssBean) {
        try {
            OssHelperNew ossHelper = new OssHelperNew();
            ossHelper.init(aliOssBean);
            ossHelper.setBucketName(aliOssBean.getBucketName());
            String microNo = resolveMicroNo(context);
            String objectKey;
            // The object key nests under the server-given dir when it is set: dir "logs" and file
            // "a.txt" give "logs/crash/a.txt", otherwise "crash/a.txt".
            String dir = aliOssBean.getDir();
            if (!StringHelper.isNull(dir)) {
                objectKey = dir + "/crash/" + fileName;
            } else {
                objectKey = "crash/" + fileName;
            }
            Log.d(TAG, "uploadToOss start, objectKey=" + objectKey + ", microNo=" + microNo);
            PutObjectResult result = ossHelper.syncUpload(filePath, objectKey);
            // The returned address is getHeardUrl's value followed by the object key; it is built
            // only after syncUpload returns without throwing.
            String errorUrl = ossHelper.getHeardUrl() + objectKey;
            Log.d(TAG, "uploadToOss success, eTag=" + (result != null ? result.getETag() : null)
                    + ", errorUrl=" + errorUrl);
            return errorUrl;
        } catch (ClientException e) {
            Log.e(TAG, "uploadToOss ClientException", e);
        } catch (ServiceException e) {
            Log.e(TAG, "uploadToOss ServiceException code=" + e.getErrorCode()
                    + ", msg=" + e.getRawMessage(), e);
        } catch (Throwable e) {
            Log.e(TAG, "uploadToOss error", e);
        }
        // Reached after any caught exception, which stops the pipeline before the report step.
        return null;
    }

    /**
     * 3) 上报错误日志
     * /crashLog/1.0.0/submit
     */
    private static void reportErrorLogSync(String createTime, String errorUrl, String microNo) {
        Map<String, String> map = new HashMap<>();
        map.put("createTime", createTime);
        map.put("errorUrl", errorUrl);
        // A null microNo is sent as an empty string, so the form field is always present.
        map.put("microNo", microNo != null ? microNo : "");
        String url = ConnectionManager.getInstance().SERVER_HOST + "/crashLog/1.0.0/submit";
        Log.d(TAG, "reportErrorLog start, url=" + url + ", createTime=" + createTime
                + ", errorUrl=" + errorUrl + ", microNo=" + microNo);
        try {
            String response = OkHttpManager.getInstance().syncPostFormBody(url, map);
            // The response body is only logged, cut to 300 characters; no success check is made on
            // it.
            Log.d(TAG, "reportErrorLog success, response=" +
                    (response != null && response.length() > 300 ? response.substring(0, 300) + "..." : response));
        } catch (IOException e) {
            Log.e(TAG, "reportErrorLog network error", e);
        } catch (Throwable e) {
            Log.e(TAG, "reportErrorLog error", e);
        }
    }

    /**
     * Returns the member's card number, or "" when there is no member, the number is empty, or the
     * lookup throws.
     */
    private static String resolveMicroNo(Context context) {
        try {
            ValladorUserBean user = ValladorApplication.getMember(context);
            if (user != null && !StringHelper.isNull(user.getMemberCardno())) {
                return user.getMemberCardno();
            }
        } catch (Throwable e) {
        }
        return "";
    }
}
