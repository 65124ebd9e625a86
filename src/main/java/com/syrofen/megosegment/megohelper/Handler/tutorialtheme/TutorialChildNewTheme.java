/*
 * Shows one tutorial page: the constructor packs a list of tutorial items, a theme name, a
 * powered-by string and an index into the fragment arguments, and onCreateView reads them back to
 * fill an inflated layout. The item at that index supplies the title, which goes into both title
 * views. It also supplies HTML content, reduced to plain text for both content views, and an image
 * source. A source starting with "http" is fetched through ImageLoader, and any other value is
 * read as a local file path.
 */
package com.syrofen.megosegment.megohelper.Handler.tutorialtheme;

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

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.Tutorial_Obj_Data;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TutorialChildNewTheme extends Fragment {

    public static final int SWIPE_MAX_OFF_PATH = 250;

    public static final int SWIPE_MIN_DISTANCE = 120;

    public static final int SWIPE_THRESHOLD_VELOCITY = 200;

    /**
     * Item list restored from the arguments; only the entry at index i is read.
     */
    ArrayList<Tutorial_Obj_Data> tutorial_obj;

    boolean ispowerby_validation = true;

    /**
     * Index into tutorial_obj; it must lie between 0 and size minus one, or the get calls in
     * onCreateView throw.
     */
    int i;

    String tutorial_logo;

    public boolean fromRight = false;

    ImageLoader imageload;

    private int currentItemID_POS;

    String sheader = "footer";

    private boolean swipe = false;

    Context context;
    String textplacement_s1;
    String url;
    String text;
    String text_title;
    String theme_id;
    String tString_2 = "2";
    String ispoewrby;

    /**
     * Leaves the arguments unset, so onCreateView dereferences null unless arguments with the keys
     * tutorials, theme, ispower and i are supplied some other way.
     */
    public TutorialChildNewTheme() {
    }

    /**
     * Keeps its values in the arguments, so a fragment recreated by the framework through the
     * no-argument constructor has them too.
     */
    @SuppressLint("ValidFragment")
    public TutorialChildNewTheme(ArrayList<Tutorial_Obj_Data> tutorial_obj,
                                 String theme_id, String ispoewrby, int i) {
        Bundle args = new Bundle();
        args.putSerializable("tutorials", tutorial_obj);
        args.putString("theme", theme_id);
        args.putString("ispower", ispoewrby);
        args.putInt("i", i);
        setArguments(args);
    }



    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Unchecked cast of the Serializable stored under "tutorials"; the element type is not
        // checked here, so a wrong type only shows when an element is used.
        tutorial_obj = (ArrayList<Tutorial_Obj_Data>) getArguments().getSerializable("tutorials");
        theme_id = getArguments().getString("theme");
        ispoewrby = getArguments().getString("ispower");
        i = getArguments().getInt("i");
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        View view = inflater.inflate(getActivity()
                .getResources().getLayout(R.layout.segment_view_newtheme), container,
                false);
        imageload = new ImageLoader(getActivity());
        LinearLayout tutorialmain, footerLinear, headerLinear;
        ImageView imageview;
        TextView contents_footertext, footertext, contents_headertext, headertext;
        footerLinear = (LinearLayout) view
                .findViewById(R.id.footerlayout);
        headerLinear = (LinearLayout) view
                .findViewById(R.id.headerlayout);
        tutorialmain = (LinearLayout) view
                .findViewById(R.id.tutorial_powerbyLinear_newtheme);
        contents_footertext = (TextView) view.findViewById(R.id.contents_text);
        footertext = (TextView) view.findViewById(R.id.title_text);
        contents_headertext = (TextView) view.findViewById(R.id.contents_text2);
        headertext = (TextView) view.findViewById(R.id.title_text1);
        imageview = (ImageView) view.findViewById(R.id.image1);

        footertext.setText(tutorial_obj.get(i).title);
        headertext.setText(tutorial_obj.get(i).title);
        String data = Html
                .fromHtml(tutorial_obj.get(i).content)
                .toString();
        String data2 = Html
                .fromHtml(tutorial_obj.get(i).content)
                .toString();
        // fromHtml parses the markup and toString drops the styling, so content "<b>Step 1</b>"
        // shows as "Step 1".
        String data3 = Html
                .fromHtml(
                        tutorial_obj.get(i)
                                .content).toString();
        contents_footertext.setText(data3);
        contents_headertext.setText(data3);
        Activity mActivity = getActivity();
        url =  tutorial_obj.get(i).imageurl;
        textplacement_s1 = tutorial_obj.get(i).textplacement;
        tutorial_logo = ispoewrby;
        // Case-sensitive match: only exactly "Theme 2" makes the two title views visible; other
        // values leave them as the layout sets them, and a null theme throws here.
        if (theme_id.equals("Theme 2")) {
            footertext.setVisibility(View.VISIBLE);
            headertext.setVisibility(View.VISIBLE);
            // Both "http" and "https" addresses go to ImageLoader; anything else, such as
            // "/sdcard/a.png", is decoded synchronously, and a file that cannot be decoded gives
            // null, which leaves the view empty.
            if (url.startsWith("http")) {
                imageload.DisplayImage(url, mActivity, imageview);
            } else {
                imageview.setImageBitmap(BitmapFactory
                        .decodeFile(url));
            }

        } else {
            if (url.startsWith("http")) {
                imageload.DisplayImage(url, mActivity, imageview);
            } else {
                imageview.setImageBitmap(BitmapFactory
                        .decodeFile(url));
            }
        }
        tutorial_logo = ispoewrby;

        return view;
    }
}
