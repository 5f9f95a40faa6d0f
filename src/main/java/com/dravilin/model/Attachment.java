/*
 * Holds one attachment: its id and URL, read from the JSON keys mediaId and mediaUrl, plus boolean
 * display flags and an int resource id. Unknown JSON keys are ignored. The class is Serializable,
 * so an instance can be put in a Bundle or an Intent extra.
 */
package com.dravilin.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Attachment implements Serializable {

    @JsonProperty("mediaId")
    private String attachmentId;

    @JsonProperty("mediaUrl")
    private String url;

    /**
     * Stays -1 until setResourceId is called.
     */
    private int resourceId = -1;

    /**
     * Each boolean flag starts false and changes only through its setter.
     */
    private boolean isDeletable = false;

    private boolean isAddOption = false;

    private boolean isLocal = false;

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public void setDeletable(boolean deletable) {
        isDeletable = deletable;
    }

    public boolean isAddOption() {
        return isAddOption;
    }

    public void setAddOption(boolean addOption) {
        isAddOption = addOption;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Declared after the accessors, but like the other flags it starts false.
     */
    private boolean isResource = false;

    public boolean isResource() {
        return isResource;
    }

    public void setResource(boolean resource) {
        isResource = resource;
    }

}
