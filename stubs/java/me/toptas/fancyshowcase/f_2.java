// Stands in for FancyShowCaseView 1.x's FocusShape under its scrambled name (the library is not
// served); FocusShape is its only kind.
package me.toptas.fancyshowcase;

public interface f_2 {
}
