/*
 * Holds the fields of one media-store image or bucket as a Serializable value. Almost every value
 * is kept as a String, even the date and the bucket file count, so callers parse them as needed.
 * The gallery sorts by Long.parseLong of the date. No equals or hashCode is defined, so two
 * instances with equal fields stay distinct in a set.
 */
package com.syrofen.messagecenter.GalleryAdapter;

import java.io.Serializable;

public class MediaData implements Serializable {

    private String Name;
    /**
     * Public, so it can be set directly as well as through setDir.
     */
    public boolean isDir;
    private String id;
    /**
     * Starts as an empty string, not null, until setDate is called.
     */
    private String date = "";
    private String path;
    private String savetype;
    private String mime;
    private String bucket_id;
    private String bucket_name;
    private boolean camera = false;
    /**
     * Number of files in the bucket, stored as text.
     */
    private String bucket_count;

    public String getBucket_count() {
        return bucket_count;
    }

    public void setBucket_count(String bucket_count) {
        this.bucket_count = bucket_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getName() {
        return Name;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed into
     * the field.
     */
    public void setDir(Boolean isDir) {
        this.isDir = isDir;
    }

    public boolean getDir() {
        return isDir;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setSaveType(String savetype) {
        this.savetype = savetype;
    }

    public String getSaveType() {
        return savetype;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getMime() {
        return mime;
    }

    public void setBucketId(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getBucketId() {
        return bucket_id;
    }

    public void setBucketName(String bucket_name) {
        this.bucket_name = bucket_name;
    }

    public String getBucketName() {
        return bucket_name;
    }

    public void setCamera(boolean camera) {
        this.camera = camera;
    }

    public boolean getCamera() {
        return camera;
    }


}
