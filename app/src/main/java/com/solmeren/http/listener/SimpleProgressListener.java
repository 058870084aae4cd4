/*
 * Implements ProgressListener with an empty callback, which RetrofitManager subclasses anonymously
 * to forward events.
 */
package com.solmeren.http.listener;

public class SimpleProgressListener implements ProgressListener{
    @Override
    public void onProgressChanged(long bytesRead, long contentLength, boolean done) {

    }
}
