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
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImageSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.smarteist.autoimageslider.SliderView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        this.leftArrow.setTag(null);
        this.rightArrow.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        a(root);
        c();
    }

    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setShowNavigation(java.lang.Boolean showNavigation) {
        this.showNavigation = showNavigation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // property id of showNavigation
        a(2);
        super.f();
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean showNavigation = this.showNavigation;
        int androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityRightArrowAndroidVisibility = 0;
        int androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityLeftArrowAndroidVisibility = 0;
        boolean androidDatabindingViewDataBinding = false;

        if ((dirtyFlags & 0x3L) != 0) {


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

                // 0 is View.VISIBLE, 8 is View.GONE
                androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityRightArrowAndroidVisibility = (androidDatabindingViewDataBinding) ? (8) : (0);
                androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityLeftArrowAndroidVisibility = (androidDatabindingViewDataBinding) ? (0) : (8);

        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftArrow.setVisibility(androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityLeftArrowAndroidVisibility);
            this.rightArrow.setVisibility(androidxDatabindingAdaptersViewBindingAdaptersSetVisibilityRightArrowAndroidVisibility);
        }
    }

    // dirty flags; all bits are set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
