/*
 * Carries a local file path and a bucket name for MainActivity's background upload, where a null
 * bucket is sent as an empty query value.
 */
package com.quatavio.weipai.event;

public class UploadImageEvent {
    private String path;
    private String bucketName;

    public UploadImageEvent(String path, String bucketName) {
        this.path = path;
        this.bucketName = bucketName;
    }

    public String getPath() {
        return path;
    }

    public String getBucketName() {
        return bucketName;
    }
}
