package com.syrofen.megouser;

/**
 * The code field gives the cause, and the message gives the detail. Constructors that take no code
 * set it to OTHER_CAUSE.
 */
public final class MegoUserException extends Exception 
{
	/**
	 * serialVersionUID is kept fixed because Exception is Serializable.
	 */
	private static final long serialVersionUID = 1L;
	// The field specifying the cause code for this exception.
	private final int code;

	// Valid codes for the exceptions.
	/**
	 * Following code representes server side error.
	 */
	public static final int INTERNAL_SERVER_ERROR = 1;
	/*
	 * Following code representes default error. 
	 */
	public static final int OTHER_CAUSE = -1;
	/*
	 * Following code representes error of unauthorized access. 
	 */
	public static final int ACCESS_UNAUTHORIZED = 102;
	/*
	 * Following code representes connection failure. 
	 */
	public static final int CONNECTION_FAILED = 101;
	/*
	 * Following code representes a timeout. 
	 */
	public static final int TIMEOUT = 121;
	/*
	 * Following code representes that login is required again. 
	 */
	public static final int RELOGIN_REQUIRED = 120;
	/*
	 * Following code representes an invalid file path. 
	 */
	public static final int INVALID_FILE_PATH = 119;
	/*
	 * Following code representes an exceeded file size. 
	 */
	public static final int FILE_SIZE_EXCEED = 118;
	/*
	 * Following code representes that backup is not enabled. 
	 */
	public static final int BACKUP_NOT_ENABLE = 117;
	/*
	 * Following code representes an invalid version.
	 */
	public static final int VERSION_NOT_VALID = 116;
	/*
	 * Following code representes that phone number cannot be updated.
	 */
	public static final int CANNOT_UPDATE_PHONE = 115;
	/*
	 * Following code representes that contact is not verified.
	 */
	public static final int CONTACT_NOT_VERIFIED = 114;
	/*
	 * Following code representes that prompt did not appear.
	 */
	public static final int PROMPT_NOT_APPEAR = 113;
	/*
	 * Following code representes that no email id was received from facebook.
	 */
	public static final int NO_EMAILID_FB = 112;
	/*
	 * Following code representes incorrect password.
	 */
	public static final int INCORRECT_PASSWORD = 111;
	/*
	 * Following code representes invalid details.
	 */
	public static final int INVALID_DETAILS = 110;
		/**
	 * Following code representes an email id which is already registered.
	 */
	public static final int ALREADY_REGISTER = 109;
	/**
	 * Following code representes a user who is not logged in.
	 */
	public static final int NOT_LOGGEDIN = 108;
	/**
	 * Following code representes a user who is not registered.
	 */
	public static final int NOT_REGISTERED = 107;
	/**
	 * If an activation or forgot password link is not correct
	 */
	public static final int LINK_NOT_CORRECT = 106;
	/**
	 * Following code representes that advance functionality is not enabled. 
	 */
	public static final int ADVANCE_NOT_ENABLED = 105;
	/**
	 * Following code representes an unknown box id.
	 */
	public static final int NO_SUCH_BOXID = 104;
	/**
	 * Following code representes that the SDK is not configured.
	 */
	public static final int NOT_CONFIGURED = 103;
	/**
	 * Following code representes skipped profile setup.
	 */
	public static final int SKIP_PROFILE_SETUP = 122;

	/**
	 * This constant has the same value, 122, as SKIP_PROFILE_SETUP. A code of 122 therefore
	 * matches both constants, and getCode alone cannot tell the two apart.
	 */
	public static final int ERROR_OCCURRED_FACEBOOK = 122;

	/**
	 * Creates a MegoUserException for specified code and message.
	 * 
	 * @param code The cause code of this exception.
	 * @param msg The detail message pertaining to this exception.
	 */
	public MegoUserException(int code,String msg) {
		super(msg);
		this.code=code;
	}

	/**
	 * Creates a 
	 * MegoUserException for a given message and root cause exception.
	 * 
	 * @param msg The detail message pertaining to this exception.
	 * @param cause The root cause.
	 */
	public MegoUserException(String msg,Throwable cause) 
	{
		super(msg,cause);
		// An exception created from a cause always reports OTHER_CAUSE (-1).
		code = OTHER_CAUSE;
	}

	/**
	 * Creates a MegoUserException for a given root cause exception.
	 * 
	 * @param cause The root cause.
	 */
	public MegoUserException(Throwable cause) 
	{
		super(cause);
		code = OTHER_CAUSE;
	}

	/**
	 * Returns error cause code for this exception.
	 */
	public int getCode() {
		return code; 
	}

}
