/*
 * Callbacks that SuggestionDialog fires for OK, a tapped row's string, and cancel.
 */
package com.soldedor.util.customView;

public interface SuggestionListener {
    void onOkClicked();
    void onItemSelected(String item);
    void onCancelClicked();

}
