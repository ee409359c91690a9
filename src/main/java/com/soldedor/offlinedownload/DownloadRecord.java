/*
 * Holds one download's details as a plain mutable value object: the source url, where the file
 * sits (filePath, fileName, folderName), a display title and MIME type, whether it finished, and
 * its byte total. It has no logic. Callers fill it through the full constructor, or through the
 * no-argument constructor plus setters, and read it back through the getters.
 */
package com.soldedor.offlinedownload;

public class DownloadRecord {
    /**
     * Boxed Long, so it can be null, for example on a record built with the no-argument
     * constructor before an id is assigned.
     */
    private Long recordId;
    private String url;
    private String filePath;
    private String fileName;
    private String folderName;
    private String title;
    private String mimeType;
    /**
     * Defaults to false until setCompleted or the full constructor sets it.
     */
    private boolean completed;
    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    private long totalBytes;

    public DownloadRecord(Long recordId, String url, String filePath, String fileName, String folderName,
                          String title, String mimeType, boolean completed, long totalBytes) {
        this.recordId = recordId;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.folderName = folderName;
        this.title = title;
        this.mimeType = mimeType;
        this.completed = completed;
        this.totalBytes = totalBytes;
    }

    public DownloadRecord() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
