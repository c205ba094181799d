/*
 * Per-namespace record: every field except config is fixed at construction, and config changes
 * only through setConfig, which NamespaceRegistry calls when its lookup receives a non-null config
 * for a cached entry.
 */
package com.bytedance.sdk.openadsdk.g.a;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * One namespace's data: its namespace, the values from k and its config.
 */
class NamespaceData {
    private final String namespace;
    private final String c;
    private final String a;
    private final String b;
    @Nullable
    private JSONObject config;

    NamespaceData(String namespace, String c, String a, String b, @Nullable JSONObject config) {
        this.namespace = namespace;
        this.c = c;
        this.a = a;
        this.b = b;
        this.config = config;
    }

    void setConfig(JSONObject config) {
        this.config = config;
    }
}
