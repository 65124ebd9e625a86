/*
 * Reports the selected variant's box id and its current price.
 */
package com.syrofen.megopublish.Customefield;

public interface RecItemClick {

     void recitemcli(String boxid,String currenntprice);
}
