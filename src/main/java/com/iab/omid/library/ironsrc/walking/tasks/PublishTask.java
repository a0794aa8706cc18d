package com.iab.omid.library.ironsrc.walking.tasks;

import java.util.HashSet;

import org.json.JSONObject;

public class PublishTask
        extends com.iab.omid.library.ironsrc.walking.a.a {
    public PublishTask(JsonSource jsonSource, HashSet<String> sessionIds, JSONObject json, long timestamp) {
        super(jsonSource, sessionIds, json, timestamp);
    }

    /**
     * Runs every time, with no check against the source's JSON, unlike NonEmptyPublishTask.
     */
    public String produceValue() {
        return this.d.toString();
    }

    @Override
    public void notifyResult(String result) {
        this.publishToSessions(result);
        if (this.listener != null) {
            this.listener.onTaskComplete(this);
        }
    }

    /**
     * Repeats notifyResult's body rather than calling it, so a change to one must be mirrored in
     * the other.
     */
    @Override
    public void onPostExecute(Object result) {
        this.publishToSessions((String) result);
        if (this.listener != null) {
            this.listener.onTaskComplete(this);
        }
    }

    /**
     * Only sessions whose id is in this.c receive the result; with no instance nothing is
     * published, yet the listener is still notified.
     */
    private void publishToSessions(String result) {
        com.iab.omid.library.ironsrc.b.a instance = com.iab.omid.library.ironsrc.b.a.a();
        if (instance != null) {
            for (com.iab.omid.library.ironsrc.adsession.a adSession : instance.b()) {
                if (!this.c.contains(adSession.getAdSessionId())) continue;
                adSession.getAdSessionStatePublisher().b(result, this.e);
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        return this.produceValue();
    }
}
