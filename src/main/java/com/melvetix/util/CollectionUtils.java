package com.melvetix.util;

import java.util.List;

/**
 * Null-safe list helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Empties the list; null is ignored.
     */
    public static void clearList(List<?> list) {
        if (list != null) {
            // An unmodifiable list still throws from clear(). That exception is not caught here.
            list.clear();
        }
    }

    /**
     * True when the list is not null and has at least one element.
     */
    public static boolean isNotEmptyList(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
