/*
 * Stand-in for the places SDK's client (not part of the app; the SDK is not served here): the app only
 * passes it along; no place is looked up here.
 */
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
