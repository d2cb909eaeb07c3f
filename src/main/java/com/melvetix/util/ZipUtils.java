package com.melvetix.util;

import com.melvetix.util.logger.LFLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zip archive packing and unpacking.
 */
public final class ZipUtils {

    private static final int BUFFER_SIZE = 64 * 1024;

    private ZipUtils() {
    }

    /**
     * Packs files into zipFile, each under its own name at the top of the archive. Entries that
     * are null, not plain files, or zipFile itself are skipped. An existing zipFile is replaced.
     */
    public static void zipFiles(Collection<File> files, File zipFile) throws IOException {
        // getAbsoluteFile first, so a bare file name still yields a parent folder.
        File parent = zipFile.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            // If mkdirs fails, the FileOutputStream below throws.
            parent.mkdirs();
        }
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile), BUFFER_SIZE));
        try {
            // One buffer reused for every entry.
            byte[] buffer = new byte[BUFFER_SIZE];
            for (File file : files) {
                // Skipping zipFile itself keeps the archive from being packed into itself while it
                // is written.
                if (file == null || !file.isFile()
                        || file.getAbsoluteFile().equals(zipFile.getAbsoluteFile())) {
                    continue;
                }
                // Only the base name is kept, so two files of the same name from different folders
                // make putNextEntry throw ZipException.
                ZipEntry entry = new ZipEntry(file.getName());
                entry.setTime(file.lastModified());
                zos.putNextEntry(entry);
                InputStream in = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
                try {
                    copy(in, zos, buffer);
                } finally {
                    in.close();
                }
                zos.closeEntry();
            }
        } finally {
            zos.close();
        }
    }

    /**
     * Unpacks zipFile into folderPath, keeping the folders inside the archive (they are created as
     * needed) and replacing files of the same name. Entry names are read as UTF-8, or as GBK when
     * they are not valid UTF-8. A failure is logged; files written before it stay.
     */
    public static void upZipFile(File zipFile, String folderPath) {
        long start = System.currentTimeMillis();
        try {
            try {
                // UTF-8 first; a failure part-way reruns the whole archive as GBK, overwriting
                // files already written.
                unzip(zipFile, folderPath, Charset.forName("UTF-8"));
            } catch (IllegalArgumentException | ZipException malformedName) {
                // Entry names that are not UTF-8 are rejected (how depends on the platform).
                unzip(zipFile, folderPath, Charset.forName("GBK"));
            }
            LFLogger.i("ZipUtils", "unzipped " + zipFile.getName() + " in " + (System.currentTimeMillis() - start) + " ms");
        } catch (IOException e) {
            // Any I/O failure, including one in the GBK attempt, is only logged; the method
            // returns normally either way.
            LFLogger.e("ZipUtils", "unzip of " + zipFile + " failed: " + e);
        }
    }

    private static void unzip(File zipFile, String folderPath, Charset charset) throws IOException {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        ZipFile zip = new ZipFile(zipFile, charset);
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            // Canonical paths resolve ".." and links, so the check below compares where files
            // really land.
            String folderRoot = folder.getCanonicalPath();
            // The trailing separator keeps a sibling such as /data/out2 from passing as inside
            // /data/out.
            String folderPrefix = folderRoot.endsWith(File.separator) ? folderRoot : folderRoot + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Backslashes count as separators, so names written on Windows unpack into
                // folders.
                String name = entry.getName().replace('\\', '/');
                File target = new File(folder, name);
                String targetPath = target.getCanonicalPath();
                // An entry that leads out of the folder (e.g. "../x") stops the whole unpack;
                // files written before it stay.
                if (!targetPath.equals(folderRoot) && !targetPath.startsWith(folderPrefix)) {
                    throw new IOException("Entry outside target folder: " + name);
                }
                // Some archives mark folders only by a trailing slash.
                if (entry.isDirectory() || name.endsWith("/")) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                // Needed when the archive lists a file before its folder entry, or without one.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = new BufferedInputStream(zip.getInputStream(entry), BUFFER_SIZE);
                try {
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(target), BUFFER_SIZE);
                    try {
                        copy(in, out, buffer);
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        // read gives -1 only at the end; an empty entry writes nothing and leaves an empty file.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
