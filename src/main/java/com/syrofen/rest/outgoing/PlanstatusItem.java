/*
 * One plan status entry: a rule type, its message and a boolean status.
 */
package com.syrofen.rest.outgoing;

public class PlanstatusItem {

	public String ruleType;
	public String msg;
	public boolean status;
}
