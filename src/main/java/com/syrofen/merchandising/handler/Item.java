/*
 * Data holder made only of fields with getters and setters. Name, type, in-app type and id, price,
 * purchase time and next renewal are text. Coins, the partial, subscription and grace periods with
 * their left values, and purchase status are ints. Each setter stores its argument unchecked.
 */
package com.syrofen.merchandising.handler;

public class Item {
    /**
     * These string fields stay null until set. price and purchaseTime are kept as text and are
     * never parsed here.
     */
    private String name, type, inappType, inappID,price,purchaseTime;
    /**
     * Int fields start at 0, so an unset value can't be told from one set to 0. Nothing here keeps
     * a left value at or below its period.
     */
    private int coins,partialPeriod,partialLeft,subscriptionPeriod,subscriptionLeft,gracePeriod,graceLeft,purchaseStatus;
    /**
     * The renewal moment is plain text; nothing here parses or compares it.
     */
    private String nextRenewal;



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Coins are an int here, while MeCoin keeps its credit count as text.
     */
    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getPartialPeriod() {
        return partialPeriod;
    }

    public void setPartialPeriod(int partialPeriod) {
        this.partialPeriod = partialPeriod;
    }

    public int getPartialLeft() {
        return partialLeft;
    }

    public void setPartialLeft(int partialLeft) {
        this.partialLeft = partialLeft;
    }

    public int getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public void setSubscriptionPeriod(int subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public int getSubscriptionLeft() {
        return subscriptionLeft;
    }

    public void setSubscriptionLeft(int subscriptionLeft) {
        this.subscriptionLeft = subscriptionLeft;
    }

    public String getNextRenewal() {
        return nextRenewal;
    }

    public void setNextRenewal(String nextRenewal) {
        this.nextRenewal = nextRenewal;
    }

    public int getGracePeriod() {
        return gracePeriod;
    }

    public void setGracePeriod(int gracePeriod) {
        this.gracePeriod = gracePeriod;
    }

    public int getGraceLeft() {
        return graceLeft;
    }

    public void setGraceLeft(int graceLeft) {
        this.graceLeft = graceLeft;
    }

    public int getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(int purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInappType() {
        return inappType;
    }

    public void setInappType(String inappType) {
        this.inappType = inappType;
    }

    public String getInappID() {
        return inappID;
    }

    public void setInappID(String inappID) {
        this.inappID = inappID;
    }
}
