package com.zalrevo.ego.controller;

import com.codename1.io.Preferences;
import com.codename1.social.FacebookConnect;
import com.codename1.social.LoginCallback;
import com.codename1.ui.Display;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.entities.Perfil;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.entities.facebook.FacebookData;
import com.zalrevo.ego.entities.facebook.UserData;
import com.zalrevo.ego.rules.WebServiceBll;
import com.zalrevo.ego.transport.TpWsResult;
import com.zalrevo.ego.view.DialogoInformacion;
import com.zalrevo.ego.view.PantallaLoginEmpresa;

/**
 * Inicio de sesion con redes sociales (Facebook). El id de la aplicacion y la direccion de retorno
 * son los ajustes "ego.facebook.appId" y "ego.facebook.redirectUri".
 */
public class RedesSocialesCtrl {

    /**
     * Inicia sesion en Facebook y guarda los datos del usuario en Preferences.
     *
     * @param iniciarSesion Si es verdadero, con el id de Facebook se inicia sesion en la aplicacion
     * (o se crea la cuenta del cliente si el servicio no lo conoce).
     */
    public void loginToFacebook(final boolean iniciarSesion) {
        // Desde la pantalla de empresa se entra como especialista; desde las demas, como cliente
        final PerfilEnum perfil = Display.getInstance().getCurrent() instanceof PantallaLoginEmpresa
                ? PerfilEnum.EMPLEADO : PerfilEnum.CLIENTE;
        final FacebookConnect fb = FacebookConnect.getInstance();
        fb.setClientId(Display.getInstance().getProperty("ego.facebook.appId", ""));
        fb.setRedirectURI(Display.getInstance().getProperty("ego.facebook.redirectUri", ""));
        fb.setScope("public_profile,email");
        fb.setCallback(new LoginCallback() {
            @Override
            public void loginSuccessful() {
                final String token = fb.getToken();
                Preferences.set("facebooktoken", token);
                final UserData datos = new FacebookData();
                datos.fetchData(token, () -> {
                    Preferences.set("fullName", datos.getName());
                    Preferences.set("uniqueId", datos.getId());
                    Preferences.set("email", datos.getEmail());
                    Preferences.set("imageURL", datos.getImage());
                    if (iniciarSesion) {
                        iniciarSesionConFacebook(datos, perfil);
                    }
                });
            }

            @Override
            public void loginFailed(String errorMessage) {
                new DialogoInformacion().mostrarMensaje("Error",
                        "No fue posible iniciar sesión con Facebook. " + errorMessage, "OK");
            }
        });
        fb.doLogin();
    }

    private void iniciarSesionConFacebook(UserData datos, PerfilEnum perfil) {
        Usuario usuario = new Usuario();
        usuario.setSocialMediaId(datos.getId());
        usuario.setNombreCompleto(datos.getName());
        usuario.setCorreoElectronico(datos.getEmail());
        usuario.setUrlFoto(datos.getImage());
        usuario.setPerfil(new Perfil(perfil.getId(), perfil.getNombre()));
        TpWsResult wsResult = new TpWsResult();
        WebServiceBll.llamarWsBuscarUsuario(wsResult, usuario);
        if (!wsResult.getResultado()) {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
        } else if (wsResult.getDatosProcesados() != null) {
            UsuarioCtrl.login(usuario);
        } else if (perfil == PerfilEnum.CLIENTE) {
            UsuarioCtrl.crearCuenta(usuario);
        } else {
            new DialogoInformacion().mostrarMensaje("Error", wsResult.getMensaje(), "OK");
        }
    }
}
