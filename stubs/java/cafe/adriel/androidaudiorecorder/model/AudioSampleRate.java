// Stands in for AndroidAudioRecorder 0.3's model.AudioSampleRate (the library is not served).
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSampleRate {
    /**
     * The library also offers lower rates down to 8000 Hz; only this one exists here.
     */
    HZ_48000(48000);

    public final int rate;

    AudioSampleRate(int rate) {
        this.rate = rate;
    }
}
