package com.syrofen.merchandising.callback;

/**
 * Two overloads share the name convertResult. One reports coins only and the other also reports
 * points, each with an int status.
 */
public interface IConvertCoinsIn {
	
	/**
	 * 
	 * @param mogoCoins
	 * @param points
	 */
		public void convertResult(int status,int mogoCoins,int points);
	
	
	
	/**
	 * 
	 * @param mogoCoins
	 */
	public void convertResult(int status,int mogoCoins);

}
