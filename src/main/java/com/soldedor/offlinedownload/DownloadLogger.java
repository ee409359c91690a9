package com.soldedor.offlinedownload;

/**
 * Log of the download services: the same switched-off log as AppLogger.
 */
public class DownloadLogger extends AppLogger {
}
