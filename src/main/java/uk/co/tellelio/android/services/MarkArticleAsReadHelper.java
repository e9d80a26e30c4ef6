package uk.co.tellelio.android.services;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

import java.util.HashMap;

/**
 * Encapsulates marking and reading of CACHE as read state
 */
public class MarkArticleAsReadHelper {

    /**
     * The read flag is stored as an extra response header, so it lasts as long as the cache entry.
     */
    private final static String READ_HEADER_KEY = "read";
    private final static String READ_HEADER_VALUE = "true";


    /**
     * Marks cache HTTP headers as read
     * @param entry cache entry to mark
     * @return the marked entry
     */
    public static Cache.Entry markArticleAsRead(Cache.Entry entry) {
        // Mutates the given entry in place and returns that same object. The headers are copied
        // first, since an entry stored without headers holds an unmodifiable empty map.
        entry.responseHeaders = new HashMap<>(entry.responseHeaders);
        entry.responseHeaders.put(READ_HEADER_KEY, READ_HEADER_VALUE);
        return entry;
    }

    public static boolean isArticleRead (NetworkResponse networkResponse) {
        String headerValue = networkResponse.headers.get(READ_HEADER_KEY);
        return isArticleRead(headerValue);
    }

    public static boolean isArticleRead(Cache.Entry newCacheEntry) {
        String headerValue = newCacheEntry.responseHeaders.get(READ_HEADER_KEY);
        return isArticleRead(headerValue);
    }

    private static boolean isArticleRead(String headerValue) {
        // Only the exact value "true" counts as read. A missing header means unread.
        return headerValue != null && headerValue.equals(READ_HEADER_VALUE);
    }
}
