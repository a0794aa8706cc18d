/*
 * Publishes a JSON snapshot to selected ad sessions only when it differs from the source's last
 * JSON. In the background the snapshot is compared with the source's JSON and, if new, saved into
 * the source. On the main thread a non-empty result goes to updateState of each session whose id
 * is in sessionIds, and the listener is told either way.
 */
package com.iab.omid.library.ironsrc.walking.tasks;

import android.text.TextUtils;

import com.iab.omid.library.ironsrc.adsession.AdSession;
import com.iab.omid.library.ironsrc.b.AdSessionRegistry;
import com.iab.omid.library.ironsrc.d.JsonUtils;
import com.iab.omid.library.ironsrc.walking.a.AbstractPublishTask;

import java.util.HashSet;

import org.json.JSONObject;

public class NonEmptyPublishTask
        extends AbstractPublishTask {
    public NonEmptyPublishTask(JsonSource jsonSource, HashSet<String> sessionIds, JSONObject json, long timestamp) {
        super(jsonSource, sessionIds, json, timestamp);
    }

    /**
     * When the JSON is the same as the source's this returns null, so nothing is published and the
     * source keeps its JSON; otherwise this.json is stored in the source first.
     */
    public String produceChecked() {
        if (JsonUtils.isSameJson(this.json, this.jsonSource.getJson())) {
            return null;
        }
        // Storing before returning makes the next task with the same JSON return null; this write
        // happens on the background thread.
        this.jsonSource.setJson(this.json);
        return this.json.toString();
    }

    @Override
    public void notifyResult(String result) {
        // A null result from produceChecked means nothing changed, so sessions are skipped but the
        // listener below still runs.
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
        AdSessionRegistry instance = AdSessionRegistry.getInstance();
        if (instance != null) {
            for (AdSession adSession : instance.getAdSessions()) {
                // Ids in sessionIds that match no registered session are simply never used.
                if (!this.sessionIds.contains(adSession.getAdSessionId())) continue;
                // Uses updateState, where PublishTask uses publishState.
                adSession.getAdSessionStatePublisher().updateState(result, this.timestamp);
            }
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        return this.produceChecked();
    }
}
