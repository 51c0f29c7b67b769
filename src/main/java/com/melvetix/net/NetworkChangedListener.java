/*
 * Receives the connectivity state and network type after each connectivity change.
 */
package com.melvetix.net;

/**
 * 网络状态改变的监听类，若网络发生改变，通知外面实现类进行相关操作
 */
public interface NetworkChangedListener {
	/**
	 * When isConnected is false, NetworkReceiver passes -1 as the type.
	 */
	void onNetworkChanged(boolean isConnected, int type);
}
