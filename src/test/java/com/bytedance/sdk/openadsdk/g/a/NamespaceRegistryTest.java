/*
 * Checks that NamespaceRegistry returns the identical cached object on repeated lookups of a
 * registered name and of "host". It also checks that any other name throws an
 * IllegalArgumentException whose message contains that name.
 */
package com.bytedance.sdk.openadsdk.g.a;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NamespaceRegistryTest {

    @Test
    public void registeredNamesAndHostAreCachedOthersThrow() {
        NamespaceRegistry registry = new NamespaceRegistry(Arrays.asList("ads"), new k("c", "a", "b"));
        assertSame(registry.get("ads"), registry.get("ads"));
        // "host" is not among the registered names here, so this covers the special case in the
        // name check.
        assertSame(registry.get("host"), registry.get("host"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> registry.get("other"));
        assertTrue(e.getMessage().contains("other"));
    }
}
