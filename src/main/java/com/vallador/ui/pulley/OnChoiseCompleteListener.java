/*
 * Callback contract for picker results; BasePulleyView calls only the two-argument form.
 */
package com.vallador.ui.pulley;

public interface OnChoiseCompleteListener {
	public void onResult(String id, String str, String number); //选择完成返回的结果
	public void onResult(String id, String str);
}
