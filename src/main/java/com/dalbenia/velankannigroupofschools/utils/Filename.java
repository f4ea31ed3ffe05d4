package com.dalbenia.velankannigroupofschools.utils;

/**
 * Splits a path or address into its folder, base name and extension, by the given separators.
 */
public class Filename {
    private final String fullPath;
    private final char pathSeparator, extensionSeparator;

    public Filename(String fullPath, char pathSeparator, char extensionSeparator) {
        this.fullPath = fullPath;
        this.pathSeparator = pathSeparator;
        this.extensionSeparator = extensionSeparator;
    }

    /** The text after the last extension separator, or "" when the name has none. */
    public String extension() {
        String name = fullPath.substring(fullPath.lastIndexOf(pathSeparator) + 1);
        int dot = name.lastIndexOf(extensionSeparator);
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The name without its folder and from its first extension separator on. */
    public String filename() {
        String name = fullPath.substring(fullPath.lastIndexOf(pathSeparator) + 1);
        int dot = name.indexOf(extensionSeparator);
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The folder part, without the last separator. */
    public String path() {
        int separator = fullPath.lastIndexOf(pathSeparator);
        return separator < 0 ? "" : fullPath.substring(0, separator);
    }
}
