/*
 * Holds two strings, a ret value and a data payload, each with a plain getter and setter and both
 * null until set.
 */
package net.ixlalor.forums.entity;

public class IndianMemberResultEntity {

    private String ret;
    private String data;

    public String getData() {
        return data;
    }

    public String getRet() {
        return ret;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
