/*
 * Holds a title and value pair in private fields that only the constructor sets.
 */
package com.syrofen.megoeventbuilder.bean;

public class UniqueIds {

	private String tittle;
	private String value;

	public UniqueIds(String tittle, String value) {
		this.tittle = tittle;
		this.value = value;
	}

}
