/*
 * Holds an account's display name, email and optional token. The token is stored in one TokenData
 * field no matter which setter fills it.
 */
package net.ixlalor.forums.sns.data;

import androidx.annotation.NonNull;

public class SnsAccount {

    private String displayName;
    private String email;
    private TokenData tokenData;

    public SnsAccount(@NonNull String displayName, @NonNull String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns null when no token is set or when the stored token is not a GoogleTokenData.
     */
    public GoogleTokenData getGoogleTokenData(){
        return tokenData instanceof GoogleTokenData ? (GoogleTokenData) tokenData : null;
    }

    public TokenData getTokenData() {
        return tokenData;
    }

    /**
     * A GoogleTokenData argument resolves to this overload at compile time. It has the same effect
     * as the TokenData overload.
     */
    public void setTokenData(GoogleTokenData tokenData) {
        this.tokenData = tokenData;
    }

    public void setTokenData(TokenData tokenData) {
        this.tokenData = tokenData;
    }
}
