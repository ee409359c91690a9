// Stands in for sephiroth BottomNavigation 2.0.2 (the served one needs the old android.support
// libraries): a row with one button per item of the menu named by app:bbn_entries; a tap selects
// the item (a re-tap reselects it) and tells the listener.
package it.sephiroth.android.library.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

public class BottomNavigation extends LinearLayout {

    private OnMenuItemSelectionListener listener;
    private int selectedIndex;

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        int entries = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "bbn_entries", 0);
        if (entries != 0) {
            Menu menu = new PopupMenu(context, this).getMenu();
            new android.view.MenuInflater(context).inflate(entries, menu);
            for (int n = 0; n < menu.size(); n++) {
                addItem(menu.getItem(n), n);
            }
        }
    }

    private void addItem(MenuItem item, int position) {
        // Buttons show only the title here, with no icon or selected look; the library draws each
        // item's icon and marks the selected one.
        Button button = new Button(getContext());
        button.setText(item.getTitle());
        button.setId(item.getItemId());
        button.setOnClickListener(v -> {
            boolean reselected = position == selectedIndex;
            selectedIndex = position;
            if (listener != null) {
                if (reselected) {
                    listener.onMenuItemReselect(item.getItemId(), position, true);
                } else {
                    listener.onMenuItemSelect(item.getItemId(), position, true);
                }
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnMenuItemClickListener(OnMenuItemSelectionListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemSelectionListener {

        void onMenuItemSelect(int itemId, int position, boolean fromUser);

        void onMenuItemReselect(int itemId, int position, boolean fromUser);
    }
}
