/*
 * Holds a first-in, first-out queue of strings backed by a LinkedList, which starts empty.
 */
package com.syrofen.rest.outgoing;

import java.util.LinkedList;
import java.util.Queue;

public class SearchDataStore {

	public Queue<String>searchdata=new LinkedList<String>();
	
	
	public SearchDataStore() {
	}
}
