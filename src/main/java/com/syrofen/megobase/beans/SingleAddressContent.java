package com.syrofen.megobase.beans;

/**
 * Gson bean for one address of the app details; the code reads none of its keys.
 */
public class SingleAddressContent {
}
