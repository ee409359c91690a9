/*
 * Callback a numeric field uses to report it is complete, so focus can move on.
 */
package brivevia.net.sctlib;

interface FieldCompleteListener {
	void onFieldComplete(NumericInputField target);
}
