/*
 * Base response type whose viewtype stays -1 until something assigns it.
 */
package com.syrofen.megosegment.rest.outgoing;

public class SegmentResponse {
    public int viewtype = -1;
}
