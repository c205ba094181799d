package com.bytedance.sdk.openadsdk.g.a;

/**
 * The three values that each namespace's data is built with.
 */
class k {
    private final String a;
    private final String b;
    private final String c;

    k(String c, String a, String b) {
        this.c = c;
        this.a = a;
        this.b = b;
    }

    String c() {
        return this.c;
    }

    String a() {
        return this.a;
    }

    String b() {
        return this.b;
    }
}
