/*
 * Keeps one process-wide set of display settings for the history screen: animation resource ids,
 * header and status bar colours as strings, and a date format. Callers reach it through
 * getInstance and change it through setters. The colour setters keep the old value when the input
 * fails a simple check, and the other setters store the value as given.
 */
package com.syrofen.megoauth.history;

import android.content.Context;
import android.content.res.Resources;

public class HistoryStyle 
{
	private static HistoryStyle historyStyle;
	/**
	 * Both stay 0 until a setter stores a resource id.
	 */
	private int in_animation = 0, out_animation = 0;
	private String headercolor,dateformat;
	public String statusBarColor;
	
	private HistoryStyle () 
	{
		
	}

	/**
	 * Creates the instance on first use; the second null check inside the lock stops two threads
	 * that both saw null from each building one.
	 */
	public static HistoryStyle getInstance() 
	{
		if (historyStyle == null) 
		{
			synchronized (HistoryStyle.class) 
			{
				if (historyStyle == null) 
				{
					historyStyle = new HistoryStyle();
				}
			}
		}
		return historyStyle;
	}
	
	public void setInAnimation(int res) 
	{
		try 
		{
			this.in_animation = res;
		}
		catch (Resources.NotFoundException e) 
		{
			e.printStackTrace();
		}
	}

	public void setOutAnimation(int res) 
	{
		try 
		{
			this.out_animation = res;
		}
		catch (Resources.NotFoundException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void setHeaderColor(Context context,int colorid) 
	{
		try 
		{
			// Reads a string resource, not a colour resource; a missing id prints the stack trace
			// and keeps the previous colour.
			headercolor = context.getResources().getString(colorid);
		}
		catch (Resources.NotFoundException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void setHeaderColor(String headercolor) 
	{
		// Accepts any string that contains '#' and has at least three characters, so "#FFF" is
		// stored while "FFFFFF" is ignored; a null argument throws NullPointerException.
		if (headercolor.contains("#") && headercolor.length() >= 3) 
		{
			this.headercolor = headercolor ;
		}
	}
	
	public void setStatusBarColor(String statuscolor) 
	{
		if (statuscolor.contains("#") && statuscolor.length() >= 3)
		{
			this.statusBarColor = statuscolor ;
		}
	}
	
	public void setDateFormat(String dateformat)
	{
		this.dateformat = dateformat ;
	}

	public int getInAnimation()
	{
		return this.in_animation ;
	}
	
	public int getOutAnimation()
	{
		return this.out_animation ;
	}
	
	public String getHeaderColor()
	{
		return this.headercolor ;
	}
	
	public String getStatusBarColor() 
	{
		return statusBarColor;
	}
	
	public String getDateFormat()
	{
		return this.dateformat ;
	}
}
