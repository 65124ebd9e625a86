/*
 * Holds one comment in the flat form the list adapters display: author id, name and avatar,
 * comment text, status strings, attachment, creation time, and the reply text, author and time. It
 * is Serializable, and its fields are package-private, so FetchUserFaqAdapter reads created
 * directly instead of through getCreated.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import java.io.Serializable;

public class FetchCommentDetail implements Serializable {

    String UserId;
    String Name,ImageIcon,Comment;
    String commentstatus;
    String attachmentstatus;

    /**
     * FetchUserFaqAdapter calls equalsIgnoreCase on this value, so it must be non-null; "NA" in
     * any case hides the attachment icon.
     */
    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    String attachment;
    public String getResponsecreate() {
        return responsecreate;
    }

    public void setResponsecreate(String responsecreate) {
        this.responsecreate = responsecreate;
    }

    String responsecreate;

    public String getResponcename() {
        return responcename;
    }

    public void setResponcename(String responcename) {
        this.responcename = responcename;
    }

    String responcename;

    /**
     * As with the attachment, "NA" hides the reply panel in FetchUserFaqAdapter, and any other
     * value becomes the reply text.
     */
    public String getResponce() {
        return responce;
    }

    public void setResponce(String responce) {
        this.responce = responce;
    }

    String responce;



    public String getCommentstatus() {
        return commentstatus;
    }
    public String getAttachmentstatus() {
        return attachmentstatus;
    }

    public void setAttachmentstatus(String attachmentstatus) {
        this.attachmentstatus = attachmentstatus;
    }
    public void setCommentstatus(String commentstatus) {
        this.commentstatus = commentstatus;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Read as epoch milliseconds by Long.parseLong in FetchUserFaqAdapter, so a non-numeric or
     * null value throws NumberFormatException.
     */
    String created;


    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;

    }
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name ;
    }

    public String getImageIcon() {
        return ImageIcon;
    }

    public void setImageIcon(String imageIcon) {
        ImageIcon = imageIcon;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }
}
