/*
 * Base for NativePlugin. Its getClass(Object) overloads Object.getClass and always returns null.
 */
package com.evmevio.app.natives;

public class BasePlugin {

    public BasePlugin() {
    }

    public Object getClass(Object o) {
        return null;
    }
}
