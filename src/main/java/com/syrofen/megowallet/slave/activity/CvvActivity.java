/*
 * Dialog that asks for a CVV and reports the outcome to the listener given in the constructor.
 * onCreate binds the cancel and done views to onClick. Done passes on the trimmed entry only when
 * it is exactly three characters; otherwise a toast is shown and the dialog stays open. Cancel
 * reports false with "NA" and closes.
 */
package com.syrofen.megowallet.slave.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megowallet.R;

public class CvvActivity extends Dialog implements View.OnClickListener{
    private TextView cancel,done;
    private EditText cvvEditText;
    private Context context;
    private  OnDilaogClick onDialogClick;

    @Override
    public void onClick(View v) {
    if(v.getId()==R.id.done){
        // The length is checked after trimming, so " 123 " passes and is reported as "123"; only
        // the count is checked here, not the characters.
        if(cvvEditText.getText().toString().trim().length()==3){
            onDialogClick.onDone(true,cvvEditText.getText().toString().trim());
            dismiss();
        }else{
            Toast.makeText(context, "cvv must be of 3 characters",Toast.LENGTH_SHORT).show();
        }
    }else if(v.getId()==R.id.cancel){
        onDialogClick.onDone(false, "NA");
        dismiss();
    }
    }

    public interface OnDilaogClick{
        public void onDone(boolean isDone, String cvv);
    }

    public CvvActivity(@NonNull Context context, OnDilaogClick onDialogClick) {
        super(context);
        // Kept for the toast shown when the length check fails.
        this.context=context;
        this.onDialogClick=onDialogClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cvv_activity);
        cancel=(TextView)findViewById(R.id.cancel);
        done=(TextView)findViewById(R.id.done);
        cvvEditText=(EditText)findViewById(R.id.cvvEditText);
        cancel.setOnClickListener(this);
        done.setOnClickListener(this);
    }
}
