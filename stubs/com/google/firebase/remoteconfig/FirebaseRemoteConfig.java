/*
 * Stand-in for Firebase Remote Config. The server is a JSON object file on this machine, named by
 * the system property "remoteconfig.server": a fetch makes its values the active ones.
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {
    public static final String SERVER_PROPERTY = "remoteconfig.server";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activeValues = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        // The task is already complete when returned, while Firebase completes it later, off the
        // caller's thread.
        return completed();
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return completed();
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : defaults.getOrDefault(key, "");
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : defaults.keySet()) if (key.startsWith(prefix)) keys.add(key);
        for (String key : activeValues.keySet()) if (key.startsWith(prefix)) keys.add(key);
        return keys;
    }

    /**
     * Reads the server file on the main looper; the task fails when there is none or it can't be
     * read, and its result tells whether the active values changed.
     */
    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            // The settings are never read, so the minimum fetch interval is ignored and each call
            // rereads the file; Firebase answers from its cache within that interval.
            String server = System.getProperty(SERVER_PROPERTY);
            try {
                if (server == null) throw new IOException("No " + SERVER_PROPERTY + " is set");
                JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(server)),
                        StandardCharsets.UTF_8));
                Map<String, String> fetched = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fetched.put(key, json.getString(key));
                }
                boolean changed = !fetched.equals(activeValues);
                activeValues.clear();
                activeValues.putAll(fetched);
                task.complete(true, changed);
            } catch (IOException | JSONException e) {
                task.complete(false, null);
            }
        });
        return task;
    }

    private static Task<Void> completed() {
        Task<Void> task = new Task<>();
        task.complete(true, null);
        return task;
    }
}
