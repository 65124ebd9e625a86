/*
 * Declares a class with no fields, methods or behavior.
 */
package com.syrofen.megohelper.Handler;

public class PromptUpdateUtility 
{

}
