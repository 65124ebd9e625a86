/*
 * Wraps the wallet's backend calls: each public method prepares one outgoing request object, may
 * show a progress dialog, and hands the object to a RestClient together with the responseType
 * fixed at construction. The RestClient reports back through this class's own Response methods,
 * which forward the result to the caller's Response and then dismiss the dialog. The endpoint
 * addresses are rebuilt in the constructor from stored preferences, before any request can be
 * sent. When isLive is false, most methods answer at once from bundled JSON assets instead of the
 * network.
 */
package com.syrofen.megowallet.slave.appicontroller;

import android.app.Activity;
import android.content.Context;

import com.syrofen.encryption.Encrypter;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.dialog.MecartSpotsDialog;
import com.syrofen.megowallet.slave.paytm.CheckSumHash_Request;
import com.syrofen.megowallet.slave.rest.outgoing.CODAvailabilityRequest;
import com.syrofen.megowallet.slave.rest.outgoing.CancelOrderRequest;
import com.syrofen.megowallet.slave.rest.outgoing.DeleteCardRequest;
import com.syrofen.megowallet.slave.rest.outgoing.DeliveryStatus;
import com.syrofen.megowallet.slave.rest.outgoing.GatewayFailureRequest;
import com.syrofen.megowallet.slave.rest.outgoing.GatewaySuccessReq;
import com.syrofen.megowallet.slave.rest.outgoing.GetCartDetailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.GetClientTokenRequest;
import com.syrofen.megowallet.slave.rest.outgoing.GetCouponConfigRequest;
import com.syrofen.megowallet.slave.rest.outgoing.InvoiceMailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.OnOrderReceiveReq;
import com.syrofen.megowallet.slave.rest.outgoing.OrderDetailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.OrderSummaryRequest;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentGatewayRequest;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentOptionRequest;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;
import com.syrofen.megowallet.slave.rest.outgoing.ProcessEvent;
import com.syrofen.megowallet.slave.rest.outgoing.ProcessEventInvo;
import com.syrofen.megowallet.slave.rest.outgoing.ProductAvailabilityReq;
import com.syrofen.megowallet.slave.rest.outgoing.PurchaseProductRequest;
import com.syrofen.megowallet.slave.rest.outgoing.RemoveCoupon;
import com.syrofen.megowallet.slave.rest.outgoing.SavedCardRequest;
import com.syrofen.megowallet.slave.rest.outgoing.SendPaymentMailReq;
import com.syrofen.megowallet.slave.rest.outgoing.SendingNounceRequest;
import com.syrofen.megowallet.slave.rest.outgoing.TaxationRequest;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateCartRequest;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateGatewayResponse;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateRegRequest;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Acts as the Response for its own RestClient, so it can close the progress dialog after every
 * network reply while passing the reply on unchanged.
 */
public class RestApiController implements Response{
	/**
	 * Request-type codes. All values are distinct but not contiguous, so a new code must be
	 * checked against the whole list. Offline branches report one of these constants directly,
	 * while live calls report whatever responseType the constructor received.
	 */
	public static final int REST_UPDATE_CART=1;
	public static final int REST_PAYMENT=2;
	public static final int REST_GET_CART=3;
	public static final int REST_ORDER_SUMMARY=4;
	public static final int CART_LOCALITY=12;
	public static final int CART_COUNTRY=14;
	public static final int CART_STATE=15;
	public static final int CART_CITY=13;
	public static final int REST_TAXATION=6;
	public static final int REST_ORDER_DETAIL=7;
	public static final int CART_STORE_DETAILS=20;
	public static final int PAYPAL_CLIENT_TOKEN=25;
	public static final int SENDING_NOUNCE=26;
	public static final int REST_GET_SAVED_CARD=8;
	public static final int REST_DELETE_SAVED_CARD=10;
	public static final int REST_INVOCIE_MAIL=11;
	public static final int COUPON_CONFIG_TYPE=16;
	public static final int PAYMENT_GATEWAY = 27;
	public static final int REST_PAYMENT_PAYU=29;
	public static final int REST_PAYMENT_PAYTM=30;
	public static final int REST_DELIVERY_STATUS=40;
	public static final int REST_UPDATE_CART_BOOKING=41;
	public static final int REST_PAYMENT_Mail=22;
	public static final int REST_PAYMENT_SUCCSESS_PAYU_TM_DIG=33;
	public static final int REST_PAYMENT_SUCCSESS_PAYU_DIG=35;
	public static final int REST_PAYMENT_SHOPORDER=21;
	public static final int REST_PAYMENT_SHOPORDER_PAYU=23;
	public static final int REST_PAYMENT_SHOPORDER_PAYTM_DIG=32;
	public static final int REST_PAYMENT_SHOPORDER_PAYU_DIG=34;
	public static final int REST_PAYMENT_SUCCSESS_PAYU=24;
	public static final int REST_PAYMENT_OPTION=19;
	public static final int REST_CANCEL_ORDER=18;
	public static final int REST_AVAILABLE_PRODUCT=37;
	public static final int REST_PAYMENT_GATEWAY_FAILURE=36;
	public static final int REST_PAYMENT_PURCHASE_PRODUCT=31;
	public static final int Check_SUM=28;
	public static final int SAVE_ORDER=45;

