/*
 * Groups the cart's callback interfaces and enums with two singletons. CartAddress resolves
 * billing and shipping details: fetchAddressDetail calls fetchDetail, which either stores the
 * delivery address through setDeliveryAddress and builds billing from that address, or fetches the
 * user profile through MegoUser and builds billing from it in setBillingAddress. The result, or
 * null, is passed to the CartAddressListener, and the individual fields are also written to the
 * CartPrefrence singleton. HandleBooking keeps one booking callback in a static field so that
 * other code can read it back.
 */
package com.syrofen.megowallet.slave.utillity;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.rest.outgoing.PaymentRequest;

public class MegoCartCallback {


    public interface CartFieldListener {
         void getCardDetails(EditText cardno, EditText name, Spinner month,Spinner year, EditText cvv, CheckBox save);
    }
    public interface CartFieldListenerZomaato {
        void getCardDetails(String cardno, String name, String expiray,String cvv, String cardType, boolean save);
    }

    public interface CartAddressListener {
        public void cartAddressDetail(CartAddress.BillingDetails billingDetails);
    }

    public interface StatusListener {
        public void onSucess(double orderid);

        public void onFailure(final String message);
    }

    public interface PaymentOptionListener {
        public void onClickProceed(PaymentRequest paymentRequest, boolean isPaymentFromWallet);
    }

    public interface StatusListenerBooking {
        public void onSucess(double orderid,CartItem cartItem);

        public void onFailure(final String message);

    }

    public enum TBoolean {
        TRUE, FALSE,TRALSE
    }
/**
 * Lazy singleton with no locking; the context of the latest caller is kept, and fetchDetail casts
 * it to Activity.
 */
public static class CartAddress {
    /**
     * Created on the first getInstance call. The preference reference is fixed at that point,
     * while context is replaced on every later call.
     */
    private static CartAddress cartAddress;
    private CartPrefrence meCartPrefrence;
    private Context context;



    private CartAddress(Context context) {
        // CartPrefrence receives the application context; the raw context is stored separately for
        // the MegoUser lookups.
        meCartPrefrence = CartPrefrence.getInstance(context.getApplicationContext());
        this.context = context;
    }

    public static CartAddress getInstance(Context context) {
        if (cartAddress == null) {
            cartAddress = new CartAddress(context);
        } else {
            cartAddress.context = context;
        }
        return cartAddress;
    }


    public void fetchAddressDetail(final CartAddressListener cartAddressListener
            , final Address address
            , final boolean isSame
            , final boolean isShippingEnabled
            , final boolean isBillingEnable
            , final ADDRESS_STATUS status)
    {

        // Catches exceptions raised while fetchDetail runs, such as a ClassCastException when the
        // latest context is not an Activity. In that case the error is printed and the listener is
        // not called.
        try {
            System.out.println("<<activity call 7  fetchAddressDetail  MegoCart");
            fetchDetail(cartAddressListener, address, isSame, isShippingEnabled, isBillingEnable,status);

        } catch (Exception e) {
            System.out.println("===========fetchDetail=444=" + e);
            e.printStackTrace();
        }
    }

