/*
 * Declares a single callback taking a byte count, a total length and a done flag.
 */
package com.solmeren.http.listener;

public interface ProgressListener {
    void onProgressChanged(long bytesRead, long contentLength, boolean done);
}
