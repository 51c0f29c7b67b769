/*
 * Holds the decoded answer in public fields that the getters simply return, so callers may read
 * either; unlike the other models here it is not Serializable.
 */
package com.vallador.engine.privacy.model;

/**
 * Answer of api/privacy/collect/list: the success flag, the message and the manifest.
 */
public class PrivacyCollectListWrapBean {

    public boolean success;
    public String message;
    public PersonalInfoCollectManifest content;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PersonalInfoCollectManifest getContent() {
        return content;
    }
}
