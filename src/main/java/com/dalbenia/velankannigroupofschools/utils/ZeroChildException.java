package com.dalbenia.velankannigroupofschools.utils;

/**
 * Thrown when a view that places its items in its one child has no child.
 */
public class ZeroChildException extends Exception {

    public ZeroChildException(String message) {
        super(message);
    }
}
