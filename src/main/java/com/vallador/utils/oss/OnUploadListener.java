package com.vallador.utils.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * OSS异步上传监听
 */
public interface OnUploadListener {
	/**
	 * 上传进度
	 * @param request PutObjectRequest
	 * @param currentSize
	 * @param totalSize
	 */
	void onProgress(PutObjectRequest request, long currentSize, long totalSize);
	/**
	 * 上传成功
	 * @param request PutObjectRequest
	 * @param result PutObjectResult
	 */
	void onSuccess(PutObjectRequest request, PutObjectResult result);
	
	/**
	 * 上传失败
	 * @param request PutObjectRequest
	 * @param clientExcepion 客户端IOException
	 * @param serviceException 服务端OSSException
	 */
	void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
}
