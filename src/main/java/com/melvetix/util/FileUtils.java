/*
 * Reads a file fully into a byte array sized from the file's length, and writes a byte array out
 * as a file, creating its folder first. Both methods close their stream even when a read or write
 * throws.
 */
package com.melvetix.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Whole-file reads and writes.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Reads the whole file at filePath into memory.
     */
    public static byte[] getBytes(String filePath) throws IOException {
        File file = new File(filePath);
        long length = file.length();
        // Java arrays are indexed by int, so longer files cannot fit in one array.
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File too large: " + filePath);
        }
        byte[] data = new byte[(int) length];
        InputStream in = new FileInputStream(file);
        try {
            int offset = 0;
            // read may return fewer bytes than asked, so the loop repeats until the array is full.
            // An early end of stream, as when the file shrank, throws instead of returning short
            // data.
            while (offset < data.length) {
                int read = in.read(data, offset, data.length - offset);
                if (read < 0) {
                    throw new IOException("Unexpected end of file: " + filePath);
                }
                offset += read;
            }
        } finally {
            in.close();
        }
        return data;
    }

    /**
     * Writes data to dirPath/fileName (the folder is created when missing, an existing file is
     * replaced) and returns that file.
     */
    public static File getDecryptFile(byte[] data, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        // Checking exists first means an existing folder is not an error.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create folder: " + dirPath);
        }
        File file = new File(dir, fileName);
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }
}
