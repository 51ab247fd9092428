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

    /** Whether the root folder's storage is there. */
    public static boolean checkSaveLocationExists() {
        return new File(PathUtils.Companion.getExternalRootPath()).isDirectory();
    }

    /** Whether root/name exists. */
    public static boolean checkFileExists(String name) {
        return new File(PathUtils.Companion.getExternalRootPath() + name).exists();
    }

    public static boolean checkFilePathExists(String path) {
        return new File(path).exists();
    }

    /** Creates the file at path and its folders. */
    public static void mkdirFile(String path) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    /** Creates root/name as a folder; true when it exists afterwards. */
    public static boolean createDirectory(String name) {
        File dir = new File(PathUtils.Companion.getExternalRootPath() + name);
        return dir.mkdirs() || dir.isDirectory();
    }

    /** The app's folders on each storage volume, each with a trailing "/". */
    public static String[] getVolumePaths(android.content.Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        String[] paths = new String[dirs.length];
        for (int i = 0; i < dirs.length; i++) {
            paths[i] = dirs[i] == null ? null : dirs[i].getAbsolutePath() + "/";
        }
        return paths;
    }

    /** Deletes root/name. */
    public static boolean deleteFile(String name) {
        return new File(PathUtils.Companion.getExternalRootPath() + name).delete();
    }

    /** Deletes everything inside the folder at path, keeping the folder. */
    public static void deleteAllInDir(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteAllInDir(file.getPath());
            file.delete();
        }
    }
}
