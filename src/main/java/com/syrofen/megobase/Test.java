/*
 * Holds a time server host name constant and an empty entry point.
 */
package com.syrofen.megobase;

public class Test {
    public static final String TIME_SERVER = "time-a.nist.gov";

    public static void main(String[] args) {
    }
}
