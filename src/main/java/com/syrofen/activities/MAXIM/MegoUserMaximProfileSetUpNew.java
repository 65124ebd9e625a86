package com.syrofen.activities.MAXIM;

import com.syrofen.activities.zomato.MegoUserProfileSetUpNew;

/**
 * Profile set-up of the MAXIM theme (theme5): the profile screen of MegoUserProfileSetUpNew.
 */
public class MegoUserMaximProfileSetUpNew extends MegoUserProfileSetUpNew {
}
