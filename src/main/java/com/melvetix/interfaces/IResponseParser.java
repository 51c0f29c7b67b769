/*
 * Contract that turns a raw JSON reply string and its request task into a Response.
 */
package com.melvetix.interfaces;

import com.melvetix.net.RequestTask;
import com.melvetix.net.parse.Response;

public interface IResponseParser {
	public Response<?> parseResponse(String jsonStr, RequestTask task);
}
