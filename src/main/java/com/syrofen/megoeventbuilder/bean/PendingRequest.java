/*
 * Pairs a request body that failed with the service URL it was sent to.
 */
package com.syrofen.megoeventbuilder.bean;

public class PendingRequest {

	// Request which is failed to achieve in a  system 
	public String pendingRequest;
	// URL of service that responsible for  failure of request 
	public String pendingUrl;
}
