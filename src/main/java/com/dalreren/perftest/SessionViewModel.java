package com.dalreren.perftest;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.sdk.verifysystembasic.data.VerifyBusinessParamConfig;

/**
 * What one verification keeps while its screens come and go: the caller's request, the gathered
 * environment that goes with each request, and the progress dialog's state (the environment
 * check's tip is a state of the same dialog).
 */
public class SessionViewModel extends ViewModel {
    private final MutableLiveData<ProgressBean> progress = new MutableLiveData<>();
    private VerifyBusinessParamConfig paramConfig;
    private String extraParam;

    public MutableLiveData<ProgressBean> progressLiveData() {
        return progress;
    }

    public MutableLiveData<ProgressBean> getCheckTipLiveData() {
        return progress;
    }

    public VerifyBusinessParamConfig getParamConfig() {
        return paramConfig;
    }

    public void setParamConfig(VerifyBusinessParamConfig paramConfig) {
        this.paramConfig = paramConfig;
    }

    public void onGatherInfo(String info) {
        extraParam = info;
    }

    public String getExtraParam() {
        return extraParam;
    }
}
