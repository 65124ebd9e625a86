/*
 * Gson model of three flags for camera, gallery and file; each one stays false when its key is
 * missing.
 */
package com.syrofen.messagecenter.bean.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportedType {


    @Expose
    @SerializedName("camera")
    public boolean camera;
    @Expose
    @SerializedName("gallery")
    public boolean gallery;
    @Expose
    @SerializedName("file")
    public boolean file;
}
