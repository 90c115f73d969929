package io.swagger.client.model;

/** Credentials of the first loyalty provider. */
public class LoyaltyLionCredentialDTO {
    private String token = null;
    private String secret = null;

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }
}
