/*
 * Hands out one NamespaceData per accepted name, built lazily from the three strings of a k the
 * first time that name is asked for. The public get checks the name against the registered
 * collection plus the built-in name "host", then delegates to the private get, which owns the
 * cache. Later calls for the same name return the same object, so callers share its state.
 */
package com.bytedance.sdk.openadsdk.g.a;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

class NamespaceRegistry {
    /**
     * Kept as passed, not copied, so a caller that later changes this collection changes which
     * names get accepts.
     */
    private Collection<String> namespaces;
    private k values;
    /**
     * Filled only by the private get; an entry is never removed once created.
     */
    private Map<String, NamespaceData> dataByNamespace;
    private Set<Observer> observers;

    NamespaceRegistry(Collection<String> namespaces, k values) {
        this.namespaces = namespaces;
        this.values = values;
        this.dataByNamespace = new HashMap<>();
        this.observers = new HashSet<>();
    }

    NamespaceData get(@NonNull String namespace) {
        // Only registered namespaces and "host" are accepted; any other name throws.
        if(this.namespaces.contains(namespace) || TextUtils.equals("host", namespace)) {
            // The config is always null from here, so a first call creates data with a null config
            // and later calls return the cached object unchanged.
            return this.get(namespace, null);
        }
        else {
            throw new IllegalArgumentException("Namespace: " + namespace + " not registered.");
        }
    }

    void addObserver(Observer observer) {
        this.observers.add(observer);
    }

    /**
     * One instance per namespace is cached and reused; a non-null config only updates an existing
     * one.
     */
    private NamespaceData get(String namespace, @Nullable JSONObject config) {
        NamespaceData data = this.dataByNamespace.get(namespace);
        if(data == null) {
            // The three strings are read from k only when the entry is created; an existing entry
            // keeps the values it was built with.
            data = new NamespaceData(namespace, this.values.c(), this.values.a(), this.values.b(), config);
            this.dataByNamespace.put(namespace, data);
        }
        else if(config != null) {
            data.setConfig(config);
        }

        return data;
    }

    interface Observer {
    }

}
