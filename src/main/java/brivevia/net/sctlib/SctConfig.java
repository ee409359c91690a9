/*
 * Collects merchant settings in memory through chained setters, then writes them together to the
 * private preferences file "sct" with save. The getters read from preferences, not from the
 * fields, so a value is visible through them only after a save. The credential, id and icon
 * setters keep the first non-null value given to an instance, while setSandbox overwrites. The
 * icon is stored as Base64 PNG text.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class SctConfig {

	private Context context;
	/**
	 * Defaults to true, which matches the fallback isSandbox uses when nothing has been saved.
	 */
	private Boolean sandbox = true;
	private String merchantId;
	private String merchantPassword;
	private String merchantSignature;
	private String merchantUsername = null;
	private String iconData;


	public SctConfig(Context context) {
		this.context = context;
	}

	/**
	 * Reads the saved flag, not this instance's sandbox field, and returns true if none was saved.
	 */
	Boolean isSandbox() {
		SharedPreferences sharedPreferences = context.getSharedPreferences("sct", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean("sandbox", true);
	}

	public SctConfig setSandbox(Boolean value) {
		sandbox = value;
		return this;
	}

	public SctConfig setMerchantPassword(String value) {
		// Write-once: a later call is ignored once a non-null value is held, but passing null
		// leaves it open to be set.
		if(merchantPassword == null)
			merchantPassword = value;
		return this;
	}

	public SctConfig setMerchantSignature(String value) {
		if(merchantSignature == null)
			merchantSignature = value;
		return this;
	}

	public SctConfig setMerchantUsername(String value) {
		if(merchantUsername == null)
			merchantUsername = value;
		return this;
	}

	/**
	 * Writes all six keys even when a setter was never called. A null string given to
	 * SharedPreferences removes that key, so its getter falls back to its default.
	 */
	public void save() {
		SharedPreferences sharedPreferences = context.getSharedPreferences("sct", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putBoolean("sandbox", sandbox);
		editor.putString("merchantID", merchantId);
		editor.putString("merchantPassword", merchantPassword);
		editor.putString("merchantSignature", merchantSignature);
		editor.putString("merchantUsername", merchantUsername);
		editor.putString("icon", iconData);

		// apply updates the in-memory preferences at once and writes to disk in the background.
		editor.apply();
	}

	String getMerchantPassword() {
		SharedPreferences sharedPreferences = context.getSharedPreferences("sct", Context.MODE_PRIVATE);
		return sharedPreferences.getString("merchantPassword", "");
	}

	String getMerchantSignature() {
		SharedPreferences sharedPreferences = context.getSharedPreferences("sct", Context.MODE_PRIVATE);
		return sharedPreferences.getString("merchantSignature", "");
	}

	String getMerchantUsername() {
		SharedPreferences sharedPreferences = context.getSharedPreferences("sct", Context.MODE_PRIVATE);
		return sharedPreferences.getString("merchantUsername", "");
	}

	String getMerchantId() {
		SharedPreferences sharedPreferences = context.getSharedPreferences("sct", Context.MODE_PRIVATE);
		return sharedPreferences.getString("merchantID", "");
	}

	public SctConfig setMerchantId(String mId) {
		if(merchantId == null)
			merchantId = mId;
		return this;
	}

	private String encodeIcon(Bitmap bitmap) {

		// A null bitmap is stored as an empty string rather than encoded.
		if(bitmap == null)
			return "";

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
		byte[] byteArray = byteArrayOutputStream.toByteArray();

		return Base64.encodeToString(byteArray, Base64.DEFAULT);
	}

	Bitmap getIcon() {

		SharedPreferences sharedPreferences = context.getSharedPreferences("sct", Context.MODE_PRIVATE);

		// Decodes the stored Base64 text back into PNG bytes. decodeByteArray returns null when
		// the bytes do not form an image, for example when no icon was saved.
		byte[] encodeByte = Base64.decode(sharedPreferences.getString("icon", ""), Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
	}

	public SctConfig setIcon(Bitmap value) {
		// The bitmap is compressed and encoded at set time, so the string saved is a snapshot of
		// the bitmap as it was then.
		if(iconData == null)
			iconData = encodeIcon(value);

		return this;
	}
}
