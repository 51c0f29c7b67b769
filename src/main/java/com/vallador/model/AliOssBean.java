/*
 * Holds the short-lived credentials and target location for an object-storage upload: key id,
 * secret and security token, plus endpoint, bucket and directory. hasValidCredentials is the only
 * check the class offers, and it looks at the credentials alone.
 */
package com.vallador.model;

import java.io.Serializable;

public class AliOssBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String endpoint;
    private String bucketName;
    private String dir;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDir() {
        return dir;
    }

    /**
     * True when the STS credentials needed to sign an upload are all present: access key id, access
     * key secret and security token.
     */
    public boolean hasValidCredentials() {
        // Endpoint, bucket name and dir are not checked, so a true result still allows any of them
        // to be null.
        return !isEmpty(accessKeyId) && !isEmpty(accessKeySecret) && !isEmpty(securityToken);
    }

    /**
     * Whitespace counts as empty: " " trims to length 0, so a blank token makes
     * hasValidCredentials false just as null does.
     */
    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
