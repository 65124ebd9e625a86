package com.syrofen.activities.zomato;

import com.syrofen.activities.mevolife.MevoSignIn;

/**
 * Login screen of the zomato themes (theme6, theme7): the email/password and social login of
 * MevoSignIn (it reads "showRecovery").
 */
public class LoginActivity extends MevoSignIn {
}
