/*
 * Grades the survey answers passed in through the intent against four fixed expected answers, then
 * builds the result screen from views created in code. onCreate binds the layout views and reads
 * the PostSurveyRequest. setRightAndWrongAnswerHere sorts each question's first answer option into
 * a right list or a wrong list. It then calls setRighttview, which writes the score and pass/fail
 * header and adds one block per right answer. Last, setwrongAnswer adds one block per wrong
 * answer. The answer strings hold the question and the answer joined by ':'.
 */
package com.syrofen.megohelper.staticsurvey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;

import java.util.ArrayList;

public class ResultSubmitActivity extends  Activity
{

	LinearLayout dynamictextlinear,dynamictwrongAnswer;
	LinearLayout linearfirsthalf;
	TextView idattempt,txtheader;
	PostSurveyRequest postSurveyRequest;
	MeHelpSharedPref share;
	Intent in;
	SubmitResultAdapter submitResultAdapter;
	LinearLayoutManager linearLayoutManager; 
	ArrayList<String> rightanswerlist;
	ArrayList<String> wronganswerlist;
	ArrayList<String> str;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resultsubmitfix);
		dynamictextlinear =(LinearLayout) findViewById(R.id.dynamictextlinear);
		dynamictwrongAnswer =(LinearLayout) findViewById(R.id.dynamictwrongAnswer);
		linearfirsthalf =(LinearLayout) findViewById(R.id.linearfirsthalf);
		idattempt=(TextView) findViewById(R.id.idattempt);
		txtheader=(TextView) findViewById(R.id.txtheader);
		postSurveyRequest=(PostSurveyRequest)getIntent().getSerializableExtra("valueREquest");
		share = MeHelpSharedPref.getInstance(this);
		setRightAndWrongAnswerHere();

	}
   /**
    * Walks the four expected answers by index, so surveyType must hold at least four entries in
    * the same order. Each entry's first option must contain a ':' so that index 1 exists. For "How
    * often:Weekly" at index 1, str[1] is "Weekly", which matches the expected "Weekly" ignoring
    * case, so the option goes into the right list unchanged.
    */
   private void setRightAndWrongAnswerHere()
   {
	   // expected answers, in question order
	   ArrayList<String> str1=new ArrayList<String>();
	   rightanswerlist=new ArrayList<String>();
	    wronganswerlist=new ArrayList<String>();
	   str1.add("largest railway station");
	   str1.add("Weekly");
	   str1.add("The origin and history of technical and scientific terms");
	   str1.add("Gangtok, Sikkim");
	   
	   for(int i=0;i<str1.size();i++)
	   {
		  
		String[] str=postSurveyRequest.surveyType.get(i).answeroption.get(0).split(":");
		   System.out.println("ResultSubmitActivity.========="+str1.get(i)+"===="+str[1]);
		   if(str1.get(i).equalsIgnoreCase(str[1]))
		   {
			   rightanswerlist.add(postSurveyRequest.surveyType.get(i).answeroption.get(0));
		   }
		   else
		   {
			   // Appends the expected answer after one more colon so setwrongAnswer can split it
			   // into three parts. For example, "How often:Daily" becomes "How
			   // often:Daily:Weekly".
			   wronganswerlist.add(postSurveyRequest.surveyType.get(i).answeroption.get(0)+":"+str1.get(i));
		   }
		
		   
	   }
	   // Both lists must be filled before these two run, because they only read rightanswerlist
	   // and wronganswerlist.
	   setRighttview();
	   setwrongAnswer();
   }
   private void setRighttview()
   {
	   // Both branches below replace this text with the count of right answers.
	   String attmpt="You got "+postSurveyRequest.surveyType.size()+" out of 4 correct on the first attempt";
		// Two or fewer right answers counts as a fail: the header text is replaced and the top
		// section turns red. With three or four right, the layout's own header text and colour
		// stay.
		if(rightanswerlist.size()<=2)
		{
			attmpt="You got "+rightanswerlist.size()+" out of 4 correct on the first attempt";
			txtheader.setText("you did'nt pass the assessment Please take the test again after little more prepration");
			linearfirsthalf.setBackgroundColor(getResources().getColor(R.color.megohelp_red));
			
		}
		else
		{
			attmpt="You got "+rightanswerlist.size()+" out of 4 correct on the first attempt";
		}
		idattempt.setText(attmpt);
		 for(int i=0;i<rightanswerlist.size();i++)
		   {
			   TextView txtQuestionname, txtQuestionAnswer;
		LinearLayout linearLayout;
		txtQuestionname=new TextView(this);
		txtQuestionAnswer=new TextView(this);
		linearLayout=new LinearLayout(this);
		// Each question gets its own full-width vertical container, so the question sits above its
		// answer.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Right entries keep the "question:answer" form, so str[0] is shown as the question and
		// str[1] as the answer in green.
		String[] str=rightanswerlist.get(i).split(":");
		
		System.out.println("ResultSubmitActivity.setRighttview>>"+str.length+">>>>"+str[0]+"===="+str[1]);
		
		txtQuestionname.setText("Q."+str[0]);
		txtQuestionAnswer.setText("A."+str[1]);
		txtQuestionAnswer.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color1));
		txtQuestionAnswer.setTextColor(getResources().getColor(R.color.megohelp_green));
		linearLayout.addView(txtQuestionname);
		linearLayout.addView(txtQuestionAnswer);
		txtQuestionname.setTextSize(18);
		dynamictextlinear.addView(linearLayout);
		   }
   }
   private void setwrongAnswer()
   {
	   for(int i=0;i<wronganswerlist.size();i++)
	   {
		   // Split gives question, given answer, and the expected answer appended during grading.
		   // The given answer is shown in red and the expected one in green beneath it.
		   String[] str=wronganswerlist.get(i).split(":");
		   TextView txtQuestionname, txtQuestionAnswer,wronganswer;
		   LinearLayout linearLayout;
		   txtQuestionname=new TextView(this);
		   txtQuestionAnswer=new TextView(this);
		   wronganswer=new TextView(this);
		   linearLayout=new LinearLayout(this);
		   LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		   linearLayout.setLayoutParams(layoutParams);
		   linearLayout.setOrientation(LinearLayout.VERTICAL);
		   txtQuestionname.setText("Q."+str[0]);
		   txtQuestionAnswer.setText("A."+str[1]);
		   wronganswer.setText("A."+str[2]);
		   txtQuestionAnswer.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color1));
		   txtQuestionAnswer.setTextColor(getResources().getColor(R.color.megohelp_red));
		   wronganswer.setBackgroundColor(getResources().getColor(R.color.megohelp_maxim_color1));
		   wronganswer.setTextColor(getResources().getColor(R.color.megohelp_green));
		   linearLayout.addView(txtQuestionname);
		   linearLayout.addView(txtQuestionAnswer);
		   linearLayout.addView(wronganswer);
		   txtQuestionname.setTextSize(18);
		   dynamictwrongAnswer.addView(linearLayout);
	   }
   }
/**
 * Returns the first of four fixed place names that differs from the given answer, ignoring case.
 * "Diphu, Assam" removes index 1 and returns "Junagarh, Gujarat". "Junagarh, Gujarat" removes
 * index 0 and returns "Diphu, Assam".
 */
private String setWrongQuestionAnswer(String allcorrectAns)
{
	ArrayList<String> str=new ArrayList<String>();
	str.add("Junagarh, Gujarat");
	str.add("Diphu, Assam");
	str.add("Kohima, Nagaland");
	str.add("Gangtok, Sikkim");
	
	for(int i=0;i<str.size();i++)
	{
		if(allcorrectAns.equalsIgnoreCase(str.get(i)))
		{
			str.remove(i);
		}
		
	}
	
	return str.get(0);
}

}
