/*
 * Nests ContactsNative, whose static initializer uses reflection to read the static String field
 * RAW_TIMES_CONTACTED of ContactsContract.Contacts whenever Utils.isVersionAtLeast rejects
 * 10.14.0.
 */
package com.ixlalor.compat.provider;

import android.provider.ContactsContract;

import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.FieldReflection;

public class ContactsContractNative {

    public static class ContactsNative {
        static {
            if (!Utils.isVersionAtLeast("10.14.0")) {
                String rawTimesContacted = ((String) FieldReflection.getFieldValue(FieldReflection.findField(ContactsContract.Contacts.class, "RAW_TIMES_CONTACTED", String.class), null));
            }
        }
    }
}
