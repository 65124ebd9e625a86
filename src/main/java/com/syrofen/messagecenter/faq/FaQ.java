package com.syrofen.messagecenter.faq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.syrofen.messagecenter.bean.incoming.AddMessageResponse;
import com.syrofen.messagecenter.bean.incoming.QuestionFAQ;

import java.util.ArrayList;

/**
 * Lists the questions the server offered with a message reply ("faq_data"). The question picked
 * goes back to the message center as "type", which sends it as the user's next message.
 */
public class FaQ extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddMessageResponse faqData = (AddMessageResponse) getIntent().getSerializableExtra("faq_data");
        final ArrayList<String> questions = new ArrayList<>();
        if (faqData != null && faqData.FAQResponse != null) {
            for (QuestionFAQ questionFAQ : faqData.FAQResponse) {
                questions.add(questionFAQ.ques);
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, questions));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("type", questions.get(position)));
                finish();
            }
        });
        setContentView(listView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
