/*
 * A Codename One form that lets a client search either services (subcategories) or offers by a
 * keyword, showing the matches in one results container. mostrarPantalla prepares the toolbar,
 * navigation bar, radio group and clear-button behaviour, lists every service and shows the form.
 * Button and radio actions reach one shared callback, which calls the on* handlers; each handler
 * reads the current text and rebuilds the results through listarServicios or listarOfertas.
 * Choosing a result stores it in the ProductoCarrito singleton and opens PantallaAgendarServicio,
 * with the static form instance as parent, so the scheduling screen can return here.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.RadioButton;
import com.codename1.ui.TextField;
import com.codename1.ui.URLImage;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.NumberUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.util.List;

/**
 * A search screen whose component tree is built once in the constructor, while its behaviour and
 * content are set up later by mostrarPantalla.
 */
public class PantallaBusquedaServiciosCliente extends Form {
    /**
     * Key passed to ResourcesUtil when adding this form's commands and navigation bar.
     */
    public static final String FORM_ID = "PantallaBusquedaServiciosCliente";

    // Singleton
    private static PantallaBusquedaServiciosCliente instance;

    /**
     * Placed at the bottom of the form; ResourcesUtil fills it with the navigation bar in
     * mostrarPantalla.
     */
    protected Container gui_cntNavegacion = new Container(BoxLayout.y());
    protected Container gui_cntHeader = new Container(new FlowLayout());
    protected Container gui_Container = new Container(new BorderLayout());
    /**
     * Results area. Its layout is replaced on every listing: a 3-column grid for services, a
     * vertical box for offers.
     */
    protected Container gui_cntContenido = new Container(BoxLayout.y());
    protected Container gui_Container_1 = new Container(BoxLayout.y());
    protected Container gui_Container_2 = new Container(new BorderLayout());
    /**
     * Its text is read only when a search, clear or radio action happens. Typing alone just shows
     * or hides the clear button.
     */
    protected TextField gui_txtBusqueda = new TextField();
    protected Container gui_Container_6 = new Container(new FlowLayout());
    protected Button gui_btnBuscar = new Button();
    protected Container gui_Container_5 = new Container(new FlowLayout());
    protected Button gui_btnLimpiar = new Button();
    protected Container gui_Container_3 = new Container(new FlowLayout());
    protected Container gui_Container_4 = new Container(new GridLayout(1, 2));
    /**
     * The two radio buttons are grouped in "BusquedaServicios" only inside mostrarPantalla, so
     * before that call they are not mutually exclusive.
     */
    protected RadioButton gui_rbtnOfertas = new RadioButton();
    protected RadioButton gui_rbtnServicios = new RadioButton();

    // Constructores
    public PantallaBusquedaServiciosCliente() {
        // Uses the app's global resources for inline styles.
        this(com.codename1.ui.util.Resources.getGlobalResources());
        instance = this;
    }

