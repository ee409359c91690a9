// Stands in for the Vimeo extractor's VimeoVideo (uk.breedrapps.vimeoextractor, not served):
// a() = getStreams, quality ("720p") to stream URL.
package f.a.a;

import java.util.Map;

public class f_2 {
    private final Map<String, String> streams;

    f_2(Map<String, String> streams) {
        this.streams = streams;
    }

    public Map<String, String> a() {
        return streams;
    }
}
