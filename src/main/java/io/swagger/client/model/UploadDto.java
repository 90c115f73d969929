/*
 * Read-only holder for an uploaded image's identifier and url, along with the person and contact
 * details saved with it: name, address parts, phone, email and age. Every field starts as null and
 * only getters are declared, so callers must handle a null from each of them.
 */
package io.swagger.client.model;

/** An uploaded image with the details stored beside it. */
public class UploadDto {
    private String id = null;
    private String url = null;
    private String city = null;
    private String zipCode = null;
    private String address = null;
    private String lastName = null;
    private String country = null;
    private String firstName = null;
    private String phone = null;
    private String email = null;
    private String state = null;
    /**
     * Boxed Integer, so a missing age stays null rather than becoming 0.
     */
    private Integer age = null;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getCity() {
        return city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAddress() {
        return address;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getState() {
        return state;
    }

    public Integer getAge() {
        return age;
    }
}
