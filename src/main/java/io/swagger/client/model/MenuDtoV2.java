package io.swagger.client.model;

public class MenuDtoV2 {
}
