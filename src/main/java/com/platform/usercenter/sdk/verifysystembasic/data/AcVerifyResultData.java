package com.platform.usercenter.sdk.verifysystembasic.data;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * The result of a verification that the verify agents hand to their caller: the result code (a
 * ResponseEnum code), its message, the ticket of a passed verification, and the business id and
 * request code of the request it answers.
 */
@Keep
public class AcVerifyResultData {
    private int code;
    private String msg;
    private String ticket;
    private String businessId;
    private String requestCode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public String toString() {
        return "AcVerifyResultData{code=" + code + ", msg='" + msg + "', businessId='" + businessId
                + "', requestCode='" + requestCode + "'}";
    }
}
