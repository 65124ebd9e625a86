/*
 * Plain holder for a media URL, its type and a snapshot.
 */
package com.syrofen.theme.bean;

public class Media {

	public String mediaUrl,mediaType,mediaSnapShot;
}
