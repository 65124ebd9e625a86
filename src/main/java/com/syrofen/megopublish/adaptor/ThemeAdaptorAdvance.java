/*
 * A RecyclerView adapter that shows MecomMainView entries through ThemeViewsAdvance, with a null
 * entry standing for a loading row and, when isAddEnable is set, a native ad row at every fifth
 * position. The constructor registers a scroll listener that calls onLoadMore once the end of a
 * list made of whole 12-item pages is visible. It then blocks further requests until add_new or
 * setLoaded clears isContentLoading. addLoading and removeLoading add and drop the trailing null
 * row; removal is either immediate or deferred to the startListener chain through the
 * stopAnimation and isAnimationStarts flags. Tapping an item checks the shop-open preference and
 * item availability, logs an analytics event and opens a screen through ActivityResolver.
 */
package com.syrofen.megopublish.adaptor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.holderAdvance.Type_Theme15_holder;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.themebaseview.ThemeViewsAdvance;
import com.syrofen.megopublish.util.OnLoadMoreListener;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.layouts.FlowLayout;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.ShopSetting;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Every holder type extends Type_Theme_holder, so one type parameter covers item, loading and ad
 * rows.
 */
public class ThemeAdaptorAdvance extends RecyclerView.Adapter<ThemeAdaptorAdvance.Type_Theme_holder> {


	/**
	 * Chooses the layout in themeViews.getView and initialize; changeView only stores it, so rows
	 * pick up a new value when they are next created or bound.
	 */
	private int isList=0;
	/**
	 * Index i of this list is adapter position i, since getRealPosition returns its input; null
	 * entries are rendered as loading rows.
	 */
	private List<MecomMainView> list ;
	private OnLoadMoreListener mOnLoadMoreListener;
	private int lastVisibleItem, totalItemCount;
	private AppPreference appPreference;
	private InterstitialAd mInterstitialAd;

	/**
	 * Read only in the constructor, so changing it affects only adapters built afterwards.
	 */
	public static boolean isLazyLoadingEnabled = true;

	/**
	 * With 12 items, a request fires once the last visible index reaches 11, because 12 <= 11 + 1.
	 */
	private int visibleThreshold = 1;
	public static int SERVER_THRESHOLD_main = 12;
	/**
	 * Page size used by the scroll test: 24 items gives 24/12 = 2 and 24%12 = 0, so a request may
	 * fire; 30 items gives 30%12 = 6, so no request is made.
	 */
	public int SERVER_THRESHOLD = 12;
	/**
	 * Returned by getItemViewType and dispatched on in onCreateViewHolder.
	 */
	public static final int VIEW_TYPE_ITEM = 0;
	public static final int VIEW_TYPE_LOADING = 1;

	public final static int VIEW_TYPE_ADS_BANNER = 2;
	public final static int VIEW_TYPE_ADS_NATIVE = 3;
	private static final int CONTENT = 0;
	private static final int AD = 1;
	/**
	 * stopAnimation asks the running startListener chain to drop the loading row;
	 * isAnimationStarts records that such a chain is running.
	 */
	private boolean stopAnimation,isAnimationStarts;

	private Context context;
	private String parant_boxid1;
	/**
	 * Passed through to ActivityResolver on click; setTotalCount replaces it.
	 */
	private int count_total=0;

	private ShopSetting shopSetting;

	private Animation animation;
	/**
	 * Highest position that has received the entry animation; starting at -1 lets position 0
	 * animate.
	 */
	private int lastPosition = -1;

	public boolean getAdEnable() {
		return isAddEnable;
	}

	/**
	 * Nothing in this class clears isLoadingCompleted, so after setLoadingCompleted the scroll
	 * listener never requests another page for this adapter.
	 */
	private boolean isContentLoading,isLoadingCompleted;

	public void setLoadingCompleted(){
		this.isLoadingCompleted = true;
	}

	public void changeView(int view){
		this.isList=view;
	}

