package com.syrofen.megohelper.Handler;

/**
 * This Class is Custom Exception which hold Custom Message like "Oops! Internet Connection Problem" Or
 * "Oops! megohelper not get any data", which are used us Exception Holder.
 */
public final class MegoHelperException extends Exception {

    /**
     * Fixed serial id keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = 796716036596259602L;
    /*
     * MESSAGE for  NO_INTERNET
    */
    public static final String NO_INTERNET="Oops! Internet Connection Problem";
    /*
     * MESSAGE for  NO_DATA
    */
    public static final String NO_DATA="Oops! megohelper not get any data"; 


    /**
     * This Constructor is Accept Custom Message As String, it Will Hold the Message
     * and Throw Exception With Custom Digesting Message
     *
     * @param Messgage This arg have the String Object which hold the custom exception message
     */
    public  MegoHelperException(String Messgage) {
        super(Messgage);
    }

    /**
     * This Constructor is Accept Custom Message As String,Throwable it Will Hold the Message
     * and Throw Exception With Custom Digesting Message with Super Cause
     *
     * @param Messgage  This arg have the String Object which hold the custom exception message
     * @param throwable <code>Throwable</code> arg for super class <code>Exception</code>
     */
    public MegoHelperException(String Messgage, Throwable throwable) {
        super(Messgage, throwable);
    }

    /**
     * This Constructor is Accept <code>Throwable</code>, it Will Hold the Message
     * and Throw Exception With Custom Digesting Message with Super Cause
     *
     * @param throwable <code>Throwable</code> arg for super class <code>Exception</code>
     */
    public MegoHelperException(Throwable throwable) {
        super(throwable);
    }

}
