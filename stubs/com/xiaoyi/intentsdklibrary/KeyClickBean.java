// Stand-in for the maker's intent library's key-click bean, written only from the app's callers.
package com.xiaoyi.intentsdklibrary;

public class KeyClickBean {
    private int keyCode;

    public KeyClickBean() {
    }

    public KeyClickBean(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
