/*
 * Lets the user book a service across two pages held in a Tabs component. The calendar page is
 * given only the Tabs, and the collaborators page is also given the subcategory and offer of the
 * ProductoCarrito singleton. getInstance keeps one lazily built form, and mostrarPantalla rebuilds
 * the navigation bar and both pages on each call before showing the form. The add-to-cart button
 * passes that same ProductoCarrito instance to UsuarioCtrl.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Tabs;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.utilities.ResourcesUtil;

public class PantallaAgendarServicio extends Form {

    public static final String FORM_ID = "PantallaAgendarServicio";
    /**
     * Set by both constructors, so it refers to the most recently built form, whichever
     * constructor built it.
     */
    private static PantallaAgendarServicio instance;
    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new FlowLayout());
    protected Container gui_cntContenido = new Container(new BorderLayout());
    protected Tabs gui_tabsAgendamiento = new Tabs();
    protected Container gui_cntBotones = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Button gui_btnAgregarAlCarrito = new Button();

    /**
     * The Resources constructor already sets instance, so this assignment repeats it for the same
     * object.
     */
    public PantallaAgendarServicio() {
        this(Resources.getGlobalResources());
        instance = this;

    }

    public PantallaAgendarServicio(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
        instance = this;
    }

    /**
     * Returns the last built form and creates one on first use, so callers share its tabs and
     * button.
     */
    public static PantallaAgendarServicio getInstance() {
        if (instance == null) {
            instance = new PantallaAgendarServicio();
        }
        return instance;
    }

    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }

    public Tabs getTabsAgendamiento() {
        return gui_tabsAgendamiento;
    }

    /**
     * The navigation bar and both tabs are built on every call, replacing those of an earlier call
     * on the same form.
     */
    public void mostrarPantalla(Form parentForm) {
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, true);
        getToolbar().setUIID("ToolbarAzulClaro");
        getCntNavegacion().removeAll();
        ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
        // The subcategory and offer are read from the ProductoCarrito singleton at the moment of
        // this call.
        ContainerAgendamientoServicioCalendario containerCalendario = new ContainerAgendamientoServicioCalendario(getTabsAgendamiento());
        ContainerAgendamientoServicioColaboradores containerColaboradores = new ContainerAgendamientoServicioColaboradores(getTabsAgendamiento(),
                ProductoCarrito.getInstance().getSubcategoria(),
                ProductoCarrito.getInstance().getOferta());
        // Both tab icons are created with the same size argument, 5.0F.
        Image calendarTabIcon = ResourcesUtil.createFontImage(FontImage.MATERIAL_EVENT, 0, 0, 5.0F); 
        Image colaboradoresTabIcon = ResourcesUtil.createFontImage(FontImage.MATERIAL_PERSON_ADD, 0, 0, 5.0F);
        // Tab headers are hidden and swiping is off, so the user cannot change page directly; a
        // page change has to come from code calling the Tabs.
        getTabsAgendamiento().setTabPlacement(Component.TOP);
        getTabsAgendamiento().hideTabs();
        getTabsAgendamiento().setSwipeActivated(false);
        // Removes the pages of an earlier call one at a time from index 0, so repeated calls do
        // not pile up tabs. The new calendar page then lands at index 0 and the collaborators page
        // at index 1.
        while (getTabsAgendamiento().getTabCount() > 0) {
            getTabsAgendamiento().removeTabAt(0);
        }
        getTabsAgendamiento().addTab("", calendarTabIcon, containerCalendario);
        getTabsAgendamiento().addTab("", colaboradoresTabIcon, containerColaboradores);
        show();
    }

    /**
     * Adds the shared ProductoCarrito instance as it stands at click time, the same object whose
     * subcategory and offer fed the collaborators page.
     */
    public void onbtnAgregarAlCarritoActionEvent(ActionEvent ev) {
        UsuarioCtrl.agregarServicioAlCarrito(ProductoCarrito.getInstance());

    }

    ///////////////////////////////////////////////////////////////////////////
    //-- DON'T EDIT BELOW THIS LINE!!!
    ///////////////////////////////////////////////////////////////////////////
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void guiBuilderBindComponentListeners() {
        // One listener instance serves the button and picks the handler by event source.
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnAgregarAlCarrito.addActionListener(callback);
    }

    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        // Listener binding runs before the layout; the button is an initialized field, so it
        // already exists at this point.
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("PantallaAgendarServicio");
        setName("PantallaAgendarServicio");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        // The tabs fill content CENTER, with the button column in SOUTH below them.
        gui_cntContenido.addComponent(BorderLayout.CENTER, gui_tabsAgendamiento);
        gui_cntContenido.addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(gui_btnAgregarAlCarrito);
        gui_btnAgregarAlCarrito.setText("Agregar al carrito");
        gui_btnAgregarAlCarrito.setUIID("Boton4");
        gui_btnAgregarAlCarrito.setInlineStylesTheme(resourceObjectInstance);
        gui_btnAgregarAlCarrito.setName("btnAgregarAlCarrito");
        gui_tabsAgendamiento.setInlineStylesTheme(resourceObjectInstance);
        gui_tabsAgendamiento.setName("tabsAgendamiento");
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }
    // </editor-fold>//GEN-END:|5|1|postInitVars

    class EventCallbackClass implements ActionListener, DataChangedListener {

        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            // A click from inside a MultiButton or SpanButton is mapped to that lead parent before
            // the comparison below.
            Component sourceComponent = ev.getComponent();
            if (sourceComponent.getParent().
                    getLeadParent() != null
                    && (sourceComponent.getParent().getLeadParent()
                            instanceof MultiButton
                            || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // Only the add-to-cart button has a handler; events from other sources do nothing.
            if (sourceComponent == gui_btnAgregarAlCarrito) {
                onbtnAgregarAlCarritoActionEvent(ev);
            }
        }

        @Override
        public void dataChanged(int type, int index) {
        }
    }

}
