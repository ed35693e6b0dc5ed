// Stand-in for the device's GL: a GL20 and GL10 that draw nothing and answer every status query
// with "compiled/linked", so that libGDX's shaders and batches can be made on the JVM.
package com.selrelio.device;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public final class NoGL {
    private NoGL() {
    }

    /** A GL that implements both GL20 and GL10. */
    public static Object create() {
        return Proxy.newProxyInstance(NoGL.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv") || name.equals("glGetIntegerv"))
                            && args[args.length - 1] instanceof IntBuffer) {
                        IntBuffer buffer = (IntBuffer) args[args.length - 1];
                        buffer.put(buffer.position(), 1);
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) {
                        return 1;
                    }
                    if (type == boolean.class) {
                        return true;
                    }
                    if (type == String.class) {
                        return name.equals("glGetString") ? "NoGL" : "";
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    if (type == long.class) {
                        return 0L;
                    }
                    return null;
                });
    }
}
