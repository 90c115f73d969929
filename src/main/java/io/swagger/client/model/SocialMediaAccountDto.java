package io.swagger.client.model;

public class SocialMediaAccountDto {
}
