/*
 * Sends a SoapRequest as an HTTP POST on a background thread and posts the outcome to the
 * handler's thread. There the listener gets either the parsed root element or a failure message.
 * setRequest must come before start. start creates at most one worker until stop or setRequest
 * clears it. The tag passed to the listener is the part of soapAction after the first "/", so
 * "x/DoTransaction" yields "DoTransaction".
 */
package brivevia.net.sctlib;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class SoapExecutor implements Runnable {

    /**
     * Created without a Looper, so it binds to the looper of the thread that initialises this
     * class; results are delivered on that thread.
     */
    private static Handler mainHandler = new Handler();
    private SctResponseListener listener;
    private SoapRequest request;
    private Thread worker = null;
    /**
     * Worker threads are given this name, which stays empty. execute builds its tag from a local
     * variable of the same name.
     */
    private String threadName = "";

    void setListener(SctResponseListener listener) {
        this.listener = listener;
    }

    void setRequest(SoapRequest request) {
        this.request = request;
        // Clearing the worker lets the next start create a new thread. A thread already running is
        // not interrupted and still delivers its own result.
        this.worker = null;
    }

    private String sendSoap(SoapRequest soapRequest) throws IOException {

        org.apache.http.impl.client.DefaultHttpClient httpclient = new org.apache.http.impl.client.DefaultHttpClient();

        org.apache.http.params.HttpParams params = httpclient.getParams();

        // Allows 10 seconds to connect and 15 seconds of socket inactivity while reading.
        org.apache.http.params.HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
        org.apache.http.params.HttpConnectionParams.setSoTimeout(params, 15 * 1000);

        // Sends an Expect: 100-continue header so the server can answer before the body is
        // transmitted.
        org.apache.http.params.HttpProtocolParams.setUseExpectContinue(httpclient.getParams(), true);

        org.apache.http.client.methods.HttpPost httppost = new org.apache.http.client.methods.HttpPost(soapRequest.endpoint);

        httppost.setHeader("soapaction", soapRequest.soapAction);
        httppost.setHeader("Content-Type", "text/xml; charset=utf-8");

        org.apache.http.entity.StringEntity entity = new org.apache.http.entity.StringEntity(soapRequest.body);

        httppost.setEntity(entity);

        // reads the whole response body as a string
        org.apache.http.client.ResponseHandler<String> _handler;
        _handler = new org.apache.http.client.ResponseHandler<String>() {
            @Override
            public String handleResponse(
                    final HttpResponse response)
                    throws org.apache.http.client.ClientProtocolException, IOException {
                return readResponse(response);
            }

            public String readResponse(
                    final HttpResponse response
            ) throws org.apache.http.client.ClientProtocolException, IOException {

                HttpEntity entity = response.getEntity();

                StringBuffer out = new StringBuffer();

                byte[] data = org.apache.http.util.EntityUtils.toByteArray(entity);

                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                out.append(new String(data, 0, data.length));

                return out.toString();
            }
        };

        String responseBody = httpclient.execute(httppost, _handler);
        // Runs only after a response has been read, because an exception from execute skips it.
        httpclient.getConnectionManager().shutdown();
        return responseBody;
    }

    private Element parseElement(String xml) throws IOException {
        Document doc = parseDocument(xml);
        if (doc == null) return null;
        // The first child of the document is cast to the root element. A failed parse returns a
        // null document, and a null element is then passed on.
        return (Element) doc.getChildNodes().item(0);
    }

    private Document parseDocument(String xml) {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        try {
            // Forbids DOCTYPE declarations where the parser supports the feature. If it does not,
            // parsing goes ahead without the setting.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }

        try {

            // Using factory get an instance of document builder
            DocumentBuilder db = dbf.newDocumentBuilder();

            // parse using builder to get DOM representation of the XML
            return db.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            // Any parse error is logged and turned into a null document.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void run() {
        // Runs the current request on the caller's thread, unlike start, which uses a new worker.
        execute(request);
    }

    private void execute(SoapRequest request) {

        String result = null;
        Boolean failed = false;

        // soapAction must contain a "/"; the text after the first slash becomes the tag.
        String threadName = request.soapAction.split("/")[1];

        try {
            result = sendSoap(request);
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
            // On a network failure the exception text becomes the result and the task is flagged
            // failed, so the listener gets it through onFailure.
            result = e.toString();
        }

        Log.i("SCTExecutor", "run: response: " + result);

        ResponseTask task = new ResponseTask(result, failed);
        task.name = threadName;
        mainHandler.removeCallbacks(task);
        mainHandler.post(task);

    }

    void start() {
        startThread();
    }

    private synchronized void startThread() {
        Log.i("SCTExecutor", "start: t: " + worker);
        if (worker == null) {
            // The request is captured at start time, so a later setRequest cannot change what this
            // worker sends.
            final SoapRequest req = request;
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    execute(req);
                }
            }, threadName);
            worker.start();
        }
    }

    void stop() {
        stopThread();
    }

    private synchronized void stopThread() {
        if (worker != null) {
            // Clearing the field lets a later start create a fresh worker.
            worker.interrupt();
            worker = null;
        }
    }

    private class ResponseTask implements Runnable {

        String response;
        Boolean failed = false;
        String name = "";

        public ResponseTask(String response, Boolean failed) {
            this.response = response;
            this.failed = failed;
        }

        @Override
        public void run() {
            // With no listener set, the result is dropped.
            if (listener == null) return;

            if (response == null) {
                String msg = "Transaction failed!!\nPlease check your internet connection or contact administrator.\n\nDetails:\n" + failed;
                listener.onFailure(name, msg);
            }

            try {
                // A failure passes the exception text. Otherwise the body is parsed, and onSuccess
                // can receive a null element if parsing failed.
                if (failed) {
                    listener.onFailure(name, response);
                } else listener.onSuccess(name, parseElement(response));

            } catch (IOException e) {
                listener.onFailure(name, e.toString());
            }
        }
    }
}
