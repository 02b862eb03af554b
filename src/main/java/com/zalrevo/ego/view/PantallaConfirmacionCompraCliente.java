/*
 * A Codename One form that shows the shopping cart kept in local storage as one row per product
 * with a running total, then lets the customer pay online or in cash. The constructors build the
 * fixed layout and bind one shared listener to both pay buttons. mostrarPantalla fills the content
 * area from the stored cart, writes the computed total back to storage and shows the form. The
 * listener sends each button click to its handler. Each handler re-reads the user and cart, asks
 * for login when no user is stored, then chains dialogs for email (online only), address and
 * notes. The online path ends on the PayU payment screen and the cash path ends in a web service
 * call.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.l10n.L10NManager;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Component;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.EstadosPagoCarritoEnum;
import com.zalrevo.ego.common.TiposPagoCarritoEnum;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Colaborador;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.io.IOException;

public class PantallaConfirmacionCompraCliente extends com.codename1.ui.Form {

    public static final String FORM_ID = "PantallaConfirmacionCompraCliente";
    /**
     * Holds the most recently constructed form, because both constructors assign it; getInstance
     * builds a new form only while this is still null.
     */
    private static PantallaConfirmacionCompraCliente instance;
    
    /**
     * Placed in the SOUTH region and filled with the navigation bar by mostrarPantalla.
     */
    protected com.codename1.ui.Container gui_cntNavegacion = new com.codename1.ui.Container(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
    protected com.codename1.ui.Container gui_cntHeader = new com.codename1.ui.Container(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
    protected com.codename1.ui.Container gui_Container = new com.codename1.ui.Container(new com.codename1.ui.layouts.BorderLayout());
    /**
     * Sits in the centre of gui_Container and receives one MultiButton per cart product plus the
     * two total labels; initGuiBuilderComponents makes it scroll vertically.
     */
    protected com.codename1.ui.Container gui_cntContenido = new com.codename1.ui.Container(new com.codename1.ui.layouts.BoxLayout(com.codename1.ui.layouts.BoxLayout.Y_AXIS));
    /**
     * One row, two columns: the cash button on the left and gui_Container_1, which wraps the
     * online button, on the right.
     */
    protected com.codename1.ui.Container gui_cntBotones = new com.codename1.ui.Container(new com.codename1.ui.layouts.GridLayout(1, 2));
    protected com.codename1.ui.Button gui_btnComprarEnEfectivo = new com.codename1.ui.Button();
    protected com.codename1.ui.Container gui_Container_1 = new com.codename1.ui.Container(new com.codename1.ui.layouts.GridLayout(1, 1));
    protected com.codename1.ui.Button gui_btnComprarEnLinea = new com.codename1.ui.Button();
    /**
     * Uses the application's global resources and delegates to the other constructor, which builds
     * the components and binds the listeners.
     */
    public PantallaConfirmacionCompraCliente() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        instance = this;
    }

    public PantallaConfirmacionCompraCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
        instance = this;
    }
    
    /**
     * Lazily creates the form on first use; the online payment path passes this instance as the
     * parent of the PayU screen.
     */
    public static PantallaConfirmacionCompraCliente getInstance() {
        if(instance == null) {
            instance = new PantallaConfirmacionCompraCliente();
        }
        return instance;
    }

    public com.codename1.ui.Button getBtnComprarEnEfectivo() {
        return gui_btnComprarEnEfectivo;
    }

    public com.codename1.ui.Button getBtnComprarEnLinea() {
        return gui_btnComprarEnLinea;
    }

    public com.codename1.ui.Container getCntNavegacion() {
        return gui_cntNavegacion;
    }

    public com.codename1.ui.Container getCntContenido() {
        return gui_cntContenido;
    }

    /**
     * Loads the resource file and the stored cart, decorates the form, adds one row per cart
     * product, saves the computed total back into the cart, and shows the form. A missing
     * background image is swallowed by the empty catch, so the form still shows without it.
     */
    public void mostrarPantalla(Form parentForm) {        
        Resources res = ResourcesUtil.fetchResourceFile();
        CarritoCompras carrito = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
        try {
            ResourcesUtil.setComponentBackgroundImage(this, Image.createImage("/Perfil.png"));            
        } catch (IOException e) {
        }
        
        // Adds the form's commands with parentForm as the back target, then fills the bottom
        // navigation container for this FORM_ID.
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, true);
        ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
        
        // With a null or empty product list no rows or total are added and the cart is not saved
        // again; the form is still shown below.
        if(!ListUtil.listIsNullOrEmpty(carrito.getListaProductos())) {
            // This round placeholder sets both the fallback icon and the width and height of every
            // masked collaborator photo.
            Image placeholderImg = res.getImage("perfilRedondo96.png");
            // Accumulates the unformatted price of each product; it is formatted only once, for
            // the label under the list.
            Double totalCompra = 0.0;
            for(ProductoCarrito producto : carrito.getListaProductos()) {
                MultiButton btnProducto = new MultiButton();
                Image imagenSubc = null;
                String nombreColaborador = "";
                String nombreProducto = "";
                String valorTotal = "";
                
                // With no single assigned collaborator the row uses the candidate list. Exactly
                // one candidate gives that user's photo and full name. Any other count, zero
                // included, gives the placeholder and a count such as "3 especialistas" or "0
                // especialistas".
                if(producto.getColaborador() == null) {
                    if(producto.getColaboradores().size() == 1) {
                        // The same photo URL is passed twice; the result is sized to the
                        // placeholder's dimensions.
                        imagenSubc = ImageCtrl.loadImageWithCircleMask(res, placeholderImg
                                , ((Colaborador) producto.getColaboradores().get(0)).getUsuario().getUrlFoto()
                                , ((Colaborador) producto.getColaboradores().get(0)).getUsuario().getUrlFoto()
                                , placeholderImg.getWidth(), placeholderImg.getHeight());
                    } else {
                        imagenSubc = placeholderImg;
                    }
                    if(producto.getColaboradores().size() == 1) {
                        nombreColaborador = ((Colaborador) producto.getColaboradores().get(0)).getUsuario().getNombreCompleto();
                    } else {
                        nombreColaborador = producto.getColaboradores().size()+ " especialistas";
                    } 
                } else {
                    // An assigned collaborator takes precedence over the list: their photo and
                    // full name are always used.
                    imagenSubc = ImageCtrl.loadImageWithCircleMask(res, placeholderImg
                                , producto.getColaborador().getUsuario().getUrlFoto(), producto.getColaborador().getUsuario().getUrlFoto()
                                , placeholderImg.getWidth(), placeholderImg.getHeight());
                    nombreColaborador = producto.getColaborador().getUsuario().getNombreCompleto();
                }
                
                // Se verifica si es una oferta o una subcategoría comprada
                if(producto.getSubcategoria() == null) {
                    valorTotal = L10NManager.getInstance().formatCurrency(producto.getOferta().getValorTotal());
                    nombreProducto = producto.getOferta().getNombre();
                } else {
                    // Looks up the parent category among the categories cached in local storage to
                    // prefix the name. A category "Belleza" and subcategory "Uñas" give
                    // "Belleza/Uñas". With no category found, or a null or empty category name,
                    // only "Uñas" is shown.
                    Categoria categoria = BasicosCtrl.buscarCategoriaPorId(producto.getSubcategoria().getIdCategoria(), BasicosCtrl.obtenerCategoriasDeLocalStorage());
                    valorTotal = L10NManager.getInstance().formatCurrency(producto.getSubcategoria().getValorTotal());
                    nombreProducto = (categoria != null && !StringUtil.isNullOrEmpty(categoria.getNombre()) ? (categoria.getNombre() + "/") : "") + producto.getSubcategoria().getNombre();
                }        
                
                btnProducto.setUIID("FieldGroup");
                btnProducto.setUIIDLine1("LabelGrisNegrita");
                btnProducto.setUIIDLine2("LabelIzquierda");
                btnProducto.setUIIDLine3("LabelIzquierda");
                btnProducto.setUIIDLine4("BotonHora");
                btnProducto.setTextLine1(nombreProducto);
                btnProducto.setTextLine2(nombreColaborador);                
                // Formats the product date with a 12-hour clock and an am/pm marker.
                btnProducto.setTextLine3(new SimpleDateFormat("yyy-MM-dd h:mm aa").format(producto.getFecha()));
                btnProducto.setTextLine4(valorTotal);
                btnProducto.setIcon(imagenSubc);
                
                // Uses the same offer-or-subcategory choice as the display branch, so the total
                // matches the listed prices. For example, an offer of 50000 and a subcategory of
                // 30000 give 80000.
                if(producto.getSubcategoria() == null) {
                    totalCompra += producto.getOferta().getValorTotal();
                } else {
                    totalCompra += producto.getSubcategoria().getValorTotal();
                }
                
                getCntContenido().addComponent(btnProducto);
            }
            
            // Stores the total in the cart and saves it, so the pay handlers, which re-read the
            // cart from storage, get the updated valorCarrito.
            carrito.setValorCarrito(totalCompra);
            UsuarioCtrl.guardarCarritoComprasEnLocalStorage(carrito);
            
            getCntContenido().addComponent(new Label("Total de la compra:"));
            getCntContenido().addComponent(new Label(L10NManager.getInstance().formatCurrency(totalCompra)));
        }
        
        
        // Shown in every case, even when the cart had no products to list.
        show();
    }
    
    /**
     * Online payment flow. The user and cart are read from storage at click time. Without a user
     * the customer is only offered login. Otherwise a missing email is collected first, then the
     * address and notes dialogs run, and the cart is handed to the PayU screen.
     */
    public void onbtnComprarEnLineaActionEvent(com.codename1.ui.events.ActionEvent ev) {
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        CarritoCompras carritoCompras = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
        if(usuario == null) {
            // OK opens the customer login screen with this form as its parent; Cancel only closes
            // the dialog, and nothing else happens.
            DialogoConfirmacion dialogoConf = new DialogoConfirmacion();
            dialogoConf.getBtnOk().addActionListener((evt) -> {
                PantallaLoginCliente pantallaLoginCliente = new PantallaLoginCliente();
                pantallaLoginCliente.mostrarPantalla(this);
            });
            dialogoConf.getBtnCancelar().addActionListener((evt) -> {
                dialogoConf.dispose();
            });
            
            dialogoConf.mostrarMensaje("Confirmación", "Para proceder con el pago debe iniciar sesión, ¿Desea hacerlo en este momento?", "SÍ", "CANCELAR");            
        } else {
            //Validamos la dirección y el correo electrónico
            if(StringUtil.isNullOrEmpty(usuario.getCorreoElectronico())) {
                DialogoConfirmacionEmail dialogoEmail = new DialogoConfirmacionEmail();
                dialogoEmail.getBtnCancelar().addActionListener( (evt) -> {
                    dialogoEmail.dispose();
                } );
                dialogoEmail.getBtnOk().addActionListener((evt) -> {
                    // An empty entry keeps the email dialog open and shows an information message,
                    // so the customer must enter an address or cancel.
                    String email = dialogoEmail.getTxtEmail().getText();
                    if(StringUtil.isNullOrEmpty(email)) {                        
                        DialogoInformacion dialogoInf = new DialogoInformacion();
                        dialogoInf.mostrarMensaje("Información", "Por favor indique un correo electrónico para enviar la confirmación de su pago.", "OK");
                    } else {
                        // The email is kept on the stored user, which the payment screen reads.
                        usuario.setCorreoElectronico(email.trim());
                        UsuarioCtrl.guardarUsuarioEnLocalStorage(usuario);
                        dialogoEmail.dispose();
                    }
                });
                // Shown once its buttons listen: it blocks until one of them closes it.
                dialogoEmail.mostrarMensaje("Información", "Por favor indique un correo electrónico para enviar la confirmación de su pago.", "OK", "CANCELAR");
                // Cancelled: the payment does not go on without an email.
                if(StringUtil.isNullOrEmpty(usuario.getCorreoElectronico())) {
                    return;
                }
            }
            // The prompt shows the user's stored address and directions joined by ", ", in place
            // of the [DIRECCION] marker.
            DialogoConfirmacionDireccion dialogoDireccion = new DialogoConfirmacionDireccion();
            String mensaje = com.codename1.util.StringUtil.replaceAll("El servicio se realizará en la dirección [DIRECCION], ¿Desea ingresar una nueva?", "[DIRECCION]", usuario.getDireccion() + ", " + usuario.getIndicaciones());
            dialogoDireccion.getBtnCancelar().addActionListener( (evt) -> {
                dialogoDireccion.dispose();
            } );
            dialogoDireccion.getBtnOk().addActionListener( (evt) -> {
                String nuevaDireccion = dialogoDireccion.getTxtDireccion().getText();
                String nuevaIndicacion = dialogoDireccion.getTxtIndicacion().getText();
                // With both fields left empty the cart takes the user's stored address and
                // directions. Each filled field then overrides its own value on its own. Typing
                // only a new address replaces the address and leaves the directions as the stored
                // cart already held them.
                if(StringUtil.isNullOrEmpty(nuevaDireccion) && StringUtil.isNullOrEmpty(nuevaIndicacion)) {
                    carritoCompras.setDireccion(usuario.getDireccion());
                    carritoCompras.setIndicacionDireccion(usuario.getIndicaciones());
                }
                
                //La nueva dirección o indicación no se guarda en el usuario, solo en el carrito de compras
                if(!StringUtil.isNullOrEmpty(nuevaDireccion)) {                    
                    carritoCompras.setDireccion(nuevaDireccion);
                }
                if(!StringUtil.isNullOrEmpty(nuevaIndicacion)) {
                    carritoCompras.setIndicacionDireccion(nuevaIndicacion);
                }
               
                // OK copies the typed notes into the cart; Cancel closes the dialog and leaves the
                // cart's observaciones unchanged.
                DialogoAgregarObservaciones dialogoObservaciones = new DialogoAgregarObservaciones();
                dialogoObservaciones.getBtnCancelar().addActionListener((evt2) -> {
                    dialogoObservaciones.dispose();
                });
                dialogoObservaciones.getBtnOk().addActionListener((evt3) -> {
                    String observaciones  = dialogoObservaciones.getTxtObservaciones().getText();
                    carritoCompras.setObservaciones(observaciones);
                    dialogoObservaciones.dispose();
                });
                // The address dialog is closed before the notes dialog opens, so only one dialog
                // is on screen at a time.
                dialogoDireccion.dispose();
                dialogoObservaciones.mostrarMensaje("Información", "¿Desea agregar alguna información adicional para el especialista?", "SI", "NO");
                
                
                // The payment type and the screen change come after the notes dialog call, so they
                // take effect once that call returns. The changes made here live on the cart
                // object handed to PantallaPagoPayU, not in local storage.
                carritoCompras.setIdTipoPago(TiposPagoCarritoEnum.EN_LINEA.getId());
                
                PantallaPagoPayU pantallaPayU = new PantallaPagoPayU(carritoCompras);
                pantallaPayU.mostrarPantalla(getInstance());
            } );
            dialogoDireccion.mostrarMensaje("Confirmar dirección", mensaje, "Pagar", "Cancelar");
        }
    }

    /**
     * Cash payment flow. It matches the online flow without the email check. After the address and
     * notes dialogs it marks the cart as cash with a pending payment state and sends the user and
     * cart to the web service.
     */
    public void onbtnComprarEnEfectivoActionEvent(ActionEvent ev) {
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        CarritoCompras carritoCompras = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
        if(usuario == null) {
            // Same login prompt as the online path: OK opens the customer login screen and Cancel
            // closes the dialog.
            DialogoConfirmacion dialogoConf = new DialogoConfirmacion();
            dialogoConf.getBtnOk().addActionListener((evt) -> {
                PantallaLoginCliente pantallaLoginCliente = new PantallaLoginCliente();
                pantallaLoginCliente.mostrarPantalla(this);
            });
            dialogoConf.getBtnCancelar().addActionListener((evt) -> {
                dialogoConf.dispose();
            });
            
            dialogoConf.mostrarMensaje("Confirmación", "Para proceder con el pago debe iniciar sesión, ¿Desea hacerlo en este momento?", "SÍ", "CANCELAR");  
        } else {            
            DialogoConfirmacionDireccion dialogoDireccion = new DialogoConfirmacionDireccion();
            String mensaje = com.codename1.util.StringUtil.replaceAll("El servicio se realizará en la dirección [DIRECCION], ¿Desea ingresar una nueva?", "[DIRECCION]", usuario.getDireccion() + ", " + usuario.getIndicaciones());
            dialogoDireccion.getBtnCancelar().addActionListener( (evt) -> {
                dialogoDireccion.dispose();
            } );
            // Address handling repeats the online path: both fields empty uses the user's stored
            // address and directions, and each filled field overrides its own value.
            dialogoDireccion.getBtnOk().addActionListener( (evt) -> {
                String nuevaDireccion = dialogoDireccion.getTxtDireccion().getText();
                String nuevaIndicacion = dialogoDireccion.getTxtIndicacion().getText();
                if(StringUtil.isNullOrEmpty(nuevaDireccion) && StringUtil.isNullOrEmpty(nuevaIndicacion)) {
                    carritoCompras.setDireccion(usuario.getDireccion());
                    carritoCompras.setIndicacionDireccion(usuario.getIndicaciones());
                }
                
                //La nueva dirección o indicación no se guarda en el usuario, solo en el carrito de compras
                if(!StringUtil.isNullOrEmpty(nuevaDireccion)) {                    
                    carritoCompras.setDireccion(nuevaDireccion);
                }
                if(!StringUtil.isNullOrEmpty(nuevaIndicacion)) {
                    carritoCompras.setIndicacionDireccion(nuevaIndicacion);
                }
                
               
                DialogoAgregarObservaciones dialogoObservaciones = new DialogoAgregarObservaciones();
                dialogoObservaciones.getBtnCancelar().addActionListener((evt2) -> {
                    dialogoObservaciones.dispose();
                });
                dialogoObservaciones.getBtnOk().addActionListener((evt3) -> {
                    String observaciones  = dialogoObservaciones.getTxtObservaciones().getText();
                    carritoCompras.setObservaciones(observaciones);
                    dialogoObservaciones.dispose();
                });
                dialogoDireccion.dispose();
                dialogoObservaciones.mostrarMensaje("Información", "¿Desea agregar alguna información adicional para el especialista?", "SI", "NO");
                
                // The cash type and pending state are set after the notes dialog, so the cart sent
                // to the service carries both the chosen address and any notes.
                carritoCompras.setIdTipoPago(TiposPagoCarritoEnum.EFECTIVO.getId());//Efectivo
                carritoCompras.setIdEstadoPago(EstadosPagoCarritoEnum.PENDING.getId());
                UsuarioCtrl.llamarWsGuardarCarrito(usuario, carritoCompras);
            } );
            dialogoDireccion.mostrarMensaje("Confirmar dirección", mensaje, "Pagar", "Cancelar");
        }
    }                          

    /**
     * One listener for the form's buttons that finds which pay button fired and calls the matching
     * handler; clicks from any other component are ignored.
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {
        private Component cmp;
        /**
         * Stores the given component; the binding code uses the no-argument constructor instead.
         */
        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }
        
        public EventCallbackClass() {
        }

        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            // A click on a child inside a MultiButton or SpanButton is reported by that child, so
            // the source is swapped for the lead parent before it is compared with the buttons.
            if( sourceComponent.getParent().getLeadParent() != null
                && (sourceComponent.getParent().getLeadParent() instanceof MultiButton
                    || sourceComponent.getParent().getLeadParent() instanceof SpanButton
                    )
                ) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // Compared by identity against the two button fields; at most one of the two handlers
            // runs per event.
            if(sourceComponent == gui_btnComprarEnEfectivo) {
                onbtnComprarEnEfectivoActionEvent(ev);
            }
            if(sourceComponent == gui_btnComprarEnLinea) {
                onbtnComprarEnLineaActionEvent(ev);
            }
        }    
        /**
         * Required by DataChangedListener; no data-change events are handled.
         */
        public void dataChanged(int type, int index) {
        }
    }
    /**
     * Binds one shared callback to both pay buttons.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnComprarEnEfectivo.addActionListener(callback);
        gui_btnComprarEnLinea.addActionListener(callback);
    }
     
    /**
     * Binds listeners, then builds the component tree with its theme styles and names. The form
     * uses a BorderLayout: navigation at the bottom, the cart header at the top, and gui_Container
     * in the centre. gui_Container holds the scrolling content above the pay buttons.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
            setLayout(new com.codename1.ui.layouts.BorderLayout());
    setInlineStylesTheme(resourceObjectInstance);
    setInlineStylesTheme(resourceObjectInstance);
    setName("PantallaConfirmacionCompraCliente");
    // Navigation goes in SOUTH and the header in NORTH, leaving CENTER for the cart content and
    // buttons.
    addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
    addComponent(BorderLayout.NORTH, gui_cntHeader);
    addComponent(BorderLayout.CENTER, gui_Container);
    gui_Container.setInlineStylesTheme(resourceObjectInstance);
    gui_Container.setName("Container");
    // Inside gui_Container the content takes CENTER and the buttons take SOUTH, so the buttons
    // stay below the list however long it grows.
    gui_Container.addComponent(BorderLayout.CENTER, gui_cntContenido);
    gui_Container.addComponent(BorderLayout.SOUTH, gui_cntBotones);
    gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
    gui_cntBotones.setName("cntBotones");
    // The cash button goes in the first grid cell; the online button sits in gui_Container_1 in
    // the second cell.
    gui_cntBotones.addComponent(gui_btnComprarEnEfectivo);
    gui_cntBotones.addComponent(gui_Container_1);
    gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
    gui_Container_1.setName("Container_1");
    gui_Container_1.addComponent(gui_btnComprarEnLinea);
    gui_btnComprarEnLinea.setText("Pagar en línea");
    gui_btnComprarEnLinea.setUIID("Boton3");
    gui_btnComprarEnLinea.setInlineStylesTheme(resourceObjectInstance);
    gui_btnComprarEnLinea.setName("btnComprarEnLinea");
    // Both pay buttons share the "Boton3" UIID, so they look alike and differ only by text.
    gui_btnComprarEnEfectivo.setText("Pagar en efectivo");
    gui_btnComprarEnEfectivo.setUIID("Boton3");
    gui_btnComprarEnEfectivo.setInlineStylesTheme(resourceObjectInstance);
    gui_btnComprarEnEfectivo.setName("btnComprarEnEfectivo");
    gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
    gui_Container_1.setName("Container_1");
    // Vertical scrolling lets a long product list scroll while the pay buttons stay in view.
    gui_cntContenido.setScrollableY(true);
    gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
    gui_cntContenido.setName("cntContenido");
    gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
    gui_cntBotones.setName("cntBotones");
    gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
    gui_cntNavegacion.setName("cntNavegacion");
    // The header gets the "EncabezadoCarrito" UIID; nothing else is added to it here.
    gui_cntHeader.setUIID("EncabezadoCarrito");
    gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
    gui_cntHeader.setName("cntHeader");
    gui_Container.setInlineStylesTheme(resourceObjectInstance);
    gui_Container.setName("Container");

        
    }                     
    

}
