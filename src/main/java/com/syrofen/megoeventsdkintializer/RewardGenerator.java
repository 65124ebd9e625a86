/*
 * send reads the event's rules from MewardDbHandler, skips those already done for their period,
 * checks each through checkProperties, valueOf and isMet, stores a success or failure row per
 * rule, and posts the passing rule ids through RestApiController with this object as the Response.
 * Every request carries a type constant, and onResponseObtained and onErrorObtained branch on it
 * to decide which reply is parsed and where it goes. The totals map lives for one send call and is
 * cleared at its start. Coupon replies reach a listener only when the two-argument constructor was
 * used.
 */
package com.syrofen.megoeventsdkintializer;

import android.content.Context;

import com.google.gson.Gson;
import com.syrofen.megoevent.CoupenActionListener;
import com.syrofen.megoevent.DialogCreator;
import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.DynamicPersist;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventbuilder.bean.FailureRequest;
import com.syrofen.megoeventbuilder.bean.Property;
import com.syrofen.megoeventbuilder.bean.SuccessMsg;
import com.syrofen.megoeventbuilder.bean.TempPersistence;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventrestful.incoming.CoupenSuccessRequest;
import com.syrofen.megoeventrestful.incoming.SucessRequest;
import com.syrofen.megoeventrestful.incoming.UniqueCoinGeneratorRequest;
import com.syrofen.megoeventrestful.incoming.UniqueRegistrarRequest;
import com.syrofen.megoeventrestful.incoming.UniqueSucessRequest;
import com.syrofen.megoeventrestful.outgoing.CoupenSuccessResponse;
import com.syrofen.megoeventrestful.outgoing.SucessResponse;
import com.syrofen.megoeventsSocket.Response;
import com.syrofen.megoeventsSocket.RestApiController;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;
import com.syrofen.megoeventssdkhandler.UniqueHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Turns an app event into rewards: the stored rules of the event (by id and status) are checked
 * against the event's property values (their conditions, the persisted totals and the rule's
 * frequency), the rules that pass are sent to the rules service, and the reward messages it
 * answers are shown by DialogCreator. Coupon events go to the service as they are and their
 * discounted products come back to the CoupenActionListener.
 */
public class RewardGenerator implements Response {

	/**
	 * Matched against the rule's text ignoring case, so "Daily" and "DAILY" both count.
	 */
	private static final String FREQUENCY_ONCE = "once";
	private static final String DAILY = "daily";
	private static final String WEEKLY = "weekly";

	private Context context;
	private CoupenActionListener coupenActionListener;
	private MewardDbHandler mewardDbHandler;
	/** Persisted totals already added up for the event being sent, by event and property id. */
	private final HashMap<String, String> totals = new HashMap<String, String>();

	public RewardGenerator(Context context) {
		this.context = context;
		mewardDbHandler = new MewardDbHandler(context);
	}

	public RewardGenerator(Context context, CoupenActionListener coupenActionListener) {
		this(context);
		this.coupenActionListener = coupenActionListener;
	}

	// ---------------------------------------------------------------- events

	public void send(MegoRewardHandler handler) {
		if (handler == null || handler.eventID == null)
			return;
		ArrayList<Events> rules = mewardDbHandler.getEvent(handler.eventID, handler.eventStatus);
		if (rules == null)
			return;
		ArrayList<String> passed = new ArrayList<String>();
		// Cleared per call so totals from an earlier event are not reused, while rules of this
		// call that share a property read the same total instead of adding the value twice.
		totals.clear();
		for (Events rule : rules) {
			// A rule done for its period leaves neither a success nor a failure row.
			if (isDoneForPeriod(rule))
				continue;
			if (checkProperties(rule, handler)) {
				passed.add(rule.ruleId);
				com.syrofen.megoeventbuilder.bean.SucessRequest done = new com.syrofen.megoeventbuilder.bean.SucessRequest();
				done.ruleid = rule.ruleId;
				done.eventId = rule.eventId;
				done.completionMillis = System.currentTimeMillis();
				// The success row is written before the service answers, so isDoneForPeriod counts
				// the rule as done whatever the reply.
				mewardDbHandler.createSucessRequest(done);
			} else {
				mewardDbHandler.createFailureRequest(new FailureRequest(rule.ruleId, rule.eventId));
			}
		}
		if (passed.isEmpty())
			return;
		new RestApiController(context, this, RestApiController.SENDSUCCESS)
				.sendSucessStatus(new SucessRequest(context, handler.eventID, passed, handler.eventStatus, null, null));
	}