	/**
	 * The displayed list starts empty and is filled by add_new, addData or setList; allitemsList
	 * is kept only to pass to ActivityResolver. No scroll listener is added on the search or
	 * favourites screens, or when lazy loading is off.
	 */
	public ThemeAdaptorAdvance(Context context, final com.syrofen.megopublish.fragment.PackFragmentAdvance fragmentcontext, ThemeViewsAdvance themeViews, final RecyclerView mRecyclerView, ArrayList<MecomMainView> allitemsList, String parant_boxid1, int count_total) {
		if (context instanceof AppMainActitivty){
			System.out.println("ThemeAdaptorAdvance.ThemeAdaptorAdvance check value box_id "+((AppMainActitivty) context).boxId);
		}else {
			System.out.println("ThemeAdaptorAdvance.ThemeAdaptorAdvance check value box_id "+parant_boxid1);
		}
		this.context=context;
		this.fragmentcontext=fragmentcontext;
		this.themeViews=themeViews;
		this.allitemsList=allitemsList;
		this.parant_boxid1=parant_boxid1;
		this.count_total=count_total;
		list=new ArrayList<>();

		appPreference=new AppPreference(context);
		System.out.println("740 sdk inititalize AppMainActitivty.onCreate ");


		if (isLazyLoadingEnabled && !(context instanceof AppSearchActivity) && !(context instanceof MyFavActivity)){

			mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					// Counts every adapter entry, including a trailing null loading row.
					totalItemCount = mRecyclerView.getLayoutManager().getItemCount();
					// GridLayoutManager is a subclass of LinearLayoutManager, so grid lists also
					// take this branch; with another layout manager lastVisibleItem keeps its
					// previous value.
					if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager){
						lastVisibleItem = ((LinearLayoutManager) (mRecyclerView.getLayoutManager())).findLastVisibleItemPosition();
					}else if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager){
						lastVisibleItem = ((GridLayoutManager) (mRecyclerView.getLayoutManager())).findLastVisibleItemPosition();
					}

