package com.syrofen.megouser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.syrofen.activities.ConfigReceivedMeVo;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.megoauth.AuthorisedPreference;

/**
 * Configuration of the {@link MegoUser} SDK, created through {@link ConfigBuilder}.
 */
public final class MegoUserConfig {
	/**
	 * Sepcify the image format which is required to be associated with {@link MegoUser} SDK.
	 * For example, JPG and PNG image formats are supported.
	 */
	public static enum ImageFormat{JPG,PNG};
	/**
	 * Specify the storage type for an app: INTERNAL or EXTERNAL.
	 */
	public static enum StorageType{INTERNAL, EXTERNAL};
	private final String googleKey;
	private final String appIcon;
	
	/**
	 * Only googleKey and appIcon are copied from the builder. Every other setting takes effect
	 * through getCredentials during build.
	 */
	private MegoUserConfig(ConfigBuilder builder) {
		this.googleKey=builder.googleKey;
		this.appIcon=builder.appIcon;
	}
	private String appId,devId,secretKey;
	/**
	 * Builder of the {@link MegoUserConfig} object. Building stores the given settings.
	 * 
	 */
	public static class ConfigBuilder{
		private String googleKey,appIcon,appBg;
		 private int min_password,max_password,pictureSize;
		 private StorageType storage=StorageType.INTERNAL;
		 private final Context mContext;

		public ConfigBuilder(Context context) {
			mContext=context;
		}  
		/** Following methode set google key to the 
		 * MegoUser SDK which get used for a particular application for supporting google plus.
		 * @param key This contain google key.
		 * @return ConfigBuilder object for further process.
		 */
		public ConfigBuilder setGoogleKey(String key){
			this.googleKey=key;
			return this;
		}
		/**
		 * Sets the app icon to the local resource.
		 * 
		 * @return ConfigBuilder object for further process.
		 */
		public ConfigBuilder enableResourceAppIcon() {
			// "local_resource" is a marker value stored in place of a saved image path.
			appIcon="local_resource";
			return this; 
		}
		/**
		 * It set the app icon from resource bundle of Application.
		 * 
		 * @param imageId This is the resource id of the image.
		 * @param format This use to set required format of image which is required to be stored on app.This can be either Jpeg or png. 
		 * By default .jpg is used.
		 * @return ConfigBuilder object for further process.
		 */
		public ConfigBuilder setAppIcon(ImageFormat format,int imageId) {
			appIcon=setMeuserAppIcon(mContext,imageId, format); 
			return this;
		}  
		
		private String setMeuserAppIcon(Context context, int id, ImageFormat format) { 

			// Any format other than PNG is saved with a .jpg extension.
			String extention=format == ImageFormat.PNG ? ".png" : ".jpg";
			String imageName="app_icon"+extention;
			
			Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), id);
			