	/**
	 * Default endpoints, replaced in the constructor when the megobase_status preference is
	 * active. PUSH_URL, AVAILABLE_URL and Event_url start as bare paths and only become full
	 * addresses through that prefixing.
	 */
	private String URL="https://secureservice.backend.example//me_base/MeBase/mebase";
	private String TAX_URL="https://secureservice.backend.example//me_base/MeBaseProductInventory/getProductTaxes";
	private String LOCALITY_URL="https://secureservice.backend.example//me_base/MeBaseProductInventory/checkDeliveryAvailablity";
	private String COUPON_CONFIG_URL="https://secureservice.backend.example//me_coupons/Coupon/mecoupons";
	private String USER_URL="https://secureservice.backend.example/me_users/MeUser/meuser/";
	String PUSH_URL="/me_push/Push/push";
	String AVAILABLE_URL="me_base/MeBase/mebase?updatedeliverystatus";
	private String Event_url="event_rules/EventRules/eventrules";
	/**
	 * Held weakly so a pending controller does not keep a finished Activity in memory; get() can
	 * therefore return null once the context has been collected.
	 */
	private WeakReference<Context> contxt;
	/**
	 * The caller's callback. It receives network replies through the forwarding methods below, and
	 * offline asset replies directly.
	 */
	private Response response;
	/**
	 * Sent with every live request, so one instance serves one kind of request; -1 is only the
	 * field default until the constructor sets it.
	 */
	private int responseType = -1;
	private RestClient client;
	/**
	 * Only the most recently shown dialog is tracked. A second show before a reply replaces this
	 * reference, and only the newer dialog is then dismissed.
	 */
	private MecartSpotsDialog dialog;
	/**
	 * When false, no dialog is ever created or dismissed.
	 */
	private boolean isProgressShow = false;
	private AuthorisedPreference authorisedPreference;
	public static final String CONNECTION_FAILED="Oops! Internet Connection Problem";

	/*** offline support ***/
	private boolean isLive = true;

	/**
	 * Shows progress by default.
	 */
	public RestApiController(Context context, Response resp, int responseType) {
		this(context, resp, responseType, true);
	}

