package io.swagger.client.model;

/** Customer details sent to the backend. */
public class CustomerInfoRequestDto {
}
