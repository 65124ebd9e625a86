/*
 * Binds ElementMyurl link data into already-inflated theme layouts. Each public url* method first
 * looks up its layout's views in the given root, returns early when visible is false, and
 * otherwise shows either a text cell or an image cell depending on the element's linktype. Each
 * cell the methods show gets a click handler that opens the element's weburl with an ACTION_VIEW
 * intent and shows a short toast if that throws. Image values starting with "http" go through the
 * shared ImageLoader, and several methods decode other values as local file paths. urlHouzz builds
 * a two-column grid through getViewTwo and getViewone, while urlMaxim builds a fragment ViewPager
 * with status dots through initPaging, keeping page state in fields shared by its listeners and
 * setViewPagerStatus.
 */
package com.syrofen.megosegment.urlpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megopublish.util.MegoBaseRippleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds one ImageLoader, the Context given at construction, and the pager state used by urlMaxim.
 * The remaining public methods keep no state between calls beyond what they write into the views
 * they are handed.
 */
public class UrlViewController {

	/**
	 * Filled by initPaging with each inner element's image value, in list order, so index i
	 * matches fragment i and page i of the pager.
	 */
	private String[] image_url;
	/**
	 * Filled by initPaging with each inner element's weburl, in the same order as image_url and
	 * text_url.
	 */
	private String[] weburl;
	/**
	 * linktype is filled per page by initPaging. colour_tran is read by urlIluina, which takes its
	 * last entry as the overlay colour, and each entry is parsed with Color.parseColor when used.
	 */
	private String[] linktype, colour_tran = { "#70e36565", "#704db8a2",
			"#70938ed4", "#706497bb", "#70dd8e54", "#706bb84d", "#709bb262",
			"#70de1c1c", "#704db8a2", "#70943d45", "#70938ed4", "#70d54e6e",
			"#7e36565", "#50e2bf25", "#50e9b144", "#4882b0", "#727aa1",
			"#e36565", "#56b557", "#e36565", "#2c785e", "#3e7562", "#666a15",
			"#943d45", "#de1c1c", "#EC4F58", "#d54e6e", "#e7e53b", "#e2bf25",
			"#e9b144", "#574e83", "#4882b0", "#727aa1", "#811a13", "#757d7f",
			"#56b557", "#58b05c", "#2c785e", "#3e7562", "#666a15" };
	/**
	 * The array holds 34 entries. Callers indexing it by item position (getViewTwo, initPaging)
	 * wrap the index with colour.length.
	 */
	String[] colour = {
			"#de1c1c", "#943d45", "#EC4F58", "#d54e6e", "#e7e53b", "#e2bf25",
			"#e9b144", "#574e83", "#4882b0", "#727aa1", "#811a13", "#757d7f",
			"#56b557", "#58b05c", "#2c785e", "#3e7562", "#666a15", "#943d45",
			"#de1c1c", "#EC4F58", "#d54e6e", "#e7e53b", "#e2bf25", "#e9b144",
			"#574e83", "#4882b0", "#727aa1", "#811a13", "#757d7f", "#56b557",
			"#58b05c", "#2c785e", "#3e7562", "#666a15" };
	/**
	 * Filled by initPaging with each inner element's text, one entry per page.
	 */
	private String text_url[];
	private FrameLayout image_frame_google;
	/**
	 * Set once by the constructor and used to inflate rows, read resource arrays, load images and
	 * start activities from getViewone, getViewTwo and urlMaxim. Methods that take their own
	 * Context parameter shadow this field, so their click handlers start activities from the
	 * parameter instead.
	 */
	private Context context;
	boolean moreFlag = true, moreFlag1 = true;
	/**
	 * One loader per controller, shared by every method that shows an "http" image, always called
	 * with the tran_dummy_base drawable as its last argument.
	 */
	ImageLoader imageLoader;
	/**
	 * viewpager_id, radio_ll and the two ripple views are assigned by urlMaxim before initPaging
	 * runs, because initPaging and the listeners set up afterwards read them from these fields.
	 */
	private ViewPager viewpager_id;
	private LinearLayout radio_ll;
	private MegoBaseRippleView skip_linear, next_button_maxim;

	/**
	 * Creates the loader from the given context and publishes themeId through the static
	 * SegmentUtility.themeId.
	 */
	public UrlViewController(Context context, int themeId) {
		this.context = context;
		imageLoader = new ImageLoader(context);
		// The static field is shared across every controller, so constructing a second controller
		// with a different themeId changes which overlay view urlNewTheme and urlMaxim1 show for
		// all of them.
		SegmentUtility.themeId = themeId;

	}

	/**
	 * Fills grid_view with rows for elementMyurl.elementsinner, two cells per row built by
	 * getViewTwo and, when the count is odd, a final single-cell row built by getViewone. Rows are
	 * appended, so calling it twice on the same view adds a second copy of the grid.
	 */
	public void urlHouzz(ElementMyurl elementMyurl, View v, boolean visible) {
		ImageView myurl_header_image = (ImageView) v
				.findViewById(R.id.myurl_header_image);
		TextView myurl_header_text = (TextView) v
				.findViewById(R.id.myurl_header_text);
		FrameLayout image_frame = (FrameLayout) v
				.findViewById(R.id.image_frame);
		TextView myurl_header_text2 = (TextView) v
				.findViewById(R.id.myurl_header_text2);
		LinearLayout grid_view = (LinearLayout) v.findViewById(R.id.grid_view);

		// The view lookups above run even when visible is false, but nothing is changed in the
		// layout in that case.
		if (!visible) {
			return;
		}

		// A null element leaves grid_view empty; a non-null element must have a non-null
		// elementsinner list, since its size is read right away.
		if (elementMyurl != null) {

			LayoutInflater inflater = LayoutInflater.from(context);
			// items are laid out in pairs; an odd last item gets a row of its own
			if (elementMyurl.elementsinner.size() % 2 > 0) {
				// The bound size - 1 stops the pairs before the last item. With 5 items, i takes 0
				// and 2, giving rows (0,1) and (2,3), and item 4 is then placed alone by
				// getViewone.
				for (int i = 0; i < elementMyurl.elementsinner.size() - 1; i += 2) {
					grid_view.addView(getViewTwo(inflater, i,
							elementMyurl.elementsinner));
				}
				grid_view.addView(getViewone(inflater, elementMyurl.elementsinner));
			} else {
				// Even count, so every item has a partner. With 4 items, i takes 0 and 2 for rows
				// (0,1) and (2,3); with 0 items the loop body never runs and no row is added.
				for (int i = 0; i < elementMyurl.elementsinner.size(); i += 2) {
					grid_view.addView(getViewTwo(inflater, i,
							elementMyurl.elementsinner));
				}
			}

		}
	}

