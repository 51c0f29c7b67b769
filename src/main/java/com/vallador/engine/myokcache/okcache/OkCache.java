/*
 * Stores cached response bodies as files, one ".body" and one ".type" file per key, in the
 * "okcache" folder under the app's cache directory. Strategies first call stripSelfParams, then
 * getKey, and then read with getBody and getContentType or write with put. Because both sides
 * strip before keying, a request that is stored and the same request read later map to the same
 * files. A body's age comes from its file's modification time.
 */
package com.vallador.engine.myokcache.okcache;

import com.vallador.engine.myokcache.okcache.constant.HeaderParams;
import com.melvetix.utils.AppGlobals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The response cache of OkHttpManager's client. A request takes part when it carries the strategy
 * header (HeaderParams.CACHE_STRATEGY); its own parameters (that header and the query parameters
 * named okcache_*) are stripped before it goes out. Bodies are kept as files under the app's cache
 * folder, one per key, and a file's time is the time it was cached.
 */
public class OkCache {

    /** The query parameters of this library start with this. */
    public static final String SELF_PARAM_PREFIX = "okcache_";
    /** Default for BY_STALE when the request names no okcache_maxStale: 5 minutes. */
    private static long maxStale = 5 * 60 * 1000L;
    /**
     * Every key passes through this one generator, so changing it leaves all existing entries
     * unreachable.
     */
    private static KeyGenerator keyGenerator = new DefaultKeyGenerator();

    private OkCache() {
    }

    /**
     * Only the presence of the header is checked, not its value.
     */
    public static boolean isEnableCache(Request request) {
        return request.header(HeaderParams.CACHE_STRATEGY) != null;
    }

    /** The request without this library's header and query parameters. */
    public static Request stripSelfParams(Request request) {
        HttpUrl url = request.url();
        HttpUrl.Builder urlBuilder = url.newBuilder();
        // For example, "?id=3&okcache_maxStale=60000" becomes "?id=3". Other parameters and their
        // order stay untouched.
        for (String name : url.queryParameterNames()) {
            if (name.startsWith(SELF_PARAM_PREFIX)) {
                urlBuilder.removeAllQueryParameters(name);
            }
        }
        return HeaderParams.stripHeader(request.newBuilder()).url(urlBuilder.build()).build();
    }

    public static String getKey(Request request) {
        return keyGenerator.generateKey(request);
    }

    public static long getMaxStale() {
        return maxStale;
    }

    /** When the entry was cached (ms), or 0 when there is none. */
    public static long getCacheTime(String key) {
        // A file's write time stands in for the time it was cached. A missing entry returns 0.
        File file = file(key, ".body");
        return file.exists() ? file.lastModified() : 0;
    }

    /** The cached body, or null. */
    public static byte[] getBody(String key) throws IOException {
        File file = file(key, ".body");
        return file.exists() ? read(file) : null;
    }

    /** The cached body's content type, or null. */
    public static String getContentType(String key) throws IOException {
        File file = file(key, ".type");
        // put stores "" for a missing type, so a stored entry returns "" here, and null means the
        // file does not exist.
        return file.exists() ? new String(read(file), StandardCharsets.UTF_8) : null;
    }

    public static void put(String key, byte[] body, String contentType) throws IOException {
        // The body is written before its type. If the type write fails, the new body sits next to
        // an old or missing type file.
        write(file(key, ".body"), body);
        write(file(key, ".type"), (contentType == null ? "" : contentType).getBytes(StandardCharsets.UTF_8));
    }

    private static File file(String key, String suffix) {
        // Android may clear the app's cache directory on its own, so any entry can vanish between
        // two reads.
        File dir = new File(AppGlobals.getApplication().getCacheDir(), "okcache");
        dir.mkdirs();
        return new File(dir, key + suffix);
    }

    private static byte[] read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized from the file's length, which limits a body to what fits in an
            // int. The loop keeps reading until the array is full or read returns -1.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
            return data;
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        // FileOutputStream truncates the file, so a new body fully replaces the old one.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
