/*
 * A token value with an absolute expiry time in epoch milliseconds, checked against the wall
 * clock.
 */
package com.dalreren.perftest;

/**
 * 定义的token类，有这么一个过期检验
 */
public class TimedToken {
    public String value;
    // 过期时间
    public long expiryMillis;

    public TimedToken(String value, long expiryMillis) {
        this.value = value;
        this.expiryMillis = expiryMillis;
    }

    /**
     * Rejects once the current time reaches expiry. It also rejects when expiry lies further ahead
     * than the policy's maximum, so a 60000 ms maximum rejects an expiry two minutes away.
     */
    public boolean isValid(String masterToken) {
        long time = System.currentTimeMillis();
        if (time >= this.expiryMillis) {
            ValidationLog.log("invalid");
            return false;
        } else if (Math.abs(this.expiryMillis - time) > ClockSkewPolicy.maxValidityMillis(masterToken)) {
            ValidationLog.log("invalid");
            return false;
        } else {
            return true;
        }
    }
}
