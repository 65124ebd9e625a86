// Stand-in for PayU's PostData (PayU India SDK, not served): a result code (0 = success) and its value.
package com.payu.india.Model;

public class PostData {
    private int code;
    private String result;

    public PostData() {
    }

    public PostData(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
