/*
 * Stand-in backend (not the real services): the cart, orders, delivery and table booking.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart and orders of the commerce part: each user's cart as the app last sent it, prices and
 * stock from the catalogue's seed, taxes and charges from the "commerce" seed, a transaction per
 * priced cart with the coupon discount it carries ({@link #coupons}, until removed), orders placed
 * from it (cash only: the card and wallet gateways answer failed; Paytm gets a checksum and its
 * result is kept on the transaction, PayPal a client token whose Braintree configuration
 * {@link BraintreeService} declines), their history, cancelling, and the delivery status that the
 * store moves on ({@link #orders}), with a rider for a delivery order from packing on. Users are the
 * accounts of {@link AuthService}.
 */
public class CommerceService extends Service {

    /** Every order placed, by order id; a test may move an order's "status" on as the store does. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The coupon discount on each user's last priced cart, by Meward id, until the coupon is removed. */
    public final Map<String, Double> coupons = new HashMap<>();

    private final Map<String, JsonObject> products = new HashMap<>();
    private final Map<String, JsonObject> stores = new HashMap<>();
    private final Map<String, JsonArray> carts = new HashMap<>();
    private final Map<String, JsonObject> transactions = new HashMap<>();
    private JsonObject seed;
    private int nextOrder = 5001;
    private int nextTransaction = 1;

    @Override
    public String[] paths() {
        return new String[]{"/me_base/MeBase/mebase", "/me_base/MeBaseProductInventory", "/me_coupons/Coupon/mecoupons"};
    }

    @Override
    public String[] actions() {
        return new String[]{"updatecart", "getcarts", "getProductTaxes", "checkDeliveryStatus", "PaymentGateways", "getsavecarts",
                "purchase", "saveOrder", "ordersummary", "invoicedetails", "getOrderSummuryDetails",
                "cancelOrder", "orderStatus", "removeAppliedCoupon", "GetChecksumHash", "updategatewayresponce", "GetPaypalAccessToken"};
    }

    @Override
    public void init() {
        seed = standIn.seed("commerce");
        for (JsonElement product : standIn.seed("catalogue").getAsJsonArray("products"))
            products.put(str(product.getAsJsonObject(), "product_cubeid"), product.getAsJsonObject());
        for (JsonElement store : standIn.seed("stores").getAsJsonArray("stores"))
            stores.put(str(store.getAsJsonObject(), "storeid"), store.getAsJsonObject());
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        AuthService.Account account = standIn.service(AuthService.class).account(str(request, "mewardid"), str(request, "tokenkey"));
        switch (action) {
            case "updatecart":
                carts.put(account.mewardid, array(request, "cartDetails"));
                return cart(account.mewardid);
            case "getcarts":
                return cart(account.mewardid);
            case "getProductTaxes":
                return taxes(account, request);
            case "checkDeliveryStatus":
                return delivery(request);
            case "PaymentGateways": {
                JsonObject reply = seed.getAsJsonObject("gateways").deepCopy();
                reply.addProperty("status", true);
                return reply;
            }
            case "getsavecarts": {
                JsonObject reply = ok();
                reply.add("data", new JsonArray());
                return reply;
            }
            case "purchase":
            case "saveOrder":
                return purchase(account, request);
            case "ordersummary":
                return history(account);
            case "invoicedetails":
            case "getOrderSummuryDetails":
                return invoice(account, order(account, first(request, "tranactionid", "orderId")));
            case "cancelOrder":
                return cancel(account, request);
            case "removeAppliedCoupon": {
                return ok(coupons.remove(account.mewardid) == null ? "No coupon applied" : "Coupon removed");
            }
            case "GetChecksumHash":
                return checksum(request);
            case "updategatewayresponce": {
                JsonObject transaction = transactions.get(str(request, "transactionid"));
                if (transaction == null)
                    throw new Refusal(404, "no transaction " + str(request, "transactionid"));
                transaction.addProperty("gateway_status", str(request, "gateway_response_status"));
                return ok();
            }
            case "GetPaypalAccessToken":
                return paypalToken(account);

            default:
                return status(order(account, str(request, "orderId")));
        }
    }

