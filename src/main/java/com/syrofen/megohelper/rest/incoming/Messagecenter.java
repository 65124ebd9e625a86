/*
 * Declares an empty type with no fields, so it carries no data.
 */
package com.syrofen.megohelper.rest.incoming;

public class Messagecenter {
}
