/*
 * Typed value list exchanged with the engine. It is filled by the add methods, read by index, and
 * converted to and from bytes by encodeByteArray and decodeByteArray. Values are stored boxed in
 * one list, so a value's type is known only when it is read or encoded.
 */
package com.sdk.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of int, float and string values passed to and from the engine.
 * Byte format (big-endian): int count, then per value a type byte (0 int, 1 float, 2 string)
 * and the value; a string is an int byte length followed by its UTF-8 bytes.
 */
public class CVarList {

    private static final byte TYPE_INT = 0;
    private static final byte TYPE_FLOAT = 1;
    private static final byte TYPE_STRING = 2;

    /**
     * Holds Integer, Float or String (possibly null) in insertion order; index i in the getters is
     * the i-th add.
     */
    private final List<Object> values = new ArrayList<>();

    public void addInt(int value) {
        values.add(value);
    }

    public void addFloat(float value) {
        values.add(value);
    }

    public void addString(String value) {
        values.add(value);
    }

    // Throws ClassCastException when the value is not an int.
    public int getInt(int index) {
        // An index past size() throws IndexOutOfBoundsException, and a null string at that index
        // throws NullPointerException on unboxing.
        return (Integer) values.get(index);
    }

    // Throws ClassCastException when the value is not a string.
    public String getString(int index) {
        return (String) values.get(index);
    }

    public int size() {
        return values.size();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    public static byte[] encodeByteArray(CVarList list) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Example: addInt(7) then addString("ab") encodes as a 4-byte count, 5 bytes for the
            // int and 7 for the string, 16 bytes in all.
            out.writeInt(list.values.size());
            for (Object value : list.values) {
                if (value instanceof Integer) {
                    out.writeByte(TYPE_INT);
                    out.writeInt((Integer) value);
                } else if (value instanceof Float) {
                    out.writeByte(TYPE_FLOAT);
                    out.writeFloat((Float) value);
                } else {
                    // a null string is sent as ""
                    byte[] text = value == null ? new byte[0] : ((String) value).getBytes(StandardCharsets.UTF_8);
                    out.writeByte(TYPE_STRING);
                    // The length counts UTF-8 bytes, not chars, so "é" is 1 char but 2 bytes.
                    out.writeInt(text.length);
                    out.write(text);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            // ByteArrayOutputStream does not fail on write; this catch exists only because
            // DataOutputStream declares IOException.
            throw new UncheckedIOException(e);
        }
    }

    // Throws UncheckedIOException on cut-off data and IllegalArgumentException on an unknown type.
    public static CVarList decodeByteArray(byte[] data) {
        CVarList list = new CVarList();
        // Null or empty input gives an empty list rather than an error.
        if (data == null || data.length == 0) {
            return list;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // The count comes from the data; a count larger than the values present ends in
            // EOFException, wrapped as UncheckedIOException.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                byte type = in.readByte();
                if (type == TYPE_INT) {
                    list.addInt(in.readInt());
                } else if (type == TYPE_FLOAT) {
                    list.addFloat(in.readFloat());
                } else if (type == TYPE_STRING) {
                    // A negative length makes the array allocation throw
                    // NegativeArraySizeException, which is not wrapped.
                    byte[] text = new byte[in.readInt()];
                    in.readFully(text);
                    // Decoded strings are never null, so a null that was encoded as "" comes back
                    // as "".
                    list.addString(new String(text, StandardCharsets.UTF_8));
                } else {
                    throw new IllegalArgumentException("unknown value type " + type);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Bytes after the last counted value are ignored.
        return list;
    }
}
