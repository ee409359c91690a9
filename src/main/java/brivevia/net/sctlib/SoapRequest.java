/*
 * Holds one SOAP call's endpoint, action name and envelope body, filled by SCTPaymentActivity and
 * handed to SCTService.
 */
package brivevia.net.sctlib;

import java.io.Serializable;

class SoapRequest implements Serializable {
    String endpoint;
    String soapAction;
    String body;

    public SoapRequest(String endPoint, String soapAction, String body) {
        this.endpoint = endPoint;
        this.soapAction = soapAction;
        this.body = body;
    }
}