    private static String first(JsonObject request, String... keys) {
        for (String key : keys)
            if (str(request, key) != null)
                return str(request, key);
        return null;
    }

    private JsonObject product(String cubeId) throws Refusal {
        JsonObject product = products.get(cubeId);
        if (product == null)
            throw new Refusal(404, "no product " + cubeId);
        return product;
    }

    /** The stored cart, priced from the catalogue. */
    private JsonObject cart(String user) throws Refusal {
        JsonArray details = new JsonArray();
        double total = 0, actual = 0;
        JsonArray items = carts.containsKey(user) ? carts.get(user) : new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = product(str(item, "cubeId"));
            int quantity = Integer.parseInt(str(item, "quantity"));
            double price = Double.parseDouble(str(product, "discounted_price"));
            double full = Double.parseDouble(str(product, "inapp_price"));
            JsonObject detail = new JsonObject();
            detail.addProperty("cubeId", str(item, "cubeId"));
            detail.addProperty("name", str(product, "title"));
            detail.addProperty("custom", str(item, "custom") == null ? "" : str(item, "custom"));
            detail.addProperty("mode", str(item, "mode"));
            detail.addProperty("storeid", str(item, "storeid"));
            detail.addProperty("quantity", String.valueOf(quantity));
            detail.addProperty("quantityLeft", str(product, "stock_quantity"));
            detail.addProperty("currency", str(product, "currency_type"));
            detail.addProperty("actual_price", str(product, "inapp_price"));
            detail.addProperty("price", str(product, "discounted_price"));
            detail.addProperty("discount", String.valueOf(Math.round((full - price) * 100 / full)));
            detail.addProperty("total_product_actual_amount", String.valueOf(full * quantity));
            detail.addProperty("total_product_discounted_amount", String.valueOf(price * quantity));
            detail.add("comboproducts", new JsonArray());
            detail.add("addon_products", item.has("addon_products") ? item.get("addon_products") : new JsonArray());
            details.add(detail);
            total += price * quantity;
            actual += full * quantity;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("msg", "");
        reply.add("cartDetails", details);
        reply.addProperty("totalamount", total);
        reply.addProperty("totalPriceWithoutDiscount", actual);
        reply.addProperty("totalDealDiscountPrice", actual - total);
        return reply;
    }

