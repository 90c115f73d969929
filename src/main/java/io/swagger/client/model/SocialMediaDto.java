/*
 * Holds a primary and a secondary contact channel; each is a SocialMediaAccountDto and is null
 * when the JSON omits it.
 */
package io.swagger.client.model;

/** The contact channels shown as fast actions. */
public class SocialMediaDto {
    private SocialMediaAccountDto primaryChannel = null;
    private SocialMediaAccountDto secondaryChannel = null;

    public SocialMediaAccountDto getPrimaryChannel() {
        return primaryChannel;
    }

    public SocialMediaAccountDto getSecondaryChannel() {
        return secondaryChannel;
    }
}
