/*
 * Gson model of one testimonial. The annotation strings must match the JSON keys exactly, while
 * the Java field names can change freely; extending SegmentResponse lets it sit in segment lists.
 */
package com.syrofen.megosegment.testimonials.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

/**
 * One testimonial: who gave it (tittle, subtittle), what was said and a picture.
 */
public class Content extends SegmentResponse {

	@SerializedName("tittle")
	@Expose
	public String tittle;

	@SerializedName("subtittle")
	@Expose
	public String subtittle;

	@SerializedName("description")
	@Expose
	public String description;

	@SerializedName("imageurl")
	@Expose
	public String imageurl;
}
