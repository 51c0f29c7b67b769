/*
 * Wraps an OSS client built from a temporary STS token and uploads files either asynchronously
 * through a listener or synchronously by blocking until the SDK callback fires. init must run
 * before any upload. It normalises the endpoint, takes the bucket name, derives the public base
 * URL from both and creates the client. Until then oss is null, so the async path returns quietly
 * and syncUpload throws. init and setBucketName rebuild heardUrl whenever the bucket changes,
 * keeping it in step with bucketName and endPoint.
 */
package com.vallador.utils.oss;

import android.app.Application;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.AliOssBean;
import com.melvetix.utils.StringHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * oss服务器操作
 */
public class OssHelperNew {
	private String heardUrl="https://demo-bucket.oss.example/";
	private String bucketName="demo-bucket";
	private String endPoint = "https://oss-cn-shanghai.aliyuncs.com";
	
	private OSS oss;
	private OnUploadListener uploadListener;
	
	public void init(AliOssBean aliOssBean){
		Application context= ValladorApplication.getInstance();
		// All three token parts come from the bean: access key id, secret and security token.
		OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(aliOssBean.getAccessKeyId(), aliOssBean.getAccessKeySecret(), aliOssBean.getSecurityToken());
		if (!StringHelper.isNull(aliOssBean.getEndpoint())) {
			endPoint = aliOssBean.getEndpoint().trim();
			if (!endPoint.startsWith("http://") && !endPoint.startsWith("https://")) {
				endPoint = "https://" + endPoint;
			}
		}
		if (!StringHelper.isNull(aliOssBean.getBucketName())) {
			bucketName = aliOssBean.getBucketName();
			// The base URL is rebuilt only when the bean names a bucket. With the default bucket,
			// a custom endpoint leaves heardUrl at its initial value.
			heardUrl = buildHeardUrl(bucketName, endPoint);
		}
		ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

		oss = new OSSClient(context, endPoint, credentialProvider,conf);
	}
	private static String buildHeardUrl(String bucket, String endpoint) {
		if (endpoint.startsWith("http")) {
			int scheme = endpoint.indexOf("//");
			if (scheme >= 0 && endpoint.length() > (scheme + 2)) {
				String host = endpoint.substring(scheme + 2);
				if (host.startsWith("oss-")) {
					return "https://" + bucket + "." + host + "/";
				}
			}
		}
		return "https://" + bucket + ".oss-cn-shanghai.aliyuncs.com/";
	}
	
	public String getHeardUrl(){
		return heardUrl;
	}
	public String getBucketName(){
		return bucketName;
	}
	
	/**
	 * Rebuilds heardUrl against the current endpoint. If the bean names a bucket, a later init
	 * overwrites this value.
	 */
	public void setBucketName(String name){
		bucketName=name;
		heardUrl = buildHeardUrl(bucketName, endPoint);
	}
	
	public void setUploadListener(OnUploadListener uploadListener) {
		this.uploadListener = uploadListener;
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
	 * 同步上传（阻塞当前线程，建议在子线程调用）
	 *
	 * @param filePath 上传文件路径
	 * @param objectKey 服务器路径以及名称
	 * @return OSS 响应结果
	 * @throws ClientException 客户端异常（网络问题等）
	 * @throws ServiceException 服务端异常
	 */
	public PutObjectResult syncUpload(String filePath, String objectKey) throws ClientException, ServiceException {
		// Checked before any request is built, so a missing init reaches the caller as a
		// ClientException.
		if (oss == null) {
			throw new ClientException(new Throwable("OSS not initialized"));
		}

		PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, filePath);
		
		// 使用CountDownLatch等待回调并记录结果
		final CountDownLatch latch = new CountDownLatch(1);
		// One-element arrays let the anonymous callback store results that the waiting thread
		// reads after the latch opens. Each write happens before countDown, so await sees it.
		final PutObjectResult[] outputResult = new PutObjectResult[1];
		final ClientException[] outputClientException = new ClientException[1];
		final ServiceException[] outputServiceException = new ServiceException[1];

		oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				outputResult[0] = result;
				latch.countDown();
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion,
					ServiceException serviceException) {
				outputClientException[0] = clientExcepion;
				outputServiceException[0] = serviceException;
				latch.countDown();
			}
		});

		try {
			// 等待任务完成，超时时间60秒
			boolean await = latch.await(60, TimeUnit.SECONDS);
			if (!await) {
				// The SDK request is not cancelled here, so its callback may still run later and
				// fill arrays nobody reads.
				throw new ClientException(new Throwable("OSS upload timeout after 60s"));
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag before wrapping the interruption, so code further up can
			// still see it.
			Thread.currentThread().interrupt();
			throw new ClientException(e);
		}

		// When the SDK reports both kinds of error, the client exception is thrown first.
		if (outputClientException[0] != null) {
			throw outputClientException[0];
		}
		if (outputServiceException[0] != null) {
			throw outputServiceException[0];
		}
		
		// This holds whatever onSuccess stored, because no exception was recorded.
		return outputResult[0];
	}

	private void upload(PutObjectRequest request) {
		// Unlike OssHelper, this path also needs a listener. Without one the upload is skipped
		// entirely rather than sent with no one watching.
		if( oss==null || uploadListener==null){
			return;
		}
		//可查看上传进度
		request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize,
					long totalSize) {
				uploadListener.onProgress(request, currentSize, totalSize);
			}
		});
		//异步上传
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
