/*
 * Google token record built on TokenData, with a fixed "Bearer" type and a 3600 expiry. Its
 * getters turn null into empty strings, and toString renders the fields as a JSON-shaped string.
 */
package net.ixlalor.forums.sns.data;

public final class GoogleTokenData extends TokenData {

    protected String tokenType = "Bearer";
    protected int expiresIn = 3600;
    protected String idToken;
    protected String created;

    public String getCreated() {
        return created == null ? "" : created;
    }

    public String getIdToken() {
        return idToken == null ? "" : idToken;
    }

    /**
     * @param accessToken access token.
     */
    public void setAccessToken(String accessToken) {
        setToken(accessToken);
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public String toString() {
        // All values are written as quoted strings, including expires_in, for example
        // "expires_in":"3600". A missing id token or creation value appears as "".
        return "{" +
                "\"access_token\":\"" + getToken() + '\"' +
                ",\"token_type\":\"" + tokenType + '\"' +
                ",\"expires_in\":\"" + expiresIn + '\"' +
                ",\"id_token\":\"" + getIdToken() + '\"' +
                ",\"created\":\"" + getCreated() + '\"' +
                '}';
    }
}
