/*
 * Stand-in for db.DownloadManager of the okgo library (com.lzy.okgo), which no package registry
 * serves. Written from this app's callers: the saved records (Progress) of queued downloads, read back
 * by getAll on the next launch so OkDownload.restore can rebuild the tasks. The records are kept in a
 * file in the download folder (set by OkDownload.setFolder); without a folder they live in memory only.
 */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The records are one serialized list in a file here, unlike okgo, which keeps them in an SQLite
 * database.
 */
public class DownloadManager {

    /** Name of the records file inside the download folder. */
    private static final String STORE_NAME = ".download_records";

    private static DownloadManager instance;

    private final Map<String, Progress> records = new LinkedHashMap<>();
    private File storeFile;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Keeps the records in this folder from now on, loading those already saved there. */
    public synchronized void setFolder(String folder) {
        File file = new File(folder, STORE_NAME);
        if (file.equals(storeFile)) {
            return;
        }
        storeFile = file;
        records.clear();
        if (!file.isFile()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            @SuppressWarnings("unchecked")
            List<Progress> saved = (List<Progress>) in.readObject();
            for (Progress progress : saved) {
                records.put(progress.tag, progress);
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            // An unreadable records file is treated as empty; it is overwritten on the next save.
            records.clear();
        }
    }

    /** Every saved record, in the order first saved. */
    public synchronized List<Progress> getAll() {
        return new ArrayList<>(records.values());
    }

    /** Saves the record, replacing the one of the same tag. */
    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
        store();
    }

    public synchronized void delete(String tag) {
        if (records.remove(tag) != null) {
            store();
        }
    }

    private void store() {
        if (storeFile == null) {
            return;
        }
        File parent = storeFile.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(storeFile))) {
            out.writeObject(new ArrayList<>(records.values()));
        } catch (IOException e) {
            // Left as it was; the records in memory still hold for this run.
        }
    }
}
