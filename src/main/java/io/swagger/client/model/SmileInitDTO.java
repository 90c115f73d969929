package io.swagger.client.model;

/** Customer sign-in at the second loyalty provider. */
public class SmileInitDTO {
    private String customerId = null;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
