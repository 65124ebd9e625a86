package com.syrofen.megohelper.userFetchComment;

import java.io.Serializable;

/**
 * The Class FetchCommentDetail.
 */
public class FetchCommentDetail implements Serializable{

	
	/**
	 * Every field is a String, including created, which the adapter parses as epoch milliseconds
	 * with Long.parseLong.
	 */
	String UserId;
	String Name;
	String ImageIcon;
	String Comment;
	String created;
	/**
	 * The adapter compares this with "open" and "closed"; any other value is drawn as in progress,
	 * and null throws.
	 */
	String commentstatus;
	String attachmentstatus;
	/**
	 * The adapter treats "NA" here, in the response and in the image icon as "nothing to show";
	 * null in these fields throws there.
	 */
	String attachment;
	String responcename;
	String responce;
	String responsecreate;
	/**
	 * No setter call or reader of this field appears in the classes shown.
	 */
	String changeUserStatus;
	
	
	
	public String getChangeUserStatus() {
		return changeUserStatus;
	}
	public void setChangeUserStatus(String changeUserStatus) {
		this.changeUserStatus = changeUserStatus;
	}
	public String getAttachment() {
		return attachment;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	public String getResponsecreate() {
		return responsecreate;
	}
	public void setResponsecreate(String responsecreate) {
		this.responsecreate = responsecreate;
	}
	public String getResponcename() {
		return responcename;
	}
	public void setResponcename(String responcename) {
		this.responcename = responcename;
	}
	public String getResponce() {
		return responce;
	}
	public void setResponce(String responce) {
		this.responce = responce;
	}
	public String getCommentstatus() {
		return commentstatus;
	}/**
	 * Gets the attachmentstatus.
	 *
	 * @return the attachmentstatus
	 */
	public String getAttachmentstatus() {
		return attachmentstatus;
	}
	/**
	 * Sets the attachmentstatus.
	 *
	 * @param attachmentstatus the new attachmentstatus
	 */
	public void setAttachmentstatus(String attachmentstatus) {
		this.attachmentstatus = attachmentstatus;
	}
	/**
	 * Sets the commentstatus.
	 *
	 * @param commentstatus the new commentstatus
	 */
	public void setCommentstatus(String commentstatus) {
		this.commentstatus = commentstatus;
	}
	/**
	 * Gets the created.
	 *
	 * @return the created
	 */
	public String getCreated() {
		return created;
	}
	/**
	 * Sets the created.
	 *
	 * @param created the new created
	 */
	public void setCreated(String created) {
		this.created = created;
	}
	/**
	 * Gets the user id.
	 *
	 * @return the user id
	 */
	public String getUserId() {
		return UserId;
	}
	/**
	 * Sets the user id.
	 *
	 * @param userId the new user id
	 */
	public void setUserId(String userId) {
		UserId = userId;
	}
	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName() {
		return Name;
	}
	/**
	 * Sets the name.
	 *
	 * @param name the new name
	 */
	public void setName(String name) {
		Name = name;
	}
	/**
	 * Gets the image icon.
	 *
	 * @return the image icon
	 */
	public String getImageIcon() {
		return ImageIcon;
	}
	/**
	 * Sets the image icon.
	 *
	 * @param imageIcon the new image icon
	 */
	public void setImageIcon(String imageIcon) {
		ImageIcon = imageIcon;
	}
	/**
	 * Gets the comment.
	 *
	 * @return the comment
	 */
	public String getComment() {
		return Comment;
	}
	/**
	 * Sets the comment.
	 *
	 * @param comment the new comment
	 */
	public void setComment(String comment) {
		Comment = comment;
	}
	
	

}
