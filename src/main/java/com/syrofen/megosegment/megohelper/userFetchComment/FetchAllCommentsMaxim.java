/*
 * Shows a full list of comments in a themed dialog. The constructor only stores the context and
 * list. onCreate builds the view when the dialog is first shown, reading the theme colour and
 * theme type from the static HelpConstant fields, so both must be set before show(). Theme type 9
 * tints an included header and sets its title. Every other type tints the action header and sizes
 * the list container to a share of the screen height, and type 6 also sets the recent-comments
 * heading text and colour. FatchCommentAdapter draws the list, receiving the comments and the
 * theme type as a string.
 */
package com.syrofen.megosegment.megohelper.userFetchComment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;

import java.util.ArrayList;

public class FetchAllCommentsMaxim extends Dialog {

    private Context context;
    ArrayList<FetchCommentDetail> commentdetailAll;
    String UrlDownload;
    LinearLayout actionHeaderId;
    TextView txt_headername_commment;
    TextView headrecentcomment, titleactionbar;
    LinearLayout linearmaximid;
    String colour_theme;
    String themetypeint;
    ImageView imageView_back_comment;
    View includethemefive;
    ListView listView;
    FetchFAQCommentResponse responcefaq;
    private MeHelpSharedPref share;
    Gson gson;

    /**
     * themeResId is the dialog style handed to Dialog; the comment list is kept for onCreate,
     * which gives it to the list adapter.
     */
    public FetchAllCommentsMaxim(Context context, int themeResId, ArrayList<FetchCommentDetail> commentdetailAll) {
        super(context, themeResId);
        this.context = context;
        this.commentdetailAll = commentdetailAll;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.segment_segment_);

        colour_theme = HelpConstant.theme_color;
        // The theme type is turned into a string and compared with "9" and "6"; for digits the
        // ignore-case match behaves as plain equality.
        themetypeint=String.valueOf(HelpConstant.theme_type);

        // This second setContentView replaces the layout set just above, so every findViewById
        // below resolves against segment_allcommentmaximdialog.
        setViewForAllComment();
        if (themetypeint.equalsIgnoreCase("9")) {
            includethemefive = (View) findViewById(R.id.includethemefive);
            // Color.parseColor throws IllegalArgumentException if the stored theme colour is not a
            // colour string such as "#RRGGBB".
            includethemefive.setBackgroundColor(Color.parseColor(colour_theme));
            txt_headername_commment = (TextView) findViewById(R.id.txt_headername_FAQ);
            txt_headername_commment.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
            txt_headername_commment.setText(context.getString(R.string.segment_helper_user_queries));

            imageView_back_comment = (ImageView) findViewById(R.id.imageView_back_faq);
            imageView_back_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            actionHeaderId = (LinearLayout)findViewById(R.id.actionHeaderId);
            linearmaximid = (LinearLayout)findViewById(R.id.linearmaximid);
            // list area takes 70% of the screen height
            int deviceHeight = getDisplay(context).heightPixels;
            ViewGroup.LayoutParams params = linearmaximid.getLayoutParams();
            // Example: a 2000-pixel-high screen gives 2000 * 0.70 = 1400; the cast drops any
            // fraction, so 1999 gives 1399.
            params.height = (int) ((double)deviceHeight *.70);
            linearmaximid.setLayoutParams(params);

            actionHeaderId.setBackgroundColor(Color.parseColor(colour_theme));
             titleactionbar = (TextView) findViewById(R.id.titleactionbar);
                headrecentcomment = (TextView) findViewById(R.id.headrecentcomment);
                if (themetypeint.equalsIgnoreCase("6")) {
                    headrecentcomment.setText(context.getString(R.string.segment_helper_RECENT_COMENT));
                    headrecentcomment.setTextColor(context.getResources().getColor(R.color.segment_pinterest_color_faq1));
            }
            titleactionbar.setText(context.getResources().getString(R.string.segment_all_comments));
            titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_helper_white));
            ImageView back = (ImageView)findViewById(R.id.faq_back_megohelper);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }


        gson = new Gson();
        share = MeHelpSharedPref.getInstance(context);

        listView = (ListView)findViewById(R.id.listView);

        FatchCommentAdapter adapter = new FatchCommentAdapter(context,commentdetailAll,themetypeint);
        listView.setAdapter(adapter);



        adapter.notifyDataSetChanged();



    }

    private void setViewForAllComment() {
        setContentView(R.layout.segment_allcommentmaximdialog);

    }

    /**
     * Reads the default display's metrics through the window service; it is static so it needs no
     * dialog instance, and onCreate uses only heightPixels.
     */
    public static DisplayMetrics getDisplay(Context context) {
        DisplayMetrics display = new DisplayMetrics();
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowMgr.getDefaultDisplay().getMetrics(display);
        return display;
    }

}
