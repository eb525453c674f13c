/*
 * Builds a new Logger on every call, tagged with the class's simple name.
 */
package com.sdk.utils.log;

/**
 * Makes a Logger whose tag is the class's simple name.
 */
public class LoggerFactory {

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getSimpleName());
    }
}
