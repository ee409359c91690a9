/*
 * A started and bound service that runs gateway SOAP calls through one SoapExecutor while showing
 * a foreground notification. Clients bind through LocalBinder, register a listener with
 * setResultListener, then pass a request to setApiHelper; destroying the service stops the
 * executor.
 */
package brivevia.net.sctlib;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class SCTService extends Service {

	SoapExecutor helper = new SoapExecutor();


	public class LocalBinder extends Binder {

		// the service
		SCTService getService() {
			return SCTService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("SCTService", "onCreate: ");
		Intent notificationIntent = new Intent(this, SCTService.class);
		SctConfig config = new SctConfig(this);
		Bitmap icon = config.getIcon();

		PendingIntent pendingIntent = PendingIntent.getService(this, 0,
				notificationIntent, 0);

		Notification notification = new NotificationCompat.Builder(this)
				.setContentTitle("SCT")
				.setLargeIcon(icon)
				.setSmallIcon(R.drawable.sctnpay)
				.setContentText("SCT payment process is carrying on.")
				.setContentIntent(pendingIntent).build();

		// Entering the foreground keeps the process running while a payment request is in flight.
		startForeground(1337, notification);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return new LocalBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
		// START_NOT_STICKY means the system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	public void setApiHelper(SoapRequest request) {
		Log.i("SCTService", "setAPIHelper: ");
		// The request is set before start, so the executor has something to send when it begins.
		helper.setRequest(request);
		helper.start();
	}

	public void setResultListener(SctResponseListener listener) {
		helper.setListener(listener);
	}


	@Override
	public void onDestroy() {
		helper.stop();
		super.onDestroy();
	}
}
