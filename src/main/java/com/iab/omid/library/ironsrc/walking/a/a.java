package com.iab.omid.library.ironsrc.walking.a;

import com.iab.omid.library.ironsrc.walking.tasks.JsonTask;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Base of the publish tasks: c holds the ids of the ad sessions to publish to, d the JSON to
 * publish and e its timestamp.
 */
public abstract class a
        extends JsonTask {
    public final HashSet<String> c;
    public final JSONObject d;
    public final long e;

    public a(JsonSource jsonSource, HashSet<String> sessionIds, JSONObject json, long timestamp) {
        super(jsonSource);
        this.c = sessionIds;
        this.d = json;
        this.e = timestamp;
    }
}
