/*
 * Holds a list of IntentBean entries in one data field, which is read and replaced through its
 * getter and setter.
 */
package com.ixlalor.membership.sdk.data.bean;

import java.util.List;

public class ExtraOBean {
    private List<IntentBean> data;

    public List<IntentBean> getData() {
        return data;
    }

    public void setData(List<IntentBean> data) {
        this.data = data;
    }
}