			String iconPath=MegoUserUtility.saveImage(context, bitmap, imageName,true);
			// saveImage failure shows up as null, an empty string or "NA", and each of these is
			// normalised to "NA".
			if(iconPath!=null && !iconPath.equalsIgnoreCase("") && !iconPath.equalsIgnoreCase("NA") )
				return iconPath;
			else
			 return "NA";
		}  
		/**
		 * It set the app icon from a bitmap.
		 * 
		 * @param format This use to set required format of image which is required to be stored on app.This can be either Jpeg or png. 
		 * By default .jpg is used.
		 * @param imageBitmap This use to set app icon.
		 * @return ConfigBuilder object for further process.
		 */
		public ConfigBuilder setAppIcon(ImageFormat format,Bitmap imageBitmap){
			appIcon=setMegoUserAppIcon(imageBitmap,format);
			return this;
		}
		
		private String setMegoUserAppIcon(Bitmap image, ImageFormat imagetype) {
			String extention=imagetype == ImageFormat.PNG ? ".png" : ".jpg";
			String imageName="app_icon"+extention;
			String iconPath=MegoUserUtility.saveImage(mContext, image, imageName,true);
				if(iconPath!=null && !iconPath.equalsIgnoreCase("") && !iconPath.equalsIgnoreCase("NA") )
					return iconPath;
			return "NA";
		}
		
		/**
		 * It set the app icon from drawable.
		 * 
		 * @param format This use to set required format of image which is required to be stored on app.This can be either Jpeg or png. 
		 * By default .jpg is used.
		 * @param drawable This use to set app icon.
		 * @return ConfigBuilder object for further process.
		 */
		public ConfigBuilder setAppIcon(ImageFormat format,Drawable drawable){
			appIcon=setMegoUserAppIcon(drawable,format);
			return this;
		}

		private String setMegoUserAppIcon(Drawable drawableImage, ImageFormat imagetype) {
			Bitmap appIconBitmap = MegoUserUtility.drawableToBitmap(drawableImage);
			// Compute extension type for the image file which is saved.
			String extention = imagetype == ImageFormat.PNG ? ".png" : ".jpg";
			String fileName = "app_icon" + extention;
			String link = MegoUserUtility.saveImage(mContext, appIconBitmap,
					fileName, true);
			
			if(link!=null && !link.equalsIgnoreCase("") && !link.equalsIgnoreCase("NA") )
				return link;
			else
				 return "NA";
		}
		
	
	/**
	 * Sets the app background to the local resource.
	 * 
	 * @return ConfigBuilder object for further process.
	 */
	public ConfigBuilder enableResourceAppBackground() {
		appBg="local_resource";
		return this; 
	}
	/**
	 * It set the app backgrounds from resource bundle of Application.
	 * 
	 * @param imageId These are the resource ids of the images.
	 * @param format This use to set required format of image which is required to be stored on app.This can be either Jpeg or png. 
	 * By default .jpg is used.
	 * 
	 * @return ConfigBuilder object for further process.
	 */
	public ConfigBuilder setAppBackground(ImageFormat format,int... imageId) {
		appBg=setMegoUserBackground(mContext,format,imageId); 
		return this;
	}
	private String setMegoUserBackground(Context context,ImageFormat format,int... imageId) {
		String extention=format == ImageFormat.PNG ? ".png" : ".jpg";
		String imageName="user_bg";
		String link=null;
		MegoUserData megoUserData=MegoUserData.getInstance(context);
		// The count is stored first and drives the loop, so it always equals the number of ids
		// passed.
		megoUserData.setTotalBackground(imageId.length);
			for(int index=0;index<megoUserData.getTotalBackground();index++){
				Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), imageId[index]);
				// Files are named by index, for example user_bg0.png and user_bg1.png for two PNG
				// ids. A path is recorded only at its index when saving succeeded.
				link=MegoUserUtility.saveImage(context, bitmap, imageName+index+extention,true);
				if(link!=null && !link.equalsIgnoreCase("") && !link.equalsIgnoreCase("NA") )
						megoUserData.setUserBgPath(link,index);
				}	
		// Only the last image's link is returned. It is null when no ids were passed, and can be
		// "NA" or empty if the last save failed.
		return link;
	}
	
	/**
	 * It set the app background from a bitmap, if the theme requires a background.
	 * 
	 * @param format This use to set required format of image which is required to be stored on app.This can be either Jpeg or png. 
	 * By default .jpg is used.
	 * @param imageBitmap This use to set app background.
	 * @return ConfigBuilder object for further process.
	 */
		public ConfigBuilder setAppBackground(ImageFormat format,Bitmap imageBitmap){
			// When the current theme does not require a background, the call leaves appBg
			// unchanged.
			if(IsBackGroundRequired())
				appBg=setMegoUserBackground(format,imageBitmap);
			return this;
		}
		private boolean IsBackGroundRequired() {
			AuthorisedPreference authorisedPreference=new AuthorisedPreference(mContext);
			// A background is required for theme ids 1 to 6 and 8. Id 7 and any other value mean
			// it is not required.
			if(authorisedPreference.getThemeId() == 1) 
			return true;
			else 
			if(authorisedPreference.getThemeId() == 2) 
			return true;
			else
			if(authorisedPreference.getThemeId() == 3) 
			return true;
			else
			if(authorisedPreference.getThemeId() == 4) 
			return true;
			else
			if(authorisedPreference.getThemeId() == 5) 
			return true;
			else
			if(authorisedPreference.getThemeId() == 6) 
			return true;
			else
			if(authorisedPreference.getThemeId() == 7)  
			return false; 
			else
			if(authorisedPreference.getThemeId() == 8) 
			return true;
			else 
			return false;
		}
		private String setMegoUserBackground(ImageFormat imagetype,Bitmap appBgBitmap){
			String extention=imagetype == ImageFormat.PNG ? ".png" : ".jpg";
			// Single-image backgrounds use user_bg with no index, so they are stored separately
			// from the indexed user_bg0 and later names.
			String imageName="user_bg"+extention;
			String link=MegoUserUtility.saveImage(mContext, appBgBitmap, imageName,true);
			if(link!=null && !link.equalsIgnoreCase("") && !link.equalsIgnoreCase("NA") )
						return link;
				return "NA";
		}
		
		/**
		 * It set the app backgrond from drawable, if the theme requires a background.
		 * 
		 * @param format This use to set required format of image which is required to be stored on app.This can be either Jpeg or png. 
		 * By default .jpg is used.
		 * @param drawable This use to set app backgrond.
		 * @return ConfigBuilder object for further process.
		 */
		public ConfigBuilder setAppBackground(ImageFormat format,Drawable drawable){
			if(IsBackGroundRequired())
				appBg=setMegoUserBackground(drawable,format);
			return this;
		}

		private String setMegoUserBackground(Drawable drawableImage, ImageFormat imagetype) {
			Bitmap appIconBitmap = MegoUserUtility.drawableToBitmap(drawableImage);
			// Compute extension type for the image file which is saved.
			String extention = imagetype == ImageFormat.PNG ? ".png" : ".jpg";
			String fileName = "user_bg" + extention;
			String link = MegoUserUtility.saveImage(mContext, appIconBitmap,
					fileName, true);
			
			if(link!=null && !link.equalsIgnoreCase("") && !link.equalsIgnoreCase("NA") )
				return link;
				else
				 return "NA";
		}
	/**
	 * Sets the storage type. Default setting is Internal Storage.
	 */
	public ConfigBuilder setAppStorage(StorageType type){ 
		this.storage=type;
		return this;
	}
	/**
	 * It specifies password length limits. They are applied only if the minimum
	 * is at least 4 and the maximum at most 20.
	 * @param min_password_len minimum length of password.
	 * @param max_password_len maximum length of password.
	 */
	public ConfigBuilder setPasswordValidation(int min_password_len,int max_password_len){
		// The values are stored unchecked here. getCredentials applies them only as a pair.
		this.min_password=min_password_len;
		this.max_password=max_password_len;
		return this;
	}
	/**
	 * It specifies profile picture size. It is applied only if greater than 150.
	 * @param pixel image size value.
	 */
	public ConfigBuilder setProfilePictureSize(int pixel){
		this.pictureSize=pixel;
		return this;
	}
	
	/**
	 * This writes every configured value into MegoUserData. Empty or unset values are skipped, so
	 * earlier stored values are kept.
	 */
	private void getCredentials(){
		 try { 
			// Store the configured values in the user data.
			MegoUserData megoUserData=MegoUserData.getInstance(mContext);
			
			if(googleKey!=null && !googleKey.equalsIgnoreCase("")){
				megoUserData.setGPlusClientId(googleKey);
			}
			if(appIcon!=null && !appIcon.equalsIgnoreCase("")){
				megoUserData.setUserAppIconPath(appIcon);
			}
			if(appBg!=null && !appBg.equalsIgnoreCase("")){
				megoUserData.setUserBgPath(appBg);
			}
			
			// Only EXTERNAL is written, so choosing INTERNAL never overwrites a previously stored
			// "external".
			if(storage==StorageType.EXTERNAL){
				megoUserData.setStorage("external");
			}
			
			// Both bounds must hold. For example, 6 and 16 are applied, while 3 and 16 or 6 and 25
			// are both ignored.
			if(min_password>=4 && max_password<=20)
				megoUserData.setPassValidation(min_password,max_password);
			// Sizes of 150 or less, including the default 0, are ignored.
			if(pictureSize!=0 && pictureSize>150)
				megoUserData.setPictureSize(pictureSize);
			
			// The config-received callback fires only when stored registration config is longer
			// than 5 characters, which is why the values above are stored first.
			if(megoUserData.getRegConfig().length()>5)
			ConfigReceivedMeVo.getInstance().hitCallback();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("<<<checking MegoUserConfig.ConfigBuilder.getCredentials() "+e.toString());
		}
	}  
	public MegoUserConfig build(){
		// Credentials must be stored before the config object is returned.
		getCredentials();
		return new MegoUserConfig(this);
	}
}
}
