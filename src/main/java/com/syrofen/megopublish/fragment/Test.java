/*
 * Standalone entry point calling equalsIgnoreCase on a static string field.
 */
package com.syrofen.megopublish.fragment;

public class Test {

    static  String s=null;

    public static void main(String[] args)
    {
     s.equalsIgnoreCase("");
    }
    
}
