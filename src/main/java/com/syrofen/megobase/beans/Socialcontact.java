package com.syrofen.megobase.beans;

import java.io.Serializable;

/**
 * Gson bean for the social links of the contact page; the code reads none of its keys.
 */
public class Socialcontact implements Serializable {
}