    private void fetchDetail(final CartAddressListener cartAddressListener
            , final Address address
            , final boolean isSame
            , final boolean isShippingEnabled
            , final boolean isBillingEnabled
            , final ADDRESS_STATUS status)
    {
        System.out.println("<<activity call ===========fetchDetail==" + isSame + "===" + isBillingEnabled + "====" + isShippingEnabled+"===="+status);

        // A FROM_BILLING_ADDRESS request skips the delivery address and always reads the user
        // profile. setBillingAddress then returns details only when isBillingEnabled is true, and
        // null otherwise.
        if(status!=null && status==ADDRESS_STATUS.FROM_BILLING_ADDRESS)
        {
            MegoUser.getInstance((Activity) context).getUserDetails(new IUserDetail() {
                @Override
                public void onDone(UserDetails userDetail) {
                    System.out.println("<<value of userDetailFrom MegoCartController=" + userDetail);

                    BillingDetails billingDetails=setBillingAddress(null, userDetail, isSame, isShippingEnabled, isBillingEnabled);
                    cartAddressListener.cartAddressDetail(billingDetails);
                }
            });
            return;
        }
        else
        {
            System.out.println("<<activity call ==========fetchDetail2222===" + isSame + "===" + isBillingEnabled + "===="+isShippingEnabled);
            // Delivery details are stored before any billing decision is made, whenever an address
            // is present and shipping is enabled.
            if (address != null && isShippingEnabled) {
                setDeliveryAddress(address);
            }

            // Branches: same address with billing and shipping on copies billing from the address,
            // or gives null if the address is null. Billing and shipping on but not the same gives
            // null. Billing on alone builds billing from the user profile. Billing off gives null.
            if (isSame && isBillingEnabled && isShippingEnabled) {
                BillingDetails billingDetails = setBillingAddress(address, null, isSame, isShippingEnabled, isBillingEnabled);
                cartAddressListener.cartAddressDetail(billingDetails);
            } else if (!isSame && isBillingEnabled && isShippingEnabled) {
                cartAddressListener.cartAddressDetail(null);
            } else if (isBillingEnabled) {
                MegoUser.getInstance((Activity) context).getUserDetails(new IUserDetail() {
                    @Override
                    public void onDone(UserDetails userDetail) {
                        BillingDetails billingDetails = setBillingAddress(null, userDetail, isSame, isShippingEnabled, isBillingEnabled);
                        cartAddressListener.cartAddressDetail(billingDetails);
                    }
                });

            } else {
                cartAddressListener.cartAddressDetail(null);
            }
        }
    }

    /**
     * The address is used only when isSame, shipping and billing are all true and the address is
     * non-null. Otherwise the user details are used, and only if billing is enabled. Any other
     * combination returns null.
     */
    private BillingDetails setBillingAddress(Address address, UserDetails userDetail, boolean isSame, boolean isShippingEnabled, boolean isBillingEnable)
    {
        System.out.println("<<activity call fetch  9  setBillingAddress  MegoCart");
        if (isSame && isShippingEnabled && isBillingEnable && address!=null) {
            BillingDetails billingDetails = new BillingDetails();
            billingDetails.bName = address.user_name;

            if (MeCartUtill.isNotNull(address.address)) {
                // '#' separators become ", ", so "A#B" becomes "A, B", and the billing address
                // preference receives that result.
                billingDetails.bAddress = (address.address).replace("#", ", ");
                meCartPrefrence.setBAddress((billingDetails.bAddress).replace("#", " "));
            }

            billingDetails.bPhNo = address.number;
            // City, state and pin are stored even when the address text is null; the email fields
            // are not set in this branch.
            meCartPrefrence.setBCity(address.city);
            meCartPrefrence.setBState(address.state);
            meCartPrefrence.setBPinCode(address.postal);

            return billingDetails;
        }
        else if (userDetail!=null && isBillingEnable) {
            BillingDetails billingDetails = new BillingDetails();
            // The name is the first and last names joined by one space.
            billingDetails.bName=userDetail.getFirstName() + " " + userDetail.getLastName();
            billingDetails.bAddress = userDetail.getAddress();
            billingDetails.bPhNo = userDetail.getPhoneNo();
            billingDetails.bEmailId =userDetail.getEmail();
            billingDetails.bAnnonyEmailId =userDetail.getAnnoymousEmail();
            System.out.println("<<user value name="+billingDetails.bName);
            System.out.println("<<user value bAddress="+billingDetails.bAddress );
            System.out.println("<<user value bPhNo="+  billingDetails.bPhNo);
            System.out.println("<<user value bEmailId="+ billingDetails.bEmailId);
            System.out.println("<<user value bAnnonyEmailId="+ billingDetails.bAnnonyEmailId);
            System.out.println("<<ab darshna value of annony email id"+userDetail.getAnnoymousEmail()+"===="+billingDetails.bAnnonyEmailId);
            System.out.println("<<ab darshna value of email id"+userDetail.getEmail()+"===="+billingDetails.bEmailId);
            meCartPrefrence.setBAddress(billingDetails.bAddress);
            meCartPrefrence.setBCity(userDetail.getCity());
            meCartPrefrence.setBState(userDetail.getState());
            meCartPrefrence.setBPinCode(userDetail.getPostal());
            meCartPrefrence.setBEmailId(userDetail.getEmail());
            meCartPrefrence.setBAnnonyEmailId(userDetail.getAnnoymousEmail());

            // With shipping off, fetchDetail never stores a delivery address, so the country and
            // the shipping name and phone are filled from the profile instead.
            if (!isShippingEnabled) {
                meCartPrefrence.setCountry(userDetail.getCountry());
                meCartPrefrence.setSCustName(billingDetails.bName);
                meCartPrefrence.setSCustPhNo(billingDetails.bPhNo);
            }

            System.out.println("<<user value of address="+billingDetails+"====="+billingDetails.bName);

            return  billingDetails;

        } else {
            return null;
        }
    }

