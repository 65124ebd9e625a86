// Stand-in for PayU's PayUChecksum (PayU India SDK, not served): the SHA-512 hash PayU asks for, over
// key|txnid|amount|productinfo|firstname|email|udf1..udf5||||||salt for a payment, or key|command|var1|salt for a
// web-service command.
package com.payu.india.Extras;

import com.payu.india.Model.PostData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayUChecksum {
    private String key, salt, command, var1;
    private String txnid, amount, productinfo, firstname, email;
    private String udf1, udf2, udf3, udf4, udf5;

    public void setKey(String key) { this.key = key; }
    public void setSalt(String salt) { this.salt = salt; }
    public void setCommand(String command) { this.command = command; }
    public void setVar1(String var1) { this.var1 = var1; }
    public void setTxnid(String txnid) { this.txnid = txnid; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setProductinfo(String productinfo) { this.productinfo = productinfo; }
    public void setFirstname(String firstname) { this.firstname = firstname; }
    public void setEmail(String email) { this.email = email; }
    public void setUdf1(String udf1) { this.udf1 = udf1; }
    public void setUdf2(String udf2) { this.udf2 = udf2; }
    public void setUdf3(String udf3) { this.udf3 = udf3; }
    public void setUdf4(String udf4) { this.udf4 = udf4; }
    public void setUdf5(String udf5) { this.udf5 = udf5; }

    public PostData getHash() {
        if (key == null || salt == null) {
            return new PostData(5, "key and salt are required");
        }
        String text;
        if (command != null) {
            text = key + "|" + command + "|" + orEmpty(var1) + "|" + salt;
        } else {
            if (txnid == null || amount == null) {
                return new PostData(5, "txnid and amount are required");
            }
            text = key + "|" + txnid + "|" + amount + "|" + orEmpty(productinfo) + "|" + orEmpty(firstname) + "|"
                    + orEmpty(email) + "|" + orEmpty(udf1) + "|" + orEmpty(udf2) + "|" + orEmpty(udf3) + "|"
                    + orEmpty(udf4) + "|" + orEmpty(udf5) + "||||||" + salt;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return new PostData(0, hex.toString());
        } catch (NoSuchAlgorithmException e) {
            return new PostData(5, e.getMessage());
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
