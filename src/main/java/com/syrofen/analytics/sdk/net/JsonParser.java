/*
 * Builds the analytics upload request as a JSON object from event rows read through a DBHandler,
 * and holds the plain row classes those reads return. createRequest sets the fixed action and
 * credential fields, then calls addBuilderIntoJsonArray. That method fetches each kind of stored
 * event in a fixed order and appends one event object for every list that comes back non-null.
 * Each event object carries an event name, a numeric event_id and a properties array with one
 * entry per row. Some rows pack several product ids or filter names into one string, which
 * WatermarkUtill turns into a list and then into a nested array. clearAllTables and
 * registerScreenViewListener are separate helpers that work on the DBHandler tables and on the
 * Application's activity lifecycle callbacks.
 */
package com.syrofen.analytics.sdk.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syrofen.analytics.sdk.db.DBHandler;
import com.syrofen.watermark.WatermarkPref;
import com.syrofen.watermark.WatermarkUtill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final class with only static members, so it is never extended and its helpers are called on the
 * class itself. The nested classes are field-only holders that the DBHandler fetch methods hand
 * back in ArrayLists.
 */
public final class JsonParser {


    /**
     * Returns an object with four keys: action, mewardid, tokenkey and data. data is the array of
     * event objects built from the database at call time. Being static synchronized, the method
     * locks on JsonParser.class, so two callers never interleave their sequences of DBHandler
     * fetches.
     */
    protected static synchronized JSONObject createRequest(DBHandler dbHandler, WatermarkPref preferene) {
        JSONObject preparingObject = new JSONObject();
        try
        {
            // These three values are constants and do not depend on the database, so they are
            // present even when every event list comes back null and data is an empty array.
            preparingObject.put("action", "SetAnalytics");
            preparingObject.put("mewardid", "YOUR_MEWARD_ID");
            preparingObject.put("tokenkey", "YOUR_TOKEN_KEY");
            // A fresh JSONArray is passed in and filled in place. The same array is returned and
            // stored under data only after the whole build has finished.
            preparingObject.put("data", addBuilderIntoJsonArray(dbHandler, new JSONArray()));
            // only the event data is logged, never the token key
            System.out.println("=======makeJsonRequest====" + preparingObject.optJSONArray("data"));
        }
        catch (JSONException e)
        {
            // If building throws a JSONException, control skips the data put, and the caller
            // receives an object holding only action, mewardid and tokenkey.
            e.printStackTrace();
        }
        // Never returns null. On failure the caller gets a partial object rather than an
        // exception, so it cannot tell a failed build from a successful one without checking for
        // the data key.
        return preparingObject;
    }

