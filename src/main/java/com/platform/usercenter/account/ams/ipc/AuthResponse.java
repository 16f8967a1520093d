package com.platform.usercenter.account.ams.ipc;

import androidx.annotation.Keep;

/**
 * The tokens the account app grants an app id (cached under "AuthLocal"): expiry times in
 * milliseconds, refresh-ahead margins in seconds; id, brand, country and idc come from the id token.
 */
@Keep
public class AuthResponse {
    private String idToken;
    private String accessToken;
    private String refreshToken;
    private String pkgSign;
    private String deviceId;
    private String host;
    private Long accessTokenExp;
    private Long refreshTokenExp;
    private Long accessTokenRfAdv;
    private Long refreshTokenRfAdv;
    private String id;
    private String brand;
    private String country;
    private String idc;

    public AuthResponse(String idToken, String accessToken, String refreshToken, String pkgSign, String deviceId,
                        String host, Long accessTokenExp, Long refreshTokenExp, Long accessTokenRfAdv,
                        Long refreshTokenRfAdv) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.pkgSign = pkgSign;
        this.deviceId = deviceId;
        this.host = host;
        this.accessTokenExp = accessTokenExp;
        this.refreshTokenExp = refreshTokenExp;
        this.accessTokenRfAdv = accessTokenRfAdv;
        this.refreshTokenRfAdv = refreshTokenRfAdv;
    }

    public String getIdToken() { return idToken; }
    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public String getPkgSign() { return pkgSign; }
    public String getDeviceId() { return deviceId; }
    public String getHost() { return host; }
    public Long getAccessTokenExp() { return accessTokenExp; }
    public Long getRefreshTokenExp() { return refreshTokenExp; }
    public Long getAccessTokenRfAdv() { return accessTokenRfAdv; }
    public Long getRefreshTokenRfAdv() { return refreshTokenRfAdv; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getIdc() { return idc; }
    public void setIdc(String idc) { this.idc = idc; }
}
