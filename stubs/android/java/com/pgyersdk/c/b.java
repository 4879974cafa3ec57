/*
 * Stand-in for an internal string table of the pgyer SDK (com.pgyersdk.c.b; served by no registry
 * here); not the real SDK. The SDK keeps its texts hidden behind numeric keys; this stand-in
 * decodes nothing and returns only a placeholder made from the key, e.g. "#1073".
 */
package com.pgyersdk.c;

public class b {

    public static String a(int key) {
        return "#" + key;
    }
}
