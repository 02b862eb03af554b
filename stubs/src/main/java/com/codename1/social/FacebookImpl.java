/*
 * Stand-in for Facebook's native login (the implementation class that a device build registers with
 * FacebookConnect). Facebook cannot be reached here: the token comes from the sign-in stand-in that
 * the web-service replacement serves at the Graph address ("ego.facebook.graph"), for the Facebook
 * account named by the setting "ego.facebook.usuario". The start stand-in (com.zalrevo.ego.EgoStub)
 * registers it with FacebookImpl.registrar().
 */
package com.codename1.social;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.NetworkManager;
import com.codename1.ui.Display;

public class FacebookImpl extends FacebookConnect {

    private String token;

    public static void registrar() {
        setImplClass(FacebookImpl.class);
    }

    @Override
    public boolean isNativeLoginSupported() {
        return true;
    }

    @Override
    public void login() {
        final String[] respuesta = new String[2];
        ConnectionRequest request = new ConnectionRequest() {
            @Override
            protected void readResponse(java.io.InputStream input) throws java.io.IOException {
                respuesta[0] = new String(com.codename1.io.Util.readInputStream(input), "UTF-8");
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                respuesta[1] = message;
            }

            @Override
            protected void handleException(Exception err) {
                respuesta[1] = err.getMessage();
            }
        };
        request.setUrl(Display.getInstance().getProperty("ego.facebook.graph", "") + "oauth/access_token");
        request.setPost(true);
        request.addArgument("usuario", Display.getInstance().getProperty("ego.facebook.usuario", ""));
        NetworkManager.getInstance().addToQueueAndWait(request);
        // the body of a refusal is read too: a token only when nothing failed
        token = respuesta[1] == null ? respuesta[0] : null;
        if (token != null) {
            callback.loginSuccessful();
        } else {
            callback.loginFailed(respuesta[1]);
        }
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public boolean isLoggedIn() {
        return token != null;
    }

    @Override
    public void logout() {
        token = null;
    }
}