    /**
     * Every construction overwrites the static instance, so getInstance returns the most recently
     * built form, not necessarily the first.
     */
    public PantallaBusquedaServiciosCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
        instance = this;
    }

    /**
     * Creates a form through the no-argument constructor only when none has been built yet;
     * otherwise it returns the last one constructed.
     */
    public static PantallaBusquedaServiciosCliente getInstance() {
        if (instance == null) {
            instance = new PantallaBusquedaServiciosCliente();
        }
        return instance;
    }

    //Getters

    public Container getCntNavegacion(){

        return gui_cntNavegacion;
    }

    public Container getCntContenido(){
        return gui_cntContenido;
    }
    public RadioButton getRbtnOfertas(){ return gui_rbtnOfertas; }
    public RadioButton getRbtnServicios(){ return gui_rbtnServicios; }
    public TextField getTxtBusqueda(){ return gui_txtBusqueda; }
    public Button getBtnBuscar(){return gui_btnBuscar;}
    public Button getBtnLimpiar(){return gui_btnLimpiar;}

    // Métodos

    public void mostrarPantalla(Form parentForm) {
        // Reloads the stored user before commands and the navigation bar are added.
        UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);
        this.getToolbar().setUIID("ToolbarAzulClaro");
        ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
        // Toggle mode plus a shared group makes the two buttons mutually exclusive.
        getRbtnServicios().setToggle(true);
        getRbtnServicios().setGroup("BusquedaServicios");
        getRbtnOfertas().setToggle(true);
        getRbtnOfertas().setGroup("BusquedaServicios");
        // Servicios starts selected, matching the unfiltered service list loaded below.
        getRbtnServicios().setSelected(true);
        // Hidden and disabled until the data-changed listener sees text in the field.
        getBtnLimpiar().setVisible(false);
        getBtnLimpiar().setEnabled(false);

        // El botón limpiar solo se muestra cuando hay texto de búsqueda
        getTxtBusqueda().addDataChangedListener((type, index) -> {
            // True for any non-empty text, including plain spaces, as judged by
            // StringUtil.isNullOrEmpty.
            boolean hayTexto;
            if(!StringUtil.isNullOrEmpty(getTxtBusqueda().getText())){
                hayTexto = true;
            }
            else{
                hayTexto = false;
            }
            getBtnLimpiar().setVisible(hayTexto);
            getBtnLimpiar().setEnabled(hayTexto);
            // Repaint so the visibility change is drawn straight away.
            getBtnLimpiar().repaint();
        });

        // A null keyword skips the filter, so every stored subcategory is listed before the form
        // is shown.
        listarServicios(null);
        this.show();
    }

    // Eventos

    public void onrbtnOfertasActionEvent(ActionEvent ev) {
        // Switching tabs keeps whatever keyword is typed, so the new list comes back already
        // filtered.
        String palabraClave = getTxtBusqueda().getText();
        listarOfertas(palabraClave);
    }

    public void onrbtnServiciosActionEvent(ActionEvent ev) {
        String palabraClave = getTxtBusqueda().getText();
        listarServicios(palabraClave);
    }

    /**
     * The list refreshed depends on the selected radio button. If neither is selected, nothing is
     * rebuilt.
     */
    public void onbtnBuscarActionEvent(ActionEvent ev) {
        String palabraClave = getTxtBusqueda().getText();

        if(getRbtnOfertas().isSelected()){
            listarOfertas(palabraClave);
        }

        else if(getRbtnServicios().isSelected()){
            listarServicios(palabraClave);
        }
    }

    public void onbtnLimpiarActionEvent(ActionEvent ev) {

        // After the field is emptied, the active list is reloaded without a filter.
        getTxtBusqueda().setText("");

        if(getRbtnOfertas().isSelected()){
            listarOfertas(null);
        }

        else if(getRbtnServicios().isSelected()){
            listarServicios(null);
        }

    }

    /**
     * Rebuilds the results as a grid of image buttons, one for each subcategory whose name
     * matches. If the stored category list is null or empty, the container is only cleared and is
     * not revalidated.
     */
    public void listarServicios(String palabraClave){

        getCntContenido().removeAll();

        List<Categoria> listaCategorias = BasicosCtrl.obtenerCategoriasDeLocalStorage();
        Resources res = ResourcesUtil.fetchResourceFile();
        // The placeholder's width and height set the size every downloaded photo is scaled to.
        Image placeholderSub = res.getImage("SubcategoriasPlaceholder.png");

        getCntContenido().setScrollableY(true);

        if (!ListUtil.listIsNullOrEmpty(listaCategorias)) {

            for (Categoria categoria : listaCategorias) {
                // Fixed at three columns. It is redeclared for each category but never changes.
                int columns = 3;
                for (Subcategoria subcategoria : categoria.getSubcategorias()) {

                    // A null or empty keyword lets everything through. Otherwise the match is a
                    // case-insensitive substring test, so "CORTE" matches a subcategory named
                    // "Corte de pelo".
                    if (!StringUtil.isNullOrEmpty(palabraClave) &&
                        !StringUtil.contains(subcategoria.getNombre().toLowerCase(), palabraClave.toLowerCase()))
                        continue;

                    Button btnSubcategoria = new Button(subcategoria.getNombre());
                    btnSubcategoria.setUIID("BotonSubcategoria");
                    // The photo URL is passed twice, as source and as storage key. The placeholder
                    // shows until the download completes, and the image is scaled to the
                    // placeholder's size.
                    URLImage imgSub = ImageCtrl.loadImageToStorage(res, placeholderSub, subcategoria.getUrlFoto(), subcategoria.getUrlFoto(), placeholderSub.getWidth(), placeholderSub.getHeight(), URLImage.RESIZE_SCALE);
                    btnSubcategoria.setTextPosition(Component.BOTTOM);
                    btnSubcategoria.setIcon(imgSub);
                    // The same image is used for pressed and disabled states, so the icon looks
                    // the same in every state.
                    btnSubcategoria.setPressedIcon(imgSub);
                    btnSubcategoria.setDisabledIcon(imgSub);
                    btnSubcategoria.setPressedIcon(imgSub);
                    btnSubcategoria.setDisabledIcon(imgSub);

                    btnSubcategoria.addActionListener(evt -> {
                        Subcategoria subcTemp;
                        // The subcategory is looked up again by id in the stored subcategory list;
                        // that lookup result, not the loop variable, goes into the cart and the
                        // dialog.
                        subcTemp = BasicosCtrl.buscarSubcategoriaPorId(subcategoria.getId(), BasicosCtrl.obtenerSubcategoriasDeLocalStorage());
                        // The cart singleton carries the selection to the scheduling screen. Only
                        // the subcategory slot is filled here.
                        ProductoCarrito.setInstance(new ProductoCarrito(subcTemp, null, null, null));
                        DialogoInformacionProducto dialogoInformacionProducto = new DialogoInformacionProducto();
                        // The Ok listener is attached before mostrarMensaje is called, because
                        // that call displays the dialog.
                        dialogoInformacionProducto.getBtnOk().addActionListener(ev -> {
                            // Closed first: its show() only returns once it is disposed.
                            dialogoInformacionProducto.dispose();
                            PantallaAgendarServicio pantallaAgendarServicio = new PantallaAgendarServicio();
                            // The parent is the static instance, which is this form unless another
                            // one has been constructed since.
                            pantallaAgendarServicio.mostrarPantalla(getInstance());
                        });
                        // The buttons are labelled "Agendar" and "Cancelar". Only Ok has a
                        // listener added here.
                        dialogoInformacionProducto.mostrarMensaje(subcTemp, null, subcTemp.getNombre(), subcTemp.getDescripcionProducto(), "Agendar", "Cancelar");
                    });

                    getCntContenido().addComponent(btnSubcategoria);
                }
                // The component count is cumulative across categories, because the container is
                // cleared only once before the loop. The division keeps its fraction, so it rounds
                // up. For example, 4 buttons / 3 gives 2, which is then
                // raised to 3 rows, giving a 3x3 grid. 13 buttons give 5 rows.
                int rows = NumberUtil.roundUpToInt(getCntContenido().getComponentCount()/(float) columns);
                // Sets a floor of three rows, so any result count gives at least a 3x3 grid.
                if(rows < columns){
                    rows = columns;
                }
                // The layout is reset after each category, and the last setting wins. Because the
                // count covers all categories, the final grid holds every button. For example, 2
                // matches in one category and 5 in the next give 7/3 = 2.33, rounded up to 3 rows.
                getCntContenido().setLayout(new GridLayout(rows, columns));
            }
            // Revalidated once, after all categories, so the new grid is laid out.
            getCntContenido().revalidate();
        }
    }

    /**
     * Rebuilds the results as a vertical list of offer containers whose names match the keyword.
     * The box layout is set before anything is added, replacing the grid left by listarServicios.
     */
    public void listarOfertas(String palabraClave){
        getCntContenido().removeAll();
        getCntContenido().setLayout(new BoxLayout(BoxLayout.Y_AXIS));

        List<Ofertas> listaOfertas = BasicosCtrl.obtenerOfertasDeLocalStorage();
        ResourcesUtil.fetchResourceFile();

        // The scroll setting is reapplied on each listing, just as listarServicios does.
        getCntContenido().setScrollableY(true);


        // With no stored offers the container stays empty and is not revalidated.
        if(!ListUtil.listIsNullOrEmpty(listaOfertas)){
            for(Ofertas oferta : listaOfertas){

                // Same null-or-empty and case-insensitive substring rule as for subcategories,
                // applied to the offer name.
                if (!StringUtil.isNullOrEmpty(palabraClave) &&
                        !StringUtil.contains(oferta.getNombre().toLowerCase(), palabraClave.toLowerCase()))
                    continue;

                ContainerCategoriaCliente cntCategoria = new ContainerCategoriaCliente(null, oferta, this, false);
                // Tapping an offer goes straight to scheduling, with no information dialog. The
                // offer fills the second cart slot and the subcategory slot stays null.
                cntCategoria.getBtnCategoria().addActionListener(evt -> {
                    ProductoCarrito.setInstance(new ProductoCarrito(null, oferta, null, null));
                    PantallaAgendarServicio pantallaAgendarServicio = new PantallaAgendarServicio();
                    pantallaAgendarServicio.mostrarPantalla(getInstance());
                });
                getCntContenido().addComponent(cntCategoria);
            }
            // A single revalidate after every match has been added.
            getCntContenido().revalidate();
        }

    }

        //-- DON'T EDIT BELOW THIS LINE!!!
        private void guiBuilderBindComponentListeners() {
            // One callback instance handles all four components and tells them apart by reference.
            EventCallbackClass callback = new EventCallbackClass();
            gui_btnBuscar.addActionListener(callback);
            gui_btnLimpiar.addActionListener(callback);
            gui_rbtnOfertas.addActionListener(callback);
            gui_rbtnServicios.addActionListener(callback);
        }

        /**
         * Builds the static component tree. Listeners are bound first, then containers are nested
         * and styled with the given theme.
         */
        private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
            guiBuilderBindComponentListeners();
            // Form layout: navigation bar at the south, header at the north, and the search area
            // plus results in the centre.
            setLayout(new BorderLayout());
            setInlineStylesTheme(resourceObjectInstance);
                        setInlineStylesTheme(resourceObjectInstance);
                        setName("PantallaBusquedaServiciosCliente");
                        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
                        addComponent(BorderLayout.NORTH, gui_cntHeader);
                        addComponent(BorderLayout.CENTER, gui_Container);

                            gui_Container.setInlineStylesTheme(resourceObjectInstance);
                            gui_Container.setName("Container");
                            // Results fill the centre, and the search bar with the tab switch sits
                            // above them.
                            gui_Container.addComponent(BorderLayout.CENTER, gui_cntContenido);
                            gui_Container.addComponent(BorderLayout.NORTH, gui_Container_1);

                                gui_Container_1.setUIID("fondoAzulClaro");
                                gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
                                gui_Container_1.setName("Container_1");
                                gui_Container_1.addComponent(gui_Container_2);

                                    gui_Container_2.setUIID("Boton2");
                                    gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
                                    gui_Container_2.setName("Container_2");
                                    // Search row: text field in the centre, search button on the
                                    // right, clear button on the left.
                                    gui_Container_2.addComponent(BorderLayout.CENTER, gui_txtBusqueda);
                                    gui_Container_2.addComponent(BorderLayout.EAST, gui_Container_6);

                                        gui_Container_6.setInlineStylesTheme(resourceObjectInstance);
                                        gui_Container_6.setName("Container_6");
                                        ((FlowLayout)gui_Container_6.getLayout()).setValign(Component.LEFT);
                                        gui_Container_6.addComponent(gui_btnBuscar);

                                            gui_btnBuscar.setUIID("LabelVerdeCentrada");
                                            gui_btnBuscar.setInlineStylesTheme(resourceObjectInstance);
                                            gui_btnBuscar.setName("btnBuscar");
                                            // Icon-only button showing the Material search glyph.
                                            com.codename1.ui.FontImage.setMaterialIcon(gui_btnBuscar, FontImage.MATERIAL_SEARCH);

                                    gui_Container_2.addComponent(BorderLayout.WEST, gui_Container_5);

                                        gui_Container_5.setInlineStylesTheme(resourceObjectInstance);
                                        gui_Container_5.setName("Container_5");
                                        ((FlowLayout)gui_Container_5.getLayout()).setAlign(Component.RIGHT);
                                        ((FlowLayout)gui_Container_5.getLayout()).setValign(Component.RIGHT);
                                        gui_Container_5.addComponent(gui_btnLimpiar);

                                            gui_btnLimpiar.setUIID("LabelVerdeCentrada");
                                            gui_btnLimpiar.setInlineStylesTheme(resourceObjectInstance);
                                            gui_btnLimpiar.setName("btnLimpiar");
                                            // Icon-only button showing the Material cancel glyph.
                                            com.codename1.ui.FontImage.setMaterialIcon(gui_btnLimpiar, FontImage.MATERIAL_CANCEL);

                                            gui_txtBusqueda.setHint("Buscar");
                                            gui_txtBusqueda.setUIID("LabelIzquierda");
                                            gui_txtBusqueda.setInlineStylesTheme(resourceObjectInstance);
                                            gui_txtBusqueda.setName("txtBusqueda");
                                            // Sets the field's preferred width in columns. The
                                            // BorderLayout centre stretches it to the space left
                                            // by the two buttons anyway.
                                            gui_txtBusqueda.setColumns(50);

                                                    gui_Container_6.setInlineStylesTheme(resourceObjectInstance);
                                                    gui_Container_6.setName("Container_6");

                                                    ((FlowLayout)gui_Container_6.getLayout()).setValign(Component.LEFT);

                                                     gui_Container_5.setInlineStylesTheme(resourceObjectInstance);
                                                    gui_Container_5.setName("Container_5");

                                                    ((FlowLayout)gui_Container_5.getLayout()).setAlign(Component.RIGHT);

                                                    ((FlowLayout)gui_Container_5.getLayout()).setValign(Component.RIGHT);
                                    // Second row under the search bar holds the Ofertas/Servicios
                                    // switch, centred.
                                    gui_Container_1.addComponent(gui_Container_3);

                                        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
                                        gui_Container_3.setName("Container_3");
                                        ((FlowLayout)gui_Container_3.getLayout()).setAlign(Component.CENTER);
                                        ((FlowLayout)gui_Container_3.getLayout()).setValign(Component.CENTER);
                                        gui_Container_3.addComponent(gui_Container_4);

                                            gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
                                            gui_Container_4.setName("Container_4");
                                            // Container_4 is a 1x2 grid, so each radio button gets
                                            // half the width, with Ofertas on the left.
                                            gui_Container_4.addComponent(gui_rbtnOfertas);
                                            gui_Container_4.addComponent(gui_rbtnServicios);

                                                gui_rbtnOfertas.setText("Ofertas");
                                                gui_rbtnOfertas.setUIID("RadioButtonLeft");
                                                gui_rbtnOfertas.setInlineStylesTheme(resourceObjectInstance);
                                                gui_rbtnOfertas.setName("rbtnOfertas");

                                                gui_rbtnServicios.setText("Servicios");
                                                gui_rbtnServicios.setUIID("RadioButtonRight");
                                                gui_rbtnServicios.setInlineStylesTheme(resourceObjectInstance);
                                                gui_rbtnServicios.setName("rbtnServicios");

                                                gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
                                                gui_Container_4.setName("Container_4");
                                        gui_Container_2.setUIID("Boton2");
                                        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
                                        gui_Container_2.setName("Container_2");

                                        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
                                        gui_Container_3.setName("Container_3");
                                        ((FlowLayout)gui_Container_3.getLayout()).setAlign(Component.CENTER);
                                        ((FlowLayout)gui_Container_3.getLayout()).setValign(Component.CENTER);
                            // Scrolling is also switched on here, at build time, before any
                            // listing has run.
                            gui_cntContenido.setScrollableY(true);
                            gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
                            gui_cntContenido.setName("cntContenido");
                            gui_Container_1.setUIID("fondoAzulClaro");
                            gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
                            gui_Container_1.setName("Container_1");

                // Its navigation content is added later by mostrarPantalla, not here.
                gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
                gui_cntNavegacion.setName("cntNavegacion");
                gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
                gui_cntHeader.setName("cntHeader");
                gui_Container.setInlineStylesTheme(resourceObjectInstance);
                gui_Container.setName("Container");
        }


        /**
         * Routes action events from the search, clear and radio controls to the matching on*
         * handler.
         */
        class EventCallbackClass implements com.codename1.ui.events.ActionListener, com.codename1.ui.events.DataChangedListener {

            private Component cmp;

            public EventCallbackClass(Component cmp) {
                this.cmp = cmp;
            }

            public EventCallbackClass() {
            }

            public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
                // The source component of the event is what gets compared against the fields
                // below.
                Component sourceComponent = ev.getComponent();

                // When the source sits inside a MultiButton or SpanButton acting as lead parent,
                // the lead parent is used instead, so comparisons are against the outer component.
                if (sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton || sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton)) {
                    sourceComponent = sourceComponent.getParent().getLeadParent();
                }

                // The checks are independent, but the four fields are distinct components, so at
                // most one handler runs per event.
                if (sourceComponent == gui_btnBuscar) {
                    onbtnBuscarActionEvent(ev);
                }
                if (sourceComponent == gui_btnLimpiar) {
                    onbtnLimpiarActionEvent(ev);
                }
                if (sourceComponent == gui_rbtnOfertas) {
                    onrbtnOfertasActionEvent(ev);
                }
                if (sourceComponent == gui_rbtnServicios) {
                    onrbtnServiciosActionEvent(ev);
                }
            }

            /**
             * Does nothing. The clear button's text listener is registered separately in
             * mostrarPantalla.
             */
            public void dataChanged(int type, int index) {
            }
        }

}
