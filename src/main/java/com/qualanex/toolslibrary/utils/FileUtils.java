package com.qualanex.toolslibrary.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {
    /** Makes the directory (and its parents) if it is missing. */
    public static File createDir(String path) {
        File dir = new File(path);
        dir.mkdirs();
        return dir;
    }
}
