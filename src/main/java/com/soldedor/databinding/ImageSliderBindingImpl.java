/*
 * Binds the image slider layout and drives the visibility of its two arrow images from
 * showNavigation. setShowNavigation, or setVariable with id 2, stores the value, sets bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears the bits under
 * the lock and, when either is set, derives both visibilities from the unboxed flag and applies
 * them. The slider and the close, next and previous images are only exposed and never changed by
 * the pass.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class ImageSliderBindingImpl extends ImageSliderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root of the layout, used only to clear its tag.
     */
    private final RelativeLayout mRootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageSlider, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        sViewsWithIds.put(R.id.imgNext, 5);
        sViewsWithIds.put(R.id.imgPre, 6);
    }

    public ImageSliderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the ids in sViewsWithIds fill slots 3 to 6, while the root (slot 0) and the
        // two arrows (slots 1 and 2) are located by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImageSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slot 1 becomes leftArrow and slot 2 becomes rightArrow, the only
        // views the binding pass changes.
        super(bindingComponent, root, 0
            , (com.smarteist.autoimageslider.SliderView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags used to locate the arrows and the root.
        this.leftArrow.setTag(null);
        this.rightArrow.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the arrows get a visibility even if setShowNavigation is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind and replaces any pending bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setShowNavigation(java.lang.Boolean showNavigation) {
        // The value is written before bit 0x1 is set under the lock, so the pass that sees the bit
        // reads it.
        this.showNavigation = showNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of showNavigation
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a setter that runs during the pass schedules
            // fresh work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean showNavigation = this.showNavigation;
        // These keep their default of 0 (View.VISIBLE) only when the next block is skipped, and
        // then the apply block is skipped too.
        int androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityRightArrowAndroidVisibility = 0;
        int androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityLeftArrowAndroidVisibility = 0;
        boolean androidDatabindingViewDataBinding = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // Null unboxes to false, so an unset value behaves like false.
                androidDatabindingViewDataBinding = ViewDataBinding.safeUnbox(showNavigation);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidDatabindingViewDataBinding) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                // Example: showNavigation true gives rightArrow GONE and leftArrow VISIBLE, while
                // false or null gives the reverse. Exactly one arrow is visible after each pass.
                androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityRightArrowAndroidVisibility = (androidDatabindingViewDataBinding) ? (View.GONE) : (View.VISIBLE);
                androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityLeftArrowAndroidVisibility = (androidDatabindingViewDataBinding) ? (View.VISIBLE) : (View.GONE);

        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both arrows are updated together whenever either dirty bit is set.
            this.leftArrow.setVisibility(androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityLeftArrowAndroidVisibility);
            this.rightArrow.setVisibility(androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityRightArrowAndroidVisibility);
        }
    }

    // dirty flags; all bits are set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Uses the same id, 2, that setShowNavigation passes to notifyPropertyChanged. A
        // non-Boolean value throws ClassCastException, and other ids return false.
        if (variableId == 2) {
            setShowNavigation((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing is handled.
        return false;
    }
}
