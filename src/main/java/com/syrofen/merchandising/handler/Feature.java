/*
 * Holds one plan-comparison row as strings plus a list of child rows; the helper's features method
 * fills child only for top-level rows and passes null for their children, so child can be null.
 */
package com.syrofen.merchandising.handler;

import java.util.List;

/**
 * One row of the plan comparison: a MePro feature with its type (free/paid), trial period,
 * total count and its child features.
 */
public class Feature {
	private String name, type, trial, count;
	private List<Feature> child;

	public Feature(String name, String type, String trial, String count, List<Feature> child) {
		this.name = name;
		this.type = type;
		this.trial = trial;
		this.count = count;
		this.child = child;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getTrial() {
		return trial;
	}

	public String getCount() {
		return count;
	}

	public List<Feature> getChild() {
		return child;
	}
}
