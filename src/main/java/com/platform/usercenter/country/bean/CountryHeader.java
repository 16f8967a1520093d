/*
 * A Country that a selection list can show, with a selected flag, a header title and a search
 * spelling. It round-trips through a Parcel: writeToParcel writes the country fields and then
 * headerTitle and selected, and the protected constructor reads them back after super(in).
 * Parcel.writeBoolean and readBoolean exist only from API 29, which is why both ends require Q.
 * The spell field is not parceled, so an unparceled header has an empty spell.
 */
package com.platform.usercenter.country.bean;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.platform.usercenter.sdk.verifysystembasic.data.Country;

import java.util.Objects;

public class CountryHeader extends Country {
    public boolean selected;
    public String headerTitle;
    /** The name's spelling that a search also matches; the server's list gives none. */
    public String spell = "";

    public static final Parcelable.Creator<CountryHeader> CREATOR = new Parcelable.Creator<CountryHeader>() {
        @RequiresApi(api = Build.VERSION_CODES.Q)
        @Override
        public CountryHeader createFromParcel(Parcel source) {
            return new CountryHeader(source);
        }

        @Override
        public CountryHeader[] newArray(int size) {
            return new CountryHeader[size];
        }
    };


    /**
     * Copies the Country fields through the super constructor, and spell keeps its empty default.
     */
    public CountryHeader(Country data, boolean selected, String headerTitle) {
        super(data);
        this.selected = selected;
        this.headerTitle = headerTitle;

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CountryHeader that = (CountryHeader) o;
        // Names must also match. hashCode leaves name out, but equal objects still share selected
        // and headerTitle, so they still hash equally.
        return selected == that.selected &&
                Objects.equals(headerTitle, that.headerTitle) && that.name.equals(name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selected, headerTitle);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads headerTitle and then selected after super(in), so these two
        // writes must stay last and in this order.
        dest.writeString(this.name);
        dest.writeString(this.language);
        dest.writeString(this.mobilePrefix);
        dest.writeString(this.headerTitle);
        dest.writeBoolean(this.selected);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    protected CountryHeader(Parcel in) {
        super(in);
        this.headerTitle = in.readString();
        this.selected = in.readBoolean();
    }
}
