/*
 * Holds an id, a name and six double values as a serializable record with no logic beyond plain
 * getters and setters.
 */
package com.vallador.model;

import java.io.Serializable;

public class CalcBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	/**
	 * The six doubles default to 0.0, so an unset value cannot be told apart from a real zero; the
	 * same six names fw, fp, cp, ifw, ifp and icp also appear on AreaBean.
	 */
	private double fw;
	private double fp;
	private double cp;
	private double ifw;
	private double ifp;
	private double icp;

	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getFw() {
		return fw;
	}
	public void setFw(double fw) {
		this.fw = fw;
	}
	public double getFp() {
		return fp;
	}
	public void setFp(double fp) {
		this.fp = fp;
	}
	public double getCp() {
		return cp;
	}
	public void setCp(double cp) {
		this.cp = cp;
	}
	public double getIfw() {
		return ifw;
	}
	public void setIfw(double ifw) {
		this.ifw = ifw;
	}
	public double getIfp() {
		return ifp;
	}
	public void setIfp(double ifp) {
		this.ifp = ifp;
	}
	public double getIcp() {
		return icp;
	}
	public void setIcp(double icp) {
		this.icp = icp;
	}
}
