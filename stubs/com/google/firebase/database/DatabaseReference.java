// Stand-in for Firebase's DatabaseReference: a path in the JSON tree of FirebaseDatabase's file.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final List<String> path;
    private final List<ValueEventListener> listeners = new ArrayList<>();

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(childPath);
    }

    /** Reads the node at this path and hands it to the listener on the main thread, unless removed by then. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        // This reads the file once and delivers a single snapshot, whereas Firebase keeps the
        // listener attached and calls onDataChange again each time the data changes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                Object node;
                try {
                    node = new JSONObject(new String(
                            Files.readAllBytes(Paths.get(FirebaseDatabase.file())), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                for (String key : path) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    /** The listener gets nothing more from this reference. */
    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
