/*
 * Carries a short message naming the page that failed, plus the exception that caused it when
 * there is one, through the two constructors.
 */
package com.syrofen.megobase.handler;

/**
 * Raised by MegoBaseController when a page of the base module cannot be opened, for example when
 * no context is left or the page's screen cannot be started. Unchecked, so callers may catch it
 * or let it pass.
 */
public class MegoBaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public MegoBaseException(String message) {
        super(message);
    }

    public MegoBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
