/*
 * Binds a root RelativeLayout that holds four answer-option image buttons, and shows which answer
 * is selected by swapping each button's drawable. setSelectedAnswer, or setVariable with id 4,
 * stores the value, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the bits under the lock, and when either is set it picks a
 * selected or plain drawable for each of buttons A to D and applies all four. After construction,
 * every read and write of the flags happens inside synchronized(this).
 */
package com.soldedor.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class AnswerOptionsBindingImpl extends AnswerOptionsBinding  {

    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the array that mapBindings builds.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root of the layout, used only to clear its tag in the constructor.
     */
    private final RelativeLayout mRootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewAnswer, 5);
        sViewsWithIds.put(R.id.viewOptionOne, 6);
        sViewsWithIds.put(R.id.viewOptionTwo, 7);
        sViewsWithIds.put(R.id.viewOptionThree, 8);
        sViewsWithIds.put(R.id.viewOptionFour, 9);
        sViewsWithIds.put(R.id.imgNext, 10);
    }

    public AnswerOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array. Slots 5 to 10 come from the ids in sViewsWithIds,
        // while the root (slot 0) and the four buttons (slots 1 to 4) are located by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AnswerOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because no Observable objects are watched, which matches
        // onFieldChange returning false. Slots are cast in the order the superclass constructor
        // takes them; for example, slot 10 (imgNext) becomes nextImage and slot 1 becomes buttonA.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags that mapBindings used to find the four buttons and the root, leaving
        // those tags free.
        this.buttonD.setTag(null);
        this.buttonA.setTag(null);
        this.buttonC.setTag(null);
        this.buttonB.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Ties this binding to root so it can later be looked up from the view.
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones flag value with 0x2 and
        // schedules the first pass. The buttons therefore get images even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Assigning it instead of OR-ing drops a pending
                // 0x1, which the 0x3 mask in executeBindings covers anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed; this layout has no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelectedAnswer(java.lang.Integer selectedAnswer) {
        // The value is written before the bit is set under the lock, so a pass that later sees bit
        // 0x1 under the same lock reads the new value.
        this.selectedAnswer = selectedAnswer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of selectedAnswer
        notifyPropertyChanged(4);
        // Bits from several setter calls accumulate in mDirtyFlags, so the next pass handles all
        // of them.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter that runs during the pass
        // marks new work instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Integer selectedAnswer = this.selectedAnswer;
        // These stay null only when neither bit is set, and then the apply block below is skipped,
        // so null never reaches the views.
        Drawable buttonBDrawable = null;
        Drawable buttonCDrawable = null;
        Drawable buttonADrawable = null;
        Drawable buttonDDrawable = null;

        // Bit 0x1 (selectedAnswer changed) and bit 0x2 (invalidateAll) both require recomputing
        // all four images.
        if ((dirtyFlags & 0x3L) != 0) {
                // answers are numbered 1 (A) to 4 (D)
                int selected = ViewDataBinding.safeUnbox(selectedAnswer);
                // For values 1 to 4 exactly one flag is true. Null, which unboxes to 0, or any
                // other number leaves all four false, so every button shows its plain image.
                boolean optionBSelected = selected == 2;
                boolean optionCSelected = selected == 3;
                boolean optionASelected = selected == 1;
                boolean optionDSelected = selected == 4;
                if((dirtyFlags & 0x3L) != 0) {
                    if(optionBSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(optionCSelected) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(optionASelected) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(optionDSelected) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // Example: selectedAnswer 2 gives game_button_b_selected for B and the plain
                // game_button_a, game_button_c and game_button_d images for the others. Each
                // drawable is loaded through the given view's resources.
                buttonBDrawable = getDrawableFromResource(buttonB, (optionBSelected) ? (R.drawable.game_button_b_selected) : (R.drawable.game_button_b));
                buttonCDrawable = getDrawableFromResource(buttonC, (optionCSelected) ? (R.drawable.game_button_c_selected) : (R.drawable.game_button_c));
                buttonADrawable = getDrawableFromResource(buttonA, (optionASelected) ? (R.drawable.game_button_a_selected) : (R.drawable.game_button_a));
                buttonDDrawable = getDrawableFromResource(buttonD, (optionDSelected) ? (R.drawable.game_button_d_selected) : (R.drawable.game_button_d));
        }
        // All four images are set together, including buttons whose selection did not change.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.buttonD, buttonDDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.buttonA, buttonADrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.buttonC, buttonCDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.buttonB, buttonBDrawable);
        }
    }

    // dirty flags; all bits are set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Uses the same id, 4, that setSelectedAnswer reports through notifyPropertyChanged. A
        // non-Integer value makes the cast throw ClassCastException, and any other id returns
        // false so the caller knows this layout has no such variable.
        if (variableId == 4) {
            setSelectedAnswer((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so nothing is ever handled here.
        return false;
    }
}