    /**
     * Appends up to eighteen event objects to dataArray in this fixed order of event_id: 18, 1, 3,
     * 2, 4, 5, 9, 6, 7, 8, 10, 11, 12, 13, 15, 14, 16, 17. Every section follows one pattern:
     * fetch a list, skip the event when the list is null, otherwise build one properties entry per
     * row and append the event. An empty but non-null list still produces an event with an empty
     * properties array. The sections share no state besides dataArray, so one can be added or
     * removed without touching the others.
     */
    private static JSONArray addBuilderIntoJsonArray(DBHandler dbHandler, JSONArray dataArray) throws JSONException
    {

        //Product Search

        ArrayList<String> localProductSearchList = dbHandler.fetchProductSearchRows();

        // A null list leaves the search event out of the array entirely. For example, if three
        // queries are stored, properties becomes three objects of the form {"query": text}.
        if (localProductSearchList != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", "Products Searched");
            jsonObject.put("event_id", 18);
            JSONArray insideAr = new JSONArray();
            // Each row is a bare string, so the only field is query. With Android's org.json,
            // putting a null value removes the key, so a null string yields an empty object.
            for (int i = 0; i < localProductSearchList.size(); i++) {

                JSONObject insideObj = new JSONObject();
                insideObj.put("query", localProductSearchList.get(i));
                insideAr.put(insideObj);
            }
            // properties is a JSONArray of objects even though each object here holds a single
            // field. The receiving side therefore reads the same shape for every event.
            jsonObject.put("properties", insideAr);
            // The event is appended only after its properties array is complete. An exception
            // midway leaves nothing half-built in dataArray, though earlier events stay in it.
            dataArray.put(jsonObject);

            //clean up
            if (localProductSearchList != null) {
                // Clearing happens after the strings have been copied into JSON objects, so
                // emptying the list does not change the request being built. Any exception from
                // clear is swallowed so it cannot stop the later sections.
                try {
                    if (localProductSearchList.size() > 0) {
                        localProductSearchList.clear();
                    }
                } catch (Exception e) {
                }
            }
        }
        // Product view

        ArrayList<ProductViewData> localProductList = dbHandler.fetchProductViewRows();

        // Each view row maps to one properties entry. The products sub-array is added only when
        // productCubeId passes WatermarkUtill.isNotNull.
        if (localProductList != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event", "Product List Viewed");
            jsonObject.put("event_id", 1);
            JSONArray innerObject = new JSONArray();
            for (int i = 0; i < localProductList.size(); i++) {
                JSONObject insideObj = new JSONObject();
                // Category id and name are copied as they stand. A null field drops its key from
                // the entry, because org.json put with a null value removes the mapping.
                insideObj.put("categoryCubeId", localProductList.get(i).categoryCubeId);
                insideObj.put("categoryName", localProductList.get(i).categoryName);
                // productCubeId holds several ids in one string, which
                // WatermarkUtill.convertStringToList breaks into a list. If that gives ["a","b"],
                // the entry gains products: [{"productCubeId":"a"},{"productCubeId":"b"}].
                String allIds = localProductList.get(i).productCubeId;
				List<String> localList = null;
                // When the id string fails isNotNull, localList stays null, no products key is
                // written and the cleanup block is skipped.
                if (WatermarkUtill.isNotNull(allIds)) {
				   JSONArray insideArray = new JSONArray();
				    // The loop below calls localList.size() with no null check, so this relies on
				    // convertStringToList returning a list for any string that passes isNotNull.
				    localList = WatermarkUtill.convertStringToList(allIds);
					for (int j = 0; j < localList.size(); j++) { 
						JSONObject insideObject = new JSONObject();
                        insideObject.put("productCubeId", localList.get(j));
                        insideArray.put(insideObject); 
					}
						// products is put once per row after its inner loop ends. An empty
						// converted list therefore yields products as an empty array rather than
						// no key.
						insideObj.put("products", insideArray);
						// cleanup
				if (localList != null) {
                    // The per-row list is cleared after its items are copied into JSON, so the
                    // request is unaffected. Exceptions are swallowed so one row cannot stop the
                    // others.
                    try {
                        if (localList.size() > 0) {
                            localList.clear();
                        }
					   } catch (Exception e) {
						}
					}	
                 }
			// The entry is appended whether or not it received a products array, so every view row
			// produces exactly one properties entry.
			innerObject.put(insideObj);
           }
			// After the loop the event holds one properties object per fetched row, in the order
			// the rows came back from fetchProductViewRows.
			jsonObject.put("properties", innerObject);
			dataArray.put(jsonObject);
			
			// cleanup
			if (localProductList != null) {
				// Same post-build clear as the other sections. It runs only in the non-null
				// branch, so a null list never reaches it.
				try {
                        if (localProductList.size() > 0) {
                            localProductList.clear();
                        }
                    } catch (Exception e) {
                    }
                }
			}
		
			//Product Filter
			
			ArrayList<ProductFilterData> localProductFilterList = dbHandler.fetchProductFilterRows();
			// Filter rows can carry two packed strings, filterName and productCubeId. Each is
			// expanded into its own nested array, filters and products, and either key is left out
			// when its string fails isNotNull.
			if (localProductFilterList != null) {
               JSONObject jsonObject = new JSONObject();
               jsonObject.put("event", "Product List Filtered");
               jsonObject.put("event_id", 3);
               JSONArray innerArray = new JSONArray();
							for (int i = 0; i < localProductFilterList.size(); i++) {
                                       JSONObject insideObj = new JSONObject();
                                       insideObj.put("categoryId", localProductFilterList.get(i).categoryId);
                                       insideObj.put("categoryName", localProductFilterList.get(i).categoryName);
                                       // allFilter and allId are read before either is expanded.
                                       // The two blocks below are independent, so one can be
                                       // present without the other.
                                       String allFilter = localProductFilterList.get(i).filterName;
                                       String allId = localProductFilterList.get(i).productCubeId;
									   // A single localList variable is reused. It first holds the
									   // filter names and is then reassigned to the product ids,
									   // so each block must finish with the list before the next
									   // reassigns it.
									   List<String> localList = null;	
                                         // Expanded filter names become objects of the form
                                         // {"filterName": name}. For filterName splitting into
                                         // ["size","red"], filters gets two such objects.
                                         if (WatermarkUtill.isNotNull(allFilter)) {
										    JSONArray inArray = new JSONArray();
											localList = WatermarkUtill.convertStringToList(allFilter);
											 for (int j = 0; j < localList.size(); j++) { 
												JSONObject insideObject = new JSONObject();
												insideObject.put("filterName", localList.get(j));
												inArray.put(insideObject); 
											 }
										   // filters is written before products. Both keys go on
										   // the same insideObj, so their order in the JSON text
										   // follows the order of these puts.
										   insideObj.put("filters", inArray);
											// cleanup
					                    if (localList != null) {
						                  try {
                                                      if (localList.size() > 0) {
                                                        localList.clear();
                                                        }
                                                     } catch (Exception e) {
													  }
			    	                      }	
										 }
											 // This check is separate from the filter check above.
											 // A row with ids but no filter names still gets a
											 // products array, and a row with neither gets only
											 // categoryId and categoryName.
											 if (WatermarkUtill.isNotNull(allId)) {
											   JSONArray insideArray = new JSONArray();	  
                                               // localList is overwritten here whether or not the
                                               // filter block ran. It is the same variable the
                                               // filter block may have just cleared, which is why
                                               // that clear cannot affect these ids.
                                               localList = WatermarkUtill.convertStringToList(allId);
												for (int n = 0; n < localList.size(); n++) { 
													JSONObject insideObject = new JSONObject();
													
													insideObject.put("productCubeId", localList.get(n));
													insideArray.put(insideObject); 
												}
											insideObj.put("products", insideArray); 
									     // cleanup
					 	                 if (localList != null) {
										  try {
                                                if (localList.size() > 0) {
                                                    localList.clear();
                                                  }
                                               } catch (Exception e) {
											    }
					                   	    }
									     }
											// One entry per filter row is appended after both
											// optional arrays are settled, so entries always
											// appear in fetch order.
											innerArray.put(insideObj);
                                         }
										jsonObject.put("properties", innerArray);
										dataArray.put(jsonObject);
										// cleanup
			                            if (localProductFilterList != null) {
				                         try {
                                                if (localProductFilterList.size() > 0) {
                                                    localProductFilterList.clear();
							    			    }
						    		  	     } catch (Exception e) {
					    					  }
		        	    	                }
                                           }
    
										
	 	// Product Click
				
		ArrayList<ProductClickData> localProductClickList = dbHandler.fetchProductClickRows();
		// Click rows map field by field with no nested arrays. Each entry has up to nine keys, and
		// any field that is null is left out by org.json.
		if (localProductClickList != null) {
           JSONObject jsonObject = new JSONObject();
           jsonObject.put("event", "Product Clicked");
           jsonObject.put("event_id", 2);
           JSONArray innerArray = new JSONArray();
											
                                     for (int i = 0; i < localProductClickList.size(); i++) {
											
                                     JSONObject insideObj = new JSONObject();
                                     insideObj.put("categoryId", localProductClickList.get(i).categoryId);
                                     insideObj.put("categoryName", localProductClickList.get(i).categoryName);
                                     // All values are Strings taken from ProductClickData, so
                                     // price, quantity and pos are sent as JSON strings, not
                                     // numbers.
                                     insideObj.put("currency", localProductClickList.get(i).currency);
                                     insideObj.put("pos", localProductClickList.get(i).pos);
                                     insideObj.put("productBrand", localProductClickList.get(i).productBrand);
                                     insideObj.put("productName", localProductClickList.get(i).productName);
                                     // productPrice and productQuantity are passed through
                                     // unparsed. For example, a stored "19.99" is sent as the
                                     // string "19.99".
                                     insideObj.put("productPrice", localProductClickList.get(i).productPrice);
                                     insideObj.put("productQuantity", localProductClickList.get(i).productQuantity);
                                     insideObj.put("productVariant", localProductClickList.get(i).productVariant);
										
                                        innerArray.put(insideObj);
                                    }
									
              jsonObject.put("properties", innerArray);
              dataArray.put(jsonObject);
            // cleanup
	    	if (localProductClickList != null) {
				   try {
                          if (localProductClickList.size() > 0) {
                              localProductClickList.clear();
						 }
					    } catch (Exception e) {
					 }
				}
		}

										
				//Product Add Cart	
										
				ArrayList<AddRemoveData> localProductAddList = dbHandler.fetchAddCartRows();
					// Add-to-cart rows use AddRemoveData, which has the click fields plus coupon.
					// So each entry has up to ten keys.
					if (localProductAddList != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "Product Added on the cart");
                        jsonObject.put("event_id", 4);
                        JSONArray innerArray = new JSONArray();
										
						for (int i = 0; i < localProductAddList.size(); i++) {
                            JSONObject insideObj = new JSONObject();
                            insideObj.put("categoryId", localProductAddList.get(i).categoryId);
                            insideObj.put("categoryName", localProductAddList.get(i).categoryName);
                            // coupon is the only field that the cart and wishlist add/remove
                            // events carry beyond the product click fields.
                            insideObj.put("coupon", localProductAddList.get(i).coupon);
                            insideObj.put("currency", localProductAddList.get(i).currency);
                            insideObj.put("pos", localProductAddList.get(i).pos);
                            insideObj.put("productBrand", localProductAddList.get(i).productBrand);
                            insideObj.put("productName", localProductAddList.get(i).productName);
                            insideObj.put("productPrice", localProductAddList.get(i).productPrice);
                            insideObj.put("productQuantity", localProductAddList.get(i).productQuantity);
                            insideObj.put("productVariant", localProductAddList.get(i).productVariant);
								
							innerArray.put(insideObj);
                          }
										
                        jsonObject.put("properties", innerArray);
                        dataArray.put(jsonObject);
                       // cleanup
			           if (localProductAddList != null) {
				          try {
                                if (localProductAddList.size() > 0) {
                                     localProductAddList.clear();
							      }
						       } catch (Exception e) {
						      }
					     }
					}
										
