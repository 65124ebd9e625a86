/*
 * Builds one input row per form field and gathers the entered values for a mail request.
 * onBindViewHolder calls getItemViewType only to set currentposition from the field's validation
 * name. It then shows one widget: a single-line EditText with a matching keyboard, a multi-line
 * text area, a spinner, or rows of radio buttons. Radio and checkbox choices are kept in
 * radioValue by field index, while other widgets are read at submit time through FieldsHolder.
 * OnClick walks the fields in order and stops with a Toast at the first failed mandatory or email
 * check. Otherwise it posts a SendMailReq through HomePageRestController, and a success reply
 * clears choices and rebinds.
 */
package com.syrofen.megobase.themes;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megobase.rest.incoming.FormFields;
import com.syrofen.megobase.rest.incoming.MailResp;
import com.syrofen.megobase.rest.outgoing.FormFieldsReq;
import com.syrofen.megobase.rest.outgoing.SendMailReq;
import com.syrofen.megobase.socket.HomePageResponse;
import com.syrofen.megobase.socket.HomePageRestController;

import java.util.ArrayList;
import java.util.HashMap;

import mig.mebase.handler.R;

public class ZomatoHomeFormChildAdaptor extends RecyclerView.Adapter<ZomatoHomeFormChildAdaptor.FormViewHolderNormal> implements HomePageResponse {

    private Context context;
    private ArrayList<FormFields> formFields;
    /**
     * Row kind picked by getItemViewType, which onBindViewHolder calls for the position it binds.
     */
    int currentposition;
    /**
     * Field index to chosen option text, for radio and checkbox fields. It is seeded with the
     * first option when a row is first bound, read by OnClick, and cleared after a successful
     * send.
     */
    HashMap<Integer,String> radioValue=new HashMap<Integer, String>();
    /**
     * Holders by field index; OnClick reads entry i as field i, and an entry is null while that
     * field has no bound row.
     */
    private ArrayList<FormViewHolderNormal> FieldsHolder = new ArrayList<>();
    /**
     * Value of the last email field gathered by OnClick, passed as the sender to SendMailReq. It
     * keeps its value between submissions.
     */
    String fromMail;

    public ZomatoHomeFormChildAdaptor(Context context, ArrayList<FormFields> formFields) {
        this.context = context;
        this.formFields = formFields;
    }

