/*
 * Declares get/set pairs for a nullable Integer rank and for string code, name and url.
 */
package io.realm;

public interface NamedEntityProxyInterface {
    public Integer getRank();
    public void setRank(Integer rank);
    public void setCode(String code);
    public String getCode();
    public void setName(String name);
    public String getName();
    public String getUrl();
    public void setUrl(String url);
}
