/*
 * Shows a queue of reward messages one at a time, as a prompt activity, a toast or nothing, spaced
 * by a one-second timer. The timer task posts to a Handler, which cancels the timer and calls
 * showDialogs to pop and display the next message. Each display step schedules a fresh timer, so
 * the chain runs until the queue is empty. The static isCancel flag is shared with MainActivity:
 * an open prompt stops the count, and closing it lets the count resume.
 */
package com.syrofen.megoevent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syrofen.megoeventbuilder.bean.SuccessMsg;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DialogCreator
{

	private ArrayList<SuccessMsg> msges;
	private Context context;
	private boolean isMevolife;
	public Timer timer;

	public DialogCreator(Context cntx,ArrayList<SuccessMsg> msges,boolean isMevolife)
	{
		this.context=cntx;
		// Copies the list, so removing shown messages leaves the caller's list as it was.
		this.msges=new ArrayList<SuccessMsg>();
		this.msges.addAll(msges);
		myTimerTask myTask=new myTimerTask();
		timer=new Timer();
		timer.schedule(myTask,1000,1000);
		this.isMevolife=isMevolife;
	}
	/**
	 * Static, so one flag governs every instance; false stops the tick count while a prompt is
	 * open.
	 */
	public static boolean isCancel=true;
	class myTimerTask extends TimerTask 
	{
		int i=1;
		public void run() 
		{
			if(isCancel)
			{
				i++;
			}
			// With isCancel true the count goes 1, 2, 3 over two ticks, about two seconds after
			// scheduling; later ticks pass three and send nothing more.
			if(i==3)
			{
				handler.sendEmptyMessage(0);
			}
		}
	  
	 }
/**
 * handleMessage runs on the thread that created this object, which moves the display work off the
 * Timer thread.
 */
Handler handler=new Handler()
{
	@Override
	public void handleMessage(Message msg)
	{
		if(timer!=null)
		{
			timer.purge();
			timer.cancel();
		}
		showDialogs();
	}
};
	public void showDialogs()
	{
		if(msges!=null&&msges.size()>0)
		{
			String message=msges.get(0).msg;
			String credit=msges.get(0).creadits;
			String displayType=msges.get(0).displayType;
			String displayHeader=msges.get(0).displayHeader;
			msges.remove(0);
			if(timer!=null)
			{
				timer.cancel();
			}
			// A null displayType throws here. A type other than prompt or toast shows nothing and
			// starts a new timer so the queue goes on.
			if(displayType.equalsIgnoreCase("prompt"))
			{
				showDialog(credit,message,displayHeader);
			}
			else if(displayType.equalsIgnoreCase("toast"))
			{
				showToast(credit,message);
			}
			else{
				
				// With "none" or any other type a new timer starts, so messages still queued after
				// it are shown.
				System.out.println("None");
				myTimerTask myTask=new myTimerTask();
				timer=new Timer();
				timer.schedule(myTask,1000,1000);
			}
			
		}
		else
		{
			if(timer!=null)
			{
				timer.cancel();
			}
		}
	}
	public void showDialog(String credit,String message,String header) //Individual Dialog
	{
		isCancel=false;
		Intent intent=new Intent(context, MainActivity.class);
		// Required when starting an activity from a context that may not be an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(MainActivity.KEY_CREDIT, credit);
		intent.putExtra(MainActivity.KEY_MESSAGE, message);
		intent.putExtra(MainActivity.KEY_HEADER, header);
		intent.putExtra(MainActivity.KEY_ISMEVOLIFE, isMevolife);
		context.startActivity(intent);
		myTimerTask myTask=new myTimerTask();
		timer=new Timer();
		timer.schedule(myTask,1000,1000);
	}
	
	public void showToast(String credit,String message)  //Individual Toast
	{
		Toast.makeText(context,message+" " ,Toast.LENGTH_SHORT).show();
		myTimerTask myTask=new myTimerTask();
		timer=new Timer();
		timer.schedule(myTask,1000,1000);
		}
}