    @Override
    public FormViewHolderNormal onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zomato_home_form_child_row, parent, false);
        FormViewHolderNormal formViewHolderNormal = new FormViewHolderNormal(v);
        return formViewHolderNormal;
    }

    @Override
    public void onBindViewHolder(final FormViewHolderNormal holder, final int position) {

        // This local shadows the list field: inside this method formFields is the single field,
        // and this.formFields is the whole list.
        final FormFields formFields = this.formFields.get(position);
        // Kept at the field's index; a holder rebound to another field is cleared from its old index.
        while (FieldsHolder.size() < this.formFields.size())
            FieldsHolder.add(null);
        // Example: a holder bound at position 0 and later rebound at 5 has index 0 set to null,
        // then index 5 set to it, so OnClick never reads it as field 0.
        int staleIndex = FieldsHolder.indexOf(holder);
        if (staleIndex != -1)
            FieldsHolder.set(staleIndex, null);
        FieldsHolder.set(position, holder);
        // The returned value is ignored; the call's only effect is setting currentposition for the
        // switch below.
        getItemViewType(position);

        switch (currentposition)
        {
            case 2:
                textArea(holder, formFields);
                break;

            case 3:
                radio(holder, formFields,position);

                break;

            case 4:
                dropDown(holder, formFields);

                break;
            // Checkbox fields use the same button rows as radio fields. They differ only in
            // whether the field's multiAllow lets several rows stay checked.
            case 5:
                radio(holder, formFields,position);
                break;
            // Covers type 0 and types 11 to 16. Only email (12), phone (13) and numeric (15)
            // change the keyboard; the rest get plain text input.
            default:
                holder.textArea.setVisibility(View.GONE);
                holder.normalTitle.setVisibility(View.VISIBLE);
                holder.dropdown.setVisibility(View.GONE);
                holder.radioGroup.setVisibility(View.GONE);
                if (currentposition == 12)
                    holder.normalTitle.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                else if (currentposition == 13)
                    holder.normalTitle.setInputType(InputType.TYPE_CLASS_PHONE);
                else if (currentposition == 15)
                    holder.normalTitle.setInputType(InputType.TYPE_CLASS_NUMBER);
                else
                    holder.normalTitle.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.normalTitle.setHint(formFields.title);
                holder.normalTitle.setText("");
                // Clearing the text runs any watchers already on a reused EditText, and they may
                // set an error. Clearing the error afterwards lets a freshly bound row start
                // without one.
                holder.normalTitle.setError(null);

                holder.normalTitle.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The message appears only after an edit leaves the box empty, not when
                        // the row is first shown.
                        if (holder.normalTitle.getText().toString().length() <= 0) {
                            holder.normalTitle.setError("Please enter " + formFields.title);
                        }
                    }
                });
                break;
        }

    }

    private void dropDown(FormViewHolderNormal holder, FormFields formFields) {

        holder.textArea.setVisibility(View.GONE);
        holder.normalTitle.setVisibility(View.GONE);
        holder.dropdown.setVisibility(View.VISIBLE);
        holder.radioGroup.setVisibility(View.GONE);

        holder.dropdown.setPrompt(formFields.title);
        // The spinner lists the field's values in order; OnClick later reads the selected item
        // back as a String.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, formFields.values);
        holder.dropdown.setAdapter(spinnerArrayAdapter);

    }

    private void radio(FormViewHolderNormal holder, FormFields formFields, int position) {
        holder.textArea.setVisibility(View.GONE);
        holder.normalTitle.setVisibility(View.GONE);
        holder.dropdown.setVisibility(View.GONE);
        holder.radioGroup.setVisibility(View.VISIBLE);
        holder.titleRadio.setText(formFields.title);

        // Keeps the group's first child and removes button rows from a previous bind, so rows do
        // not pile up when a holder is reused. addButton's loop skips the same first child.
        holder.radioGroup.removeViews(1, holder.radioGroup.getChildCount()-1);
        addRadioButtons(holder.radioGroup, formFields.values,position);
    }

    private void textArea(FormViewHolderNormal holder, FormFields formFields) {
        holder.textArea.setVisibility(View.VISIBLE);
        holder.normalTitle.setVisibility(View.GONE);
        holder.dropdown.setVisibility(View.GONE);
        holder.radioGroup.setVisibility(View.GONE);
        holder.textArea.setHint(formFields.title);
        holder.textArea.setText("");
        int lineCount = 0;
        // The first value is the line count, for example "4" gives exactly four visible lines with
        // scrolling beyond. A null or empty value gives 0; a non-numeric value throws
        // NumberFormatException.
        if (formFields.values.get(0)!=null&&!formFields.values.get(0).equalsIgnoreCase(""))
            lineCount = Integer.parseInt(formFields.values.get(0));
        holder.textArea.setMinLines(lineCount);
        holder.textArea.setMaxLines(lineCount);
        holder.textArea.setMovementMethod(new ScrollingMovementMethod());
    }

    public void addRadioButtons(RadioGroup group, ArrayList<String> title ,final int position){
        // Only the first bind seeds the default, so rebinding keeps the user's earlier choice.
        if (!radioValue.containsKey(position))
            radioValue.put(position,title.get(0));
        // Each row holds up to two buttons
        for (int i=0;i<title.size();){
            RadioGroup _radioGroup = new RadioGroup(context);
            _radioGroup.setOrientation(LinearLayout.HORIZONTAL);
            _radioGroup.setTag(formFields.get(position).title+i);
            _radioGroup.setWeightSum(2);
            // Converts a 10 dp margin to pixels, e.g. 20 px at density 2.0.
            final float scale = context.getResources().getDisplayMetrics().density;
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1);
            int pixels = (int) (10 * scale);
            layoutParams.setMargins(pixels, 0, pixels, 0);
            _radioGroup.setLayoutParams(layoutParams);
            // The post-increment passes the current option index and then advances i, so the loop
            // needs no increment clause.
            _radioGroup.addView(addButton(position,group,title.get(i),i++),layoutParams);
            if (i<title.size()){
               _radioGroup.addView(addButton(position,group,title.get(i),i++),layoutParams);
            }
            group.addView(_radioGroup);

        }
    }

    /**
     * Each button sits in its own row RadioGroup, which keeps only that row exclusive. The
     * listener below keeps choices exclusive across rows.
     */
    private RadioButton addButton(final int position, final RadioGroup radioGroup, String val, int pos){
        RadioButton radioButton = new RadioButton(context);
        radioButton.setText(val);
        if (pos==0){
            radioButton.setSelected(true);
        }
        // The checked state comes from the stored choice, so two options with the same text would
        // both be checked.
        radioButton.setChecked(val.equals(radioValue.get(position)));

        // The choice is always recorded; other rows are only cleared when multiAllow is "0".
        {
            // Attached after setChecked, so restoring the stored choice does not run this
            // listener.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b){
                        radioValue.put(position,compoundButton.getText().toString());
                        // With any multiAllow other than "0", several rows can stay checked, but
                        // radioValue still holds only the latest choice.
                        if (!formFields.get(position).multiAllow.equalsIgnoreCase("0"))
                            return;
                        // Clear the other rows so only one button stays checked
                        for (int i=1;i<radioGroup.getChildCount();i++){
                            RadioGroup tempGroup = (RadioGroup) radioGroup.getChildAt(i);
                            String tempTag = (String)tempGroup.getTag();
                            String compoundButtonTag = (String)((RadioGroup)compoundButton.getParent()).getTag();
                            if (!tempTag.equalsIgnoreCase(compoundButtonTag)){
                                tempGroup.clearCheck();
                            }
                        }
                    }
                }
            });
        }

        return radioButton;
    }

    @Override
    public int getItemViewType(int pos) {
        // The names must match exactly, ignoring case; an unknown name gives a plain text row.
        String valueType = formFields.get(pos).validation;
        if (valueType.equalsIgnoreCase("alphabatic"))
            currentposition = 11;
        else if(valueType.equalsIgnoreCase("email"))
            currentposition = 12;
        else if(valueType.equalsIgnoreCase("phone"))
            currentposition = 13;
        else if(valueType.equalsIgnoreCase("alphanumeric"))
            currentposition = 14;
        else if(valueType.equalsIgnoreCase("numeric"))
            currentposition = 15;
        else if(valueType.equalsIgnoreCase("url"))
            currentposition = 16;
        else if(valueType.equalsIgnoreCase("textarea"))
            currentposition = 2;
        else if(valueType.equalsIgnoreCase("radio"))
            currentposition = 3;
        else if(valueType.equalsIgnoreCase("dropdown"))
            currentposition = 4;
        else if(valueType.equalsIgnoreCase("checkbox"))
            currentposition = 5;
        else
            currentposition = 0;

        // Always 0, so every field shares one view type and one pool of holders that the bind
        // reconfigures.
        return 0;

    }

    @Override
    public int getItemCount() {
        return formFields.size();
    }

    public class FormViewHolderNormal extends RecyclerView.ViewHolder {
        public EditText normalTitle,textArea;
        public Spinner dropdown;
        TextView titleRadio;
        RadioGroup radioGroup;

        public FormViewHolderNormal(View itemView) {
            super(itemView);
            normalTitle = (EditText) itemView.findViewById(R.id.normalTitle);
            textArea = (EditText) itemView.findViewById(R.id.textArea);
            dropdown = (Spinner) itemView.findViewById(R.id.dropDown);
            radioGroup= (RadioGroup) itemView.findViewById(R.id.radio);
            titleRadio = (TextView) itemView.findViewById(R.id.title_radio);

        }
    }

    /**
     * OnClick reads i after the loop: it equals the field count only if no check broke out early.
     */
    public void OnClick(String subject,String send_at,String formTitle){
        int i=0;
        ArrayList<FormFieldsReq> arrayList=new ArrayList<>();
        SendMailReq sendMailReq ;
        // A failed check leaves the loop early, so the mail is only sent when every field passed
        fieldsLoop:
        for (i=0;i<formFields.size();i++){
            FormFields formField = formFields.get(i);
            FormViewHolderNormal holder = i < FieldsHolder.size() ? FieldsHolder.get(i) : null;
            // Rows never bound, such as ones never scrolled into view, have no holder. Radio and
            // checkbox fields need none because their values sit in radioValue.
            if (holder == null && !formField.validation.equalsIgnoreCase("radio") && !formField.validation.equalsIgnoreCase("checkbox"))
            {
                // A field without a bound row has no entered value.
                if ("1".equals(formField.mandatory)) {
                    Toast.makeText(context, "Please enter " + formField.title, Toast.LENGTH_LONG).show();
                    break fieldsLoop;
                }
                FormFieldsReq formFieldsReq= new FormFieldsReq();
                formFieldsReq.title=formField.title;
                formFieldsReq.values="";
                arrayList.add(formFieldsReq);
                continue;
            }
            if (formField.validation.equalsIgnoreCase("radio"))
            {
                FormFieldsReq formFieldsReq= new FormFieldsReq();
                formFieldsReq.title=formField.title;
                // Null if this radio row was never bound, since radioValue is seeded at bind time.
                formFieldsReq.values=radioValue.get(i);
                arrayList.add(formFieldsReq);
            }

                else if (formField.validation.equalsIgnoreCase("checkbox"))
            {
                FormFieldsReq formFieldsReq= new FormFieldsReq();
                formFieldsReq.title=formField.title;
                formFieldsReq.values=radioValue.get(i);
                arrayList.add(formFieldsReq);
            }
            else if (formField.validation.equalsIgnoreCase("dropdown"))
            {
                final long id = holder.dropdown.getSelectedItemId();
                // Case "1" checks first and then falls through into default, so valid mandatory
                // and optional fields are added by the same code.
                switch (formField.mandatory) {
                    case "1":
                    // ArrayAdapter uses the position as the item id, so -1 means nothing is
                    // selected, as with an empty values list.
                    if (id == -1) {
                        Toast.makeText(context, "Please select one " + formField.title, Toast.LENGTH_LONG).show();
                        break fieldsLoop;
                    }
                default:
                        FormFieldsReq formFieldsReq= new FormFieldsReq();
                        formFieldsReq.title=formField.title;
                        formFieldsReq.values=(String) holder.dropdown.getSelectedItem();
                        arrayList.add(formFieldsReq);
            }
            } else if (formField.validation.equalsIgnoreCase("textarea")) {
                switch (formField.mandatory) {
                    case "1":
                        if (holder.textArea.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(context, "Please enter " + formField.title, Toast.LENGTH_LONG).show();
                            break fieldsLoop;
                        }

                    default:
                        FormFieldsReq formFieldsReq= new FormFieldsReq();
                        formFieldsReq.title=formField.title;
                        formFieldsReq.values=holder.textArea.getText().toString();
                        arrayList.add(formFieldsReq);
                }
            }
            else {
                switch (formField.mandatory) {
                    case "1":
                        if (holder.normalTitle.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(context, "Please enter " + formField.title, Toast.LENGTH_LONG).show();
                            break fieldsLoop;
                        }
                        // The email pattern is only checked for mandatory fields; an optional
                        // email value is collected as typed.
                        if(formField.validation.equalsIgnoreCase("email"))
                        {
                            // Only letters, digits, dot, underscore, plus and hyphen before the @,
                            // and dot-separated labels of letters, digits and hyphens after it.
                            if(!holder.normalTitle.getText().toString().matches("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+"))
                            {
                                Toast.makeText(context, "Please enter valid email", Toast.LENGTH_LONG).show();
                                break fieldsLoop;
                            }

                        }

                    default:
                        FormFieldsReq formFieldsReq= new FormFieldsReq();
                        formFieldsReq.title=formField.title;
                        formFieldsReq.values=holder.normalTitle.getText().toString();
                        arrayList.add(formFieldsReq);
                        // Any email field, mandatory or not, sets fromMail; with several email
                        // fields the last one wins.
                        if(formField.validation.equalsIgnoreCase("email")) {
                            fromMail = formFieldsReq.values;
                        }
                }

            }



        }

        if (i==formFields.size()) {
            sendMailReq = new SendMailReq(context, subject, arrayList,send_at,fromMail,formTitle);

        // The reply arrives through onResponseObtained or onErrorObtained on this adaptor, with
        // method tag 5.
        new HomePageRestController(context, this, 5, true).SendMail(sendMailReq);
            }



    }

    @Override
    public void onResponseObtained(Object result, int methodtag, boolean isSuccess) {
        // The result's string form is parsed as JSON into MailResp; malformed JSON makes Gson
        // throw.
        Gson gson = new Gson();
        MailResp mailResp;
        // A reply with status "0" is a failure; any other reply shows the same thanks message.
        mailResp = gson.fromJson(result.toString(), MailResp.class);
        if (mailResp == null || "0".equals(mailResp.status)) {
            Toast.makeText(context,"Unable to send, please try again",Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(context,"Thank you",Toast.LENGTH_LONG).show();
        // With the map cleared, the rebind below reseeds each radio field with its first option.
        radioValue.clear();
        // Rebinds every row, which clears the entered values.
        notifyDataSetChanged();
    }

    @Override
    public void onErrorObtained(String error, int methodTag) {
        // The error text is shown to the user unchanged.
        Toast.makeText(context,error,Toast.LENGTH_LONG).show();
    }

}
