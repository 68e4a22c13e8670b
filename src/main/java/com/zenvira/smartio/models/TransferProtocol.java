package com.zenvira.smartio.models;

/** How the two phones of the older version's transfer reach each other. */
public enum TransferProtocol {
    LOCAL_WIFI, WIFI_HOTSPOT, WIFI_DIRECT
}
