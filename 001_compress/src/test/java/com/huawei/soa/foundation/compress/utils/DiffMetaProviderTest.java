/*
 * Checks that the diff fields reported for a class include those of its superclasses: Base is
 * expected to give id and version, Order adds amount, and String yields an empty set.
 */
package com.huawei.soa.foundation.compress.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class DiffMetaProviderTest {

    public static class Base {
    }

    public static class Order extends Base {
    }

    @Test
    public void diffFieldsIncludeSuperclasses() {
        assertEquals(new HashSet<String>(Arrays.asList("id", "version")), DiffMetaProvider.getDiffFields(Base.class));
        assertEquals(new HashSet<String>(Arrays.asList("id", "version", "amount")),
                DiffMetaProvider.getDiffFields(Order.class));
        assertTrue(DiffMetaProvider.getDiffFields(String.class).isEmpty());
    }
}
