/*
 * Callback contract for one network task: progress show and close, a finished response or an
 * error, plus a network availability check that returns its result.
 */
package com.melvetix.interfaces;

import com.melvetix.net.HandlerException;
import com.melvetix.net.NetWorkTask;
import com.melvetix.net.parse.Response;

public interface ICommuDataListener {
	
	void showConnectionProgress(NetWorkTask task);
	void closeConnectionProgress(NetWorkTask task);
    void onFinished(NetWorkTask task, Response<?> response);
	void onError(HandlerException e);
	boolean checkNetworkState();

}
