/*
 * Converts a theme key string into its integer theme number.
 */
package com.syrofen.theme.wrapper;

public class ThemeWrapper {

	/**
	 * Returns the same number for each of the strings "1" to "29". For example, "7" returns 7.
	 * Only exact digit strings match, so "07", " 7" or "7.0" fall through to the default. A null
	 * key throws NullPointerException at the first comparison.
	 */
	public static int getThemeType(String key) {
		if (key.equalsIgnoreCase("1")) {
			return 1;
		} else if (key.equalsIgnoreCase("2")) {
			return 2;
		} else if (key.equalsIgnoreCase("3")) {
			return 3;
		} else if (key.equalsIgnoreCase("4")) {
			return 4;
		} else if (key.equalsIgnoreCase("5")) {
			return 5;
		} else if (key.equalsIgnoreCase("6")) {
			return 6;
		} else if (key.equalsIgnoreCase("7")) {
			return 7;
		} else if (key.equalsIgnoreCase("8")) {
			return 8;
		} else if (key.equalsIgnoreCase("9")) {
			return 9;
		} else if (key.equalsIgnoreCase("10")) {
			return 10;
		} else if (key.equalsIgnoreCase("11")) {
			return 11;
		} else if (key.equalsIgnoreCase("12")) {
			return 12;
		} else if (key.equalsIgnoreCase("13")) {
			return 13;
		} else if (key.equalsIgnoreCase("14")) {
			return 14;
		} else if (key.equalsIgnoreCase("15")) {
			return 15;
		} else if (key.equalsIgnoreCase("16")) {
			return 16;
		} else if (key.equalsIgnoreCase("17")) {
			return 17;
		} else if (key.equalsIgnoreCase("18")) {
			return 18;
		} else if (key.equalsIgnoreCase("19")) {
			return 19;
		} else if (key.equalsIgnoreCase("20")) {
			return 20;
		} else if (key.equalsIgnoreCase("21")) {
			return 21;
		} else if (key.equalsIgnoreCase("22")) {
			return 22;
		} else if (key.equalsIgnoreCase("23")) {
			return 23;
		} else if (key.equalsIgnoreCase("24")) {
			return 24;
		} else if (key.equalsIgnoreCase("25")) {
			return 25;
		} else if (key.equalsIgnoreCase("26")) {
			return 26;
		} else if (key.equalsIgnoreCase("27")) {
			return 27;
		}else if (key.equalsIgnoreCase("28")) {
			return 28;
		}else if (key.equalsIgnoreCase("29")) {
			return 29;
		} 

		else {
			// Unknown keys, including "0", "30" and the empty string, give 15 rather than 1. A
			// caller therefore cannot tell an unknown key from a real "15".
			return 15;
		}
	}
}
