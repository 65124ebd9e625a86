/*
 * Shows the redeem history page, reusing the earn page's layout and view ids. It requests REDEEM
 * history from MegoAuthorizer. The callback toggles between the list and the empty-state layout,
 * groups the records by month, then attaches a RedeemDetailAdapter. checkDateSameMinth fills
 * positinview and listItem as parallel lists that the adapter reads by shared index, so the
 * grouping must run before the adapter is created.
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

import java.util.ArrayList;
import java.util.Calendar;

public class RedeemDetailFragment extends Fragment {
    View view;
    ListView listView;
    RedeemDetailAdapter earnDetailAdapter;
    private Context mContext;
    ArrayList<Integer> positinview;
    ArrayList<MonthCreditsItem> listItem;
    LinearLayout earn_nodata_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dashboard_earnhistory, container, false);
        mContext = getActivity();

        listView = (ListView) view.findViewById(R.id.el_earn_history);
        earn_nodata_id = (LinearLayout) view.findViewById(R.id.earn_nodata_id);
        MegoAuthorizer authorizer = new MegoAuthorizer(mContext);

        authorizer.fetchHistoryData(MegoAuthorizer.HistoryType.REDEEM, new MegoAuthorizer.IFetchHistory() {
            @Override
            public void ondone(ArrayList<HistoryData> historydata) {
                System.out.println("check>>>>>>>valueof" + historydata.size());
                // An empty result hides the list and shows the no-data view; grouping still runs
                // and simply produces empty lists.
                if (historydata. size()>0) {
                    listView.setVisibility(View.VISIBLE);
                    earn_nodata_id.setVisibility(View.GONE);
                }
                else {
                    listView.setVisibility(View.GONE);
                    earn_nodata_id.setVisibility(View.VISIBLE);
                }

                Gson gson = new Gson();
                gson.toJson(historydata);


                checkDateSameMinth(historydata);
                // The adapter is created and attached only while the fragment is added to its
                // activity; otherwise the list keeps whatever adapter it had before.
                if(isAdded()) {
                    earnDetailAdapter = new RedeemDetailAdapter(historydata, mContext,positinview,listItem);

                    listView.setAdapter(earnDetailAdapter);
                    earnDetailAdapter.notifyDataSetChanged();
                }

            }

        });

                return view;
    }
    /**
     * Walks the records in order and sums coins per group. A new group opens whenever the year or
     * month differs from the group's first record, held in previousdate. Totals are appended when
     * a group closes and once more at the last record. Example: 4 coins in one month, then 6 and 2
     * in the next, give positinview [0, 1] and listItem ["4", "8"].
     */
    private void checkDateSameMinth(ArrayList<HistoryData> historydata) {
        int count=0;
        long previousdate=0;
        positinview = new ArrayList<>();
        listItem=new ArrayList<MonthCreditsItem>();
        for(int i=0;i<historydata.size();i++){
            java.util.Calendar calendar1=java.util.Calendar.getInstance();
            java.util.Calendar calendar=java.util.Calendar.getInstance();
            // Zero means no group yet, so the first record starts group 0 and is then counted by
            // the same-month branch below.
            if(previousdate==0) {
                previousdate =historydata.get(i).date;
                positinview.add(i);
                System.out.println("check>>>>>month=======date===1==" + getDate(previousdate)+"======"+i);
            }

            calendar1.setTimeInMillis(previousdate);
            calendar.setTimeInMillis(historydata.get(i).date);

            // Year is compared before month, so the same month in two different years still counts
            // as a change.
            if (calendar1.get(Calendar.YEAR) == calendar.get(java.util.Calendar.YEAR)) {
                if ((calendar1.get(java.util.Calendar.MONTH) == calendar.get(java.util.Calendar.MONTH))) {
                    count= count+ historydata.get(i).coins;
                    // When the list ends inside a group, its running total is appended here.
                    if(historydata.size()-1==i) {
                        MonthCreditsItem monthCreditsItem=new MonthCreditsItem();
                        monthCreditsItem.setCredits(count + "");
                        listItem.add(monthCreditsItem);
                    }
                    System.out.println("check>>>>>month=======dateRedeem===2==" + getDate(previousdate)+"======"+i+"====="+listItem.size());
                } else{
                    previousdate = historydata.get(i).date;
                    MonthCreditsItem monthCreditsItem=new MonthCreditsItem();
                    monthCreditsItem.setCredits(count+"");
                    // The stored index is that of the record starting the new group, while the
                    // total saved with it belongs to the group just closed.
                    monthCreditsItem.setPostionMonth(i);
                    listItem.add(monthCreditsItem);
                    positinview.add(i);
                    count = 0+historydata.get(i).coins;
                    // A month change on the last record closes two groups at once: the previous
                    // total above and this one-record total here.
                    if(historydata.size()-1==i) {
                        MonthCreditsItem monthCreditsItem1=new MonthCreditsItem();
                        monthCreditsItem1.setCredits(count + "");
                        listItem.add(monthCreditsItem1);
                    }
                    System.out.println("check>>>>>month=======dateRedeem===3==" + getDate(previousdate)+"======"+i+"====="+listItem.size());

                }
            }
            else {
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
                System.out.println("check>>>>>month=======dateRedeem===4==" + getDate(previousdate)+"======"+i);

            }


        }
    }
    /**
     * Month name only, used in the debug output.
     */
    private  String getDate(long time){
        java.text.DateFormat dateFormat=new java.text.SimpleDateFormat("MMMM");
        java.util.Calendar calendar=java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return  dateFormat.format(calendar.getTime());

    }


}
