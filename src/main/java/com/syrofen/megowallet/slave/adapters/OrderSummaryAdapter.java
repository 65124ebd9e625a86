/*
 * Binds a list of OrderSummaryData records into RecyclerView rows. Each row is inflated from one
 * layout and then adapted, at holder creation, to the theme number read from CartPrefrence.
 * BookingHolder looks up theme-specific views and applies theme colours and click handlers once
 * per holder. onBindViewHolder fills in each order: it builds a bracketed suffix from the
 * comma-separated custom field, writes date and time, applies the cancelled state, then runs a
 * chain of forwarding methods that ends in bindProductAndContact, which hands the holder to
 * ProgressUpdater. Clicks go back to the hosting OrderSummary activity, and the custom items,
 * suffix and last clicked position live on the adapter, shared by all rows and rewritten on each
 * bind or click.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.OrderSummary;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;
import com.syrofen.megowallet.slave.utillity.CartAnalytics;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing the user's orders with their delivery progress.
 */
public class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.BookingHolder> {
    /**
     * Used for resources and, in the click handlers, cast to OrderSummary; contact, card and
     * cancel clicks throw ClassCastException unless this context is that activity.
     */
    private Context mContext;
    /**
     * Replaced by reference in updateList, which may also pass null; getItemCount treats null as
     * empty, and every bind and click indexes into it by adapter position.
     */
    private List<OrderSummaryData> bookings = new ArrayList<OrderSummaryData>();
    /**
     * Adapter position of the last card or cancel click, taken from getAdapterPosition; it stays
     * -1 until the first click and is overwritten by each later click, from whichever row.
     */
    private int currentPosition = -1;
    private CartPrefrence meCartPrefrence;
    /**
     * Rebuilt from the current row's custom field on every bind, so it only holds the value for
     * the row bound most recently.
     */
    private String suffixStringToProduct = "";
    /**
     * Up to three parts of a row's comma-separated custom field; they live on the adapter rather
     * than the row, and each is emptied only when the suffix builder appends it.
     */
    String customItem1 = "", customItem2 = "", customItem0 = "";
    /**
     * Built once from the preference's decimal precision and passed to MeCartUtill.setValue to
     * render amounts.
     */
    private NumberFormat decimalFormat;
    /**
     * Read once here, so later preference changes do not reach an existing adapter; holder view
     * lookup and binding both branch on this one value and therefore always agree on the theme.
     */
    int themeId;

    /**
     * The preference singleton is fetched first because both the decimal format and the theme
     * number come from it; decimalFormat is still null when handed to initDecimalFormate.
     */
    public OrderSummaryAdapter(Context context) {
        this.mContext = context;
        meCartPrefrence = CartPrefrence.getInstance(context);
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
        themeId = meCartPrefrence.getThemeId();
    }

    /**
     * Stores the given list itself rather than a copy. When the old list is a different, non-empty
     * object it is cleared first, which empties it for anyone else holding that object; passing
     * the same list again skips the clear and only redraws. Null is accepted and shows zero rows.
     */
    public void updateList(List<OrderSummaryData> booking) {
        if (this.bookings != null && this.bookings != booking && !this.bookings.isEmpty()) {
            bookings.clear();
        }
        this.bookings = booking;
        // Rebinds every visible row, so the shared suffix and custom-item fields are recomputed
        // row by row.
        this.notifyDataSetChanged();
    }


