/*
 * Shows one tutorial page with a title, HTML content in WebViews and an image. The constructor
 * stores the image source, HTML text, title, theme name and text placement in the fragment
 * arguments, and onCreateView reads them back before filling the inflated layout. For "Theme 2",
 * in any letter case, the title and content are set and a footer or header block is made visible
 * according to the placement. For other themes the header block is hidden and only the image is
 * set.
 */
package com.syrofen.megosegment.megohelper.Handler.tutorialtheme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;

@SuppressLint("ValidFragment")
public class Tutorial_Houze_Theme extends Fragment {

    public static final int SWIPE_MAX_OFF_PATH = 250;

    public static final int SWIPE_MIN_DISTANCE = 120;

    public static final int SWIPE_THRESHOLD_VELOCITY = 200;

    String tutorial_logo;

    public boolean fromRight = false;

    ImageLoader imageload;

    private int currentItemID_POS;

    /**
     * Placement value that selects the footer block; it is compared case-sensitively, so "Footer"
     * matches but "footer" falls to the header block.
     */
    String sheader = "Footer";

    private boolean swipe = false;

    /**
     * Set only by the six-argument constructor and not stored in the arguments, so it stays null
     * on an instance recreated through the no-argument constructor.
     */
    Context context;
    String url;
    String text;

    String theme_id;
    String textplacement_s1;
    WebView webcontent1;
    WebView webcontent3;
    int i;
    String ispoewrby;

    String text_title;

    public Tutorial_Houze_Theme() {
    }

    /**
     * Keeps its values in the arguments, so a fragment recreated by the framework has them too;
     * url, theme_id, textplacement_s1 and text are dereferenced without null checks.
     */
    @SuppressLint("ValidFragment")
    public Tutorial_Houze_Theme(Context context,String url,String text,String text_title,String theme_id,String textplacement_s1) {
        this.context=context;
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("text", text);
        args.putString("text_title", text_title);
        args.putString("theme_id", theme_id);
        args.putString("textplacement_s1", textplacement_s1);
        setArguments(args);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments is null for an instance built with the no-argument constructor and never
        // given arguments, so these reads would throw.
        url=getArguments().getString("url");
        text=getArguments().getString("text");
        text_title=getArguments().getString("text_title");
        theme_id=getArguments().getString("theme_id");
        textplacement_s1=getArguments().getString("textplacement_s1");
        View view = inflater.inflate(getActivity()
                .getResources().getLayout(R.layout.segment_view_zomato), container,
                false);
        imageload = new ImageLoader(getActivity());
        LinearLayout tutorialmain, footerLinear, headerLinear;
        ImageView imageview;
        TextView footertext, headertext;
        footerLinear = (LinearLayout) view
                .findViewById(R.id.footerlayout);
        headerLinear = (LinearLayout) view
                .findViewById(R.id.headerlayout);
        tutorialmain = (LinearLayout) view
                .findViewById(R.id.tutorial_powerbyLinear_houzz);
        footertext = (TextView) view.findViewById(R.id.title_text);
        headertext = (TextView) view.findViewById(R.id.title_text1);
        imageview = (ImageView) view.findViewById(R.id.image1);
        webcontent1 = (WebView) view.findViewById(R.id.contents_text);
        webcontent3 = (WebView) view.findViewById(R.id.contents_text2);
        FragmentActivity mActivity = getActivity();
        tutorial_logo = ispoewrby;
        if (theme_id.equalsIgnoreCase("Theme 2")) {
            if (textplacement_s1.equals(sheader)) {
                footerLinear.setVisibility(View.VISIBLE);
            } else {
                headerLinear.setVisibility(View.VISIBLE);
            }
            footertext.setVisibility(View.VISIBLE);
            headertext.setVisibility(View.VISIBLE);
            footertext.setText(text_title);
            headertext.setText(text_title);

            // The text is rendered as HTML decoded as UTF-8, with empty base and history URLs, and
            // the same content goes into both WebViews.
            webcontent1.loadDataWithBaseURL("", text,
                    "text/html", "utf-8", "");
            webcontent3.loadDataWithBaseURL("", text,
                    "text/html", "utf-8", "");
            // 00000000 is an octal literal equal to 0, the fully transparent color, so whatever
            // lies behind the WebView shows through.
            webcontent1.setBackgroundColor(00000000);
            // The software layer type goes with the transparent background set just above.
            webcontent1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webcontent3.setBackgroundColor(00000000);
            webcontent3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // A source beginning with "http" is fetched via ImageLoader; any other string is
            // decoded as a file path, and a failed decode sets a null bitmap, leaving the view
            // empty.
            if (url.startsWith("http")) {
                imageload.DisplayImage(url, mActivity, imageview);
            } else {
                imageview.setImageBitmap(BitmapFactory
                        .decodeFile(url));
            }
        } else {
            // Outside "Theme 2" the header block is hidden, the titles and WebViews stay as the
            // layout defines them, and only the image is filled.
            headerLinear.setVisibility(View.GONE);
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
