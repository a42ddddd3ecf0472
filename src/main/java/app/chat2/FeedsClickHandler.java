package app.chat2;

import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;

import com.yy.comm.base.dialog.AlertItemDialog;

/**
 * Second menu of a phone-number link in chat (LinkSpans): item 0 opens the system address book
 * to create a new contact with the number, item 1 to add it to an existing contact.
 */
public final class FeedsClickHandler implements AlertItemDialog.OnItemSelectedListener {
    public final Context context;
    public final String phoneNumber;

    public FeedsClickHandler(Context context, String phoneNumber) {
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onItemSelected(int position, String content) {
        Intent intent;
        if (position == 0) {
            intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        }
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
