// Stand-in for Fresco's disk cache (FileCache): encoded images stored as files in one folder, each
// named by the SHA-1 of its cache key.
package com.facebook.cache.disk;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Fresco's FileCache is an interface whose insert writes through a WriterCallback and whose
 * entries are evicted to stay within size limits; this stub writes a byte array and never evicts.
 */
public class FileCache {
    private final File directory;

    public FileCache(File directory) {
        this.directory = directory;
    }

    public BinaryResource getResource(SimpleCacheKey key) {
        File file = fileFor(key);
        return file.isFile() ? new FileBinaryResource(file) : null;
    }

    /**
     * Writes to a temporary file first, so a reader never sees a half-written entry.
     */
    public BinaryResource insert(SimpleCacheKey key, byte[] data) throws IOException {
        File file = fileFor(key);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File temp = File.createTempFile(file.getName(), ".tmp", directory);
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("Cannot write " + file);
        }
        return new FileBinaryResource(file);
    }

    private File fileFor(SimpleCacheKey key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest(key.getUriString().getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) name.append(String.format("%02x", b));
            return new File(directory, name.append(".cnt").toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
