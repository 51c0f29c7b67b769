/*
 * Holds upload settings that fastjson fills from JSON using the key named on each field. These
 * cover temporary credentials with a security token, the bucket and endpoint to upload to, and
 * capture, image and compression options.
 */
package com.veldavan.face.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Upload {
    @JSONField(name = "accessKeyId")
    public String accessKeyId;
    @JSONField(name = "accessKeySecret")
    public String accessKeySecret;
    @JSONField(name = "securityToken")
    public String securityToken;
    @JSONField(name = "collection")
    public List<String> collection;
    @JSONField(name = "bucket")
    public String bucket;
    @JSONField(name = "endpoint")
    public String endpoint;
    @JSONField(name = "captureConfig")
    public JSONArray captureConfig;
    @JSONField(name = "uploadImageType")
    public String uploadImageType;
    @JSONField(name = "desiredWidth")
    public int desiredWidth;
    @JSONField(name = "ratio")
    public float ratio;
    /**
     * Boxed so that a missing key leaves it null, unlike the primitive fields, which fall back to
     * 0 or false.
     */
    @JSONField(name = "isMirror")
    public Boolean isMirror;
    /**
     * These initializers apply when the JSON lacks the key: photinusPicture and
     * enableSmoothTransition start true, while encryptionDegrade and chameleonFrameEnable start
     * false.
     */
    @JSONField(name = "photinusPicture")
    public boolean photinusPicture = true;
    @JSONField(name = "enableSmoothTransition")
    public boolean enableSmoothTransition = true;
    @JSONField(name = "encryptionDegrade")
    public boolean encryptionDegrade = false;
    @JSONField(name = "photinusVideo")
    public boolean photinusVideo;
    @JSONField(name = "photinusType")
    public int photinusType;
    /**
     * This JSON key is snake_case, unlike the camelCase keys around it.
     */
    @JSONField(name = "upload_compress_rate")
    public float upload_compress_rate;
    @JSONField(name = "chameleonUploadCompressRate")
    public float chameleonUploadCompressRate;
    @JSONField(name = "chameleonFrameEnable")
    public boolean chameleonFrameEnable = false;
    @JSONField(name = "collectFileNamePrefix")
    public String collectFileNamePrefix;
    @JSONField(name = "chameleonFileNamePrefix")
    public String chameleonFileNamePrefix;
}
