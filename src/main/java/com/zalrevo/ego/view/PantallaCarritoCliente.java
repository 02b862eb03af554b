package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.l10n.L10NManager;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.SwipeableContainer;
import com.codename1.ui.URLImage;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Colaborador;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Representa la pantalla en la que se muestra el carrito
 * de compras del usuario y los productos relacionadas a
 * los mismos.
 */
public class PantallaCarritoCliente extends Form {
    /**
     * Identifier passed to ResourcesUtil.addCommands and addNavigationBar so they can tell which
     * screen they are building for.
     */
    public static final String FORM_ID = "PantallaCarritoCliente";
    

    /**
     * Both constructors overwrite this field, so it always holds the most recently constructed
     * form. getInstance() only creates a new form when none has been built yet.
     */
    private static PantallaCarritoCliente instance = null;
    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container = new Container(new BorderLayout());
    protected Container gui_cntSugerencias = new Container(new BorderLayout());
    protected Button gui_btnVerSugerencias = new Button();
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntBotones = new Container(new BorderLayout());
    protected Container gui_Container_1 = new Container(new GridLayout(1, 2));
    protected Button gui_btnVaciarCarrito = new Button();
    protected Button gui_btnComprar = new Button();

    /**
     * Constructor sin parámetro. Se setea la instancia
     * del form y se inicializan sus componentes
     */
    public PantallaCarritoCliente() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        instance = this;
    }

    /**
     * Constructor. Se setea la instancia del form y se
     * inicializan sus componentes
     * @param resourceObjectInstance 
     */
    public PantallaCarritoCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
        // Listeners are bound inside this call before any component is configured. That is enough
        // because the callback matches buttons only by object identity.
        initGuiBuilderComponents(resourceObjectInstance);
        instance = this;
    }

    /**
     * Devuelve la instancia del Form. Si esta no existe, se crea una
     * 
     * @return 
     */
    public static PantallaCarritoCliente getInstance() {
        if (instance == null) {
            instance = new PantallaCarritoCliente();
        }
        
        return instance;
    }

    /**
     * @return the btnVaciarCarrito
     */
    public Button getBtnVaciarCarrito() {
        return gui_btnVaciarCarrito;
    }
    
    /**
     * @return the btnComprar
     */
    public Button getBtnComprar() {
        return gui_btnComprar;
    }
    
    /**
     * @return the cntNavegacion
     */
    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }
    
    /**
     * @return the cntContenido
     */
    public Container getCntContenido() {
        return gui_cntContenido;
    }
    
    /**
     * @return the cntSugerencias
     */
    public Container getCntSugerencias() {
        return gui_cntSugerencias;
    }
    
    /**
     * @return the cntHeader
     */
    public Container getCntHeader() {
        return gui_cntHeader;
    }
    
    /**
     * @return the btnVerSugerencias
     */
    public Button getBtnVerSugerencias() {
        return gui_btnVerSugerencias;
    }

    /**
     * Estado del carrito vacio: el mensaje, Comprar y Vaciar deshabilitados y las sugerencias
     * ocultas.
     */
    private void mostrarCarritoVacio() {
        getCntContenido().addComponent(new Label("No se han agregado servicios al carrito."));
        getBtnComprar().setEnabled(false);
        getBtnVaciarCarrito().setEnabled(false);
        getBtnVerSugerencias().setVisible(false);
    }

    /**
     * Muestra la pantalla y agrega al Form de parentForm, el cual es
     * recibido como parametro, en le caso de que se haya presionado
     * el boton back de alguna barra de navegacion en particular
     * 
     * @param parentForm 
     */
    public void mostrarPantalla(Form parentForm) {
        // The cart is read again from local storage on every call. The delete listeners below
        // capture this copy, and it is the copy they modify and save back.
        Resources res = ResourcesUtil.fetchResourceFile();
        CarritoCompras carrito = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
        
        try {
            // A missing or unreadable background image is ignored, so the screen still opens, just
            // without a background.
            ResourcesUtil.setComponentBackgroundImage(this, Image.createImage("/Perfil.png"));
        } catch (IOException e) {}
        
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);
        
        ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
        
        // The form is shown before the cart rows are added. Everything below fills cntContenido on
        // a form that is already visible.
        show();

        //Si la lista de productos esta vacia, se setea un mensaje
        //si la lista no esta vacia, se muestra el boton
        if (ListUtil.listIsNullOrEmpty(carrito.getListaProductos())) {
            mostrarCarritoVacio();
        } else {
            Image placeholderImg = res.getImage("perfilRedondo96.png");
            // Both icons use the delete glyph. The white one goes on the swipe-revealed button and
            // the grey one on the button that is always visible in the row.
            Image imgEliminar = ResourcesUtil.createFontImage(FontImage.MATERIAL_DELETE, 0xffffff, 0, 4.0F);
            Image imgOpciones = ResourcesUtil.createFontImage(FontImage.MATERIAL_DELETE, 0x748b90, 0, 4.0F);
            // These maps collect related items keyed by id, so a duplicate id keeps the last item
            // put. They are filled from at most one product, as explained at the first fill below.
            HashMap<String, Subcategoria> hashSubcRelacionadas = new HashMap<>();
            HashMap<String, Ofertas> hashOfertasRelacionadas = new HashMap<>();
            
            getBtnVerSugerencias().setVisible(true);
            
            //Por cada producto que tiene el carrito...
            for (ProductoCarrito producto : carrito.getListaProductos()) {
                MultiButton btnProducto = new MultiButton();
                Container cntTemp = new Container(new BorderLayout());
                Button btnEliminar = new Button("Eliminar", imgEliminar);
                Button btnEliminarTemp = new Button("", imgOpciones);
                // The bottom-left slot is null, so only a swipe that reveals the right-hand side
                // exposes btnEliminar. Swiping the other way shows nothing.
                SwipeableContainer cntContainer = new SwipeableContainer(null, btnEliminar, cntTemp);
                // One listener is shared by three triggers: the swiped button, the visible trash
                // button, and a tap on the product row itself. Any of them only opens the
                // confirmation dialog and never removes the product directly.
                ActionListener listenerEliminar = (ActionEvent evt) -> {
                    DialogoConfirmacion dialogoConf = new DialogoConfirmacion();

                    dialogoConf.getBtnOk().addActionListener((ActionEvent evtDialogo) -> {
                        // List.remove(Object) removes only the first element equal to producto.
                        carrito.getListaProductos().remove(producto);
                        // The cart is saved and the shared instance is replaced before the row is
                        // removed from the screen. Storage and CarritoCompras stay in step even if
                        // the UI update below fails.
                        UsuarioCtrl.guardarCarritoComprasEnLocalStorage(carrito);
                        CarritoCompras.setInstance(carrito);
                        dialogoConf.dispose();
                        cntContainer.remove();
                        // When the last product is removed, the empty-cart state from the initial
                        // display is applied. Otherwise the suggestions button is shown again,
                        // even if it had been hidden because no suggestions were found.
                        if (ListUtil.listIsNullOrEmpty(carrito.getListaProductos())) {
                            mostrarCarritoVacio();
                        } else {
                            getBtnVerSugerencias().setVisible(true);
                        }

                        //Si la lista esta vacia, se pone la imagen de carrito vacio. Si tiene productos, se pone la imagen de carrito lleno.
                        ContainerBarraNavegacion barraNavegacion = ContainerBarraNavegacion.getInstance();

                        // The cart icon in the navigation bar switches between its empty and full
                        // images to match what is left in the list.
                        if (ListUtil.listIsNullOrEmpty(carrito.getListaProductos())) {
                            barraNavegacion.getBtnCarrito().setIcon(res.getImage("06carrito_descanso.png"));
                            barraNavegacion.getBtnCarrito().setPressedIcon(res.getImage("06carrito_presionado.png"));
                            barraNavegacion.getBtnCarrito().setDisabledIcon(res.getImage("06carrito_presionado.png"));
                        } else {
                            barraNavegacion.getBtnCarrito().setIcon(res.getImage("06carritoLleno_descanso.png"));
                            barraNavegacion.getBtnCarrito().setPressedIcon(res.getImage("06carritoLleno_presionado.png"));
                            barraNavegacion.getBtnCarrito().setDisabledIcon(res.getImage("06carritoLleno_presionado.png"));
                        }

                        // This revalidates the form returned by getInstance(), that is, the most
                        // recently constructed one.
                        getInstance().revalidate();
                    });

                    dialogoConf.getBtnCancelar().addActionListener((ActionEvent evtDialogo) -> {
                        dialogoConf.dispose();
                    });

                    dialogoConf.mostrarMensaje("Confirmación", "¿Está seguro que desea eliminar este servicio del carrito de compras?", "OK", "CANCELAR");
                };
                
                //Se agrega el MultiButton del producto, para poder ver que
                //se esta agregando. Y ademas, se setean el listener del botón
                //eliminar para poder eliminar el producto del carrito, y el UIID
                //del boton visible y del oculto
                cntTemp.addComponent(BorderLayout.CENTER, btnProducto);
                cntTemp.addComponent(BorderLayout.EAST, btnEliminarTemp);
                cntTemp.setUIID("FieldGroup");
                btnEliminar.addActionListener(listenerEliminar);
                btnEliminar.setUIID("BotonEliminar");
                btnEliminar.setTextPosition(Component.TOP);
                btnEliminarTemp.addActionListener(listenerEliminar);
                btnEliminarTemp.setUIID("Label");
                
                //Obtiene la foto del especialista que realizará el servicio
                Image imagenColab;
                String nombreColaborador;
                // With no single collaborator set, the list of candidates decides the display.
                // Exactly one candidate shows its photo and full name. Zero or several show the
                // placeholder and a count, for example 3 candidates give "3 especialistas" and 0
                // give "0 especialistas". On this branch getColaboradores() must not be null.
                if (producto.getColaborador() == null) {
                    if (producto.getColaboradores().size() == 1) {
                        imagenColab = ImageCtrl.loadImageWithCircleMask(res, 
                                                            placeholderImg, 
                                                            ((Colaborador) producto.getColaboradores().get(0)).getUsuario().getUrlFoto(), 
                                                            ((Colaborador) producto.getColaboradores().get(0)).getUsuario().getUrlFoto(), 
                                                            placeholderImg.getWidth(), 
                                                            placeholderImg.getHeight());
                    } else {
                        imagenColab = placeholderImg;
                    }                        
                    
                    if (producto.getColaboradores().size() == 1) {
                        nombreColaborador = ((Colaborador) producto.getColaboradores().get(0)).getUsuario().getNombreCompleto();
                    } else {
                        nombreColaborador = (producto.getColaboradores().size()) + " especialistas";
                    }
                } else {
                    imagenColab = ImageCtrl.loadImageWithCircleMask(res, 
                                                            placeholderImg, 
                                                            producto.getColaborador().getUsuario().getUrlFoto(), 
                                                            producto.getColaborador().getUsuario().getUrlFoto(), 
                                                            placeholderImg.getWidth(), 
                                                            placeholderImg.getHeight());
                    nombreColaborador = producto.getColaborador().getUsuario().getNombreCompleto();
                }
                
                String nombreProducto;
                String valorTotal;
                
                //Si el producto no tiene subcategoria, se toman el nombre y el valor
                //de la oferta; si la tiene, los de la subcategoria.
                if (producto.getSubcategoria() == null) {
                    nombreProducto = producto.getOferta().getNombre();
                    valorTotal = L10NManager.getInstance().formatCurrency(producto.getOferta().getValorTotal());
                    
                    //Si contiene alguna oferta/productos relacionados y los hashs de ofertas y 
                    //productos relacionados estan vacios, se agregan los ofertas y productos
                    //relacionados.
                    if (producto.getOferta().getServiciosRelacionados() != null 
                            && hashOfertasRelacionadas.isEmpty()
                            && hashSubcRelacionadas.isEmpty()) {
                        
                        if (!ListUtil.listIsNullOrEmpty(producto.getOferta().getServiciosRelacionados().getListaOfertas())) {
                            for (Ofertas ofTemp : producto.getOferta().getServiciosRelacionados().getListaOfertas()) {
                                // Null entries in the related lists are skipped rather than stored
                                // under a null key.
                                if (ofTemp != null) {
                                    hashOfertasRelacionadas.put(ofTemp.getId(), ofTemp);
                                }
                            }                        
                        }
                        if (!ListUtil.listIsNullOrEmpty(producto.getOferta().getServiciosRelacionados().getListaProductos())) {
                            for (Subcategoria subcTemp : producto.getOferta().getServiciosRelacionados().getListaProductos()) {
                                if (subcTemp != null) {
                                    hashSubcRelacionadas.put(subcTemp.getId(), subcTemp);
                                }
                            }                        
                        }               
                    }     
                } else {
                    // The category is looked up in the locally stored categories. When it is found
                    // and has a non-empty name, the label becomes "category/subcategory", for
                    // example "Cabello" and "Corte" give "Cabello/Corte". Otherwise the label is
                    // only the subcategory name.
                    Categoria categoria = BasicosCtrl.buscarCategoriaPorId(producto.getSubcategoria().getIdCategoria(), BasicosCtrl.obtenerCategoriasDeLocalStorage());
                    nombreProducto = ((categoria != null && !StringUtil.isNullOrEmpty(categoria.getNombre()))?categoria.getNombre() + "/" : "") + producto.getSubcategoria().getNombre();
                    valorTotal = L10NManager.getInstance().formatCurrency(producto.getSubcategoria().getValorTotal());

                    //Si contiene alguna oferta/productos relacionados y los hashs de ofertas y 
                    //productos relacionados estan vacios, se agregan los ofertas y productos
                    //relacionados.
                    if (producto.getSubcategoria().getServiciosRelacionados() != null 
                            && hashOfertasRelacionadas.isEmpty()
                            && hashSubcRelacionadas.isEmpty()) {

                        if (!ListUtil.listIsNullOrEmpty(producto.getSubcategoria().getServiciosRelacionados().getListaOfertas())) {
                            for (Ofertas ofTemp : producto.getSubcategoria().getServiciosRelacionados().getListaOfertas()) {
                                if (ofTemp != null) {
                                    hashOfertasRelacionadas.put(ofTemp.getId(), ofTemp);
                                }
                            }                        
                        }
                        if (!ListUtil.listIsNullOrEmpty(producto.getSubcategoria().getServiciosRelacionados().getListaProductos())) {
                            for (Subcategoria subcTemp : producto.getSubcategoria().getServiciosRelacionados().getListaProductos()) {
                                if (subcTemp != null) {
                                    hashSubcRelacionadas.put(subcTemp.getId(), subcTemp);
                                }
                            }                        
                        }               
                    }     
                } 

                //Se setean los datos del servicio a mostrar en el MultiButton
                btnProducto.setUIIDLine1("LabelGrisNegrita");
                btnProducto.setUIIDLine2("LabelIzquierda");
                btnProducto.setUIIDLine3("LabelIzquierda");
                btnProducto.setUIIDLine4("BotonHora");
                btnProducto.setTextLine1(nombreProducto);
                btnProducto.setTextLine2(nombreColaborador);
                // The pattern uses a 12-hour clock followed by an AM/PM marker.
                btnProducto.setTextLine3(new SimpleDateFormat("yyy-MM-dd h:mm aa").format(producto.getFecha()));
                btnProducto.setTextLine4(valorTotal);
                btnProducto.setIcon(imagenColab);
                // Tapping the product row also asks whether to remove it from the cart.
                btnProducto.addActionListener(listenerEliminar);  

                getCntContenido().addComponent(cntContainer);
            }
            
            //Si no hay productos relacionados, se oculta la barra de sugerencias.
            //Si hay sugerencias, se muestra la barra y ademas, se muestra el Dialog
            //con las sugerencias.
            if (hashSubcRelacionadas.isEmpty()) {
                getBtnVerSugerencias().setVisible(false);
            } else {
                getBtnVerSugerencias().setVisible(true);
                mostrarSugerenciasProducto(hashSubcRelacionadas, hashOfertasRelacionadas);
            }
        }
    }
    
    /**
     * Recibe como parametro los hashmap con las ofertas y productos
     * relacionados de los servicios en el carrito de compras
     * @param hashSubcRelacionadas
     * @param hashOfertasRelacionadas 
     */
    public void mostrarSugerenciasProducto(HashMap<String, Subcategoria> hashSubcRelacionadas,
                                            HashMap<String, Ofertas> hashOfertasRelacionadas) {
        Resources res = ResourcesUtil.fetchResourceFile();

        //Si hay subcategorias relacionadas...
        if (!hashSubcRelacionadas.isEmpty()) {
            Image placeholderSub = res.getImage("SubcategoriasPlaceholder.png");
            DialogoSugerenciasProducto dialogoSugerencias = new DialogoSugerenciasProducto();
            Button btnSubcategoria;
            Container cntProducto;
            URLImage imgSub;
            // The index increases only when an item is actually added, so positions passed to the
            // dialog have no gaps. For example, with three related ids of which the middle one is
            // not in storage, the two found get 0 and 1.
            int index = 0;

            //Por cada subcategoria relacionada, se setean el boton de la subcategoria y la imagen
            //de la subcategoria, ademas del listener para mostrar los datos de la subcategoria.
            //Se agrega a cada subcategoria un container buscando centrar la imagen mientras carga.
            for (Map.Entry<String, Subcategoria> entry : hashSubcRelacionadas.entrySet()) {
                String entryId = entry.getValue().getId();
                // Each related subcategory is looked up again among the locally stored
                // subcategories by id. Entries not found there are left out of the dialog.
                Subcategoria subcTemp = BasicosCtrl.buscarSubcategoriaPorId(entryId, BasicosCtrl.obtenerSubcategoriasDeLocalStorage());

                if (subcTemp != null) {
                    btnSubcategoria = new Button(subcTemp.getNombre());
                    btnSubcategoria.setUIID("LabelGrisCentrada");
                    btnSubcategoria.setTextPosition(Component.BOTTOM);
                    // The placeholder fixes the size requested for the downloaded image.
                    imgSub = ImageCtrl.loadImageToStorage(res, 
                                                            placeholderSub, 
                                                            subcTemp.getUrlFoto(), 
                                                            subcTemp.getUrlFoto(), 
                                                            placeholderSub.getWidth(), 
                                                            placeholderSub.getHeight(), 
                                                            URLImage.RESIZE_SCALE);
                    imgSub.scaledSmallerRatio(placeholderSub.getWidth(), placeholderSub.getHeight());                                
                    btnSubcategoria.setIcon(imgSub);
                    btnSubcategoria.setPressedIcon(imgSub);
                    btnSubcategoria.setDisabledIcon(imgSub);

                    // The subcategory is fetched from storage again when the button is tapped. The
                    // dialog therefore uses whatever copy is stored at that moment, not the one
                    // captured when the button was built.
                    btnSubcategoria.addActionListener((ActionEvent evt) -> {
                        Subcategoria subcTemp2 = BasicosCtrl.buscarSubcategoriaPorId(subcTemp.getId(), BasicosCtrl.obtenerSubcategoriasDeLocalStorage());
                        // The new cart product is set as the shared instance before the
                        // information dialog and the scheduling screen are created. It carries
                        // only the subcategory.
                        ProductoCarrito.setInstance(new ProductoCarrito(subcTemp2, null, null, null));
                        DialogoInformacionProducto dialogoInformacionProducto = new DialogoInformacionProducto();
                        dialogoInformacionProducto.getBtnOk().addActionListener((ActionEvent evtDialogo) -> {
                            // Both closed first: each show() only returns once it is disposed.
                            dialogoInformacionProducto.dispose();
                            dialogoSugerencias.dispose();
                            PantallaAgendarServicio pantallaAgendarServicio = new PantallaAgendarServicio();
                            // The scheduling screen receives the form held by getInstance() as the
                            // screen to return to.
                            pantallaAgendarServicio.mostrarPantalla(getInstance());
                        });
                        dialogoInformacionProducto.mostrarMensaje(subcTemp2, null, subcTemp2.getNombre(), subcTemp2.getDescripcionProducto(), "Agendar", "Cancelar");
                    });

                    cntProducto = new Container(new BorderLayout());
                    cntProducto.addComponent(BorderLayout.CENTER, btnSubcategoria);

                    dialogoSugerencias.agregarProducto(cntProducto, index);
                    index++;
                }
            }

            // The dialog opens even if every lookup above failed and no item was added.
            dialogoSugerencias.mostrar("", "También te podrían interesar:");
        } else if (!hashOfertasRelacionadas.isEmpty()) {
            //Las ofertas relacionadas aun no se muestran
        }        
    }
    
    /**
     * onChange para vaciar todos los productos que tengan agregado
     * en el carrito de compras.
     * 
     * @param ev 
     */
    public void onbtnVaciarCarritoActionEvent(ActionEvent ev) {
        Resources res = ResourcesUtil.fetchResourceFile();
        // This reads its own copy of the cart from storage, independent of the copy held by the
        // row listeners.
        CarritoCompras carrito = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
            
        DialogoConfirmacion dialogoConf = new DialogoConfirmacion();

        dialogoConf.getBtnOk().addActionListener((ActionEvent evt)-> { 
            // The product list is replaced with a new empty list rather than cleared in place.
            carrito.setListaProductos(new ArrayList<>());
            UsuarioCtrl.guardarCarritoComprasEnLocalStorage(carrito);
            CarritoCompras.setInstance(carrito);
            dialogoConf.dispose();
            // All rows are removed from the content area, and the empty-cart state is applied.
            getCntContenido().removeAll();
            mostrarCarritoVacio();
            //Si la lista esta vacia, se pone la imagen de carrito vacio. Si tiene productos, se pone la imagen de carrito lleno.
            ContainerBarraNavegacion barraNavegacion = ContainerBarraNavegacion.getInstance();
            if (ListUtil.listIsNullOrEmpty(carrito.getListaProductos())) {
                barraNavegacion.getBtnCarrito().setIcon(res.getImage("06carrito_descanso.png"));
                barraNavegacion.getBtnCarrito().setPressedIcon(res.getImage("06carrito_presionado.png"));
                barraNavegacion.getBtnCarrito().setDisabledIcon(res.getImage("06carrito_presionado.png"));
            } else {
                barraNavegacion.getBtnCarrito().setIcon(res.getImage("06carritoLleno_descanso.png"));
                barraNavegacion.getBtnCarrito().setPressedIcon(res.getImage("06carritoLleno_presionado.png"));
                barraNavegacion.getBtnCarrito().setDisabledIcon(res.getImage("06carritoLleno_presionado.png"));
            }
            getInstance().revalidate();
        });
        
        dialogoConf.getBtnCancelar().addActionListener((ActionEvent evt)-> {
            dialogoConf.dispose();
        });
        
        dialogoConf.mostrarMensaje("Confirmación", "¿Está seguro que desea eliminar todos los servicios del carrito de compras?", "OK", "CANCELAR");
    }

    /**
     * Oculta el boton de "Ver sugerencias".
     * 
     * @param ev 
     */
    public void onbtnCerrarSugerenciasActionEvent(ActionEvent ev) {
        getBtnVerSugerencias().setVisible(false);
    }

    /**
     * Inicia una nueva pantalla para que se pueda confirmar
     * la compra del carrito.
     * 
     * @param ev 
     */
    public void onbtnComprarActionEvent(ActionEvent ev) {
        PantallaConfirmacionCompraCliente pantallaConfirmacionCompra = new PantallaConfirmacionCompraCliente();
        pantallaConfirmacionCompra.mostrarPantalla(this);
    }
    
    /**
     * Toma cada producto que tiene el carrito y agrega a dos hashmap
     * en total las sugerencias de ofertas y productos que se puedan mostrar
     * con cada servicio. Luego llama al método mostrarSugerenciasProducto
     * para que se muestre un dialog con las opciones.
     * 
     * @param evt 
     */
    public void onbtnVerSugerenciasActionEvent(ActionEvent evt){
        // The suggestions are rebuilt from the cart in storage each time the button is pressed, so
        // they reflect deletions made since the screen opened.
        CarritoCompras carrito = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
        HashMap<String, Subcategoria> hashSubcRelacionadas = new HashMap<>();
        HashMap<String, Ofertas> hashOfertasRelacionadas = new HashMap<>();
        
        // The loop assumes the stored product list is not null.
        for (ProductoCarrito producto : carrito.getListaProductos()) {
            if (producto.getSubcategoria() == null) {  
                //Si contienen alguna oferta/productos relacionados y los hashs de ofertas y 
                //productos relacionados estan vacios, se agregan los ofertas y productos
                //relacionados.
                if (producto.getOferta().getServiciosRelacionados() != null 
                        && hashOfertasRelacionadas.isEmpty()
                        && hashSubcRelacionadas.isEmpty()) {

                    if (!ListUtil.listIsNullOrEmpty(producto.getOferta().getServiciosRelacionados().getListaOfertas())) {
                        for (Ofertas ofTemp : producto.getOferta().getServiciosRelacionados().getListaOfertas()) {
                            if (ofTemp != null) {
                                hashOfertasRelacionadas.put(ofTemp.getId(), ofTemp);
                            }
                        }                        
                    }
                    if (!ListUtil.listIsNullOrEmpty(producto.getOferta().getServiciosRelacionados().getListaProductos())) {
                        for (Subcategoria subcTemp : producto.getOferta().getServiciosRelacionados().getListaProductos()) {
                            if (subcTemp != null) {
                                hashSubcRelacionadas.put(subcTemp.getId(), subcTemp);
                            }
                        }                        
                    }               
                }
            } else {
                //Si contienen alguna oferta/productos relacionados y los hashs de ofertas y 
                //productos relacionados estan vacios, se agregan los ofertas y productos
                //relacionados.
                if (producto.getSubcategoria().getServiciosRelacionados() != null 
                        && hashOfertasRelacionadas.isEmpty()
                        && hashSubcRelacionadas.isEmpty()) {

                    if (!ListUtil.listIsNullOrEmpty(producto.getSubcategoria().getServiciosRelacionados().getListaOfertas())) {
                        for (Ofertas ofTemp : producto.getSubcategoria().getServiciosRelacionados().getListaOfertas()) {
                            if (ofTemp != null) {
                                hashOfertasRelacionadas.put(ofTemp.getId(), ofTemp);
                            }
                        }                        
                    }
                    if (!ListUtil.listIsNullOrEmpty(producto.getSubcategoria().getServiciosRelacionados().getListaProductos())) {
                        for (Subcategoria subcTemp : producto.getSubcategoria().getServiciosRelacionados().getListaProductos()) {
                            if (subcTemp != null) {
                                hashSubcRelacionadas.put(subcTemp.getId(), subcTemp);
                            }
                        }                        
                    }               
                }  
            }
        }
        
        // The call is made even when both maps are empty. In that case mostrarSugerenciasProducto
        // shows nothing.
        mostrarSugerenciasProducto(hashSubcRelacionadas, hashOfertasRelacionadas);
    }

    /**
     * Enlaza el evento respectivo por cada component del Form
     * ********** NO MODIFICAR **********
     */
    private void guiBuilderBindComponentListeners() {
        // A single callback instance serves all three buttons and tells them apart by the event
        // source.
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnVerSugerencias.addActionListener(callback);
        gui_btnVaciarCarrito.addActionListener(callback);
        gui_btnComprar.addActionListener(callback);
    }

    /**
     * Inicializa el contendio del Form
     * ********** NO MODIFICAR **********
     * @param resourceObjectInstance
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("PantallaCarritoCliente");
        setName("PantallaCarritoCliente");
        // Layout: navigation at the bottom, header at the top, and in the centre the suggestions
        // bar above the product list, with the action buttons below it.
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(BorderLayout.NORTH, gui_cntSugerencias);
        gui_cntSugerencias.setScrollableX(false);
        gui_cntSugerencias.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSugerencias.setName("cntSugerencias");
        gui_cntSugerencias.addComponent(BorderLayout.CENTER, gui_btnVerSugerencias);
        gui_btnVerSugerencias.setText("También te podrían interesar");
        gui_btnVerSugerencias.setUIID("Boton6");
        gui_btnVerSugerencias.setInlineStylesTheme(resourceObjectInstance);
        gui_btnVerSugerencias.setName("btnVerSugerencias");
        gui_Container.addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_Container.addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        // The 1x2 grid places the buttons in the order they are added, with "Vaciar Carrito" on
        // the left and "Finalizar Compra" on the right.
        gui_cntBotones.addComponent(BorderLayout.CENTER, gui_Container_1);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_Container_1.addComponent(gui_btnVaciarCarrito);
        gui_Container_1.addComponent(gui_btnComprar);
        gui_btnVaciarCarrito.setText("Vaciar Carrito");
        gui_btnVaciarCarrito.setUIID("Boton3");
        gui_btnVaciarCarrito.setInlineStylesTheme(resourceObjectInstance);
        gui_btnVaciarCarrito.setName("btnVaciarCarrito");
        gui_btnComprar.setText("Finalizar Compra");
        gui_btnComprar.setUIID("Boton3");
        gui_btnComprar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnComprar.setName("btnComprar");
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_cntSugerencias.setScrollableX(false);
        gui_cntSugerencias.setInlineStylesTheme(resourceObjectInstance);
        gui_cntSugerencias.setName("cntSugerencias");
        // Only the product list scrolls vertically. The suggestions bar and action buttons stay
        // fixed.
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setUIID("EncabezadoCarrito");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");        
    }

    /**
     * Listener de eventos
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {
        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {}

        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();

            // An event from a component inside a MultiButton or SpanButton is redirected to that
            // lead component, so the identity checks below can match it. The source must have a
            // parent, because getParent() is dereferenced without a check.
            if (sourceComponent.getParent().getLeadParent() != null 
                    && (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // The checks are independent ifs. A source matches at most one of them because the
            // three buttons are distinct objects.
            if (sourceComponent == gui_btnVerSugerencias) {
                onbtnVerSugerenciasActionEvent(ev);
            }

            if (sourceComponent == gui_btnVaciarCarrito) {
                onbtnVaciarCarritoActionEvent(ev);
            }

            if (sourceComponent == gui_btnComprar) {
                onbtnComprarActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }
    }
}
