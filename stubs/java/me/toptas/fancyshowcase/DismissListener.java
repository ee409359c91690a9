// Stands in for FancyShowCaseView 1.x's DismissListener (the library is not served).
package me.toptas.fancyshowcase;

public interface DismissListener {

    void onDismiss(String id);

    void onSkipped(String id);
}
