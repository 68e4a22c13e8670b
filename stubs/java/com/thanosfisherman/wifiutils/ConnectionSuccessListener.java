// Stand-in for the WifiUtils library (not served by the build's Maven repositories): hears whether joining a network worked.
package com.thanosfisherman.wifiutils;

public interface ConnectionSuccessListener {
    void success();

    void failed(ConnectionErrorCode errorCode);
}
