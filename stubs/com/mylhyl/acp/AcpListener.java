// Stand-in for the runtime-permission helper library's result callback (com.mylhyl.acp), written from the app's callers.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
