package io.swagger.client.model;

/** A store of a multi-store app. */
public class MultiStoreDto {
}
