/*
 * Decides whether the rate-us prompt may appear now, from a RatingReview config and counters kept
 * in MeHelpSharedPref. showHelpDesk applies two optional limits: a cap on user skips, and a cap on
 * prompts in each cycle of dont_show_days days. It then defers to processRegShow, which matches
 * the day count and the stored entry count against the configured occurrences. Cycle state is a
 * "cycle#count" string that showHelpDesk may reset to count 0 and that updateCycleCount advances.
 */
package com.syrofen.megohelper.Handler;

import android.content.Context;

import com.syrofen.megohelper.rest.incoming.Prompt_Occurence_Rateus;
import com.syrofen.megohelper.rest.incoming.RatingReview;

public class PromptsRateUtility {

	private RatingReview retr_config;
	private MeHelpSharedPref share;
	private Context mContext;

	public PromptsRateUtility(Context mContext, RatingReview retr_config) {
		share = MeHelpSharedPref.getInstance(mContext);
		this.mContext = mContext;
		this.retr_config = retr_config;
	}

	public boolean showHelpDesk() {
		long day_count = Utility.getDaysDiff(mContext);

		// A limit_status of 1 turns both limits on; any other value checks only the occurrence
		// schedule.
		int limit_status = retr_config.limit_status;
		System.out.println("User skips status is here " + limit_status);
		
		if (limit_status == 1) {
			int globalLimit;
			boolean dayBasisLimit;
			int userSkipsStatus, dont_show_status, max_prompt_count=0, max_prompt_days=0, getcycle=0;

			userSkipsStatus = Integer.parseInt(retr_config.user_skips_status);
			System.out.println("User skips status is here " + userSkipsStatus);
			if (userSkipsStatus == 1) {
				int user_input = retr_config.user_skip_count;
				// Once the stored skip count reaches user_skip_count, globalLimit is 0 and the
				// prompt is blocked whatever the cycle check says.
				if (share.getSkip_count() >= user_input)
					globalLimit = 0;
				else
					globalLimit = 1;
			} else
				globalLimit = 1;

			dont_show_status = retr_config.dont_show_status;
			System.out.println("User skips status is dayBasisLimit " + dont_show_status);
			if (dont_show_status == 1) {
				max_prompt_count = retr_config.dont_show_count;
				max_prompt_days = retr_config.dont_show_days;
				// The stored value must contain a '#'; the part after it is how many prompts were
				// counted in the stored cycle.
				getcycle = Integer.parseInt(share.getCycleCount().split("#")[1]);

				System.out.println("User skips status is max_prompt_count " + max_prompt_count);
				System.out.println("User skips status is max_prompt_days " + max_prompt_days);

				// With dont_show_days 3, dont_show_count 2 and day 10, getCycle is 4. A stored
				// "3#2" is reset to "4#0" and allows the prompt, "4#1" allows it, and "4#2" blocks
				// it. Within the first period only the count is checked.
				if (day_count > max_prompt_days) {

					System.out.println("User skips status is getCycleCount " + Integer.parseInt(share.getCycleCount().split("#")[0]));
					System.out.println("User skips status is getCycle " + getCycle());
					System.out.println("User skips status is getCycle " + getcycle);
					System.out.println("User skips status is getCycle " + max_prompt_count);

					if (Integer.parseInt(share.getCycleCount().split("#")[0]) < getCycle()) {
						share.setCycleCount(getCycle() + "#" + 0);
						dayBasisLimit = true;
					} else {
						if ((Integer.parseInt(share.getCycleCount().split("#")[0]) == getCycle()) && getcycle < max_prompt_count) {
							dayBasisLimit = true;
						} else {
							dayBasisLimit = false;
						}
					}
				} else if (getcycle < max_prompt_count) {
					dayBasisLimit = true;
				} else
					dayBasisLimit = false;
			} else
				dayBasisLimit = true;

			if (globalLimit != 0 && dayBasisLimit)
				return processRegShow(retr_config, day_count);
			else
				return false;

		} else
			return processRegShow(retr_config, day_count);
	}

	/**
	 * Only an occurrence whose start_days equals the day count can match. The stored "day#count"
	 * entry count is used only when its day part is that same day; otherwise it is 0. With
	 * start_days "3", counts {"2","5"} and a stored "3#5" on day 3, this returns true.
	 */
	private boolean processRegShow(RatingReview retr_config, long day_count) {
		boolean show = false;
		if (retr_config.prompt_occurence != null) {
			for (int i = 0; i < retr_config.prompt_occurence.size(); i++) {
				Prompt_Occurence_Rateus occuran = retr_config.prompt_occurence.get(i);
				System.out.println("more count is day_count " + day_count);
				System.out.println("more count is start_days " + Integer.parseInt(occuran.start_days));

				if (day_count == Integer.parseInt(occuran.start_days)) {
					String mainCount = share.getEnter_count();
					String[] counts = mainCount.split("#");

					int enter_count = 0;
					if (Integer.parseInt(counts[0]) == day_count) {
						enter_count = Integer.parseInt(counts[1]);
					}
					
					for (int i1 = 0; i1 < occuran.counts.length; i1++) {
						
						System.out.println("more count is enter_count testt  " + enter_count);
						System.out.println("more count is enter_count testt " + Integer.parseInt(occuran.counts[i1]));
						
						if (enter_count == Integer.parseInt(occuran.counts[i1])) {
							show = true;
							System.out.println("more count is enter_count retuninh testt  " + show +"  ");
							return true;
						}
					}
				}

			}
		}
		return false;
	}

	/**
	 * Cycle number is ceil(daysSinceInstall / dont_show_days). With 10 days and a length of 3,
	 * that is 4; with 9 days, 3. A dont_show_days of 0 gives 0.
	 */
	public int getCycle() {
		long dayDiff = Utility.getDaysDiff(mContext);
		// The zero check must stay before the modulo, since a long remainder by zero throws
		// ArithmeticException.
		if (retr_config.dont_show_days == 0) {
			return 0;
		}
		if (dayDiff % retr_config.dont_show_days == 0) {
			try {
				return (int) (dayDiff / retr_config.dont_show_days);
			} catch (Exception e) {
				return 0;
			}
		} else {
			try {
				return (int) ((dayDiff / retr_config.dont_show_days)) + 1;
			} catch (Exception e) {
				return 0;
			}
		}
	}

	/**
	 * Take dont_show_days 3 and a stored "2#4" on day 7, with both day counts agreeing. Then 7 % 3
	 * = 1 and 2 * 3 = 6 < 7, so a new cycle "3#1" starts. Day 8 then writes "3#2", and day 9, a
	 * multiple of 3, writes "3#3". A dont_show_days of 0 leaves the value untouched.
	 */
	public void updateCycleCount(Context mContext) {
		long day_diff = PromptsUtility.getDaysDiff(mContext);
		String value = share.getCycleCount();
		String values[] = value.split("#");
		int day_diff_store = Integer.parseInt(values[0]);
		int count = Integer.parseInt(values[1]);

		if (retr_config.dont_show_days != 0) {
			if (day_diff % retr_config.dont_show_days != 0 && day_diff_store * retr_config.dont_show_days < day_diff) {
				long cycle = day_diff / retr_config.dont_show_days;
				share.setCycleCount(getCycle() + "#" + "1");
			} else {
				share.setCycleCount(getCycle() + "#" + (count + 1));
			}
		}
	}

}
