/*
 * Runs at launch. initViews either goes straight on when both storage permissions are already held
 * or asks for them, and the permission result continues along the same path. openLanding opens the
 * database only when storage is granted and the database is not yet open, then starts the screen
 * ActivityRouter chooses and closes this one.
 */
package com.soldedor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.ActivityRouter;

/**
 * The launcher: asks for the storage permissions the database needs, opens the database once they
 * are granted, then starts the screen that ActivityRouter picks for this user.
 */
public class SplashActivity extends BaseActivity {
    /**
     * Request code that links onRequestPermissionsResult to the request made in initViews.
     */
    private static final int STORAGE_REQUEST = 1;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void initViews() {
        if (storageGranted()) {
            openLanding();
        } else {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, STORAGE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_REQUEST) {
            // Continues for any answer to this request, granted or not. openLanding checks the
            // grants again itself, so a refusal skips the database but still moves on from the
            // splash.
            openLanding();
        }
    }

    private boolean storageGranted() {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void openLanding() {
        // The null check on the DAO keeps the database from being opened a second time when an
        // earlier run already opened it.
        if (storageGranted() && AppController.getMidasDao() == null) {
            ((AppController) getApplication()).initDatabase();
        }
        startActivity(new Intent(this, ActivityRouter.getLandingClass(this)));
        finish();
    }
}
