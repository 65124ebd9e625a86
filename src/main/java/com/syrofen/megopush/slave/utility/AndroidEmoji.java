/*
 * Makes emoji in a string render with a font loaded from the app's assets on Android releases
 * below API 17, and passes text through unchanged on newer ones. ensure walks the text one UTF-16
 * char at a time, rebuilds each code point, asks isEmoji whether it is in a fixed list, and covers
 * each match with a CustomTypefaceSpan. The span's typeface comes from FontProvider, a lazily
 * created singleton, so the font file is read from assets once per process and shared by every
 * span. The result is a SpannableStringBuilder whose spans take effect when the text is measured
 * and drawn.
 */
package com.syrofen.megopush.slave.utility;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Holds only static helpers and two private nested classes, with no instance state of its own.
 */
public class AndroidEmoji {

	/**
	 * Returns either the input itself or a SpannableStringBuilder copy of it with spans added. The
	 * context is only used to reach the assets the first time the font is loaded, and later
	 * contexts are ignored.
	 */
	public static CharSequence ensure(String txt, Context context) {

		// On API 17 and above the text comes back as the same String object with no spans, and a
		// null input also comes back as null from this branch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			return txt;// Already 4.2 or above, no need for manual coding

		// Below API 17 a null input is returned here, before toCharArray could throw. An empty
		// string yields an empty builder with no spans.
		if (txt == null)
			return txt;

		// chars is read for the checks while the spans go on builder. Both are built from txt, so
		// an index in one names the same char in the other.
		char[] chars = txt.toCharArray();

		SpannableStringBuilder builder = new SpannableStringBuilder(txt);
		for (int i = 0; i < chars.length; i++) {
			// High surrogates are passed over here and handled when the loop reaches the low
			// surrogate that follows them, so each pair is seen once, at its second char.
			if (!Character.isHighSurrogate(chars[i])) {
				int currentCodePoint;
				boolean isSurrogate;

				// A low surrogate counts only when the char before it is its matching high half. A
				// lone low surrogate, or one at index 0, gets no span.
				if (Character.isLowSurrogate(chars[i])) {
					if (i > 0 && Character.isSurrogatePair(chars[i - 1], chars[i])) {
						// Example: for a pair at indices 3 and 4, the loop skips i = 3, then at i
						// = 4 it combines the two chars into one supplementary code point above
						// 65535.
						currentCodePoint = Character.toCodePoint(chars[i - 1], chars[i]);
						isSurrogate = true;
					} else
						continue;
				} else {
					// Any other char is a code point by itself, always 65535 or less.
					currentCodePoint = chars[i];
					isSurrogate = false;
				}

				if (!isEmoji(currentCodePoint))
					continue;

				// For a pair, skiped moves the span start back one char so the span covers both
				// halves. For a single char it is zero.
				int skiped = isSurrogate ? 1 : 0;

				// Example: a pair at 3 and 4 gives start 3 and end 5, while a single char at 2
				// gives start 2 and end 3. The end is always exclusive, one past i.
				int start = i - skiped;
				int end = i + 1;

				// Each match gets its own span object, so adjacent emoji carry separate spans, all
				// sharing the one Typeface from FontProvider. With SPAN_EXCLUSIVE_INCLUSIVE, text
				// later inserted right after a span joins it, while text inserted right before it
				// does not.
				builder.setSpan(new CustomTypefaceSpan(FontProvider.getInstance(context).getFontEmoji()), start, end,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		return builder;
	}

	// Code points that are drawn with the bundled emoji font
	private static boolean isEmoji(int character) {

		// Plain equality checks against a fixed set of code points, so membership changes only by
		// editing this expression. Values above 65535 can only match through the surrogate-pair
		// branch of ensure, since a single char never exceeds that.
		return character == 169 || character == 174 || character == 8194 || character == 8195 || character == 8197
				|| character == 8252 || character == 8265 || character == 8482 || character == 8505 || character == 8596
				|| character == 8597 || character == 8598 || character == 8599 || character == 8600 || character == 8601
				|| character == 8617 || character == 8618 || character == 8986 || character == 8987 || character == 9193
				|| character == 9194 || character == 9195 || character == 9196 || character == 9200 || character == 9203
				|| character == 9410 || character == 9642 || character == 9643 || character == 9654 || character == 9664
				|| character == 9723 || character == 9724 || character == 9725 || character == 9726 || character == 9728
				|| character == 9729 || character == 9742 || character == 9745 || character == 9748 || character == 9749
				|| character == 9757 || character == 9786 || character == 9800 || character == 9801 || character == 9802
				|| character == 9803 || character == 9804 || character == 9805 || character == 9806 || character == 9807
				|| character == 9808 || character == 9809 || character == 9810 || character == 9811 || character == 9824
				|| character == 9827 || character == 9829 || character == 9830 || character == 9832 || character == 9851
				|| character == 9855 || character == 9875 || character == 9888 || character == 9889 || character == 9898
				|| character == 9899 || character == 9917 || character == 9918 || character == 9924 || character == 9925
				|| character == 9934 || character == 9940 || character == 9962 || character == 9970 || character == 9971
				|| character == 9973 || character == 9978 || character == 9981 || character == 9986 || character == 9989
				|| character == 9992 || character == 9993 || character == 9994 || character == 9995 || character == 9996
				|| character == 9999 || character == 10002 || character == 10004 || character == 10006
				|| character == 10024 || character == 10035 || character == 10036 || character == 10052
				|| character == 10055 || character == 10060 || character == 10062 || character == 10067
				|| character == 10068 || character == 10069 || character == 10071 || character == 10084
				|| character == 10133 || character == 10134 || character == 10135 || character == 10145
				|| character == 10160 || character == 10548 || character == 10549 || character == 11013
				|| character == 11014 || character == 11015 || character == 11035 || character == 11036
				|| character == 11088 || character == 11093 || character == 12336 || character == 12349
				|| character == 12951 || character == 12953 || character == 126980 || character == 127183
				|| character == 127344 || character == 127345 || character == 127358 || character == 127359
				|| character == 127374 || character == 127377 || character == 127378 || character == 127379
				|| character == 127380 || character == 127381 || character == 127382 || character == 127383
				|| character == 127384 || character == 127385 || character == 127386 || character == 127464
				|| character == 127475 || character == 127465 || character == 127466 || character == 127466
				|| character == 127480 || character == 127467 || character == 127479 || character == 127468
				|| character == 127463 || character == 127470 || character == 127481 || character == 127471
				|| character == 127477 || character == 127472 || character == 127479 || character == 127479
				|| character == 127482 || character == 127482 || character == 127480 || character == 127489
				|| character == 127490 || character == 127514 || character == 127535 || character == 127538
				|| character == 127539 || character == 127540 || character == 127541 || character == 127542
				|| character == 127543 || character == 127544 || character == 127545 || character == 127546
				|| character == 127568 || character == 127569 || character == 127744 || character == 127745
				|| character == 127746 || character == 127747 || character == 127748 || character == 127749
				|| character == 127750 || character == 127751 || character == 127752 || character == 127753
				|| character == 127754 || character == 127755 || character == 127756 || character == 127759
				|| character == 127761 || character == 127763 || character == 127764 || character == 127765
				|| character == 127769 || character == 127771 || character == 127775 || character == 127776
				|| character == 127792 || character == 127793 || character == 127796 || character == 127797
				|| character == 127799 || character == 127800 || character == 127801 || character == 127802
				|| character == 127803 || character == 127804 || character == 127805 || character == 127806
				|| character == 127807 || character == 127808 || character == 127809 || character == 127810
				|| character == 127811 || character == 127812 || character == 127813 || character == 127814
				|| character == 127815 || character == 127816 || character == 127817 || character == 127818
				|| character == 127820 || character == 127821 || character == 127822 || character == 127823
				|| character == 127825 || character == 127826 || character == 127827 || character == 127828
				|| character == 127829 || character == 127830 || character == 127831 || character == 127832
				|| character == 127833 || character == 127834 || character == 127835 || character == 127836
				|| character == 127837 || character == 127838 || character == 127839 || character == 127840
				|| character == 127841 || character == 127842 || character == 127843 || character == 127844
				|| character == 127845 || character == 127846 || character == 127847 || character == 127848
				|| character == 127849 || character == 127850 || character == 127851 || character == 127852
				|| character == 127853 || character == 127854 || character == 127855 || character == 127856
				|| character == 127857 || character == 127858 || character == 127859 || character == 127860
				|| character == 127861 || character == 127862 || character == 127863 || character == 127864
				|| character == 127865 || character == 127866 || character == 127867 || character == 127872
				|| character == 127873 || character == 127874 || character == 127875 || character == 127876
				|| character == 127877 || character == 127878 || character == 127879 || character == 127880
				|| character == 127881 || character == 127882 || character == 127883 || character == 127884
				|| character == 127885 || character == 127886 || character == 127887 || character == 127888
				|| character == 127889 || character == 127890 || character == 127891 || character == 127904
				|| character == 127905 || character == 127906 || character == 127907 || character == 127908
				|| character == 127909 || character == 127910 || character == 127911 || character == 127912
				|| character == 127913 || character == 127914 || character == 127915 || character == 127916
				|| character == 127917 || character == 127918 || character == 127919 || character == 127920
				|| character == 127921 || character == 127922 || character == 127923 || character == 127924
				|| character == 127925 || character == 127926 || character == 127927 || character == 127928
				|| character == 127929 || character == 127930 || character == 127931 || character == 127932
				|| character == 127933 || character == 127934 || character == 127935 || character == 127936
				|| character == 127937 || character == 127938 || character == 127939 || character == 127940
				|| character == 127942 || character == 127944 || character == 127946 || character == 127968
				|| character == 127969 || character == 127970 || character == 127971 || character == 127973
				|| character == 127974 || character == 127975 || character == 127976 || character == 127977
				|| character == 127978 || character == 127979 || character == 127980 || character == 127981
				|| character == 127982 || character == 127983 || character == 127984 || character == 128012
				|| character == 128013 || character == 128014 || character == 128017 || character == 128018
				|| character == 128020 || character == 128023 || character == 128024 || character == 128025
				|| character == 128026 || character == 128027 || character == 128028 || character == 128029
				|| character == 128030 || character == 128031 || character == 128032 || character == 128033
				|| character == 128034 || character == 128035 || character == 128036 || character == 128037
				|| character == 128038 || character == 128039 || character == 128040 || character == 128041
				|| character == 128043 || character == 128044 || character == 128045 || character == 128046
				|| character == 128047 || character == 128048 || character == 128049 || character == 128050
				|| character == 128051 || character == 128052 || character == 128053 || character == 128054
				|| character == 128055 || character == 128056 || character == 128057 || character == 128058
				|| character == 128059 || character == 128060 || character == 128061 || character == 128062
				|| character == 128064 || character == 128066 || character == 128067 || character == 128068
				|| character == 128069 || character == 128070 || character == 128071 || character == 128072
				|| character == 128073 || character == 128074 || character == 128075 || character == 128076
				|| character == 128077 || character == 128078 || character == 128079 || character == 128080
				|| character == 128081 || character == 128082 || character == 128083 || character == 128084
				|| character == 128085 || character == 128086 || character == 128087 || character == 128088
				|| character == 128089 || character == 128090 || character == 128091 || character == 128092
				|| character == 128093 || character == 128094 || character == 128095 || character == 128096
				|| character == 128097 || character == 128098 || character == 128099 || character == 128100
				|| character == 128102 || character == 128103 || character == 128104 || character == 128105
				|| character == 128106 || character == 128107 || character == 128110 || character == 128111
				|| character == 128112 || character == 128113 || character == 128114 || character == 128115
				|| character == 128116 || character == 128117 || character == 128118 || character == 128119
				|| character == 128120 || character == 128121 || character == 128122 || character == 128123
				|| character == 128124 || character == 128125 || character == 128126 || character == 128127
				|| character == 128128 || character == 128129 || character == 128130 || character == 128131
				|| character == 128132 || character == 128133 || character == 128134 || character == 128135
				|| character == 128136 || character == 128137 || character == 128138 || character == 128139
				|| character == 128140 || character == 128141 || character == 128142 || character == 128143
				|| character == 128144 || character == 128145 || character == 128146 || character == 128147
				|| character == 128148 || character == 128149 || character == 128150 || character == 128151
				|| character == 128152 || character == 128153 || character == 128154 || character == 128155
				|| character == 128156 || character == 128157 || character == 128158 || character == 128159
				|| character == 128160 || character == 128161 || character == 128162 || character == 128163
				|| character == 128164 || character == 128165 || character == 128166 || character == 128167
				|| character == 128168 || character == 128169 || character == 128170 || character == 128171
				|| character == 128172 || character == 128174 || character == 128175 || character == 128176
				|| character == 128177 || character == 128178 || character == 128179 || character == 128180
				|| character == 128181 || character == 128184 || character == 128185 || character == 128186
				|| character == 128187 || character == 128188 || character == 128189 || character == 128190
				|| character == 128191 || character == 128192 || character == 128193 || character == 128194
				|| character == 128195 || character == 128196 || character == 128197 || character == 128198
				|| character == 128199 || character == 128200 || character == 128201 || character == 128202
				|| character == 128203 || character == 128204 || character == 128205 || character == 128206
				|| character == 128207 || character == 128208 || character == 128209 || character == 128210
				|| character == 128211 || character == 128212 || character == 128213 || character == 128214
				|| character == 128215 || character == 128216 || character == 128217 || character == 128218
				|| character == 128219 || character == 128220 || character == 128221 || character == 128222
				|| character == 128223 || character == 128224 || character == 128225 || character == 128226
				|| character == 128227 || character == 128228 || character == 128229 || character == 128230
				|| character == 128231 || character == 128232 || character == 128233 || character == 128234
				|| character == 128235 || character == 128238 || character == 128240 || character == 128241
				|| character == 128242 || character == 128243 || character == 128244 || character == 128246
				|| character == 128247 || character == 128249 || character == 128250 || character == 128251
				|| character == 128252 || character == 128259 || character == 128266 || character == 128267
				|| character == 128268 || character == 128269 || character == 128270 || character == 128271
				|| character == 128272 || character == 128273 || character == 128274 || character == 128275
				|| character == 128276 || character == 128278 || character == 128279 || character == 128280
				|| character == 128281 || character == 128282 || character == 128283 || character == 128284
				|| character == 128285 || character == 128286 || character == 128287 || character == 128288
				|| character == 128289 || character == 128290 || character == 128291 || character == 128292
				|| character == 128293 || character == 128294 || character == 128295 || character == 128296
				|| character == 128297 || character == 128298 || character == 128299 || character == 128302
				|| character == 128303 || character == 128304 || character == 128305 || character == 128306
				|| character == 128307 || character == 128308 || character == 128309 || character == 128310
				|| character == 128311 || character == 128312 || character == 128313 || character == 128314
				|| character == 128315 || character == 128316 || character == 128317 || character == 128336
				|| character == 128337 || character == 128338 || character == 128339 || character == 128340
				|| character == 128341 || character == 128342 || character == 128343 || character == 128344
				|| character == 128345 || character == 128346 || character == 128347 || character == 128507
				|| character == 128508 || character == 128509 || character == 128510 || character == 128511
				|| character == 128513 || character == 128514 || character == 128515 || character == 128516
				|| character == 128517 || character == 128518 || character == 128521 || character == 128522
				|| character == 128523 || character == 128524 || character == 128525 || character == 128527
				|| character == 128530 || character == 128531 || character == 128532 || character == 128534
				|| character == 128536 || character == 128538 || character == 128540 || character == 128541
				|| character == 128542 || character == 128544 || character == 128545 || character == 128546
				|| character == 128547 || character == 128548 || character == 128549 || character == 128552
				|| character == 128553 || character == 128554 || character == 128555 || character == 128557
				|| character == 128560 || character == 128561 || character == 128562 || character == 128563
				|| character == 128565 || character == 128567 || character == 128568 || character == 128569
				|| character == 128570 || character == 128571 || character == 128572 || character == 128573
				|| character == 128574 || character == 128575 || character == 128576 || character == 128581
				|| character == 128582 || character == 128583 || character == 128584 || character == 128585
				|| character == 128586 || character == 128587 || character == 128588 || character == 128589
				|| character == 128590 || character == 128591 || character == 128640 || character == 128643
				|| character == 128644 || character == 128645 || character == 128647 || character == 128649
				|| character == 128652 || character == 128655 || character == 128657 || character == 128658
				|| character == 128659 || character == 128661 || character == 128663 || character == 128665
				|| character == 128666 || character == 128674 || character == 128676 || character == 128677
				|| character == 128679 || character == 128680 || character == 128681 || character == 128682
				|| character == 128683 || character == 128684 || character == 128685 || character == 128690
				|| character == 128694 || character == 128697 || character == 128698 || character == 128699
				|| character == 128700 || character == 128701 || character == 128702 || character == 128704;
	}

	/**
	 * Swaps in a given typeface for the text it covers. It keeps any bold or italic of the
	 * surrounding paint by faking that style when the new typeface lacks it.
	 */
	private static class CustomTypefaceSpan extends MetricAffectingSpan {
		/**
		 * Set once in the constructor. apply calls getStyle on it, so it must not be null.
		 */
		private final Typeface mTypeface;

		public CustomTypefaceSpan(Typeface typeface) {
			this.mTypeface = typeface;
		}

		/**
		 * Called before the covered text is drawn.
		 */
		@Override
		public void updateDrawState(TextPaint tp) {
			apply(tp);
		}

		/**
		 * Applying the same change during measurement keeps measured widths in line with what is
		 * drawn. Without it, line breaking and layout would use the old font's metrics.
		 */
		@Override
		public void updateMeasureState(TextPaint p) {
			apply(p);
		}

		/**
		 * Changes the paint it is handed in place: its typeface and possibly its fake-bold flag
		 * and skew.
		 */
		private void apply(Paint paint) {
			int oldStyle;
			Typeface old = paint.getTypeface();
			// A paint with no typeface is treated as style 0, so nothing is faked.
			if (old == null) {
				oldStyle = 0;
			} else {
				oldStyle = old.getStyle();
			}

			// fake holds the style bits the old typeface had that the new one lacks. Example: old
			// BOLD_ITALIC (3) with new NORMAL (0) gives 3, so both fake bold and skew are set. Old
			// BOLD (1) with new BOLD (1) gives 0, so nothing is faked.
			int fake = oldStyle & ~mTypeface.getStyle();
			if ((fake & Typeface.BOLD) != 0) {
				paint.setFakeBoldText(true);
			}

			if ((fake & Typeface.ITALIC) != 0) {
				// A negative skew slants glyphs to the right to imitate italics.
				paint.setTextSkewX(-0.25f);
			}

			// Set last so that the style checks above read the paint's previous typeface.
			paint.setTypeface(mTypeface);
		}
	}

	/**
	 * Loads the asset font once and hands out the same Typeface for the life of the process.
	 */
	private static class FontProvider {
		private static final String PATH_EMOJI = "fonts/AndroidEmoji.ttf";
		/**
		 * Created on the first getInstance call and never cleared.
		 */
		private static FontProvider mInstance;
		private Typeface mFontEmoji;

		public static FontProvider getInstance(Context context) {
			if (mInstance == null) {
				// The application context is passed rather than the caller's, since the instance
				// lives for the whole process. The constructor uses it only to open the assets and
				// keeps no reference to it.
				mInstance = new FontProvider(context.getApplicationContext());
			}
			return mInstance;
		}

		private FontProvider(Context context) {
			// Typeface.createFromAsset throws if the file at PATH_EMOJI cannot be read. A missing
			// asset therefore fails the first ensure call below API 17 that finds an emoji.
			mFontEmoji = Typeface.createFromAsset(context.getAssets(), PATH_EMOJI);
		}

		public Typeface getFontEmoji() {
			return mFontEmoji;
		}
	}
}