    @Override
    public BookingHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
        // The theme does not change what is inflated; BookingHolder picks the theme's views out of
        // the common row layout.
        View v = inflateRow(viewGroup, themeId);
        BookingHolder pvh = new BookingHolder(v);
        return pvh;
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(BookingHolder holder, final int position) {
        // position comes from RecyclerView and lies within getItemCount, which is bookings.size().
        final OrderSummaryData summaryData = bookings.get(position);
        // Overwrites purchasedate on the shared data object, so the shown date always comes from
        // timeRequested and the change stays on the list item.
        summaryData.purchasedate = summaryData.timeRequested;

        System.out.println("OrderSummaryAdapter.onBindViewHolder custom out side=" + summaryData.custom);

        // Splits custom on commas without trimming: 'Red,XL' gives 'Red' and 'XL'. A value made
        // only of commas splits to an empty array, which the length check skips. Four or more
        // parts match none of the branches below, so no item is taken from them.
        if (MeCartUtill.isNotNull(summaryData.custom)) {
            System.out.println("OrderSummaryAdapter.onBindViewHolder custom=" + summaryData.custom);
            String[] suffixList = summaryData.custom.split(",");

            if (suffixList.length != 0) {

                System.out.println("OrderSummaryAdapter.onBindViewHolder size of suffix list=" + (suffixList.length));

                // The loop visits each index, but only the branch matching the total part count
                // assigns, so the parts land in customItem0, customItem1 and customItem2 in order.
                for (int h = 0; h < suffixList.length; h++) {

                    if (suffixList.length == 3) {
                        if (h == 0) {
                            customItem0 = suffixList[0];
                        } else if (h == 1) {
                            customItem1 = suffixList[1];
                        } else if (h == 2) {
                            customItem2 = suffixList[2];
                        }

                    } else if (suffixList.length == 2) {

                        if (h == 0) {
                            customItem0 = suffixList[0];
                        } else if (h == 1) {
                            customItem1 = suffixList[1];

                        }
                    } else if (suffixList.length == 1) {
                        if (h == 0) {
                            customItem0 = suffixList[0];
                            System.out.println("OrderSummaryAdapter.onBindViewHolder item0=" + customItem0);
                        }
                    }

                }
            }

        }

        // Builds the suffix from the leading items that are set: items 'Red' and 'XL' give '(Red,
        // XL)', only 'Red' gives '(Red)'. An item is only reached when every item before it is
        // set, and each appended item is emptied for the next bind.
        if (MeCartUtill.isNotNull(customItem0)) {
            suffixStringToProduct = "(" + customItem0;
            customItem0 = "";

            if (MeCartUtill.isNotNull(customItem1)) {
                suffixStringToProduct = suffixStringToProduct + ", " + customItem1;
                customItem1 = "";

                if (MeCartUtill.isNotNull(customItem2)) {
                    suffixStringToProduct = suffixStringToProduct + ", " + customItem2 + ")";
                    customItem2 = "";

                } else {
                    suffixStringToProduct = suffixStringToProduct + ")";

                }

            } else {
                suffixStringToProduct = suffixStringToProduct + ")";
            }
        } else {
            // Without a first item the suffix is reset, so this row does not carry the previous
            // row's suffix.
            suffixStringToProduct = "";
        }

        System.out.println("OrderSummaryAdapter.onBindViewHolder value of suffix string=" + suffixStringToProduct);

        // Receives the whole list on every bind, not just this row.
        CartAnalytics.initCancelOrderBuilder(bookings);

        // Theme 4 shows date and time together in txt_time with each '#' turned into a space. The
        // other themes need a '#' in purchasedate: for '<date>#<time>' the date view gets '<date>'
        // and the time view '<time>'. Without a '#', data[1] does not exist and the bind throws.
        if (themeId == 4) {
            if (summaryData.purchasedate.contains("#")) {
                holder.txt_time.setText(summaryData.purchasedate.replace("#", " "));
            } else {
                holder.txt_time.setText(summaryData.purchasedate);
            }
        } else {
            String[] data = summaryData.purchasedate.split("#");
            holder.txt_date.setText(data[0]);
            holder.txt_time.setText(data[1]);
        }

        // Status text is written only when present; otherwise the view keeps whatever text it
        // already holds.
        if (MeCartUtill.isNotNull(summaryData.status)) {
            holder.txt_product_status.setText("Status - " + summaryData.status);
        }

        // Order matters: this hides the cancel button and progress container first, and only the
        // later theme 7 non-digital branch shows the container again; run after bindRow, it would
        // hide that container again.
        bindCancelState(summaryData, holder);

        // Enters the forwarding chain that ends in bindProductAndContact.
        bindRow(summaryData, holder, position);
    }

