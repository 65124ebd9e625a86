/*
 * Plain holder for one title string, with no Gson annotations.
 */
package com.syrofen.megowallet.slave.rest.incoming;

public class WeServeIn {
    public String title;
}
