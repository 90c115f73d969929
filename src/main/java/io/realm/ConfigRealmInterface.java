/*
 * Declares accessors for a secure flag, a token string and a host string.
 */
package io.realm;

public interface ConfigRealmInterface {
    public void setSecure(boolean value);

    public String getToken();

    public void setToken(String value);

    public void setHost(String value);

    public String getHost();

    public boolean isSecure();

}