    /**
     * Delivery status "4" is treated as cancelled. A cancelled row also gets a grey container
     * background, which any other row clears again. Both branches hide the cancel button and the progress container, so neither is
     * shown from here.
     */
    private void bindCancelState(OrderSummaryData summaryData, BookingHolder holder) {
        // delivery status "4" marks a cancelled order
        if (summaryData.delivery_status.equalsIgnoreCase("4")) {
            holder.cancel_order.setVisibility(View.GONE);

            if (holder.ll_progress_container != null)
                holder.ll_progress_container.setVisibility(View.GONE);

            // In themes 6, 8, 12 and 15 this container field points at the card view, so the grey
            // tint lands on the card there.
            holder.ll_order_summary_container.setBackgroundColor(mContext.getResources().getColor(R.color.cart_gray_90));
        } else {
            hideCancelProgress(holder);
            holder.ll_order_summary_container.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * ll_progress_container is null when the layout lacks that view, so it is checked;
     * cancel_order is used unchecked because the holder already needs it to attach the cancel
     * listener.
     */
    private void hideCancelProgress(BookingHolder holder) {
        holder.cancel_order.setVisibility(View.GONE);
        if (holder.ll_progress_container != null) {
            holder.ll_progress_container.setVisibility(View.GONE);
        }
    }

    /**
     * Head of a chain (bindRow, bindRowActions, bindRowDetails, bindRowLabels, bindRowTheme) in
     * which each method passes the same arguments unchanged to the next, down to
     * bindProductAndContact, where the per-row work happens.
     */
    private void bindRow(final OrderSummaryData summaryData, final BookingHolder holder, final int position) {
        bindRowActions(summaryData, holder, position);
    }

    /**
     * Fills name (with the current suffix after a space), order id, ETA and amount, then colours
     * the right-hand line and the contact button from the row position in a repeating pattern.
     */
    private void bindAmountAndLine(OrderSummaryData summaryData, BookingHolder holder, final int position) {
        if (MeCartUtill.isNotNull(summaryData.productname)) {
            holder.txt_product_name.setText(summaryData.productname + " " + suffixStringToProduct);
        }

        if (MeCartUtill.isNotNull(summaryData.id)) {
            holder.txt_order_id.setText(summaryData.id);
        }

        if (MeCartUtill.isNotNull(summaryData.eta)) {
            holder.txt_eta.setText("ETA - " + summaryData.eta);
        }

        holder.txt_amt.setText("Cart Value "+MeCartUtill.setValue(meCartPrefrence, decimalFormat, summaryData.amount));

        holder.show_amount.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, summaryData.amount));

        // Positions are counted from one: a multiple of three takes the first colour, otherwise an
        // even number takes the second, else the third. Index 0 gets '#E24D47', index 2 '#35AEE7',
        // index 3 '#8DD0C9', and index 5 the first colour, because the multiple-of-three test runs
        // first.
        if ((position + 1) != 2 && (position + 1) % 3 == 0) {
            holder.leo_right_line.setBackgroundColor(Color.parseColor("#35AEE7"));
            // setBackground exists from API 16; older devices get the same drawable through the
            // deprecated setBackgroundDrawable. The same split recurs throughout this class.
            if (Build.VERSION.SDK_INT >= 16) {
                holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext, "#35AEE7"));
            } else {
                holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#35AEE7"));
            }

        } else if ((position + 1) % 2 == 0) {
            holder.leo_right_line.setBackgroundColor(Color.parseColor("#8DD0C9"));
            if (Build.VERSION.SDK_INT >= 16) {
                holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext, "#8DD0C9"));
            } else {
                holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#8DD0C9"));
            }
        } else {
            holder.leo_right_line.setBackgroundColor(Color.parseColor("#E24D47"));
            if (Build.VERSION.SDK_INT >= 16) {
                holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext, "#E24D47"));
            } else {
                holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#E24D47"));
            }
        }
    }

    private void bindRowActions(OrderSummaryData summaryData, BookingHolder holder, int position) {
        bindRowDetails(summaryData, holder, position);
    }

    private void bindRowDetails(OrderSummaryData summaryData, BookingHolder holder, int position) {
        bindRowLabels(summaryData, holder, position);
    }

    private void bindRowLabels(OrderSummaryData summaryData, BookingHolder holder, int position) {
        bindRowTheme(summaryData, holder, position);
    }

    private void bindRowTheme(OrderSummaryData summaryData, BookingHolder holder, int position) {
        bindProductAndContact(summaryData, holder, position);
    }

    /**
     * For theme 7 the order-id view shows the product name instead of the id, and the amount is
     * written without the 'Cart Value' label. Every theme then sets up the contact button, the ETA
     * and the app-specific hiding, and finally hands the holder to ProgressUpdater.
     */
    private void bindProductAndContact(final OrderSummaryData summaryData, BookingHolder holder, int position) {
        if (themeId == 7) {
            if (MeCartUtill.isNotNull(summaryData.productname)) {
                if (MeCartUtill.isNotNull(summaryData.producttype)) {
                    // Digital products hide the progress container and get '(Subscribe)' appended
                    // unless getAppDetail matches the compared string ignoring case. Other product
                    // types show the container again even though bindCancelState had just hidden
                    // it, cancelled rows included.
                    if (summaryData.producttype.equalsIgnoreCase("digital")) {
                        holder.ll_progress_container.setVisibility(View.GONE);
                        if (MeCartUtill.isNotNull(summaryData.productname)) {
                            String productName = "";
                            productName = summaryData.productname;
                            if (!(meCartPrefrence.getAppDetail().equalsIgnoreCase("kochar"))) {
                                productName = productName + "(Subscribe)";
                            }
                            holder.txt_order_id.setText(productName);
                        }


                    } else {
                        holder.ll_progress_container.setVisibility(View.VISIBLE);
                        if (MeCartUtill.isNotNull(summaryData.productname)) {
                            holder.txt_order_id.setText(summaryData.productname);
                        }
                    }
                } else if (MeCartUtill.isNotNull(summaryData.productname)) {
                    holder.txt_order_id.setText(summaryData.productname);
                }

                System.out.println("OrderSummaryAdapter.binder7 product name=" + summaryData.productname +" "+ suffixStringToProduct);
                holder.txt_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, summaryData.amount));
            }
        }

        //-------------------set contact
        if (MeCartUtill.isNotNull(summaryData.contact)) {
            // A fresh listener is set on every bind, so the captured summaryData always matches
            // the order now shown in this recycled holder.
            holder.btn_contact.setVisibility(View.VISIBLE);

            holder.btn_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    System.out.println("OrderSummaryAdapter.onClick btncontact phone ");

                    ((OrderSummary) (mContext)).makeCall(summaryData.contact);

                }
            });
        } else {
            holder.btn_contact.setVisibility(View.GONE);
        }

        // The ETA is shown only when present and the app detail is not the compared string.
        if (MeCartUtill.isNotNull(summaryData.eta) && !(meCartPrefrence.getAppDetail().equalsIgnoreCase("Kochar"))) {
            holder.txt_eta.setText("ETA - " + summaryData.eta);
        } else {
            holder.txt_eta.setVisibility(View.GONE);
        }

        // For this app detail the redirect icon and contact button are hidden whatever the contact
        // block above decided, so this step must stay after it.
        if (meCartPrefrence.getAppDetail().equalsIgnoreCase("Kochar")) {
            holder.img_redirect.setVisibility(View.GONE);
            holder.btn_contact.setVisibility(View.GONE);
        }

        if (MeCartUtill.isNotNull(summaryData.amount)) {

            MeCartUtill.setValue(meCartPrefrence, decimalFormat, summaryData.amount);
        }
        // Runs last, so ProgressUpdater sees the visibility set by bindCancelState and the theme 7
        // branch; it gets the whole list and the position rather than just this row.
        ProgressUpdater.orderProgress(mContext, holder, bookings, position, meCartPrefrence.getThemeColor(), themeId);
    }

    @Override
    public int getItemCount() {
        // updateList may store null, so null counts as zero rows.
        if (bookings == null) {
            return 0;
        }
        return bookings.size();
    }

    /**
     * Forwards through inflateRowWithTheme and inflateRowWithLayout to inflateRowResource; the
     * theme number travels along, but the inflated layout is the same for every value.
     */
    private View inflateRow(ViewGroup parent, int themeId) {
        return inflateRowWithTheme(parent, themeId);
    }


    private View inflateRowWithTheme(ViewGroup parent, int themeId) {
        return inflateRowWithLayout(parent, themeId);
    }


    private View inflateRowWithLayout(ViewGroup parent, int themeId) {
        return inflateRowResource(parent, themeId);
    }


    private View inflateRowResource(ViewGroup parent, int themeId) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout parameters are honoured.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.mybooking_row, parent, false);
    }

    /**
     * Inner, non-static class, so it reads the adapter's themeId, meCartPrefrence and mContext,
     * all set in the adapter constructor before any holder can exist. Views are looked up once per
     * holder, and a view absent from the layout stays null.
     */
    protected class BookingHolder extends RecyclerView.ViewHolder {

        private TextView txt_view_details;

        private LinearLayout ll_addSubTitle;
        protected TextView txt_date, txt_time, txt_product_status, txt_amt;
        private TextView txt_product_name;
        /**
         * Starts as ll_progress_status; themes 1 and 5 repoint it at ll_progress_container.
         */
        protected View ll_progress_container;
        protected View ll_line;
        protected View ll_accepted;
        protected View ll_inprogress;
        protected View ll_dispatched;
        protected View ll_delivery;
        /**
         * Normally the summary container, repointed to the card view for themes 6, 8, 12 and 15;
         * bindCancelState colours whichever view it holds.
         */
        private View ll_order_summary_container;
        /**
         * Theme 2 reads the dot ids into both these View fields and the dot text fields, so each
         * pair then refers to one view.
         */
        protected View dot_accept, dot_inprog, dot_dispatch, dot_deliver;
        protected View prog_inprog, prog_dispatch, prog_deliver;
        protected TextView dot_accept_txt, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt;
        private View rl_view_details;
        private TextView txt_eta;
        /**
         * Starts as btn_contact; themes 1 and 10 replace it with txt_contact_number, and themes 1,
         * 2, 5, 9 and 10 cast it to TextView, so their layouts must have a TextView there.
         */
        private View btn_contact;
        private View cancel_order, card;
        private View leo_right_line;
        protected TextView txt_order_id;
        /**
         * Assigned only for theme 9 and null in every other theme.
         */
        protected SeekBar seekBar;
        /**
         * Assigned only for theme 3.
         */
        protected TextView show_amount;
        protected View v_dev_1, v_dev_2, v_dev_3;
        ImageView img_redirect;

        protected BookingHolder(View view) {
            super(view);
            ll_progress_container = view.findViewById(R.id.ll_progress_status);
            txt_view_details = (TextView) view.findViewById(R.id.txt_view_details);
            if (txt_view_details != null) {
                // OR-ing in the underline flag keeps the paint flags already set.
                txt_view_details.setPaintFlags(txt_view_details.getPaintFlags() |
                        Paint.UNDERLINE_TEXT_FLAG);
            }

            cancel_order = view.findViewById(R.id.btn_cancel_Order);

            ll_order_summary_container = view.findViewById(R.id.ll_order_summary_container);

            card = view.findViewById(R.id.card);

            txt_amt = (TextView) view.findViewById(R.id.txt_amt);

            txt_date = (TextView) view.findViewById(R.id.txt_purchase_date);
            txt_time = (TextView) view.findViewById(R.id.txt_purchase_time);

            txt_product_status = (TextView) view.findViewById(R.id.txt_product_status);
            txt_eta = (TextView) view.findViewById(R.id.txt_eta);
            txt_order_id = (TextView) view.findViewById(R.id.txt_order_id);

            img_redirect = (ImageView) view.findViewById(R.id.img_redirect);

            btn_contact = view.findViewById(R.id.btn_contact);

            leo_right_line = view.findViewById(R.id.leo_right_line);
            txt_product_name = (TextView) view.findViewById(R.id.txt_product_name);

            ll_addSubTitle = (LinearLayout) view.findViewById(R.id.ll_addSubTitle);

            // Theme lookups run after the common ones because several of them restyle or replace
            // views found above, such as btn_contact, cancel_order, txt_amt and txt_order_id.
            setupThemeViews(this, view);

            if (themeId == 3) {
                show_amount = (TextView) view.findViewById(R.id.amount);
            }

            // Every theme except 2 underlines the status text.
            if (themeId != 2) {
                if (txt_product_status != null) {
                    txt_product_status.setPaintFlags(txt_product_status.getPaintFlags() |
                            Paint.UNDERLINE_TEXT_FLAG);
                }
            }


            if (btn_contact != null) {
                if (MeCartUtill.isNotNull(meCartPrefrence.getCustomerCareNo())) {
                    btn_contact.setVisibility(View.VISIBLE);

                } else {
                    btn_contact.setVisibility(View.VISIBLE);
                }
            }

            // Listeners are attached once per holder and look up the row at click time through
            // getAdapterPosition, so they stay correct after the holder is rebound to another
            // order.
            setupClickListeners();


        }

        private void setupClickListeners() {
            // When the app detail matches the compared string, the card gets no click listener and
            // its rows never open details.
            if (!(meCartPrefrence.getAppDetail().equalsIgnoreCase("Kochar"))) {
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                        // has no current position, for example while it is being removed; the
                        // check stops the list from being indexed with it.
                        currentPosition = getAdapterPosition();
                        if (currentPosition > -1) {
                            // Cancelled orders (delivery status '4', as in bindCancelState) only
                            // show a toast; other orders open the detail screen with the order and
                            // its product type.
                            if (bookings.get(currentPosition).delivery_status.equalsIgnoreCase("4")) {
                                Toast.makeText(mContext, "This order has been cancelled", Toast.LENGTH_SHORT).show();
                            } else {
                                OrderSummaryData summaryData = bookings.get(currentPosition);
                                ((OrderSummary) (mContext)).goToOdrerDetail(bookings.get(currentPosition),
                                        summaryData.producttype);
                            }
                        }
                    }
                });
            }

            setupCancelClick();
        }

        private void setupCancelClick() {
            cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Theme 3 restyles the clicked button with a selector drawable before the
                    // cancel request.
                    if (themeId == 3)
                        MeCartUtill.setSelectorDrawable(v, meCartPrefrence.getThemeColor(), mContext);

                    currentPosition = getAdapterPosition();
                    // Cancellation is requested by the order's transactionid, not by its position.
                    if (currentPosition > -1) {
                        ((OrderSummary) (mContext)).onClickCancelOrder(
                                bookings.get(currentPosition).transactionid);
                    }
                }
            });
        }

        /**
         * Dispatches on themeId. Themes 1, 10 and 2 are handled here, and every other value goes
         * to setupThemeViewsTwo, which passes the rest on through setupProgressTheme,
         * setupContactTheme and setupDotTheme, so each theme takes exactly one path through this
         * cascade.
         */
        private void setupThemeViews(BookingHolder holder, View view) {
            if (themeId == 1 || themeId == 10) {
                holder.ll_line = view.findViewById(R.id.ll_line);

                holder.ll_accepted = view.findViewById(R.id.ll_accepted);
                holder.ll_inprogress = view.findViewById(R.id.ll_inprogress);
                holder.ll_dispatched = view.findViewById(R.id.ll_dispatched);
                holder.ll_delivery = view.findViewById(R.id.ll_delivery);
                // Replaces the contact view found in the constructor; it shows the customer care
                // number as text and is hidden when none is set.
                btn_contact = view.findViewById(R.id.txt_contact_number);

                if (MeCartUtill.isNotNull(meCartPrefrence.getCustomerCareNo())) {
                    ((TextView) btn_contact).setText(meCartPrefrence.getCustomerCareNo());

                } else {
                    holder.btn_contact.setVisibility(View.GONE);
                }


                if (themeId == 1) {

                    holder.rl_view_details = view.findViewById(R.id.rl_view_details);
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse,
                    // so every parseColor call on the stored theme colour in this class needs it
                    // to be a valid colour string.
                    holder.rl_view_details.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));

                    ((TextView) btn_contact).setPaintFlags(((TextView) btn_contact).getPaintFlags() |
                            Paint.UNDERLINE_TEXT_FLAG);
                    // Theme 1 uses ll_progress_container instead of the ll_progress_status found
                    // earlier.
                    holder.ll_progress_container = view.findViewById(R.id.ll_progress_container);
                } else if (themeId == 10) {

                    holder.dot_accept_txt = (TextView) view.findViewById(R.id.dot_accept);
                    holder.dot_inprog_txt = (TextView) view.findViewById(R.id.dot_Inprog);
                    holder.dot_dispatch_txt = (TextView) view.findViewById(R.id.dot_dispatch);
                    holder.dot_deliver_txt = (TextView) view.findViewById(R.id.dot_deliver);

                    holder.rl_view_details = view.findViewById(R.id.rl_view_details);
                    holder.rl_view_details.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));

                    txt_order_id.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    txt_amt.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    ((TextView) btn_contact).setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    ((TextView) btn_contact).setHintTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));

                }
            } else if (themeId == 2) {
                // The same ids go into both the View and TextView dot fields here, so each pair
                // shares one view.
                holder.dot_accept = view.findViewById(R.id.dot_accept);
                holder.dot_inprog = view.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch = view.findViewById(R.id.dot_dispatch);
                holder.dot_deliver = view.findViewById(R.id.dot_deliver);
                holder.dot_accept_txt = (TextView) view.findViewById(R.id.dot_accept);
                holder.dot_inprog_txt = (TextView) view.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch_txt = (TextView) view.findViewById(R.id.dot_dispatch);
                holder.dot_deliver_txt = (TextView) view.findViewById(R.id.dot_deliver);

                if (MeCartUtill.isNotNull(meCartPrefrence.getCustomerCareNo())) {
                    ((TextView) holder.btn_contact).setText(meCartPrefrence.getCustomerCareNo());
                } else {
                    holder.btn_contact.setVisibility(View.GONE);
                }

                ((TextView) holder.btn_contact).setPaintFlags(((TextView) holder.btn_contact).getPaintFlags() |
                        Paint.UNDERLINE_TEXT_FLAG);

                // Theme 2's cancel button gets the theme drawable with the size_10 dimension
                // passed as the third argument.
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext,
                            meCartPrefrence.getThemeColor(),
                            mContext.getResources().getDimension(R.dimen.size_10)));
                } else {
                    holder.cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext,
                            meCartPrefrence.getThemeColor(),
                            mContext.getResources().getDimension(R.dimen.size_10)));
                }
            } else {
                setupThemeViewsTwo(holder, view);
            }
        }

        /**
         * Handles themes 6, 8, 12 and 15 and leaves theme 3 alone; any other value gets the dot
         * and progress views and continues in setupProgressTheme.
         */
        private void setupThemeViewsTwo(BookingHolder holder, View view) {
            if (themeId == 6 || themeId == 8 || themeId == 12 || themeId == 15) {
                holder.ll_accepted = view.findViewById(R.id.ll_accepted);
                holder.ll_inprogress = view.findViewById(R.id.ll_inprogress);
                holder.ll_dispatched = view.findViewById(R.id.ll_dispatched);
                holder.ll_delivery = view.findViewById(R.id.ll_delivery);
                holder.dot_accept_txt = (TextView) view.findViewById(R.id.dot_accept);
                holder.dot_inprog_txt = (TextView) view.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch_txt = (TextView) view.findViewById(R.id.dot_dispatch);
                // Unlike the other three dot texts, the deliver text comes from the
                // dot_deliver_txt id.
                holder.dot_deliver_txt = (TextView) view.findViewById(R.id.dot_deliver_txt);
                v_dev_1 = view.findViewById(R.id.v_dev_1);
                v_dev_2 = view.findViewById(R.id.v_dev_2);
                v_dev_3 = view.findViewById(R.id.v_dev_3);

                // Repoints the container to the card, so bindCancelState's background colour goes
                // onto the card for these themes.
                ll_order_summary_container = view.findViewById(R.id.card);
                // Theme 12 gets flat theme-colour backgrounds and is left out of the drawable step
                // below, so the flat colour stays.
                if (themeId == 12) {
                    cancel_order.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    btn_contact.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                }

                if (Build.VERSION.SDK_INT >= 16) {
                    // Theme 15 uses the size_25 dimension variant; themes 6 and 8 use the
                    // two-argument drawable.
                    if (themeId == 15) {
                        cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext,
                                meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_25)));

                    } else {
                        if (themeId != 12)
                            cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext,
                                    meCartPrefrence.getThemeColor()));
                    }

                } else {
                    if (themeId == 15) {

                        cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext,
                                meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_25)));

                    } else {
                        if (themeId != 12)
                            cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext,
                                    meCartPrefrence.getThemeColor()));

                    }
                }
            } else if (themeId == 3) {
                // theme 3 needs no extra progress views
            } else {
                // Reached by themes 4, 5, 7, 9, 11, 13 and 14 and by any value not handled above.
                holder.dot_accept = view.findViewById(R.id.dot_accept);
                holder.dot_inprog = view.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch = view.findViewById(R.id.dot_dispatch);
                holder.dot_deliver = view.findViewById(R.id.dot_deliver);
                holder.prog_inprog = view.findViewById(R.id.prog_Inprog);
                holder.prog_dispatch = view.findViewById(R.id.prog_dispatch);
                holder.prog_deliver = view.findViewById(R.id.prog_deliver);

                setupProgressTheme(holder, view);
            }
        }

        /**
         * Themes 7 and 4 restyle the contact button before setupContactTheme runs. Afterwards the
         * cancel text takes the theme colour, except in themes 11, 13 and 14, which give the
         * cancel button a theme background in setupDotTheme instead.
         */
        private void setupProgressTheme(BookingHolder holder, View view) {
            if (themeId == 7) {
                if (Build.VERSION.SDK_INT >= 16) {
                    holder.btn_contact.setBackground(MeCartUtill.initThemeDrawable(mContext,
                            meCartPrefrence.getThemeColor()));
                } else {
                    holder.btn_contact.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext,
                            meCartPrefrence.getThemeColor()));
                }
            } else if (themeId == 4) {
                if (Build.VERSION.SDK_INT >= 16) {

                    holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext,
                            "#5BCC40"));
                } else {
                    holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext,
                            "#5BCC40"));
                }
            }

            setupContactTheme(holder, view);

            if (themeId != 11 && themeId != 14 && themeId != 13) {
                // Button is a subclass of TextView, so the second branch catches the remaining
                // text views; any other view type keeps its colour.
                if (holder.cancel_order instanceof Button) {
                    ((Button) holder.cancel_order).setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                } else if (holder.cancel_order instanceof TextView) {
                    ((TextView) holder.cancel_order).setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                }
            }
        }

        /**
         * Finishes themes 5 and 9 here; every other theme reaching this point goes on to
         * setupDotTheme.
         */
        private void setupContactTheme(BookingHolder holder, View view) {
            if (themeId == 5 || themeId == 9) {
                if (themeId == 5) {
                    if (MeCartUtill.isNotNull(meCartPrefrence.getCustomerCareNo())) {
                        ((TextView) btn_contact).setText(meCartPrefrence.getCustomerCareNo());
                    } else {
                        holder.btn_contact.setVisibility(View.GONE);
                    }

                    if (Build.VERSION.SDK_INT >= 16) {
                        cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext,
                                meCartPrefrence.getThemeColor(),
                                mContext.getResources().getDimension(R.dimen.size_10)));
                    } else {
                        cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext,
                                meCartPrefrence.getThemeColor(),
                                mContext.getResources().getDimension(R.dimen.size_10)));
                    }

                    ((TextView) btn_contact).setPaintFlags(((TextView) btn_contact).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    // Like theme 1, theme 5 repoints the progress container.
                    holder.ll_progress_container = view.findViewById(R.id.ll_progress_container);
                } else if (themeId == 9) {

                    ((TextView) btn_contact).setText(meCartPrefrence.getCustomerCareNo());
                    ((TextView) btn_contact).setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));

                    txt_amt.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    txt_order_id.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                    holder.rl_view_details = view.findViewById(R.id.rl_view_details);
                    holder.rl_view_details.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));

                    holder.seekBar = (SeekBar) view.findViewById(R.id.seekBar);
                    // the seek bar only displays progress, so swallow touches
                    holder.seekBar.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                }
            } else {
                setupDotTheme(holder, view);
            }
        }

        /**
         * Themes 11 and 14 take the dot texts from the _txt ids and paint the four dots grey.
         * Theme 13 reads the dots, texts and progress views and colours the contact and cancel
         * buttons from the theme colour. Other themes do nothing here.
         */
        private void setupDotTheme(BookingHolder holder, View view) {
            if (themeId == 11 || themeId == 14) {
                holder.dot_accept_txt = (TextView) view.findViewById(R.id.dot_accept_txt);
                holder.dot_inprog_txt = (TextView) view.findViewById(R.id.dot_inprog_txt);
                holder.dot_dispatch_txt = (TextView) view.findViewById(R.id.dot_dispatch_txt);
                holder.dot_deliver_txt = (TextView) view.findViewById(R.id.dot_deliver_txt);

                if (Build.VERSION.SDK_INT >= 16) {
                    holder.cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext,
                            meCartPrefrence.getThemeColor()));

                    // These dot views come from the lookup in setupThemeViewsTwo's fallback
                    // branch, which themes 11 and 14 pass through first.
                    holder.dot_accept.setBackground(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_inprog.setBackground(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_dispatch.setBackground(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_deliver.setBackground(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                } else {
                    holder.cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext,
                            meCartPrefrence.getThemeColor()));

                    holder.dot_accept.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_inprog.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_dispatch.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                    holder.dot_deliver.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext, "#DBDBDB"));
                }

                // Theme 14 also gets a circular contact button in the theme colour.
                if (themeId == 14) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext,
                                meCartPrefrence.getThemeColor()));
                    } else {
                        holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext,
                                meCartPrefrence.getThemeColor()));
                    }
                }

            } else if (themeId == 13) {
                holder.dot_accept = view.findViewById(R.id.dot_accept);
                holder.dot_inprog = view.findViewById(R.id.dot_Inprog);
                holder.dot_dispatch = view.findViewById(R.id.dot_dispatch);
                holder.dot_deliver = view.findViewById(R.id.dot_deliver);

                holder.dot_accept_txt = (TextView) view.findViewById(R.id.dot_accept_txt);
                holder.dot_inprog_txt = (TextView) view.findViewById(R.id.dot_inprog_txt);
                holder.dot_dispatch_txt = (TextView) view.findViewById(R.id.dot_dispatch_txt);
                holder.dot_deliver_txt = (TextView) view.findViewById(R.id.dot_deliver_txt);

                holder.prog_inprog = view.findViewById(R.id.prog_Inprog);
                holder.prog_dispatch = view.findViewById(R.id.prog_dispatch);
                holder.prog_deliver = view.findViewById(R.id.prog_deliver);

                if (Build.VERSION.SDK_INT >= 16) {
                    holder.btn_contact.setBackground(MeCartUtill.circularDrawable(mContext,
                            meCartPrefrence.getThemeColor()));

                    // Theme 13's cancel drawable uses the size_10 dimension variant.
                    holder.cancel_order.setBackground(MeCartUtill.initThemeDrawable(mContext,
                            meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_10)));
                } else {
                    holder.btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(mContext,
                            meCartPrefrence.getThemeColor()));

                    holder.cancel_order.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext,
                            meCartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_10)));
                }
            }
        }
    }
}
