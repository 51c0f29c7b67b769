/*
 * Lists wallet entry kinds. Each kind has a Chinese label, a hex display color, a short word and
 * an int type, and the type decides which sign is shown.
 */
package com.vallador.model;

public enum WalletType {
	ZHAO("招商", "#c387e6", "招", 1), SHOU("收入", "#ffc773", "收", 2), FAN("返利",
			"#ef7a82", "返", 3), MAI("买进", "#75d6fe", "买", 4), CHA("差额", "#95e295",
			"差", 5), YU("预付款", "#8cb8fa", "预", 6), OTHER("其他", "#969696", "其他", 7),SALES_MY("我的销量", "#9DFAE6", "销量", 8),SALES_TEAM("团队销量", "#EB5F8A", "销量", 8);
	public String name;
	public String color;
	public String word;
	public int type;

	private WalletType(String name, String color, String word, int type) {
		this.name = name;
		this.color = color;
		this.word = word;
		this.type = type;
	}

	public String getSign() {
		// SALES_MY and SALES_TEAM share type 8, and OTHER has 7, so all three fall to default and
		// get no sign. For example, MAI (4) gets "-" and FAN (3) gets "+".
		switch (type) {
		case 1:
		case 2:
		case 3:
		case 5:
			return "+";
		case 4:
		case 6:
			return "-";
		default:
			return "";
		}
	}
}
