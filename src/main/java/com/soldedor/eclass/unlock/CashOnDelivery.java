/*
 * Runs the shop-list map screen in a cash-on-delivery mode and keeps its results fresh by polling.
 * It reuses the parent's map, list and location flow but changes the API flag, titles and dialog
 * texts, and hides the footer. After each successful fetch the parent calls onDataReady. That
 * starts a thread which waits 30 seconds and then fetches again, so the polling continues only
 * while fetches succeed and the volatile active flag stays true. Pending requests are cancelled on
 * pause and stop.
 */
package com.soldedor.eclass.unlock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.soldedor.base.AppController;
import com.soldedor.util.retrofitv1.ApiCallHandler;

public class CashOnDelivery extends ShopListActivity {

  @Override
  public void initViews() {
    // Set before setupList so the polling chain started by the first successful fetch is allowed
    // to run.
    active = true;
    setupToolbar("Request for " + "Home Delivery", null,true);
    locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    setupList();
    footer.setVisibility(View.GONE);
  }

  @Override
  public ApiCallHandler buildRequest() {
    // Differs from the parent request only by passing true as the first shopList argument and by
    // not calling showLoading(false).
    return new ApiCallHandler()
        .setActivity(getActivityContext())
        .setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1()
            .shopList(true, districtId, latitudeText, longitudeText));
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Cancels the in-flight request so its callback does not update the list after the screen
    // leaves the foreground.
    if (request != null) request.cancel();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reloads on each start; the parent's onResume may trigger a second fetch when the
    // device-location label is showing.
    reloadShops();
  }

  // Refreshes the list every 30 seconds while the activity is alive
  @Override
  public void onDataReady() {
    // The loop is driven by fetch success. If a fetch fails, onError never calls onDataReady and
    // polling stops until the next reload.
    if (active) {
      Thread thread = new Thread() {
        @Override
        public void run() {
          try {
            sleep(30000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          } finally {
            // Checked again after the sleep because the activity may have been destroyed while the
            // thread waited; finally makes this run even when the sleep is interrupted.
            if (active) {
              getActivityContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  fetchShops(false);
                }
              });
            }
          }
        }
      };
      thread.start();
    }
  }

  /**
   * Volatile because the background thread reads the flag while the main thread writes it in
   * onDestroy.
   */
  volatile boolean active;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the next iteration only; a thread already sleeping finishes its sleep and then skips
    // the fetch.
    active = false;
  }

  @Override
  public void showPermissionDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("Please allow location permission to find COD person near to you");
    builder.setPositiveButton("Settings", new DialogInterface
        .OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
      }
    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    builder.show();
  }

  @Override
  public void showGpsDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("If you enable your GPS, we will show you COD person near to you.");
    builder.setPositiveButton("Settings", new DialogInterface
        .OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
      }
    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
      }
    });
    builder.show();
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (request != null) request.cancel();
  }

  /**
   * This string also marks device-location mode, because the parent compares the location label
   * against it.
   */
  @Override
  public String getTitleText() {
    return "Cash on Delivery Near Me";
  }
}
