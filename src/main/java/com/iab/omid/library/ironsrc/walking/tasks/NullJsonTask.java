/*
 * Clears the source's JSON in the background and returns null, so completion only notifies the
 * listener.
 */
package com.iab.omid.library.ironsrc.walking.tasks;

public class NullJsonTask
        extends JsonTask {
    public NullJsonTask(JsonSource jsonSource) {
        super(jsonSource);
    }

    public String produce() {
        this.jsonSource.setJson(null);
        return null;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return this.produce();
    }
}