				// Product Remove Cart	
										
				ArrayList<AddRemoveData> localProductRemoveList = dbHandler.fetchRemoveCartRows();
				  // Remove-from-cart uses the same AddRemoveData shape and key set as add-to-cart,
				  // told apart only by the event name and event_id 5 and by being fetched with
				  // fetchRemoveCartRows.
				  if (localProductRemoveList != null) {
                     JSONObject jsonObject = new JSONObject();
                     jsonObject.put("event", "Product Removed from the cart");
                     jsonObject.put("event_id", 5);
                     JSONArray insideArray = new JSONArray();
                     for (int i = 0; i < localProductRemoveList.size(); i++) {
                         JSONObject insideObj = new JSONObject();
                         insideObj.put("categoryId", localProductRemoveList.get(i).categoryId);
                         insideObj.put("categoryName", localProductRemoveList.get(i).categoryName);
                         insideObj.put("coupon", localProductRemoveList.get(i).coupon);
                         insideObj.put("currency", localProductRemoveList.get(i).currency);
                         insideObj.put("pos", localProductRemoveList.get(i).pos);
                         insideObj.put("productBrand", localProductRemoveList.get(i).productBrand);
                         insideObj.put("productName", localProductRemoveList.get(i).productName);
                         insideObj.put("productPrice", localProductRemoveList.get(i).productPrice);
                         insideObj.put("productQuantity", localProductRemoveList.get(i).productQuantity);
                         insideObj.put("productVariant", localProductRemoveList.get(i).productVariant);
										
                            insideArray.put(insideObj);
                        }
										
                            jsonObject.put("properties", insideArray);
                            dataArray.put(jsonObject);
                            // cleanup
					       if (localProductRemoveList != null) {
					        	try {
                                     if (localProductRemoveList.size() > 0) {
                                         localProductRemoveList.clear();
								     }
						      	   } catch (Exception e) {
                                  }
					          }
					   }
					 // cart viewed
                     ArrayList<ViewCartData> localProductViewList = dbHandler.fetchViewCartRows();
                     // Cart view rows carry a price and a packed id string. The price is sent
                     // under the key price rather than productPrice, while the ids expand into a
                     // products array as in the product view section.
                     if (localProductViewList != null) {
                         JSONObject jsonObject = new JSONObject();
                         jsonObject.put("event", "Cart Viewed");
                         jsonObject.put("event_id", 9);
                         JSONArray textArray = new JSONArray();
                         for (int i = 0; i < localProductViewList.size(); i++) {
                             JSONObject insideObj = new JSONObject();
                             // The key is renamed here. ViewCartData.productPrice appears in the
                             // JSON as price, unlike the click and cart events, which keep
                             // productPrice.
                             insideObj.put("price", localProductViewList.get(i).productPrice);
                             String productAllId = localProductViewList.get(i).productCubeId;
							  List<String> localList = null;
                             // A row without a usable id string still produces an entry holding
                             // only price, or an empty object if price is null too.
                             if (WatermarkUtill.isNotNull(productAllId)) {
                                 JSONArray mJsonArray = new JSONArray();
                                 localList = WatermarkUtill.convertStringToList(productAllId);
                                 for (int j = 0; j < localList.size(); j++) {
                                     JSONObject insideObject = new JSONObject();
									 insideObject.put("productCubeId", localList.get(j));
                                      mJsonArray.put(insideObject); }
									  insideObj.put("products", mJsonArray);
									  // cleanup
			        	              if (localList != null) {
									   try {
                                              if (localList.size() > 0) {
                                                   localList.clear();
								              }
						                  	} catch (Exception e) {
                                            }
					
				                    }
                                }
                                textArray.put(insideObj);
                            }
                            jsonObject.put("properties", textArray);
                            dataArray.put(jsonObject);
                            // cleanup
				           if (localProductViewList != null) {
								try {
                                    if (localProductViewList.size() > 0) {
                                       localProductViewList.clear();
							        }
						          } catch (Exception e) {
						         }
					           }
					     }							
										
