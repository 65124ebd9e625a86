/*
 * Turns a list of custom-field beans into Android views, one per field, chosen by the field's type
 * code: "1" audio, "2" video, "3" image, "4" document, "5" tab group, "6" input, "7" dropdown, "8"
 * radio group, and an input row for anything else. addAllFields and addAllFields_tab walk the list
 * in order, call getField for each field and append the result to the given layout. getField
 * records that layout in mainView, and the init methods inflate against it. The isBorderView flag
 * decides whether input, dropdown and radio rows keep their bottom line or get a plain white
 * background. Media, document and plain image rows pass taps to Utility.callItem_CustomField.
 * Video rows without a YouTube format load a frame in a background task.
 */
package com.syrofen.megopublish.customfield;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.customfield.bean.Tab;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Provides view to CustomFields of items which is divided into table,border,grid.
 */
public class CustomViewWrapper {

    private final int BACKGROUND_COLOR = Color.parseColor("#e6e6e6");

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * When false, input, dropdown and radio rows hide their bottom line and are painted white;
     * other row types ignore it.
     */
    private boolean isBorderView = false;

    private AppPreference appPreference;

    private ViewGroup mainView;

    int position = 1;
    int index = 0;
    int counter = 0;
    int tabLimit = 3;


    Handler handler;
    Runnable pendingTask = null;
    private String imageurl, title, boxid;

    /**
     * Constructor sets a boolean field showing weather the view want to divide customfields into table, border or grid.
     */
    public CustomViewWrapper(Context _context, boolean _isBorderView) {

        isBorderView = _isBorderView;
        context = _context;
        layoutInflater = LayoutInflater.from(context);
        appPreference = new AppPreference(_context);
    }

    /**
     * Constructor sets a boolean field showing weather the view want to divide customfields into table, border or grid.
     */

    public CustomViewWrapper(Context _context, boolean _isBorderView, String _imageurl, String _boxid, String _title) {

        isBorderView = _isBorderView;
        context = _context;
        imageurl = _imageurl;
        title = _title;
        boxid = _boxid;
        layoutInflater = LayoutInflater.from(context);
        appPreference = new AppPreference(_context);
    }

