/*
 * Pairs a five-level log enumeration, DEBUG through ALL, with a two-string debug method.
 */
package com.sydevel.uniware.domain.managers;

public class LogManager {
    public enum LOG {
        DEBUG,
        ERROR,
        WARN,
        INFO,
        ALL
    }

    public LogManager() {
    }

    public void debug(String data, String b) {

    }
}