    /**
     * Prices the products asked for: item totals less their deal discounts, the seed's taxes on
     * that, the delivery (where the cart sends a state) and packing charges; items the store can't
     * supply in that number are marked unavailable and left out. The result is kept as a
     * transaction that an order pays.
     */
    private JsonObject taxes(AuthService.Account account, JsonObject request) throws Refusal {
        JsonObject reply = new JsonObject();
        JsonArray availability = new JsonArray();
        JsonArray lines = new JsonArray();
        double subtotal = 0, full = 0, couponOff = 0;
        for (JsonElement element : array(request, "products")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = product(str(item, "cubeid"));
            int quantity = Integer.parseInt(str(item, "quantity"));
            boolean available = quantity <= Integer.parseInt(str(product, "stock_quantity"));
            JsonObject status = new JsonObject();
            status.addProperty("cubeId", str(item, "cubeid"));
            status.addProperty("product_name", str(product, "title"));
            status.addProperty("is_available", String.valueOf(available));
            status.addProperty("stock_quantity", str(product, "stock_quantity"));
            status.addProperty("msg", available ? "" : "Only " + str(product, "stock_quantity") + " left");
            availability.add(status);
            if (!available)
                continue;
            double price = Double.parseDouble(str(product, "discounted_price"));
            String discount = str(item, "discount");
            if (discount != null && !discount.isEmpty()) {
                // a percentage comes off each unit, a fixed amount once off the line (as the cart's promo row counts it)
                double off = "percentage".equalsIgnoreCase(str(item, "discountType")) ? price * Double.parseDouble(discount) / 100 * quantity : Double.parseDouble(discount);
                subtotal -= off;
                couponOff += off;
            }
            subtotal += price * quantity;
            full += Double.parseDouble(str(product, "inapp_price")) * quantity;
            JsonObject line = new JsonObject();
            line.addProperty("title", str(product, "title"));
            line.addProperty("qunatity", String.valueOf(quantity));
            line.addProperty("cubeid", str(item, "cubeid"));
            line.addProperty("price", price);
            lines.add(line);
        }
        JsonArray taxes = new JsonArray();
        double taxTotal = 0;
        for (JsonElement element : seed.getAsJsonArray("taxes")) {
            JsonObject tax = element.getAsJsonObject().deepCopy();
            double value = round(subtotal * tax.get("taxvalue").getAsDouble() / 100);
            tax.addProperty("totletax", value);
            tax.addProperty("taxtotal", value);
            taxTotal += value;
            taxes.add(tax);
        }
        // a pickup cart, or one without an address yet, sends "NA"
        String state = str(request, "stateName");
        double delivery = lines.size() == 0 || state == null || state.isEmpty() || "NA".equals(state) ? 0 : seed.get("delivery_charge").getAsDouble();
        double packing = lines.size() == 0 ? 0 : seed.get("packing_charge").getAsDouble();
        double estimate = round(subtotal + taxTotal + delivery + packing);
        String id = "TXN" + nextTransaction++;
        JsonObject transaction = new JsonObject();
        transaction.add("products", lines);
        transaction.addProperty("subtotal", subtotal);
        transaction.addProperty("coupon", round(couponOff));
        transaction.addProperty("tax", taxTotal);
        transaction.addProperty("delivery", delivery);
        transaction.addProperty("packing", packing);
        transaction.addProperty("total", estimate);
        transaction.add("taxes", taxes);
        transactions.put(id, transaction);
        reply.addProperty("status", true);
        reply.addProperty("store_status", "open");
        reply.addProperty("transactionId", id);
        reply.addProperty("clientOrderId", id);
        reply.addProperty("totalestimates", estimate);
        reply.addProperty("totalPriceWithoutDiscount", full);
        reply.addProperty("totalDealDiscountPrice", full - subtotal - couponOff);
        reply.addProperty("totalTaxApplied", taxTotal);
        reply.addProperty("totalDeliveryCharge", String.valueOf(delivery));
        reply.addProperty("totalPackingCharge", String.valueOf(packing));
        reply.addProperty("totalCouponDiscount", String.valueOf(round(couponOff)));
        if (couponOff > 0)
            coupons.put(account.mewardid, round(couponOff));
        reply.add("taxes", taxes);
        reply.add("productAvailability", availability);
        return reply;
    }

    /** Paytm's checksum of the order, which its payment (here always failed) needs. */
    private JsonObject checksum(JsonObject request) throws Refusal {
        if (!transactions.containsKey(str(request, "ORDER_ID")))
            throw new Refusal(404, "no transaction " + str(request, "ORDER_ID"));
        JsonObject reply = new JsonObject();
        reply.addProperty("ORDER_ID", str(request, "ORDER_ID"));
        // The checksum is only the hex of Java's String hashCode of the order id, amount and
        // customer id, and no merchant key goes into it. Paytm's own checksum is computed with the
        // merchant key so that Paytm can verify it.
        reply.addProperty("CHECKSUMHASH", Integer.toHexString((str(request, "ORDER_ID") + str(request, "TXN_AMOUNT") + str(request, "CUST_ID")).hashCode()));
        reply.addProperty("payt_STATUS", "1");
        return reply;
    }

