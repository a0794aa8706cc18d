/*
 * Stand-in for the ad-mediation core (an ad service, not rebuilt): an ad error, its code and message.
 */
package com.drateno.mas.error;

public class Yodo1MasError {
    public final int code;
    public final String message;

    public Yodo1MasError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Yodo1MasError{code=" + code + ", message=" + message + "}";
    }
}
