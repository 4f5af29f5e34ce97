// Stand-in for the photo-taking library's proxy factory (org.devio.takephoto), written from the app's callers:
// a plain pass-through proxy of TakePhoto that calls the wrapped instance.
package org.devio.takephoto.permission;

import org.devio.takephoto.app.TakePhoto;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {
    private TakePhoto delegate;

    /**
     * The listener is ignored, and unlike the library's handler, no camera or storage permission
     * is checked before a call.
     */
    public static TakePhotoInvocationHandler of(TakePhoto.TakeResultListener listener) {
        return new TakePhotoInvocationHandler();
    }

    public Object bind(TakePhoto delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(TakePhoto.class.getClassLoader(), new Class<?>[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
