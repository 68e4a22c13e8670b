package transfer;

import capabilities.AllowedCapabilities;

import org.json.JSONArray;

/** The content types that the receiving phone takes, as the list it sends to the sender. */
public final class ActionLists {
    /** The purchase screen's content types, in the order of their priority. */
    public static final String ACTION_1 = AllowedCapabilities.CONTACTS;
    public static final String ACTION_2 = AllowedCapabilities.SMS;
    public static final String ACTION_3 = AllowedCapabilities.MMS;
    public static final String ACTION_4 = AllowedCapabilities.CALL_LOG;
    public static final String ACTION_5 = AllowedCapabilities.CALENDAR;
    public static final String ACTION_6 = AllowedCapabilities.PHOTOS;
    public static final String ACTION_7 = AllowedCapabilities.VIDEOS;
    public static final String ACTION_8 = AllowedCapabilities.MUSIC;
    public static final String ACTION_9 = AllowedCapabilities.DOCUMENTS;
    public static final String ACTION_10 = AllowedCapabilities.FILES;
    public static final String ACTION_11 = AllowedCapabilities.BOOKMARKS;
    public static final String ACTION_12 = AllowedCapabilities.ALARMS;
    public static final String ACTION_13 = AllowedCapabilities.MEMOS;
    public static final String ACTION_14 = AllowedCapabilities.WHATSAPP;
    public static final String ACTION_15 = AllowedCapabilities.APPS;
    public static final java.util.List<String> ALL = java.util.Arrays.asList(ACTION_1, ACTION_2, ACTION_3, ACTION_4,
            ACTION_5, ACTION_6, ACTION_7, ACTION_8, ACTION_9, ACTION_10, ACTION_11, ACTION_12, ACTION_13, ACTION_14, ACTION_15);

    private ActionLists() {
    }

    /** A new session's content types: those of a transfer between two phones of one platform. */
    public static String getDefaultProfile() {
        return build(true);
    }

    /** All types between two phones of one platform; between platforms only those that both keep. */
    public static String build(boolean samePlatform) {
        String[] types = samePlatform
                ? new String[]{AllowedCapabilities.CONTACTS, AllowedCapabilities.SMS, AllowedCapabilities.CALL_LOG,
                AllowedCapabilities.CALENDAR, AllowedCapabilities.PHOTOS, AllowedCapabilities.VIDEOS,
                AllowedCapabilities.MUSIC, AllowedCapabilities.DOCUMENTS, AllowedCapabilities.APPS,
                AllowedCapabilities.BOOKMARKS}
                : new String[]{AllowedCapabilities.CONTACTS, AllowedCapabilities.CALENDAR,
                AllowedCapabilities.PHOTOS, AllowedCapabilities.VIDEOS, AllowedCapabilities.MUSIC};
        JSONArray list = new JSONArray();
        for (String type : types) {
            list.put(type);
        }
        return list.toString();
    }
}