    /** A Braintree client token for the account, whose configuration URL BraintreeService answers. */
    private JsonObject paypalToken(AuthService.Account account) {
        JsonObject token = new JsonObject();
        token.addProperty("configUrl", "https://braintree.example/merchants/" + str(seed.getAsJsonObject("gateways").getAsJsonObject("Paypal"), "merchantId")
                + "/client_api/v1/configuration");
        // The fingerprint is only the hex of the account id's String hashCode. A real Braintree
        // client token is issued by the Braintree gateway, and its authorization fingerprint is
        // one that Braintree itself checks on the client's calls.
        token.addProperty("authorizationFingerprint", Integer.toHexString(account.mewardid.hashCode()));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("token", java.util.Base64.getEncoder().encodeToString(token.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        return reply;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** Delivers when the store delivers and the point lies within its radius. */
    private JsonObject delivery(JsonObject request) {
        JsonObject store = stores.get(str(request, "storeid"));
        JsonObject reply = new JsonObject();
        boolean delivers = store != null && "true".equals(str(store, "is_delivery_available"));
        if (delivers) {
            try {
                double dLat = Double.parseDouble(str(request, "latitude")) - store.get("latitude").getAsDouble();
                double dLng = (Double.parseDouble(str(request, "longitude")) - store.get("longitude").getAsDouble()) * Math.cos(Math.toRadians(store.get("latitude").getAsDouble()));
                delivers = Math.sqrt(dLat * dLat + dLng * dLng) * 111.2 <= store.get("radius_km").getAsDouble();
            } catch (RuntimeException e) {
                delivers = false;
            }
        }
        reply.addProperty("status", delivers);
        reply.addProperty("msg", delivers ? "" : "Sorry, we don't deliver to this address yet");
        return reply;
    }

    /**
     * Cash orders are placed from their priced transaction, less the coins the cart redeemed ("coin"), which the
     * account's balance gives; every other gateway's payment fails.
     */
    private JsonObject purchase(AuthService.Account account, JsonObject request) {
        JsonObject reply = new JsonObject();
        JsonObject transaction = transactions.get(str(request, "transactionid"));
        String coin = str(request, "coin");
        int coins = coin == null || !coin.matches("\\d+") ? 0 : Integer.parseInt(coin);
        if (!"COD".equalsIgnoreCase(str(request, "gatewaytype")) || transaction == null || coins > account.coins) {
            reply.addProperty("status", false);
            reply.addProperty("msg", transaction == null ? "Unknown transaction" : coins > account.coins ? "Not enough coins" : "Payment failed");
            return reply;
        }
        transactions.remove(str(request, "transactionid"));
        String id = String.valueOf(nextOrder++);
        JsonObject order = transaction;
        double coinOff = standIn.service(RewardsService.class).redeemInOrder(account, coins, id);
        order.addProperty("coin_discount", coinOff);
        order.addProperty("total", round(order.get("total").getAsDouble() - coinOff));
        order.addProperty("orderid", id);
        order.addProperty("mewardid", account.mewardid);
        order.addProperty("transactionid", id);
        order.addProperty("status", "pending");
        order.addProperty("gateway", "COD");
        order.addProperty("storeid", str(request, "storeid"));
        order.addProperty("address", join(str(request, "saddress"), str(request, "scity"), str(request, "spincode")));
        order.addProperty("phone", str(request, "phone"));
        order.addProperty("name", str(request, "customername"));
        order.addProperty("pickup_by", str(request, "pickup_by"));
        order.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd#HH:mm").format(new java.util.Date()));
        orders.put(id, order);
        carts.remove(account.mewardid);
        reply.addProperty("status", true);
        reply.addProperty("msg", "Order placed");
        reply.addProperty("orderId", id);
        reply.addProperty("order_unique_id", id);
        reply.addProperty("transactionid", id);
        return reply;
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts)
            if (part != null && !part.isEmpty() && !"NA".equals(part))
                text.append(text.length() == 0 ? "" : ", ").append(part);
        return text.toString();
    }

    private JsonObject order(AuthService.Account account, String id) throws Refusal {
        JsonObject order = id == null ? null : orders.get(id);
        if (order == null || !account.mewardid.equals(str(order, "mewardid")))
            throw new Refusal(404, "no order " + id);
        return order;
    }

    /** An order's stages, at the index that stands for it in a history row's "delivery_status". */
    private static final List<String> STAGES = java.util.Arrays.asList("pending", "approved", "packed", "delivered", "cancelled", "declined", "dispatched");

    private JsonObject history(AuthService.Account account) {
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.values()) {
            if (!account.mewardid.equals(str(order, "mewardid")))
                continue;
            JsonObject row = new JsonObject();
            JsonArray titles = new JsonArray();
            String names = "";
            for (JsonElement line : order.getAsJsonArray("products")) {
                JsonObject title = new JsonObject();
                title.addProperty("title", str(line.getAsJsonObject(), "title"));
                title.addProperty("qunatity", str(line.getAsJsonObject(), "qunatity"));
                titles.add(title);
                names += (names.isEmpty() ? "" : ", ") + str(line.getAsJsonObject(), "title");
            }
            row.addProperty("orderid", str(order, "orderid"));
            row.addProperty("transactionid", str(order, "transactionid"));
            row.addProperty("amount", order.get("total").getAsString());
            row.addProperty("productname", names);
            row.add("allProducts", titles);
            row.addProperty("status", str(order, "status"));
            row.addProperty("delivery_status", String.valueOf(STAGES.indexOf(str(order, "status"))));
            row.addProperty("delivery_status_new", str(order, "status"));
            row.addProperty("purchasedate", str(order, "date").replace("#", " "));
            row.addProperty("timeRequested", str(order, "date"));
            row.addProperty("paymentmethod", str(order, "gateway"));
            row.addProperty("gateway", str(order, "gateway"));
            row.addProperty("address", str(order, "address"));
            row.addProperty("phone", str(order, "phone"));
            row.addProperty("seller", str(seed, "seller"));
            row.addProperty("currency_symbol", str(seed, "currency_symbol"));
            row.addProperty("decimal_places", "2");
            row.addProperty("price_show", "1");
            row.addProperty("producttype", "Physical");
            list.add(row);
        }
        JsonObject reply = ok();
        reply.add("ordersummary", list);
        return reply;
    }

    /** The bill of an order, in the fields both invoice screens read. */
    private JsonObject invoice(AuthService.Account account, JsonObject order) {
        JsonObject reply = new JsonObject();
        JsonArray product = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("products")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("producttittle", str(line, "title"));
            item.addProperty("title", str(line, "title"));
            item.addProperty("quantity", str(line, "qunatity"));
            item.addProperty("productprice", line.get("price").getAsString());
            item.addProperty("price", line.get("price").getAsString());
            item.addProperty("cubeId", str(line, "cubeid"));
            item.addProperty("actual_price", line.get("price").getAsString());
            item.addProperty("product_name_without_variation", str(line, "title"));
            item.addProperty("attribute_type", "simple");
            item.addProperty("product_attribute_type", "simple");
            item.addProperty("offer_coupon_code", "");
            product.add(item);
        }
        reply.addProperty("orderId", str(order, "orderid"));
        reply.add("product", product);
        reply.add("taxes", order.get("taxes"));
        reply.add("tax_details", order.get("taxes"));
        reply.addProperty("address", str(order, "address"));
        reply.addProperty("paymentmode", str(order, "gateway"));
        reply.addProperty("gateway", str(order, "gateway"));
        reply.addProperty("date", str(order, "date").replace("#", " "));
        reply.addProperty("totalpaidamount", order.get("total").getAsString());
        reply.addProperty("totalpricecalculate", order.get("subtotal").getAsString());
        reply.addProperty("total_applied_Tax", order.get("tax").getAsString());
        reply.addProperty("packing_charges", order.get("packing").getAsString());
        reply.addProperty("total_delivery_charges", order.get("delivery").getAsInt());
        reply.addProperty("total_price_without_discount", round(order.get("subtotal").getAsDouble() + order.get("coupon").getAsDouble()));
        reply.addProperty("total_after_discount", round(order.get("subtotal").getAsDouble() - order.get("coin_discount").getAsDouble()));
        reply.addProperty("total_coin_redeem_discount", order.get("coin_discount").getAsString());
        reply.addProperty("total_discount", order.get("coupon").getAsString());
        reply.addProperty("seller", str(seed, "seller"));
        reply.addProperty("seller_phone", str(seed, "seller_phone"));
        reply.addProperty("client_phone", str(order, "phone"));
        reply.addProperty("name", str(order, "name"));
        reply.addProperty("deliverystatus", str(order, "status"));
        reply.addProperty("currency_symbol", str(seed, "currency_symbol"));
        return reply;
    }

