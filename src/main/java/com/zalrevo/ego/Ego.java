/*
 * Lifecycle entry point for the Codename One app. init loads the theme and registers each stored
 * entity class with Util so storage can rebuild them. start shows the form saved by the last stop
 * or, on first launch, the splash screen, and stop remembers the form on screen.
 * checkForPushMessages is a static helper that shows push data received while the app was closed
 * in a dialog and then clears it.
 */
package com.zalrevo.ego;

import com.codename1.io.Log;
import com.codename1.io.Util;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.plaf.UIManager;
import com.parse4cn1.ParseException;
import com.parse4cn1.ParsePush;
import com.zalrevo.ego.entities.AgendaColaborador;
import com.zalrevo.ego.entities.AgendamientoColaborador;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.entities.Colaborador;
import com.zalrevo.ego.entities.EstadoProducto;
import com.zalrevo.ego.entities.HorarioColaborador;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.ParametroSistema;
import com.zalrevo.ego.entities.Perfil;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.ServiciosPorColaborador;
import com.zalrevo.ego.entities.ServiciosRelacionados;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.view.DialogoInformacion;
import com.zalrevo.ego.view.SplashScreen;

/**
 * Clase principal (ciclo de vida) de la aplicacion, llamada por el host de Codename One.
 */
public class Ego {

    /**
     * Null until stop runs; start uses it to tell a fresh launch from a resume.
     */
    private Form current;

    public void init(Object context) {
        // Tambien deja el archivo en Resources.getGlobalResources()
        UIManager.initFirstTheme("/theme");
        // Storage.readObject solo reconstruye los objetos de clases registradas
        Util.register("Usuario", Usuario.class);
        // Each name must equal the getObjectId of its class (Categoria returns "Categoria").
        // Classes stored only inside others, such as Subcategoria in Categoria's list, need
        // registering too.
        Util.register("CarritoCompras", CarritoCompras.class);
        Util.register("ProductoCarrito", ProductoCarrito.class);
        Util.register("Subcategoria", Subcategoria.class);
        Util.register("Ofertas", Ofertas.class);
        Util.register("ServiciosRelacionados", ServiciosRelacionados.class);
        Util.register("HorarioColaborador", HorarioColaborador.class);
        Util.register("AgendamientoColaborador", AgendamientoColaborador.class);
        Util.register("AgendaColaborador", AgendaColaborador.class);
        Util.register("Categoria", Categoria.class);
        Util.register("Ciudad", Ciudad.class);
        Util.register("Perfil", Perfil.class);
        Util.register("EstadoProducto", EstadoProducto.class);
        Util.register("ParametroSistema", ParametroSistema.class);
        Util.register("Colaborador", Colaborador.class);
        Util.register("ServiciosPorColaborador", ServiciosPorColaborador.class);
    }

    public void start() {
        // After a stop, the saved form is shown again instead of replaying the splash screen.
        if (current != null) {
            current.show();
            return;
        }
        new SplashScreen().mostrarPantalla();
    }

    public void stop() {
        current = Display.getInstance().getCurrent();
    }

    public void destroy() {
    }

    /**
     * Muestra una sola vez los datos de push que llegaron mientras la aplicacion no estaba abierta.
     */
    public static void checkForPushMessages() {
        if (ParsePush.isUnprocessedPushDataAvailable()) {
            try {
                new DialogoInformacion().mostrarMensaje("Notificación",
                        ParsePush.getUnprocessedPushData().toString(), "OK");
            } catch (ParseException e) {
                Log.e(e);
            }
            // Cleared after the dialog or after the logged ParseException, so the same data is not
            // offered again.
            ParsePush.resetUnprocessedPushData();
        }
    }
}
