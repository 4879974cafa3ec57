package com.quaderia.common.util;

import android.text.TextUtils;

/**
 * 处理字符串
 */

public class TextUtil {

    /**
     * 字符串是否为空，包括 null 和 "null" 字符串
     * <p>
     * 使用方法如下：
     * <pre>
     * TextUtil.isEmpty(null)      = true;
     * TextUtil.isEmpty("")        = true;
     * TextUtil.isEmpty("null")    = true;
     * TextUtil.isEmpty(" ")       = false;
     * TextUtil.isEmpty("bob")     = false;
     * TextUtil.isEmpty("  bob  ") = false;
     * </pre>
     * </p>
     *
     * @param text 要处理的字符串
     * @return false：字符串非空，true：字符串为空
     */
    public static boolean isEmpty(String text) {
        // The comparison ignores case, so "NULL" and "Null" also count as empty. Whitespace-only
        // strings do not.
        return TextUtils.isEmpty(text) || text.equalsIgnoreCase("null");// 处理 "null" 字符串
    }
}
