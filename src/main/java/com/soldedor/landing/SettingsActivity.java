/*
 * Settings screen that loads string preferences into switches and writes them back when the user
 * toggles them. Sound, vibrate and notification are independent Y/N toggles that also swap an
 * icon. Three pairs of internal/external switches each behave as a two-way choice: the first two
 * pairs share the "isSdCard" key and the quiz pair uses "sdcardofflinemode". Each setup method
 * reads the stored value and sets the switches before it attaches listeners, so this first pass is
 * not written back through a listener.
 */
package com.soldedor.landing;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.sound)
    SwitchCompat sound;
    @BindView(R.id.vibrate)
    SwitchCompat vibrate;
    @BindView(R.id.notification)
    SwitchCompat notification;
    boolean sdCardChecked = false;
    @BindView(R.id.qeenable)
    SwitchCompat qeenable;
    @BindView(R.id.internal_storage)
    SwitchCompat internal_storage;
    @BindView(R.id.external_storage)
    SwitchCompat external_storage;
    @BindView(R.id.qeinternal_storage)
    SwitchCompat qeinternal_storage;
    @BindView(R.id.qeexternal_storage)
    SwitchCompat qeexternal_storage;
    @BindView(R.id.offline_internal_storage)
    SwitchCompat offline_internal_storage;
    @BindView(R.id.offline_external_storage)
    SwitchCompat offline_external_storage;

    @BindView(R.id.ext_view)
    RelativeLayout ext_view;
    @BindView(R.id.qeint)
    RelativeLayout qeint;
    @BindView(R.id.qeext)
    RelativeLayout qeext;
    @BindView(R.id.avtitle)
    TextView avtitle;
    @BindView(R.id.qetitle)
    TextView qetitle;

    @BindView(R.id.animatedvideoblock)
    CardView animatedvideoblock;
    @BindView(R.id.quizesblock)
    CardView quizesblock;

    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.img_vibrate)
    ImageView imgVibrate;
    @BindView(R.id.img_sound)
    ImageView imgSound;

    boolean offlineSdCardChecked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {

        // Storage and quiz setup run before card visibility is decided, so switches inside a card
        // already hold their stored state even if the card stays hidden.
        setupToolbar("Settings", null, true);
        avtitle.setText(LandingLabels.getVideoSectionTitle(this));
        qetitle.setText(LandingLabels.getQuizzesLabel(this));
        setupStorage();
        setupQuizOffline();
        animatedvideoblock.setVisibility(View.GONE);
        quizesblock.setVisibility(View.GONE);

        // "offlinemenu" holds comma-separated tokens, each trimmed and lower-cased before
        // matching. For example " T,QE" shows both cards, and unknown tokens change nothing.
        String OfflineMenu = getStringPref("offlinemenu");
        String[] OfflineMenuArr = OfflineMenu.split(",");

        for (String x : OfflineMenuArr
                ) {
            switch (x.toLowerCase().trim()) {
                case "t":
                    animatedvideoblock.setVisibility(View.VISIBLE);
                    break;
                case "qe":
                    quizesblock.setVisibility(View.VISIBLE);
                    break;
                //skip default
            }
        }

        setupSound();
        setupVibrate();
        setupNotification();
        setupOfflineStorage();
    }

    private void setupOfflineStorage() {
        refreshOfflineStorage();
        // Checking external stores "y". The refresh then unchecks internal, which fires the
        // internal listener with false. That path writes nothing and refreshes again with no
        // further change.
        offline_external_storage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setStringPref("isSdCard", "y");
            } else {
                setStringPref("isSdCard", "n");
            }
            refreshOfflineStorage();
        });
        // Only a check writes "n". Unchecking internal writes nothing, and the refresh re-checks
        // it while the key is still "n", so only checking external turns it off.
        offline_internal_storage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setStringPref("isSdCard", "n");
            }
            refreshOfflineStorage();
        });
        // Without secondary storage the external switch cannot be toggled, but it still shows
        // checked if the stored key is "y".
        boolean isExtAvailabe = StorageUtils.hasSecondaryStorage(getActivityContext());
        if (!isExtAvailabe) {
            offline_external_storage.setEnabled(false);
        }


    }

    /**
     * "y" or "Y" selects external and any other value selects internal. setupStorage runs first
     * and may rewrite this shared key, for example forcing "n" when no writable SD card exists, so
     * this pair starts from that rewritten value.
     */
    private void refreshOfflineStorage() {
        if (getStringPref("isSdCard").equalsIgnoreCase("y")) {
            offline_internal_storage.setChecked(false);
            offline_external_storage.setChecked(true);
        } else {
            offline_internal_storage.setChecked(true);
            offline_external_storage.setChecked(false);
        }
    }

    private void setupSound() {
        // Only the exact string "N" means off; "n" or any other value shows the switch on. The
        // listener always writes upper-case "Y" or "N", and vibrate and notification follow the
        // same rule.
        if (getStringPref("isSOund").equals("N")) {
            sound.setChecked(false);
            imgSound.setImageResource(R.drawable.ic_sound);
        } else {
            sound.setChecked(true);
            imgSound.setImageResource(R.drawable.ic_sound_on);
        }
        sound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setStringPref("isSOund", "Y");
                imgSound.setImageResource(R.drawable.ic_sound_on);
            } else {
                setStringPref("isSOund", "N");
                imgSound.setImageResource(R.drawable.ic_sound);
            }
        });
    }

    private void setupVibrate() {
        if (getStringPref("isVibrate").equals("N")) {
            vibrate.setChecked(false);
            imgVibrate.setImageResource(R.drawable.ic_vibrate_off);
        } else {
            vibrate.setChecked(true);
            imgVibrate.setImageResource(R.drawable.ic_vibrate);
        }
        vibrate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setStringPref("isVibrate", "Y");
                imgVibrate.setImageResource(R.drawable.ic_vibrate);
            } else {
                setStringPref("isVibrate", "N");
                imgVibrate.setImageResource(R.drawable.ic_vibrate_off);
            }
        });
    }

    private void setupNotification() {
        if (getStringPref("isNotification").equals("N")) {
            notification.setChecked(false);
            imgNotification.setImageResource(R.drawable.ic_noty_off);
        } else {
            notification.setChecked(true);
            imgNotification.setImageResource(R.drawable.ic_noty);
        }
        notification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                setStringPref("isNotification", "Y");
                imgNotification.setImageResource(R.drawable.ic_noty);
            } else {
                setStringPref("isNotification", "N");
                imgNotification.setImageResource(R.drawable.ic_noty_off);
            }
        });
    }



    private void setupStorage() {
        setupStorageOptions();
        // Both listeners route to setSdCardStorage, which sets both switches. For example,
        // unchecking external calls setSdCardStorage(false), which checks internal. Internal's
        // listener then calls setSdCardStorage(false) again, and because that pass changes no
        // switch, the chain stops.
        internal_storage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSdCardStorage(!isChecked);
        });
        external_storage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setSdCardStorage(isChecked);
        });
    }

    private void setupStorageOptions() {
        // With no writable SD card, the external row is hidden, internal is locked and the stored
        // key is overwritten with "n" even if it held "y".
        if (!StorageUtils.isSdCardWritable(getActivityContext())) {
            ext_view.setVisibility(View.GONE);
            internal_storage.setEnabled(false);
            setSdCardStorage(false);
        } else {
            ext_view.setVisibility(View.VISIBLE);
            internal_storage.setEnabled(true);
            // Otherwise the stored value is rewritten in lower case, so " Y " becomes "y" and
            // anything else becomes "n".
            setSdCardStorage(getStringPref("isSdCard").toLowerCase().trim().equals("y"));
        }
    }

    public void setSdCardStorage(boolean sdCardChecked) {
        if (sdCardChecked) {
            Logger.log("Check--->TY");
            setStringPref("isSdCard", "y");
            external_storage.setChecked(true);
            internal_storage.setChecked(false);
        } else {
            Logger.log("Check--->TN");
            setStringPref("isSdCard", "n");
            internal_storage.setChecked(true);
            external_storage.setChecked(false);
        }
    }


    private void setupQuizOffline() {
        Boolean offlineModeChecked = getStringPref("enableofflinemode").toLowerCase().trim().equals("y");
        // setChecked runs before the listener exists, so the mode is applied explicitly on the
        // next line.
        qeenable.setChecked(offlineModeChecked);
        setOfflineMode(offlineModeChecked);
        qeenable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setOfflineMode(isChecked);
        });
        qeinternal_storage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setOfflineSdCard(!isChecked);
        });
        qeexternal_storage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setOfflineSdCard(isChecked);
        });
    }

    /**
     * Both branches set the qeext and qeint rows to GONE. Only the enabled branch also re-applies
     * the stored "sdcardofflinemode" choice, writing it back as "y" or "n".
     */
    private void setOfflineMode(Boolean b) {
        if (b) {
            setStringPref("enableofflinemode", "y");
            qeext.setVisibility(View.GONE);
            qeint.setVisibility(View.GONE);
            setOfflineSdCard(getStringPref("sdcardofflinemode").trim().toLowerCase().equals("y"));
        } else {
            setStringPref("enableofflinemode", "n");
            qeext.setVisibility(View.GONE);
            qeint.setVisibility(View.GONE);
        }
    }

    /**
     * Same two-way rule as setSdCardStorage, applied to "sdcardofflinemode" and the quiz pair. The
     * partner's listener re-enters once with the same value and stops because no switch changes.
     */
    public void setOfflineSdCard(boolean sdCardChecked) {
        if (sdCardChecked) {
            Logger.log("Check--->QEY");
            setStringPref("sdcardofflinemode", "y");
            qeexternal_storage.setChecked(true);
            qeinternal_storage.setChecked(false);
        } else {
            Logger.log("Check--->QEN");
            setStringPref("sdcardofflinemode", "n");
            qeexternal_storage.setChecked(false);
            qeinternal_storage.setChecked(true);
        }
    }
}
