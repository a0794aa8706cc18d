package com.iab.omid.library.ironsrc.walking.tasks;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class NonEmptyPublishTask
        extends com.iab.omid.library.ironsrc.walking.a.a {
    public NonEmptyPublishTask(JsonSource jsonSource, HashSet<String> sessionIds, JSONObject json, long timestamp) {
        super(jsonSource, sessionIds, json, timestamp);
    }

    /**
     * When d.b.b is true this returns null, so nothing is published and the source keeps its JSON;
     * otherwise this.d is stored in the source first.
     */
    public String produceChecked() {
        if (com.iab.omid.library.ironsrc.d.b.b(this.d, this.jsonSource.getJson())) {
            return null;
        }
        this.jsonSource.setJson(this.d);
        return this.d.toString();
    }

    @Override
    public void notifyResult(String result) {
        // A null or empty result skips publishing, but the listener still learns the task
        // finished.
        if (!TextUtils.isEmpty(result)) {
            this.publishNonEmpty(result);
        }
        if (this.listener != null) {
            this.listener.onTaskComplete(this);
        }
    }

    @Override
    public void onPostExecute(Object result) {
        String value = (String) result;
        if (!TextUtils.isEmpty(value)) {
            this.publishNonEmpty(value);
        }
        if (this.listener != null) {
            this.listener.onTaskComplete(this);
        }
    }

    private void publishNonEmpty(String result) {
        com.iab.omid.library.ironsrc.b.a instance = com.iab.omid.library.ironsrc.b.a.a();
        if (instance != null) {
            for (com.iab.omid.library.ironsrc.adsession.a adSession : instance.b()) {
                if (!this.c.contains(adSession.getAdSessionId())) continue;
                // Uses publisher method a, where PublishTask uses b.
                adSession.getAdSessionStatePublisher().a(result, this.e);
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        return this.produceChecked();
    }
}
