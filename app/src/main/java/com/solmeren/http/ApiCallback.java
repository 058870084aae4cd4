package com.solmeren.http;

/**
 * @Description:
 * <p>Network request callback interface</>
 */

public interface ApiCallback<T> {

    void onNetworkSuccess(T data);

    void onNetworkFailed(Throwable throwable);

}