    /** An order may be cancelled until the store has packed it. */
    private JsonObject cancel(AuthService.Account account, JsonObject request) throws Refusal {
        JsonObject order = order(account, str(request, "transactionid"));
        JsonObject reply = new JsonObject();
        boolean open = "pending".equals(str(order, "status")) || "approved".equals(str(order, "status"));
        if (open)
            order.addProperty("status", "cancelled");
        reply.addProperty("status", open);
        reply.addProperty("msg", open ? "Your order is cancelled" : "The order can no longer be cancelled");
        return reply;
    }

    /** Where the order stands, with the times of the stages it passed and who delivers it. */
    private JsonObject status(JsonObject order) {
        JsonObject store = stores.get(str(order, "storeid"));
        JsonObject reply = new JsonObject();
        String status = str(order, "status");
        // A delivery order gets the seed's rider once the store has packed it, to take it out.
        if (!order.has("rider") && "delivery".equals(str(order, "pickup_by"))
                && java.util.Arrays.asList("packed", "picked", "assign", "delivered").contains(status))
            order.add("rider", seed.getAsJsonObject("rider").deepCopy());
        reply.addProperty("status", status);
        reply.addProperty("pickup_by", str(order, "pickup_by"));
        reply.addProperty("created_time", str(order, "date"));
        reply.addProperty("approved_time", str(order, "date"));
        reply.addProperty("packed_time", str(order, "date"));
        reply.addProperty("delivered_time", str(order, "date"));
        reply.addProperty("picked_by_customer", str(order, "date"));
        JsonObject rider = order.has("rider") ? order.getAsJsonObject("rider") : null;
        reply.addProperty("delivery_tk", rider == null ? "NA" : str(rider, "token"));
        reply.addProperty("user_name", rider == null ? "" : str(rider, "name"));
        reply.addProperty("phoneno", rider == null ? "" : str(rider, "phone"));
        reply.addProperty("profile_pic", "");
        reply.addProperty("seller_phone", str(seed, "seller_phone"));
        reply.addProperty("store_latitude", store == null ? "" : store.get("latitude").getAsString());
        reply.addProperty("store_longitude", store == null ? "" : store.get("longitude").getAsString());
        reply.add("message", new JsonArray());
        reply.add("Delivery_fail_message", new JsonArray());
        return reply;
    }

