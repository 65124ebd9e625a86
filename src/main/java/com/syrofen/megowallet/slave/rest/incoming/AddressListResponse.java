/*
 * Gson model for an address list. The data field lacks @Expose, so parsing with expose-only Gson
 * leaves it as the empty list.
 */
package com.syrofen.megowallet.slave.rest.incoming;

import com.syrofen.megowallet.slave.rest.outgoing.AddressList;

import java.util.ArrayList;

public class AddressListResponse 
{
	public ArrayList<AddressList> data = new ArrayList<AddressList>() ;

}
