// Stands in for androidx.databinding.DataBindingComponent under its scrambled name (the first
// constructor argument of the generated bindings); a subtype, so it passes to the real runtime.
package androidx.databinding;

public interface e_2 extends DataBindingComponent {
}
