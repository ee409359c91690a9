/*
 * Binds a web page screen whose progress bar visibility follows the loading flag, with a
 * toolbar_with_more layout included as a child binding. setLoading, or setVariable with id 1,
 * stores the flag, sets dirty bit 0x2 and requests a rebind. invalidateAll sets bit 0x4 and also
 * invalidates the toolbar. executeBindings shows or hides the progress bar when either bit is set,
 * then runs the toolbar's pending bindings.
 */
package com.soldedor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasstudent.R;

public class WebViewBinding extends WebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root at slot 0 includes the toolbar layout, whose binding fills slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0
                , new String[] {"toolbar_with_more"}
                , new int[] {3}
                , new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 4 come from these ids; slots 0 and 1, the root and the progress bar, are
        // found by their binding tags.
        sViewsWithIds.put(R.id.viewError, 2);
        sViewsWithIds.put(R.id.webView, 4);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ProgressBar) bindings[1]
                , (ToolbarBaseBinding) bindings[3]
                , (View) bindings[2]
                , (WebView) bindings[4]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.progressBar.setTag(null);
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
            // Assigns instead of ORing, which drops a pending 0x2. 0x4 also passes the 0x6 mask
            // and executeBindings reads the current loading value, so the progress bar is still
            // updated.
            mDirtyFlags = 0x4L;
        }
        this.toolbarInclude.invalidateAll();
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
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(Boolean loading) {
        this.loading = loading;
        // ORs the bit so that a pending 0x4 from invalidateAll is kept.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Runs any posted binding operations
     * and updates all data and child bindings as needed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        int progressBarVisibleGone = 0;

        long dirtyFlags1 = dirtyFlags & 0x6L;
        if (dirtyFlags1 != 0) {



            // A null loading value unboxes to false, so the progress bar stays GONE until
            // setLoading(true) is called; with true it is VISIBLE.
            boolean loading_ = ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags1) != 0) {
                if(loading_) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read safeUnbox(loading) ? View.VISIBLE : View.GONE
            progressBarVisibleGone = ((loading_) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            this.progressBar.setVisibility(progressBarVisibleGone);
        }
        // Runs after the progress bar update, so the toolbar's changes are applied in the same
        // pass.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the id that setLoading passes to notifyPropertyChanged. The value is cast to
        // Boolean, so a value of another type throws ClassCastException.
        if (variableId == 1) {
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