    /**
     * Table booking, at the booking service's own address: its configuration, the stores that
     * take bookings, the table sizes of a bookable item, the free slots of a day (a slot is taken
     * for a table size by a booking that is neither cancelled nor failed), bookings confirmed,
     * paid, listed and cancelled, and the pushes sent to the restaurant ({@link #pushes}).
     */
    public static class Booking extends Service {

        /** Every booking, by booking id; a test may move a booking's "BoookingStatus" on as the restaurant does. */
        public final Map<String, JsonObject> bookings = new LinkedHashMap<>();
        public final List<JsonObject> pushes = new ArrayList<>();
        private JsonObject seed;
        private int nextBooking = 801;

        @Override
        public String[] paths() {
            return new String[]{"/"};
        }

        @Override
        public String[] actions() {
            return new String[]{"GetBookingConfiguration", "multisearchStore", "getrootdetail", "getAvailableSlots", "BookingConfirmation",
                    "UpdateBookingStatus", "BookingHistory", "CancelBooking", "SetDevice", "sendAdminPush"};
        }

        @Override
        public void init() {
            seed = standIn.seed("commerce").getAsJsonObject("booking");
        }

        @Override
        public JsonElement answer(String action, JsonObject request) throws Refusal {
            AuthService.Account account = standIn.service(AuthService.class).account(str(request, "mewardid"), str(request, "tokenkey"));
            switch (action) {
                case "GetBookingConfiguration": {
                    JsonObject reply = new JsonObject();
                    reply.add("bookingCubes", seed.get("config"));
                    return reply;
                }
                case "multisearchStore":
                    return stores();
                case "getrootdetail":
                    return tables(str(request, "boxid"));
                case "getAvailableSlots":
                    return slots(str(request, "boxid"), str(request, "date"));
                case "BookingConfirmation":
                    return confirm(account, request);
                case "UpdateBookingStatus":
                    return paid(account, request);
                case "BookingHistory": {
                    JsonArray list = new JsonArray();
                    for (JsonObject booking : bookings.values())
                        if (account.mewardid.equals(str(booking, "mewardid")))
                            list.add(booking);
                    JsonObject reply = ok();
                    reply.add("bookedList", list);
                    return reply;
                }
                case "CancelBooking":
                    return cancel(account, request);
                case "SetDevice":
                    account.pushToken = str(request, "device_id");
                    return ok();
                default:
                    pushes.add(request);
                    return ok();
            }
        }

