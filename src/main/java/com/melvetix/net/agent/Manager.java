/*
 * Sends each RequestTask as an HTTP POST on a shared thread pool and reports the outcome to an
 * ICommuDataListener through onFinished or onError. sendRequest first tries a file cache keyed by
 * command and params; on a miss, a Runnable builds the URL, the body and the headers (from the
 * token, userName, checkcode, userid and version fields), executes the request, then hands the
 * body to the task's parser. The field jsonString is shared by every call on one instance: it is
 * cleared on entry and written on the worker thread. Request and response metadata are logged
 * under NetDiag, with token and checkcode values left out.
 */
package com.melvetix.net.agent;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvetix.cache.CacheManager;
import com.melvetix.interfaces.ICommuDataListener;
import com.melvetix.interfaces.IResponseParser;
import com.melvetix.net.DefaultThreadPool;
import com.melvetix.net.HandlerException;
import com.melvetix.net.RequestTask;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.AppGlobals;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;

import java.io.File;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class Manager {

	private static final String NET_DIAG_TAG = "NetDiag";

	/**
	 * Sent as the "token" header only while realToken is null or empty.
	 */
	protected String token = "";

	protected String userName = "";

	protected String checkcode = "";


	protected String userid = "";

	protected String version = "";

	/**
	 * Set through setToken; once non-empty it is sent as "X-Token" in place of the "token" header.
	 */
	private String realToken;// 真正的token

	public void setToken(String token) {
		this.realToken = token;
	}


	/**
	 * Returns without effect when listener is null. Otherwise the steps run in order: cache check,
	 * progress display, network check, then asynchronous execution.
	 */
	public void sendRequest(final RequestTask task,
							final String url, final boolean showFinishedMsg,
							final ICommuDataListener listener) {

		// Cleared first because the catch block below uses an empty jsonString to tell a failure
		// before the body arrived from one after it.
		jsonString = "";
		if (listener == null) {
			return;
		}
		// A cache hit has already called onFinished on the caller's thread, so no progress is
		// shown and no request is sent.
		if (isReadLocalData(task, listener)) {
			Log.d("使用本地数据", "使用本地数据" + task.getCommand());
			return;
		}
		Log.d("使用本地数据", "使用网络数据" + task.getCommand());
		if (showFinishedMsg) {

			listener.showConnectionProgress(task);
		}
		if (!listener.checkNetworkState()) {
			HandlerException handler = new HandlerException();
			handler.task = task;
			handler.message = "当前无可用网络";
			listener.onError(handler);
			return;
		}
		Runnable run = new Runnable() {

			@Override
			public void run() {
				String requestUrl = null;
				if (!task.getCommand().contains("http://")) {
					requestUrl = task.getUrl() + "/" + task.getCommand();
				} else {
					requestUrl = task.getCommand();
				}
				HttpPost request = new HttpPost(requestUrl);


				// Params are copied in Hashtable iteration order, which follows no fixed sequence.
				Hashtable<String, String> params = task.getParams();
				List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
				for (String key : params.keySet()) {

					String value = params.get(key);

					requestParams.add(new BasicNameValuePair(key, value));
				}

				if ("sms/1.0.0/inlandRestSmsCode".equals(task.getCommand())){
				}
				Log.d("ceshiid", "run: "+userid+"!!!");
				long startTime = System.currentTimeMillis();
				System.out.println("request params -- >> command :"+task.getUrl()+"~~~~~~"+task.getCommand() +
								" request keys : " + params.keySet());

				addHeader(request, task);
				System.out.println("request success -- >> command :"+task.getCommand() +
								" request keys : " + params.keySet());
				try {
					// A non-empty JSON body takes precedence, and the form params are then not
					// sent at all.
					if (!TextUtils.isEmpty(task.getJsonBody())) {
						// 使用 JSON 格式提交请求体
						request.setHeader("Content-Type", "application/json; charset=UTF-8");
						request.setEntity(new StringEntity(task.getJsonBody(), "UTF-8"));
					} else {
						request.setEntity(new UrlEncodedFormEntity(requestParams, "UTF-8"));
					}
					Log.d("request", "run: "+request.getMethod());

					// ===== [DIAG] request snapshot once (no sensitive token/checkcode values) =====
					logRequestDiag(requestUrl, task.getCommand(), request);

					// A new client is created for each request, with 8-second connect and read
					// timeouts.
					HttpParams param=new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(param, 8000);
					HttpConnectionParams.setSoTimeout(param, 8000);
					DefaultHttpClient httpClient = new DefaultHttpClient(param);

					HttpResponse response = httpClient.execute(request);
					long costMs = System.currentTimeMillis() - startTime;
					// Only 200 counts as success. Any other status, including other 2xx codes,
					// goes to onError.
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						// ===== [DIAG] response headers before entity consumed =====
						logResponseDiag(task.getCommand(), response, null, costMs);

						String json = EntityUtils.toString(response.getEntity(), "UTF-8");
						// ===== [DIAG] body snapshot (no body content) =====
						int bodyLen = (json == null) ? -1 : json.length();
						boolean blankBody = (json != null) && json.trim().length() == 0;
						Log.i(NET_DIAG_TAG, "RESP_BODY cmd=" + task.getCommand() + " bodyLen=" + bodyLen + (blankBody ? " EMPTY_BODY=true" : ""));

						System.out.println("result success -- >> command :" +
								task.getUrl()+"~~~~~~"+task.getCommand() + "(耗时 " + costMs + "ms) resultLen : " + bodyLen);
						IResponseParser parser = task.getParser();
						// Stored before parsing so that, if the parser or onFinished throws, the
						// catch block knows a body was received.
						jsonString = json;
						Response<?> object = parser.parseResponse(json, task);
						listener.onFinished(task, object);
					} else {
						// ===== [DIAG] response headers on error =====
						logResponseDiag(task.getCommand(), response, null, costMs);

						HandlerException handler = new HandlerException();
						handler.task = task;
						handler.errCode = "" + response.getStatusLine().getStatusCode();
						// errCode is built from an int, so it is never empty and the message is
						// always set, e.g. 404 gives "访问服务404错误.".
						if (!StringHelper.isNull(handler.errCode)) {
							handler.message = "访问服务" + handler.errCode + "错误.";
						}
						listener.onError(handler);
						System.out.println("result eroor -- >> command : " + task.getCommand() + ", code :" + handler.errCode);
					}
				} catch (Exception e) {

					// An empty jsonString means the exception came before a body was read. A
					// ConnectException is reported as unable to connect; every other exception is
					// reported as a timeout.
					if (TextUtils.isEmpty(jsonString)) {
						HandlerException handler = new HandlerException();
						handler.task = task;
						handler.message = (e instanceof ConnectException) ? "无法连接到服务器"
								: "网络连接超时";
						listener.onError(handler);
						Log.d("网络错误", "run: "+e.getMessage());
					} else {
						// A body was read but parsing or the listener threw. A body that is not
						// valid JSON becomes an empty object, whose status reads as 0 and so takes
						// the generic branch.
						JSONObject jsonObject;
						try {
							jsonObject = JSON.parseObject(jsonString);
						} catch (Exception parseEx) {
							jsonObject = new JSONObject();
						}
						String message = jsonObject.getString("message");
						int status = jsonObject.getIntValue("status");
						String content = jsonObject.getString("content");

						// Only a body with status 500 passes the server's own message to the
						// listener.
						if (500 == status) {
							HandlerException handler = new HandlerException();
							handler.task = task;
							handler.message= message;
							listener.onError(handler);
						}else{
							HandlerException handler = new HandlerException();
							handler.task = task;
							handler.message = (e instanceof ConnectException) ? "无法连接到服务器"
									: "网络连接超时";
							listener.onError(handler);
							Log.d("网络错误", "run: "+e.getMessage());
						}
					}
				} finally {
					// Runs on every outcome inside the Runnable, so the progress shown earlier is
					// closed whether the call succeeds or fails.
					if (showFinishedMsg) {
						listener.closeConnectionProgress(task);
					}
				}
			}
		};
		// Listener callbacks for network results are therefore made on a pool thread, not the
		// caller's thread.
		DefaultThreadPool.getInstance().execute(run);
	}

	/**
	 * 是否读取本地数据
	 */
	private boolean isReadLocalData(final RequestTask task,
			ICommuDataListener listener) {

		// The key is the command, then "?", then "key:value&" for each param, e.g. command "a"
		// with {id=1} gives "a?id:1&".
		StringBuffer cacheKey = new StringBuffer(task.getCommand());
		cacheKey.append("?");
		Hashtable<String, String> params = task.getParams();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			cacheKey.append(entry.getKey()).append(":").append(entry.getValue())
					.append("&");
		}

		// Without WRITE_EXTERNAL_STORAGE the cache is bypassed completely: nothing is read or
		// deleted.
		boolean hasSDCardPermission = PackageManager.PERMISSION_GRANTED ==
				AppGlobals.getApplication().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				AppGlobals.getApplication().getPackageName());
		if (!hasSDCardPermission) {
			return false;
		}
		// 不使用本地数据
		if (task.getExpires() == 0) {
			// An expiry of 0 deletes the file at APP_CACHE_PATH plus the key, so a later call with
			// an expiry set cannot reuse older data from that path.
			File cacheFile = new File(APP_CACHE_PATH + cacheKey);
			cacheFile.delete();
			return false;
		}
		Log.d("TAG", "isReadLocalData:command "+task.getCommand());
		String jsonData = CacheManager.getInstance().getFileCache(cacheKey.toString());
		// On a hit the task is flagged as local before parsing, so the parser can see where the
		// data came from; returning true stops the network request.
		if (!StringHelper.isNull(jsonData)) {
			IResponseParser parser = task.getParser();
			task.setLocalData(true);
			Response<?> object = parser.parseResponse(jsonData, task);
			listener.onFinished(task, object);

			return true;
		}

		return false;
	}

	/**
	 * Evaluated once, when the class loads, from the external storage directory.
	 */
	public static final String APP_CACHE_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/com.appdata/";
	private String jsonString;

	/**
	 * 添加请求头
	 */
	private void addHeader(HttpRequest request, RequestTask task) {
		// Exactly one of "token" or "X-Token" is sent, chosen by whether realToken is null or
		// empty.
		if (StringHelper.isNull(realToken)) {
			request.addHeader("token", token);
		} else {
			request.addHeader("X-Token", realToken);
		}
		request.addHeader("userName", userName);
		request.addHeader("checkcode", checkcode);
		request.addHeader("userId", userid);
		request.addHeader("version", version);

		// setHeader replaces any earlier value, unlike the addHeader calls above.
		request.setHeader(HTTP.USER_AGENT, "Android");
		request.setHeader("client_platform", "Android");

		String command = task.getCommand();
		// DeviceId is attached only for these four commands. If it cannot be obtained, the failure
		// is logged and the request still goes out without it.
		if ("user/1.0.0/login".equals(command)
				|| "faceverify/1.0.0/queryFaceVerifyResult".equals(command)
				|| "faceverify/1.0.0/initFaceVerify".equals(command)
				|| "faceverify/1.0.0/checkFaceVerify".equals(command)
				) {
			// 设备唯一性标识
			try {
				String deviceId = DeviceHelper.getUniqueDeviceId(AppGlobals.getApplication());
				if (!StringHelper.isNull(deviceId)) {
					request.addHeader("DeviceId", deviceId);
				}
				Log.i("Manager", "deviceId=" + deviceId);
			} catch (Exception e) {
				Log.e("Manager", "Failed to get DeviceId", e);
			}
		}

	}

	// ================= 诊断日志辅助方法（不返回业务数据）=================

	/**
	 * 请求诊断：仅记录 host/ip 与鉴权 header 的是否持有（不打印 token/checkcode 原文）
	 */
	private void logRequestDiag(String url, String cmd, HttpPost request) {
		// The outer catch keeps a logging failure from aborting the request.
		try {
			String host = "";
			String ip = "";
			try {
				URI uri = URI.create(url);
				host = uri.getHost();
				if (!TextUtils.isEmpty(host)) {
					// The DNS lookup runs synchronously on the worker thread before execute. A
					// lookup failure is logged as "resolve_fail:" followed by the exception
					// message instead of the IPs.
					InetAddress[] addrs = InetAddress.getAllByName(host);
					StringBuilder sb = new StringBuilder();
					if (addrs != null) {
						for (int i = 0; i < addrs.length; i++) {
							if (i > 0) sb.append(",");
							sb.append(addrs[i].getHostAddress());
						}
					}
					ip = sb.toString();
				}
			} catch (Exception ex) {
				ip = "resolve_fail:" + ex.getMessage();
			}

			Header tok = request.getFirstHeader("token");
			Header xToken = request.getFirstHeader("X-Token");
			// Only the presence and the length of each credential header are logged, never the
			// values.
			boolean hasToken = (tok != null && !TextUtils.isEmpty(tok.getValue()));
			boolean hasXToken = (xToken != null && !TextUtils.isEmpty(xToken.getValue()));
			int tokenLen = hasToken ? tok.getValue().length() : 0;
			int xTokenLen = hasXToken ? xToken.getValue().length() : 0;
			Header checkCode = request.getFirstHeader("checkcode");
			boolean hasCheckCode = (checkCode != null && !TextUtils.isEmpty(checkCode.getValue()));
			Header userIdH = request.getFirstHeader("userId");
			boolean hasUserId = (userIdH != null && !TextUtils.isEmpty(userIdH.getValue()));

			Log.i(NET_DIAG_TAG, "REQ cmd=" + cmd + " host=" + host + " ip=" + ip
					+ " hasToken=" + hasToken + "(len=" + tokenLen + ")"
					+ " hasXToken=" + hasXToken + "(len=" + xTokenLen + ")"
					+ " hasCheckcode=" + hasCheckCode
					+ " hasUserId=" + hasUserId
					+ " url=" + url);
		} catch (Exception e) {
			Log.w(NET_DIAG_TAG, "logRequestDiag fail: " + e.getMessage());
		}
	}

	/**
	 * 响应诊断：记录 status/Content-Length/Transfer-Encoding/Content-Type/Server/cf-ray 等诊断头
	 * body 仅记录长度，不记录内容。body=null 时为 parse 之前的快照
	 */
	private void logResponseDiag(String cmd, HttpResponse response, String body, long costMs) {
		try {
			// The caller always passes body as null, so bodyLen is logged as -1 and EMPTY_BODY is
			// never appended here. The body's real length is logged separately after it is read.
			int status = (response.getStatusLine() != null)
					? response.getStatusLine().getStatusCode() : -1;
			Header contentLen = response.getFirstHeader("Content-Length");
			Header transferEnc = response.getFirstHeader("Transfer-Encoding");
			Header contentType = response.getFirstHeader("Content-Type");
			Header server = response.getFirstHeader("Server");
			Header conn = response.getFirstHeader("Connection");
			Header dateHdr = response.getFirstHeader("Date");
			Header via = response.getFirstHeader("Via");
			Header cfRay = response.getFirstHeader("CF-RAY");
			Header xCache = response.getFirstHeader("X-Cache");

			// HttpEntity reports a negative content length when it is unknown, e.g. for chunked
			// responses. This is logged as-is, next to the raw Content-Length header.
			long entityLen = (response.getEntity() != null)
					? response.getEntity().getContentLength() : -1L;
			int bodyLen = (body != null) ? body.length() : -1;
			boolean resolvedEmpty = (body != null) && (body.trim().length() == 0);

			Log.i(NET_DIAG_TAG, "RESP cmd=" + cmd
					+ " status=" + status
					+ " costMs=" + costMs
					+ " Content-Length=" + (contentLen != null ? contentLen.getValue() : "null")
					+ " entityCL=" + entityLen
					+ " Transfer-Encoding=" + (transferEnc != null ? transferEnc.getValue() : "null")
					+ " Content-Type=" + (contentType != null ? contentType.getValue() : "null")
					+ " Server=" + (server != null ? server.getValue() : "null")
					+ " Connection=" + (conn != null ? conn.getValue() : "null")
					+ " Date=" + (dateHdr != null ? dateHdr.getValue() : "null")
					+ " Via=" + (via != null ? via.getValue() : "null")
					+ " CF-RAY=" + (cfRay != null ? cfRay.getValue() : "null")
					+ " X-Cache=" + (xCache != null ? xCache.getValue() : "null")
					+ " bodyLen=" + bodyLen
					+ (resolvedEmpty ? " EMPTY_BODY=true" : ""));
		} catch (Exception e) {
			Log.w(NET_DIAG_TAG, "logResponseDiag fail: " + e.getMessage());
		}
	}
}
