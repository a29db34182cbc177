/*
 * Checked exception whose getMessage returns the class's own private message field, not the
 * message held by Exception.
 */
package com.fc.networkframework.utils;

public class FcJsonParserException extends Exception {

    private static final long serialVersionUID = 4664456874499611218L;

    private String message;

    @Override
    public String getMessage() {
        return message;
    }

}