	/**
	 * Builds the single-cell row for the last item of elementsinner, which is always read at
	 * size()-1 rather than passed in. The cell is coloured from the last entry of the
	 * R.array.colour resource instead of the class colour array.
	 */
	private View getViewone(LayoutInflater inflater,
			final List<ElementMyurl> elementsinner) {
		View v = inflater.inflate(R.layout.segment_grid_adapter_myurl, null);
		CustomImageView adapter_image = (CustomImageView) v
				.findViewById(R.id.adapter_image);
		TextView adapter_text = (TextView) v.findViewById(R.id.adapter_text);
		GradientDrawable text_gadrawable = new GradientDrawable();
		// The resource array is read on every call; its last entry sets the rounded background of
		// the text cell.
		String[] theme_colour = context.getResources().getStringArray(
				R.array.colour);
		text_gadrawable.setColor(Color.parseColor(theme_colour[theme_colour.length-1]));
		text_gadrawable.setCornerRadius(8);
		adapter_text.setBackgroundDrawable(text_gadrawable);
		// A "Text" linktype, compared ignoring case, shows the text and hides the image; any other
		// value hides the text and binds the image instead. A null linktype would throw here.
		if (elementsinner.get(elementsinner.size()-1).linktype.equalsIgnoreCase("Text")) {

			adapter_text.setText(elementsinner.get(elementsinner.size()-1).text);
			adapter_image.setVisibility(View.GONE);
			// The handler looks up the last element again when clicked, so it follows whatever the
			// list holds at that moment rather than at bind time.
			adapter_text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Any exception while parsing the link or starting the activity, such as a
					// null weburl or no app that can open it, is caught and turned into a short
					// toast.
					try {
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW, Uri
										.parse(elementsinner.get(elementsinner.size()-1).weburl));
						context.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(context, "Link Not Set Proper",
								Toast.LENGTH_SHORT).show();
					}

				}
			});
		} else {
			adapter_text.setVisibility(View.GONE);

			// Only values starting with "http" are handed to the loader, at the EXTRALARGE size
			// label; for other values no image is set on the cell here.
			if (elementsinner.get(elementsinner.size()-1).image.startsWith("http")) {
				imageLoader.DisplayImage(
						elementsinner.get(elementsinner.size()-1).image,
						context, adapter_image, "EXTRALARGE",R.drawable.tran_dummy_base);
			}
			adapter_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW, Uri
										.parse(elementsinner.get(elementsinner.size()-1).weburl));
						context.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(context, "Link Not Set Proper",
								Toast.LENGTH_SHORT).show();
					}

				}
			});
		}

		return v;
	}

	/**
	 * Builds one two-cell row for the items at position and position + 1, so the caller must keep
	 * position + 1 below the list size. Each cell is either text or image, chosen independently by
	 * its own linktype.
	 */
	private View getViewTwo(LayoutInflater inflater, final int position,
			final List<ElementMyurl> elementsinner) {

		View v = inflater.inflate(R.layout.segment_grid_adapter_twoview, null);
		CustomImageView adapter_image = (CustomImageView) v
				.findViewById(R.id.adapter_image);
		TextView adapter_text = (TextView) v.findViewById(R.id.adapter_text);
		GradientDrawable text_gadrawable = new GradientDrawable();
		// Each cell's background comes from the class colour array by list position. Row colours
		// therefore follow item order, wrapping around after colour.length (34) entries.
		text_gadrawable.setColor(Color.parseColor(colour[position % colour.length]));
		text_gadrawable.setCornerRadius(8);
		adapter_text.setBackgroundDrawable(text_gadrawable);

		CustomImageView adapter_image1 = (CustomImageView) v
				.findViewById(R.id.adapter_image1);
		TextView adapter_text1 = (TextView) v.findViewById(R.id.adapter_text1);
		GradientDrawable text_gadrawable1 = new GradientDrawable();
		// The second cell takes the next colour. For position 33, the first cell uses index 33 and
		// the second wraps to 34 % 34 = 0, the first colour.
		text_gadrawable1.setColor(Color.parseColor(colour[(position + 1) % colour.length]));
		text_gadrawable1.setCornerRadius(8);
		adapter_text1.setBackgroundDrawable(text_gadrawable1);

		// The left cell is decided by the item at position: "Text", ignoring case, shows text and
		// hides the image; anything else shows the image.
		if (elementsinner.get(position).linktype.equalsIgnoreCase("Text")) {

			String uri = elementsinner.get(position).weburl;
			adapter_text.setText(elementsinner.get(position).text);
			adapter_image.setVisibility(View.GONE);
			adapter_text.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// The item is read from the list again at click time, so the link opened
						// reflects the list's current content at that index.
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW, Uri
										.parse(elementsinner.get(position).weburl));
						context.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(context, "Link Not Set Proper",
								Toast.LENGTH_SHORT).show();
					}

				}
			});
		} else {
			adapter_text.setVisibility(View.GONE);
			adapter_image.setVisibility(View.VISIBLE);

			// Remote values go through the loader at EXTRALARGE; anything else is taken as a local
			// file path and decoded directly into the view.
			if (elementsinner.get(position).image.startsWith("http")) {
				imageLoader.DisplayImage(elementsinner.get(position).image,
						context, adapter_image, "EXTRALARGE",R.drawable.tran_dummy_base);
			} else {
				// Decoding runs on the calling thread, and a path that cannot be decoded gives a
				// null bitmap, which clears the image view.
				adapter_image.setImageBitmap(BitmapFactory
						.decodeFile(elementsinner.get(position).image));
			}
			adapter_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW, Uri
										.parse(elementsinner.get(position).weburl));
						context.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(context, "Link Not Set Proper",
								Toast.LENGTH_SHORT).show();
					}

				}
			});
		}

		// part2
		int position2 = position + 1;

		// The right cell repeats the left cell's logic for the item at position + 1.
		if (elementsinner.get(position2).linktype.equalsIgnoreCase("Text")) {

			final String uri = elementsinner.get(position2).weburl;
			adapter_text1.setText(elementsinner.get(position2).text);
			adapter_image1.setVisibility(View.GONE);

			adapter_text1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW, Uri
										.parse(elementsinner.get(position+1).weburl));
						context.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(context, "Link Not Set Proper",
								Toast.LENGTH_SHORT).show();
					}

				}
			});
		} else {
			final String uri = elementsinner.get(position2).weburl;
			adapter_text1.setVisibility(View.GONE);
			adapter_image1.setVisibility(View.VISIBLE);
			if (elementsinner.get(position2).image.startsWith("http")) {
				// The right cell's remote image is requested at the MEDIUM size label, while the
				// left cell uses EXTRALARGE.
				imageLoader.DisplayImage(elementsinner.get(position2).image,
						context, adapter_image1, "MEDIUM",R.drawable.tran_dummy_base);
			} else {
				adapter_image1.setImageBitmap(BitmapFactory
						.decodeFile(elementsinner.get(position2).image));
			}
			adapter_image1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(
								android.content.Intent.ACTION_VIEW, Uri
										.parse(elementsinner.get(position+1).weburl));
						context.startActivity(intent);
					} catch (Exception e) {
						Toast.makeText(context, "Link Not Set Proper",
								Toast.LENGTH_SHORT).show();
					}

				}
			});
		}

		return v;
	}

	/**
	 * Binds one element into a layout with a text view, an image view inside frame_iluina_main and
	 * an overlay view. Text links show only the text; other links show the framed image with an
	 * overlay and make the whole frame clickable.
	 */
	public void urlIluina(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {

		TextView adapter_text_luilna = (TextView) v
				.findViewById(R.id.adapter_text_luilna);
		ImageView adapter_image_newtheme = (ImageView) v
				.findViewById(R.id.adapter_image_newtheme);
		FrameLayout frame_iluina_main = (FrameLayout) v
				.findViewById(R.id.frame_iluina_main);
		// Looked up under the adapter_image_newtheme1 id; it is the overlay whose background is
		// set in the image branch.
		View tran_view1 = (View) v.findViewById(R.id.adapter_image_newtheme1);
		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			// Matching ignores case, so "Text" and "TEXT" also take the text branch; a null
			// linktype would throw.
			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				// The link is captured once here, so later changes to elementMyurl do not change
				// what a click opens.
				final String uri = elementMyurl.weburl;

				adapter_text_luilna.setVisibility(View.VISIBLE);
				adapter_image_newtheme.setVisibility(View.GONE);
				frame_iluina_main.setVisibility(View.GONE);

				adapter_text_luilna.setText(elementMyurl.text);
				// Uses the last entry of the class colour array, not a theme resource.
				adapter_text_luilna.setBackgroundColor(Color.parseColor(colour[colour.length-1]));
				adapter_text_luilna
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;
				frame_iluina_main.setVisibility(View.VISIBLE);
				adapter_image_newtheme.setVisibility(View.VISIBLE);
				adapter_text_luilna.setVisibility(View.GONE);
				// The overlay gets the last entry of the colour_tran field as its background.
				tran_view1
						.setBackgroundColor(Color.parseColor(colour_tran[colour_tran.length-1]));
				String checknull = MeBaseUtility.checknull(elementMyurl.image);
				// The image is requested only when checknull's result is non-empty; otherwise the
				// image view stays visible with whatever it already shows.
				if (checknull.equals("")) {

				} else {
					imageLoader.DisplayImage(elementMyurl.image,
							context, adapter_image_newtheme,
							"MEDIUM",R.drawable.tran_dummy_base);
				}

				// The click target is the frame, not the image view, so taps anywhere on the
				// frame, including the overlay, open the link.
				frame_iluina_main.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(
									android.content.Intent.ACTION_VIEW, Uri
											.parse(uri));
							context.startActivity(intent);
						} catch (Exception e) {
							Toast.makeText(context, "Link Not Set Proper",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
			}
		}
	}

	/**
	 * Binds one element into a layout with two alternative containers: adapter_linear2_google
	 * holds the text form and adapter_linear_google the image form, and exactly one of them is
	 * shown.
	 */
	public void urlLeo3(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {
		TextView adapter_text_google = (TextView) v
				.findViewById(R.id.adapter_text_google);
		ImageView adapter_image_google = (ImageView) v
				.findViewById(R.id.adapter_image_google);
		LinearLayout adapter_linear_google = (LinearLayout) v
				.findViewById(R.id.adapter_linear_google);
		LinearLayout adapter_linear2_google = (LinearLayout) v
				.findViewById(R.id.adapter_linear2_google);
		if (!visible) {
			return;
		}
		if (elementMyurl != null) {

			if (elementMyurl.linktype.equalsIgnoreCase("text")) {

				final String uri = elementMyurl.weburl;
				adapter_text_google.setVisibility(View.VISIBLE);
				adapter_text_google.setText(elementMyurl.text);
				adapter_image_google.setVisibility(View.GONE);
				adapter_linear_google.setVisibility(View.GONE);
				adapter_linear2_google.setVisibility(View.VISIBLE);
				// The index is taken from the class colour array's length (34) but applied to the
				// R.array.colour resource array.
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);

				adapter_text_google.setBackgroundColor(Color
						.parseColor(theme_colour[colour.length
						- 1]));

				adapter_text_google
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									// Failures to open the link are caught and reported with a
									// short toast, as in the other handlers.
									Toast.makeText(context,
											"Link Not Set Proprly",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;

				// Image form: the image container is shown and the text container hidden before
				// the image is bound.
				adapter_linear_google.setVisibility(View.VISIBLE);
				adapter_linear2_google.setVisibility(View.GONE);

				// A null image value would throw here, so image links must carry a non-null image
				// string.
				if (elementMyurl.image.startsWith("http")) {
					adapter_image_google.setVisibility(View.VISIBLE);
					imageLoader.DisplayImage(elementMyurl.image,
							context, adapter_image_google,
							"MEDIUM",R.drawable.tran_dummy_base);
				} else {
					adapter_image_google.setVisibility(View.VISIBLE);
					adapter_image_google.setImageBitmap(BitmapFactory
							.decodeFile(elementMyurl.image));
				}
				adapter_text_google.setVisibility(View.GONE);
				adapter_image_google
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proprly",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			}
		}
	}

	/**
	 * Sets up the paged view: stores the pager, dot row and buttons in fields, fills the pager
	 * through initPaging, and wires page changes and the skip, next and back buttons to move one
	 * page at a time.
	 */
	public void urlMaxim(ElementMyurl elementMyurl, View v, boolean visible) {
		// These fields are assigned before the visible check, so even a hidden call replaces the
		// views that earlier listeners refer to.
		viewpager_id = (ViewPager) v.findViewById(R.id.viewpager_id);
		radio_ll = (LinearLayout) v.findViewById(R.id.radio_ll);
		skip_linear = (MegoBaseRippleView) v.findViewById(R.id.skip_linear);
		next_button_maxim = (MegoBaseRippleView) v
				.findViewById(R.id.next_button_maxim_main);
		MegoBaseRippleView back_button_maxim = (MegoBaseRippleView) v
				.findViewById(R.id.back_button_maxim_main);

		image_frame_google = (FrameLayout) v.findViewById(R.id.image_frame_google);
		if (!visible) {
			return;
		}
		if (elementMyurl != null) {

			// Must run before the listeners are set, because it creates the dots that
			// onPageSelected marks through setViewPagerStatus and installs the adapter the buttons
			// page through.
			initPaging(elementMyurl);

			viewpager_id.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {

					// current_content is the page index shared with the button handlers, which
					// move relative to it.
					current_content = position;
					setViewPagerStatus(current_content);

					// The skip button is hidden on the last page. With 4 pages, selecting index 3
					// hides it and any lower index shows it again.
					if (current_content == elementMyurl.elementsinner.size() - 1) {
						skip_linear.setVisibility(View.GONE);
					} else {
						skip_linear.setVisibility(View.VISIBLE);
					}

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

					// When scrolling enters the settling state, the page current at that moment is
					// copied into prevPagerStatus; setViewPagerStatus compares the newly selected
					// page against it to choose which neighbouring dot to clear.
					if (state == ViewPager.SCROLL_STATE_SETTLING && isSwipe) {
						prevPagerStatus = current_content;
					} else {
						// initialize isSwipe
						isSwipe = true;
					}

				}
			});

			skip_linear
					.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {

						@Override
						public void onComplete(MegoBaseRippleView rippleView) {
							// Skip and next both request the page after current_content; the
							// selection change then arrives through onPageSelected.
							viewpager_id.setCurrentItem(current_content + 1);
						}
					});

			next_button_maxim
					.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {

						@Override
						public void onComplete(MegoBaseRippleView rippleView) {
							viewpager_id.setCurrentItem(current_content + 1);
						}
					});
			back_button_maxim
					.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {

						@Override
						public void onComplete(MegoBaseRippleView rippleView) {
							// Back requests the page before current_content, again letting
							// onPageSelected update the dots and the skip button.
							viewpager_id.setCurrentItem(current_content - 1);
						}
					});

		}

	}

	/**
	 * Index of the selected page, starting at 0 to match the page the adapter first shows; written
	 * only by onPageSelected.
	 */
	int current_content = 0;
	/**
	 * One dot per page, added by initPaging in page order, so dot i stands for page i.
	 */
	private ArrayList<ImageView> pager_status = new ArrayList<ImageView>();

	/**
	 * Selects the dot for the new page and clears one neighbour depending on direction. Moving
	 * forward from 2 to 3 (prevPagerStatus 2) clears dot 2; moving back from 3 to 2
	 * (prevPagerStatus 3) clears dot 3.
	 */
	private void setViewPagerStatus(int position) {

		pager_status.get(position).setSelected(true);

		if (position > prevPagerStatus)
			pager_status.get(position - 1).setSelected(false);
		else
			pager_status.get(position + 1).setSelected(false);
	}

	/**
	 * Page that was current when the last settle began; starts at 0 to match dot 0 being selected
	 * at setup.
	 */
	private int prevPagerStatus = 0;
	/**
	 * Gates the copy into prevPagerStatus; it starts true and is set back to true in every other
	 * scroll state.
	 */
	private boolean isSwipe = true;

	/**
	 * For each inner element, adds one fragment and one dot. text_url, linktype, weburl and
	 * image_url are filled from the inner elements; colour is indexed modulo its
	 * length. Dot 0 starts selected so the status matches page 0.
	 */
	private void initPaging(ElementMyurl elementmyurl) {

		// Fragments are collected first and handed to the adapter in one piece at the end, so page
		// order equals list order.
		List<Fragment> fragments = new ArrayList<Fragment>();
		int size = elementmyurl.elementsinner.size();
		// The four per-page arrays are reallocated to the current size on every call, replacing
		// any earlier contents.
		text_url = new String[size];
		linktype = new String[size];
		weburl = new String[size];
		image_url = new String[size];
		for (int i = 0; i < size; i++) {
			text_url[i] = elementmyurl.elementsinner.get(i).text;
			linktype[i] = elementmyurl.elementsinner.get(i).linktype;
			weburl[i] = elementmyurl.elementsinner.get(i).weburl;
			image_url[i] = elementmyurl.elementsinner.get(i).image;
		}

		for (int i = 0; i < elementmyurl.elementsinner.size(); i++) {
			fragments
					.add(new MyUrlFragment_viewpagerMaxim(text_url[i], linktype[i], weburl[i], image_url[i], colour[i % colour.length]));
			ImageView viewPagerStatus = new ImageView(this.context);
			viewPagerStatus
					.setBackgroundResource(R.drawable.themecontent_pagerstatus);
			viewPagerStatus.setClickable(false);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels: 2 on the left and right, none above or below, so dots sit 4
			// pixels apart.
			layoutParams.setMargins(2, 0, 2, 0);

			viewPagerStatus.setLayoutParams(layoutParams);
			pager_status.add(viewPagerStatus);
			// Only the first dot starts selected; later changes go through setViewPagerStatus.
			if (i == 0) {
				viewPagerStatus.setSelected(true);
			}

			radio_ll.addView(viewPagerStatus);
		}
		// The controller's context is cast to FragmentActivity to reach its support fragment
		// manager, so urlMaxim requires the controller to have been built with a FragmentActivity.
		MyAdapterUrl adapter = new MyAdapterUrl(
				((FragmentActivity) context).getSupportFragmentManager(),
				fragments);
		viewpager_id.setAdapter(adapter);

	}

	/**
	 * new theme
	 */
	public void urlNewTheme(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {

		// Binds one element into a layout with a text view, an image view inside
		// frame_url_newtheme, and two alternative overlay views; text links show only the text,
		// other links show the framed image.
		TextView adapter_text_newtheme = (TextView) v
				.findViewById(R.id.adapter_text_newtheme);
		ImageView adapter_image_newtheme = (ImageView) v
				.findViewById(R.id.adapter_image_newtheme);
		FrameLayout frame_url_newtheme = (FrameLayout) v
				.findViewById(R.id.frame_url_newtheme);

		View tran_view = (View) v.findViewById(R.id.view_event_newtheme);
		// Two overlay views; for remote images SegmentUtility.themeId decides which one is shown,
		// tran_view1 for 14 and tran_view otherwise.
		View tran_view1 = (View) v.findViewById(R.id.view_event_maxim1);
		
		
		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			// A null linktype would throw here; matching ignores case.
			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				final String uri = elementMyurl.weburl;

				adapter_text_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setText(elementMyurl.text);
				adapter_image_newtheme.setVisibility(View.GONE);
				frame_url_newtheme.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);
				// Background is the last entry of the R.array.colour resource, read on every call.
				adapter_text_newtheme.setBackgroundColor(Color
						.parseColor(theme_colour[theme_colour.length
								- 1]));

				adapter_text_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;
				frame_url_newtheme.setVisibility(View.VISIBLE);
				adapter_image_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setVisibility(View.GONE);
				adapter_text_newtheme.setVisibility(View.GONE);
				// checknull's result decides below whether any image is bound at all.
				String checknull = MeBaseUtility.checknull(elementMyurl.image);
				// The click listener is attached to the image view whether or not an image is
				// present. Loading happens only for a non-empty image value.
					adapter_image_newtheme
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										Intent intent = new Intent(
												android.content.Intent.ACTION_VIEW,
												Uri.parse(uri));
										context.startActivity(intent);
									} catch (Exception e) {
										Toast.makeText(context,
												"Link Not Set Proper",
												Toast.LENGTH_SHORT).show();
									}

								}
							});
				// An empty result skips both loading and overlay changes, leaving the overlays in
				// whatever state the layout or an earlier call left them.
				if (!checknull.equals("")) {
					if (elementMyurl.image.startsWith("http")) {
						// The themeId written by the constructor picks the overlay: with 14,
						// tran_view1 shows and tran_view hides; with any other value the reverse.
						if (SegmentUtility.themeId == 14) {
							tran_view1.setVisibility(View.VISIBLE);
							tran_view.setVisibility(View.GONE);
						} else {
							tran_view1.setVisibility(View.GONE);
							tran_view.setVisibility(View.VISIBLE);
						}
						String[] theme_colour_tran = context.getResources()
								.getStringArray(R.array.colour_tran);
						// tran_view is always coloured with the last colour_tran resource entry,
						// even when themeId 14 has hidden it.
						tran_view
								.setBackgroundColor(Color
										.parseColor(theme_colour_tran[theme_colour_tran.length
												- 1]));
						imageLoader.DisplayImage(elementMyurl.image,
								context, adapter_image_newtheme,
								"MEDIUM",R.drawable.tran_dummy_base);
					} else {
						// Non-"http" values are decoded as local file paths on the calling thread,
						// and the overlays are left untouched in this case.
						adapter_image_newtheme.setVisibility(View.VISIBLE);
						adapter_image_newtheme.setImageBitmap(BitmapFactory
								.decodeFile(elementMyurl.image));
					}
				}
			}
		}
	}

	/**
	 * pinterest
	 */
	public void urlPinterest(final Context context, ElementMyurl elementMyurl,
			View v, boolean visible) {

		// Binds one element into a layout with a CardView around the content; text links colour
		// the card, image links show the framed image with an overlay.
		TextView adapter_text_newtheme = (TextView) v
				.findViewById(R.id.adapter_text_newtheme);
		CustomImageView adapter_image_newtheme = (CustomImageView) v
				.findViewById(R.id.adapter_image_newtheme);
		FrameLayout frame_url_newtheme = (FrameLayout) v
				.findViewById(R.id.frame_url_newtheme);
		View tran_view = (View) v.findViewById(R.id.view_event_newtheme);
		// Only this method and urlTrulia colour the card itself rather than the text view.
		CardView frame_url_cardview = (CardView) v.findViewById(R.id.frame_url_cardview);

		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				final String uri = elementMyurl.weburl;

				adapter_text_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setText(elementMyurl.text);
				adapter_image_newtheme.setVisibility(View.GONE);
				frame_url_newtheme.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);
				// The card takes the last entry of the R.array.colour resource as its background.
				frame_url_cardview.setBackgroundColor(Color
						.parseColor(theme_colour[theme_colour.length - 1]));

				adapter_text_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;
				// Only remote images make the frame visible and colour the overlay; local paths
				// just show the image view.
				if (elementMyurl.image.startsWith("http")) {
					frame_url_newtheme.setVisibility(View.VISIBLE);
					adapter_image_newtheme.setVisibility(View.VISIBLE);
					String[] theme_colour_tran = context.getResources()
							.getStringArray(R.array.colour_tran);
					tran_view
							.setBackgroundColor(Color
									.parseColor(theme_colour_tran[theme_colour_tran.length
											- 1]));

					imageLoader.DisplayImage(elementMyurl.image,
							context, adapter_image_newtheme,
							"MEDIUM",R.drawable.tran_dummy_base);
				} else {
					// Local file values are decoded directly; frame_url_newtheme keeps whatever
					// visibility it had before.
					adapter_image_newtheme.setVisibility(View.VISIBLE);
					adapter_image_newtheme.setImageBitmap(BitmapFactory
							.decodeFile(elementMyurl.image));
				}
				adapter_text_newtheme.setVisibility(View.GONE);
				adapter_image_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});

			}
		}
	}

	/**
	 * Zomato2
	 */
	public void urlZomato(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {

		// Binds one element into the shared new-theme layout; image links always end with the
		// frame and image visible and clickable, whether or not an image value is present.
		TextView adapter_text_newtheme = (TextView) v
				.findViewById(R.id.adapter_text_newtheme);
		ImageView adapter_image_newtheme = (ImageView) v
				.findViewById(R.id.adapter_image_newtheme);
		FrameLayout frame_url_newtheme = (FrameLayout) v
				.findViewById(R.id.frame_url_newtheme);
		// Despite its local name, this is the view_event_newtheme overlay, coloured only for
		// remote images.
		View tran_view1 = (View) v.findViewById(R.id.view_event_newtheme);
		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				final String uri = elementMyurl.weburl;

				adapter_text_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setText(elementMyurl.text);
				adapter_image_newtheme.setVisibility(View.GONE);
				frame_url_newtheme.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);
				adapter_text_newtheme.setBackgroundColor(Color
						.parseColor(theme_colour[theme_colour.length- 1]));

				adapter_text_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;
				// An empty checknull result skips all image binding, but the frame, image
				// visibility and click handler below are still set.
				String checknull = MeBaseUtility.checknull(elementMyurl.image);
				if (checknull.equals("")) {

				} else {
					// Remote images colour the overlay with the last R.array.colour resource entry
					// before loading at MEDIUM.
					if (elementMyurl.image.startsWith("http")) {
						String[] theme_colour = context.getResources()
								.getStringArray(R.array.colour);
						tran_view1
								.setBackgroundColor(Color
										.parseColor(theme_colour[theme_colour.length
												- 1]));
						imageLoader.DisplayImage(elementMyurl.image,
								context, adapter_image_newtheme,
								"MEDIUM",R.drawable.tran_dummy_base);
					} else {
						adapter_image_newtheme.setVisibility(View.VISIBLE);
						adapter_image_newtheme.setImageBitmap(BitmapFactory
								.decodeFile(elementMyurl.image));
					}
				}
				// Run after the image branch, these settings apply to every image link regardless
				// of which branch above was taken.
				frame_url_newtheme.setVisibility(View.VISIBLE);
				adapter_image_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setVisibility(View.GONE);
				adapter_image_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			}
		}
	}

	/**
	 * google3
	 */
	public void urlGoogle(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {
		// Binds one element into a layout with a text frame and an image container; exactly one is
		// shown, and both forms use the last R.array.colour resource entry as background.
		TextView adapter_text_google = (TextView) v
				.findViewById(R.id.adapter_text_google);
		ImageView adapter_image_google = (ImageView) v
				.findViewById(R.id.adapter_image_google);
		LinearLayout adapter_linear_google = (LinearLayout) v
				.findViewById(R.id.adapter_linear_google);
		FrameLayout adapter_frame_google = (FrameLayout) v
				.findViewById(R.id.adapter_frame_google);

		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				// Text form: the frame holding the text is shown and the image container hidden.
				adapter_frame_google.setVisibility(View.VISIBLE);
				final String uri = elementMyurl.weburl;
				adapter_text_google.setVisibility(View.VISIBLE);
				adapter_text_google.setText(elementMyurl.text);
				adapter_image_google.setVisibility(View.GONE);
				adapter_linear_google.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);

				adapter_text_google.setBackgroundColor(Color
						.parseColor(theme_colour[theme_colour.length
						- 1]));

				adapter_text_google
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proprly",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;
				// Image form: the image container is shown and the text frame hidden before the
				// image is bound.
				adapter_linear_google.setVisibility(View.VISIBLE);
				adapter_frame_google.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);

				// The container, not the image, takes the background colour, so it shows around
				// the image.
				adapter_linear_google.setBackgroundColor(Color
						.parseColor(theme_colour[theme_colour.length
						- 1]));
				if (elementMyurl.image.startsWith("http")) {
					adapter_image_google.setVisibility(View.VISIBLE);
					imageLoader.DisplayImage(elementMyurl.image,
							context, adapter_image_google,
							"MEDIUM",R.drawable.tran_dummy_base);
				} else {
					adapter_image_google.setVisibility(View.VISIBLE);
					adapter_image_google.setImageBitmap(BitmapFactory
							.decodeFile(elementMyurl.image));
				}
				adapter_text_google.setVisibility(View.GONE);
				adapter_image_google
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proprly",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			}
		}
	}

	/**
	 * theme5blu
	 */
	public void urltheme5blu(Context context, final ElementMyurl elementMyurl,
			View v, boolean visible) {

		// Unseeded, so each call draws a different height ratio.
		Random r = new Random();
		DynamicHeightImageView myurl_image = (DynamicHeightImageView) v
				.findViewById(R.id.imageView1);
		DynamicHeightTextView textview1_tt = (DynamicHeightTextView) v
				.findViewById(R.id.textview1_tt);

		if (!visible) {
			return;
		}

		if (elementMyurl != null) {
			// Here the test is for "Image", ignoring case; every other linktype, including "text",
			// takes the text branch.
			if (elementMyurl.linktype.equalsIgnoreCase("Image")) {
				if (elementMyurl.image.startsWith("http")) {
					// nextFloat is in [0, 1), so the ratio falls in [1, 1.5). For a draw of 0.4
					// the ratio is 1 + 0.4 / 2 = 1.2.
					myurl_image.setHeightRatio(1 + (r.nextFloat()) / 2);
					myurl_image.setVisibility(View.VISIBLE);
					imageLoader.DisplayImage(elementMyurl.image,
							context, myurl_image, "MEDIUM",R.drawable.tran_dummy_base);
					myurl_image
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										Intent intent = new Intent(
												android.content.Intent.ACTION_VIEW,
												Uri.parse(elementMyurl.weburl));
										context.startActivity(intent);
									} catch (Exception e) {
										Toast.makeText(context,
												"Link Not Set Proprly",
												Toast.LENGTH_SHORT).show();
									}

								}
							});
				} else {
					// Local file values are decoded directly and keep the view's current height
					// ratio, since setHeightRatio is called only for remote images.
					myurl_image.setVisibility(View.VISIBLE);
					myurl_image.setImageBitmap(BitmapFactory
							.decodeFile(elementMyurl.image));
					myurl_image
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									try {
										Intent intent = new Intent(
												android.content.Intent.ACTION_VIEW,
												Uri.parse(elementMyurl.weburl));
										context.startActivity(intent);
									} catch (Exception e) {
										Toast.makeText(context,
												"Link Not Set Proprly",
												Toast.LENGTH_SHORT).show();
									}

								}
							});
				}
			} else {
				// The text view is shown and the image hidden; the handler reads
				// elementMyurl.weburl at click time.
				textview1_tt.setVisibility(View.VISIBLE);
				textview1_tt.setText(elementMyurl.text);
				myurl_image.setVisibility(View.GONE);
				textview1_tt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(
									android.content.Intent.ACTION_VIEW, Uri
											.parse(elementMyurl.weburl));
							context.startActivity(intent);
						} catch (Exception e) {
							Toast.makeText(context, "Link Not Set Proprly",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
			}
		}
	}
	/**
	 * theme6blu
	 */
	
	public void urltheme6blu(Context context, final ElementMyurl elementMyurl,
			View v, boolean visible) {

		// Binds one element into a layout where a text CardView and an image CardView alternate;
		// exactly one card is shown per call.
		TextView adapter_text = (TextView) v.findViewById(R.id.adapter_text);
		ImageView adapter_image = (ImageView) v.findViewById(R.id.adapter_image);

		CardView adapter_image_cardview = (CardView) v.findViewById(R.id.adapter_image_cardview);
		CardView adapter_text_cardview = (CardView) v.findViewById(R.id.adapter_text_cardview);
		if (!visible) {
			return;
		}

		if (elementMyurl != null) {
			// Matching ignores case; any non-text linktype shows the image card.
			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				
				adapter_text.setText(elementMyurl.text);
				adapter_image.setVisibility(View.GONE);
				adapter_text.setVisibility(View.VISIBLE);

				adapter_text_cardview.setVisibility(View.VISIBLE);
			     adapter_image_cardview.setVisibility(View.GONE);
			     	
			     		// A new Random with the fixed seed 29 is created each time, so nextInt
			     		// returns the same index on every call and every text cell here gets the
			     		// same colour.
			     		adapter_text.setBackgroundColor(Color
														.parseColor(colour[(new Random(29L)).nextInt(colour.length)]));
				
						adapter_text.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(elementMyurl.weburl));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context, "Link Not Set Proprly",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {

				// Image form: the text card is hidden and the image card shown before the image is
				// bound.
				adapter_text_cardview.setVisibility(View.GONE);
				adapter_image_cardview.setVisibility(View.VISIBLE);

				adapter_image.setVisibility(View.VISIBLE);
				adapter_text.setVisibility(View.GONE);

				final String uri = elementMyurl.weburl;

				// Remote values go to the loader at MEDIUM; others are decoded as local file
				// paths.
				if (elementMyurl.image.startsWith("http")) {

					adapter_image.setVisibility(View.VISIBLE);
					imageLoader.DisplayImage(elementMyurl.image,
							context, adapter_image, "MEDIUM",R.drawable.tran_dummy_base);
				} else {
					adapter_image.setVisibility(View.VISIBLE);
					adapter_image.setImageBitmap(BitmapFactory
							.decodeFile(elementMyurl.image));
				}
				adapter_text.setVisibility(View.GONE);
				adapter_image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(
									android.content.Intent.ACTION_VIEW, Uri
											.parse(uri));
							context.startActivity(intent);
						} catch (Exception e) {
							Toast.makeText(context, "Link Not Set Proprly",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
				
			}
		}
	}

	/**
	 * leopard1
	 */
	public void urlLeo1(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {

		// Binds one element into the new-theme layout with two overlay views; which overlay shows
		// depends on whether the image is empty or remote, not on themeId.
		TextView adapter_text_newtheme = (TextView) v
				.findViewById(R.id.adapter_text_newtheme);
		ImageView adapter_image_newtheme = (ImageView) v
				.findViewById(R.id.adapter_image_newtheme);
		FrameLayout frame_url_newtheme = (FrameLayout) v
				.findViewById(R.id.frame_url_newtheme);
		View tran_view = (View) v.findViewById(R.id.view_event_newtheme);
		View tran_view1 = (View) v.findViewById(R.id.view_event_maxim1);
		
		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				final String uri = elementMyurl.weburl;

				adapter_text_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setText(elementMyurl.text);
				adapter_image_newtheme.setVisibility(View.GONE);
				frame_url_newtheme.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);
				// The fixed seed 29 gives the same index on every call, matching the colour chosen
				// by the other fixed-seed methods.
				adapter_text_newtheme.setBackgroundColor(Color
						.parseColor(colour[(new Random(29L)).nextInt(colour.length)]));

				adapter_text_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;
				frame_url_newtheme.setVisibility(View.VISIBLE);
				adapter_image_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setVisibility(View.GONE);
				adapter_text_newtheme.setVisibility(View.GONE);
				String checknull = MeBaseUtility.checknull(elementMyurl.image);
				// An empty checknull result shows tran_view and hides tran_view1, and no image is
				// loaded.
				if (checknull.equals("")) {
					tran_view1.setVisibility(View.GONE);
					tran_view.setVisibility(View.VISIBLE);

				} else {
					// Remote images reverse that choice: tran_view1 shows, tran_view hides, and
					// tran_view is still coloured from the last colour_tran resource entry.
					if (elementMyurl.image.startsWith("http")) {
						tran_view1.setVisibility(View.VISIBLE);
						tran_view.setVisibility(View.GONE);
						String[] theme_colour_tran = context.getResources()
								.getStringArray(R.array.colour_tran);
						tran_view
								.setBackgroundColor(Color
										.parseColor(theme_colour_tran[theme_colour_tran.length
												- 1]));
						imageLoader.DisplayImage(elementMyurl.image,
								context, adapter_image_newtheme,
								"MEDIUM",R.drawable.tran_dummy_base);
					} else {
						adapter_image_newtheme.setVisibility(View.VISIBLE);
						adapter_image_newtheme.setImageBitmap(BitmapFactory
								.decodeFile(elementMyurl.image));
					}
				}
				adapter_image_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			}
		}
	}

	/**
	 * leopard2
	 */
	public void urlLeo2(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {

		// Binds one element into the new-theme layout without touching any overlay; image links
		// always get a visible frame and a clickable image.
		TextView adapter_text_newtheme = (TextView) v
				.findViewById(R.id.adapter_text_newtheme);
		ImageView adapter_image_newtheme = (ImageView) v
				.findViewById(R.id.adapter_image_newtheme);
		FrameLayout frame_url_newtheme = (FrameLayout) v
				.findViewById(R.id.frame_url_newtheme);
		View tran_view1 = (View) v.findViewById(R.id.view_event_newtheme);

		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				final String uri = elementMyurl.weburl;

				adapter_text_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setText(elementMyurl.text);
				adapter_image_newtheme.setVisibility(View.GONE);
				frame_url_newtheme.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);
				adapter_text_newtheme.setBackgroundColor(Color
						.parseColor(colour[(new Random(29L)).nextInt(colour.length)]));
				adapter_text_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				
				final String uri = elementMyurl.weburl;

				String checknull = MeBaseUtility.checknull(elementMyurl.image);

				// Frame and image visibility are set before the image check, so they apply even
				// when no image is loaded.
				frame_url_newtheme.setVisibility(View.VISIBLE);

				adapter_image_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setVisibility(View.GONE);
				// Only a non-empty checknull result leads to loading or decoding.
				if (!"".equals(checknull)) {

					if (elementMyurl.image.startsWith("http")) {

						imageLoader.DisplayImage(elementMyurl.image,
								context, adapter_image_newtheme,
								"MEDIUM",R.drawable.tran_dummy_base);
					} else {
						adapter_image_newtheme.setVisibility(View.VISIBLE);
						adapter_image_newtheme.setImageBitmap(BitmapFactory
								.decodeFile(elementMyurl.image));
					}
				}
				adapter_image_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			}
		}
	}
	/**
	 * maxim2
	 */
	public void urlMaxim2(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {

		// Binds one element into the new-theme layout with one overlay, coloured from the
		// fixed-seed choice only for remote images.
		TextView adapter_text_newtheme = (TextView) v
				.findViewById(R.id.adapter_text_newtheme);
		ImageView adapter_image_newtheme = (ImageView) v
				.findViewById(R.id.adapter_image_newtheme);
		FrameLayout frame_url_newtheme = (FrameLayout) v
				.findViewById(R.id.frame_url_newtheme);
		View tran_view = (View) v.findViewById(R.id.view_event_newtheme);
		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				final String uri = elementMyurl.weburl;

				adapter_text_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setText(elementMyurl.text);
				adapter_image_newtheme.setVisibility(View.GONE);
				frame_url_newtheme.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);
				adapter_text_newtheme.setBackgroundColor(Color
						.parseColor(colour[(new Random(29L)).nextInt(colour.length)]));

				adapter_text_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;
				String checknull = MeBaseUtility.checknull(elementMyurl.image);
				// An empty checknull result binds no image, yet the frame, image and click handler
				// below are still set up.
				if (checknull.equals("")) {

				} else {
					if (elementMyurl.image.startsWith("http")) {
						String[] theme_colour = context.getResources()
								.getStringArray(R.array.colour);
						// Same fixed-seed index as the text branch, so overlay and text cells
						// share one colour.
						tran_view.setBackgroundColor(Color
										.parseColor(colour[(new Random(29L)).nextInt(colour.length)]));
						imageLoader.DisplayImage(elementMyurl.image,
								context, adapter_image_newtheme,
								"MEDIUM",R.drawable.tran_dummy_base);
					} else {
						adapter_image_newtheme.setVisibility(View.VISIBLE);
						adapter_image_newtheme.setImageBitmap(BitmapFactory
								.decodeFile(elementMyurl.image));
					}
				}

				// Applied after the image step, so every image link ends with the frame and image
				// visible.
				frame_url_newtheme.setVisibility(View.VISIBLE);
				adapter_image_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setVisibility(View.GONE);
				adapter_image_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			}
		}
	}

	/**
	 * maxim1
	 */
	public void urlMaxim1(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {

		// Binds one element into the new-theme layout with two overlays chosen by
		// SegmentUtility.themeId; image links always get a clickable image.
		TextView adapter_text_newtheme = (TextView) v
				.findViewById(R.id.adapter_text_newtheme);
		ImageView adapter_image_newtheme = (ImageView) v
				.findViewById(R.id.adapter_image_newtheme);
		FrameLayout frame_url_newtheme = (FrameLayout) v
				.findViewById(R.id.frame_url_newtheme);
		View tran_view = (View) v.findViewById(R.id.view_event_newtheme);
		View tran_view1 = (View) v.findViewById(R.id.view_event_maxim1);
		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				final String uri = elementMyurl.weburl;

				adapter_text_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setText(elementMyurl.text);
				adapter_image_newtheme.setVisibility(View.GONE);
				frame_url_newtheme.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);
				adapter_text_newtheme.setBackgroundColor(Color
						.parseColor(colour[(new Random(29L)).nextInt(colour.length)]));

				adapter_text_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;
				frame_url_newtheme.setVisibility(View.VISIBLE);
				adapter_image_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setVisibility(View.GONE);
				adapter_text_newtheme.setVisibility(View.GONE);
				String checknull = MeBaseUtility.checknull(elementMyurl.image);
				// For an empty image the overlay choice still follows themeId: 14 shows
				// tran_view1, any other value shows tran_view.
				if (checknull.equals("")) {
					if (SegmentUtility.themeId==14) {
						tran_view1.setVisibility(View.VISIBLE);
						tran_view.setVisibility(View.GONE);
					}else{
						tran_view1.setVisibility(View.GONE);
						tran_view.setVisibility(View.VISIBLE);
					}

				} else {
					if (elementMyurl.image.startsWith("http")) {
						// Remote images make the same themeId choice before colouring tran_view
						// and loading at MEDIUM.
						if (SegmentUtility.themeId==14) {
							tran_view1.setVisibility(View.VISIBLE);
							tran_view.setVisibility(View.GONE);
						}else{
							tran_view1.setVisibility(View.GONE);
							tran_view.setVisibility(View.VISIBLE);
						}

						String[] theme_colour_tran = context.getResources()
								.getStringArray(R.array.colour_tran);
						// tran_view takes the fixed-seed colour even when themeId 14 has hidden
						// it.
						tran_view.setBackgroundColor(Color
										.parseColor(colour[(new Random(29L)).nextInt(colour.length)]));
						imageLoader.DisplayImage(elementMyurl.image,
								context, adapter_image_newtheme,
								"MEDIUM",R.drawable.tran_dummy_base);
					} else {
						adapter_image_newtheme.setVisibility(View.VISIBLE);
						adapter_image_newtheme.setImageBitmap(BitmapFactory
								.decodeFile(elementMyurl.image));
					}
				}
				adapter_image_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			}
		}
	}
	
	/**
	 * Trulia
	 */
	public void urlTrulia(Context context, ElementMyurl elementMyurl, View v,
			boolean visible) {

		// Binds one element into a card layout like urlPinterest, but both the card and the
		// overlay are coloured from the fixed-seed choice.
		TextView adapter_text_newtheme = (TextView) v
				.findViewById(R.id.adapter_text_newtheme);
		CustomImageView adapter_image_newtheme = (CustomImageView) v
				.findViewById(R.id.adapter_image_newtheme);
		FrameLayout frame_url_newtheme = (FrameLayout) v
				.findViewById(R.id.frame_url_newtheme);
		View tran_view = (View) v.findViewById(R.id.view_event_newtheme);
		CardView frame_url_cardview = (CardView) v.findViewById(R.id.frame_url_cardview);
		if (!visible) {
			return;
		}

		if (elementMyurl != null) {

			if (elementMyurl.linktype.equalsIgnoreCase("text")) {
				final String uri = elementMyurl.weburl;

				adapter_text_newtheme.setVisibility(View.VISIBLE);
				adapter_text_newtheme.setText(elementMyurl.text);
				adapter_image_newtheme.setVisibility(View.GONE);
				frame_url_newtheme.setVisibility(View.GONE);
				String[] theme_colour = context.getResources().getStringArray(
						R.array.colour);
				// The card, not the text view, takes the background, using the fixed seed 29 so
				// each call picks the same entry.
				frame_url_cardview.setBackgroundColor(Color
						.parseColor(colour[(new Random(29L)).nextInt(colour.length)]));


				adapter_text_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				final String uri = elementMyurl.weburl;
					// A null image would throw here; only remote images make the frame visible and
					// colour the overlay.
					if (elementMyurl.image.startsWith("http")) {
						frame_url_newtheme.setVisibility(View.VISIBLE);
						adapter_image_newtheme.setVisibility(View.VISIBLE);
						String[] theme_colour = context.getResources()
								.getStringArray(R.array.colour_tran);
						tran_view
								.setBackgroundColor(Color
										.parseColor(colour[(new Random(29L)).nextInt(colour.length)]));
	
						imageLoader.DisplayImage(elementMyurl.image,
								context, adapter_image_newtheme,
								"MEDIUM",R.drawable.tran_dummy_base);
					} else {
						// Local file values are decoded directly, and the frame's visibility is
						// left as it was.
						adapter_image_newtheme.setVisibility(View.VISIBLE);
						adapter_image_newtheme.setImageBitmap(BitmapFactory
								.decodeFile(elementMyurl.image));
					}

				
				// The text view is hidden for every image link, after either image path has run.
				adapter_text_newtheme.setVisibility(View.GONE);
				adapter_image_newtheme
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									Intent intent = new Intent(
											android.content.Intent.ACTION_VIEW,
											Uri.parse(uri));
									context.startActivity(intent);
								} catch (Exception e) {
									Toast.makeText(context,
											"Link Not Set Proper",
											Toast.LENGTH_SHORT).show();
								}

							}
						});
			}
		}
	}
}
