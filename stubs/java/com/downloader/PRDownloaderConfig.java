// Stands in for PRDownloader's PRDownloaderConfig (com.downloader, not served). The database flag is
// kept but has no effect: this downloader does not resume downloads.
package com.downloader;

public class PRDownloaderConfig {
    final boolean databaseEnabled;

    private PRDownloaderConfig(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The library's Builder also sets timeouts and a user agent; only the database flag exists
     * here.
     */
    public static class Builder {
        private boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(databaseEnabled);
        }
    }
}
