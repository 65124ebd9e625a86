/*
 * Row model for one stored message, returned in lists by LocationsDbHandler.fetchAllMessages and
 * read by the message list screens.
 */
package com.syrofen.megopush.slave.landing;

public class MessageCenter {							
public int messageId;			// Id of the stored message
public String isLandingPage;	// Flag	- "1" Landing Page
public String redirection_url;	// Redirection url
public int readStatus;

public boolean isNew;
public String header;
public String subHeader;
public String icon_url;
public long dateTime;

}
