/*
 * Stand-in for Firebase Realtime Database (not served here): a reference to the node at a path of
 * the JSON file named by firebase.database.file. A listener gets the node once, later, on the main
 * thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        String file = System.getProperty("firebase.database.file");
        try {
            Object node = file == null ? new JSONObject()
                    : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            String key = null;
            for (String child : path.split("/")) {
                if (child.isEmpty()) continue;
                key = child;
                node = node instanceof JSONObject ? ((JSONObject) node).opt(child) : null;
            }
            DataSnapshot snapshot = new DataSnapshot(key, node);
            mainThread.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(e.toString());
            mainThread.post(() -> listener.onCancelled(error));
        }
    }
}
