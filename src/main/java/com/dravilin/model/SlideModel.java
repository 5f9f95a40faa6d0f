package com.dravilin.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The images of a slide show and the one to open first.
 */
public class SlideModel implements Serializable {

    private ArrayList<Attachment> attachments;
    private int position;

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
