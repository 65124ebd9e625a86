/*
 * Immutable apart from cubId; DatabaseHelper.getAddress builds one per table row.
 */
package util;

/**
 * A recent delivery address as DatabaseHelper keeps it: its row id, its text and the store
 * (cube) that delivers there.
 */
public class AddressData {
    private final int id;
    private final String address;
    /**
     * Public and writable, unlike id and address, so a held instance's store can be changed.
     */
    public String cubId;

    public AddressData(int id, String address, String cubId) {
        this.id = id;
        this.address = address;
        this.cubId = cubId;
    }

    public int getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }
}
