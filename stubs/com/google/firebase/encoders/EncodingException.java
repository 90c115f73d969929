/*
 * Stand-in for the data-transport encoders' exception (not part of the app; the library is not served here).
 */
package com.google.firebase.encoders;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
