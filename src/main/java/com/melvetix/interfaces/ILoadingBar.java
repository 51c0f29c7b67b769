/*
 * Contract for a loading indicator: show it, dismiss it, or report an error message or a failure.
 */
package com.melvetix.interfaces;

public interface ILoadingBar {

	void showLoadBar();

	void dismiss();

	void onError(String errorMsg);

	void onFailed();
}
