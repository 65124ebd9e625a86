/*
 * Takes an outgoing request object, finds its concrete type through a chain of instanceof checks,
 * and overwrites that type's string fields in place with the result of Encrypter.encryptString.
 * Every call passes the same context and the constant 5. The same instance is returned, not a
 * copy, so the caller's own reference also ends up holding the encrypted values. A type that
 * matches no branch yields null. Running the same object through twice would encrypt values that
 * are already encrypted, because each field is reassigned from its current content.
 */
package com.syrofen.activities;

import android.content.Context;

import com.syrofen.beans.ESendReverificationOtp;
import com.syrofen.encryption.Encrypter;
import com.syrofen.rest.outgoing.BackupRequest;
import com.syrofen.rest.outgoing.BasicSetupRequest;
import com.syrofen.rest.outgoing.ESMSOTPVerification;
import com.syrofen.rest.outgoing.ESMSRegisterRequest;
import com.syrofen.rest.outgoing.EmailReverifyOtp;
import com.syrofen.rest.outgoing.FetchProfileDetails;
import com.syrofen.rest.outgoing.ForgetPasswordRequest;
import com.syrofen.rest.outgoing.GetChannelRequest;
import com.syrofen.rest.outgoing.IsLoginRequest;
import com.syrofen.rest.outgoing.IsRegisteredRequest;
import com.syrofen.rest.outgoing.LoginRequest;
import com.syrofen.rest.outgoing.MevoLogoutRequest;
import com.syrofen.rest.outgoing.PictureDeleteRequest;
import com.syrofen.rest.outgoing.ProfilePicUpdate;
import com.syrofen.rest.outgoing.RegConfigRequest;
import com.syrofen.rest.outgoing.ResendMailRequest;
import com.syrofen.rest.outgoing.RestoreRequest;
import com.syrofen.rest.outgoing.SMSOTPVerification;
import com.syrofen.rest.outgoing.SMSRegisterRequest;

import java.lang.ref.WeakReference;

/**
 * Stateless holder for the single static dispatcher. It has no fields and is never instantiated in
 * the shown code.
 */
public class EncyriptionRequest
{

