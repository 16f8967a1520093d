/*
 * Parcelable value for one country, holding its name, language and international calling prefix.
 * Instances come from the trimming constructor, the copy constructor, a Parcel, or format, which
 * splits a plus-delimited code string.
 */
package com.platform.usercenter.sdk.verifysystembasic.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.platform.usercenter.basic.annotation.Keep;

import java.util.regex.Pattern;

/**
 * Description : 国家信息实体类
 */
@Keep
public class Country implements Parcelable {
    public static final String PULS_SIGN = "+";
    /**
     * 国家名称
     */
    public String name;
    public String language;
    /**
     * 国际区号
     */
    public String mobilePrefix;


    /**
     * Non-empty values are trimmed, so " Spain " becomes "Spain" and a blank "  " becomes "". A
     * null value stays null.
     */
    public Country(String aName, String aLanguage, String aMobilePrefix) {
        if (!TextUtils.isEmpty(aName)) {
            aName = aName.trim();
        }
        name = aName;
        if (!TextUtils.isEmpty(aLanguage)) {
            aLanguage = aLanguage.trim();
        }
        language = aLanguage;
        if (!TextUtils.isEmpty(aMobilePrefix)) {
            aMobilePrefix = aMobilePrefix.trim();
        }
        mobilePrefix = aMobilePrefix;
    }

    /**
     * Reads the three strings in the same order that writeToParcel writes them; changing one order
     * without the other swaps the fields.
     */
    protected Country(Parcel in) {
        name = in.readString();
        language = in.readString();
        mobilePrefix = in.readString();
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    public Country(Country aCountry) {
        // A null source leaves all three fields null rather than throwing.
        if (aCountry == null) {
            return;
        }
        name = aCountry.name;
        language = aCountry.language;
        mobilePrefix = aCountry.mobilePrefix;
    }

    /**
     * 格式化国家数据
     *
     * @return Country
     */
    public static Country format(String pCountryCode) {
        if (TextUtils.isEmpty(pCountryCode)) {
            return null;
        }
        Country country = null;
        // Splits on a literal plus sign, so "CN+86+zh" gives name "CN", prefix "+86" and language
        // "zh". Java drops trailing empty pieces, so "CN+86+" has two parts and returns null, as
        // does any count other than three.
        String[] split = pCountryCode.split(Pattern.quote("+"));
        if (split.length == 3) {
            country = new Country(split[0], split[2], "+" + split[1]);
        }
        return country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(language);
        dest.writeString(mobilePrefix);
    }
}
