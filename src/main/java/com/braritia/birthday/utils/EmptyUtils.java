package com.braritia.birthday.utils;

import com.blankj.utilcode.util.ObjectUtils;

/**
 * Empty checks on whatever the callers pass (null, "", empty collections and arrays), as in
 * utilcode's ObjectUtils.
 */
public class EmptyUtils {

    /**
     * null counts as empty, so isNotEmpty also guards against null.
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return ObjectUtils.isNotEmpty(obj);
    }
}
