/*
 * Adds a description, an icon reference and an in-app type to the priced item's fields. Each is a
 * plain String, stored and returned unchanged, with no validation.
 */
package com.syrofen.merchandising.transaction;

/**
 * An item of the recipes list: a feature of the coin or shop zone with its credits, price and purchase state.
 */
public class MevoItem extends PricedItem {
	private String description, icon, inappType;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getInappType() {
		return inappType;
	}

	public void setInappType(String inappType) {
		this.inappType = inappType;
	}
}
