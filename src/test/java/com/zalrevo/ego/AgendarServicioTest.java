/*
 * Drives the client's scheduling flow end to end against the shared servicio data. The flow runs
 * from a category to the manicure scheduling screen, through tomorrow's date and hour, to picking
 * specialists, adding to the cart and managing the cart. The static helpers chain in order:
 * abrirAgendaDeManicure reaches the scheduling screen, elegirDiaYHora sets date and hour and opens
 * the specialists list, and elegirDiaHoraYEspecialista also taps the seeded specialist.
 * CatalogoTest reuses that last helper. Each test changes the service data and availability before
 * calling iniciarApp.
 */
package com.zalrevo.ego;

import com.codename1.ui.Component;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Tabs;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.view.ContainerAgendamientoServicioCalendario;
import com.zalrevo.ego.view.ContainerAgendamientoServicioColaboradores;
import com.zalrevo.ego.view.ContainerCategoriaCliente;
import com.zalrevo.ego.view.DialogoInformacionProducto;
import com.zalrevo.ego.view.DialogoSeleccionCiudad;
import com.zalrevo.ego.view.DialogoSugerenciasProducto;
import com.zalrevo.ego.view.PantallaAgendarServicio;
import com.zalrevo.ego.view.PantallaCarritoCliente;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaLoginCliente;
import com.zalrevo.ego.view.PantallaSeleccionTipoUsuario;
import com.zalrevo.ego.view.PantallaSubcategoriaCliente;
import com.zalrevo.ego.view.PantallaTutorialCliente;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Categories, subcategories, scheduling with an available specialist and the cart.
 */
public class AgendarServicioTest extends PruebaApp {

    /**
     * From the categories to the scheduling screen of manicure, as a client taps through them.
     */
    static PantallaAgendarServicio abrirAgendaDeManicure() {
        // Waits for the category text before searching, so the content container already holds the
        // category items.
        PantallaCategoriasCliente categorias = esperarPantalla(PantallaCategoriasCliente.class);
        esperar("la categoría Uñas", () -> textos(categorias).contains("Uñas"));
        // Returns, from the lambda, the item whose category is named Uñas, or null. Every child of
        // the content container is cast to ContainerCategoriaCliente.
        ContainerCategoriaCliente unas = enEdtYEsperar(() -> {
            for (Component c : categorias.getCntContenido()) {
                if ("Uñas".equals(((ContainerCategoriaCliente) c).getCategoria().getNombre())) {
                    return (ContainerCategoriaCliente) c;
                }
            }
            return null;
        });
        pulsar(unas.getBtnCategoria());
        PantallaSubcategoriaCliente subcategorias = esperarPantalla(PantallaSubcategoriaCliente.class);
        assertTrue(textos(subcategorias).contains("Pedicure"));
        // Tapping a subcategory first shows the product information dialog, and its OK leads to
        // the scheduling screen returned below.
        pulsar(boton(subcategorias, "Manicure"));
        esperar("la información del producto", () -> Display.getInstance().getCurrent() instanceof DialogoInformacionProducto);
        pulsar(((DialogoInformacionProducto) Display.getInstance().getCurrent()).getBtnOk());
        return esperarPantalla(PantallaAgendarServicio.class);
    }

    /**
     * Chooses tomorrow at the given hour and looks for specialists.
     */
    static Form elegirDiaYHora(int hora) {
        ContainerAgendamientoServicioCalendario calendario = ContainerAgendamientoServicioCalendario.getInstance();
        // The date is set inside enEdtYEsperar. The hour goes through the time picker as minutes
        // from midnight, so hour 10 is 600.
        enEdtYEsperar(() -> {
            calendario.getCalendarFechasServicio().setSelectedDate(manana(hora));
            return null;
        });
        elegir(calendario.getPickerSeleccionHora(), () -> calendario.getPickerSeleccionHora().setTime(hora * 60));
        // The chosen moment must reach the product being scheduled equal to manana(hora) to the
        // second. Dividing both sides by 1000 drops the milliseconds.
        esperar("la hora elegida", () -> ProductoCarrito.getInstance().getFecha() != null
                && ProductoCarrito.getInstance().getFecha().getTime() / 1000 == manana(hora).getTime() / 1000);
        pulsar(calendario.getBtnSeleccionColaborador());
        // The form that is current right after the tap is the one expected to list the
        // specialists, and it is what this helper returns.
        Form agenda = Display.getInstance().getCurrent();
        esperar("la especialista disponible", () -> boton(agenda, "Carolina Rojas") != null);
        return agenda;
    }

    /**
     * Chooses tomorrow at the given hour, looks for specialists and picks the seeded one.
     */
    static void elegirDiaHoraYEspecialista(int hora) {
        pulsar(boton(elegirDiaYHora(hora), "Carolina Rojas"));
        // Waits until the tap has stored the specialist on the product being scheduled.
        esperar("la especialista elegida", () -> ProductoCarrito.getInstance().getColaborador() != null);
    }

