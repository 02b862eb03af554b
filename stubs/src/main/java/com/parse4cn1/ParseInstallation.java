/*
 * Stand-in for the parse4cn1 library's installation (Parse push service), which cannot be had here.
 * The device token is the system property "ego.push.deviceToken"; without it the installation has
 * no token, as on a device that push never registered.
 */
package com.parse4cn1;

public class ParseInstallation {

    private static ParseInstallation current;

    public static ParseInstallation getCurrentInstallation() throws ParseException {
        if (current == null) {
            current = new ParseInstallation();
        }
        return current;
    }

    public Object get(String key) {
        return "deviceToken".equals(key) ? System.getProperty("ego.push.deviceToken") : null;
    }
}
