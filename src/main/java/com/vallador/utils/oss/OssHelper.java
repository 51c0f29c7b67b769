/*
 * Uploads files or bitmaps to an OSS bucket asynchronously and passes SDK progress, success and
 * failure callbacks to one registered listener. The Context constructor builds the client from
 * credentials stored under the "oss" key. If no credentials are stored, or the no-arg constructor
 * is used, oss stays null, and uploads attach a progress callback but send nothing. All four
 * public upload overloads build a PutObjectRequest and lead into the private upload, so set the
 * listener before any upload whose callbacks can fire.
 */
package com.vallador.utils.oss;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.utils.KeyManager;
import com.melvetix.utils.BitmapHelper;

/**
 * oss服务器操作
 */
public class OssHelper {
	public static String heardUrl="https://demo-bucket.oss.example/";
	private String bucketName="demo-bucket";
	private String endPoint = "https://oss-cn-shanghai.aliyuncs.com";
	
	private OSS oss;
	private OnUploadListener uploadListener;
	
	public void setUploadListener(OnUploadListener uploadListener) {
		this.uploadListener = uploadListener;
	}

	public OssHelper(){}
	
	public OssHelper(Context context) {
		// getKey returns null when no "oss" key was registered, and the early return then leaves
		// oss null.
		OssParams params = (OssParams) KeyManager.getInstance().getKey("oss");
		if(params == null)
			return;
		// Plain access-key credentials built from the stored id and secret, not a temporary token.
		OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(params.getAliCloudId(), params.getAliCloudSecret());
		ClientConfiguration conf = new ClientConfiguration();  
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒  
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个 
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
		
		oss = new OSSClient(context, endPoint, credentialProvider,conf);
	}
	
	/**
	 * 上传文件
	 * 默认bucket
	 * @param filePath 上传文件路径
	 * @param objectKey 服务器路径以及名称
	 */
	public void upload(String filePath, String objectKey) { 
		PutObjectRequest request=new PutObjectRequest(bucketName, objectKey, filePath);
		upload(request);
	}
	/**
	 * 上传文件
	 * @param bucket
	 * @param filePath
	 * @param objectKey
	 */
	public void upload(String bucket,String filePath, String objectKey) { 
		PutObjectRequest request=new PutObjectRequest(bucket, objectKey, filePath);
		upload(request);
	}
	
	/**
	 * 上传图片
	 * @param bitmap 图片
	 * @param objectKey 服务器路径以及名称
	 */
	public void upload(Bitmap bitmap,String objectKey) { 
		// The bitmap is turned into bytes in memory, so this request uploads a byte array instead
		// of reading a file path.
		PutObjectRequest request=new PutObjectRequest(bucketName, objectKey, BitmapHelper.Bitmap2Bytes(bitmap));
		upload(request);
	}
	/**
	 * 上传图片
	 * @param bucket 定义使用的区域
	 * @param bitmap 图片
	 * @param objectKey 服务器路径以及名称
	 */
	public void upload(String bucket,Bitmap bitmap,String objectKey) { 
		PutObjectRequest request=new PutObjectRequest(bucket, objectKey, BitmapHelper.Bitmap2Bytes(bitmap));
		upload(request);
	}

	/**
	 * 上传
	 * @param request 上传文件请求
	 */
	private void upload(PutObjectRequest request) {
		//可查看上传进度
		request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

			@Override
			public void onProgress(PutObjectRequest request, long currentSize,
					long totalSize) {
				// uploadListener is read when the callback runs, not when the request is built, so
				// a listener set after upload() was called still receives these calls.
				uploadListener.onProgress(request, currentSize, totalSize);
			}
		});
		//异步上传
		if(oss != null){
			 oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

				@Override
				public void onSuccess(PutObjectRequest request,PutObjectResult result) {
					uploadListener.onSuccess(request, result);
				}

				@Override
				public void onFailure(PutObjectRequest request,ClientException clientExcepion,ServiceException serviceException) {
					uploadListener.onFailure(request, clientExcepion, serviceException);
				}
			});
		}
	}
}
