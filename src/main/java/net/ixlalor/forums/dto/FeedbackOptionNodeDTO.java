/*
 * Groups the option tables used for feedback: sort labels, log fetch types and their map, log
 * types, phone models and ROMs, re-rate and user status labels, a time array and special forums.
 * SerializedName binds each field to its JSON key, so the m-prefixed Java names can change freely
 * but the annotated keys must match what the server sends. Getters return the stored collections
 * themselves, so changing a returned map or list changes this object.
 */
package net.ixlalor.forums.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class FeedbackOptionNodeDTO {
    @SerializedName("all_sorts")
    private Map<String, String> mAllSorts;

    /**
     * Each key maps to a list of strings, unlike logFetchTypeMap below, which maps each key to one
     * string.
     */
    @SerializedName("logFetchType")
    private Map<String, List<String>> mLogFetchType;

    @SerializedName("logFetchTypeMap")
    private Map<String, String> mLogFetchTypeMap;

    /**
     * Values are boxed Integers; unboxing a null entry throws NullPointerException.
     */
    @SerializedName("logType")
    private Map<String, Integer> mLogType;

    /**
     * The only field that is a plain list rather than a map or object.
     */
    @SerializedName("phone_model")
    private List<String> mPhoneModel;

    /**
     * Maps each string key to a list of strings.
     */
    @SerializedName("phone_model_rom")
    private Map<String, List<String>> mPhoneModelRom;

    @SerializedName("re_rate")
    private Map<String, String> mReRate;

    @SerializedName("status_for_user")
    private Map<String, String> mStatusForUser;

    /**
     * A nested TimeArrDTO object rather than a map.
     */
    @SerializedName("time_arr")
    private TimeArrDTO mTimeArr;

    /**
     * The only field without the m prefix; its JSON key is also specialForums.
     */
    @SerializedName("specialForums")
    private Map<String, Integer> specialForums;

    public Map<String, String> getAllSorts() {
        return mAllSorts;
    }

    public Map<String, List<String>> getLogFetchType() {
        return mLogFetchType;
    }

    public Map<String, String> getLogFetchTypeMap() {
        return mLogFetchTypeMap;
    }

    public Map<String, Integer> getLogType() {
        return mLogType;
    }

    public List<String> getPhoneModel() {
        return mPhoneModel;
    }

    public Map<String, List<String>> getPhoneModelRom() {
        return mPhoneModelRom;
    }

    public Map<String, String> getReRate() {
        return mReRate;
    }

    public Map<String, Integer> getSpecialForums() {
        return specialForums;
    }

    public Map<String, String> getStatusForUser() {
        return mStatusForUser;
    }

    public TimeArrDTO getTimeArr() {
        return mTimeArr;
    }

    public void setAllSorts(Map<String, String> mAllSorts) {
        this.mAllSorts = mAllSorts;
    }

    public void setLogFetchType(Map<String, List<String>> mLogFetchType) {
        this.mLogFetchType = mLogFetchType;
    }

    public void setLogFetchTypeMap(Map<String, String> mLogFetchTypeMap) {
        this.mLogFetchTypeMap = mLogFetchTypeMap;
    }

    public void setLogType(Map<String, Integer> mLogType) {
        this.mLogType = mLogType;
    }

    public void setPhoneModel(List<String> mPhoneModel) {
        this.mPhoneModel = mPhoneModel;
    }

    public void setPhoneModelRom(Map<String, List<String>> mPhoneModelRom) {
        this.mPhoneModelRom = mPhoneModelRom;
    }

    public void setReRate(Map<String, String> mReRate) {
        this.mReRate = mReRate;
    }

    public void setSpecialForums(Map<String, Integer> specialForums) {
        this.specialForums = specialForums;
    }

    public void setStatusForUser(Map<String, String> mStatusForUser) {
        this.mStatusForUser = mStatusForUser;
    }

    public void setTimeArr(TimeArrDTO mTimeArr) {
        this.mTimeArr = mTimeArr;
    }
}
