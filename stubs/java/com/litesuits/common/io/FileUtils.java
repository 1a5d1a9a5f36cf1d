package com.litesuits.common.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the litesuits common library's FileUtils, which no package registry serves. Only
 * copyFile, the one member this app calls (ScrollLogHelper), handing on to java.nio.
 */
public class FileUtils {

    /**
     * Copies srcFile over destFile, making its folder when missing. A copy onto the same file
     * leaves it as it is.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
        File parent = destFile.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.copy(srcFile.toPath(), destFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
