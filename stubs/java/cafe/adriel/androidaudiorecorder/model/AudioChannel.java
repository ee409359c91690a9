// Stands in for AndroidAudioRecorder 0.3's model.AudioChannel (the library is not served).
package cafe.adriel.androidaudiorecorder.model;

public enum AudioChannel {
    /**
     * The library also offers MONO; only STEREO is declared here.
     */
    STEREO(2);

    public final int channels;

    AudioChannel(int channels) {
        this.channels = channels;
    }
}
