/*
 * Binds a ChallengePair into an avatar card layout. The constructor finds views with mapBindings,
 * clears their binding tags and calls invalidateAll, which marks the binding dirty and asks for a
 * rebind. executeBindings then reads the pair's primary and secondary stages and writes their
 * scores, labels and detail into five text views. Dirty state lives in mDirtyFlags under the
 * object's lock. Because setVariable accepts no variables, a new challenge value reaches the views
 * only after invalidateAll is called.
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

public class ChallengeAvatarBinding extends ChallengeAvatarBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids that have no binding expression to slots in the bindings array. Slots 0 to 5
     * are the tagged views and slots 6 to 9 come from this table, giving the 10 slots passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewHeader, 6);
        sViewsWithIds.put(R.id.gl1, 7);
        sViewsWithIds.put(R.id.imgMyAvatar, 8);
        sViewsWithIds.put(R.id.imgMyAvatarP2, 9);
    }

    private final CardView cardView;
    private final TextView levelView;
    private final TextView valueView;
    private final TextView subtitleView;
    private final TextView footerView;
    /**
     * Starts at -1 so that every bit is set, but the constructor's invalidateAll replaces it with
     * 0x2 before any rebind runs.
     */
    private long mDirtyFlags = -1;

    public ChallengeAvatarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChallengeAvatarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
             , (Guideline) bindings[7]
             , (SimpleDraweeView) bindings[8]
             , (SimpleDraweeView) bindings[9]
             , (TextView) bindings[1]
             , (RelativeLayout) bindings[6]
            );
        this.cardView = (CardView) bindings[0];
        // Clears the binding tag that mapBindings used to find this view; the same is done for
        // each of the other bound views below.
        this.cardView.setTag(null);
        this.levelView = (TextView) bindings[2];
        this.levelView.setTag(null);
        this.valueView = (TextView) bindings[3];
        this.valueView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.footerView = (TextView) bindings[5];
        this.footerView.setTag(null);
        this.nameView.setTag(null);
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
            // Assigns rather than ORs the bit. 0x2 alone passes the 0x3 mask in executeBindings,
            // so every text view is rewritten on the next pass.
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
            // Copies and clears the flags under the lock, so a change flagged while the views are
            // being set schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String challengeLabelP2 = null;
        String challengeLabelP1 = null;
        String challengeScoreP2Label = null;
        int challengeScoreP2 = 0;
        int challengeScoreP1 = 0;
        ChallengeStage challengeP2 = null;
        String challengeScoreP1Label = null;
        ChallengeStage challengeP1 = null;
        ChallengePair challenge = this.challenge;
        String challengeScoreP1Str = null;
        String challengeScore = null;

        long dirtyFlags1 = dirtyFlags & 0x3L;
        if (dirtyFlags1 != 0) {



            // A null challenge leaves both stages null, so both scores stay 0 and the strings stay
            // null; the level and value views then show "0".
            if (challenge != null) {
                // read challenge.secondary
                challengeP2 = challenge.getSecondary();
                // read challenge.primary
                challengeP1 = challenge.getPrimary();
            }


            if (challengeP2 != null) {
                // read challenge.secondary.score
                challengeScoreP2 = challengeP2.getScore();
                // read challenge.secondary.label
                challengeLabelP2 = challengeP2.getLabel();
            }
            if (challengeP1 != null) {
                // read challenge.primary.score
                challengeScoreP1 = challengeP1.getScore();
                // read challenge.primary.detail
                challengeLabelP1 = challengeP1.getDetail();
                // read challenge.primary.label
                challengeScoreP1Label = challengeP1.getLabel();
            }


            // Holds the secondary stage's score as text, for example 5 becomes "5", which is shown
            // in valueView. The primary score goes to levelView through challengeScore.
            challengeScoreP1Str = String.valueOf(challengeScoreP2);


            challengeScore = String.valueOf(challengeScoreP1);


            challengeScoreP2Label = "" + challengeScoreP1Label;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // levelView gets the primary score, valueView the secondary score, subtitleView the
            // primary label, footerView the secondary label and nameView the primary detail.
            TextViewBindingAdapter.setText(this.levelView, challengeScore);
            TextViewBindingAdapter.setText(this.valueView, challengeScoreP1Str);
            TextViewBindingAdapter.setText(this.subtitleView, challengeScoreP2Label);
            TextViewBindingAdapter.setText(this.footerView, challengeLabelP2);
            TextViewBindingAdapter.setText(this.nameView, challengeLabelP1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here, so returning false tells the caller that the id is
        // unknown to this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
