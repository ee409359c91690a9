// Stands in for ExoPlayer 2.8's upstream.cache.SimpleCache (scrambled name): one file per cache
// key in the given directory.
package com.google.android.exoplayer2.k.a;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class p implements a_2 {

    private final File cacheDir;

    public p(File cacheDir, o evictor) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    @Override
    public File a(String key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(key.getBytes(StandardCharsets.UTF_8))) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name + ".exo");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
