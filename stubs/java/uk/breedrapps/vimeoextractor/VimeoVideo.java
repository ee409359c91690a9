// Stands in for the Vimeo extractor's VimeoVideo (uk.breedrapps.vimeoextractor, not served):
// getStreams(): quality ("720p") to stream URL.
package uk.breedrapps.vimeoextractor;

import java.util.Map;

/**
 * Holds only the streams, where the library's video also gives title, duration and thumbnails.
 */
public class VimeoVideo {
    private final Map<String, String> streams;

    VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    public Map<String, String> getStreams() {
        return streams;
    }
}