				// Product WishList
										
				ArrayList<WishList> localProductWishList = dbHandler.fetchWishListRows();
				  // Wishlist rows use the WishList class, which has no categoryName, coupon or
				  // currency. Each entry therefore has at most seven keys.
				  if (localProductWishList != null) {
                     JSONObject jsonObject = new JSONObject();
                     jsonObject.put("event", "Wishlisting");
                     jsonObject.put("event_id", 6);
                     JSONArray insideArray = new JSONArray();
											
                      for (int i = 0; i < localProductWishList.size(); i++) {
                            JSONObject insideObj = new JSONObject();
                            // The keys are written in a different order from the click events,
                            // with pos last. That affects only the JSON text order, not the
                            // content.
                            insideObj.put("categoryId", localProductWishList.get(i).categoryId);
                            insideObj.put("productBrand", localProductWishList.get(i).productBrand);
                            insideObj.put("productName", localProductWishList.get(i).productName);
                            insideObj.put("productPrice", localProductWishList.get(i).productPrice);
                            insideObj.put("productQuantity", localProductWishList.get(i).productQuantity);
                            insideObj.put("productVariant", localProductWishList.get(i).productVariant);
                            insideObj.put("pos", localProductWishList.get(i).pos);
											
										insideArray.put(insideObj);
									}
											
                                jsonObject.put("properties", insideArray);
                                dataArray.put(jsonObject);
                                // cleanup
						       if (localProductWishList != null) {
                                   try {
                                       if (localProductWishList.size() > 0) {
                                            localProductWishList.clear();
										}
                                   	   } catch (Exception e) {
                                    }
					           }
					      }					
										
