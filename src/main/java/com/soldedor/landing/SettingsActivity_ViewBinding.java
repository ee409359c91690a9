/*
 * Fills SettingsActivity's view fields from an inflated root view. The base binding is constructed
 * first with the same activity and view. Then each field receives the view found under its
 * resource id, cast to the field's declared type. A view missing from the layout, or of another
 * type, makes the lookup throw an error naming the field from the description string, so the
 * layout must contain every id listed here.
 */
package com.soldedor.landing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasstudent.R;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
	private SettingsActivity activity;

	public SettingsActivity_ViewBinding(SettingsActivity activity, View view) {
		// The base binding receives the same activity and root view before any field in this class
		// is assigned.
		super(activity, view);
		this.activity = activity;
		// The description string is used only in the error raised when the lookup fails. The class
		// argument both checks and casts the found view.
		activity.notification = Utils.findRequiredViewAsType(view, R.id.notification, "field 'notification'", SwitchCompat.class);
		activity.sound = Utils.findRequiredViewAsType(view, R.id.sound, "field 'sound'", SwitchCompat.class);
		activity.vibrate = Utils.findRequiredViewAsType(view, R.id.vibrate, "field 'vibrate'", SwitchCompat.class);
		activity.qeenable = Utils.findRequiredViewAsType(view, R.id.qeenable, "field 'qeenable'", SwitchCompat.class);
		activity.internal_storage = Utils.findRequiredViewAsType(view, R.id.internal_storage, "field 'internal_storage'", SwitchCompat.class);
		activity.external_storage = Utils.findRequiredViewAsType(view, R.id.external_storage, "field 'external_storage'", SwitchCompat.class);
		activity.qeinternal_storage = Utils.findRequiredViewAsType(view, R.id.qeinternal_storage, "field 'qeinternal_storage'", SwitchCompat.class);
		activity.qeexternal_storage = Utils.findRequiredViewAsType(view, R.id.qeexternal_storage, "field 'qeexternal_storage'", SwitchCompat.class);
		activity.offline_internal_storage = Utils.findRequiredViewAsType(view, R.id.offline_internal_storage, "field 'offline_internal_storage'", SwitchCompat.class);
		activity.offline_external_storage = Utils.findRequiredViewAsType(view, R.id.offline_external_storage, "field 'offline_external_storage'", SwitchCompat.class);

		// initViews dereferences these containers and titles to set text and visibility, so they
		// have to be assigned before it runs.
		activity.ext_view = Utils.findRequiredViewAsType(view, R.id.ext_view, "field 'ext_view'", RelativeLayout.class);
		activity.qeint = Utils.findRequiredViewAsType(view, R.id.qeint, "field 'qeint'", RelativeLayout.class);
		activity.qeext = Utils.findRequiredViewAsType(view, R.id.qeext, "field 'qeext'", RelativeLayout.class);
		activity.avtitle = Utils.findRequiredViewAsType(view, R.id.avtitle, "field 'avtitle'", TextView.class);
		activity.qetitle = Utils.findRequiredViewAsType(view, R.id.qetitle, "field 'qetitle'", TextView.class);
		activity.animatedvideoblock = Utils.findRequiredViewAsType(view, R.id.animatedvideoblock, "field 'animatedvideoblock'", CardView.class);
		activity.quizesblock = Utils.findRequiredViewAsType(view, R.id.quizesblock, "field 'quizesblock'", CardView.class);



		// The resource ids use underscores while the fields are camelCase. The mapping is spelled
		// out here, so renaming either side needs a matching change on this line.
		activity.imgNotification = Utils.findRequiredViewAsType(view, R.id.img_notification, "field 'imgNotification'", ImageView.class);
		activity.imgVibrate = Utils.findRequiredViewAsType(view, R.id.img_vibrate, "field 'imgVibrate'", ImageView.class);
		activity.imgSound = Utils.findRequiredViewAsType(view, R.id.img_sound, "field 'imgSound'", ImageView.class);

	}
}
