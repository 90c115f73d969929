package io.swagger.client.model;

/** Answer of authenticate: the token later calls carry. */
public class AuthenticateResponseDto {
    private String token = null;
    private Boolean multiStore = null;

    public String getToken() {
        return token;
    }

    public Boolean getMultiStore() {
        return multiStore;
    }
}
