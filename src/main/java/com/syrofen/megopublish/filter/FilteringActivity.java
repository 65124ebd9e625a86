/*
 * Shows a two-pane filter screen for one box id: filter groups on the left, and the current
 * group's values with checkboxes on the right. onCreate sends the GETFILTERING request, and
 * onResponseObtained builds subCategoryList_main from the reply, restores earlier checks stored
 * under "filter_prev_data" and opens the first group. Checkbox taps and the search box work on the
 * shared lists subCategoryList and subCategoryList_main. Apply sends the checked value names as a
 * GETFILTERINGSEARCH request. When that reply arrives, the selection is saved, the reply goes back
 * to the caller as the "filterresult" extra, and the screen closes.
 */
package com.syrofen.megopublish.filter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.FilterSearchData;
import com.syrofen.rest.outgoing.GetFilterData;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;

public class FilteringActivity extends AppCompatActivity implements Response {

	/**
	 * Left-hand adapter over the filter groups; it exists only after a non-empty GETFILTERING
	 * reply.
	 */
	TitleListAdapterAdvance  mytitleListAdapter;
	RecyclerView filtering_title_list,subcategory_list;

	/**
	 * Values of the group now shown; it is the same list object held in subCategoryList_main, so a
	 * check toggled here is seen there too.
	 */
	ArrayList<SubCategoryBean> subCategoryList;
	/**
	 * One entry per filter group, in the same order as filteringNew.filtertags, so a title
	 * position doubles as an index here.
	 */
	ArrayList<SubCategoryBean_main> subCategoryList_main;
	ArrayList<CategoryListBean> categoryBean;
	String type="multiple";
	SubCategoriesListAdapterAdvance mySubCategoryAdapter;
	SubCategoryBean tempBean;
	/**
	 * Subset of subCategoryList matching the search text; meaningful only while isSearchclick is
	 * true.
	 */
	ArrayList<SubCategoryBean> curr_listDataChild;
	/**
	 * True while the search box holds text; decides whether a tap refreshes the adapter with the
	 * search subset or the full group list.
	 */
	public boolean isSearchclick;
	TextView search_view;
	TextView titleFilter_head;
	Button apply_filter,clear_all;
	/**
	 * Read from the "boxid" intent extra and sent with both requests.
	 */
	private String boxid;
	private TextView btn_title;
	private AppPreference appPreference;
	public MecomMainView parent_view;
	FilteringNew filteringNew;
	/**
	 * Collects checked values on each apply click; written to preferences only after the search
	 * reply succeeds.
	 */
	private FilterRootPrev filterRootPrev;
	RestApiController apicontroller;
	private int currentIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_filtering);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		btn_title=(TextView)findViewById(R.id.btn_title);
		setSupportActionBar(toolbar);
		Utility.setThemeActionBar_Advance(toolbar, this, getSupportActionBar(), 0, "", MainApplication.getAppStyle().colorType);
		Utility.setDisplayTitle(getSupportActionBar());
		appPreference=new AppPreference(this);
		setTitle(toolbar);

		Utility.setHomeIconActioBar(MainApplication.getAppStyle().themeNumber, this, getSupportActionBar());
		// The lists must exist before the request goes out, because the reply callback fills them.
		boxid =getIntent().getStringExtra("boxid");
		subCategoryList_main=new ArrayList<SubCategoryBean_main>();
		filterRootPrev=new FilterRootPrev();
		filtering_title_list = (RecyclerView)findViewById(R.id.filtering_title_list);
		subcategory_list=(RecyclerView)findViewById(R.id.subcategory_list);
		search_view=(TextView)findViewById(R.id.search_view);
		if (search_view != null) {
			search_view.addTextChangedListener(watcher);
		}
		apply_filter=(Button) findViewById(R.id.apply_filter);
		clear_all=(Button) findViewById(R.id.clear_all);
		apply_filter.setTextColor(Color.parseColor(MainApplication.appStyle.colorType));

		// Pressed and focused use the theme color, otherwise the tab text color
		ColorStateList csl = new ColorStateList(new int[][]{
				new int[]{android.R.attr.state_pressed},
				new int[]{android.R.attr.state_focused},
				new int[]{}
		},
				new int[]{
						Color.parseColor(MainApplication.appStyle.colorType),
						Color.parseColor(MainApplication.appStyle.colorType),
						getApplicationContext().getResources().getColor(R.color.megopublish_tab_textcolor)
				}
		);

		apply_filter.setTextColor(csl);

		clear_all.setTextColor(csl);

		filtering_title_list.setLayoutManager(new LinearLayoutManager(this));
		subcategory_list.setLayoutManager(new LinearLayoutManager(this));

		// Gives applyRequestBody non-null fields before anything else runs.
		init();

		// The controller reports back through onResponseObtained with GETFILTERING as the result
		// type.
		apicontroller=new RestApiController(FilteringActivity.this,FilteringActivity.this,RestApiController.GETFILTERING);
		GetFilterData getFilterData=new GetFilterData(boxid);
		apicontroller.getFilteringDetail(getFilterData);

		apply_filter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each checked value becomes a one-value group under its header in filterRootPrev,
				// and its bare name goes into the flat list. For example, "Size" with "M" and "L"
				// checked adds two entries and gives ["M", "L"].
				ArrayList<String> filterresultArrayList=new ArrayList<String>();
				try {
					for(int i=0;i<subCategoryList_main.size();i++) {
						ArrayList<SubCategoryBean> subCategoryBeanArrayList =subCategoryList_main.get(i). subCategoryListmain;
						for (int j=0;j<subCategoryBeanArrayList.size();j++){
							if(subCategoryBeanArrayList.get(j).subCategoryCheck){
								SubCategoryBean_main prev_subCategoryBeanArrayList = new SubCategoryBean_main();
								prev_subCategoryBeanArrayList.headername=subCategoryList_main.get(i).headername;
								prev_subCategoryBeanArrayList.subCategoryListmain.add(subCategoryBeanArrayList.get(j));
								filterRootPrev.subCategoryList_main.add(prev_subCategoryBeanArrayList);
								filterresultArrayList.add(subCategoryBeanArrayList.get(j).subCategoryName);
							}

						}
					}
					// With nothing checked, no request is sent and only a toast is shown.
					if(filterresultArrayList.size()>0)
					{
						FilterSearchData filterSearchData=new FilterSearchData(boxid,filterresultArrayList);
						// The reply arrives in onResponseObtained as GETFILTERINGSEARCH.
						apicontroller.getFilteringSearch(filterSearchData);
					}
					else
					Toast.makeText(FilteringActivity.this, "Please Select atleast one Filter", Toast.LENGTH_SHORT).show();
				}
				catch (Exception e){
					e.printStackTrace();
				}
			}
		});


        clear_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try{
					// Unchecks every value in every group, in memory only; the stored selection
					// stays until the next successful apply.
					for(int i=0;i<subCategoryList_main.size();i++) {
						ArrayList<SubCategoryBean> subCategoryBeanArrayList =subCategoryList_main.get(i). subCategoryListmain;
						for (int j=0;j<subCategoryBeanArrayList.size();j++){
							if(subCategoryBeanArrayList.get(j).subCategoryCheck){
								subCategoryBeanArrayList.get(j).subCategoryCheck=false;
							}
						}
						// Redraws the visible group so its checkboxes show the cleared state.
						mySubCategoryAdapter.notifyDataSetChanged();
                    }

				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	   public void init() {

		// Gives every list field an empty list and the category an empty string, so none of them
		// is null.
		applyRequestBody = new ApplyFilterReq();
		applyRequestBody.price = new ArrayList<RangeBean>();
		applyRequestBody.discount = new ArrayList<RangeBean>();
		applyRequestBody.category = "";
		applyRequestBody.subcategory = new ArrayList<String>();
		applyRequestBody.tags = new ArrayList<FinalTagsBean>();
	}
	ApplyFilterReq applyRequestBody;
	@Override
	public void onResponseObtained(Object response, int resultType, boolean status) {
		Gson gson = new Gson();
		// The two result types are checked separately; each reply handles only its own branch.
		if (resultType == RestApiController.GETFILTERING) {
			try {
				// The raw reply text is parsed with Gson; a parse failure is caught below and
				// leaves the screen empty.
				filteringNew = gson.fromJson(response.toString(), FilteringNew.class);

				System.out.println("FilteringActivity.defaultFirstCall check for item click first3");
				// With no groups, no adapters are set and both lists stay empty.
				if (filteringNew.filtertags!=null &&filteringNew.filtertags.size()>0 ) {
					mytitleListAdapter=new TitleListAdapterAdvance(this,filteringNew.filtertags);
					filtering_title_list.setAdapter(mytitleListAdapter);
					filtering_title_list.setSelected(true);

					mytitleListAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Clearing the search text goes through the watcher, which sets
							// isSearchclick back to false before the group changes.
							search_view.setText("");
							TextView titleFilter=(TextView)view.findViewById(R.id.titleFilter);

							mytitleListAdapter.selectedItem=position;
							mytitleListAdapter.notifyDataSetChanged();

							// The tapped position indexes subCategoryList_main directly, which
							// works because it is built in filtertags order.
							if (subCategoryList_main != null && subCategoryList_main.get(position) != null) {
								subCategoryList = subCategoryList_main.get(position).subCategoryListmain;
							}
							// A new adapter is built for each group; the item listener below reads
							// the row name's tag as an Integer group index.
							mySubCategoryAdapter=new SubCategoriesListAdapterAdvance(FilteringActivity.this,subCategoryList,titleFilter.getText().toString(),position);
							subcategory_list.setAdapter(mySubCategoryAdapter);
							mySubCategoryAdapter.setOnItemClickListener(subItemClickListener);
						}
					});


					System.out.println("FilteringActivity.defaultFirstCall check for item click first2");
					// Builds one group per filter tag, with every value unchecked, before saved
					// checks are applied over it.
					for(int j=0;j<filteringNew.filtertags.size();j++) {
						SubCategoryBean_main subCategoryBean_main=new SubCategoryBean_main();
						subCategoryList=new ArrayList<SubCategoryBean>();
						for(int i=0;i<filteringNew.filtertags.get(j).filtersegmentvalues.size();i++) {
							  tempBean=new SubCategoryBean();
								tempBean.subCategoryCheck=false;
								tempBean.subCategoryName=filteringNew.filtertags.get(j).filtersegmentvalues.get(i);
							subCategoryList.add(i,tempBean);
						}
						subCategoryBean_main.subCategoryListmain=subCategoryList;
						subCategoryBean_main.headername= filteringNew.filtertags.get(j).filtername ;
						subCategoryList_main.add(j,subCategoryBean_main);
					}
					System.out.println("FilteringActivity.defaultFirstCall check for item click first1");

					// Restore the previously applied selections saved in preferences
					if(Utility.isValid(appPreference.getString("filter_prev_data" ))) {
						 FilterRootPrev filter_cach = gson.fromJson(appPreference.getString("filter_prev_data"), FilterRootPrev.class);
						if(filter_cach!=null) {
							if (filter_cach!=null && filter_cach.subCategoryList_main != null && filter_cach.subCategoryList_main.size() > 0) {
								ArrayList<SubCategoryBean_main> currentSubCategoryBean_main_prev = filter_cach.subCategoryList_main;
								for (int m = 0; m < subCategoryList_main.size(); m++) {
									SubCategoryBean_main currentSubCategoryBean_main = subCategoryList_main.get(m);
									// The saved list can hold the same header many times, because
									// apply stores one entry per checked value, so each saved
									// entry is scanned.
									for (int k = 0; k < currentSubCategoryBean_main_prev.size(); k++) {
										if (currentSubCategoryBean_main.headername.equalsIgnoreCase(currentSubCategoryBean_main_prev.get(k).headername)) {
											for (int j = 0; j < currentSubCategoryBean_main_prev.get(k).subCategoryListmain.size(); j++) {
												SubCategoryBean prev_subCategoryBean = currentSubCategoryBean_main_prev.get(k).subCategoryListmain.get(j);
												for (int l = 0; l < currentSubCategoryBean_main.subCategoryListmain.size(); l++) {
													if (currentSubCategoryBean_main.subCategoryListmain.get(l).subCategoryName.equalsIgnoreCase(prev_subCategoryBean.subCategoryName)) {
														currentSubCategoryBean_main.subCategoryListmain.get(l).subCategoryCheck = prev_subCategoryBean.subCategoryCheck;
														subCategoryList_main.set(m, currentSubCategoryBean_main);
													}
												}
											}
										}
									}
								}
							}

						}
					}



					// Opens group 0 by default; safe here because filtertags was checked to be
					// non-empty.
					defaultFirstCall();


				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		if (resultType == RestApiController.GETFILTERINGSEARCH) {
			if (response != null) {

				// Saves the applied selection as JSON so the next opening can restore these
				// checks.
				appPreference.setString("filter_prev_data",gson.toJson(filterRootPrev,FilterRootPrev.class));
				System.out.println("FilteringActivity.onResponseObtained  ddd"+ response.toString());
				RootDetail rootDetail=gson.fromJson(response.toString(),RootDetail.class);
				Intent filterIntent=new Intent();
				// The caller receives the raw reply text under "filterresult" with RESULT_OK.
				filterIntent.putExtra("filterresult",response.toString());
				setResult(RESULT_OK,filterIntent);
				FilteringActivity.this.finish();
			}
		}


	}


	/**
	 * Selects group 0 in the title list and shows its values. It needs filtertags to be non-empty
	 * and the title adapter to exist.
	 */
	private  void  defaultFirstCall(){
		mytitleListAdapter.selectedItem = 0;
		mytitleListAdapter.notifyDataSetChanged();
		if (subCategoryList_main != null && subCategoryList_main.get(0) != null) {
			subCategoryList = subCategoryList_main.get(0).subCategoryListmain;
		}
		System.out.println("FilteringActivity.defaultFirstCall check for item click first");
		mySubCategoryAdapter=new SubCategoriesListAdapterAdvance(FilteringActivity.this,subCategoryList,filteringNew.filtertags.get(0).filtername,0);
		subcategory_list.setAdapter(mySubCategoryAdapter);
		mySubCategoryAdapter.setOnItemClickListener(subItemClickListener);
	}
	/**
	 * The row's name view carries the group index as its tag. The group is found by matching its
	 * header to filtertags at that index, and the value whose name equals the row text is toggled.
	 * The new state is the opposite of what the checkbox shows now.
	 */
	AdapterView.OnItemClickListener subItemClickListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try
			{
				TextView subcategory_name=(TextView)view.findViewById(R.id.subcategory_name);
				CheckBox subcategory_check=(CheckBox)view.findViewById(R.id.subcategory_check);

				SubCategoryBean_main subCategoryBean_main=null;
				if (subCategoryList_main != null) {
					for(int i=0;i<subCategoryList_main.size();i++){
						if((subCategoryList_main.get(i).headername).equalsIgnoreCase( filteringNew.filtertags.get((Integer)subcategory_name.getTag()).filtername)){
							 subCategoryBean_main=subCategoryList_main.get(i);
							subCategoryList=subCategoryBean_main.subCategoryListmain;

						}
					}


				}
				for (int i = 0; i <subCategoryList.size() ; i++) {
					SubCategoryBean bean = subCategoryList.get(i);
					if ((bean.subCategoryName).equalsIgnoreCase(subcategory_name.getText() + "")) {
						bean.subCategoryCheck = !subcategory_check.isChecked();
						subCategoryList.set(i,bean);

						// During a search, the adapter is refreshed with the search subset so the
						// filtered view stays on screen.
						if (isSearchclick) {
							for (int j=0;j<curr_listDataChild.size();j++) {
								SubCategoryBean temp = curr_listDataChild.get(j);
								if (temp.subCategoryName.equalsIgnoreCase(subcategory_name.getText() + "")) {
									bean.subCategoryCheck= !subcategory_check.isChecked();
									curr_listDataChild.set(j,temp);
								}
							}
							mySubCategoryAdapter.setList(curr_listDataChild);
						} else {
							mySubCategoryAdapter.setList(subCategoryList);
						}
					}
					// Writes the group back into subCategoryList_main at the tagged index after
					// the values are scanned.
					if(subCategoryBean_main!=null){
						subCategoryBean_main.subCategoryListmain=subCategoryList;
					}
					subCategoryList_main.set((Integer)subcategory_name.getTag(),subCategoryBean_main);
				}



			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Does nothing until a group is on screen.
			if ((mySubCategoryAdapter != null) && (subCategoryList != null)) {
				// Non-empty text swaps in the adapter's filtered subset of the current group.
				// Empty text restores the full group list and ends search mode.
				if ((!"".equalsIgnoreCase(s.toString())) && (s.toString().length() > 0)) {
					isSearchclick = true;
					curr_listDataChild = mySubCategoryAdapter.getFilterResult(subCategoryList, s);

					mySubCategoryAdapter.setList(curr_listDataChild);
				} else {
					mySubCategoryAdapter.setList(subCategoryList);
					isSearchclick = false;
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Request errors change nothing; the lists stay as they are and nothing is shown to the user.
	 */
	@Override
	public void onErrorObtained(String error, int resultType) {

	}

	/**
	 * Builds one CategoryListBean per filter tag with only the title set, leaving the count null.
	 * It needs filteringNew, so it is valid only after the GETFILTERING reply.
	 */
	public ArrayList<CategoryListBean > setupFilterActivity(){
		categoryBean=new ArrayList<>();
		for (FilteringTagChild filteringTagChild:filteringNew.filtertags)
		{
			CategoryListBean  categoryListBean=new CategoryListBean();
			categoryListBean.titleList=filteringTagChild.filtername;
			categoryBean.add(categoryListBean);
		}
		return  categoryBean;
	}


	/**
	 * Sets the title text "Filter" using the color stored under "main_page_titlecolor"; btn_title
	 * must already be looked up.
	 */
	public void setTitle(Toolbar toolbar){
		AppPreference pref=new AppPreference(this);
		if(toolbar!=null)
			btn_title.setText(Utility.getHtmlTitle(pref.getString("main_page_titlecolor"),"Filter"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home arrow closes the screen without calling setResult, so the caller gets the
		// default RESULT_CANCELED.
		if (item.getItemId() == android.R.id.home) {
			FilteringActivity.this.finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		// Each call to finish, whether after apply or from the home arrow, plays the app style's
		// exit animation.
		super.finish();
		overridePendingTransition(MainApplication.getAppStyle().anim_in1,MainApplication.getAppStyle().anim_out);
	}

	@Override
	public void onBackPressed() {
		// The back key plays the same exit animation as finish.
		super.onBackPressed();
		overridePendingTransition(MainApplication.getAppStyle().anim_in1,MainApplication.getAppStyle().anim_out);
	}
}
