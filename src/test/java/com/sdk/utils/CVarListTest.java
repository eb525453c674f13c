/*
 * Checks that a CVarList of ints, floats and strings keeps its values, their types and their order
 * through encodeByteArray and decodeByteArray, and that null or empty bytes decode to an empty
 * list.
 */
package com.sdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CVarListTest {

    @Test
    public void encodeDecodeKeepsTypesAndOrder() {
        CVarList list = new CVarList();
        list.addInt(-7);
        list.addFloat(2.5f);
        list.addString("支付abc");
        // A null string comes back as an empty string, as the fourth element "" in the expected
        // text shows.
        list.addString(null);
        list.addInt(3);

        CVarList back = CVarList.decodeByteArray(CVarList.encodeByteArray(list));

        assertEquals("[-7, 2.5, 支付abc, , 3]", back.toString());
        assertEquals(-7, back.getInt(0));
        assertEquals("支付abc", back.getString(2));
        assertEquals("", back.getString(3));
        assertEquals(0, CVarList.decodeByteArray(null).size());
        assertEquals(0, CVarList.decodeByteArray(new byte[0]).size());
    }
}