	/**
	 * The RestClient gets this controller, not resp, as its listener, so every network reply
	 * passes through onResponseObtained or onErrorObtained here. Example: with megobase_status
	 * active and megobasekey holding a base B, URL becomes B followed by /me_base/MeBase/mebase,
	 * and PUSH_URL becomes B followed by /me_push/Push/push.
	 */
	public RestApiController(Context context, Response resp, int responseType, boolean isProgressShow) {
		contxt = new WeakReference<Context>(context);
		response = resp;
		this.responseType = responseType;
		client = new RestClient(contxt.get(), this);
		authorisedPreference=new AuthorisedPreference(context);
		this.isProgressShow = isProgressShow;
		// Event_url takes its prefix from the separate megoeventkey preference rather than
		// megobasekey, and it is only prefixed when megobase_status is active.
		if (authorisedPreference.isActive("megobase_status")) {
			URL=authorisedPreference.getString("megobasekey")+"/me_base/MeBase/mebase";
			TAX_URL=authorisedPreference.getString("megobasekey")+"/me_base/MeBaseProductInventory/getProductTaxes";
			LOCALITY_URL = authorisedPreference.getString("megobasekey")+"/me_base/MeBaseProductInventory/checkDeliveryAvailablity";
			COUPON_CONFIG_URL = authorisedPreference.getString("megobasekey")+"/me_coupons/Coupon/mecoupons";
			USER_URL = authorisedPreference.getString("megobasekey")+"/me_users/MeUser/meuser/";
			PUSH_URL=authorisedPreference.getString("megobasekey")+PUSH_URL;
			AVAILABLE_URL=authorisedPreference.getString("megobasekey")+AVAILABLE_URL;
			Event_url = new AuthorisedPreference(context).getString("megoeventkey") + Event_url;

		}
	}
	/**
	 * Sent to the event-rules endpoint, with no progress dialog and no offline branch.
	 */
	public void makemebasedRequest(ProcessEvent event) {
		client.Communicate(Event_url, event, responseType);
	}
	public void sendPush(OnOrderReceiveReq req) {
		client.Communicate(PUSH_URL, req, responseType);
	}
	/**
	 * The dialog is opened before sending and is closed when the RestClient reports back through
	 * onResponseObtained or onErrorObtained.
	 */
	public void CheckAvailability(ProductAvailabilityReq req) {
		HandleProgressShow("Please wait...");
		client.Communicate(AVAILABLE_URL, req, responseType);
	}

	/**
	 * Shares the coupon endpoint with getCouponData, but shows no dialog and has no offline
	 * branch.
	 */
	public void RemoveCoupon(RemoveCoupon req) {
		client.Communicate(COUPON_CONFIG_URL, req, responseType);

	}

	public void getPaymentGatewayRequest(PaymentGatewayRequest gatewayRequest)
	{
		client.Communicate(URL, gatewayRequest, responseType);
	}

	/**
	 * sending request for generating client token
	 * @param clientTokenRequestObject
	 */
	public void getClientToken(GetClientTokenRequest clientTokenRequestObject)
	{
		HandleProgressShow("Loading....");
		client.Communicate(URL, clientTokenRequestObject, responseType);
	}

	/**
	 * send nounce to server
	 * @param sendingNounceRequest
	 */
	public void sendNounce(SendingNounceRequest sendingNounceRequest)
	{
		HandleProgressShow("Loading....");
		client.Communicate(URL, sendingNounceRequest, responseType);
	}
	
	/**
	 * send paytm checksum request to server
	 * @param checkSumHash_Request
	 */
	public void sendPaytm(CheckSumHash_Request checkSumHash_Request)
	{
		System.out.println("ajsdiweufe check just checking");
		HandleProgressShow("Loading....");
		client.Communicate(URL, checkSumHash_Request, responseType);
	}

	/**
	 * The only call that targets USER_URL.
	 */
	public void UpdateRegistration(UpdateRegRequest updateRegRequest)
	{
		System.out.println("ajsdiweufe check just checking");
		HandleProgressShow("Updating Profile....");
		client.Communicate(USER_URL, updateRegRequest, responseType);
	}

 	/**
 	 * Posts to the base URL while showing the same dialog text as UpdateRegistration.
 	 */
 	public void UpdateGatewayResp(UpdateGatewayResponse updateRegRequest)
	{
		System.out.println("ajsdiweufe check just checking");
		HandleProgressShow("Updating Profile....");
		client.Communicate(URL,updateRegRequest, responseType);
	}


