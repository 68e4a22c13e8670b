package com.zenvira.smartio.models;

/** A content type of the purchase screen, with the transfers of it left to this phone. */
public class PurchasedContentType {
    public String name;
    public int count;

    public PurchasedContentType(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
