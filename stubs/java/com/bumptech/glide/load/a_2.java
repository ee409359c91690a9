// Stands in for Glide 4's DataSource (scrambled name; the served enum can't be extended).
package com.bumptech.glide.load;

public enum a_2 {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
