package com.syrofen.activities.MAXIM;

import com.syrofen.activities.mevolife.MevoSignIn;

/**
 * Login screen of the MAXIM theme (theme5): the email/password and social login of MevoSignIn (it reads "showRecovery").
 * the same extras ("showRecovery", "isLaunched", "isFromRegistered").
 */
public class MegoUserMaximLoginNew extends MevoSignIn {
}
