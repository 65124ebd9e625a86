package com.syrofen.megopush;

/**
 * The integer codes are only folded into the message text by the int constructor; the exception
 * keeps no code field.
 */
public class MegoPushException extends Exception 
{
	
	public static final int INTERNAL_SERVER_ERROR  = 1;
	public static final int OTHER_CAUSE           =  -1;
	public static final int NO_INTERNET_ACCESS     = 100;
	public static final int ACCESS_UNAUTHORISED    = 101;
	public static final int INVALID_LOCATION       =  102;
	public static final int INVALID_SENDER_ID       =  103;
	/**
	 * Exception constuctor which will help in throwing exception with message
	 * @param mesage : Message describing error
	 */
	public MegoPushException( final String mesage )
	{
		super(mesage);
	}
	
	/**
	 * Exception constuctor which will help in throwing exception with message and cause
	 * @param msg    : Message describing error
	 * @param cause  : Causing throwable
	 */
	public MegoPushException( final String msg, final Throwable cause ) 
	{
		super(msg, cause);
	}

	/**
	 * Exception constuctor which will help in throwing exception with cause
	 *@param cause : Causing throwable
	 */
	public MegoPushException( final Throwable cause) 
	{
		super(cause);
	}

	/**
	 * Exception constuctor which will help in throwing exception with an error code
	 * @param type : Error code describing error
	 */
	public MegoPushException(final int type) 
	{
		// The code is kept only as text, for example type 101 gives "Exception Occoured 101".
		super("Exception Occoured "+type);
	}
	
}
