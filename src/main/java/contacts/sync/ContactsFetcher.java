/*
 * Adds nothing to ContactConverter; ContactManager keeps one instance of it.
 */
package contacts.sync;

import contacts.ContactConverter;

public final class ContactsFetcher extends ContactConverter {
}
