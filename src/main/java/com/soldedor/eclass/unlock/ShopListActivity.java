/*
 * Shows a map and a list of shops near a location, with the location taken from intent extras,
 * saved preferences, a district search or the device. initViews calls setupList, which requests
 * the map asynchronously. onMapReady stores the shared static map and calls applyIntentOrDefaults,
 * which chooses coordinates and a district and then calls reloadShops. fetchShops sends the
 * request, refills the list and markers, may move the camera and finally calls the onDataReady
 * hook. Picking a district in ShopLocationActivity returns through onActivityResult. The
 * my_location button runs the permission and GPS checks that lead into useCurrentLocation.
 */
package com.soldedor.eclass.unlock;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.ArrayList;

/**
 * Subclasses customise behaviour through buildRequest, onDataReady, getTitleText and the two
 * dialog methods.
 */
public class ShopListActivity extends BaseActivity implements OnMapReadyCallback {
  @BindView(R.id.mlistView)
  public RecyclerView mlistView;
  @BindView(R.id.current_location)
  public TextView current_location;
  @BindView(R.id.footer)
  public TextView footer;
  @BindView(R.id.card_view)
  public CardView card_view;
  @BindView(R.id.err_msg)
  public ErrorView err_msg;
  @BindView(R.id.ftoggle)
  public ImageView ftoggle;
  @BindView(R.id.bottomlist)
  public RelativeLayout bottomlist;
  public LocationManager locationManager;
  public ArrayList<ShopInfo> shops = new ArrayList<>();
  public ShopListAdapter adapter;
  public ApiCallHandler request;
  //permission
  public com.master.permissionhelper.PermissionHelper permissionHelper;
  public double longitude = 0;
  public double latitude = 0;
  public com.google.android.gms.maps.model.Marker marker = null;
  /**
   * Coordinates are kept as the strings sent to the API; an empty string means no explicit
   * position, and then fetchShops centres on the first shop instead.
   */
  public String longitudeText = "";
  public String latitudeText = "";
  public String districtId = "";
  /**
   * Assigned only in onMapReady. moveCamera, addMarker and the fetch success path all use it, so
   * they assume the map is already ready.
   */
  public static GoogleMap map;
  /**
   * The last target passed to moveCamera; useCurrentLocation compares the device position against
   * it to decide whether to refetch.
   */
  public static CameraPosition cameraPosition;

  ArrayList<com.google.android.gms.maps.model.Marker> markers = new ArrayList<>();

  @Override
  public void initViews() {
    setupToolbar("Purchase from Shop ", null, true);
    hideShadow();
    locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    setupList();
  }

  /**
   * The map callback arrives later, so shops are first fetched from onMapReady and not from here.
   */
  public void setupList() {
    SupportMapFragment supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
    supportMapFragment.getMapAsync(this);
    mlistView.setLayoutManager(new LinearLayoutManager(getActivityContext()));
    adapter = new ShopListAdapter(getActivityContext(), shops);
    mlistView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    // The saved coordinates are read here and are replaced by intent or default values in
    // applyIntentOrDefaults.
    longitudeText = getStringPref("clong");
    latitudeText = getStringPref("clat");

  }

