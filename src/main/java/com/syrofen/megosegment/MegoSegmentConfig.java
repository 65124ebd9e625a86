/*
 * Persists display settings for the segment SDK into MegoSegmentPreference. A caller chains
 * Builder setters and then calls build(), and the private constructor writes the collected values
 * under fixed preference keys. The config object itself keeps no state: building it is what stores
 * the values, so nothing is saved until build() runs.
 */
package com.syrofen.megosegment;

import android.content.Context;

import com.syrofen.megosegment.prefrences.MegoSegmentPreference;

public class MegoSegmentConfig {


  /**
   * Each setting is written as a string under its own key whatever the builder holds, so a setter
   * left uncalled passes null here. Only the store id is skipped when null, which leaves any id
   * saved by an earlier build in place.
   */
  private MegoSegmentConfig(Builder builder){
      MegoSegmentPreference megoSegmentPreference = new MegoSegmentPreference(builder.mContext);
      megoSegmentPreference.setString("segment_curency_symbol",builder.currencySymbol);
      megoSegmentPreference.setString("segment_curency_Decimal",builder.currencyDecimal);
      megoSegmentPreference.setString("segment_default_type",builder.defaultType);
      megoSegmentPreference.setString("segment_price_show",builder.price_show);
      if(builder.storeId!=null){
          megoSegmentPreference.setString("segmentstoreid",builder.storeId);
      }

  }

  /**
   * Setters return the same builder so calls can be chained. Each one only records its value, and
   * none of them touch preferences.
   */
  public static class Builder{
      private Context mContext;
      private String themeColor;
      private String storeId;
      private String storeAddress;
      private String theme;
      private String currencySymbol;
      private String currencyDecimal;
      private String defaultType;
      private String price_show;

      /**
       * The context is kept only to open the preference store when build() runs.
       */
      public  Builder(Context context){
          this.mContext=context;
      }

      public Builder setThemeColor(String themeColor) {
          this.themeColor = themeColor;
          return this;
      }

      public Builder setPriceShow(String price_show){
          System.out.println("Builder.setCurrencySymbol  check price_show "+price_show);
          this.price_show=price_show;
          return this;
      }

      public Builder setCurrencySymbol(String currencySymbol){
          System.out.println("Builder.setCurrencySymbol  check currency "+currencySymbol);
          this.currencySymbol=currencySymbol;
          return this;
      }

      public Builder setCurrencyDecimal(String currencyDecimal){
          System.out.println("Builder.setCurrencySymbol  check currencyDecimal "+currencyDecimal);
          this.currencyDecimal=currencyDecimal;
          return this;
      }

      public Builder setDefaultType(String defaultType){
          System.out.println("Builder.setCurrencySymbol  check defaultType "+defaultType);
          this.defaultType=defaultType;
          return this;
      }

      public Builder setStoreId(String storeId) {
          System.out.println("Builder.setStoreId check store id" + storeId);
          this.storeId = storeId;
          return this;
      }


      private Builder setStoreAddress(String storeAddress) {
          System.out.println("Builder.setStoreId check store address" + storeAddress);
          this.storeAddress = storeAddress;
          return this;
      }

      public MegoSegmentConfig build(){
          return new MegoSegmentConfig(this);
      }
  }
}
