// Stand-in for Braze's event properties (marketing SDK, not rebuilt).
package com.braze.models.outgoing;

import java.util.LinkedHashMap;
import java.util.Map;

public class BrazeProperties {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public BrazeProperties addProperty(String key, Object value) {
        properties.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
