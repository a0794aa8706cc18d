/*
 * Stand-in for Firebase Realtime Database (not served here): a small working replacement with the
 * members this project calls. The database is the JSON file named by the system property
 * firebase.database.file; without that property it is an empty tree.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
