/*
 * Declares get/set pairs for a person-style record of String contact fields plus a numeric age.
 */
package io.realm;

public interface v6_2 {
    public String getNickname();
    public void setNickname(String value);
    public String getId();
    public void setId(String value);
    public String getFirstName();
    public void setFirstName(String value);
    public String getAddress();
    public void setAddress(String value);
    public String getCity();
    public void setCity(String value);
    public String getState();
    public void setState(String value);
    public String getCountry();
    public void setCountry(String value);
    public String getZipCode();
    public void setZipCode(String value);
    public String getPhone();
    public void setPhone(String value);
    public String getEmail();
    public void setEmail(String value);
    /**
     * Age is a boxed Long, so the contract can carry a missing age as null.
     */
    public Long getAge();
    public void setAge(Long value);
}
