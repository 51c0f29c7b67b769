/*
 * Adds what a request needs beyond NetWorkTask: form parameters, a reply parser, a loading bar,
 * the Gson-or-fastjson choice and an optional JSON body. JSONParser reads the params, the command
 * and the useGson flag from here when it builds a Response.
 */
package com.melvetix.net;

import com.melvetix.interfaces.ILoadingBar;
import com.melvetix.interfaces.IResponseParser;

import java.util.Hashtable;

public class RequestTask extends NetWorkTask {
	
	/**
	 * Hashtable does not accept null keys or values, which is why addParams screens out null
	 * values.
	 */
	private Hashtable<String, String> params = new Hashtable<String, String>();
    private IResponseParser parser;
    private ILoadingBar loadingBar;
    private boolean useGson;
    private String jsonBody;//JSON 方式提交http请求

    /**
     * A null value is dropped and null is returned. Otherwise the value is stored, and the
     * previous value for that key is returned, so a repeated key replaces the earlier value.
     */
    public String addParams(String key, String value) {
        if (value == null) {
            return null;
        }
        return params.put(key, value);
    }

	/**
	 * Returns the live table rather than a copy; JSONParser stores this same reference in each
	 * Response.
	 */
	public Hashtable<String, String> getParams() {
		return params;
	}

    public IResponseParser getParser() {
        return parser;
    }

    public void setParser(IResponseParser parser) {
        this.parser = parser;
    }

    public ILoadingBar getLoadingBar() {
        return loadingBar;
    }

    public void setLoadingBar(ILoadingBar loadingBar) {
        this.loadingBar = loadingBar;
    }

	/**
	 * When true, JSONParser.parser binds non-String payloads with Gson; when false, it uses
	 * fastjson.
	 */
	public boolean isUseGson() {
		return useGson;
	}
	public void setUseGson(boolean useGson) {
		this.useGson = useGson;
	}

    public String getJsonBody() {
        return jsonBody;
    }

    public void setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
    }
}
