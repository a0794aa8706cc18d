/*
 * Stand-in for the ad-mediation core (an ad service, not rebuilt): an ad event, its code, ad type
 * and message.
 */
package com.drateno.mas.event;

import com.drateno.mas.Yodo1Mas;

public class Yodo1MasAdEvent {
    public final int code;
    public final Yodo1Mas.AdType type;
    public final String message;

    public Yodo1MasAdEvent(int code, Yodo1Mas.AdType type, String message) {
        this.code = code;
        this.type = type;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Yodo1MasAdEvent{code=" + code + ", type=" + type + ", message=" + message + "}";
    }
}
