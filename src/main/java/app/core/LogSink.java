/*
 * Single callback taking an id, int status, throwable, raw bytes and headers.
 */
package app.core;

import java.util.Map;

public interface LogSink {
    void log(String id, int status, Throwable error, byte[] data, Map headers);
}
