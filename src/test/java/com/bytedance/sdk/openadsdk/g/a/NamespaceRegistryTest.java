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
        v registry = new v(Arrays.asList("ads"), new k("c", "a", "b"));
        assertSame(registry.a("ads"), registry.a("ads"));
        assertSame(registry.a("host"), registry.a("host"));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> registry.a("other"));
        assertTrue(e.getMessage().contains("other"));
    }
}
