/*
 * Maps the sandbox flag to the gateway's SOAP service, merchant verification and payment page
 * addresses, returning the sandbox host when true and the production host otherwise; a null flag
 * throws on unboxing.
 */
package brivevia.net.sctlib;

class GatewayUrls {

    static String getServiceUrl(Boolean sandbox) {
        return (sandbox) ? "http://gateway.sandbox.npay.com.np/websrv/service.asmx" : "https://gateway.npay.com.np/websrv/service.asmx";
    }

    static String getVerifyMerchantUrl(Boolean sandbox) {
        return (sandbox) ? "https://gateway.sandbox.npay.com.np/verifymerchant.aspx" : "https://gateway.npay.com.np/verifymerchant.aspx";
    }

    static String getPayUrl(Boolean sandbox) {
        return (sandbox) ? "http://gateway.sandbox.npay.com.np/pay.aspx" : "https://gateway.npay.com.np/pay.aspx";
    }

}
