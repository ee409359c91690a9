/*
 * Binds ShopInfo rows into a RecyclerView list and wires three actions on each row. A call button,
 * shown when the mobile number is longer than six characters, asks for CALL_PHONE and dials the
 * number. A cash-on-delivery button, for shops whose cod is "1", opens a dialog with a location
 * checkbox and sends the request through ApiCallHandler. Tapping the row moves the
 * ShopListActivity map to the shop. Permission outcomes that need the user to act open one of
 * three alert dialogs pointing at system settings. The dialog, permissionHelper and saved
 * coordinate fields are shared by all rows and overwritten by whichever row acted last.
 */
package com.soldedor.eclass.unlock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.permission.helper.PermissionHelper;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseListAdapter;
import com.soldedor.midasstudent.R;
import com.soldedor.util.customView.ToastHelper;
import com.soldedor.util.retrofitv1.ApiCallHandler;
import com.soldedor.util.retrofitv1.JsonCallback;
import com.soldedor.util.retrofitv1.RetrofitCallbacks;

import java.util.List;

public class ShopListAdapter extends BaseListAdapter<ShopInfo> {

    /**
     * Coordinates of the last tapped row, copied from its ShopInfo before the map is moved.
     */
    double longitude = 0, latitude = 0;
    /**
     * One field for every row: each cash-on-delivery tap replaces it, and the yes and no handlers
     * dismiss whatever dialog it holds when they run.
     */
    Dialog dialog;
    /**
     * Filled from readStringPref with keys "clong" and "clat" only when location permission is
     * granted and the GPS provider is on; otherwise they keep their previous values.
     */
    String savedLongitude = "";
    String savedLatitude = "";
    /**
     * Set only by the location checkbox in the cash-on-delivery dialog; the call button builds its
     * own local helper instead.
     */
    public PermissionHelper permissionHelper;
    public LocationManager locationManager;

    /**
     * The list is kept by reference, so onBindViewHolder and the click handlers read the list's
     * contents at the time they run.
     */
    public ShopListAdapter(Activity activity, List<ShopInfo> items) {
        this.items = items;
        this.activity = activity;
    }

    ProgressDialog progressDialog;

