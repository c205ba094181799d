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

class v {
    private Collection<String> a;
    private k c;
    private Map<String, u_2> b;
    private Set<a> d;

    v(Collection<String> namespaces, k values) {
        this.a = namespaces;
        this.c = values;
        this.b = new HashMap<>();
        this.d = new HashSet<>();
    }

    u_2 a(@NonNull String namespace) {
        // Only registered namespaces and "host" are accepted; any other name throws.
        if(this.a.contains(namespace) || TextUtils.equals("host", namespace)) {
            return this.a(namespace, null);
        }
        else {
            throw new IllegalArgumentException("Namespace: " + namespace + " not registered.");
        }
    }

    void a(a observer) {
        this.d.add(observer);
    }

    /**
     * One instance per namespace is cached and reused; a non-null config only updates an existing
     * one.
     */
    private u_2 a(String namespace, @Nullable JSONObject config) {
        u_2 data = this.b.get(namespace);
        if(data == null) {
            data = new u_2(namespace, this.c.c(), this.c.a(), this.c.b(), config);
            this.b.put(namespace, data);
        }
        else if(config != null) {
            data.a(config);
        }

        return data;
    }

    interface a {
    }

}
