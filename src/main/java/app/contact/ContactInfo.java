/*
 * Parcelable record of a phone-book contact: an id, a display name, a primary phone and a list of
 * phones.
 */
package app.contact;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ContactInfo implements Parcelable {
    public int contactId; // 联系人 id
    public String phone = "";
    public ArrayList<String> phones = new ArrayList<>();
    public String displayName = "";
    public String phoneBookNumber; // 手机通讯录里"联系人"电话号码
    @Override
    public String toString() {
        // Includes phoneBookNumber but neither phone nor phones.
        return "id:" + contactId + " displayName:" + displayName + " numberInPhoneBook: " + phoneBookNumber;
    }

    public ContactInfo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public ContactInfo(int contactId, String phone, String displayName) {
        this.contactId = contactId;
        // The phone field starts as an empty string, so on a new object this takes the argument;
        // phones also receives that number as its first entry.
        this.phone = TextUtils.isEmpty(this.phone) ? phone : this.phone;
        this.phones.add(phone);
        this.displayName = displayName;
    }

    /**
     * The four parcelled fields are read in the same order writeToParcel writes them.
     */
    public ContactInfo(Parcel in) {
        contactId = in.readInt();
        phone = in.readString();
        phones = in.createStringArrayList();
        displayName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(contactId);
        dest.writeString(phone);
        dest.writeStringList(phones);
        dest.writeString(displayName);
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
