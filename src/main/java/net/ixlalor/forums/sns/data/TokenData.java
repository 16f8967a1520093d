package net.ixlalor.forums.sns.data;

/**
 * The token of a social sign-in; each network's token data extends it.
 */
public class TokenData {

    protected String token;

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
