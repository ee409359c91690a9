// Stands in for AndroidAudioRecorder 0.3's AudioRecorderActivity (the library is not served): one
// button that starts and stops a MediaRecorder writing to the given file; stopping answers
// RESULT_OK, leaving before that RESULT_CANCELED. Needs its <activity> entry in the app manifest.
package cafe.adriel.androidaudiorecorder;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import java.io.IOException;

public class AudioRecorderActivity extends Activity {

    static final String EXTRA_FILE_PATH = "filePath";
    static final String EXTRA_COLOR = "color";
    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_CHANNELS = "channel";
    static final String EXTRA_SAMPLE_RATE = "sampleRate";
    static final String EXTRA_AUTO_START = "autoStart";
    static final String EXTRA_KEEP_DISPLAY_ON = "keepDisplayOn";

    private MediaRecorder recorder;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_KEEP_DISPLAY_ON, false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        button = new Button(this);
        button.setBackgroundColor(getIntent().getIntExtra(EXTRA_COLOR, 0xFF000000));
        button.setTextColor(0xFFFFFFFF);
        button.setText("Record");
        button.setOnClickListener(v -> {
            if (recorder == null) {
                start();
            } else {
                stop();
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(button);
        setResult(RESULT_CANCELED);
        if (getIntent().getBooleanExtra(EXTRA_AUTO_START, false)) {
            start();
        }
    }

    private void start() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(getIntent().getIntExtra(EXTRA_SOURCE, MediaRecorder.AudioSource.MIC));
        // Records AAC in an MPEG-4 container whatever the file name says, whereas the library
        // writes an uncompressed WAV file.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(getIntent().getIntExtra(EXTRA_CHANNELS, 1));
        recorder.setAudioSamplingRate(getIntent().getIntExtra(EXTRA_SAMPLE_RATE, 44100));
        recorder.setOutputFile(getIntent().getStringExtra(EXTRA_FILE_PATH));
        try {
            recorder.prepare();
            recorder.start();
            button.setText("Stop");
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
        }
    }

    private void stop() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
        }
        recorder.release();
        recorder = null;
    }

    @Override
    protected void onDestroy() {
        if (recorder != null) {
            stop();
        }
        super.onDestroy();
    }
}
