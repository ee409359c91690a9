// Stands in for ExoPlayer 2.8's offline.FilteringManifestParser (the served 2.14 API differs).
package com.google.android.exoplayer2.offline;

import java.util.List;

public class FilteringManifestParser {

    /**
     * Ignores both arguments and filters nothing.
     */
    public FilteringManifestParser(Object parser, List<?> streamKeys) {
    }
}
