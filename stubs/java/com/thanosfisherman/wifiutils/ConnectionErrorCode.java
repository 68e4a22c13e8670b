// Stand-in for the WifiUtils library (not served by the build's Maven repositories): why joining a Wi-Fi network failed.
package com.thanosfisherman.wifiutils;

public enum ConnectionErrorCode {
    AUTHENTICATION_ERROR_OCCURRED, COULD_NOT_CONNECT, TIMEOUT_OCCURRED
}
