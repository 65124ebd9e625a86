/*
 * Gson-mapped send settings for a survey. Boolean flags cover scheduling, target users, sending
 * now, recurrence and periodic sending, and a user query date range is held as from and to
 * Strings.
 */
package com.syrofen.megohelper.userSurvey;

import com.google.gson.annotations.SerializedName;

public class ISSendSheme {
	
@SerializedName("isSchedule")
public boolean isSchedule;

@SerializedName("forUsers")
public boolean forUsers;

@SerializedName("userquery_to_date")
public String userquery_to_date; 

@SerializedName("userquery_from_date")
public String userquery_from_date; 

@SerializedName("isNow")
public boolean isNow; 

@SerializedName("isReoccurence")
public boolean isReoccurence; 

@SerializedName("isperiodic")
public boolean isperiodic;

@SerializedName("reoccurence_time")
public boolean reoccurence_time;
}