				// Product Wishadd
										
				ArrayList<AddRemoveData> localProductWishAddList = dbHandler.fetchAddWishRows();
					// Rows come from fetchAddWishRows but share the AddRemoveData shape with the
					// cart events. So this event's entries carry the same ten keys as event_id 4.
					if (localProductWishAddList != null) {
                         JSONObject jsonObject = new JSONObject();
                         jsonObject.put("event", "Wishlist Product Added to Cart");
                         jsonObject.put("event_id", 7);
                         JSONArray insideArray = new JSONArray();
                         for (int i = 0; i < localProductWishAddList.size(); i++) {
                    		  JSONObject insideObj = new JSONObject();
                              insideObj.put("categoryId", localProductWishAddList.get(i).categoryId);
                              insideObj.put("categoryName", localProductWishAddList.get(i).categoryName);
                              insideObj.put("coupon", localProductWishAddList.get(i).coupon);
                              insideObj.put("currency", localProductWishAddList.get(i).currency);
                              insideObj.put("pos", localProductWishAddList.get(i).pos);
                              insideObj.put("productBrand", localProductWishAddList.get(i).productBrand);
                              insideObj.put("productName", localProductWishAddList.get(i).productName);
                              insideObj.put("productPrice", localProductWishAddList.get(i).productPrice);
                              insideObj.put("productQuantity", localProductWishAddList.get(i).productQuantity);
                              insideObj.put("productVariant", localProductWishAddList.get(i).productVariant);
											
                                insideArray.put(insideObj);
                            }
											
                              jsonObject.put("properties", insideArray);
                              dataArray.put(jsonObject);
                              // cleanup
						     if (localProductWishAddList != null) {
                                  try {
                                    if (localProductWishAddList.size() > 0) {
                                         localProductWishAddList.clear();
								   }
						    	  } catch (Exception e) {
                                }
					       }
					   }										
										
				// Product WishRemove
										
				ArrayList<AddRemoveData> localProductWishRemoveList = dbHandler.fetchRemoveWishRows();
					// Uses event_id 8 and the rows from fetchRemoveWishRows.
					if (localProductWishRemoveList != null) {
                        // Same ten-key AddRemoveData mapping as the wishlist-add event above. Only
                        // the event name and event_id differ.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "Product Removed from Wishlist");
                        jsonObject.put("event_id", 8);
                        JSONArray insideArray = new JSONArray();
                        for (int i = 0; i < localProductWishRemoveList.size(); i++) {
                        	JSONObject insideObj = new JSONObject();
                            insideObj.put("categoryId", localProductWishRemoveList.get(i).categoryId);
                            insideObj.put("categoryName", localProductWishRemoveList.get(i).categoryName);
                            insideObj.put("coupon", localProductWishRemoveList.get(i).coupon);
                            insideObj.put("currency", localProductWishRemoveList.get(i).currency);
                            insideObj.put("pos", localProductWishRemoveList.get(i).pos);
                            insideObj.put("productBrand", localProductWishRemoveList.get(i).productBrand);
                            insideObj.put("productName", localProductWishRemoveList.get(i).productName);
                            insideObj.put("productPrice", localProductWishRemoveList.get(i).productPrice);
                            insideObj.put("productQuantity", localProductWishRemoveList.get(i).productQuantity);
                            insideObj.put("productVariant", localProductWishRemoveList.get(i).productVariant);
										
                          insideArray.put(insideObj);
                        }
										
                           jsonObject.put("properties", insideArray);
                           dataArray.put(jsonObject);
                           // cleanup
						  if (localProductWishRemoveList != null) {
                              try {
                                  if (localProductWishRemoveList.size() > 0) {
                                      localProductWishRemoveList.clear();
								   }
						    	 } catch (Exception e) {
                             }
					   }
					}
										
				// Coupon Entered
										
				ArrayList<String> localCouponEntered = dbHandler.fetchCouponEnterRows();
					// Coupon-entered rows are bare strings, so each entry is a single-key object
					// of the form {"couponId": value}.
					if (localCouponEntered != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "Coupon Entered");
                        jsonObject.put("event_id", 10);
                        JSONArray insideArray = new JSONArray();
                        for (int i = 0; i < localCouponEntered.size(); i++) {
                        	JSONObject insideObj = new JSONObject();
                            // The whole stored string is sent as couponId. Unlike the product id
                            // fields, it is not split into a list.
                            insideObj.put("couponId", localCouponEntered.get(i));
					insideArray.put(insideObj);
                        }
										
