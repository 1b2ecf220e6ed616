// Stand-in for Firebase Realtime Database, which no reachable registry serves: the database is the
// JSON tree, as Firebase exports it, in the file that the system property "firebase.database.file"
// names (by default stubs/vehicles.json).
package com.google.firebase.database;

import java.util.Collections;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        // A path containing slashes stays a single key here, whereas Firebase splits it into
        // nested children.
        return new DatabaseReference(Collections.singletonList(path));
    }

    static String file() {
        return System.getProperty("firebase.database.file", "stubs/vehicles.json");
    }
}