	/**
	 * The first matching instanceof wins, so branch order matters only if one request class
	 * extends another. Each branch casts, reassigns the fields it names, and returns that same
	 * object. A field a branch does not name keeps the value the caller set. Every one of the
	 * twenty branches encrypts mewardid and tokenkey, alongside whatever type-specific fields it
	 * has.
	 */
	public static Object encyrptRequest(Object requestData, Context context)
	{
		// Every encryptString call below reads the context through this reference's get() rather
		// than through the parameter directly.
		WeakReference<Context> weakRefContext = new WeakReference<Context>(context);
		
		// Seven fields are encrypted here, including password and device_id. Each assignment reads
		// only its own field, so reordering these lines does not change the result.
		if(requestData instanceof LoginRequest)
		{
			LoginRequest loginRequest = (LoginRequest)requestData;
			loginRequest.channel = Encrypter.encryptString(weakRefContext.get(), loginRequest.channel, 5);
			loginRequest.emailid = Encrypter.encryptString(weakRefContext.get(), loginRequest.emailid, 5);
			loginRequest.macid = Encrypter.encryptString(weakRefContext.get(), loginRequest.macid, 5);
			loginRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), loginRequest.mewardid, 5);
			loginRequest.password = Encrypter.encryptString(weakRefContext.get(), loginRequest.password, 5);
			loginRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), loginRequest.tokenkey, 5);
			loginRequest.device_id = Encrypter.encryptString(weakRefContext.get(), loginRequest.device_id, 5);
			return loginRequest; 
		}
		else if(requestData instanceof ProfilePicUpdate)
		{
			// Only three fields are encrypted here. profilepic goes through the same string
			// encryption as the short identifiers.
			ProfilePicUpdate profilePicUpdate = (ProfilePicUpdate)requestData;
			profilePicUpdate.mewardid = Encrypter.encryptString(weakRefContext.get(), profilePicUpdate.mewardid, 5);
			profilePicUpdate.profilepic = Encrypter.encryptString(weakRefContext.get(), profilePicUpdate.profilepic, 5);
			profilePicUpdate.tokenkey = Encrypter.encryptString(weakRefContext.get(), profilePicUpdate.tokenkey, 5);
			return profilePicUpdate; 
		}
		else if(requestData instanceof MevoLogoutRequest)
		{
			// The logout request carries only the common pair of fields, mewardid and tokenkey.
			MevoLogoutRequest logoutRequest = (MevoLogoutRequest)requestData;
			logoutRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), logoutRequest.mewardid, 5);
			logoutRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), logoutRequest.tokenkey, 5);
			return logoutRequest;
		}
		else if(requestData instanceof IsLoginRequest)
		{
			// email_phone holds whichever identifier the caller supplied and is encrypted as a
			// single string.
			IsLoginRequest isLoginRequest = (IsLoginRequest)requestData;
			isLoginRequest.email_phone = Encrypter.encryptString(weakRefContext.get(), isLoginRequest.email_phone, 5);
			isLoginRequest.macid = Encrypter.encryptString(weakRefContext.get(), isLoginRequest.macid, 5);
			isLoginRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), isLoginRequest.mewardid, 5);
			isLoginRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), isLoginRequest.tokenkey, 5);
			return isLoginRequest;
		}
		else if(requestData instanceof ResendMailRequest)
		{
			ResendMailRequest resendMailRequest = (ResendMailRequest)requestData;
			resendMailRequest.email = Encrypter.encryptString(weakRefContext.get(), resendMailRequest.email, 5);
			resendMailRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), resendMailRequest.mewardid, 5);
			resendMailRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), resendMailRequest.tokenkey, 5);
			return resendMailRequest;
		}
		else if(requestData instanceof SMSRegisterRequest)
		{
			// The register variant without the E prefix encrypts countrycode and phone but has no
			// email field. The ESMSRegisterRequest branch below adds email.
			SMSRegisterRequest smsRegisterRequest  = (SMSRegisterRequest) requestData;
			smsRegisterRequest.countrycode = Encrypter.encryptString(weakRefContext.get(), smsRegisterRequest.countrycode, 5);
			smsRegisterRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), smsRegisterRequest.mewardid, 5);
			smsRegisterRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), smsRegisterRequest.tokenkey, 5);
			smsRegisterRequest.phone = Encrypter.encryptString(weakRefContext.get(), smsRegisterRequest.phone, 5);
			return smsRegisterRequest;
		}
		else if(requestData instanceof ESMSRegisterRequest)
		{
			ESMSRegisterRequest eSmsRegisterRequest = (ESMSRegisterRequest) requestData;
			eSmsRegisterRequest.countrycode = Encrypter.encryptString(weakRefContext.get(), eSmsRegisterRequest.countrycode, 5);
			eSmsRegisterRequest.email = Encrypter.encryptString(weakRefContext.get(), eSmsRegisterRequest.email, 5);
			eSmsRegisterRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), eSmsRegisterRequest.mewardid, 5);
			eSmsRegisterRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), eSmsRegisterRequest.tokenkey, 5);
			eSmsRegisterRequest.phone = Encrypter.encryptString(weakRefContext.get(), eSmsRegisterRequest.phone, 5);
			return eSmsRegisterRequest;
		}
		else if(requestData instanceof ESMSOTPVerification)
		{
			// Both phone and encript_phone are passed through encryptString, regardless of the
			// name of the second field. The same six-field pattern repeats in the
			// SMSOTPVerification branch below, with macid in place of email.
			ESMSOTPVerification esmsOTPVerification= (ESMSOTPVerification) requestData;
			esmsOTPVerification.email = Encrypter.encryptString(weakRefContext.get(), esmsOTPVerification.email, 5);
			esmsOTPVerification.encript_phone = Encrypter.encryptString(weakRefContext.get(), esmsOTPVerification.encript_phone, 5);
			esmsOTPVerification.mewardid = Encrypter.encryptString(weakRefContext.get(), esmsOTPVerification.mewardid, 5);
			esmsOTPVerification.otpcode = Encrypter.encryptString(weakRefContext.get(), esmsOTPVerification.otpcode, 5);
			esmsOTPVerification.phone = Encrypter.encryptString(weakRefContext.get(), esmsOTPVerification.phone, 5);
			esmsOTPVerification.tokenkey = Encrypter.encryptString(weakRefContext.get(), esmsOTPVerification.tokenkey, 5);
			return esmsOTPVerification;
		}
		else if(requestData instanceof SMSOTPVerification)
		{
			// Unlike the E-prefixed branch above, this one encrypts macid and has no email field.
			SMSOTPVerification smsOTPVerification= (SMSOTPVerification) requestData;
			smsOTPVerification.encript_phone =Encrypter.encryptString(weakRefContext.get(), smsOTPVerification.encript_phone, 5);
			smsOTPVerification.macid =Encrypter.encryptString(weakRefContext.get(), smsOTPVerification.macid, 5);
			smsOTPVerification.mewardid =Encrypter.encryptString(weakRefContext.get(), smsOTPVerification.mewardid, 5);
			smsOTPVerification.otpcode =Encrypter.encryptString(weakRefContext.get(), smsOTPVerification.otpcode, 5);
			smsOTPVerification.phone =Encrypter.encryptString(weakRefContext.get(), smsOTPVerification.phone, 5);
			smsOTPVerification.tokenkey =Encrypter.encryptString(weakRefContext.get(), smsOTPVerification.tokenkey, 5);
			return smsOTPVerification;
		}
		else if(requestData instanceof RegConfigRequest)
		{
			// Only the common pair is encrypted here, so any other field of RegConfigRequest
			// travels as the caller left it.
			RegConfigRequest regConfigRequest = (RegConfigRequest)requestData;
			regConfigRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), regConfigRequest.mewardid, 5);
			regConfigRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(),regConfigRequest.tokenkey, 5);
			return regConfigRequest;
		}
		else if(requestData instanceof BasicSetupRequest)
		{
			// The largest branch, with thirteen fields. Both emailid and encript_email are
			// encrypted independently, and so is password.
			BasicSetupRequest basicSetupRequest = (BasicSetupRequest)requestData;
			basicSetupRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.mewardid, 5);
			basicSetupRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.tokenkey, 5);
			basicSetupRequest.channel = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.channel, 5);
			basicSetupRequest.type = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.type, 5);
			basicSetupRequest.user_type = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.user_type, 5);
			basicSetupRequest.agegroup = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.agegroup, 5);
			basicSetupRequest.emailid = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.emailid, 5);
			basicSetupRequest.encript_email = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.encript_email, 5);
			basicSetupRequest.firstname = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.firstname, 5);
			basicSetupRequest.gender = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.gender, 5);
			basicSetupRequest.lastname = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.lastname, 5);
			basicSetupRequest.registrationmode = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.registrationmode, 5);
			basicSetupRequest.password = Encrypter.encryptString(weakRefContext.get(), basicSetupRequest.password, 5);
			return basicSetupRequest;
		}
		else if(requestData instanceof ForgetPasswordRequest)
		{
			// The password-reset request encrypts emailid plus the common pair.
			ForgetPasswordRequest forgetPasswordRequest =(ForgetPasswordRequest)requestData;
			forgetPasswordRequest.emailid = Encrypter.encryptString(weakRefContext.get(), forgetPasswordRequest.emailid, 5);
			forgetPasswordRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), forgetPasswordRequest.mewardid, 5);
			forgetPasswordRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), forgetPasswordRequest.tokenkey, 5);
			return forgetPasswordRequest;
		}
		else if(requestData instanceof IsRegisteredRequest)
		{
			// IsRegisteredRequest, FetchProfileDetails and ESendReverificationOtp encrypt the same
			// four fields: email_phone, registrationmode, mewardid and tokenkey.
			IsRegisteredRequest isRegisteredRequest = (IsRegisteredRequest)requestData;
			isRegisteredRequest.email_phone = Encrypter.encryptString(weakRefContext.get(), isRegisteredRequest.email_phone, 5);
			isRegisteredRequest.registrationmode = Encrypter.encryptString(weakRefContext.get(), isRegisteredRequest.registrationmode, 5);
			isRegisteredRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), isRegisteredRequest.mewardid, 5);
			isRegisteredRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), isRegisteredRequest.tokenkey, 5);
			return isRegisteredRequest;
		}
		else if(requestData instanceof FetchProfileDetails)
		{
			FetchProfileDetails fetchProfileDetails= (FetchProfileDetails)requestData;
			fetchProfileDetails.email_phone = Encrypter.encryptString(weakRefContext.get(), fetchProfileDetails.email_phone, 5);
			fetchProfileDetails.registrationmode = Encrypter.encryptString(weakRefContext.get(), fetchProfileDetails.registrationmode, 5);
			fetchProfileDetails.mewardid = Encrypter.encryptString(weakRefContext.get(), fetchProfileDetails.mewardid, 5);
			fetchProfileDetails.tokenkey = Encrypter.encryptString(weakRefContext.get(), fetchProfileDetails.tokenkey, 5);
			return fetchProfileDetails;
		}
		else if (requestData instanceof ESendReverificationOtp)
		{
			// This type comes from the beans package rather than rest.outgoing. Dispatch depends
			// only on its runtime type.
			ESendReverificationOtp eSendReverificationOtp = (ESendReverificationOtp)requestData;
			eSendReverificationOtp.email_phone = Encrypter.encryptString(weakRefContext.get(), eSendReverificationOtp.email_phone, 5);
			eSendReverificationOtp.registrationmode = Encrypter.encryptString(weakRefContext.get(), eSendReverificationOtp.registrationmode, 5);
			eSendReverificationOtp.mewardid = Encrypter.encryptString(weakRefContext.get(), eSendReverificationOtp.mewardid, 5);
			eSendReverificationOtp.tokenkey = Encrypter.encryptString(weakRefContext.get(), eSendReverificationOtp.tokenkey, 5);
			return eSendReverificationOtp;
		}
		else if ( requestData instanceof PictureDeleteRequest)
		{
			// Only the common pair is encrypted here.
			PictureDeleteRequest pictureDeleteRequest = (PictureDeleteRequest) requestData;			
			pictureDeleteRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), pictureDeleteRequest.mewardid, 5);
			pictureDeleteRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), pictureDeleteRequest.tokenkey, 5);			
			return pictureDeleteRequest;
		}
		else if (requestData instanceof EmailReverifyOtp )
		{
			// Like the reverification branch, but it also encrypts otpcode.
			EmailReverifyOtp emailReverifyOtp = (EmailReverifyOtp) requestData;
			emailReverifyOtp.email_phone = Encrypter.encryptString(weakRefContext.get(), emailReverifyOtp.email_phone, 5);
			emailReverifyOtp.registrationmode = Encrypter.encryptString(weakRefContext.get(), emailReverifyOtp.registrationmode, 5);
			emailReverifyOtp.otpcode = Encrypter.encryptString(weakRefContext.get(), emailReverifyOtp.otpcode, 5);
			emailReverifyOtp.tokenkey = Encrypter.encryptString(weakRefContext.get(), emailReverifyOtp.tokenkey, 5);
			emailReverifyOtp.mewardid = Encrypter.encryptString(weakRefContext.get(), emailReverifyOtp.mewardid, 5);
			return emailReverifyOtp;
		}
		else if (requestData instanceof BackupRequest )
		{
			// The whole data string is encrypted in one call, as are type and version, so every
			// value in this request reaches the server in encrypted form.
			BackupRequest backupRequest = (BackupRequest) requestData;
			backupRequest.data = Encrypter.encryptString(weakRefContext.get(), backupRequest.data, 5);
			backupRequest.email_phone = Encrypter.encryptString(weakRefContext.get(), backupRequest.email_phone, 5);
			backupRequest.registrationmode = Encrypter.encryptString(weakRefContext.get(), backupRequest.registrationmode, 5);
			backupRequest.type = Encrypter.encryptString(weakRefContext.get(), backupRequest.type, 5);
			backupRequest.version = Encrypter.encryptString(weakRefContext.get(), backupRequest.version, 5);
			backupRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), backupRequest.mewardid, 5);
			backupRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), backupRequest.tokenkey, 5);
			return backupRequest;
		} 
		else if (requestData instanceof RestoreRequest)
		{
			// Restore mirrors Backup but has no data or type fields.
			RestoreRequest restoreRequest = (RestoreRequest) requestData;
			restoreRequest.email_phone = Encrypter.encryptString(weakRefContext.get(), restoreRequest.email_phone, 5);
			restoreRequest.registrationmode = Encrypter.encryptString(weakRefContext.get(), restoreRequest.registrationmode, 5);
			restoreRequest.version = Encrypter.encryptString(weakRefContext.get(), restoreRequest.version, 5);
			restoreRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), restoreRequest.tokenkey, 5);
			restoreRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), restoreRequest.mewardid, 5);
			return restoreRequest;
		} 
		else if (requestData instanceof GetChannelRequest)
		{
			// The last branch encrypts only the common pair.
			GetChannelRequest getChannelRequest = (GetChannelRequest) requestData;
			getChannelRequest.tokenkey = Encrypter.encryptString(weakRefContext.get(), getChannelRequest.tokenkey, 5);
			getChannelRequest.mewardid = Encrypter.encryptString(weakRefContext.get(), getChannelRequest.mewardid, 5);
			return getChannelRequest;
		}
		// This is reached for any unlisted type, and also when requestData is null, because
		// instanceof is false for null. For example, passing a plain String returns null and
		// leaves the argument untouched.
		return null;
	}
	
}
