/*
 * Stand-in for the parse4cn1 library (Parse push service client), which no registry serves here.
 * Only what the app calls.
 */
package com.parse4cn1;

public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
