/*
 * Declares a public class in this package that has no members.
 */
package com.syrofen.megosegment.megohelper.Handler;

public class PromptUpdateUtility {
}
