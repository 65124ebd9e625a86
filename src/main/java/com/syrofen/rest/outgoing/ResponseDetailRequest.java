/*
 * Wraps a list of logged call records, such as the list fetchResponseDetail returns, under the
 * name data.
 */
package com.syrofen.rest.outgoing;

import java.util.ArrayList;

public class ResponseDetailRequest {

    public ArrayList<ResponseDetailData> data;
    
}
