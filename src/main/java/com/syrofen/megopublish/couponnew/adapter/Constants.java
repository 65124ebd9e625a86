/*
 * A single static int, zero until assigned, shared across the whole process.
 */
package com.syrofen.megopublish.couponnew.adapter;

public class Constants {

    public static int positionCounter;
}
