/*
 * Request parameters for the country list that record whether to sort by number, then sign
 * themselves once that field is set.
 */
package com.platform.usercenter.country.bean;

import com.dalreren.perftest.SignableRequest;
import com.platform.usercenter.basic.annotation.Keep;

@Keep
public class CountriesInfoParam extends SignableRequest<CountriesInfoParam> {

    private boolean sortByNumber;

    @Keep
    public CountriesInfoParam(boolean sortByNumber) {
        this.sortByNumber = sortByNumber;
        super.sign(this);
    }
}