    /**
     * Adds the views of all fields to the given layout.
     */
    public void addAllFields(ArrayList<Field> list, ViewGroup mainLayout) {

        // Counts the dropdowns skipped so far; once three have been skipped, later dropdowns are
        // rendered like any other field.
        int count = 0;

        for (int i = 0; i < list.size(); i++) {

            // A field with a null type is neither rendered nor counted as a skipped dropdown.
            if (list.get(i).fieldType != null) {
                // the first three dropdown fields are skipped
                if (list.get(i).fieldType.equalsIgnoreCase("7") && count < 3) {

                    count++;
                } else if (i > 0) {
                    final String currentType = list.get(i).fieldType;
                    // String.valueOf turns a null previous type into the text "null", so a field
                    // after a typeless one counts as following a non-form field and gets the gap.
                    // The previous field is judged by its list position, even if it was itself
                    // skipped.
                    final String prevType = String.valueOf(list.get(i - 1).fieldType);

                    System.out.println("CustomViewWrapper.addAllFields_tab check 2 " + list.get(i - 1).format);

                    // getField inflates with mainLayout as parent but does not attach the view, so
                    // it already carries params from that parent. The cast assumes mainLayout is a
                    // LinearLayout.
                    View fieldView = getField(list.get(i), mainLayout);

                    // Form rows (types 6, 7, 8) get the top gap only when they start a run of form
                    // rows, and every other type always gets it. Example: the types 3, 6, 6, 8, 2
                    // give a gap before the 6 at index 1 and before the 2, but none before the
                    // second 6 or the 8.
                    if (currentType.equalsIgnoreCase("6") || currentType.equalsIgnoreCase("7") || currentType.equalsIgnoreCase("8")) {
                        if (!prevType.equalsIgnoreCase("6") && !prevType.equalsIgnoreCase("7") && !prevType.equalsIgnoreCase("8")) {
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                                    fieldView.getLayoutParams();
                            // getDimension returns pixels as a float, and the cast drops the
                            // fraction.
                            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.custom_field), 0, 0);
                            fieldView.setLayoutParams(params);
                        }
                    } else {

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                                fieldView.getLayoutParams();
                        params.setMargins(0, (int) context.getResources().getDimension(R.dimen.custom_field), 0, 0);
                        fieldView.setLayoutParams(params);
                    }

                    mainLayout.addView(fieldView);
                } else {
                    View fieldView = getField(list.get(i), mainLayout);
                    mainLayout.addView(fieldView);
                }
            }
        }
    }

    /**
     * Only the first type-"2" field counts: it returns that field's first value, or "" if that
     * field has no values, even when a later video field has values. It also returns "" when no
     * such field exists. Every field's type must be non-null, because equalsIgnoreCase is called
     * on it directly.
     */
    public String getVideoBoxid(ArrayList<Field> list) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).fieldType.equalsIgnoreCase("2")) {

                return list.get(i).fieldValue != null && list.get(i).fieldValue.size() > 0 ? list.get(i).fieldValue.get(0) : "";
            }
        }
        return "";
    }

    /**
     * Adds the views of all fields of a tab to the given layout.
     */
    public void addAllFields_tab(ArrayList<Field> list, ViewGroup mainLayout) {

        // Unlike addAllFields, no dropdowns are skipped and no null types are filtered out, so
        // every field must have a type.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                final String currentType = list.get(i).fieldType;
                final String prevType = list.get(i - 1).fieldType;

                // No top gap is added here; each row keeps the margins from its own layout.
                View fieldView = getField(list.get(i), mainLayout);

                if (currentType.equalsIgnoreCase("6") || currentType.equalsIgnoreCase("7") || currentType.equalsIgnoreCase("8")) {
                    if (!prevType.equalsIgnoreCase("6") && !prevType.equalsIgnoreCase("7") && !prevType.equalsIgnoreCase("8")) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                                fieldView.getLayoutParams();
                        fieldView.setLayoutParams(params);
                    }
                } else {

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                            fieldView.getLayoutParams();
                    fieldView.setLayoutParams(params);
                }

                mainLayout.addView(fieldView);
            } else {
                View fieldView = getField(list.get(i), mainLayout);
                mainLayout.addView(fieldView);
            }
        }
    }

    /**
     * The switch matches type strings exactly, so it is case-sensitive, and a null type throws
     * NullPointerException before any view is made. Setting mainView first matters, because each
     * init method inflates against it.
     */
    protected View getField(final Field field, ViewGroup vgView) {
        View fieldView;
        mainView = vgView;

        switch (field.fieldType) {

            case "1":
                fieldView = initAudio(field);
                break;

            case "2":
                fieldView = initVideo(field);
                break;

            case "3":
                fieldView = initImage(field);
                break;

            case "4":
                fieldView = initDoc(field);
                break;

            case "5":
                fieldView = initTab(field);
                break;
            case "6":

                System.out.println("CustomViewWrapper.getField check for tab 1");

                fieldView = initInput(field);
                break;
            case "7":
                fieldView = initDropdown(field);
                break;
            case "8":
                fieldView = initRadioButton(field);
                break;

            default:
                fieldView = initInput(field);
        }
        return fieldView;
    }

    /**
     * To get doc view
     */
    private View initDoc(final Field field) {
        // A document row shows the field name, and a tap anywhere on the row hands the whole field
        // to Utility.callItem_CustomField.
        final View v = layoutInflater.inflate(R.layout.megopublish_cfdoc_layout, mainView, false);
        FrameLayout audio_layoutinner_inner = (FrameLayout) v.findViewById(R.id.doc_layoutinner_inner);
        audio_layoutinner_inner.setVisibility(View.VISIBLE);
        TextView doc_text = (TextView) v.findViewById(R.id.doc_text);
        doc_text.setText(field.fieldName);

        v.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        Utility.callItem_CustomField(context, field);

                    }
                });
        return v;
    }

    /**
     * To get Tab view
     */
    private View initTab(final Field field) {
        // Every exception while wiring the tabs is caught below and printed, so a failure still
        // returns the inflated view, with whatever parts were set up before the error.
        final View v = layoutInflater.inflate(R.layout.megopublish_cftab_layout, mainView, false);
        try {
            TextView title;

            title = (TextView) v.findViewById(R.id.txt_title);
            // A null, empty or "NA" name hides the title view instead of showing blank text.
            if (isValid(field.fieldName)) {
                title.setText(field.fieldName);
            } else {
                title.setVisibility(View.GONE);
            }

            final TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tab_layout_);

            ViewPager viewPager = (ViewPager) v.findViewById(R.id.pager);
            ArrayList<Tab> list = (ArrayList<Tab>) field.tabs;
            // More than three tabs scroll sideways, and three or fewer share the width in fixed
            // mode. A null list also uses fixed mode.
            if (list != null && list.size() > 3)
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            else
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            // The selected tab uses the app style colour; Color.parseColor throws on a malformed
            // colour string, which lands in the catch below.
            tabLayout.setTabTextColors(Color.parseColor("#303030"), Color.parseColor(MainApplication.getAppStyle().colorType));
            PagerAdapter pagerAdapter = null;
            ArrayList<String> item_string = new ArrayList<>();
            ArrayList<String> title_string = new ArrayList<>();
            Gson gson = new Gson();
            if (list == null) {
                list = null;
            }
            // Each Tab is serialised to JSON with Gson and stored with its title in two parallel
            // lists, so index i of both lists refers to the same tab.
            for (Tab tab : list) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", gson.toJson(tab));
                title_string.add(tab.tabTitle);
                item_string.add(gson.toJson(tab));
            }
            // The cast requires the context to be a FragmentActivity, whose support fragment
            // manager holds the tab fragments; each fragment renders its tab's fields through
            // addAllFields_tab.
            pagerAdapter = new PagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), item_string, title_string);


            viewPager.setAdapter(pagerAdapter);

            Utility.setTabBackground(tabLayout, MainApplication.getAppStyle().colorType);

            pagerAdapter.notifyDataSetChanged();

            // This runs after the adapter is set, so the TabLayout can build one tab per page with
            // titles from getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * True only for a non-null string that is neither empty nor "NA" in any case; "na" gives
     * false, while a single space gives true.
     */
    private boolean isValid(String s) {
        if (s != null && !s.equals("") && !s.equalsIgnoreCase("NA")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * To get Input view
     */
    private View initInput(Field field) {
        final View v = layoutInflater.inflate(R.layout.megopublish_cfinput_layout, mainView, false);

        View bottom_line = (View) v.findViewById(R.id.bottom_line);

        LinearLayout input_layoutinner = (LinearLayout) v.findViewById(R.id.input_layoutinner);
        // In the plain style the row loses its bottom line and is painted white.
        if (!isBorderView) {
            bottom_line.setVisibility(View.GONE);
            input_layoutinner.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        input_layoutinner.setVisibility(View.VISIBLE);

        final TextView inputtype_name = (TextView) v.findViewById(R.id.inputtype_name);
        TextView inputtype_edit = (TextView) v.findViewById(R.id.inputtype_edit);

        // The format code picks the layout. "1" or "2" put the label and value side by side. "5"
        // or "10" stretch both to full width, stack them vertically, pad the value and hide the
        // bottom line. Any other format, or none, keeps the inflated layout.
        if (Utility.isValid(field.format)) {

            if (field.format.equalsIgnoreCase("1") || field.format.equalsIgnoreCase("2")) {
                input_layoutinner.setOrientation(LinearLayout.HORIZONTAL);

            } else if (field.format.equalsIgnoreCase("5") || field.format.equalsIgnoreCase("10")) {

                inputtype_name.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                inputtype_edit.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;

                inputtype_edit.setPadding(10, 0, 0, 10);

                bottom_line.setVisibility(View.GONE);

                input_layoutinner.setOrientation(LinearLayout.VERTICAL);
            }
        }

        int i = 0;

        // fieldValue must be non-null; an empty list leaves the value text empty.
        List<String> fieldvalue = field.fieldValue;

        inputtype_name.setText(field.fieldName);


        String str = "";
        // Joins the values with newlines and adds none after the last, so ["a", "b"] becomes
        // "a\nb"; Html.fromHtml then applies any HTML tags inside the values.
        for (i = 0; i < fieldvalue.size(); i++) {
            if (i == fieldvalue.size() - 1) {
                str = str + fieldvalue.get(i);
            } else {
                str = str + fieldvalue.get(i) + "\n";
            }
        }
        inputtype_edit.setText(Html.fromHtml(str));

        return v;
    }

    /**
     * To get Dropdown view
     */
    private View initDropdown(final Field field) {
        final View v = layoutInflater.inflate(R.layout.megopublish_cfdropdown_layout, mainView, false);

        View bottom_line = (View) v.findViewById(R.id.bottom_line);

        LinearLayout dropdown_layoutinner = (LinearLayout) v.findViewById(R.id.dropdown_layoutinner);
        // In the plain style the row loses its bottom line and is painted white.
        if (!isBorderView) {
            bottom_line.setVisibility(View.GONE);
            dropdown_layoutinner.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        LinearLayout dropdown_layoutinner1 = (LinearLayout) v.findViewById(R.id.dropdown_layoutinner);
        dropdown_layoutinner1.setVisibility(View.VISIBLE);

        TextView dropdown_text = (TextView) v.findViewById(R.id.dropdown_text);
        final Spinner dropdown_spinner = (Spinner) v.findViewById(R.id.dropdown_spinner);

        dropdown_text.setText(field.fieldName);


        List<String> fieldvalue = field.fieldValue;

        // Each value becomes one spinner entry in list order, and the spinner starts on the first
        // entry; fieldValue must be non-null.
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.megopublish_customfield_spinnertext, fieldvalue);


        spinnerArrayAdapter.setDropDownViewResource(R.layout.megopublish_dropdowntype);
        dropdown_spinner.setAdapter(spinnerArrayAdapter);

        dropdown_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return v;
    }

    /**
     * Used to get View for Image
     */
    private View initImage(final Field field) {
        final View v = layoutInflater.inflate(R.layout.megopublish_cfimage_layout, mainView, false);
        final SpinKitView publish_pholder = (SpinKitView) v.findViewById(R.id.publish_pholder);
        final LinearLayout main_progress = (LinearLayout) v.findViewById(R.id.main_progress);

        final String[] colors = context.getResources().getStringArray(R.array.megopublish_color_code_new);

        // The index is position % colors.length with position fixed at 1, so every image row uses
        // the same array entry: the second when the array has two or more entries, the first when
        // it has one.
        main_progress.setBackgroundColor(Color.parseColor(colors[(position) % colors.length]));

        publish_pholder.setVisibility(View.VISIBLE);

        ImageView image_main = (ImageView) v.findViewById(R.id.image_main);

        // Only the first value is loaded as the image. With no values, the row keeps its coloured
        // background and visible spinner.
        if (field.fieldValue != null && field.fieldValue.size() > 0) {

            Utility.makeImageRequestSpinKit(image_main, publish_pholder, field.fieldValue.get(0), context);

            if (field.fieldName != null) {
                TextView field_name = (TextView) v.findViewById(R.id.field_name);
                // The name is written into a label that stays hidden.
                field_name.setVisibility(View.GONE);
                field_name.setText(field.fieldName);
            }
        }


        // A name containing a colon, such as "News:42", makes the image a link: a tap opens the
        // home activity with the title "News" and the boxId "42", the first two parts of the
        // split. Names without a colon open the field through Utility.callItem_CustomField
        // instead.
        if (field.fieldName != null && field.fieldName.split(":").length > 1) {
            try {

                v.setOnClickListener(
                        new View.OnClickListener() {
                            public void onClick(View v) {

                                String value[] = field.fieldName.split(":");

                                Intent intent = new Intent();
                                // The target is named by class string, so the activity starts only
                                // when Utility.isCallable accepts the intent, and the cast needs
                                // the context to be an Activity.
                                intent.setClassName(context.getPackageName(), "com.syrofen.megobase.homepage.HomeActivity");
                                intent.setPackage(context.getPackageName());
                                if (Utility.isCallable((Activity) context, intent)) {
                                    intent.putExtra("boxId", value[1]);
                                    intent.putExtra("title", value[0]);
                                    context.startActivity(intent);
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            v.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {

                            Utility.callItem_CustomField(context, field);


                        }
                    });

        }
        return v;
    }

    private View initVideo(final Field field) {

        final View v = layoutInflater.inflate(R.layout.megopublish_cfvideo_layout, mainView, false);

        System.out.println("CustomViewWrapper.initVideo check video call main>>>> " + field.format);

        TextView name = (TextView) v.findViewById(R.id.field_name);
        name.setText(field.fieldName);

        // A thumbnail is loaded only when the field has values, but the name and the tap handler
        // are set either way.
        if (field.fieldValue != null && field.fieldValue.size() > 0) {

            ImageView imageView = (ImageView) v.findViewById(R.id.image_main);
            imageView.setVisibility(View.VISIBLE);

            // A "YOUTUBE" format, in any case, loads a thumbnail URL that Utility derives from the
            // first value, with no spinner. Any other format extracts a frame from the video
            // itself in a ThumbNAil task.
            if (Utility.isValid(field.format) && field.format.equalsIgnoreCase("YOUTUBE")) {

                Utility.makeImageRequestSpinKit(imageView, null, Utility.getDefaultvideoThumb(field.fieldValue.get(0)), context);
            } else {

                try {
                    // execute() runs the extraction off the main thread, so these catches only
                    // cover starting the task, not the extraction.
                    new ThumbNAil(field.fieldValue.get(0), imageView).execute();

                } catch (final Exception ex) {
                    ex.printStackTrace();
                } catch (final Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }
        v.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        Utility.callItem_CustomField(context, field);


                    }
                });

        return v;

    }


    private View initAudio(final Field field) {

        // Same pattern as the document row: a name label, and a tap hands the field to
        // Utility.callItem_CustomField.
        final View v = layoutInflater.inflate(R.layout.megopublish_cfaudio_layout, mainView, false);
        FrameLayout audio_layoutinner_inner = (FrameLayout) v.findViewById(R.id.audio_layoutinner);
        audio_layoutinner_inner.setVisibility(View.VISIBLE);
        TextView audio_text = (TextView) v.findViewById(R.id.audio_text);
        audio_text.setText(field.fieldName);

        v.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {

                        Utility.callItem_CustomField(context, field);

                    }
                });

        return v;

    }

    /**
     * To get raido button view
     */
    private View initRadioButton(final Field field) {
        final View v = layoutInflater.inflate(R.layout.radio_layout, mainView, false);

        View bottom_line = (View) v.findViewById(R.id.bottom_line);

        LinearLayout radio_layoutinner = (LinearLayout) v.findViewById(R.id.radio_layoutinner);
        if (!isBorderView) {
            bottom_line.setVisibility(View.GONE);
            radio_layoutinner.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        LinearLayout radio_layoutinner1 = (LinearLayout) v.findViewById(R.id.radio_layoutinner);
        radio_layoutinner1.setVisibility(View.VISIBLE);

        TextView radio_text = (TextView) v.findViewById(R.id.radio_text);
        final RadioGroup rg_radio = (RadioGroup) v.findViewById(R.id.rg_radio);

        // Options always stack vertically, one RadioButton per value in list order, and none
        // starts checked; fieldValue must be non-null.
        rg_radio.setOrientation(RadioGroup.VERTICAL);


        radio_text.setText(field.fieldName);


        List<String> fieldvalue = field.fieldValue;

        for (int i = 0; i < fieldvalue.size(); i++) {
            RadioButton r1 = new RadioButton(context);
            r1.setText(fieldvalue.get(i));
            r1.setTextColor(context.getResources().getColor(R.color.megopublish_theme_text));

            rg_radio.addView(r1);

        }

        return v;
    }

    /**
     * Uses raw AsyncTask types, so the frame travels as an Object and is cast back to Bitmap in
     * onPostExecute. A failed extraction yields null, which leaves the ImageView without an image.
     */
    class ThumbNAil extends AsyncTask {
        String path;
        ImageView imageView;

        ThumbNAil(String _path, ImageView _imageView) {

            path = _path;
            imageView = _imageView;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            imageView.setImageBitmap((Bitmap) o);

        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {

                System.out.println("ThumbNAil.doInBackground check call main " + path);

                Bitmap bm = retriveVideoFrameFromVideo(path);
                System.out.println("ThumbNAil.doInBackground check call main " + bm);
                // The frame is shown on the main thread; any error is caught and only logged.
                return bm;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Divides by densityDpi / 160 (DENSITY_DEFAULT): at 480 dpi the factor is 3, so 300 px gives
     * 100 dp, and the float cast keeps 240 dpi at 1.5 rather than 1.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }


    /**
     * Opens the path with MediaMetadataRetriever and returns the frame closest to 1 microsecond,
     * which is the start of the video. Any exception is rethrown as a Throwable carrying its
     * message, and the retriever is released in every case.
     */
    public static Bitmap retriveVideoFrameFromVideo(String videoPath)
            throws Throwable {

        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;

        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // From API 14 the overload that takes a header map is used, with an empty map; older
            // levels use the plain path overload.
            if (Build.VERSION.SDK_INT >= 14)
                mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());

            else

                mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST);

        } catch (Exception e) {
            e.printStackTrace();
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)"
                            + e.getMessage());

        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    public void setParent(ScrollView parentView) {
    }
}
