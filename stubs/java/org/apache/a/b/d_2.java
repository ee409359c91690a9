// Stands in for Apache HttpClient's ClientProtocolException (scrambled as org.apache.a.b.d_2).
package org.apache.a.b;

import org.apache.http.client.ClientProtocolException;

public class d_2 extends ClientProtocolException {
}
