/*
 * Stand-in for Android's contacts provider (authority com.android.contacts), which Robolectric
 * lacks: the phone numbers of ContactsContract.CommonDataKinds.Phone.CONTENT_URI (display name and
 * number), in an in-memory SQLite database. Contacts are added by inserting display_name and
 * data1 (the number) at that URI. Registered by the start and the tests.
 */
package standin;

import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.List;

public class ContactsProvider extends SqliteTablesProvider {

    @Override
    protected String[] createStatements() {
        return new String[]{
                "CREATE TABLE phones (" + Phone._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + Phone.DISPLAY_NAME + " TEXT, " + Phone.NUMBER + " TEXT)"
        };
    }

    /** content://com.android.contacts/data/phones, optionally with /id. */
    @Override
    protected String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        // Only data/phones URIs are served, unlike Android's contacts provider.
        if (path.size() < 2 || !path.get(0).equals("data") || !path.get(1).equals("phones")) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return "phones";
    }
}
