/*
 * Checks which screen the app starts on for each kind of stored user: none, a client with a
 * session, a client without an email, and a specialist. The second test replaces the stored user
 * in local storage and calls iniciarApp again for each case, so three starts run in sequence
 * within one test.
 */
package com.zalrevo.ego;

import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Perfil;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.view.PantallaAgendamientosEmpresa;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaModificarPerfilCliente;
import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;
import org.junit.Test;

/**
 * Where the start leads, by the user stored on the device.
 */
public class ArranqueTest extends PruebaApp {

    @Test
    public void sinUsuarioGuardadoMuestraLaSeleccionDeTipoDeUsuario() {
        iniciarApp();
        esperarPantalla(PantallaSeleccionTipoUsuario.class);
    }

    @Test
    public void clienteVeLasCategoriasOSuPerfilSinCorreoNiDireccionYEspecialistaSusCitas() {
        clienteConSesion();
        iniciarApp();
        PantallaCategoriasCliente categorias = esperarPantalla(PantallaCategoriasCliente.class);
        // Waits until the first category item exists and is also visible.
        esperar("las categorías a la vista", () -> categorias.getCntContenido().getComponentCount() > 0
                && visible(categorias.getCntContenido().getComponentAt(0)));

        // A client whose email is null starts on profile editing rather than on the categories.
        Usuario cliente = new Usuario("Ana Pérez", null, "secreta", "3200000000");
        cliente.setId("7");
        cliente.setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));
        UsuarioCtrl.guardarUsuarioEnLocalStorage(cliente);
        iniciarApp();
        esperarPantalla(PantallaModificarPerfilCliente.class);

        Usuario especialista = new Usuario("Carolina Rojas", "carolina@ego.example", "especialista1", "3105550101");
        especialista.setId("1");
        // A user with an EMPLEADO profile starts on the company's schedules screen.
        especialista.setPerfil(new Perfil(PerfilEnum.EMPLEADO.getId(), PerfilEnum.EMPLEADO.getNombre()));
        UsuarioCtrl.guardarUsuarioEnLocalStorage(especialista);
        iniciarApp();
        esperarPantalla(PantallaAgendamientosEmpresa.class);
    }
}
