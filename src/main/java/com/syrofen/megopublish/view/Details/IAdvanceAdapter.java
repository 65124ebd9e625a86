/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.syrofen.megopublish.view.Details;

public interface IAdvanceAdapter {
}
