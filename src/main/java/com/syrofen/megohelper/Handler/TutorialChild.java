/*
 * Builds one tutorial page from fragment arguments rather than constructor fields, so its data
 * travels in the Bundle. newInstance stores the whole item list, the page index, the theme id and
 * the powered-by flag. onCreateView reads them back, takes item i and fills the viewa layout. Only
 * the theme id "Theme 2" shows the title, the content and the header or footer block; every other
 * theme gets just the image.
 */
package com.syrofen.megohelper.Handler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megohelper.R;
import com.syrofen.megohelper.imageloader.ImageLoader;
import com.syrofen.megohelper.rest.incoming.Tutorial_Obj_Data;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TutorialChild extends Fragment {
   private int currentItemID_POS;
   public static final int SWIPE_MIN_DISTANCE = 120;
   public static final int SWIPE_MAX_OFF_PATH = 250;
   public static final int SWIPE_THRESHOLD_VELOCITY = 200;

   /**
    * The full list travels with each page, and i picks the item; i must be a valid index, since
    * onCreateView calls get(i).
    */
   public static TutorialChild newInstance(ArrayList<Tutorial_Obj_Data> tutorial_obj,String theme_id,String ispoewrby,int i) {
       TutorialChild f = new TutorialChild();
       Bundle args = new Bundle();
       args.putString("theme", theme_id);
       args.putString("ispower",ispoewrby);
       args.putInt("i", i);
       args.putSerializable("tutorials", tutorial_obj);
       f.setArguments(args);
       return f;
   }
   String url,text,text_title,theme_id,textplacement_s1,ispoewrby;
   String tutorial_logo;
   String tString_2="2";
   String sheader = "footer";
   boolean ispowerby_validation=true;
   ImageLoader imageload;
   Context context;
   int i;
   public boolean fromRight = false;
   ArrayList<Tutorial_Obj_Data> tutorial_obj;
   private boolean swipe = false;

   /**
    * The empty public constructor lets the system recreate the fragment; all state comes back
    * through getArguments.
    */
   public TutorialChild(){
   }
   private <T> ArrayList<T> castList(Object obj, Class<T> clazz)
   {
       ArrayList<T> result = new ArrayList<T>();
       if (obj instanceof List<?>)
       {
           for (Object o : (List<?>) obj)
           {
               result.add(clazz.cast(o));
           }
           return result;
       }
       return null;
   }
   @SuppressLint("ResourceAsColor")
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
           Bundle savedInstanceState) {
       Bundle b = getArguments();
       this.theme_id=b.getString("theme");
       this.ispoewrby=b.getString("ispower");
       this.i=b.getInt("i");
       // getSerializable returns an untyped object, so castList rebuilds the typed list.
       this.tutorial_obj=(ArrayList<Tutorial_Obj_Data>)castList(b.getSerializable("tutorials"),Tutorial_Obj_Data.class);
       View view=inflater.inflate(getActivity().getResources().getLayout(R.layout.viewa), container, false);
       imageload = new ImageLoader(getActivity());
       LinearLayout footerlayout=(LinearLayout) view.findViewById(R.id.footerlayout);
       LinearLayout headerlayout=(LinearLayout) view.findViewById(R.id.headerlayout);
       TextView contents_text=(TextView) view.findViewById(R.id.contents_text);
       TextView title_text=(TextView) view.findViewById(R.id.title_text);

       TextView contents_text2=(TextView) view.findViewById(R.id.contents_text2);
       TextView title_text1=(TextView) view.findViewById(R.id.title_text1);

       ImageView image1=(ImageView) view.findViewById(R.id.image1);

       Activity activity=getActivity();
       // get(i) throws IndexOutOfBoundsException if i is outside the stored list.
       url=tutorial_obj.get(i).imageurl;
       textplacement_s1=tutorial_obj.get(i).textplacement;
       tutorial_logo=ispoewrby;


       // Matches "Theme 2" exactly: sets the titles and content and places the block by
       // textplacement, "footer" versus anything else.
       if(theme_id.equals("Theme 2")){

           title_text.setText(tutorial_obj.get(i).title);
           title_text1.setText(tutorial_obj.get(i).title);

           Html.fromHtml(tutorial_obj.get(i).content).toString();
           Html.fromHtml(tutorial_obj.get(i).content).toString();
           // Content is HTML-decoded once here and shown in both content views.
           String content=Html.fromHtml(tutorial_obj.get(i).content).toString();
           contents_text.setText(content);
           contents_text2.setText(content);
           title_text.setVisibility(View.VISIBLE);
           title_text1.setVisibility(View.VISIBLE);
           if(textplacement_s1.equals(sheader))
           {
               footerlayout.setVisibility(View.VISIBLE);
           }
           else
           {
               headerlayout.setVisibility(View.VISIBLE);
           }

           // URLs starting with "http" load through ImageLoader; other values are decoded as local
           // file paths on the calling thread.
           if(url.startsWith("http"))
               imageload.DisplayImage(url,activity, image1);
           else
               image1.setImageBitmap(BitmapFactory.decodeFile(url));

       }

       else
       {
           // Other themes set only the image, so the text views keep their layout defaults.
           if(url.startsWith("http"))
               imageload.DisplayImage(url, activity, image1);
           else
               image1.setImageBitmap(BitmapFactory.decodeFile(url));
       }
       tutorial_logo=ispoewrby;
    return view;
   }

}
