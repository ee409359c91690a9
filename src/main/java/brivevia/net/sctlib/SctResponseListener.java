/*
 * Callback pair for SoapExecutor results, each tagged with the SOAP action's name.
 */
package brivevia.net.sctlib;

import org.w3c.dom.Element;

interface SctResponseListener {
	void onSuccess(String tag, Element response);
	void onFailure(String tag, String msg);
}
