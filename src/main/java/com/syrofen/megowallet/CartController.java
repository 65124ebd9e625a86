/*
 * Starts a coin-based payment for one cube id and reports the outcome through an
 * IPaymentSucessfull callback. proceedPayment builds a PaymentRequest with MeCartUtill from the
 * cart preferences, keeps the coin count, cube id and callback in fields, and sends the request
 * through RestApiController with this object as the Response listener. The reply arrives in
 * onResponseObtained or onErrorObtained, and both read those fields. So proceedPayment must run
 * first, and a second call before the reply overwrites the pending values.
 */
package com.syrofen.megowallet;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.FinalPaymentResponse;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;

import java.util.ArrayList;

public class CartController implements Response
{
    private Context context;
    private CoinConversionManager coinConversionManager;
    private CartPrefrence cartPrefrence;
    private IPaymentSucessfull iPaymentSucessfull;
    private int coinsToUpdate;
    private String cubeIdtoUpdate;
    public CartController(Context context) {
        this.context=context;
        coinConversionManager=new CoinConversionManager(context);
        cartPrefrence=new CartPrefrence(context);
    }

    public void getTotalCoin(){
        coinConversionManager.getCoinsTotal(context);
    }
    public int getCoin(float value){
        return coinConversionManager.getCoinsByPriceValue(value);
    }

    /**
     * If MeCartUtill returns null, no request is sent and the callback is never called.
     */
    public void proceedPayment(String cubeId, IPaymentSucessfull sucessfull, int coins){
        ArrayList<String> cubeIds = new ArrayList<>();
        cubeIds.add(cubeId);
        this.coinsToUpdate=coins;
        this.cubeIdtoUpdate=cubeId;
        this.iPaymentSucessfull=sucessfull;
        PaymentRequest finalPayment = MeCartUtill.makeFinalRequest_PAYU_WithoutAmoumt(context, "NA", cartPrefrence,
                cubeIds, "NA");
        System.out.println("PaymentOption.onCreate 12=" + finalPayment);
        if (finalPayment != null){
            System.out.println("PaymentOption.onCreate 11");
            paymentRequest(context,finalPayment);
        }
    }
    private void paymentRequest(Context context,PaymentRequest finalPayment) {
        // Request code 2 given here is the only code onResponseObtained acts on.
        new RestApiController(context,this,2).updatePayment(finalPayment);
    }

    @Override
    public void onErrorObtained(String error, int requestCode) {
        // Fires onFailure for any request code, and throws if proceedPayment never set the
        // callback.
        iPaymentSucessfull.onFailure();
    }

    @Override
    public void onResponseObtained(Object result, int requestCode, boolean urlConnStatus) {
        if (requestCode==2){
            // The result is parsed from its toString text; replies with any other request code are
            // ignored.
            FinalPaymentResponse paymentresponse = new Gson().fromJson(result.toString(), FinalPaymentResponse.class);
            if (!paymentresponse.status) {
                MeCartUtill.paymentResponse(context,paymentresponse, cartPrefrence);
                coinConversionManager.setUpdateCoins(coinsToUpdate,cubeIdtoUpdate,"2","");
                iPaymentSucessfull.onSuccess();
            } else {
                iPaymentSucessfull.onFailure();
            }
        }
    }
}
