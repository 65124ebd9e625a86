/*
 * Shows the earn history page. It shows a loading dialog, asks MegoAuthorizer for EARN history,
 * and waits for the callback. The callback switches between the list and the empty-state view,
 * dismisses the dialog and groups the records by month. checkDateSameMinth must finish before
 * EarnDetailAdapter is created, because the adapter keeps references to positinview and listItem
 * and pairs their entries by index.
 */
package com.dralero.credits;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.silvi.megobasene.R;
import com.google.gson.Gson;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megoauth.history.HistoryData;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class EarnHistoryFragment extends Fragment {
    View view;
  ListView listView;
    EarnDetailAdapter earnDetailAdapter;
    private Context mContext;
    SpotsDialog progressdialog;
    /**
     * Row indices that open a new month; entry j lines up with listItem entry j.
     */
    ArrayList<Integer> positinview;
    /**
     * Per-month coin totals as text, in the same order as positinview.
     */
    ArrayList<MonthCreditsItem> listItem;
    LinearLayout earn_nodata_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.dashboard_earnhistory,container,false);
       mContext=getActivity();

        listView=(ListView)view.findViewById(R.id.el_earn_history);
        earn_nodata_id = (LinearLayout) view.findViewById(R.id.earn_nodata_id);

        MegoAuthorizer authorizer=new MegoAuthorizer(mContext);

        // The dialog is cancelable and closes on an outside touch, so the user can dismiss it
        // before data arrives; the callback dismisses it again once records come in.
        progressdialog = startProgressDialog(mContext,"Loading....");
        progressdialog.show();

        authorizer.fetchHistoryData(MegoAuthorizer.HistoryType.EARN, new MegoAuthorizer.IFetchHistory() {
            @Override
            public void ondone(ArrayList<HistoryData> historydata) {

                Gson gson=new Gson();
        /*---------------------show listview when you have data in history--------------*/
                if (historydata.size()>0) {
                    listView.setVisibility(View.VISIBLE);
                    earn_nodata_id.setVisibility(View.GONE);
                }
                else {
                    listView.setVisibility(View.GONE);
                    earn_nodata_id.setVisibility(View.VISIBLE);
                }

                if(progressdialog!=null){
                    progressdialog.dismiss();
                }

                gson.toJson(historydata);

                // Must run before the adapter is built: it replaces positinview and listItem with
                // new lists, and the adapter captures whichever lists exist when it is
                // constructed.
                checkDateSameMinth(historydata);

                earnDetailAdapter=new EarnDetailAdapter(historydata,mContext,positinview,listItem);
                System.out.println("check>>>>>>>valueof==="+positinview.size());
                listView.setAdapter(earnDetailAdapter);
                earnDetailAdapter.notifyDataSetChanged();

            }

        });

        return view;
    }

    /**
     * Groups consecutive records by calendar year and month and sums their coins. Each record is
     * compared with the first record of the current group, held in previousdate. A total is
     * appended when a group closes and once more after the last record, so listItem ends with one
     * total per group. Example: coins 5 and 3 in one month, then 10 in the next, yield positinview
     * [0, 2] and totals ["8", "10"]. An empty list leaves both lists empty.
     */
    private void checkDateSameMinth(ArrayList<HistoryData> historydata) {
        int count=0;
        long previousdate=0;
        positinview = new ArrayList<>();
        listItem=new ArrayList<MonthCreditsItem>();
        for(int i=0;i<historydata.size();i++){
            java.util.Calendar calendar1=java.util.Calendar.getInstance();
            java.util.Calendar calendar=java.util.Calendar.getInstance();
            // A previousdate of zero means no group has started yet. The first record opens group
            // 0 and then falls through to the same-month branch, which adds its coins.
            if(previousdate==0) {
                previousdate =historydata.get(i).date;
                positinview.add(i);
                System.out.println("check>>>>>month=======date===1==" + getDate(previousdate)+"======"+i);
            }

                calendar1.setTimeInMillis(previousdate);
                calendar.setTimeInMillis(historydata.get(i).date);

                if (calendar1.get(Calendar.YEAR) == calendar.get(java.util.Calendar.YEAR)) {
                    if ((calendar1.get(java.util.Calendar.MONTH) == calendar.get(java.util.Calendar.MONTH))) {
                        count= count+ historydata.get(i).coins;
                        // Closes the final group when the list ends inside a month.
                        if(historydata.size()-1==i) {
                            MonthCreditsItem monthCreditsItem=new MonthCreditsItem();
                            monthCreditsItem.setCredits(count + "");
                            listItem.add(monthCreditsItem);
                        }
                        System.out.println("check>>>>>month=======date===2==" + getDate(previousdate)+"======"+i+"====="+listItem.size());
                    } else{
                        previousdate = historydata.get(i).date;
                        MonthCreditsItem monthCreditsItem=new MonthCreditsItem();
                        monthCreditsItem.setCredits(count+"");
                        monthCreditsItem.setPostionMonth(i);
                        listItem.add(monthCreditsItem);
                        positinview.add(i);
                        count = 0+historydata.get(i).coins;
                        // A month change on the last record makes it a one-record group, whose
                        // total is appended at once.
                        if(historydata.size()-1==i) {
                            MonthCreditsItem monthCreditsItem1=new MonthCreditsItem();
                            monthCreditsItem1.setCredits(count + "");
                            listItem.add(monthCreditsItem1);
                        }
                        System.out.println("check>>>>>month=======date===3==" + getDate(previousdate)+"======"+i+"====="+listItem.size());

                    }
                    }
                    else {
                    // A year change is handled like a month change, so the same month in two
                    // different years still starts a new group.
                    previousdate =historydata.get(i).date;
                    MonthCreditsItem monthCreditsItem=new MonthCreditsItem();
                    monthCreditsItem.setCredits(count+"");
                    monthCreditsItem.setPostionMonth(i);
                     listItem.add(monthCreditsItem);
                    positinview.add(i);
                    count = 0+historydata.get(i).coins;
                    if(historydata.size()-1==i) {
                        MonthCreditsItem monthCreditsItem1=new MonthCreditsItem();
                        monthCreditsItem1.setCredits(count + "");
                        listItem.add(monthCreditsItem1);
                    }
                    System.out.println("check>>>>>month=======yearchange===4==" + getDate(previousdate)+"======"+i);

                    }

            }


        }
        private  String getDate(long time){
            java.text.DateFormat dateFormat=new java.text.SimpleDateFormat("MMMM");
            java.util.Calendar calendar=java.util.Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return  dateFormat.format(calendar.getTime());

        }

        /**
         * The dialog is returned unshown; the caller shows it.
         */
        public SpotsDialog startProgressDialog(Context context, String msg) {
        SpotsDialog progressdialog = new SpotsDialog(context,msg);
        progressdialog.setCancelable(true);
        progressdialog.setCanceledOnTouchOutside(true);
        return progressdialog;

    }
}
