package com.dravilin.Utils;

import java.io.File;

/**
 * Folders on the device's storage.
 */
public class Storage {

    /**
     * Creates the folder, with its parents, when it does not exist yet.
     */
    public static void verifyDirPath(String path) {
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
    }
}
