package org.apache.cordova;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Cordova 3.x's PluginManager: the registry of plugin names and their classes.
 */
public class PluginManager {
    private final Map<String, String> services = new HashMap<String, String>();

    public void addService(String service, String className) {
        services.put(service, className);
    }

    /** The class registered for a plugin name, or null. */
    public String getServiceClass(String service) {
        return services.get(service);
    }
}
