package io.swagger.client.model;

/** Answer of the backend's mobile login. */
public class ShopneyMobileLoginSuccessDto {
}