	/**
	 * Fields are overwritten in place with their encrypted form, so the caller's object holds
	 * encrypted values afterwards, and passing it again would encrypt them a second time. mode
	 * comes from the message argument, not from cartRequest.mode. No dialog is shown, so message
	 * is never displayed.
	 */
	public void getCart(GetCartDetailRequest cartRequest,String message) {
		cartRequest.mewardid=Encrypter.encryptString(contxt.get(), cartRequest.mewardid,11);
		cartRequest.tokenkey=Encrypter.encryptString(contxt.get(), cartRequest.tokenkey,11);
		cartRequest.transactionid=Encrypter.encryptString(contxt.get(),cartRequest.transactionid,1);
		cartRequest.mode=Encrypter.encryptString(contxt.get(),message,1);
		// The offline path answers synchronously with REST_GET_CART rather than with the
		// constructor's responseType.
		if (isLive) {
			client.Communicate(URL, cartRequest, responseType);
		}
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "updategetcart"), RestApiController.REST_GET_CART,true);
		}
	}

	/**
	 * Accepts any request object. On the live path the dialog is closed by the forwarding
	 * callback; the offline path closes it explicitly, because the asset reply goes straight to
	 * the caller and bypasses this controller's callbacks.
	 */
	public void makeStoreDetailsRequest(Object object) {
		HandleProgressShow("NA");
		if (isLive) {
			client.Communicate(URL, object, responseType);
		}
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "storedetails"),RestApiController.CART_STORE_DETAILS,true);
			HandleProgressCancel();
		}
	}


	/**
	 * Unlike getCart, mode is encrypted from the request's own value.
	 */
	public void updateCart(UpdateCartRequest cartRequest) {

		System.out.println("<<cd meward id before="+cartRequest.mewardid);
		cartRequest.mewardid=Encrypter.encryptString(contxt.get(), cartRequest.mewardid,11);
		cartRequest.tokenkey=Encrypter.encryptString(contxt.get(), cartRequest.tokenkey,11);
		cartRequest.mode=Encrypter.encryptString(contxt.get(), cartRequest.mode,11);
		System.out.println("<<cd meward id after="+cartRequest.mewardid);
		System.out.println("<<cd token key after="+cartRequest.tokenkey);
		if (isLive) {
			client.Communicate(URL, cartRequest, responseType);
		}
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "updategetcart"),REST_UPDATE_CART,true);
		}
	}

	public void  updatePayment(PaymentRequest request){
		request.mewardid=Encrypter.encryptString(contxt.get(), request.mewardid,11);
		request.tokenkey=Encrypter.encryptString(contxt.get(), request.tokenkey,11);
		if (isLive){
			client.Communicate(URL, request, responseType);
		}
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "updatepayment"),REST_PAYMENT,true);	
		}
	}
	
	/**
	 * Same flow as updatePayment, but it passes 5 instead of 11 to Encrypter and has no offline
	 * branch.
	 */
	public void  updatePaymentDigital(PaymentRequest request){
		request.mewardid=Encrypter.encryptString(contxt.get(), request.mewardid,5);
		request.tokenkey=Encrypter.encryptString(contxt.get(), request.tokenkey,5);
		client.Communicate(URL, request, responseType);
	}
	 /**
	  * Sent as is, with no encryption and no dialog.
	  */
	 public void payuSuccessPaymentDigital(GatewaySuccessReq request){
			client.Communicate(URL, request, responseType);
		}
	
	
	
	/**
	 * Here the progress dialog is requested after Communicate returns, unlike the other methods
	 * that show one.
	 */
	public void getDeliveryStatus(DeliveryStatus request)
	{
		client.Communicate(URL, request, responseType);
		HandleProgressShow("loading...");
	}
	
	
	public void gatewayFailure(GatewayFailureRequest request)
	{
		client.Communicate(URL, request, responseType);
	}

	public void purchaseProducts(PurchaseProductRequest request)
	{
		client.Communicate(URL, request, responseType);
	}



	/**
	 * The ids are encrypted with argument 5 and transactionid with 1. Offline, it reports
	 * REST_GET_CART with isToUpdateOldValue false.
	 */
	public void sendPaymentMailReq(SendPaymentMailReq request){
		request.mewardid=Encrypter.encryptString(contxt.get(), request.mewardid,5);
		request.tokenkey=Encrypter.encryptString(contxt.get(),request.tokenkey,5);
		request.transactionid=Encrypter.encryptString(contxt.get(), request.transactionid,1);
		if (isLive) {
			client.Communicate(URL, request, responseType);
		}
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "updategetcart"),REST_GET_CART,false);
		}
	}

	/**
	 * message becomes the dialog text.
	 */
	public void orderSummary(OrderSummaryRequest summaryReq,String message){
		HandleProgressShow(message);
		if (isLive) {
			client.Communicate(URL, summaryReq, responseType);
		}
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "orderSummary"),REST_ORDER_SUMMARY,true);
			HandleProgressCancel();
		}
	}

	/**
	 * Five fields are encrypted in place. When isLive is false, nothing is sent and no callback
	 * fires, so the caller receives no reply.
	 */
	public void getTaxation(TaxationRequest rqst){
		rqst.mewardid=Encrypter.encryptString(contxt.get(), rqst.mewardid,11);
		rqst.tokenkey=Encrypter.encryptString(contxt.get(), rqst.tokenkey,11);
		rqst.countryName=Encrypter.encryptString(contxt.get(), rqst.countryName,11);
		rqst.deliveryStore=Encrypter.encryptString(contxt.get(), rqst.deliveryStore,11);
		rqst.stateName=Encrypter.encryptString(contxt.get(), rqst.stateName,11);
		if (isLive) {
			client.Communicate(TAX_URL, rqst, responseType);
		}
	}
	
	/**
	 * tranactionid is encrypted with argument 11, whereas getCart encrypts its transactionid with
	 * 1.
	 */
	public void getInVoice(OrderDetailRequest request){
		request.mewardid=Encrypter.encryptString(contxt.get(), request.mewardid,11);
		request.tokenkey=Encrypter.encryptString(contxt.get(), request.tokenkey,11);
		request.tranactionid=Encrypter.encryptString(contxt.get(), request.tranactionid,11);
		HandleProgressShow("NA");
		if (isLive){
			client.Communicate(URL, request, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "invoice"), REST_ORDER_DETAIL,true);
			HandleProgressCancel();
		}
	}
	public void getCardDetails(SavedCardRequest request){
		request.mewardid=Encrypter.encryptString(contxt.get(), request.mewardid,11);
		request.tokenkey=Encrypter.encryptString(contxt.get(), request.tokenkey,11);
		if (isLive){
			client.Communicate(URL, request, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "card_details"), REST_GET_SAVED_CARD,true);
		}
	}
	
	public void getDeleteSavedCardStatus(DeleteCardRequest request){
		request.mewardid=Encrypter.encryptString(contxt.get(), request.mewardid,11);
		request.tokenkey=Encrypter.encryptString(contxt.get(), request.tokenkey,11);
		request.last4=Encrypter.encryptString(contxt.get(), request.last4,11);
		request.customerid=Encrypter.encryptString(contxt.get(), request.customerid,11);
		if (isLive){
			client.Communicate(URL, request, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), ""), REST_DELETE_SAVED_CARD,true);	
		}

		
	}
	/**
	 * mode is only the dialog text. The four request fields are encrypted in place first.
	 */
	public void getInvoiceMailStatus(InvoiceMailRequest request,String mode){
		request.mewardid=Encrypter.encryptString(contxt.get(), request.mewardid,11);
		request.tokenkey=Encrypter.encryptString(contxt.get(), request.tokenkey,11);
		request.email=Encrypter.encryptString(contxt.get(), request.email,11);
		request.transactionid=Encrypter.encryptString(contxt.get(), request.transactionid,11);
		HandleProgressShow(mode);
		if (isLive) {
			client.Communicate(URL, request, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "invoice"), REST_INVOCIE_MAIL,true);
			HandleProgressCancel();
		}
	}
	/**
	 * Overload for event-rule requests: no encryption and sent to Event_url, yet offline it gives
	 * the same invoice asset and REST_INVOCIE_MAIL code as the other overload.
	 */
	public void getInvoiceMailStatus(ProcessEventInvo request,String mode){
		HandleProgressShow(mode);
		if (isLive) {
			client.Communicate(Event_url, request, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "invoice"), REST_INVOCIE_MAIL,true);
			HandleProgressCancel();
		}
	}
	/**
	 * The only call that uses LOCALITY_URL.
	 */
	public void makeLocalityRequest(Object object){
		HandleProgressShow("NA");
		if (isLive){
			client.Communicate(LOCALITY_URL, object, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "locality"), CART_LOCALITY,true);	
			HandleProgressCancel();
		}

	}

	/**
	 * The country, state and city lookups all go to URL when live, and differ only in the asset
	 * and code they use offline.
	 */
	public void makeCountryRequest(Object object){
		HandleProgressShow("NA");
		if (isLive) {
			client.Communicate(URL, object, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "country"), CART_COUNTRY,true);
			HandleProgressCancel();
		}

	}

	public void makeStateRequest(Object object){
		HandleProgressShow("NA");
		if (isLive) {
			client.Communicate(URL, object, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "state"), CART_STATE,true);
			HandleProgressCancel();
		}

	}
	public void makeCityRequest(Object object){
		HandleProgressShow("NA");
		if (isLive) {
			client.Communicate(URL, object, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "city"), CART_CITY,true);
			HandleProgressCancel();
		}

	}
	/**
	 * message is the dialog text; the request goes to COUPON_CONFIG_URL.
	 */
	public void getCouponData(GetCouponConfigRequest request,String message){
		HandleProgressShow(message);
		if (isLive) {
			client.Communicate(COUPON_CONFIG_URL, request, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(),"coupan"),CART_CITY,true);
			HandleProgressCancel();
		}

	}
	
	/**
	 * No dialog on either path.
	 */
	public void getPaymentOptionRequest(PaymentOptionRequest optionRequest){
		if (isLive) {
			client.Communicate(URL, optionRequest, responseType);
		}
		else{
			response.onResponseObtained(loadJSONFromAsset(contxt.get(),"payment_option"),REST_PAYMENT_OPTION,true);
			
		}

	}

	public void getCancelOrderRequest(CancelOrderRequest request) {
		HandleProgressShow("NA");
		if (isLive) {
			client.Communicate(URL, request, responseType);
		}
		else {
			response.onResponseObtained(loadJSONFromAsset(contxt.get(), "cancel_order"), REST_CANCEL_ORDER,true);
			HandleProgressCancel();
		}
	}
	
	/**
	 * check cod availability
	 * @param request
	 */
	public void checkCODAvailbilty(CODAvailabilityRequest request)
	{
		HandleProgressShow("Please wait...");
		client.Communicate(URL, request, responseType);
	}
	/**
	 * Dismisses and then cancels the tracked dialog. Any exception is logged at INFO and
	 * swallowed, so a late reply cannot crash the caller.
	 */
	private void HandleProgressCancel() {
		try {
			if(isProgressShow){
				if (dialog!=null) {
					dialog.dismiss();
					dialog.cancel();
				}
			}
		} catch (Exception e) {Logger.getLogger("").log(Level.INFO, "", e);
		}
	}
	
	private void HandleProgressShow(String message) {
		// Casts the context to Activity, so any method that shows progress needs the controller to
		// have been built with an Activity. Nothing is shown once that Activity is finishing.
		if (contxt.get()!=null&&(Activity)contxt.get()!=null) {
			if (!((Activity)contxt.get()).isFinishing()) {
				if(isProgressShow){
					// Falls back to the wallet_updating_details string when MeCartUtill.isNotNull
					// rejects the message.
					if (MeCartUtill.isNotNull(message)) {
						dialog = MecartSpotsDialog.startProgressDialog(contxt.get(), message);
					}
					else {
						dialog = MecartSpotsDialog.startProgressDialog(contxt.get(),contxt.get().getResources().getString(R.string.wallet_updating_details));
					}
				}
			}
		}
	}

	/**
	 * Forwards first and closes the dialog afterwards, so the caller's handler runs while progress
	 * is still visible.
	 */
	@Override
	public void onResponseObtained(Object response, int responseType,boolean isToUpdateOldValue) {
		this.response.onResponseObtained(response, responseType,isToUpdateOldValue);
		HandleProgressCancel();

	}

	/**
	 * Errors follow the same order: the caller is notified first, then the dialog is closed.
	 */
	@Override
	public void onErrorObtained(String message, int responseType) {
		response.onErrorObtained(message, responseType);
		HandleProgressCancel();
	}

	/**
	 * Opens the asset named jsonfilename plus .json (for example "state" opens state.json) and
	 * decodes it as UTF-8. The buffer is sized by available() and filled with a single read. Null
	 * is returned if the file cannot be opened or the read yields no bytes, so offline callers may
	 * receive null as the response.
	 */
	public String loadJSONFromAsset(Context context,String jsonfilename) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(jsonfilename+".json");
			int size = is.available();
			byte[] buffer = new byte[size];
			if(is.read(buffer)>0){
				json = new String(buffer, "UTF-8");	
				is.close();
			}
		}
		catch (IOException ex) {Logger.getLogger("").log(Level.INFO, "", ex);
		}
		return json;
	}


}
