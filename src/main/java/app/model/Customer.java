/*
 * Realm record of the customer's profile and access token. Each field has a plain getter and a
 * realmGet$/realmSet$ pair over the same field, some under other names: customerId backs
 * realmGet$shopifyCustomerId, token backs getAccessToken and realmGet$shopifyAccessToken, and
 * sessionDate backs getTokenExpiry and realmGet$shopifyAccessTokenExpireDate. Writing through any
 * of a field's names changes what all its getters return, so the pairs never hold separate copies.
 */
package app.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import java.util.Date;

/**
 * The signed-in customer; saveCustomerSession stores it with id 1.
 */
public class Customer extends RealmObject {
    /**
     * Realm primary key as an int; left unset it is 0, so records saved without an id would all
     * share key 0.
     */
    @PrimaryKey
    public int id;
    public String firstName;
    public String customerId;
    public String lastName;
    public String email;
    public String phone;
    /**
     * Access token; setToken and realmSet$shopifyAccessToken both write it.
     */
    public String token;
    /**
     * Expiry of the token as a java.util.Date, returned by getTokenExpiry; it is null until one of
     * its setters runs.
     */
    public Date sessionDate;

    public int getId() {
        return id;
    }

    public int realmGet$id() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String realmGet$firstName() {
        return firstName;
    }

    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String realmGet$shopifyCustomerId() {
        return customerId;
    }

    public void realmSet$shopifyCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLastName() {
        return lastName;
    }

    public String realmGet$lastName() {
        return lastName;
    }

    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public String realmGet$email() {
        return email;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public String realmGet$phone() {
        return phone;
    }

    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    public String getAccessToken() {
        return token;
    }

    public String realmGet$shopifyAccessToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void realmSet$shopifyAccessToken(String token) {
        this.token = token;
    }

    public Date getTokenExpiry() {
        return sessionDate;
    }

    public Date realmGet$shopifyAccessTokenExpireDate() {
        return sessionDate;
    }

    public void setSessionDate(Date sessionDate) {
        this.sessionDate = sessionDate;
    }

    public void realmSet$shopifyAccessTokenExpireDate(Date sessionDate) {
        this.sessionDate = sessionDate;
    }
}
