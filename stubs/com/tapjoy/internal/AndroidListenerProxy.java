/*
 * Stand-in for the Tapjoy SDK (not served here): only what the tree's com.tapjoy.internal
 * classes use.
 */
package com.tapjoy.internal;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Wraps a listener so that its calls run on the main thread. */
final class AndroidListenerProxy {
    static Object newProxyInstance(final Object listener, Class<?> iface) {
        final Handler handler = new Handler(Looper.getMainLooper());
        InvocationHandler invoker = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, final Method method, final Object[] args) throws Exception {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(listener, args);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(listener, args);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                return null;
            }
        };
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] { iface }, invoker);
    }
}
