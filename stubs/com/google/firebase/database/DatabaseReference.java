// Stand-in for Firebase Realtime Database's DatabaseReference (not served): a path into the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                this.path.add(part);
            }
        }
    }

    public DatabaseReference child(String pathString) {
        // Joins without validating the path, unlike Firebase, which throws a DatabaseException on
        // keys containing '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, String.join("/", path) + "/" + pathString);
    }

    /**
     * Runs the handler on the current value at this path; a successful result writes its value
     * back. The handler is then told the outcome.
     */
    public void runTransaction(Transaction.Handler handler) {
        boolean committed;
        synchronized (database) {
            // The handler runs once, synchronously and in memory, unlike Firebase, which runs it
            // asynchronously and retries on server conflicts.
            MutableData data = new MutableData(read());
            Transaction.Result result = handler.doTransaction(data);
            committed = result.isSuccess();
            if (committed) {
                write(result.data.value);
            }
        }
        handler.onComplete(null, committed, new DataSnapshot(this));
    }

    private Object read() {
        Object node = database.root;
        for (String part : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void write(Object value) {
        Map<String, Object> node = database.root;
        for (String part : path.subList(0, path.size() - 1)) {
            Object next = node.get(part);
            if (!(next instanceof Map)) {
                next = new HashMap<String, Object>();
                node.put(part, next);
            }
            node = (Map<String, Object>) next;
        }
        String key = path.get(path.size() - 1);
        if (value == null) {
            node.remove(key);
        } else {
            node.put(key, value);
        }
    }
}
