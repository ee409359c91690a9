// Stands in for FancyShowCaseView 1.x's DismissListener (the library is not served).
package me.toptas.fancyshowcase;

public interface DismissListener {

    /** onDismiss */
    void a(String id);

    /** onSkipped */
    void b(String id);
}
