package com.zenvira.smartio.util;

/** Where the sending screen stands in setting the phone up to join a receiver. */
public enum SetupState {
    ST_NONE, ST_SETTING_PERMISSION, ST_LOCATION_PERMISSION, ST_LOCATION_ENABLE, ST_COMPLETE
}
