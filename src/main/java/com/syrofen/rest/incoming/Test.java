/*
 * Standalone entry point that prints the result of comparing two fixed HH:mm times.
 */
package com.syrofen.rest.incoming;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Test 
{

	public static void main(String[] args) 
	{
			System.out.println("Test.main check time "+checktimings("16:37","17:00"));
	}
	

	/**
	 * Returns true only when timeClose parses earlier than timeOpen on the same day. With 16:37
	 * and 17:00 it returns true, and equal times give false. Unparsable input prints the stack
	 * trace and returns false.
	 */
	private static boolean checktimings( String timeClose, String timeOpen ) {
		SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm" );
		Date iniTime = null;
		Date finTime = null;
		boolean is_store_open = false;

		try {
			iniTime = sdf.parse( timeOpen );
			finTime = sdf.parse( timeClose );
		} catch( ParseException e ) {
			e.printStackTrace();
			return false;
		}

		if( finTime.before(iniTime) ) {
			is_store_open = true;
		}
		return is_store_open;
	}
}
