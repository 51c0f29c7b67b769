/*
 * Pairs a ValladorUserBean with a dist string; both start null, and the accessors only read or
 * overwrite them.
 */
package com.vallador.model;

public class RefrashUserInfoBean {
	private ValladorUserBean user;
	private String dist;
	
	public ValladorUserBean getUser() {
		return user;
	}
	public void setUser(ValladorUserBean user) {
		this.user = user;
	}
	public String getDist() {
		return dist;
	}
	public void setDist(String dist) {
		this.dist = dist;
	}

}
