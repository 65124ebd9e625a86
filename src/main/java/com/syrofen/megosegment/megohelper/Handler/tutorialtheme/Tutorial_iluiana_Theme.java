/*
 * Shows one tutorial page: the constructor stores the image source, HTML text, title, theme and
 * placement in the arguments, and onCreateView reads them back to fill the inflated layout. The
 * theme is checked twice, ignoring letter case. "Theme 2" fills the titles, both WebViews and the
 * image and makes a footer or header block visible, while "Theme 1" sets only the image. Any other
 * theme name leaves the layout as inflated, with no image.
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
public class Tutorial_iluiana_Theme extends Fragment {

    /**
     * Only assigned by the six-argument constructor and not kept in the arguments.
     */
    Context context;
    ImageLoader imageload;
    String url;
    String text;
    String text_title;
    String theme_id;
    String textplacement_s1;
    WebView webcontent1;
    WebView webcontent3;
    /**
     * Lower-case placement value that selects the footer block; the match is case-sensitive, so
     * "Footer" selects the header block here.
     */
    String sheader = "footer";
    int i;
    String tutorial_logo;
    String ispoewrby;

    public Tutorial_iluiana_Theme() {
    }

    /**
     * Keeps its values in the arguments, so a framework-recreated instance has them too; url,
     * text and theme_id must be non-null.
     */
    @SuppressLint("ValidFragment")
    public Tutorial_iluiana_Theme(Context context,String url,String text,String text_title,String theme_id,String textplacement_s1) {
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
        // These reads assume arguments set by the six-argument constructor; with none,
        // getArguments returns null and the first read throws.
        url=getArguments().getString("url");
        text=getArguments().getString("text");
        text_title=getArguments().getString("text_title");
        theme_id=getArguments().getString("theme_id");
        textplacement_s1=getArguments().getString("textplacement_s1");
        View view = inflater.inflate(getActivity()
                .getResources().getLayout(R.layout.segment_view_iluina), container,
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
            // textplacement_s1 must be non-null on this path; for example, "footer" shows the
            // footer block and any other value the header block.
            if (textplacement_s1.equals(sheader)) {
                footerLinear.setVisibility(View.VISIBLE);
            } else {
                headerLinear.setVisibility(View.VISIBLE);
            }
            footertext.setVisibility(View.VISIBLE);
            headertext.setVisibility(View.VISIBLE);
            footertext.setText(text_title);
            headertext.setText(text_title);

            // Same HTML in both WebViews, decoded as UTF-8, with empty base and history URLs.
            webcontent1.loadDataWithBaseURL("", text,
                    "text/html", "utf-8", "");
            webcontent3.loadDataWithBaseURL("", text,
                    "text/html", "utf-8", "");
            // Octal zero literal gives transparent; the software layer type accompanies it.
            webcontent1.setBackgroundColor(00000000);
            webcontent1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webcontent3.setBackgroundColor(00000000);
            webcontent3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The image is fetched over the network when the string begins with "http"; otherwise
            // it is a local file decoded synchronously, and a failed decode gives null, which
            // clears the view.
            if (url.startsWith("http")) {
                imageload.DisplayImage(url, mActivity, imageview);
            } else {
                imageview.setImageBitmap(BitmapFactory
                        .decodeFile(url));
            }
        }

        // A separate if rather than an else; the two names cannot both match, so at most one image
        // branch runs, and a name such as "Theme 3" matches neither.
        if (theme_id.equalsIgnoreCase("Theme 1")) {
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
