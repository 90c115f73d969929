package io.swagger.client.model;

/** Credentials of the second loyalty provider. */
public class SmileCredentialDTO {
    private String token = null;

    public String getToken() {
        return token;
    }
}
