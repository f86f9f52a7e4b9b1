package com.lanlatra.barcode4.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DeepCopyUtil {

    private DeepCopyUtil() {
    }

    /**
     * A copy that shares no object with the source, made by Java serialization, so every object
     * reachable from it must be Serializable. null gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopy(T source) {
        if (source == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(source);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("deep copy failed: " + source.getClass().getName(), e);
        }
    }
}
