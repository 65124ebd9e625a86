/*
 * Serializable holder for one month group: credits carries that month's coin total as text, and
 * postionMonth holds a list index set during grouping.
 */
package com.dralero.credits;

import java.io.Serializable;

public class MonthCreditsItem implements Serializable {

    public int getPostionMonth() {
        return postionMonth;
    }

    public void setPostionMonth(int postionMonth) {
        this.postionMonth = postionMonth;
    }

    public int postionMonth;

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String credits;
}