    @Test
    public void agendarConEspecialistaDisponibleAgregaAlCarrito() {
        clienteConSesion();
        disponibilidadDeLaEspecialista(manana(10));
        iniciarApp();
        PantallaAgendarServicio agenda = abrirAgendaDeManicure();

        // Asking for specialists before an hour is chosen must only show the warning, which is
        // closed here.
        pulsar(ContainerAgendamientoServicioCalendario.getInstance().getBtnSeleccionColaborador());
        cerrarDialogo("Por favor seleccione primero la hora en la que desea recibir su servicio.");

        elegirDiaHoraYEspecialista(10);
        pulsar(agenda, "btnAgregarAlCarrito");
        cerrarDialogo("Se ha agregado su servicio al carrito de compras");
        esperarPantalla(PantallaCategoriasCliente.class);

        // The cart is read back from local storage. It must hold one manicure product with the
        // seeded specialist (user id 1) at tomorrow 10:00, compared to the second.
        CarritoCompras carrito = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
        assertEquals(1, carrito.getListaProductos().size());
        ProductoCarrito producto = carrito.getListaProductos().get(0);
        assertEquals("Manicure", producto.getSubcategoria().getNombre());
        assertEquals("1", producto.getColaborador().getUsuario().getId());
        assertEquals(manana(10).getTime() / 1000, producto.getFecha().getTime() / 1000);
    }

    @Test
    public void servicioDeDosEspecialistasLlevaLasDosElegidas() {
        clienteConSesion();
        // manicure needs two specialists, and a second one is available at the same time
        servicio.lista("subcategorias").get(0).put("numero_colaboradores", "2");
        // The second specialist is a copy of the first user with a new id and name, so every other
        // field matches.
        Map<String, Object> segunda = new HashMap<>(servicio.usuarios.get(0));
        segunda.put("id", "2");
        segunda.put("nombre_completo", "Diana Ruiz");
        servicio.usuarios.add(segunda);
        disponibilidadDeLaEspecialista(manana(10));
        // Order matters here: the second schedule copies horarios.get(0), which exists only after
        // disponibilidadDeLaEspecialista has added it.
        Map<String, Object> horarioSegunda = new HashMap<>(servicio.horarios.get(0));
        horarioSegunda.put("id_usuario", "2");
        servicio.horarios.add(horarioSegunda);
        iniciarApp();
        PantallaAgendarServicio agenda = abrirAgendaDeManicure();
        Form especialistas = elegirDiaYHora(10);
        pulsar(boton(especialistas, "Carolina Rojas"));
        // Picking the first of two allowed specialists asks whether to pick another. The same list
        // is then tapped again for the second pick.
        cerrarDialogo("Puede seleccionar hasta 2 especialistas, ¿Desea seleccionar otro?");
        pulsar(boton(especialistas, "Diana Ruiz"));
        // The wait ends when both specialists are stored and the app is back on the scheduling
        // screen.
        esperar("las dos especialistas", () -> ProductoCarrito.getInstance().getColaboradores().size() == 2
                && Display.getInstance().getCurrent() == agenda);

        pulsar(agenda, "btnAgregarAlCarrito");
        cerrarDialogo("Se ha agregado su servicio al carrito de compras");
        ProductoCarrito producto = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage().getListaProductos().get(0);
        // The specialists are kept in the order they were picked.
        assertEquals("1", producto.getColaboradores().get(0).getUsuario().getId());
        assertEquals("2", producto.getColaboradores().get(1).getUsuario().getId());
    }

    @Test
    public void invitadoCancelaLaCiudadYSigueEnElCalendarioOLaEligeYVeLasEspecialistas() {
        // There is no clienteConSesion here, so the test enters as a guest through type selection,
        // login and tutorial.
        disponibilidadDeLaEspecialista(manana(10));
        iniciarApp();
        pulsar(esperarPantalla(PantallaSeleccionTipoUsuario.class), "btnCliente");
        pulsar(esperarPantalla(PantallaLoginCliente.class), "btnLoginInvitado");
        pulsar(esperarPantalla(PantallaTutorialCliente.class).getBtnIniciar());
        PantallaAgendarServicio agenda = abrirAgendaDeManicure();
        ContainerAgendamientoServicioCalendario calendario = ContainerAgendamientoServicioCalendario.getInstance();
        enEdtYEsperar(() -> {
            calendario.getCalendarFechasServicio().setSelectedDate(manana(10));
            return null;
        });
        elegir(calendario.getPickerSeleccionHora(), () -> calendario.getPickerSeleccionHora().setTime(10 * 60));
        esperar("la hora elegida", () -> ProductoCarrito.getInstance().getFecha() != null);

        pulsar(calendario.getBtnSeleccionColaborador());
        // For a guest, asking for specialists opens the city dialog. Cancelling it must leave the
        // scheduling screen in place.
        pulsar(esperarDialogo(DialogoSeleccionCiudad.class).getBtnCancelar());
        esperarPantalla(PantallaAgendarServicio.class);
        pulsar(calendario.getBtnSeleccionColaborador());
        // Choosing a city retries the same search.
        pulsar(boton(esperarDialogo(DialogoSeleccionCiudad.class), "Ibagué"));
        // the search ends on the specialists' tab, with no dialog (an error or a wait dialog) over it
        esperar("la especialista disponible", () -> ((Tabs) calendario.getParentComponent()).getSelectedIndex() == 1
                && boton(agenda, "Carolina Rojas") != null && Display.getInstance().getCurrent() == agenda);
    }

