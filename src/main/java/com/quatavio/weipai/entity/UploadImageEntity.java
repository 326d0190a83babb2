/*
 * Names a local image by localId and the bucket to upload it to.
 */
package com.quatavio.weipai.entity;

public class UploadImageEntity {
    public String localId;
    public String bucketName;

    public String getLocalId() {
        return localId;
    }

    public String getBucketName() {
        return bucketName;
    }
}
