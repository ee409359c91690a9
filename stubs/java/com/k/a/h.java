// Stands in for Thin Download Manager's RetryPolicy (com.thin.downloadmanager, not served):
// a() = getCurrentTimeout in ms, b() = retry after a timeout, throwing g to give up.
package com.k.a;

public interface h {
    int a();

    void b() throws g;
}
