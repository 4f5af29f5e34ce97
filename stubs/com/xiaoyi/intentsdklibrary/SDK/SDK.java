// Stand-in for the maker's intent library's shared state, written only from the app's callers.
package com.xiaoyi.intentsdklibrary.SDK;

public class SDK {
    /** True while a started job (such as a shake) is running; a key click clears it. */
    public static boolean isRunning;
}
