/*
 * Sends the app's order and event requests through a RestClient and wraps each call in an optional
 * progress dialog. The controller passes itself to RestClient as the listener, so every success or
 * error first dismisses the dialog here and is then forwarded to the caller's Response with the
 * same responseId. Base URLs default to fixed hosts and are rebuilt in the constructor from a
 * stored base when that preference is active.
 */
package com.app.deleveryman.socket;

import android.app.Dialog;
import android.content.Context;

import com.app.deleveryman.R;
import com.app.deleveryman.rest.incoming.InvoiceMailRequest;
import com.app.deleveryman.rest.outgoing.GetOrderSummarydetails;
import com.app.deleveryman.rest.outgoing.OrderStatusRequest;
import com.app.deleveryman.rest.outgoing.OrderSummaryRequest;
import com.app.deleveryman.rest.outgoing.ProcessEventInvo;
import com.app.deleveryman.utility.Utility;
import com.syrofen.megoauth.AuthorisedPreference;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class RestApiController implements Response
{
    private WeakReference<Context> contxt;
    private RestClient client;
    private Response response;
    private boolean isProgressShow = false;
    private Dialog dialog_advance;
    /**
     * Ids a caller may pass as responseId; RestClient hands the same number back in the callback.
     */
    public static final int ORDERSTATUS = 0;
    public static final int ORDERHISTORY = 1;
    public static final int PARENTROOTPAGE = 1;
    public static final int SUBROOTPAGE = 2;
    public static final int BASE_MENU = 3;
    public static final int ORDER_DETAILS = 5;
    public static final int EmaiL = 6;
    private AuthorisedPreference authorisedPreference;
    private String  BASE_EXTENSION="me_base/MeBase/mebase/";
    private String PROCESS_EVENT="event_rules/EventRules/eventrules";
    private String  ADMIN_EXTENSION="admin_user/AdminUser/user";
    private String  CART_EXTENSION="me_base/MeBaseProductInventory/productStock";
    /**
     * Defaults kept when the preference is not active; URL and URLA start equal, and only the
     * override gives URLA the admin path.
     */
    private String URL = "http://services.example/me_base/MeBase/mebase/";
    private String URL_EVENT = "http://services.example/event_rules/EventRules/eventrules";
    private String URLA = "http://services.example/me_base/MeBase/mebase/";
    private String CART_URL = "http://services.example/me_base/MeBaseProductInventory/productStock";
      public RestApiController(Context contxt, Response response, boolean isProgressShow)
      {
        this.contxt = new WeakReference<Context>(contxt);
        this.response = response;
        client = new RestClient(this.contxt.get(), this);
        this.isProgressShow = isProgressShow;
        authorisedPreference=new AuthorisedPreference(contxt);
        if(authorisedPreference.isActive("megobase_status")==true)
        {
            URL=authorisedPreference.getString("megobasekey")+BASE_EXTENSION;
            URLA=authorisedPreference.getString("megobasekey")+ADMIN_EXTENSION;
            URL_EVENT=authorisedPreference.getString("megobasekey")+PROCESS_EVENT;
            CART_URL=authorisedPreference.getString("megobasekey")+CART_EXTENSION;

        }
    }
    /**
     * Unlike the other request methods, this one never shows the progress dialog, though its reply
     * still passes through onResponseObtained, which tries to dismiss one.
     */
    public void makemebasedRequest(OrderStatusRequest wrapper, int responseId)
    {
        client.Communicate(URL,wrapper, responseId);
    }

    public void GetOrderSummarydetailsRequest(GetOrderSummarydetails wrapper, int responseId)
    {
        HandleProgressShow();
        System.out.println("on next_img level is here "+wrapper);
        client.Communicate(URL, wrapper,responseId);
    }
    public void sentInvoice(InvoiceMailRequest wrapper, int responseId)
    {
        HandleProgressShow();
        client.Communicate(URL, wrapper,responseId);
    }
    public void sentEmailInvoice(ProcessEventInvo wrapper, int responseId)
    {
        HandleProgressShow();
        client.Communicate(URL_EVENT, wrapper,responseId);
    }
    public void makemebasedRequest(OrderSummaryRequest wrapper, int responseId)
    {
        HandleProgressShow();
        client.Communicate(URL,wrapper, responseId);
    }

    @Override
    public void onResponseObtained(Object response, int responseId, boolean isFromCache)
    {
        // Dismisses first, so the dialog is gone by the time the caller's handler runs.
        cancelProgressDialog();
        this.response.onResponseObtained(response, responseId, isFromCache);
    }
    @Override
    public void onErrorObtained(String errorMessage, int responseId)
    {
        cancelProgressDialog();
        response.onErrorObtained(errorMessage, responseId);
    }
    private void startProgressDialog(String message)
    {
        // Cancelling first keeps dialog_advance pointing at the one visible dialog instead of
        // leaving an earlier one showing with no reference.
        cancelProgressDialog();
        dialog_advance = Utility.startProgressDialog(contxt.get(), message);
        dialog_advance.show();
    }
    private void cancelProgressDialog()
    {
        // Any exception from dismissing, for example when the window is already gone, is printed
        // and swallowed, so a callback never fails here.
        try
        {
            if (dialog_advance != null)
            {
                if (dialog_advance.isShowing())
                {
                    dialog_advance.dismiss();
                    dialog_advance = null;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    /**
     * Lets a caller close the dialog itself, e.g. when leaving the screen; it does nothing when
     * this controller was built without progress display.
     */
    public void HandleProgressCancel()
    {
        if (isProgressShow)
        {
            if (dialog_advance != null)
            {
                dialog_advance.dismiss();
            }
        }
    }
    private void HandleProgressShow()
    {
        if (isProgressShow)
            startProgressDialog(contxt.get().getResources().getString(R.string.fetch_title));
    }
    /**
     * Reads the asset named file plus ".json", e.g. "orders" opens "orders.json", and returns its
     * text decoded as UTF-8, or null if the asset cannot be opened or read.
     */
    public String loadJSONFromAsset(Context contx,String file) {
        String json = null;
        try {

            InputStream is =contx.getAssets().open(file+".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }



}
