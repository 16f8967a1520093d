package com.heytap.usercenter.accountsdk;

import androidx.annotation.Keep;

/**
 * What the account app knows of an account name: its result code and message, the old user name
 * and whether the user may be sent to bind one.
 */
@Keep
public class AccountResult {
    private int resultCode;
    private String resultMsg;
    private String oldUserName;
    private boolean canJump2Bind;
    public String accountName;
    private boolean needBind;
    private boolean nameModified;

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getResultMsg() { return resultMsg; }
    public void setResultMsg(String resultMsg) { this.resultMsg = resultMsg; }
    public String getOldUserName() { return oldUserName; }
    public void setOldUserName(String oldUserName) { this.oldUserName = oldUserName; }
    public boolean isCanJump2Bind() { return canJump2Bind; }
    public void setCanJump2Bind(boolean canJump2Bind) { this.canJump2Bind = canJump2Bind; }
    public String getAccountName() { return accountName; }
    public void setAccountName(String accountName) { this.accountName = accountName; }
    public boolean isNeedBind() { return needBind; }
    public void setNeedBind(boolean needBind) { this.needBind = needBind; }
    public boolean isNameModified() { return nameModified; }
    public void setNameModified(boolean nameModified) { this.nameModified = nameModified; }
}
