/*
 * Exercises the offers screen and the service search against the seeded catalogue. The first test
 * schedules an offer with the AgendarServicioTest helper and checks that the cart product refers
 * to the offer. The second test types words into the search field in both services mode and offers
 * mode and checks which names appear.
 */
package com.zalrevo.ego;

import com.codename1.ui.Display;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.view.ContainerCategoriaCliente;
import com.zalrevo.ego.view.DialogoInformacionProducto;
import com.zalrevo.ego.view.PantallaAgendarServicio;
import com.zalrevo.ego.view.PantallaBusquedaServiciosCliente;
import com.zalrevo.ego.view.PantallaCategoriasCliente;
import com.zalrevo.ego.view.PantallaOfertasCliente;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Offers and search.
 */
public class CatalogoTest extends PruebaApp {

    @Test
    public void unaOfertaSeAgendaYVaAlCarrito() {
        clienteConSesion();
        disponibilidadDeLaEspecialista(manana(10), " ", "1");
        iniciarApp();
        pulsar(esperarPantalla(PantallaCategoriasCliente.class), "btnOfertas");
        PantallaOfertasCliente ofertas = esperarPantalla(PantallaOfertasCliente.class);
        esperar("la oferta", () -> textos(ofertas).contains("Manos y pies"));
        // Offers are listed with the same item container as categories, and only the first item is
        // tapped.
        pulsar(((ContainerCategoriaCliente) ofertas.getCntContenido().getComponentAt(0)).getBtnCategoria());
        pulsar(esperarDialogo(DialogoInformacionProducto.class).getBtnOk());
        PantallaAgendarServicio agenda = esperarPantalla(PantallaAgendarServicio.class);
        // The scheduling screen of an offer lists every service the offer includes.
        assertTrue(textos(agenda).contains("Manicure") && textos(agenda).contains("Pedicure"));

        AgendarServicioTest.elegirDiaHoraYEspecialista(10);
        pulsar(agenda, "btnAgregarAlCarrito");
        cerrarDialogo("Se ha agregado su servicio al carrito de compras");
        // After adding, the app returns to the offers screen rather than to the categories.
        esperarPantalla(PantallaOfertasCliente.class);
        ProductoCarrito producto = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage().getListaProductos().get(0);
        // The stored product refers to the offer, with the seeded specialist (user id 1).
        assertEquals("Manos y pies", producto.getOferta().getNombre());
        assertEquals("1", producto.getColaborador().getUsuario().getId());
    }

    @Test
    public void buscarServiciosUOfertasPorPalabraYLimpiar() {
        clienteConSesion();
        iniciarApp();
        PantallaCategoriasCliente categorias = esperarPantalla(PantallaCategoriasCliente.class);
        esperar("el catálogo cargado", () -> textos(categorias).contains("Uñas"));
        pulsar(categorias, "btnBuscar");
        PantallaBusquedaServiciosCliente busqueda = esperarPantalla(PantallaBusquedaServiciosCliente.class);
        esperar("todos los servicios", () -> textos(busqueda).contains("Manicure") && textos(busqueda).contains("Corte de cabello"));

        // The uppercase "PEDI" must still match Pedicure, so the search is expected to ignore
        // case, while Manicure drops out.
        escribir(busqueda, "txtBusqueda", "PEDI");
        pulsar(busqueda.getBtnBuscar());
        esperar("solo pedicure", () -> textos(busqueda).contains("Pedicure") && !textos(busqueda).contains("Manicure"));

        // Switching to offers keeps the typed word, and no offer contains it.
        pulsar(busqueda.getRbtnOfertas());
        esperar("ninguna oferta con esa palabra", () -> !textos(busqueda).contains("Manos y pies"));
        escribir(busqueda, "txtBusqueda", "manos");
        pulsar(busqueda.getBtnBuscar());
        esperar("la oferta", () -> textos(busqueda).contains("Manos y pies"));

        // Clearing empties the field and brings back the full list, including the offer, without
        // opening a product dialog.
        pulsar(busqueda.getBtnLimpiar());
        esperar("el campo vacío", () -> busqueda.getTxtBusqueda().getText().isEmpty());
        assertTrue(textos(busqueda).contains("Manos y pies"));
        assertFalse(Display.getInstance().getCurrent() instanceof DialogoInformacionProducto);
    }
}
