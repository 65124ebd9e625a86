/*
 * Declares an empty public class with no fields or methods.
 */
package com.syrofen.megowallet.slave.appicontroller;

public class Security {

}
