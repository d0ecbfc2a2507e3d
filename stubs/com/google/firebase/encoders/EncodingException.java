// Stand-in for the encoders library's encoding failure (not served).
package com.google.firebase.encoders;

public class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
