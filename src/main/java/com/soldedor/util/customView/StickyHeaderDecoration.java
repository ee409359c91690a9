/*
 * Draws a sticky section header over a RecyclerView, using a HeaderAdapter to map items to header
 * positions, layouts and bindings. On every draw pass it inflates and binds a fresh header for the
 * topmost visible item, measures it to the parent's width and places it at the origin. It then
 * finds the child crossing the header's bottom edge. If that child is a header, the sticky one is
 * drawn shifted up to meet it; otherwise it is drawn at the top.
 */
package com.soldedor.util.customView;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    // Supplies the header layouts, the item-to-header mapping and the header binding
    private HeaderAdapter adapter;

    /**
     * Updated from the measured height each time the header view is laid out.
     */
    private int headerHeight;

    public StickyHeaderDecoration(HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    // Draws the header of the topmost visible item, pushed up when the next header reaches it
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        final View topChild = parent.getChildAt(0);

        if (null == topChild) {
            return;
        }

        // A child with no adapter position, such as one being removed, gives NO_POSITION, and
        // nothing is drawn.
        final int topChildPosition = parent.getChildAdapterPosition(topChild);

        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        final View headerView = createHeaderView(topChildPosition, parent);

        measureAndLayout(parent, headerView);

        final View childInContact = findHeaderUnder(parent, headerView.getBottom());

        // If no child spans the header's bottom edge, for example when the list is shorter than
        // the header, nothing is drawn.
        if (null != childInContact) {
            if (adapter.isHeaderPosition(parent.getChildAdapterPosition(childInContact))) {
                drawPushedHeader(c, headerView, childInContact);
            } else {
                drawHeader(c, headerView);
            }
        }
    }

    private View createHeaderView(int topChildPosition, RecyclerView parent) {

        final int headerPosition = adapter.getHeaderPositionForItem(topChildPosition);
        final int layoutResId = adapter.getHeaderLayoutRes(headerPosition);
        final View header = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);

        // The hook runs before the adapter binds the view, so the adapter's binding can overwrite
        // what a subclass sets.
        onHeaderBound(header, headerPosition, adapter.getHeaderTitle(headerPosition));
        adapter.bindHeaderView(header, headerPosition);

        return header;
    }



    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void drawPushedHeader(Canvas c, View header, View childInContact) {
        c.save();
        // Example: with a header height of 60 and the next header's top at 40, the shift is -20,
        // so the sticky header spans -20 to 40 and its bottom touches the next header.
        c.translate(0, childInContact.getTop() - header.getHeight());
        header.draw(c);
        c.restore();
    }

    private View findHeaderUnder(RecyclerView parent, final int position) {

        View childInContact = null;

        for (int i = 0, childCount = parent.getChildCount(); i < childCount; i++) {

            View child = parent.getChildAt(i);

            // The top is inclusive and the bottom exclusive, so a pixel row shared by two adjacent
            // children matches only the lower one.
            if (child.getBottom() > position && child.getTop() <= position) {
                childInContact = child;
                break;
            }
        }

        return childInContact;
    }


    private void measureAndLayout(ViewGroup parent, View view) {

        final int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // The height is unspecified, so the header takes its natural height; the width is exact,
        // and for MATCH_PARENT getChildMeasureSpec subtracts the parent's horizontal padding.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        final int childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width
        );

        final int childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height
        );

        view.measure(childWidthSpec, childHeightSpec);

        // Placed at the origin, which the canvas translations in drawHeader and drawPushedHeader
        // rely on.
        view.layout(0, 0, view.getMeasuredWidth(), headerHeight = view.getMeasuredHeight());
    }


    /**
     * No-op hook; subclasses may override it to react to each header and its title.
     */
    public void onHeaderBound(View headerView, int headerPosition, String headerTitle) {
    }

    /**
     * Interface which defines the communication between the decoration and the adapter, because it
     * needs to know the adapter's header layout resource, header position mapping and do the binding
     * on the header view when necessary.
     */
    public interface HeaderAdapter {
        int getHeaderLayoutRes(int headerPosition);

        void bindHeaderView(View header, int headerPosition);

        int getHeaderPositionForItem(int itemPosition);

        String getHeaderTitle(int headerPosition);

        boolean isHeaderPosition(int viewPosition);
    }
}
