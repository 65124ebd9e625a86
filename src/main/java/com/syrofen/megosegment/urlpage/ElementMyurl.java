/*
 * Gson model of a link, plus the SegmentResponse fields it inherits. elementsinner has no
 * @SerializedName or @Expose; UrlPageSegmentLoader fills it in code.
 */
package com.syrofen.megosegment.urlpage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One link of a URL page: a text or an image (linktype) that opens weburl. For the themes that
 * show the whole page in one view, UrlPageSegmentLoader puts all the links into elementsinner of
 * one element.
 */
public class ElementMyurl extends SegmentResponse implements Serializable {

	@SerializedName("text")
	@Expose
	public String text;
	@SerializedName("image")
	@Expose
	public String image;
	@SerializedName("linktype")
	@Expose
	public String linktype;
	@SerializedName("weburl")
	@Expose
	public String weburl;

	/**
	 * Empty on ordinary links; the grouping element from getSegmentData holds the page's links
	 * here.
	 */
	public List<ElementMyurl> elementsinner = new ArrayList<ElementMyurl>();
}