					System.out.println("<<<checking ThemeAdaptorAdvance.onScrolled "+isContentLoading+" "+totalItemCount+" "+(lastVisibleItem + visibleThreshold)+" "+(totalItemCount / SERVER_THRESHOLD > 0)+" "+(totalItemCount % SERVER_THRESHOLD == 0));
					// ask for the next page only when the list holds whole pages and its end is visible
					if (!isContentLoading  && totalItemCount / SERVER_THRESHOLD > 0 && totalItemCount % SERVER_THRESHOLD == 0  && totalItemCount <= (lastVisibleItem + visibleThreshold) && !isLoadingCompleted ) {
						// When offline, isContentLoading stays false, so a later scroll tries
						// again.
						if (mOnLoadMoreListener != null && Utility.isOnline1(context)) {
							mOnLoadMoreListener.onLoadMore();
							// This is set only when a page is requested,
							// so nothing more is requested until setLoaded() or add_new() clears it.
							isContentLoading = true;
						}
					}else if (mOnLoadMoreListener != null) {
						mOnLoadMoreListener.onLoadComplete();
					}
				}
			});
		}

		loadAnimation();
	}

	public int getServerThresold(){
		System.out.println("ThemeAdaptorAdvance.getServerThresold check "+SERVER_THRESHOLD);
		return SERVER_THRESHOLD;
	}
	private void loadAnimation() {
		// One Animation object is shared; animate() attaches this same instance to each new row.
		animation = AnimationUtils.loadAnimation(context, R.anim.megopublish_anim_righttoleft);
	}

	private PackFragmentAdvance fragmentcontext;
	private ThemeViewsAdvance themeViews;
	private ArrayList<MecomMainView> allitemsList;

	/**
	 * Stores the given reference without notifying; later add and remove calls here change the
	 * caller's list object.
	 */
	public void setList(List<MecomMainView> list) {
		this.list = list;
	}
	public List<MecomMainView> getList(){
		return list;
	}
	/**
	 * Appends at the end and notifies from the old size: 12 existing plus 12 new gives positions
	 * 12 to 23. If a null loading row is still last, the new items go after it. A null argument
	 * still clears the loading flag.
	 */
	public void add_new(List<MecomMainView> itemsList) {
		if (itemsList != null) {

			int curSize = list.size();
			list.addAll(itemsList);
			notifyItemRangeInserted(curSize, itemsList.size());

		}
		setLoaded();
	}
	/**
	 * The null entry makes getItemViewType return VIEW_TYPE_LOADING; clearing stopAnimation keeps
	 * a new polling chain alive until removeLoading.
	 */
	public void addLoading() {
		System.out.println("<<<checking ThemeAdaptorAdvance.startListener addLoading ");
		stopAnimation = false;
		list.add(null);
		notifyItemInserted(list.size() - 1);
	}
	private IRemoveLoading mRemoveLoading;
	/**
	 * The last entry must be the null row from addLoading; on an empty list the removal throws.
	 * While a chain is running this only sets stopAnimation, and the row goes on the chain's next
	 * tick, up to 1740 ms later.
	 */
	public void removeLoading(IRemoveLoading loadingObj) {

		this.mRemoveLoading = loadingObj;
		System.out.println("<<<checking ThemeAdaptorAdvance.startListener removeLoading ");
		if (isAnimationStarts){
			stopAnimation = true;
		}else {
			// remove loading item
			list.remove(list.size() - 1);
			// After removal the size equals the old last index: 13 entries, remove index 12,
			// notify 12.
			notifyItemRemoved(list.size());
			if (mRemoveLoading != null)
				mRemoveLoading.onLoadingComplete();
			isAnimationStarts =false;
		}
	}

	/**
	 * Staggers the first three entries at 300, 600 and 900 ms, each inserted at index 0, 1 and 2,
	 * which assumes the adapter list starts empty. Handler() binds to the calling thread's Looper,
	 * so this must run on such a thread.
	 */
	public void addData(final List<MecomMainView> list) {
		if (list.size()>0){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ThemeAdaptorAdvance.this.list.add(list.get(0));
					notifyItemInserted(0);
				}
			},300);
		}

		if (list.size()>1){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ThemeAdaptorAdvance.this.list.add(list.get(1));
					notifyItemInserted(1);
				}
			},600);
		}

		if (list.size()>2){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ThemeAdaptorAdvance.this.list.add(list.get(2));
					notifyItemInserted(2);
				}
			},900);
		}

		if (list.size()>3){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Indexes 0 to 2 already hold the same entries, so only the tail is announced:
					// with 5 items, 2 inserts starting at 3.
					ThemeAdaptorAdvance.this.list.clear();
					ThemeAdaptorAdvance.this.list.addAll(list);
					notifyItemRangeInserted(3, list.size() - 3);
				}
			},1200);
		}



	}
	public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
		this.mOnLoadMoreListener = mOnLoadMoreListener;
	}

	public void setLoaded() {
		isContentLoading = false;
	}

	/**
	 * Replaces the contents without notifying the RecyclerView; refreshing is left to complete,
	 * which runs synchronously and must not be null. The dialog is dismissed 600 ms later only
	 * when the list is non-empty.
	 */
	public void addData(List<MecomMainView> itemsList, final Dialog dialog, onLoadingComplete complete) {
		// addAddinList returns the same list object and turns isAddEnable off.
		final List<MecomMainView> temp_itemsList= addAddinList(itemsList);
		if (temp_itemsList.size()>0){
			try {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							if (dialog!=null && dialog.isShowing()){
								dialog.dismiss();
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				}, 600);
			}catch (Exception e){
				e.printStackTrace();
			}

		}
		list.clear();
		this.list.addAll(temp_itemsList);

		complete.onComplete();

	}
	/**
	 * When true, getItemViewType turns every fifth position into a native ad row.
	 */
	public boolean isAddEnable=false;

	@Override
	public Type_Theme_holder onCreateViewHolder(ViewGroup parent, int viewType0) {
		System.out.println("ThemeAdaptorAdvance.onCreateViewHolder check value viewType0");
		if (viewType0 == VIEW_TYPE_ITEM) {
			// inflate the view
			View view = themeViews.getView(parent, isList);
			return new Type_Theme_holder(context,view,false);
		} else if (viewType0 == VIEW_TYPE_LOADING) {
			View v = LayoutInflater.from(context)
					.inflate(R.layout.megopublish_loading_item, parent ,false);
			return new LoadingViewHolder(v);
		} else {
			if (viewType0 == VIEW_TYPE_ADS_BANNER) {
				View v = LayoutInflater.from(context)
						.inflate(R.layout.list_item_admob_banner, parent ,false);
				return new ViewHolderAdMob(v);

			} else if (viewType0 == VIEW_TYPE_ADS_NATIVE) {
				View v = LayoutInflater.from(context)
						.inflate(R.layout.list_item_admob_native, parent ,false);
				return new ViewHolderAdMobNative(v);

			}
		}

		// Reached only for a view type not handled above.
		return null;
	}

	private int getRealPosition(int position) {
		return position;
	}
	@Override
	public void onBindViewHolder(final Type_Theme_holder holder, final int i) {
		try {
			System.out.println("ThemeAdaptorAdvance.onBindViewHolder check position for ads in on bind"+i);

			if (holder instanceof ViewHolderAdMob) {

			} else if (holder instanceof ViewHolderAdMobNative) {

			} else if (holder instanceof LoadingViewHolder) {
				// The ivLoader background must be an AnimationDrawable; otherwise the cast throws
				// into the outer catch.
				final AnimationDrawable frameAnimation = (AnimationDrawable) ((LoadingViewHolder) holder).ivLoader.getBackground();
				frameAnimation.start();
				if (!isAnimationStarts) {
					startListener();
				}
			} else {
				System.out.println("ThemeAdaptorAdvance.onBindViewHolder check position for ads in on bind inner"+i+"\t\t"+list.get(getRealPosition(i)).tittle);

				themeViews.initialize(context, holder ,list.get(getRealPosition(i)), isList, getRealPosition(i),shopSetting);


				animate(holder, getRealPosition(i));
				

				Calendar now = Calendar.getInstance();
				SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
				String currentTime = timeFormat.format(now.getTime());
				// Each bind replaces the holder's listener; position is the holder's position at
				// click time, not the bound index i.
				holder.setClickListener(new ItemClickListener() {
					@Override
					public void onClick(View view, int position, boolean isLongClick) {
						// The stored value must equal "open", ignoring case; anything else shows
						// the closed snackbar.
						if (new AppPreference(context).getString("is_open").equalsIgnoreCase("open")){
							if (Utility.isItemAvailable(getList().get(position))){
								ChocoAnalytics.LogEvent((Activity) ThemeAdaptorAdvance.this.context, list.get(getRealPosition(position)).type,list.get(getRealPosition(position)).type,list.get(getRealPosition(position)).tittle);

								List<MecomMainView> mList=getList();
								// On the main activity this overwrites parant_boxid1 with the
								// activity's box_parant_parant, and the new value stays for later
								// clicks.
								boolean isFavorite= ThemeAdaptorAdvance.this.context instanceof MyFavActivity;
								if (ThemeAdaptorAdvance.this.context instanceof AppMainActitivty) {
									parant_boxid1=((AppMainActitivty)ThemeAdaptorAdvance.this.context).box_parant_parant;
								}

								// Both branches pass the same arguments to
								// ActivityResolver.LaunchActivity; only their log lines differ.
								if (ThemeAdaptorAdvance.this.context instanceof AppMainActitivty || ThemeAdaptorAdvance.this.context instanceof AppSearchActivity || ThemeAdaptorAdvance.this.context instanceof MyFavActivity){
									try {
										ActivityResolver.LaunchActivity(ThemeAdaptorAdvance.this.context, mList.get(position).getType(), mList.get(position).id, mList.get(position), allitemsList, position, isFavorite, "1", Utility.getParentBox_is(ThemeAdaptorAdvance.this.context,mList.get(position).catId), parant_boxid1,count_total,shopSetting);
									}catch (Exception e){
										e.printStackTrace();
										System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 1 exception"+e);
									}
								}else{
									try {
										System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 2");
										System.out.println("ThemeAdaptorAdvance.onDone check it call ads done list category ");
										ActivityResolver.LaunchActivity(ThemeAdaptorAdvance.this.context, mList.get(position).getType(), mList.get(position).id, mList.get(position), allitemsList, position, isFavorite, "1", Utility.getParentBox_is(ThemeAdaptorAdvance.this.context,mList.get(position).catId), parant_boxid1,count_total,shopSetting);
									}catch (Exception e){
										e.printStackTrace();
										System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 2 exception"+e);
									}
								}
							}else {
								Snackbar.make(holder.itemView, "This item is not available right now", 2000)
										.setAction("Action", null).show();
							}
						}else {
							Snackbar.make(holder.itemView, "Restaurant is closed now", 2000)
									.setAction("Action", null).show();
						}
					}
				});
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}



	/**
	 * Re-posts itself every 1740 ms until removeLoading() sets stopAnimation. It then drops the
	 * last entry, the placeholder, and reports through mRemoveLoading. A bind of the loading
	 * holder starts a chain only when none is running.
	 */
	private void startListener(){
		// Set before posting, so rebinding the loading row during the wait does not start a second
		// chain.
		isAnimationStarts = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!stopAnimation){
					startListener();
				}else {
					// remove loading item
					list.remove(list.size() - 1);
					notifyItemRemoved(list.size());
					isAnimationStarts = false;
					if (mRemoveLoading != null)
						mRemoveLoading.onLoadingComplete();

				}
			}
		},1740);
	}

	@Override
	public int getItemViewType(int position) {
		try {
			if (list.get(getRealPosition(position)) == null) {
				return VIEW_TYPE_LOADING;
			}  else {
				System.out.println("ThemeAdaptorAdvance.getItemViewType check type "+"image value"+position+"\t\t"+position % 5);
				int itemPosition = position + 1;


				if (isAddEnable && itemPosition > 0 &&
						itemPosition % LIST_AD_BANNER == 0) {
					return VIEW_TYPE_ADS_NATIVE;
				} else {
					return VIEW_TYPE_ITEM;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return VIEW_TYPE_ITEM;
	}






	/*********************************
	 /* ********VIEW HOLDER CLASS ******* /
	 *********************************/


	public class Type_Theme_holder extends RecyclerView.ViewHolder implements View.OnClickListener{
		/**
		 * Null until setClickListener, which onBindViewHolder calls only for item rows.
		 */
		private ItemClickListener clickListener;

		/**
		 * Nothing in this class assigns these views; the three-argument constructor passes the
		 * holder to Type_Theme15_holder.
		 */
		public ImageView content_image;
		public ImageView buy_get;
		public Button btn_plus,btn_minus;
		public LinearLayout ll_countview;
		public Button additem;
		public TextView txt_itemcount;
		public TextView notavail;
		public TextView btn_minus_text,btn_plus_text;
		public TextView content_title_first_new;

		public RelativeLayout main_price_layout;

		public ImageView customicon_image1;
		public ImageView customicon_image2;
		public ImageView customicon_image3;
		public TextView customicon_title1;
		public TextView customicon_title2;
		public ImageView customicon_title3;
		public TextView customtext;
		public LinearLayout custom_positiontitle;


		public FrameLayout custom_icon_main;
		public FrameLayout custom_icon_main_picture;
		public LinearLayout custom_positionpicture;
		public FlowLayout custom_icon_tag;

		public TextView total_quantity;
		public TextView cancelled_amount;
		public TextView percent_amount;
		public TextView txt_buy;
		public LinearLayout social_layout;
		public LinearLayout main_price,main_progress;
		public LinearLayout main_price_layout_grid;
		public LinearLayout content_title_first_main;

		public LinearLayout txt_bycross;
		public LinearLayout plate_image_back;



		public TextView content_date;
		public TextView content_title;
		public TextView content_subtitle;

		public ImageView placeholder;

		public FrameLayout viewSwitcher;
		public SpinKitView spin_kit;

		/**
		 * Used by the loading and ad holders; it registers no click handler.
		 */
		public Type_Theme_holder(View itemView) {
			super(itemView);
		}

		public Type_Theme_holder(final Context context, View itemView, boolean isDoubleTab) {
			super(itemView);
			Type_Theme15_holder theme15=new Type_Theme15_holder(context,itemView,isDoubleTab, Type_Theme_holder.this);
			theme15.initialize();
			itemView.setOnClickListener(this);
		}


		@Override
		public void onClick(View view) {
			clickListener.onClick(view, getPosition(), false);
		}

		public void setClickListener(ItemClickListener itemClickListener) {
			this.clickListener = itemClickListener;
		}

	}

	/**
	 * The holder's onClick always passes false for isLongClick.
	 */
	public  interface ItemClickListener {
		void onClick(View view, int position, boolean isLongClick);
	}


	private class LoadingViewHolder extends Type_Theme_holder {
		ImageView ivLoader;
		LoadingViewHolder(View itemView) {
			super(itemView);
			ivLoader = (ImageView) itemView.findViewById(R.id.ivLoader);


		}
	}

	/**
	 * Called after the loading row is removed, either directly in removeLoading or from the
	 * startListener chain.
	 */
	public interface IRemoveLoading {
		void onLoadingComplete();
	}

	/**
	 * Called synchronously at the end of addData(itemsList, dialog, complete).
	 */
	public  interface onLoadingComplete {
		void onComplete();
	}







	public class ViewHolderAdMob extends ThemeAdaptorAdvance.Type_Theme_holder {
		public AdView mAdView;

		public ViewHolderAdMob(View itemView) {
			super(itemView);
			this.mAdView = (AdView) itemView.findViewById(R.id.adView);
		}
	}

	/**
	 * Interval for native ad rows in getItemViewType.
	 */
	public static final int LIST_AD_BANNER = 5;
	public class ViewHolderAdMobNative extends ThemeAdaptorAdvance.Type_Theme_holder {
		public FrameLayout mAdView;

		public ViewHolderAdMobNative(View itemView) {
			super(itemView);
			this.mAdView = (FrameLayout) itemView.findViewById(R.id.fl_adplaceholder);
		}
	}
	/**
	 * Returns its argument unchanged; after this, no ad rows appear until isAddEnable is set true
	 * again.
	 */
	public List<MecomMainView> addAddinList(final List<MecomMainView> itemList) {
		System.out.println("ThemeAdaptorAdvance.addAddinList check size value before"+itemList.size());
		isAddEnable=false;
		return itemList;
	}
	public void setTotalCount(int newcount){
		count_total=newcount;
		System.out.println("ThemeAdaptorAdvance.setTotalCount check gggggggggggggg"+count_total);
	}
	@Override
	public int getItemCount() {
		return list.size();
	}

	public void deleteAll(){
		list.clear();
		notifyDataSetChanged();
	}

	/**
	 * An empty list does nothing; an out-of-range position throws, and the exception is only
	 * printed.
	 */
	public void delete(int position){
		try {
			if (list!=null && list.size()>0){
				list.remove(position);
				notifyItemRemoved(position);
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private AdapterView.OnItemClickListener onItemClickListener;


	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	private void onItemHolderClick(ThemeAdaptorAdvance.Type_Theme_holder itemHolder) {
		if (onItemClickListener != null)
			onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(),
					itemHolder.getItemId());
	}

	/**
	 * Only rows beyond the highest position seen so far slide in, so scrolling back does not
	 * replay it; deleteAll and setList do not reset lastPosition.
	 */
	private void animate(ThemeAdaptorAdvance.Type_Theme_holder viewToAnimate,
	                     int position) {
		if (position > lastPosition) {
			viewToAnimate.itemView.setAnimation(animation);
			lastPosition = position;
		}
	}

	private boolean isRunning;

	@Override
	public void onViewDetachedFromWindow(ThemeAdaptorAdvance.Type_Theme_holder holder) {
		super.onViewDetachedFromWindow(holder);
		holder.itemView.clearAnimation();
	}

	/**
	 * Prefix match on "title subtitle", lowercased with non-breaking spaces turned into spaces:
	 * constraint " GREEN t" becomes "green t" and matches title "Green" with subtitle "Tea". An
	 * empty constraint matches every item, a null result returns null, and a null subtittle
	 * throws. The adapter list is not touched.
	 */
	public List<MecomMainView> getFilterResult(List<MecomMainView> result, CharSequence constraint) {
		if (result == null) {
			return null;
		}
		System.out.println("ThemeAdaptorAdvance.getFilterResult check size of main list fav" + result.size());
		final ArrayList<MecomMainView> filteredList = new ArrayList<>();
		final String filterPattern = constraint.toString().trim().toLowerCase();

		for (MecomMainView data : result) {


			if ((data.tittle + " " + data.subtittle.trim()).replace('\u00A0', ' ').trim().toLowerCase().startsWith(filterPattern)) {
				filteredList.add(data);
			}


		}

		return filteredList;
	}

	public ShopSetting getShopSetting() {
		return shopSetting;
	}

	/**
	 * Accepts the setting only when both fields pass Utility.isValid; otherwise it uses defaults.
	 * Until this is called, shopSetting is null when passed to themeViews.initialize and
	 * ActivityResolver.
	 */
	public void setShopSetting(ShopSetting shopSetting1) {
		if (shopSetting1!=null && Utility.isValid(shopSetting1.purchasing_type) && Utility.isValid(shopSetting1.show_visibility)){
			shopSetting=shopSetting1;
		}else {
			this.shopSetting = new ShopSetting();
			shopSetting.purchasing_type="cart_page";
			shopSetting.show_visibility="add_cart";
		}

	}




}
