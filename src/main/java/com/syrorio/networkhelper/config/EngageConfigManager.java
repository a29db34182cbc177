package com.syrorio.networkhelper.config;

/**
 * Holds the process's current ClientInfo. Callers rebuild it and set the new copy; null until set.
 */
public class EngageConfigManager {
    private static EngageConfigManager instance;
    private ClientInfo config;

    public static synchronized EngageConfigManager getInstance() {
        if (instance == null) {
            instance = new EngageConfigManager();
        }
        return instance;
    }

    public ClientInfo getConfig() {
        return config;
    }

    public void setConfig(ClientInfo config) {
        this.config = config;
    }
}
