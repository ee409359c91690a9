// Stands in for Thin Download Manager's RetryPolicy (com.thin.downloadmanager, not served):
// getCurrentTimeout() in ms, retry() after a timeout, throwing RetryError to give up.
package com.thin.downloadmanager;

public interface RetryPolicy {
    int getCurrentTimeout();

    void retry() throws RetryError;
}