	/** A rule met once is done for good; a daily or weekly one until its period is over. */
	private boolean isDoneForPeriod(Events rule) {
		ArrayList<com.syrofen.megoeventbuilder.bean.SucessRequest> done = mewardDbHandler
				.fetchAllSucessRequest(rule.eventId, rule.ruleId);
		if (done.isEmpty())
			return false;
		if (FREQUENCY_ONCE.equalsIgnoreCase(rule.eventfrequency))
			return true;
		Calendar last = Calendar.getInstance();
		// The last row of the list is taken as the latest completion. Example: a daily rule met at
		// 09:00 stays done until the date changes; a weekly one until WEEK_OF_YEAR or the year
		// differs.
		last.setTimeInMillis(done.get(done.size() - 1).completionMillis);
		Calendar now = Calendar.getInstance();
		if (DAILY.equalsIgnoreCase(rule.eventDuration))
			return last.get(Calendar.YEAR) == now.get(Calendar.YEAR)
					&& last.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
		if (WEEKLY.equalsIgnoreCase(rule.eventDuration))
			return last.get(Calendar.YEAR) == now.get(Calendar.YEAR)
					&& last.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR);
		// A rule that is not once, daily or weekly is never done, so it can pass on every event.
		return false;
	}

	/**
	 * The rule's conditions on the event's values: all of them, or any one when the rule's
	 * operator (stored in its "iselse" column) is OR. A rule without conditions passes.
	 */
	private boolean checkProperties(Events rule, MegoRewardHandler handler) {
		ArrayList<Property> properties = mewardDbHandler.getProperties(rule.ruleId, rule.eventId);
		if (properties.isEmpty())
			return true;
		// Any other stored operator value means all conditions must hold.
		boolean any = String.valueOf(Events.OPERATOR_OR).equals(rule.eventiselse);
		boolean all = true, one = false;
		for (Property property : properties) {
			// Every property is evaluated even after one fails, so persisted totals keep growing
			// on a failed check.
			boolean met = isMet(property, valueOf(property, rule, handler));
			all &= met;
			one |= met;
		}
		// On a pass the persisted integer totals of the rule's properties are deleted, so counting
		// starts over for the next reward.
		if (all || (any && one))
			for (Property property : properties)
				if (property.isPersistence == Property.PERSISTENCE && property.propertyType == Property.INTEGER)
					mewardDbHandler.deleteTempPersistence(rule.eventId, property.propertyId);
		return any ? one : all;
	}

	/**
	 * The event's value of the property: the stored dynamic value for a dynamic property, else the
	 * one the event carries; a persisted number adds up over the property's retain period.
	 */
	private String valueOf(Property property, Events rule, MegoRewardHandler handler) {
		String value = null;
		if (property.propertyValueType == Property.VALUEDYNAMIC) {
			DynamicPersist dynamic = mewardDbHandler.getDynamicPersistence(property.propertyId);
			if (dynamic != null)
				value = dynamic.propertyValue;
		}
		// When several custom properties share the id, the last one wins.
		if (value == null && handler.customProperties != null)
			for (CustomProperty custom : handler.customProperties)
				if (custom != null && property.propertyId != null && property.propertyId.equals(custom.propertyId))
					value = String.valueOf(custom.propertyValue);
		// Only a persisted integer property goes on to the running total; others return the raw
		// text or null.
		if (value == null || property.isPersistence != Property.PERSISTENCE || property.propertyType != Property.INTEGER)
			return value;

		String key = rule.eventId + ":" + property.propertyId;
		if (totals.containsKey(key))
			return totals.get(key);
		double now = toNumber(value);
		TempPersistence stored = mewardDbHandler.getTempPersistence(rule.eventId, property.propertyId);
		if (stored == null) {
			TempPersistence first = new TempPersistence();
			first.eventID = rule.eventId;
			first.propertyID = property.propertyId;
			// The first stored value drops any fraction: 2.7 is stored as "2".
			first.value = String.valueOf((int) now);
			first.timeStamp = String.valueOf(System.currentTimeMillis());
			mewardDbHandler.createTempPersistence(first);
			totals.put(key, first.value);
			return first.value;
		}
		long since = System.currentTimeMillis() - (long) toNumber(stored.timeStamp);
		// Example: stored 5, event value 3 and retainPeriod 0 give 8; with retainPeriod 60000 and
		// 90000 ms since the stored time, the old sum is dropped and the total is 3. A
		// retainPeriod of zero or less never expires.
		int total = (int) (property.retainPeriod > 0 && since > property.retainPeriod ? now : now + toNumber(stored.value));
		mewardDbHandler.updateTempPersistence(rule.eventId, property.propertyId, total);
		totals.put(key, String.valueOf(total));
		return String.valueOf(total);
	}

	/**
	 * Null, blank or non-numeric text reads as 0, since the NullPointerException or
	 * NumberFormatException is caught.
	 */
	private static double toNumber(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * A missing value always fails. String and boolean properties compare text ignoring case, with
	 * NOTEQUAL inverting the result and any other action meaning equality; the rest compare as
	 * numbers, where text that is not a number counts as 0. Example: RANGE with value 10 and
	 * maxValue 20 passes for "15" and fails for "25".
	 */
	private static boolean isMet(Property property, String actual) {
		if (actual == null)
			return false;
		String expected = property.value == null ? "" : String.valueOf(property.value);
		if (property.propertyType == Property.STRING || property.propertyType == Property.BOOLEAN) {
			boolean equal = actual.equalsIgnoreCase(expected);
			return property.checkAction == Property.NOTEQUAL ? !equal : equal;
		}
		double a = toNumber(actual), e = toNumber(expected);
		if (property.checkAction == Property.EQUALGREATERTHAN)
			return a >= e;
		if (property.checkAction == Property.EQUALLESSTHAN)
			return a <= e;
		if (property.checkAction == Property.NOTEQUAL)
			return a != e;
		if (property.checkAction == Property.RANGE)
			return a >= e && a <= toNumber(property.maxValue);
		return a == e;
	}

	// ---------------------------------------------------------------- coupons

	/** Sends a coupon event with its products and the cart value among its properties. */
	public void sendCoupon(MegoRewardHandler handler) {
		// A null handler is reported to the listener as an invalid code, and no request is made.
		if (handler == null) {
			if (coupenActionListener != null)
				coupenActionListener.onFailure("Please enter a valid coupon code.");
			return;
		}
		ArrayList<String> ruleIds = new ArrayList<String>();
		ArrayList<Events> rules = mewardDbHandler.getEvent(handler.eventID, handler.eventStatus);
		// All of the event's rule ids are sent, with no condition check or success row here.
		if (rules != null)
			for (Events rule : rules)
				ruleIds.add(rule.ruleId);
		String billAmount = null;
		if (handler.customProperties != null)
			for (CustomProperty custom : handler.customProperties) {
				Property property = mewardDbHandler.getPropertyViaId(custom.propertyId);
				// The cart value is taken from the property titled Cart Value, ignoring case; with
				// none it stays null, and with several the last wins.
				if (property != null && "Cart Value".equalsIgnoreCase(property.propertyTittle))
					billAmount = String.valueOf(custom.propertyValue);
			}
		new RestApiController(context, this, RestApiController.SENDCOUPUNSUCESS).sendCouponSucess(
				new CoupenSuccessRequest(context, handler.product, handler.eventID, ruleIds, billAmount));
	}

	// ---------------------------------------------------------------- unique ids

	public void registerForUniqueIds(UniqueHandler uniqueHandler) {
		new RestApiController(context, this, RestApiController.REGISTERFORUNIQUEIDS)
				.registerForUniqueId(new UniqueRegistrarRequest(uniqueHandler, context));
	}

	public void sendUniqueIdsResponse(UniqueHandler uniqueHandler) {
		new RestApiController(context, this, RestApiController.SENGUNIQUESUCCESS)
				.uniqueIdCoinGenerator(new UniqueCoinGeneratorRequest(uniqueHandler, context));
	}

	/** Asks the service for rewards earned by unique ids and shows them. */
	public void checkUniqueIdsResponse(Context context) {
		new RestApiController(context, this, RestApiController.CHECKUNIQUESUCESS)
				.sendSucessMessages(new UniqueSucessRequest(context));
	}

	// ---------------------------------------------------------------- replies

	@Override
	public void onResponseObtained(Object response, int responseType, boolean isCached) {
		Gson gson = new Gson();
		try {
			// Replies to the unique id registration and coin requests match neither branch and are
			// dropped.
			if (responseType == RestApiController.SENDSUCCESS || responseType == RestApiController.CHECKUNIQUESUCESS) {
				SucessResponse sucessResponse = gson.fromJson(response.toString(), SucessResponse.class);
				if (sucessResponse != null && sucessResponse.msg != null && !sucessResponse.msg.isEmpty())
					new DialogCreator(context, new ArrayList<SuccessMsg>(sucessResponse.msg), false);
			} else if (responseType == RestApiController.SENDCOUPUNSUCESS && coupenActionListener != null) {
				CoupenSuccessResponse coupon = gson.fromJson(response.toString(), CoupenSuccessResponse.class);
				if (coupon != null && coupon.discountedProductses != null && !coupon.discountedProductses.isEmpty())
					coupenActionListener.onSucess(coupon.discountedProductses);
				else
					coupenActionListener.onFailure("Please enter a valid coupon code.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that fails to parse is only logged, except for coupons, whose listener hears
			// of the failure.
			if (responseType == RestApiController.SENDCOUPUNSUCESS && coupenActionListener != null)
				coupenActionListener.onFailure("Please enter a valid coupon code.");
		}
	}

	@Override
	public void onErrorObtained(String error, int responseType) {
		// Errors of the other request types are ignored.
		if (responseType == RestApiController.SENDCOUPUNSUCESS && coupenActionListener != null)
			coupenActionListener.onFailure(error == null ? "Please enter a valid coupon code." : error);
	}
}