    /**
     * Sets the delivery address
     *
     * @param address
     */
    @SuppressWarnings("deprecation")
    private void setDeliveryAddress(Address address) {
        // Builds one comma-separated shipping line. It takes the custom-field values, skipping
        // "Mobile Number" and any value that fails Address.isValid, then adds city, state and
        // country, and appends pin-code values last. For example, fields X and Y, pin P, city C,
        // state S and country K give "X,Y,C,S,K,P"; without a country the line ends "S,,P".
        System.out.println("<<activity call fetch 8  setDeliveryAddress  MegoCart"+address.address);
        String address4Name = "";
        String address4 = "";
        if (address.custom_fields != null) {
            for (ProfileCustomField field : address.custom_fields) {
                // The else pairs with the inner if, so each valid, non-mobile field goes either to
                // the pin part or to the main list. Several pin-code fields are joined with no
                // separator.
                if (!field.name.equalsIgnoreCase("Mobile Number") && Address.isValid(field.value))
                    // the pin code is kept apart and appended at the end
                    if (field.name.equalsIgnoreCase("Pin Code"))
                        address4Name += field.value;
                    else
                        address4 = address4 + field.value + ",";
            }
        }

        if (MeCartUtill.isNotNull(address.city)) {
            address4 = address4 + address.city + ",";
        }

        if (MeCartUtill.isNotNull(address.state)) {
            address4 = address4 + address.state + ",";
        }

        if (MeCartUtill.isNotNull(address.country)) {
            address4 = address4 + address.country;
        }

        if (MeCartUtill.isNotNull(address4Name)) {
            address4 = address4 + "," + address4Name;
        }

        // Besides the combined line, each part is also stored on its own, together with the
        // delivery store id.
        meCartPrefrence.setSAddress(address4);
        meCartPrefrence.setSCustName(address.user_name);
        meCartPrefrence.setSCustPhNo(address.number);
        meCartPrefrence.setSCity(address.city);
        meCartPrefrence.setCountry(address.country);
        meCartPrefrence.setSPinCode(address.postal);
        meCartPrefrence.setSState(address.state);
        System.out.println("<<<address store id="+address.store_id);
        meCartPrefrence.setDeliveryStoreId(address.store_id);
    }

    public static class BillingDetails {
        public String bName;

        public String bAddress;

        public String bPhNo;

        public String bEmailId;

        public String bAnnonyEmailId;
    }

}


    /**
     * fetchDetail tests only for FROM_BILLING_ADDRESS; every other value, and null, takes the
     * address-based branch.
     */
    public enum ADDRESS_STATUS
    {
        FROM_ON_CREATE,
        FROM_ACTIVITY_RESULT,
        FROM_UPDATE_CART,
        FROM_CHKBOX,
        FROM_BILLING_ADDRESS,
        FROM_ONRESUME

    }


    /**
     * Lazy singleton with no locking. register writes a static field, so the latest registration
     * replaces any earlier one, and getBookingCallBack returns null until register has run.
     */
    public static class HandleBooking {
        private static HandleBooking ourInstance;
        private static OnBookingCallBack bookingCallBack;

        public static HandleBooking getInstance() {
            if (ourInstance == null) {
                ourInstance = new HandleBooking();
            }
            return ourInstance;
        }

        public void register(OnBookingCallBack bookingCallBack) {
            HandleBooking.bookingCallBack = bookingCallBack;
        }

        public static OnBookingCallBack getBookingCallBack() {
            return bookingCallBack;
        }

    }

    public interface OnBookingCallBack {
        void onDone(boolean isFinish, String reason);
    }

    public interface OnBookingDone {
        void onDone(boolean isFinish, String message);
    }




}
