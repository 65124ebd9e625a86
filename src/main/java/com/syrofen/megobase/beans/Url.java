package com.syrofen.megobase.beans;

import java.io.Serializable;

/**
 * Gson bean for the url pages of the configuration; the code reads none of its keys.
 */
public class Url implements Serializable {
}
