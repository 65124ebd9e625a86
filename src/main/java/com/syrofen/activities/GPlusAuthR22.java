/*
 * Declares an empty public class with no fields or methods.
 */
package com.syrofen.activities;

public class GPlusAuthR22 
{
}
