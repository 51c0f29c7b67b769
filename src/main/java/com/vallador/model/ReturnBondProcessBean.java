/*
 * Holds one step of a sequence: a name, a remark, a time string and two flags. The only
 * constructor sets name, time and isOk, leaving remark null and isCurrent false until their
 * setters run. Because a constructor is declared, Java supplies no no-argument one.
 */
package com.vallador.model;

public class ReturnBondProcessBean {
    private String nodeTypeName;
    private String remark;
    private String nodeTime;
    private boolean isCurrent;
    private boolean isOk;

    public String getNodeTypeName() {
        return nodeTypeName;
    }

    public void setNodeTypeName(String nodeTypeName) {
        this.nodeTypeName = nodeTypeName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNodeTime() {
        return nodeTime;
    }

    public void setNodeTime(String nodeTime) {
        this.nodeTime = nodeTime;
    }

    /**
     * isCurrent and setCurrent give the derived property name current, and isOk with setOk give
     * ok.
     */
    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public ReturnBondProcessBean(String nodeTypeName, String nodeTime,boolean isOk) {
        this.nodeTypeName = nodeTypeName;
        this.nodeTime = nodeTime;
        this.isOk =isOk;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }
}
