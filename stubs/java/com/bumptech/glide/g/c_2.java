// Stands in for Glide 4's ObjectKey (scrambled name; the served one is final): a Key that hands
// on to the served ObjectKey.
package com.bumptech.glide.g;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

import java.security.MessageDigest;

public class c_2 implements Key {

    private final ObjectKey key;

    public c_2(Object object) {
        key = new ObjectKey(object);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && key.equals(((c_2) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