    @Test
    public void sinDisponibilidadNoHayEspecialistas() {
        clienteConSesion();
        disponibilidadDeLaEspecialista(manana(10));
        iniciarApp();
        abrirAgendaDeManicure();
        ContainerAgendamientoServicioCalendario calendario = ContainerAgendamientoServicioCalendario.getInstance();
        // 19:30 + 45 minutes ends after the specialist's 20:00
        enEdtYEsperar(() -> {
            calendario.getCalendarFechasServicio().setSelectedDate(manana(19));
            return null;
        });
        // Picker value 19 * 60 + 30 = 1170 minutes, which is 19:30.
        elegir(calendario.getPickerSeleccionHora(), () -> calendario.getPickerSeleccionHora().setTime(19 * 60 + 30));
        esperar("la hora elegida", () -> ProductoCarrito.getInstance().getFecha() != null);
        pulsar(calendario.getBtnSeleccionColaborador());
        // The notice is looked for in the texts of whatever form is current.
        esperar("el aviso", () -> textos(Display.getInstance().getCurrent()).contains("No se han encontrado especialistas disponibles."));
    }

    @Test
    public void carritoMuestraLosServiciosYSeVaciaOQuitaUno() {
        clienteConSesion();
        disponibilidadDeLaEspecialista(manana(10));
        disponibilidadDeLaEspecialista(manana(10), "2", " ");
        iniciarApp();
        abrirAgendaDeManicure();
        elegirDiaHoraYEspecialista(10);
        pulsar(Display.getInstance().getCurrent(), "btnAgregarAlCarrito");
        cerrarDialogo("Se ha agregado su servicio al carrito de compras");
        // the related services of manicure are suggested on opening the cart; pedicure is scheduled
        // from them three times, each leaving no dialog open behind (the third search hung so)
        for (int hora : new int[]{12, 14, 16}) {
            // One manicure plus pedicures at 12, 14 and 16 leaves four products in the cart.
            pulsar(esperarPantalla(PantallaCategoriasCliente.class), "btnCarrito");
            pulsar(boton(esperarDialogo(DialogoSugerenciasProducto.class), "Pedicure"));
            pulsar(esperarDialogo(DialogoInformacionProducto.class).getBtnOk());
            esperarPantalla(PantallaAgendarServicio.class);
            elegirDiaHoraYEspecialista(hora);
            pulsar(Display.getInstance().getCurrent(), "btnAgregarAlCarrito");
            cerrarDialogo("Se ha agregado su servicio al carrito de compras");
        }
        pulsar(esperarPantalla(PantallaCategoriasCliente.class), "btnCarrito");
        // cerrarDialogo returns the dialog's text, which is checked here for the suggested
        // pedicure.
        String sugerencias = cerrarDialogo("También te podrían interesar:");
        assertTrue(sugerencias, sugerencias.contains("Pedicure"));
        PantallaCarritoCliente carrito = esperarPantalla(PantallaCarritoCliente.class);
        String texto = textos(carrito);
        assertTrue(texto, texto.contains("Manicure") && texto.contains("Carolina Rojas"));

        pulsar(boton(carrito, "Eliminar"));
        cerrarDialogo("¿Está seguro que desea eliminar este servicio del carrito de compras?");
        // CANCEL was not pressed: dispose only closes it; remove through OK
        pulsar(boton(carrito, "Eliminar"));
        esperar("la confirmación", () -> Display.getInstance().getCurrent() instanceof com.zalrevo.ego.view.DialogoConfirmacion);
        pulsar(((com.zalrevo.ego.view.DialogoConfirmacion) Display.getInstance().getCurrent()).getBtnOk());
        // Four products minus the one removed through OK leaves 3.
        esperar("un servicio menos", () -> UsuarioCtrl.obtenerCarritoComprasDeLocalStorage().getListaProductos().size() == 3);

        // Emptying the cart also goes through the confirmation dialog's OK.
        pulsar(carrito.getBtnVaciarCarrito());
        esperar("la confirmación", () -> Display.getInstance().getCurrent() instanceof com.zalrevo.ego.view.DialogoConfirmacion);
        pulsar(((com.zalrevo.ego.view.DialogoConfirmacion) Display.getInstance().getCurrent()).getBtnOk());
        esperar("el carrito vacío", () -> UsuarioCtrl.obtenerCarritoComprasDeLocalStorage().getListaProductos().isEmpty());
        // nothing is left to buy or empty
        esperar("el carrito vacío a la vista", () -> textos(carrito).contains("No se han agregado servicios al carrito.")
                && !carrito.getBtnComprar().isEnabled() && !carrito.getBtnVaciarCarrito().isEnabled());
    }
}
