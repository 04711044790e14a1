package com.zenbenia.ui.util;

/**
 * Thrown into the main looper to leave CrashKiller's loop, which rethrows nothing else.
 */
public class CrashKillerExitException extends RuntimeException {

    /**
     * Unchecked, so it can be thrown from any callback without being declared.
     */
    public CrashKillerExitException(String message) {
        super(message);
    }
}
