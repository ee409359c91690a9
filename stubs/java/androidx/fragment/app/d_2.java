// Stands in for androidx.fragment.app.Fragment under its scrambled name: a plain real Fragment.
package androidx.fragment.app;

public class d_2 extends Fragment {
}
