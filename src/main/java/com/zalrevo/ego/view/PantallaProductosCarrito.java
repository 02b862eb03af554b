/*
 * Lists the services of one past purchase as multi-line buttons and lets the client rate the
 * specialist of a finished service. The constructor only builds the empty layout. mostrarPantalla
 * adds the toolbar commands and the navigation bar, fills the content container from the given
 * cart and shows the form. Each listing rebuilds the content from scratch.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.l10n.L10NManager;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.EstadosProductoEnum;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Colaborador;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

/**
 * Lista los servicios de una compra del historial. Un servicio finalizado se puede calificar.
 */
public class PantallaProductosCarrito extends Form {
    public static final String FORM_ID = "PantallaProductosCarrito";

    /**
     * BoxLayout axis 2 is Y_AXIS, so the navigation bar and the content stack their children
     * vertically.
     */
    protected Container gui_cntNavegacion = new Container(new BoxLayout(2));
    protected Container gui_cntHeader = new Container(new FlowLayout());
    protected Container gui_Container = new Container(new BorderLayout());
    protected Container gui_cntContenido = new Container(new BoxLayout(2));

    public PantallaProductosCarrito() {
        this(Resources.getGlobalResources());
    }

    public PantallaProductosCarrito(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }

    public Container getCntContenido() {
        return gui_cntContenido;
    }

    public void mostrarPantalla(PantallaHistorialServicios parentForm, CarritoCompras carrito) {
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);
        getToolbar().setUIID("ToolbarAzulClaro");
        ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
        listarProductos(carrito);
        show();
    }

    private void listarProductos(CarritoCompras carrito) {
        // Cleared first so that listing again does not duplicate the buttons.
        getCntContenido().removeAll();
        // A null or empty product list gives a single notice label and no buttons.
        if (ListUtil.listIsNullOrEmpty(carrito.getListaProductos())) {
            getCntContenido().addComponent(new Label("No hay servicios en esta compra."));
            return;
        }
        for (final ProductoCarrito producto : carrito.getListaProductos()) {
            MultiButton btnServicio = new MultiButton();
            // La subcategoria tiene prioridad sobre la oferta, como en los demas listados.
            boolean esSubcategoria = producto.getSubcategoria() != null;
            // Name and value come from the subcategory when there is one, otherwise from the
            // offer. A null value is shown as 0 below.
            String nombre = esSubcategoria ? producto.getSubcategoria().getNombre() : producto.getOferta().getNombre();
            Double valor = esSubcategoria ? producto.getSubcategoria().getValorTotal() : producto.getOferta().getValorTotal();
            // The first entry of the product's specialist list wins. Only when that list is null
            // or empty is the single colaborador used, and that may itself be null.
            final Colaborador colaborador = ListUtil.listIsNullOrEmpty(producto.getColaboradores())
                    ? producto.getColaborador() : producto.getColaboradores().get(0);

            btnServicio.setUIID("FieldGroup");
            btnServicio.setUIIDLine1("BotonHora");
            btnServicio.setUIIDLine2("LabelGrisNegrita");
            btnServicio.setUIIDLine3("LabelGrisNegrita");
            btnServicio.setUIIDLine4("BotonHoraOscuro");

            btnServicio.setTextLine1(nombre);
            btnServicio.setTextLine2((producto.getFecha() == null ? ""
                    : new SimpleDateFormat("yyy-MM-dd h:mm aa").format(producto.getFecha()))
                    + (colaborador == null ? "" : " - " + colaborador.getUsuario().getNombreCompleto()));
            btnServicio.setTextLine3(L10NManager.getInstance().formatCurrency(valor == null ? 0.0 : valor.doubleValue()));
            btnServicio.setTextLine4(producto.getEstadoProducto() == null ? ""
                    : producto.getEstadoProducto().getNombre());

            // Only a service with a specialist and the FINALIZADO state gets a tap action. Others
            // show the same lines but do nothing when tapped.
            if (colaborador != null && producto.getEstadoProducto() != null
                    && EstadosProductoEnum.FINALIZADO.getId().equals(producto.getEstadoProducto().getId())) {
                btnServicio.addActionListener(evt -> {
                    // A new dialog is built on each tap, with this screen as its parent and with
                    // the specialist's user id and the product id to rate.
                    new DialogoCalificarServicioColaborador(this, "Califica el servicio de "
                            + colaborador.getUsuario().getNombreCompleto(), colaborador.getUsuario().getId(),
                            producto.getId()).mostrar();
                });
            }
            getCntContenido().addComponent(btnServicio);
        }
    }

    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setName(FORM_ID);
        // Navigation sits at the bottom and the header at the top. The content fills the centre
        // inside a border container and scrolls vertically.
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setName("cntContenido");
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setName("cntHeader");
    }
}
