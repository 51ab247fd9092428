package com.pelmenex.lib_common.file;

import com.pelmenex.lib_common.utils.PathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reading and writing the app's files.
 */
public class FileIOUtils {

    /** The file's bytes, or null when it can't be read. */
    public static byte[] readFile2BytesByStream(String path) {
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's text (UTF-8). */
    public static String readFile2String(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Writes text to dir/fileName under the app's files folder (dir like "Zeroner/zeroner/rri/"):
     * added to what the file holds when frontAdd, else in its place.
     */
    public static File write2SDFromString(String dir, String fileName, String text, boolean frontAdd) throws IOException {
        File file = new File(PathUtils.Companion.getExternalRootPath() + dir, fileName);
        file.getParentFile().mkdirs();
        String content = frontAdd && file.exists() ? readFile2String(file.getPath()) + text : text;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** The file's bytes read through a file channel, or null when it can't be read. */
    public static byte[] readFile2BytesByChannel(File file) {
        try (java.nio.channels.FileChannel channel = new java.io.RandomAccessFile(file, "r").getChannel()) {
            java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate((int) channel.size());
            while (buffer.hasRemaining() && channel.read(buffer) > 0) {
            }
            return buffer.array();
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's bytes read through a memory map, or null when it can't be read. */
    public static byte[] readFile2BytesByMap(String path) {
        try (java.nio.channels.FileChannel channel = new java.io.RandomAccessFile(path, "r").getChannel()) {
            java.nio.MappedByteBuffer map = channel.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, 0, channel.size());
            byte[] data = new byte[(int) channel.size()];
            map.get(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
