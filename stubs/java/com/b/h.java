// Stands in for PRDownloader's PRDownloaderConfig (com.downloader, not served). The database flag is
// kept but has no effect: this downloader does not resume downloads.
package com.b;

public class h {
    final boolean databaseEnabled;

    private h(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }

    /** newBuilder */
    public static Builder f() {
        return new Builder();
    }

    public static class Builder {
        private boolean databaseEnabled;

        /** setDatabaseEnabled */
        public Builder a(boolean enabled) {
            databaseEnabled = enabled;
            return this;
        }

        /** build */
        public h a() {
            return new h(databaseEnabled);
        }
    }
}