  /**
   * Precedence: an intent carrying a district id wins, then the saved coordinates, then the fixed
   * default district with coordinates labelled Kathmandu.
   */
  private void applyIntentOrDefaults() {
    // Only the district id extra is tested; clong, clat and districtname are assumed to come with
    // it.
    if (getIntent().getStringExtra("childOrgDistrictId") != null) {
      longitudeText = getIntent().getStringExtra("clong");
      latitudeText = getIntent().getStringExtra("clat");
      districtId = getIntent().getStringExtra("childOrgDistrictId");
      current_location.setText("Current Location: " + getIntent().getStringExtra("districtname"));
    } else {
      // Without saved coordinates, the defaults are applied first so the fetch below has values
      // even if no device location is ever obtained.
      if (latitudeText.isEmpty() || longitudeText.isEmpty()) {
        districtId = "27";
        longitudeText = "85.3239605";
        latitudeText = "27.7172453";
        current_location.setText("Current Location: Kathmandu");
        // With GPS on, the permission flow runs first. With GPS off, useCurrentLocation still
        // enables the my-location layer when permission exists, and the GPS prompt is shown.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
          my_location();
        } else {
          useCurrentLocation();
          showGpsDialog();
        }

      } else {
        // Setting the label to getTitleText puts the screen in device-location mode, which
        // onResume and fetchShops detect by comparing text.
        current_location.setText(getTitleText());
      }
    }
    // Reached on every path, so the first fetch always follows the location choice.
    reloadShops();
  }

  public void reloadShops() {
    fetchShops(true);
  }

  /**
   * The first shopList argument is false here; CashOnDelivery passes true.
   */
  public ApiCallHandler buildRequest() {
    return new ApiCallHandler()
        .setActivity(getActivityContext())
        .showLoading(false)
        .setJsonCall(AppController.fromActivity(getActivityContext()).getApiService1()
            .shopList(false, districtId, latitudeText, longitudeText));
  }

  /**
   * animate is true for user or lifecycle reloads and false for the subclass's periodic refresh,
   * so polling never moves the camera.
   */
  public void fetchShops(final Boolean animate) {
    err_msg.setVisibility(View.GONE);
    // The handle is stored so that subclasses can cancel it in onPause and onStop.
    request =
        buildRequest()
            .enqueueTyped(new JsonCallback() {
              @Override
              public void onSuccess(JsonObject successData) {
                err_msg.setVisibility(View.GONE);
                RetrofitCallbacks.EclassUnlockCallback result = AppController.fromActivity
                    (getActivityContext()).getGson().fromJson(successData, RetrofitCallbacks
                    .EclassUnlockCallback.class);
                // The list and the map are cleared together so that markers from the previous
                // response do not remain.
                shops.clear();
                map.clear();
                shops.addAll(result.getShops());
                adapter.notifyDataSetChanged();
                addMarkers();
                // Example: after a district pick, onActivityResult empties both coordinate
                // strings, so the camera centres on the first returned shop. An empty result makes
                // get(0) throw, and the catch below swallows that.
                if (animate) {
                  try {
                    if (latitudeText.isEmpty() || longitudeText.isEmpty()) {
                      ShopListActivity.moveCamera(new LatLng(result.getShops().get(0).getLatitude(),
                          result.getShops().get(0).getLongitude()));
                    } else {
                      longitude = Double.parseDouble(longitudeText);
                      latitude = Double.parseDouble(latitudeText);
                      ShopListActivity.moveCamera(new LatLng(latitude, longitude));
                    }
                    // In device-location mode, the position is refreshed after the camera move.
                    // useCurrentLocation can call reloadShops again when the device position
                    // differs from the camera target.
                    if (current_location.getText().toString()
                        .equals(getTitleText())) {
                      useCurrentLocation();
                    }

                  } catch (Exception e) {
                  }
                }
                // Called only on success, after the list, markers and camera are updated.
                onDataReady();
              }

              @Override
              public void onError(String errorMessage, String type, int errorCode) {
                // An old list is kept on failure; the error view appears only when there is
                // nothing else to show.
                err_msg.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                if (shops.isEmpty()) {
                  err_msg.setError(errorMessage);
                  err_msg.setType(type);
                  err_msg.setVisibility(View.VISIBLE);
                } else {
                  err_msg.setVisibility(View.GONE);
                }
              }
            });
  }

  /**
   * Empty here; CashOnDelivery overrides it to schedule the next refresh.
   */
  public void onDataReady() {

  }

  private void addMarkers() {
    for (int i = 0; i < shops.size(); i++) {
      // A shop gets a marker only when its latitude is non-zero.
      if (shops.get(i).getLatitude() != 0 || shops.get(i).getLatitude() != 0)
        addMarker(new LatLng(shops.get(i).getLatitude(), shops.get(i).getLongitude()),
            BitmapDescriptorFactory.HUE_BLUE, shops.get(i).getName());
    }

  }

  @OnClick
  public void toggle() {
    // Switches the bottom list between shown and hidden and swaps the toggle icon to match.
    if (bottomlist.getVisibility() == View.VISIBLE) {
      bottomlist.setVisibility(View.GONE);
      ftoggle.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.small));
    } else {
      bottomlist.setVisibility(View.VISIBLE);
      ftoggle.setImageDrawable(ContextCompat.getDrawable(getActivityContext(), R.drawable.full));
    }

  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    // Stored first because applyIntentOrDefaults and moveCamera both use the static map.
    map = googleMap;
    map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    try {
      // Exceptions are swallowed, so non-numeric coordinate text leaves the camera where it was
      // while the fetch started above still runs.
      applyIntentOrDefaults();
      longitude = Double.parseDouble(longitudeText);
      latitude = Double.parseDouble(latitudeText);
      ShopListActivity.moveCamera(new LatLng(latitude, longitude));
    } catch (Exception e) {
    }
  }

  /**
   * Needs both fine and coarse location permission; without them it falls back to my_location,
   * which asks for fine location.
   */
  public void useCurrentLocation() {

    LocationManager locationManager = (LocationManager) this
            .getSystemService(Context.LOCATION_SERVICE);

    Criteria criteria = new Criteria();

    if (ActivityCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
      map.setMyLocationEnabled(true);
      try {
        // The map reports null before it has a fix. The resulting exception is caught, after the
        // label has already been switched to device-location mode.
        Location location = map.getMyLocation();
        current_location.setText(getTitleText());
        // The coordinate strings are updated before any reload so that the request uses the device
        // position.
        latitudeText = location.getLatitude() + "";
        longitudeText = location.getLongitude() + "";
        // Refetches only when the device position differs from the last camera target. If
        // moveCamera has never run, cameraPosition is null and the catch ends the method.
        if (cameraPosition.target.longitude != location.getLongitude() ||
            cameraPosition.target.latitude != location.getLatitude()) {

          reloadShops();

        }
        moveCamera(new LatLng(location.getLatitude(), location.getLongitude()));
      } catch (Exception e) {
      }
    } else {
      my_location();
    }
  }


  /**
   * Zoom controls are re-enabled on every marker added; the call is repeated harmlessly.
   */
  public void addMarker(LatLng input, float color, String search_text) {
    map.addMarker(new MarkerOptions().position(input).title(search_text)
        .icon(BitmapDescriptorFactory.defaultMarker(color)));
    map.getUiSettings().setZoomControlsEnabled(true);
  }


  /**
   * The zoom is fixed at 15, and the position is remembered in the static field for later
   * comparisons.
   */
  public static void moveCamera(LatLng input) {
    cameraPosition = new CameraPosition.Builder()
        .target(input)
        .zoom(15).build();
    map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
  }

  @OnClick
  public void searchView() {
    // Request code 1 is what onActivityResult matches to read the chosen district.
    startActivityForResult(new Intent(this, ShopLocationActivity.class), 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      // Clearing the coordinates makes the next request district-only and makes fetchShops centre
      // on the first shop, which overrides the camera move below.
      longitudeText = "";
      latitudeText = "";
      districtId = data.getStringExtra("childOrgDistrictId");
      current_location.setText("Current Location: " + data.getStringExtra("districtname"));
      // A missing extra defaults to 0, which moves the camera to 0,0 until the fetch recentres it.
      moveCamera(new LatLng(data.getDoubleExtra("latitude", 0),
          data.getDoubleExtra("longitude", 0)));

      reloadShops();
    }
  }

  @Override
  protected void onResume() {
    showPurchaseDialogOnce();
    super.onResume();
    // In device-location mode, the position and the list are refreshed on every resume, for
    // example after returning from the settings screens.
    if (current_location.getText().toString()
        .equals(getTitleText())) {
      useCurrentLocation();
      reloadShops();
    }
  }

  @OnClick
  public void my_location() {
    // Request code 100 is routed back through onRequestPermissionsResult to this helper.
    permissionHelper = new com.master.permissionhelper.PermissionHelper(getActivityContext(), new String[]{Manifest
        .permission
        .ACCESS_FINE_LOCATION}, 100);
    permissionHelper.request(new com.master.permissionhelper.PermissionHelper.PermissionCallback() {
      @Override
      public void onPermissionGranted() {
        LocationManager locationManager = (LocationManager) getActivityContext()
                .getSystemService(Context
                    .LOCATION_SERVICE);
        // Permission alone is not enough; with GPS off the user is sent to the GPS dialog instead.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
          useCurrentLocation();
          reloadShops();
        } else {
          showGpsDialog();
        }
      }

      @Override
      public void onPermissionDenied() {
        showPermissionDialog();
      }

      @Override
      public void onPermissionDeniedBySystem() {
        showPermissionDialog();
      }
    });
  }

  /**
   * CashOnDelivery overrides this to change the wording; the Settings button opens this app's
   * details page.
   */
  public void showPermissionDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("Please allow location permission to find the nearest shop.");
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

  /**
   * The Settings button opens the system location-source settings; Cancel only closes the dialog.
   */
  public void showGpsDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage("If you enable your GPS, we will show you the shops near to you.");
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
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The helper exists only after my_location has run, hence the null check.
    if (permissionHelper != null) {
      permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_shop_list;
  }

  @Override
  public Activity getActivityContext() {
    return this;
  }

  // label shown as the current location when the device location is used
  public String getTitleText() {
    return "Shops Near Me";
  }
}
