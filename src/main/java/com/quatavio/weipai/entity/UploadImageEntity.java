package com.quatavio.weipai.entity;

/**
 * The page's uploadImage request: the picked file's localId and the bucket to store it in.
 */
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
