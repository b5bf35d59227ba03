/*
 * Holds the one Android runtime permission for reading the device contacts.
 */
package app.scout;

public final class ContactsPermissions {

    public static final String[] CONTACT_PERMISSIONS = {"android.permission.READ_CONTACTS"};
}
