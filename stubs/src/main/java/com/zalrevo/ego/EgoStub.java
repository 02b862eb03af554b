/*
 * Stand-in for the start code that a device build generates around the app: it registers the
 * native parts (here the native Facebook login stand-in, FacebookImpl) and then starts the app as
 * the desktop host does: Display.init, then Ego.init and Ego.start on the EDT. The Simulator runs
 * it when given this class followed by "-force" (README).
 */
package com.zalrevo.ego;

import com.codename1.social.FacebookImpl;
import com.codename1.ui.Display;

public class EgoStub {

    public static void main(String[] args) {
        FacebookImpl.registrar();
        Display.init(null);
        Display.getInstance().callSerially(() -> {
            Ego ego = new Ego();
            ego.init(null);
            ego.start();
        });
    }
}
