/*
 * Links catalogue product views to the wallet cart controller. Each add method builds a CartItem
 * from a view's box id, title, store id, stock and a price chosen from the view's price strings,
 * then passes it to setItemQuantity or updateItemPrice. Count lookups query the controller by the
 * view's parent cube id and pick the entry whose box id matches the view's. addtoCart reads the
 * stored count first so it can write back that count plus or minus one.
 */
package com.syrofen.megopublish.dependency;

import android.content.Context;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.addonnew.AddOnProducts;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.megowallet.slave.utillity.ItemBoxIdCount;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.List;

public class MegoPublishCart
{	
	/**
	 * Set once in the constructor; every method reaches the cart through getCartInstance.
	 */
	public MegoCartController megoCartController;
	public MegoPublishCart(Context context) {
		megoCartController=MegoCartController.getInstance(context);
	}
	
	
	public MegoCartController getCartInstance()
	{
		return megoCartController;
	}

	 
	 /**
	  * Example: stored count 2 gives 3 when needtoUpdate is true and 1 when it is false. No floor
	  * is applied, so a stored 0 with false writes -1. The new count is returned.
	  */
	 public int  addtoCart(MecomMainView mecomMainView,boolean needtoUpdate,String currencyType)
	 {
		
		int quantitiy=getCountnew(mecomMainView);
		 
		CartItem cartItem = new CartItem();
		cartItem.currencyType=currencyType;
		if(needtoUpdate){
		cartItem.quantity=quantitiy+1;
		}else{
			cartItem.quantity=quantitiy-1;
		}
		quantitiy=cartItem.quantity;
		cartItem.mode=mecomMainView.product_type;
		System.out.println("MegoPublishCart.addtoCart check value main 1 "+cartItem.mode);
		
		
		
		cartItem.cube_id=mecomMainView.boxId;
		cartItem.itemName=mecomMainView.tittle;
		cartItem.storeid=MainApplication.getStoreId();
		cartItem.custom=mecomMainView.tittle;
		cartItem.parent_id=mecomMainView.product_cubeid;

		// A non-numeric or null stock string is caught here, and quantityLeft keeps the CartItem
		// default.
		try
		{
			cartItem.quantityLeft=Integer.parseInt(mecomMainView.stock_quantity);		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		
		if(mecomMainView.imageUrl != null)
		cartItem.item_icon_url=mecomMainView.imageUrl;
		
		// Price order: addonPreviousPrice, then currentinappprice, then prevprice. Each is passed
		// through getPricewithDecimal before parsing. If none is valid, price keeps its default.
		if(Utility.isValid(mecomMainView.addonPreviousPrice))
			cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.addonPreviousPrice));
		else  if(Utility.isValid(mecomMainView.currentinappprice))
				cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.currentinappprice));
			 else
			if(Utility.isValid(mecomMainView.prevprice))
				  cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.prevprice));
		
		getCartInstance().setItemQuantity(cartItem);
		return quantitiy;
	 }
	 
	 /**
	  * Builds a booking item with quantity "1", the box id and the store id, and returns it
	  * without writing anything to the cart.
	  */
	 public CartItemBooking  addtoCartReturn(MecomMainView mecomMainView,boolean needtoUpdate,String currencyType)
	 {
		 CartItemBooking cartItem=null;
		getCountnew(mecomMainView);
		 
		 cartItem = new CartItemBooking();
		cartItem.quantity="1";
		
		cartItem.cube_id=mecomMainView.boxId;
		cartItem.storeid=MainApplication.getStoreId();
		
		return cartItem;
	 }
	 
	 /**
	  * Looks up the quantity by box id alone, unlike getCountnew, which searches the parent cube
	  * id's entries.
	  */
	 public int getCount(MecomMainView mecomMainView)
	 {
		 return getCartInstance().getCartItemQuantity(mecomMainView.boxId);
	 }
	 
	 /**
	  * Returns totalcount from the first entry for the parent cube id, or 0 when the result is
	  * null or empty.
	  */
	 public int getTotalCount(MecomMainView mecomMainView)
	 {
			ArrayList<ItemBoxIdCount>getCountValue= getCartInstance().getCartItemsQuantity(mecomMainView.product_cubeid);	

		if(getCountValue!=null)
		{
			if(getCountValue.size()>0)
			{
				return getCountValue.get(0).totalcount;
			}
			else
			{
				return 0;
			}
		}
		else
		{
			return 0;
		}
	 }
	 
	 /**
	  * The last entry whose boxid matches the view's box id, ignoring case, wins. The result is 0
	  * when nothing matches or the list is null or empty. boxId must be non-null once entries
	  * exist.
	  */
	 public int getCountnew(MecomMainView mecomMainView)
	 {
			ArrayList<ItemBoxIdCount>getCountValue= getCartInstance().getCartItemsQuantity(mecomMainView.product_cubeid);	
			int countValue=0;

			if(getCountValue!=null)
			{
				if(getCountValue.size()>0)
				{
					for(int i=0;i<getCountValue.size();i++)
					{
						
						if(mecomMainView.boxId.equalsIgnoreCase(getCountValue.get(i).boxid))
						{
							countValue=getCountValue.get(i).count;
						}
					}
					return countValue;
				}
				else
				{
					return 0;
				}
			}
			else
			{
				return 0;
			}
	 }
	 
	 /**
	  * Same matching as getCountnew, but returns lastusedboxid, or "NA" when no entry matches.
	  */
	 public String getLastUsed(MecomMainView mecomMainView)
	 {
		 String  lastUsed="NA";
		 
			ArrayList<ItemBoxIdCount>getCountValue= getCartInstance().getCartItemsQuantity(mecomMainView.product_cubeid);	

			if(getCountValue!=null)
			{
				if(getCountValue.size()>0)
				{
					for(int i=0;i<getCountValue.size();i++)
					{
						
						if(mecomMainView.boxId.equalsIgnoreCase(getCountValue.get(i).boxid))
						{
							lastUsed=getCountValue.get(i).lastusedboxid;
						}
					}
				}
				else
				{
					lastUsed="NA";
				}
			}
			else
			{
				lastUsed="NA";
			}
			
			return lastUsed;


	 }
	/**
	 * Runs only when the wallet controller class is present. A null argument fails the instanceof
	 * test, so nothing happens.
	 */
	public void updateData(PackFragmentAdvance context)
	{
		if(Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
		{
			if(context instanceof PackFragmentAdvance)
			{
				List<MecomMainView> list=context.list;
				
				ArrayList<CartItem >cartList=getCartInstance().getWholeCartItems();
				
				for(MecomMainView mecomMainView:list)
				{
					for(CartItem cartItem:cartList)
					{
						String boxId;
						// A null or empty boxId falls back to product_cubeid as the key matched
						// against cart cube ids.
						if(mecomMainView.boxId!=null&&!mecomMainView.boxId.equalsIgnoreCase(""))
						{
							boxId=mecomMainView.boxId;
						}
						else
						{
							boxId=mecomMainView.product_cubeid;
						}
						// Set on each cart item visited, before the match test; only the matched
						// item is passed to updateItemPrice.
						cartItem.parent_id=mecomMainView.product_cubeid;
						
						if(boxId.equals(cartItem.cube_id))
						{
							
							// The price is refreshed from currentinappprice, then prevprice;
							// addonPreviousPrice is not consulted here. The break then moves on to
							// the next view.
							if(Utility.isValid(mecomMainView.currentinappprice))
						    	   cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.currentinappprice));
						       else if(Utility.isValid(mecomMainView.prevprice))
						    	   cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.prevprice));
							
							getCartInstance().updateItemPrice(cartItem);
							break;
						}
					}
				}
			}
		}
		
	}


	 /**
	  * Takes the currency, cube id and price from resPrice. The quantity written is the stored
	  * count unchanged, not the quantity argument. When resPrice is null, nothing is written and
	  * the stored count is still returned.
	  */
	 @SuppressWarnings("unused")
	 public int  addtoCartDetailRes(MecomMainView mecomMainView,boolean needtoUpdate,String currencyType,ResPrice resPrice,MecomMainView DetailViewUPdated,int quantity)
	 {
		int quantitiy=getCountnew(mecomMainView);
		 
		if(resPrice!=null){
		CartItem cartItem = new CartItem();
		cartItem.currencyType=resPrice.pricecurrency;
		
		cartItem.quantity=quantitiy;
		

		quantitiy=cartItem.quantity;
		cartItem.mode=DetailViewUPdated.product_type;
		System.out.println("MegoPublishCart.addtoCart check value main 5 "+cartItem.mode);
		cartItem.cube_id=resPrice.cubeid;
		cartItem.itemName=mecomMainView.tittle;
		cartItem.storeid=MainApplication.getStoreId();
		
		// Not caught: a non-numeric stock string throws before setItemQuantity runs.
		cartItem.quantityLeft=Integer.parseInt(DetailViewUPdated.stock_quantity);
		cartItem.custom=mecomMainView.tittle;
		cartItem.parent_id=mecomMainView.product_cubeid;

		
		if(DetailViewUPdated.imageUrl != null)
		cartItem.item_icon_url=DetailViewUPdated.imageUrl;
		
			if(Utility.isValid(resPrice.discounted_price))
				cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(resPrice.discounted_price));			
			else  if(Utility.isValid(resPrice.price))
				  cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(resPrice.price));

		getCartInstance().setItemQuantity(cartItem);
		}
		return quantitiy;
	 }
	 
	 /**
	  * Writes the given quantity as is, without reading the stored count, and uses the same price
	  * order as addtoCart.
	  */
	 public int  addtoCartDetail(MecomMainView mecomMainView,boolean needtoUpdate,String currencyType,MecomMainView DetailViewUPdated,int quantity)
	 {
		CartItem cartItem = new CartItem();
		cartItem.currencyType=currencyType;
		
		cartItem.mode=mecomMainView.product_type;
		System.out.println("MegoPublishCart.addtoCart check value main 6 "+cartItem.mode);
		cartItem.quantity=quantity;
		cartItem.cube_id=mecomMainView.boxId;
		cartItem.itemName=mecomMainView.tittle;
		cartItem.storeid=MainApplication.getStoreId();
		
		cartItem.quantityLeft=Integer.parseInt(mecomMainView.stock_quantity);
		cartItem.custom=mecomMainView.tittle;
		cartItem.parent_id=mecomMainView.product_cubeid;
		
		if(Utility.isValid(mecomMainView.addonPreviousPrice))
			cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.addonPreviousPrice));
		else  if(Utility.isValid(mecomMainView.currentinappprice))
				cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.currentinappprice));
			 else
			if(Utility.isValid(mecomMainView.prevprice))
				  cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.prevprice));

		getCartInstance().setItemQuantity(cartItem);
		return quantity;
	 }
	 
	 /**
	  * Like addtoCartDetail, but each add-on is copied into the cart's own AddOnProducts type.
	  * Pricing starts at currentinappprice and skips addonPreviousPrice.
	  */
	 public int  addtoCartAddon(MecomMainView mecomMainView,boolean needtoUpdate,String currencyType,MecomMainView DetailViewUPdated,int quantity,ArrayList<AddOnProducts> addonproducts)
	 {
		CartItem cartItem = new CartItem();
		cartItem.currencyType=currencyType;
		
		cartItem.mode=mecomMainView.product_type;
		System.out.println("MegoPublishCart.addtoCart check value main 6 "+cartItem.mode);
		cartItem.quantity=quantity;
		cartItem.cube_id=mecomMainView.boxId;
		cartItem.itemName=mecomMainView.tittle;
		cartItem.storeid=MainApplication.getStoreId();
		
		cartItem.quantityLeft=Integer.parseInt(mecomMainView.stock_quantity);
		cartItem.custom=mecomMainView.tittle;
		cartItem.parent_id=mecomMainView.product_cubeid;
		
		if(addonproducts!=null)
		{
			for(AddOnProducts addOnProducts:addonproducts)
			{
				// Copies only cube id, group name and discounted price into the cart-side type.
				com.syrofen.megowallet.slave.cart_database.AddOnProducts  addOnProducts2=new com.syrofen.megowallet.slave.cart_database.AddOnProducts();
				addOnProducts2.cubeId=addOnProducts.cube_id;
				addOnProducts2.group_name=addOnProducts.group_name;
				addOnProducts2.discounted_price=addOnProducts.discounted_price;
				cartItem.addon_products.add(addOnProducts2);
			
			
			}
		
		}
		
		if(Utility.isValid(mecomMainView.currentinappprice))
			cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.currentinappprice));
		else
			if(Utility.isValid(mecomMainView.prevprice))
				cartItem.price=Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.prevprice));

		getCartInstance().setItemQuantity(cartItem);
		return quantity;
	 }
	 
	 /**
	  * Acts only when prevprice is valid; otherwise it returns false without touching the cart.
	  * Each price is parsed as a double and narrowed to float, and the item goes to
	  * updateItemPrice rather than setItemQuantity.
	  */
	 public boolean updateDataDetail(MecomMainView mecomMainView,int count, String type)
	 {
		 boolean isAdded=false;
		 
			if(Utility.isValid(mecomMainView.prevprice))
			  {CartItem cartItemUpdateInCase=new CartItem();
				cartItemUpdateInCase.currencyType=type;
				
				cartItemUpdateInCase.quantity=count;
				
			      cartItemUpdateInCase.cube_id=mecomMainView.boxId;
			      cartItemUpdateInCase.itemName=mecomMainView.tittle;
			      cartItemUpdateInCase.mode=mecomMainView.product_type;
			      cartItemUpdateInCase.storeid=MainApplication.getStoreId();
			     
			      cartItemUpdateInCase.quantityLeft=Integer.parseInt(mecomMainView.stock_quantity);
			      
			      cartItemUpdateInCase.custom=mecomMainView.tittle;
			     
			    cartItemUpdateInCase.parent_id=mecomMainView.product_cubeid;
			    
			    System.out.println("ItemDetailActivity.addtoCartMore check value for test"+Utility.isValid(mecomMainView.currentinappprice));
			  	if(Utility.isValid(mecomMainView.addonPreviousPrice))
					cartItemUpdateInCase.price=(float)Double.parseDouble(Utility.getPricewithDecimal(mecomMainView.addonPreviousPrice));
				else  if(Utility.isValid(mecomMainView.currentinappprice))
					{
					System.out.println("ItemDetailActivity.addtoCartMore check value for test check d"+Float.parseFloat(Utility.getPricewithDecimal(mecomMainView.currentinappprice)));
					cartItemUpdateInCase.price=(float)Double.parseDouble(Utility.getPricewithDecimal(mecomMainView.currentinappprice));
					System.out.println("ItemDetailActivity.addtoCartMore check value for test check d after"+cartItemUpdateInCase.price);
					}
					 else
					if(Utility.isValid(mecomMainView.prevprice))
						  cartItemUpdateInCase.price=(float)Double.parseDouble(Utility.getPricewithDecimal(mecomMainView.prevprice));
			    getCartInstance().updateItemPrice(cartItemUpdateInCase);
			    isAdded=true;
			  }
			  
			  
		 return isAdded;
	 }
	 
	 /**
	  * Returns a fixed key so callers share one string.
	  */
	 public static String getWalletRefresh()
	 {
		 return "ifRefreshed";
	 }
	 
	 /**
	  * Returns a fixed request code shared by callers.
	  */
	 public static int getWalletRequestCode()
	 {
		 return 188;
	 }

}
