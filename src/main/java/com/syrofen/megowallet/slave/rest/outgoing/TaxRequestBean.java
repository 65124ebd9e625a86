/*
 * One product line for a tax lookup, holding cube id, quantity, discount and discount type as
 * strings; instances go into TaxationRequest.products.
 */
package com.syrofen.megowallet.slave.rest.outgoing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

public class TaxRequestBean 
{
	@SerializedName("cubeid")
	@Expose
	public String cubeid;
	
	@SerializedName("quantity")
	@Expose
	public String quantity;
	
	@SerializedName("discount")
	@Expose
	public String discount="0";
	
	@SerializedName("discountType")
	@Expose
	public String discountType="NA";
	
	
	public TaxRequestBean(String cube,String quant,String disc,String dtype)
	{
		cubeid=cube;
		quantity=quant;
		
		// The defaults "0" and "NA" are kept whenever MeCartUtill.isNotNull rejects the argument.
		// For example, new TaxRequestBean("c1","2",null,null) sends discount 0 and discountType
		// NA.
		if(MeCartUtill.isNotNull(disc))
		{
			discount=disc;
		}
		
		if(MeCartUtill.isNotNull(dtype))
		{
			discountType=dtype;
		}
		
	}
}
