package io.swagger.client.model;

/** Request of the backend's mobile login. */
public class ShopneyMobileLoginDto {
}