        private JsonObject stores() {
            JsonArray list = new JsonArray();
            for (JsonElement element : standIn.seed("stores").getAsJsonArray("stores")) {
                JsonObject store = element.getAsJsonObject();
                JsonObject settings = seed.getAsJsonObject("stores").getAsJsonObject(str(store, "storeid"));
                if (settings == null)
                    continue;
                store.addProperty("is_booking_configure", "true");
                store.addProperty("is_booking_available", "true");
                store.add("prebooking_days", settings.get("prebooking_days"));
                list.add(store);
            }
            JsonObject reply = ok();
            reply.add("store", list);
            return reply;
        }

        private JsonObject tables(String boxid) throws Refusal {
            JsonArray tables = seed.getAsJsonObject("tables").getAsJsonArray(boxid);
            if (tables == null)
                throw new Refusal(404, "no booking item " + boxid);
            JsonObject reply = new JsonObject();
            reply.add("data", tables);
            reply.addProperty("sellerstatus", str(seed, "sellerstatus"));
            return reply;
        }

        private JsonObject table(String tableBoxid) {
            for (Map.Entry<String, JsonElement> item : seed.getAsJsonObject("tables").entrySet())
                for (JsonElement table : item.getValue().getAsJsonArray())
                    if (str(table.getAsJsonObject(), "boxid").equals(tableBoxid))
                        return table.getAsJsonObject();
            return null;
        }

        private boolean taken(String tableBoxid, String date, String start) {
            for (JsonObject booking : bookings.values()) {
                String status = str(booking, "BoookingStatus");
                if (tableBoxid.equals(str(booking, "ItemBoxId")) && (date + " " + start).equals(str(booking, "slot"))
                        && !"canceled".equals(status) && !"failed".equals(status))
                    return true;
            }
            return false;
        }

        /** The day's slots by meal; a slot offers the table size unless a booking holds it. */
        private JsonObject slots(String tableBoxid, String date) throws Refusal {
            if (tableBoxid == null || table(tableBoxid) == null)
                throw new Refusal(404, "no table " + tableBoxid);
            JsonObject meals = new JsonObject();
            for (Map.Entry<String, JsonElement> meal : seed.getAsJsonObject("slots").entrySet()) {
                JsonArray slots = new JsonArray();
                for (JsonElement times : meal.getValue().getAsJsonArray()) {
                    String start = times.getAsJsonArray().get(0).getAsString();
                    boolean booked = taken(tableBoxid, date, start);
                    JsonObject slot = new JsonObject();
                    slot.addProperty("slot_title", meal.getKey());
                    slot.addProperty("start_time", start);
                    slot.addProperty("end_time", times.getAsJsonArray().get(1).getAsString());
                    slot.addProperty("itemBoxId", tableBoxid);
                    slot.addProperty("is_booked", String.valueOf(booked));
                    slot.addProperty("slot_status", String.valueOf(!passed(date, start)));
                    slot.addProperty("available_product_ids", booked ? "NA" : tableBoxid);
                    slots.add(slot);
                }
                meals.add(meal.getKey(), slots);
            }
            JsonObject reply = ok();
            reply.add("availableslots", meals);
            return reply;
        }

