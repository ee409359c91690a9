// Stands in for AndroidAudioRecorder 0.3's model.AudioSource (the library is not served).
package cafe.adriel.androidaudiorecorder.model;

import android.media.MediaRecorder;

public enum AudioSource {
    /**
     * The library also offers CAMCORDER; only MIC is declared here.
     */
    MIC(MediaRecorder.AudioSource.MIC);

    public final int source;

    AudioSource(int source) {
        this.source = source;
    }
}
