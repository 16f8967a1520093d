package net.ixlalor.forums.dto;

/**
 * The feedback system's access token.
 */
public class FMSAccessTokenDTO {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
