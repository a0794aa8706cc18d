/*
 * Runs a subclass's JSON step on a given executor through AsyncTask: doInBackground yields a
 * String, and onPostExecute passes it to notifyResult on the main thread, which tells the listener
 * if one is set. JsonSource holds the JSON that subclasses read or replace.
 */
package com.iab.omid.library.ironsrc.walking.tasks;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class JsonTask
        extends AsyncTask {
    public TaskListener listener;
    public final JsonSource jsonSource;

    public JsonTask(JsonSource jsonSource) {
        this.jsonSource = jsonSource;
    }

    /**
     * Runs on the given pool rather than AsyncTask's default executor; an AsyncTask instance can
     * be executed only once.
     */
    public void execute(ThreadPoolExecutor threadPoolExecutor) {
        this.executeOnExecutor(threadPoolExecutor);
    }

    public void notifyResult(String result) {
        if (this.listener != null) {
            this.listener.onTaskComplete(this);
        }
    }

    public void setListener(TaskListener taskListener) {
        this.listener = taskListener;
    }

    @Override
    public void onPostExecute(Object result) {
        this.notifyResult((String) result);
    }

    public interface JsonSource {
        public JSONObject getJson();
        public void setJson(JSONObject json);
    }

    public static interface TaskListener {
        public void onTaskComplete(JsonTask task);
    }

}
