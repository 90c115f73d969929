package io.swagger.client.model;

/** Whether the cart widget is on. */
public class CartWidgetConfigDto {
    private Boolean active = null;

    public Boolean getActive() {
        return active;
    }
}
