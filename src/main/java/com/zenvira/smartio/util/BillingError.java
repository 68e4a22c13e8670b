package com.zenvira.smartio.util;

/** Why a purchase session failed. */
public enum BillingError {
    FAILED_TO_INITIALIZE, ITEM_UNAVAILABLE, PURCHASE_FAILED
}