        /** A slot of today whose start time is gone is no longer offered. */
        private static boolean passed(String date, String start) {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                return format.parse(date + " " + start).before(new java.util.Date());
            } catch (java.text.ParseException e) {
                return false;
            }
        }

        /** Takes the slot for the table size, refused when it is taken or not offered. */
        private JsonObject confirm(AuthService.Account account, JsonObject request) throws Refusal {
            String tableBoxid = str(request, "itemsBoxId");
            String slot = str(request, "timeStamp");
            JsonObject table = tableBoxid == null ? null : table(tableBoxid);
            if (table == null || slot == null || slot.indexOf(' ') < 0)
                throw new Refusal(400, "Please choose a table and a time");
            String date = slot.substring(0, slot.indexOf(' '));
            String start = slot.substring(slot.indexOf(' ') + 1);
            if (taken(tableBoxid, date, start) || passed(date, start))
                throw new Refusal(409, "This slot was just booked, please choose another");
            String id = "BK" + nextBooking++;
            JsonObject booking = new JsonObject();
            booking.addProperty("mewardid", account.mewardid);
            booking.addProperty("slot", slot);
            booking.addProperty("BookingId", id);
            booking.addProperty("BoookingStatus", "Automatic".equals(str(seed, "bookedStatus")) ? "booked" : "inprogress");
            booking.addProperty("BookingDate", date + " " + start + ":00");
            booking.addProperty("BookedDate", str(request, "currentTime").substring(8, 10) + "-" + str(request, "currentTime").substring(5, 7) + "-" + str(request, "currentTime").substring(0, 4));
            booking.addProperty("ItemBoxId", tableBoxid);
            booking.addProperty("ItemTitle", str(table, "title"));
            booking.addProperty("category_title", str(table, "title"));
            booking.addProperty("resturantName", str(seed, "restaurant"));
            booking.addProperty("start_time", start);
            booking.addProperty("end_time", str(request, "slot_end_time"));
            booking.addProperty("BookingAmmount", str(table, "discounted_price"));
            booking.addProperty("store_id", str(request, "store_id"));
            booking.add("cancellation", seed.get("cancellation"));
            bookings.put(id, booking);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", "true");
            reply.addProperty("conformationtype", str(seed, "bookedStatus"));
            reply.addProperty("bookingId", id);
            return reply;
        }

        private JsonObject own(AuthService.Account account, String id) throws Refusal {
            JsonObject booking = id == null ? null : bookings.get(id);
            if (booking == null || !account.mewardid.equals(str(booking, "mewardid")))
                throw new Refusal(404, "no booking " + id);
            return booking;
        }

        /** A booking whose payment failed gives its slot back. */
        private JsonObject paid(AuthService.Account account, JsonObject request) throws Refusal {
            JsonObject booking = own(account, str(request, "BookingId"));
            booking.addProperty("paymentStatus", str(request, "paymentStatus"));
            booking.addProperty("order_id", str(request, "order_id"));
            if ("failed".equals(str(request, "paymentStatus")))
                booking.addProperty("BoookingStatus", "failed");
            return ok();
        }

        /** Only a booking that is booked or waiting can be cancelled. */
        private JsonObject cancel(AuthService.Account account, JsonObject request) throws Refusal {
            JsonObject booking = own(account, str(request, "BookingId"));
            String status = str(booking, "BoookingStatus");
            if (!"booked".equals(status) && !"inprogress".equals(status))
                throw new Refusal(409, "This booking can no longer be cancelled");
            booking.addProperty("BoookingStatus", "canceled");
            JsonObject reply = new JsonObject();
            reply.addProperty("Message", "Your booking is cancelled");
            return reply;
        }
    }
}
