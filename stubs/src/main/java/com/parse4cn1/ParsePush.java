/*
 * Stand-in for the parse4cn1 library's push handling (Parse push service), which cannot be had here.
 * It holds no push data unless one is handed to it through handleUnprocessedPushReceived, as the
 * native push code does on a device.
 */
package com.parse4cn1;

import java.util.ArrayList;
import java.util.List;

public class ParsePush {

    private static final List<String> unprocessedPushData = new ArrayList<String>();

    public static synchronized void handleUnprocessedPushReceived(String pushPayload) {
        unprocessedPushData.add(pushPayload);
    }

    public static synchronized boolean isUnprocessedPushDataAvailable() {
        return !unprocessedPushData.isEmpty();
    }

    public static synchronized List<String> getUnprocessedPushData() throws ParseException {
        return new ArrayList<String>(unprocessedPushData);
    }

    public static synchronized void resetUnprocessedPushData() {
        unprocessedPushData.clear();
    }
}
