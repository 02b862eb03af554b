/*
 * Shows the splash image, starts loading system parameters, cities and the basic tables, then
 * routes to the first real screen based on the user and cart saved in local storage. A stored cart
 * becomes the shared CarritoCompras instance. For a stored user whose profile id maps to a
 * PerfilEnum, any Parse installation deviceToken is copied to the user and the account updated.
 * Then a client goes to profile editing or categories, and an employee to the appointments screen.
 * Without a stored user, the user-type selection screen opens.
 */
package com.zalrevo.ego.view;

import com.codename1.io.Log;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.Ego;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.thread.CargarInformacionTablasBasicas;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;
import com.parse4cn1.ParseException;
import com.parse4cn1.ParseInstallation;

import java.io.IOException;

/**
 * Pantalla de bienvenida (splash screen)
 */
public class SplashScreen extends Form {
	public static final String FORM_ID = "SplashScreen";

	public SplashScreen() {
		this(com.codename1.ui.util.Resources.getGlobalResources());
	}

	public SplashScreen(com.codename1.ui.util.Resources resourceObjectInstance) {
		initGuiBuilderComponents(resourceObjectInstance);
	}

	/**
	 * Muestra la pantalla de bienvenida (splash screen)
	 */
	public void mostrarPantalla() {
		try {
			ResourcesUtil.setComponentBackgroundImage(getCntImage(), Image.createImage("/splashscreen.png"));
		} catch (IOException e) {
		}
		// Shown first, so the image is on screen before the loading calls and the routing below.
		show();
		BasicosCtrl.llamarWsObtenerParametrosSistema();
		BasicosCtrl.llamarWsObtenerCiudades();
		// Runs as a separate thread while routing continues, so the next screen can open before
		// the basic tables finish loading.
		new CargarInformacionTablasBasicas().start();
		Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
		CarritoCompras carrito = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
		if (carrito != null) {
			CarritoCompras.setInstance(carrito);
		}
		if (usuario != null) {
			PerfilEnum perfil = PerfilEnum.getEComponentById(usuario.getPerfil().getId());
			// A profile id with no PerfilEnum match skips both the token update and the routing,
			// leaving the splash form on screen.
			if (perfil != null) {
				try {
					 // A ParseException from reading the installation is caught, so a token
					 // failure does not stop the routing below.
					 Object obj = ParseInstallation.getCurrentInstallation().get("deviceToken");
			 		if (obj == null) {
			 			Log.p("parse obj:" + obj);
					} else {						
						Log.p("parse obj:" + obj.toString());
						usuario.setDeviceId(obj.toString());
						UsuarioCtrl.modificarCuenta(usuario, false);
					}					
				} catch (ParseException e){}				
				switch (perfil) {
					case CLIENTE:
						// A client goes to profile editing only when email, indicaciones and
						// address are all null or empty; one filled field is enough to go to the
						// categories.
						if (StringUtil.isNullOrEmpty(usuario.getCorreoElectronico()) && StringUtil.isNullOrEmpty(usuario.getIndicaciones()) &&
								StringUtil.isNullOrEmpty(usuario.getDireccion())) {
							PantallaModificarPerfilCliente pantallaModificarCliente = new PantallaModificarPerfilCliente(usuario);
							pantallaModificarCliente.mostrarPantalla(this);
						} else {
							PantallaCategoriasCliente pantallaCategoriasCliente = new PantallaCategoriasCliente();
							pantallaCategoriasCliente.mostrarPantalla(this);
						}
						break;
					case EMPLEADO:
						PantallaAgendamientosEmpresa pantallaAgendamientos = new PantallaAgendamientosEmpresa();
						pantallaAgendamientos.mostrarPantalla(this);
						break;
					default:
						break;				

				}
			}
			  // Push messages are checked only on the platform named "and", and only for a stored
			  // user, whatever the profile.
			  if("and".equals(Display.getInstance().getPlatformName())){
			  Ego.checkForPushMessages();
			  }


		} else {
			final PantallaSeleccionTipoUsuario seleccionUsuario = new PantallaSeleccionTipoUsuario();
			seleccionUsuario.mostrarPantalla(this);
		}
	}
	
	
	public Container getCntImage() {
		return this;
	}
	

	private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
		setLayout(new BorderLayout());
		setInlineStylesTheme(resourceObjectInstance);
		setInlineStylesTheme(resourceObjectInstance);
		setName("cntImage");
	}

}
