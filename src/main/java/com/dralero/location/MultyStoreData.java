package com.dralero.location;

/**
 * One store of a multistore reply; the fields are those of the publish module's store.
 */
public class MultyStoreData extends com.syrofen.megopublish.multistore.MultyStoreData {
}