                            jsonObject.put("properties", insideArray);
                            dataArray.put(jsonObject);
                            // cleanup
						  if (localCouponEntered != null) {
                              try {
                                   if (localCouponEntered.size() > 0) {
                                       localCouponEntered.clear();
								   }
						        } catch (Exception e) {
                            }
					 }
				}
										
				// Coupon Applied								
										
				ArrayList<CouponAppliedData> localCouponApplied = dbHandler.fetchCouponAppliedRows();
				  // Applied coupons carry three fields: couponCode, couponId and discount.
				  // discount stays a String, so a stored "10" is sent as the string "10".
				  if (localCouponApplied != null) {
                      JSONObject jsonObject = new JSONObject();
                      jsonObject.put("event", "Coupon Applied");
                      jsonObject.put("event_id", 11);
                      JSONArray insideArray = new JSONArray();
                      for (int i = 0; i < localCouponApplied.size(); i++) {
                          JSONObject insideObj = new JSONObject();
                          insideObj.put("couponCode", localCouponApplied.get(i).couponCode);
                          insideObj.put("couponId", localCouponApplied.get(i).couponId);
                          // discount is copied as it stands, with no check on its format or range.
                          insideObj.put("discount", localCouponApplied.get(i).discount);
									insideArray.put(insideObj);
								}
											
                          jsonObject.put("properties", insideArray);
                          dataArray.put(jsonObject);
                          // cleanup
					      if (localCouponApplied != null) {
                                try {
                                   if (localCouponApplied.size() > 0) {
                                     localCouponApplied.clear();
							      }
						        } catch (Exception e) {
                            }
					    }
					}
										
				// Coupon denied								
										
				ArrayList<CouponDeniedData> localCouponDenied = dbHandler.fetchCouponDeniedRows();
					// Denied and removed coupons share the CouponDeniedData class, so both events
					// send couponCode, couponId and reason.
					if (localCouponDenied != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "Coupon Denied");
                        jsonObject.put("event_id", 12);
                        JSONArray insideArray = new JSONArray();
                        for (int i = 0; i < localCouponDenied.size(); i++) {
                             JSONObject insideObj = new JSONObject();
                             insideObj.put("couponCode", localCouponDenied.get(i).couponCode);
                              insideObj.put("couponId", localCouponDenied.get(i).couponId);
                              // reason is passed through unchanged, and a null reason drops the
                              // key from that entry.
                              insideObj.put("reason", localCouponDenied.get(i).reason);
											
                                insideArray.put(insideObj);
                            }
											
                             jsonObject.put("properties", insideArray);
                             dataArray.put(jsonObject);
                             // cleanup
					        if (localCouponDenied != null) {
                                 try {
                                    if (localCouponDenied.size() > 0) {
                                         localCouponDenied.clear();
							     }
						      	} catch (Exception e) {
                            }
					   }
					}						
										
				// Coupon removed								
										
				ArrayList<CouponDeniedData> localCouponRemoved = dbHandler.fetchCouponRemovedRows();
					// The same CouponDeniedData mapping as event_id 12, fetched with
					// fetchCouponRemovedRows and labelled event_id 13.
					if (localCouponRemoved != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "Coupon Removed");
                        jsonObject.put("event_id", 13);
                        JSONArray insideArray = new JSONArray();
                        for (int i = 0; i < localCouponRemoved.size(); i++) {
                        	JSONObject insideObj = new JSONObject();
                            insideObj.put("couponCode", localCouponRemoved.get(i).couponCode);
                            insideObj.put("couponId", localCouponRemoved.get(i).couponId);
                            insideObj.put("reason", localCouponRemoved.get(i).reason);
											
                            insideArray.put(insideObj);
                        }
											
                           jsonObject.put("properties", insideArray);
                           dataArray.put(jsonObject);
                           // cleanup
					     if (localCouponRemoved != null) {
                             try {
                                   if (localCouponRemoved.size() > 0) {
                                      localCouponRemoved.clear();
							      }
						        } catch (Exception e) {
                            }
					   }
					}						
										
				// Checkout 								
										
					ArrayList<CheckoutData> localCheckout = dbHandler.fetchCheckoutRows();
					// Checkout rows carry ten scalar fields plus a packed productCubeId string,
					// which expands into a products array the same way as the view and cart-view
					// sections.
					if (localCheckout != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "Checkout Started");
                        jsonObject.put("event_id", 15);
                        JSONArray insideArray = new JSONArray();
                        for (int i = 0; i < localCheckout.size(); i++) {
                            JSONObject insideObj = new JSONObject();

                            // The price, tax and discount totals are Strings from CheckoutData and
                            // are sent without parsing or arithmetic.
                            insideObj.put("coupon", localCheckout.get(i).coupon);
                            insideObj.put("currency", localCheckout.get(i).currency);
                            insideObj.put("orderId", localCheckout.get(i).orderId);
                            insideObj.put("paymentMethod", localCheckout.get(i).paymentMethod);
                            insideObj.put("shippingMethod", localCheckout.get(i).shippingMethod);
                            insideObj.put("shippingMode", localCheckout.get(i).shippingMode);
                            insideObj.put("totalAppliedTax", localCheckout.get(i).totalAppliedTax);
                            insideObj.put("totalDiscountAchieved", localCheckout.get(i).totalDiscountAchieved);
                            insideObj.put("totalPriceExcludingTax", localCheckout.get(i).totalPriceExcludingTax);
                            insideObj.put("totalPriceIncludingTax", localCheckout.get(i).totalPriceIncludingTax);
                            // Each checkout row keeps its own product list. For ids splitting into
                            // ["p1","p2","p3"], that entry's products array holds three objects.
                            String productAllId = localCheckout.get(i).productCubeId;
							List<String> localList = null;
                            if (WatermarkUtill.isNotNull(productAllId)) {
                                JSONArray mJsonArray = new JSONArray();
                                localList = WatermarkUtill.convertStringToList(productAllId);
                                for (int j = 0; j < localList.size(); j++) {
                                    JSONObject insideObject = new JSONObject(); 
									insideObject.put("productCubeId", localList.get(j));
                                    mJsonArray.put(insideObject); }
									insideObj.put("products", mJsonArray);
									// cleanup
			        	           if (localList != null) {
									try {
                                            if (localList.size() > 0) {
                                                 localList.clear();
								           }
						                } catch (Exception e) {
                                    }
					
				                }
                             }
                            insideArray.put(insideObj);
                      }
											
                             jsonObject.put("properties", insideArray);
                             dataArray.put(jsonObject);
                             // cleanup
					        if (localCheckout != null) {
                                try {
                                    if (localCheckout.size() > 0) {
                                       localCheckout.clear();
							        }
						           } catch (Exception e) {
                            }
					       }
					}
										
				// Order Cancelled								
										
				ArrayList<String> localOrderCancel = dbHandler.fetchCancelOrderRows();
					// Cancelled orders are bare strings, so each entry is {"orderId": value}. This
					// is the only event that comes after Checkout Started in dataArray even though
					// its event_id is lower.
					if (localOrderCancel != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "Order Cancelled");
                        jsonObject.put("event_id", 14);
                        JSONArray insideArray = new JSONArray();
                        for (int i = 0; i < localOrderCancel.size(); i++) {
                             JSONObject insideObj = new JSONObject();
                             insideObj.put("orderId", localOrderCancel.get(i));
					insideArray.put(insideObj);
                              }
										
                                jsonObject.put("properties", insideArray);
                                dataArray.put(jsonObject);
                                // cleanup
					          if (localOrderCancel != null) {
                                 try {
                                     if (localOrderCancel.size() > 0) {
                                         localOrderCancel.clear();
								      }
						        	 } catch (Exception e) {
                                 }
				        	 }
				        }
										
				// Menu OPtions								
										
				ArrayList<MenuData> localMenuOption = dbHandler.fetchMenuRows();
					// Menu rows send action, category and label. The key action here sits inside
					// properties and is separate from the top-level action field set in
					// createRequest.
					if (localMenuOption != null) {
                       JSONObject jsonObject = new JSONObject();
                       jsonObject.put("event", "Menu Option");
                       jsonObject.put("event_id", 16);
                       JSONArray insideArray = new JSONArray();
                       for (int i = 0; i < localMenuOption.size(); i++) {
                           JSONObject insideObj = new JSONObject();
                           insideObj.put("action", localMenuOption.get(i).action);
                           insideObj.put("category", localMenuOption.get(i).category);
                           insideObj.put("label", localMenuOption.get(i).label);
											
                            insideArray.put(insideObj);
                        }
											
                            jsonObject.put("properties", insideArray);
                            dataArray.put(jsonObject);
                            // cleanup
					      if (localMenuOption != null) {
                               try {
                                   if (localMenuOption.size() > 0) {
                                      localMenuOption.clear();
							      }
						         } catch (Exception e) {
                            }
					     }
					}									
										
				// Screen Viewed							
										
				ArrayList<String> localScreenName = dbHandler.fetchScreenRows();
					// Screen view rows are bare strings sent as {"name": value}. This is the last
					// section, so it is the final event in dataArray when its list is non-null.
					if (localScreenName != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "Screen Viewed");
                        jsonObject.put("event_id", 17);
                        JSONArray insideArray = new JSONArray();
                        for (int i = 0; i < localScreenName.size(); i++) {
                            JSONObject insideObj = new JSONObject();
                            insideObj.put("name", localScreenName.get(i));
											
                          insideArray.put(insideObj);
                        }
											
                            jsonObject.put("properties", insideArray);
                            dataArray.put(jsonObject);
         // cleanup
		  if (localScreenName != null) {
        try {
            if (localScreenName.size() > 0) {
                localScreenName.clear();
			}
		} catch (Exception e) {
    }
	}
	}
		
		// The returned array is the one the caller passed in, now holding between zero and
		// eighteen event objects, one for each non-null fetched list.
		return dataArray;
    }

    /**
     * Clears the add-to-cart table and, repeatedly, the add-to-wishlist table
     */

    protected static void clearAllTables(DBHandler dbHandler) {
        // Empties the add-to-cart table once through DBHandler. It is independent of createRequest
        // and clears nothing unless called explicitly.
        dbHandler.clearAddCartTable();
        // The same clearAddWishTable call follows here twenty-three times in a row. Each call goes
        // to DBHandler with no check between them, and clearAddCartTable is the only other table
        // touched.
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
        dbHandler.clearAddWishTable();
    }

    /**
     * Registers activity lifecycle callbacks on the application; the callbacks do nothing
     */

    protected static void registerScreenViewListener(final NetHandler netHandler, Context cntext) {

        // Relies on getApplicationContext returning the Application object, since the cast fails
        // with a ClassCastException for any other context type.
        Application mapplication = (Application) cntext.getApplicationContext();
        // Each call registers a new anonymous callback with the Application. The callbacks stay
        // registered because this method keeps no reference with which to unregister them.
        mapplication.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {


            // Each override below has an empty body, so registering adds no behaviour to activity
            // transitions.
            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            // onActivityCreated has an empty body like the other overrides.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
        });
    }

    /**
     * Row for the Product List Viewed event. productCubeId packs several ids into one string that
     * WatermarkUtill.convertStringToList expands.
     */
    public final static class ProductViewData {
        public String productCubeId;
        public String categoryCubeId;
        public String categoryName;

    }

    /**
     * Row for the Product List Filtered event. filterName and productCubeId are each packed
     * strings, expanded separately into filters and products.
     */
    public final static class ProductFilterData {
        public String categoryId;
        public String categoryName;
        public String filterName;
        public String productCubeId;

    }

    /**
     * Row for the Product Clicked event. Every field is sent under a key of the same name.
     */
    public final static class ProductClickData {
        public String categoryId;
        public String categoryName;
        public String currency;
        public String pos;
        public String productBrand;
        public String productName;
        public String productPrice;
        public String productQuantity;
        public String productVariant;

    }

    /**
     * Row shared by the four add/remove events for cart and wishlist. Its fields match
     * ProductClickData plus coupon.
     */
    public final static class AddRemoveData {
        public String categoryId;
        public String categoryName;
        public String coupon;
        public String currency;
        public String pos;
        public String productBrand;
        public String productName;
        public String productPrice;
        public String productQuantity;
        public String productVariant;

    }

    /**
     * Row for the Cart Viewed event. productPrice is sent under the key price, and productCubeId
     * is a packed id string.
     */
    public final static class ViewCartData {
        public String productCubeId;
        public String productPrice;

    }

    /**
     * Row for the Wishlisting event. It has a smaller field set than AddRemoveData, with no
     * categoryName, coupon or currency.
     */
    public final static class WishList {
        public String categoryId;
        public String productBrand;
        public String productName;
        public String productPrice;
        public String productQuantity;
        public String productVariant;
        public String pos;

    }

    /**
     * Row for the Coupon Applied event. All three fields are sent as strings under their own
     * names.
     */
    public final static class CouponAppliedData {
        public String couponCode;
        public String couponId;
        public String discount;

    }

    /**
     * Row shared by the Coupon Denied and Coupon Removed events.
     */
    public final static class CouponDeniedData {
        public String couponCode;
        public String couponId;
        public String reason;

    }

    /**
     * Row for the Checkout Started event. The ten scalar fields are copied directly, and
     * productCubeId is expanded into the products array.
     */
    public final static class CheckoutData {
        public String coupon;
        public String currency;
        public String orderId;
        public String paymentMethod;
        public String shippingMethod;
        public String shippingMode;
        public String totalAppliedTax;
        public String totalDiscountAchieved;
        public String totalPriceExcludingTax;
        public String totalPriceIncludingTax;
        public String productCubeId;

    }

    /**
     * Row for the Menu Option event. Its three fields become the keys action, category and label
     * inside properties.
     */
    public final static class MenuData {

        public String action;
        public String category;
        public String label;

    }

    public final static class UserData {

        public String F_Name;
        public String L_Name;
        public String Address;
        public String Contact_Info;
        public String Phone_No;
        public String Registration_Status;
        public String Age;
        public String Gender;
        public String City;


    }

    public final static class MewardData {

        public String ruleId;
        public String eventId;

    }

    public final static class MeproData {

        public String action;
        public String cubeId;
        public String label;

    }

    public final static class MePushData {

        public String OpenedStatus;
        public String action;
        public String Opt_InOut;
        public String RecieveStatus;
        public String ClickedStatus;
        public String Time_Zone;

    }
}
