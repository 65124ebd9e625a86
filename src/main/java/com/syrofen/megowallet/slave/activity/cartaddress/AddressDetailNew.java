/*
 * Shows the addresses stored as profile custom fields and keeps two lists in step: fields holds
 * the stored records and addresses their parsed form, at the same index. Choosing or deleting an
 * address writes fields back through MegoUserSDK_, and the PROFILE_UPDATE answer either returns
 * the chosen address or reloads the list. AddLocation, opened to add or edit, reports back through
 * onActivityResult, which passes a new default straight on to the caller.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserSDK_;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.UserProfileDetails;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.ArrayList;

/**
 * The user's saved delivery addresses (kept as profile custom fields). Picking one makes it the
 * default and returns it to the cart; an address can be edited or deleted, and a new one added.
 */
public class AddressDetailNew extends AppCompatActivity {

    /**
     * One request code serves both add and edit, and both results are handled alike.
     */
    private static final int ADD_LOCATION = 166;

    private ArrayList<ProfileCustomField> fields = new ArrayList<>();
    /**
     * Same order and size as fields: index i in one matches index i in the other.
     */
    private ArrayList<Address> addresses = new ArrayList<>();
    private RecyclerView addressList;
    private TextView noAddress;
    private MegoUserSDK_ megoUserSDK;
    /** The address to hand back once the profile is saved; null after a delete. */
    private Address chosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeCartUtill.setActionBar(this, "My Address");
        setContentView(R.layout.mecart_address_detail);
        addressList = (RecyclerView) findViewById(R.id.address_list_view);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        noAddress = (TextView) findViewById(R.id.no_address);
        Button addAddress = (Button) findViewById(R.id.add_address);
        addAddress.setBackgroundColor(Color.parseColor(CartPrefrence.getInstance(this).getThemeColor()));
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddressDetailNew.this, AddLocation.class), ADD_LOCATION);
            }
        });
        // Only PROFILE_UPDATE answers matter. An error reloads the stored list so the rows match
        // storage again; a success returns chosen, or reloads the list after a delete.
        megoUserSDK = MegoUserSDK_.getInstance(this, new IAdvanceHandler() {
            @Override
            public void onResponse(MegoUserSDK.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
                if (megoUserType != MegoUserSDK.MegoUserType.PROFILE_UPDATE) {
                    return;
                }
                if (e != null) {
                    Toast.makeText(AddressDetailNew.this, "Address not saved ! Try again", Toast.LENGTH_SHORT).show();
                    addAllAddresses();
                } else if (chosen != null) {
                    MeCartUtill.sendResult(AddressDetailNew.this, chosen);
                    finish();
                } else {
                    addAllAddresses();
                }
            }
        });
        addAllAddresses();
    }

    /**
     * Reads every stored address; a cart's DEF_CUBE_ID extra, when given, is shown as the default.
     */
    private void addAllAddresses() {
        // Both lists are cleared and refilled together so that their indexes keep matching.
        fields.clear();
        addresses.clear();
        ArrayList<ProfileCustomField> stored = new MegoUserDBase(this).fetchProfileCustomFields();
        for (ProfileCustomField field : stored) {
            // Fields that Address.isEmpty rejects are skipped in both lists, so a row's index can
            // differ from its index in stored.
            if (!Address.isEmpty(field.value)) {
                Address address = new Address(field.id);
                address.toAddress(field.value);
                fields.add(field);
                addresses.add(address);
            }
        }
        // A new adapter each time rebinds every row from the refilled lists.
        addressList.setAdapter(new AddressAdapter());
        noAddress.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the picked address as the only default and saves every address to the profile.
     */
    private void selectAddress(int position) {
        // Every address is written back, not only the picked one, because clearing the old default
        // changes the others. Example: with three addresses and position 1, is_def becomes false,
        // true, false and all three values are serialized again.
        for (int i = 0; i < addresses.size(); i++) {
            addresses.get(i).is_def = i == position;
            fields.get(i).value = addresses.get(i).toString();
        }
        // Remembered so that a successful PROFILE_UPDATE can send it back through
        // MeCartUtill.sendResult.
        chosen = addresses.get(position);
        saveFields(fields);
    }

    private void deleteAddress(int position) {
        ProfileCustomField field = fields.get(position);
        // Only the deleted field is sent, and its value becomes whatever Address.delete returns.
        field.value = addresses.get(position).delete();
        // Null makes the success answer reload the list instead of closing the screen.
        chosen = null;
        ArrayList<ProfileCustomField> changed = new ArrayList<>();
        changed.add(field);
        saveFields(changed);
    }

    private void saveFields(ArrayList<ProfileCustomField> changed) {
        try {
            megoUserSDK.updateProfileDetails(new UserProfileDetails.ProfileBuilder(this).setCustom(changed));
        } catch (MegoUserException e) {
            e.printStackTrace();
            Toast.makeText(this, "Address not saved ! Try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a defaultAdd extra is passed on; a cancel or any other result
        // reloads the list from storage.
        if (requestCode == ADD_LOCATION && resultCode == Activity.RESULT_OK && data != null && data.getSerializableExtra("defaultAdd") != null) {
            // A new or edited address comes back as the default one; hand it on to the cart.
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        addAllAddresses();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mecart_address_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            Address address = addresses.get(position);
            // DEF_CUBE_ID from the intent overrides the stored is_def flags for the radio button;
            // when it is set, only the address whose cube_id equals it is checked.
            String defaultCubeId = getIntent().getStringExtra("DEF_CUBE_ID");
            boolean isDefault = defaultCubeId != null ? defaultCubeId.equals(address.cube_id) : address.is_def;
            // The label is shown when Address.isValid accepts it, otherwise the user name.
            holder.label.setText(Address.isValid(address.label) ? address.label : address.user_name);
            // Separators stored inside the street address become commas, and then the parts that
            // Address.isValid accepts are joined with ", ".
            holder.text.setText(join(address.address == null ? null : address.address.replace(Address.ADDRESS_SEPARATOR, ", "),
                    address.locality, address.city, address.state, address.country, address.postal));
            holder.selected.setChecked(isDefault);
            View.OnClickListener select = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than the bound position, so
                    // the index stays right after the list changes.
                    selectAddress(holder.getAdapterPosition());
                }
            };
            holder.itemView.setOnClickListener(select);
            holder.selected.setOnClickListener(select);
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    Intent intent = new Intent(AddressDetailNew.this, AddLocation.class);
                    // The edit screen gets the field's id as both CUBE_ID and DEF_CUBE_ID,
                    // together with its stored text.
                    intent.putExtra("CUBE_ID", fields.get(pos).id);
                    intent.putExtra("DATA", fields.get(pos).value);
                    intent.putExtra("DEF_CUBE_ID", fields.get(pos).id);
                    startActivityForResult(intent, ADD_LOCATION);
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteAddress(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView label, text, edit, delete;
            RadioButton selected;

            Holder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.address_label);
                text = (TextView) itemView.findViewById(R.id.address_text);
                edit = (TextView) itemView.findViewById(R.id.address_edit);
                delete = (TextView) itemView.findViewById(R.id.address_delete);
                selected = (RadioButton) itemView.findViewById(R.id.address_default);
            }
        }
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // Parts rejected by Address.isValid add nothing, and a comma goes only between kept
            // parts. Example: if "A" and "C" are accepted and "B" is not, ("A", "B", "C") gives
            // "A, C".
            if (Address.isValid(part)) {
                builder.append(builder.length() == 0 ? "" : ", ").append(part);
            }
        }
        return builder.toString();
    }
}
