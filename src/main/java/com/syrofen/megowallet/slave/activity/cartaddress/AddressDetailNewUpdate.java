package com.syrofen.megowallet.slave.activity.cartaddress;

/**
 * The address book as the newer cart screens open it (with "Redirect" and "DEF_CUBE_ID" extras);
 * it works as AddressDetailNew.
 */
public class AddressDetailNewUpdate extends AddressDetailNew {
}
