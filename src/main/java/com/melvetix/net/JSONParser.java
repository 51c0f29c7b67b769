/*
 * Parses a JSON reply into a Response, using JSON key names supplied at run time for the status
 * code, payload and message. Callers construct it with the raw string and its RequestTask, call
 * initVariable, then call one of the parser methods. Each Response gets the task's command and
 * params, so a reply can be matched to its request. Subclasses supply only decrypt.
 */
package com.melvetix.net;

import com.google.gson.Gson;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONParser {
	private String CODE;
	private String RESULT;
	private String MESSAGE;
	private RequestTask task;
	private String jsonStr;
	Gson gson = new Gson();

	public JSONParser(String jsonStr, RequestTask task) {
		super();
		this.task = task;
		this.jsonStr = jsonStr;
	}

	/**
	 * 初始化变量
	 *
	 * @param params code, result, message 的字段名
	 */
	public final void initVariable(String... params) {
		// The order is fixed: code key, then result key, then message key; for example
		// initVariable("code", "data", "msg"). The parser methods read these three fields, so this
		// call must come before them, and fewer than three arguments fail here.
		this.CODE = params[0];
		this.RESULT = params[1];
		this.MESSAGE = params[2];
	}

	/**
	 * A null or empty reply yields status 500 with an empty-data message. Otherwise it delegates
	 * with no class, so only message, status code, command and params are filled and the payload
	 * is never read.
	 */
	public Response<?> parser() {
		Response<?> response = new Response<Object>();
		if (StringHelper.isNull(jsonStr)) {
			response.setStatusCode(500);
			response.setMsg("服务器返回数据为空");
			response.setCommand(task.getCommand());
			response.setParams(task.getParams());
			return response;
		}
		return parser(null, false);
	}

	public Response<?> parser(Class<?> clazz) {
		return parser(clazz, false);
	}

	/**
	 * 解析JSON 字符串
	 *
	 * @param clazz   自定义类型
	 * @param decrypt 是否需要解密
	 * @return
	 */
	public <T> Response<T> parser(Class<T> clazz, boolean decrypt) {
		// The empty-reply case is handled the same way as in parser().
		Response<T> response = new Response<T>();
		if (StringHelper.isNull(jsonStr)) {
			response.setStatusCode(500);
			response.setMsg("服务器返回数据为空");
			response.setCommand(task.getCommand());
			response.setParams(task.getParams());
			return response;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			response.setCommand(task.getCommand());
			response.setParams(task.getParams());
			// Message and code are each set only when the key is present and not JSON null, so a
			// missing key leaves the Response's default in place.
			if (jsonObject.has(MESSAGE) && !jsonObject.isNull(MESSAGE)) {
				response.setMsg(jsonObject.getString(MESSAGE));
			}
			if (jsonObject.has(CODE) && !jsonObject.isNull(CODE)) {
				response.setStatusCode(jsonObject.getInt(CODE));
			}
			if (clazz != null && jsonObject.has(RESULT)
					&& !jsonObject.isNull(RESULT)) {
				// optString returns the payload as text even when it is a nested object. A literal
				// "null" text or an empty value is skipped, leaving content unset.
				String str = jsonObject.optString(RESULT, "");
				if(!StringHelper.isNull(str) && !"null".equals(str)){
					if (decrypt) {
						str = decrypt(str);
					}
					// For String the text is stored as is. Any other class is bound with Gson when
					// the task's useGson flag is set, and with fastjson otherwise.
					if (clazz.getName().equals(String.class.getName())) {
						response.setContent((T) str);
					} else {
						response.setContent(task.isUseGson() ? gson.fromJson(str, clazz) : com.alibaba.fastjson.JSONObject.parseObject(str, clazz));
					}
				}
			}
		} catch (JSONException e) {
			// Parse failures are only printed, and the Response is returned with whatever was set
			// before the failure.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	public abstract String decrypt(String str);

	public <T> Response<List<T>> parserList(Class<T> clazz) {
		Response<List<T>> response = new Response<List<T>>();
		if (StringHelper.isNull(jsonStr)) {
			response.setStatusCode(500);
			response.setMsg("服务器返回数据为空");
			response.setCommand(task.getCommand());
			response.setParams(task.getParams());
			return response;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// Unlike parser, this reads result, message and code with getString and getInt, so
			// each key must be present. If one is missing, the JSONException skips the remaining
			// setters, including command and params.
			List<T> list = com.alibaba.fastjson.JSONObject.parseArray(
					jsonObject.getString(RESULT), clazz);
			response.setContent(list);
			response.setMsg(jsonObject.getString(MESSAGE));
			response.setStatusCode(jsonObject.getInt(CODE));
			response.setCommand(task.getCommand());
			response.setParams(task.getParams());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
