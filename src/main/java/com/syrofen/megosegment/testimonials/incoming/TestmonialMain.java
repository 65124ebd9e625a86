/*
 * Two-level Gson model: the outer "testimonial" object holds the "content" array, which becomes
 * the Content list. content starts empty; testimonial stays null when its key is absent.
 */
package com.syrofen.megosegment.testimonials.incoming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A testimonial segment: {"testimonial": {"content": [...]}}.
 */
public class TestmonialMain {

	@SerializedName("testimonial")
	@Expose
	public Testimonial testimonial;

	public static class Testimonial {

		@SerializedName("content")
		@Expose
		public ArrayList<Content> content = new ArrayList<Content>();
	}
}
