package io.swagger.client.model;

/** Customer sign-in at the first loyalty provider. */
public class LoyaltyLionInitRequestDTO {
    private String email = null;
    private String customerId = null;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
