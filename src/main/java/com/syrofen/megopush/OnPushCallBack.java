package com.syrofen.megopush;

/**
 * An Basic Interface used to get callback from the Push from the server
 * AdvancePush contains its type and content
 */
public interface OnPushCallBack 
{
	/**
	 * The push is delivered whole, with its type and content, as one AdvancePush.
	 */
	public void Done( AdvancePush advancePush );
}
