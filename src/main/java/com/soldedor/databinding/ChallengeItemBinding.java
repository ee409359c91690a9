/*
 * Binds a ChallengePair into a challenge list item. The constructor resolves fourteen view slots
 * with mapBindings, clears the binding tags and calls invalidateAll. executeBindings reads the
 * pair's own label and its primary and secondary stages, builds display strings and pushes them
 * into seven text views. mDirtyFlags, guarded by this object's lock, records whether a pass is
 * due. Since setVariable accepts nothing, a changed challenge is shown only after invalidateAll is
 * called.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.challenge.pairs.ChallengePair;
import com.soldedor.challenge.pairs.ChallengeStage;
import com.soldedor.midasstudent.R;

public class ChallengeItemBinding extends ChallengeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 7 are views that carry binding tags and slots 8 to 13 come from these ids,
     * matching the 14 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.viewHeader, 9);
        sViewsWithIds.put(R.id.tvDash, 10);
        sViewsWithIds.put(R.id.gl1, 11);
        sViewsWithIds.put(R.id.imgMyAvatar, 12);
        sViewsWithIds.put(R.id.imgMyAvatarP2, 13);
    }

    private final CardView cardView;
    private final TextView titleView;
    private final TextView infoView;
    private final TextView subtitleView;
    private final TextView valueView;
    private long mDirtyFlags = -1;

    public ChallengeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ChallengeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class's nameView receives slot 10, the tvDash id. container and header receive
        // slots 8 and 9, the header and viewHeader ids.
        super(bindingComponent, root, 0
             , (Guideline) bindings[11]
             , (RelativeLayout) bindings[8]
             , (SimpleDraweeView) bindings[12]
             , (SimpleDraweeView) bindings[13]
             , (TextView) bindings[10]
             , (TextView) bindings[4]
             , (TextView) bindings[5]
             , (TextView) bindings[3]
             , (RelativeLayout) bindings[9]
            );
        this.cardView = (CardView) bindings[0];
        // Clears the tag that mapBindings read; this is done for each bound view, including the
        // three inherited ones below.
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.infoView = (TextView) bindings[2];
        this.infoView.setTag(null);
        this.subtitleView = (TextView) bindings[6];
        this.subtitleView.setTag(null);
        this.valueView = (TextView) bindings[7];
        this.valueView.setTag(null);
        this.levelView.setTag(null);
        this.timeView.setTag(null);
        this.ownerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions. This will schedule a new a rebinding follows 
     * a {@link #executePendingBindings()} call is made. 
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone passes the 0x3 mask in executeBindings, so all seven text views are
            // rewritten on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns {@code true} if any child bindings hold
     * pending updates to views have not been committed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs any posted binding operations 
     * and updates all data and child bindings as needed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot of the flags and resets them under the lock, so a change flagged
            // during the view updates triggers a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String challengeLabel = null;
        String challengeEntry2Value = null;
        String challengeEntry2Zone = null;
        int challengeEntry1Value = 0;
        ChallengeStage challengeEntry1 = null;
        int challengeEntry2Value1 = 0;
        String challengeEntry1Label = null;
        ChallengeStage challengeEntry2 = null;
        ChallengePair challenge = this.challenge;
        String challengeEntry2ValueLabel = null;
        String challengeEntry2Line = null;
        String challengeEntry2Update = null;
        String challengeEntry1ValueLabel = null;
        String challengeEntry1Line = null;
        String challengeEntry1Update = null;
        String challengeEntry1Value1 = null;
        String challengeEntry1Detail = null;

        long dirtyFlags1 = dirtyFlags & 0x3L;
        if (dirtyFlags1 != 0) {



            // With a null challenge every string stays null and both scores stay 0, so levelView
            // and timeView show "0".
            if (challenge != null) {
                // read challenge.label
                challengeLabel = challenge.getLabel();
                // read challenge.secondary
                challengeEntry2 = challenge.getSecondary();
                // read challenge.primary
                challengeEntry1 = challenge.getPrimary();
            }


            if (challengeEntry2 != null) {
                // read challenge.secondary.score
                challengeEntry2Value1 = challengeEntry2.getScore();
                // read challenge.secondary.label
                challengeEntry2ValueLabel = challengeEntry2.getLabel();
            }
            // The primary stage supplies the label, score, metric, detail and unit. A null primary
            // leaves those values null and its score 0.
            if (challengeEntry1 != null) {
                // read challenge.primary.label
                challengeEntry1Label = challengeEntry1.getLabel();
                // read challenge.primary.score
                challengeEntry1Value = challengeEntry1.getScore();
                // read challenge.primary.metric
                challengeEntry1Value1 = challengeEntry1.getMetric();
                // read challenge.primary.detail
                challengeEntry1Detail = challengeEntry1.getDetail();
                // read challenge.primary.unit
                challengeEntry2Zone = challengeEntry1.getUnit();
            }


            // The secondary score as text for timeView; for example 3 becomes "3".
            challengeEntry2Value = String.valueOf(challengeEntry2Value1);


            challengeEntry2Line = "" + challengeEntry1Label;


            challengeEntry1ValueLabel = String.valueOf(challengeEntry1Value);


            // The unit is followed by a space and then the metric, so unit "kg" and metric "12"
            // give "kg 12" for infoView.
            challengeEntry1Update = challengeEntry2Zone;


            challengeEntry1Line = challengeEntry1Update + " ";


            challengeEntry2Update = challengeEntry1Line + challengeEntry1Value1;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // titleView shows the pair label, infoView the unit and metric, subtitleView the
            // primary label and valueView the secondary label. levelView and timeView show the
            // primary and secondary scores, and ownerView shows the primary detail.
            TextViewBindingAdapter.setText(this.titleView, challengeLabel);
            TextViewBindingAdapter.setText(this.infoView, challengeEntry2Update);
            TextViewBindingAdapter.setText(this.subtitleView, challengeEntry2Line);
            TextViewBindingAdapter.setText(this.valueView, challengeEntry2ValueLabel);
            TextViewBindingAdapter.setText(this.levelView, challengeEntry1ValueLabel);
            TextViewBindingAdapter.setText(this.timeView, challengeEntry2Value);
            TextViewBindingAdapter.setText(this.ownerView, challengeEntry1Detail);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so every id is reported as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing observable is registered and no field change
        // requests a rebind.
        return false;
    }
}
