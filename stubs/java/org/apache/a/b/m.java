// Stands in for Apache HttpClient's ResponseHandler (scrambled as org.apache.a.b.m); the client
// stand-in org.apache.a.f.b.h runs it as a real org.apache.http.client.ResponseHandler.
package org.apache.a.b;

import java.io.IOException;

import org.apache.a.r;

public interface m {
    /** handleResponse */
    Object b(r response) throws d_2, IOException;
}
