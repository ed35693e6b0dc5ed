// Stand-in for the device's GL (Robolectric has no EGL): a shadow of libGDX's AndroidGraphics
// that answers that OpenGL ES 2.0 is there.
package com.selrelio.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
