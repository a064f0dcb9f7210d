// Stand-in for Firebase Remote Config (Firebase is not rebuilt): it fetches its values, as the real one does from Firebase's
// servers, from the backend stand-in at the app's base URL (system property "api.baseUrl", POST remoteconfig/v1/fetch
// answering {"entries": {key: value}}), and activates them.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final ConfigCacheClient activated = new ConfigCacheClient(new ConfigStorageClient());

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Fetches the values and activates them; when the fetch fails the task fails and the active values stay. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.baseUrl") + "remoteconfig/v1/fetch").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().close();
            try (InputStream in = connection.getInputStream()) {
                JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("entries");
                activated.storageClient.write(new ConfigContainer(entries, new JSONObject()));
            }
            return true;
        });
    }

    /** The active value of [key], "" when there is none. */
    public String getString(String key) {
        ConfigContainer container = activated.storageClient.read();
        return container == null ? "" : container.getConfigs().optString(key, "");
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        ConfigContainer container = activated.storageClient.read();
        if (container == null) return keys;
        for (Iterator<String> it = container.getConfigs().keys(); it.hasNext(); ) {
            String key = it.next();
            if (key.startsWith(prefix)) keys.add(key);
        }
        return keys;
    }
}
