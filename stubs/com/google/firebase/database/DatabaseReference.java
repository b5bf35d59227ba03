// Stand-in for Firebase Realtime Database's DatabaseReference (the library is not served here): a path in
// the in-memory database. Writes take effect at once; listeners and completion listeners are then called
// on the main thread, completion listeners with no error.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {
    /** Push keys use these characters in ASCII order, so keys made later sort after earlier ones. */
    private static final String PUSH_CHARACTERS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandomDigits = new int[12];

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null);
    }

    /**
     * Unlike the real one, no check for the characters . # $ [ ] that it rejects with a
     * DatabaseException.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(split(pathString));
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /** A child with a new unique key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    public String getKey() {
        return key();
    }

    public Task<Void> setValue(Object value) {
        database.write(path, value);
        // Already complete; the real task completes only when the server accepts the write.
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        database.write(path, value);
        if (listener != null) database.post(() -> listener.onComplete(null, this));
    }

    /** Priorities order children in the real database; this one orders by key only and ignores them. */
    public void setValue(Object value, Object priority, CompletionListener listener) {
        setValue(value, listener);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    static List<String> split(String pathString) {
        List<String> keys = new ArrayList<>();
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }

    private static synchronized String nextPushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        if (now == lastPushTime) {
            int digit = lastRandomDigits.length - 1;
            while (digit >= 0 && lastRandomDigits[digit] == 63) lastRandomDigits[digit--] = 0;
            if (digit >= 0) lastRandomDigits[digit]++;
        } else {
            for (int i = 0; i < lastRandomDigits.length; i++) lastRandomDigits[i] = RANDOM.nextInt(64);
        }
        lastPushTime = now;
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARACTERS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 0; i < lastRandomDigits.length; i++) key[8 + i] = PUSH_CHARACTERS.charAt(lastRandomDigits[i]);
        return new String(key);
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