    /**
     * viewType is ignored, so every row is a ShopListView built from row_shop_list.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_shop_list, parent, false);
        return new ShopListView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Both fields are recreated on every bind, each time replacing the value set for the
        // previous row.
        progressDialog = new ProgressDialog(activity);
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (holder instanceof ShopListView) {
            ShopListView listView = (ShopListView) holder;
            listView.setShopName(items.get(position).getShopName());
            listView.setShopAddress(items.get(position).getAddress());
            // getMobile must not be null or this throws. For example, "98123" (5 characters) hides
            // the button and "9812345678" shows it. INVISIBLE keeps the button's space so row
            // layouts stay aligned.
            if (items.get(position).getMobile().length()>6) {
                listView.mcall.setVisibility(View.VISIBLE);
            } else {
                listView.mcall.setVisibility(View.INVISIBLE);
            }

            listView.mcall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Request code 100. A plain denial does nothing; only a permanent denial sends
                    // the user toward app settings.
                    PermissionHelper permissionHelper = new PermissionHelper(activity, new String[]{Manifest.permission.CALL_PHONE}, 100);
                    permissionHelper.request(new PermissionHelper.PermissionCallback() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onGranted() {
                            // Checked again before ACTION_CALL, which places the call directly and
                            // needs CALL_PHONE to be granted at that moment.
                            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                // position is the value captured at bind time, so the number comes
                                // from whichever item holds that index when the button is clicked.
                                // trim removes surrounding spaces, for example " 9801 " becomes
                                // "tel:9801".
                                callIntent.setData(Uri.parse("tel:" + items.get(position).getMobile().trim()));
                                activity.startActivity(callIntent);
                            }
                        }

                        @Override
                        public void onDenied() {
                        }

                        @Override
                        public void onDeniedPermanently() {
                            showCallPermissionDialog();
                        }
                    });
                }
            });

            // Throws if cod is null. " 1 " passes after trimming; "0", "true" or an empty string
            // hide the request button.
            if (items.get(position).getCod().trim().equals("1")) {
                listView.showCodIcon();
                listView.request_cod.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LayoutInflater inflater = activity.getLayoutInflater();
                        // A new dialog is built on every tap and stored in the shared field before
                        // its buttons are wired.
                        dialog = new Dialog(activity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        dialog.setContentView(R.layout.request_cod_view);
                        final CheckBox location_box = (CheckBox) dialog.findViewById(R.id.location_box);
                        Button yes_button = (Button) dialog.findViewById(R.id.yes_button);
                        Button no_button = (Button) dialog.findViewById(R.id.no_button);

                        location_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Only checking the box starts a permission request; unchecking
                                // does nothing. The box's state is what gets sent, whatever the
                                // permission outcome.
                                if (isChecked == true) {
                                    permissionHelper = new PermissionHelper(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                                    permissionHelper.request(new PermissionHelper.PermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            // With GPS off, the settings dialog opens and the
                                            // saved coordinates are not read.
                                            boolean isGpsProviderEnabled = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                                                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
                                            if (isGpsProviderEnabled) {
                                                savedLatitude = readStringPref(activity, "clat");
                                                savedLongitude = readStringPref(activity, "clong");
                                            } else {
                                                showLocationSettingsDialog();
                                            }
                                        }

                                        // A plain denial and a permanent denial show the same
                                        // dialog.
                                        @Override
                                        public void onDenied() {
                                            showLocationPermissionDialog();
                                        }

                                        @Override
                                        public void onDeniedPermanently() {
                                            showLocationPermissionDialog();
                                        }
                                    });
                                }
                            }
                        });
                        yes_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is closed before the network call starts, and the
                                // checkbox is read at the moment the user taps yes.
                                dialog.dismiss();
                                sendCodRequest(location_box.isChecked(), items.get(position).getShopId());
                            }
                        });
                        no_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
            } else {
                listView.request_cod.setVisibility(View.INVISIBLE);
            }
            listView.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getLongitude and getLatitude return boxed Doubles; a null one throws
                        // while unboxing, and the empty catch turns the tap into a no-op.
                        longitude = (double) items.get(position).getLongitude();
                        latitude = (double) items.get(position).getLatitude();
                        // Only the exact pair (0, 0) counts as no location; for example (27.7, 0)
                        // still moves the camera.
                        if (longitude != 0 || latitude != 0) {
                            ShopListActivity.moveCamera(new LatLng(latitude, longitude));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Sends the checkbox state and shop id with null as the third argument, behind a "Loading ..."
     * progress indicator. A successful response is parsed into a StringCallback, whose message is
     * shown through ToastHelper with 13000L.
     */
    private void sendCodRequest(boolean isEnable, String shopId) {
        new ApiCallHandler()
                .setActivity(activity)
                .showProgress("Loading ...", false)
                .setJsonCall(AppController.apiServiceFor(activity).sendCoDReq(
                        isEnable,
                        shopId,
                        null
                ))
                .enqueueTyped(new JsonCallback() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        RetrofitCallbacks.StringCallback response = AppController.fromActivity(activity).getGson().fromJson(json.toString(), RetrofitCallbacks.StringCallback.class);
                        ToastHelper.showLongToast(activity, response.getMessage(), 13000L);
                    }

                    @Override
                    public void onError(String message, String detailMessage, int responseCode) {
                        // Only responseCode 200 shows the message it was given; any other code,
                        // for example 500, shows the fixed failure text.
                        if (responseCode == 200) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Request sent failed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Opens this app's details page in system settings, where the call permission can be granted;
     * Cancel only closes the dialog.
     */
    public void showCallPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please allow call permission to make a phone call.");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Unlike the two permission dialogs, this one opens the system location settings, not this
     * app's details page.
     */
    public void showLocationSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please enable your Location to find the nearest shop.");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Same flow as showCallPermissionDialog, with a location message; it is used both when
     * permission is denied and when it is denied permanently.
     */
    public void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Please allow location permission to find the nearest shop.");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
