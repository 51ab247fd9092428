package com.pelmenex.lib_common.file;

import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files under the app's root folder ({@link PathUtils.Companion#getExternalRootPath()}).
 */
public class FileUtils {

    /** Writes {@code content} to root/path/fileName (folders made as needed), replacing it; null on failure. */
    public static File write2SDFromString_1(String path, String fileName, String content) {
        File dir = new File(PathUtils.Companion.getExternalRootPath() + path);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
