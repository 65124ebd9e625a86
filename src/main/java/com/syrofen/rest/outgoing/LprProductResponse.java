package com.syrofen.rest.outgoing;

/**
 * @Use Holds the product lists together with the category and similar config
 *      flags.
 */
public class LprProductResponse {

	/**
	 * The config flags default to 0 when the response omits them. Each RootDetail field stays null
	 * when its list is absent.
	 */
	public int is_cat_config=0;
	public int is_similar_config=0;
	
	// store latest product object info
	public RootDetail latestproduct;
	// store popular product object info
	public RootDetail popularproduct;
	// store topselling object info
	public RootDetail topselling;
	// store recently view object info
	public RootDetail recentlyviewproduct;
}
