/*
 * Publishes a JSON snapshot to the ad sessions whose ids are in sessionIds, with no comparison
 * against the source and without storing it there. doInBackground serializes it, and onPostExecute
 * passes the string to publishState of each matching session, then calls the listener if one is
 * set.
 */
package com.iab.omid.library.ironsrc.walking.tasks;

import com.iab.omid.library.ironsrc.adsession.AdSession;
import com.iab.omid.library.ironsrc.b.AdSessionRegistry;
import com.iab.omid.library.ironsrc.walking.a.AbstractPublishTask;

import java.util.HashSet;

import org.json.JSONObject;

public class PublishTask
        extends AbstractPublishTask {
    public PublishTask(JsonSource jsonSource, HashSet<String> sessionIds, JSONObject json, long timestamp) {
        super(jsonSource, sessionIds, json, timestamp);
    }

    public String produceValue() {
        // Serialized in the background so onPostExecute only distributes the string; the source's
        // JSON is left unchanged.
        return this.json.toString();
    }

    @Override
    public void notifyResult(String result) {
        this.publishToSessions(result);
        if (this.listener != null) {
            this.listener.onTaskComplete(this);
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // Unlike NonEmptyPublishTask there is no empty check, so every run reaches the matching
        // sessions.
        this.publishToSessions((String) result);
        if (this.listener != null) {
            this.listener.onTaskComplete(this);
        }
    }

    /**
     * Only sessions whose id is in this.sessionIds receive the result; with no instance nothing is
     * published, yet the listener is still notified.
     */
    private void publishToSessions(String result) {
        AdSessionRegistry instance = AdSessionRegistry.getInstance();
        if (instance != null) {
            for (AdSession adSession : instance.getAdSessions()) {
                if (!this.sessionIds.contains(adSession.getAdSessionId())) continue;
                adSession.getAdSessionStatePublisher().publishState(result, this.timestamp);
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        return this.produceValue();
    }
}
