package com.iab.omid.library.ironsrc.walking.a;

import com.iab.omid.library.ironsrc.walking.tasks.JsonTask;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Base of the publish tasks: the ids of the ad sessions to publish to, the JSON to publish and its
 * timestamp.
 */
public abstract class AbstractPublishTask
        extends JsonTask {
    public final HashSet<String> sessionIds;
    public final JSONObject json;
    public final long timestamp;

    public AbstractPublishTask(JsonSource jsonSource, HashSet<String> sessionIds, JSONObject json, long timestamp) {
        super(jsonSource);
        this.sessionIds = sessionIds;
        this.json = json;
        this.timestamp = timestamp;
    }
}
