/*
 * Reply carrying only a server message under the msg key.
 */
package com.syrofen.merchandising.bean.response;

import com.google.gson.annotations.SerializedName;

public class MissingFigureResponce 
{
	@SerializedName("msg")
	public String msg;

}
