/*
 * Fetches the signed-in user's Facebook profile from the Graph API and keeps it in four fields.
 * fetchData sends one GET for the id, name, email and picture fields with the given token, parses
 * the JSON reply into the fields and only then runs the callback. The getters return whatever the
 * last fetch stored, so they are null until a reply has been read.
 */
package com.zalrevo.ego.entities.facebook;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.JSONParser;
import com.codename1.io.NetworkManager;
import com.codename1.ui.Display;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

/**
 * Datos del usuario en Facebook, leidos del Graph API ("me") con el token de la sesion. La direccion
 * del Graph API es el ajuste "ego.facebook.graph".
 */
public class FacebookData implements UserData {

    private String id;
    private String name;
    private String email;
    private String image;

    @Override
    public void fetchData(String token, Runnable onCompletion) {
        ConnectionRequest request = new ConnectionRequest() {
            @Override
            protected void readResponse(InputStream input) throws IOException {
                // Runs when a reply body arrives. A missing key leaves its field null, and image
                // is set only when the reply has a picture object, read from its nested data.url,
                // as in {"picture":{"data":{"url":...}}}.
                Map<String, Object> datos = new JSONParser().parseJSON(new InputStreamReader(input, "UTF-8"));
                id = (String) datos.get("id");
                name = (String) datos.get("name");
                email = (String) datos.get("email");
                Map<String, Object> picture = (Map<String, Object>) datos.get("picture");
                if (picture != null) {
                    image = (String) ((Map<String, Object>) picture.get("data")).get("url");
                }
            }
        };
        // The "me" path is appended to the configured base, so the setting's value must end with a
        // slash.
        request.setUrl(Display.getInstance().getProperty("ego.facebook.graph", "https://graph.facebook.com/v2.12/") + "me");
        request.setPost(false);
        request.addArgument("fields", "id,name,email,picture");
        request.addArgument("access_token", token);
        // Blocks the caller until the request is finished, so onCompletion below sees the fields
        // as the reply left them.
        NetworkManager.getInstance().addToQueueAndWait(request);
        onCompletion.run();
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public String getName() {
        return name;
    }
}
