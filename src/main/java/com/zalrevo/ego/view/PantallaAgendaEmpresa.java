/*
 * Shows a company schedule-setup form with a step-one container and a step-two container, both
 * built around one shared HorarioColaborador, and a save button that passes that object to
 * UsuarioCtrl. getInstance keeps one lazily built form. mostrarPantalla must run on that form to
 * fill the navigation bar and the steps, start a CargarAgendaEmpresa thread and show the form. The
 * generated init code lays out the fixed containers and binds the save button to an inner
 * listener, which routes its click to onbtnGuardarActionEvent.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.HorarioColaborador;
import com.zalrevo.ego.thread.CargarAgendaEmpresa;
import com.zalrevo.ego.utilities.ResourcesUtil;

public class PantallaAgendaEmpresa extends Form {

    public static final String FORM_ID = "PantallaAgendaEmpresa";
    /**
     * Set by the no-argument constructor and read by getInstance; the Resources constructor on its
     * own leaves it unchanged.
     */
    private static PantallaAgendaEmpresa instance;
    /**
     * Only the no-argument constructor creates it, so a form built through the Resources
     * constructor holds null here until setHorarioColab is called. mostrarPantalla hands this same
     * object to both steps.
     */
    private HorarioColaborador horarioColab;
    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntHeader = new Container(new FlowLayout());
    /**
     * Uses BorderLayout: init puts the save button in SOUTH, and mostrarPantalla puts the two
     * steps in NORTH and CENTER.
     */
    protected Container gui_cntContenido = new Container(new BorderLayout());
    protected Button gui_btnGuardar = new Button();

    public PantallaAgendaEmpresa() {
        this(Resources.getGlobalResources());
        instance = this;
        horarioColab = new HorarioColaborador();
    }

    public PantallaAgendaEmpresa(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public Container getCntNavegacion() {
        return gui_cntNavegacion;
    }

    public Container getCntContenido() {
        return gui_cntContenido;
    }

    public HorarioColaborador getHorarioColab() {
        return horarioColab;
    }

    public void setHorarioColab(HorarioColaborador horarioColab) {
        this.horarioColab = horarioColab;
    }

    /**
     * Lazy single instance: the first call builds the form with a fresh schedule, and later calls
     * return that same form and schedule, so values set on it are still there when the form is
     * shown again.
     */
    public static PantallaAgendaEmpresa getInstance() {
        if (instance == null) {
            instance = new PantallaAgendaEmpresa();
        }
        return instance;
    }

    /**
     * Components are added on every call; the navigation bar replaces any bar of an earlier call,
     * and the two steps replace the earlier ones in their places.
     */
    public void mostrarPantalla(Form parentForm) {
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, false);
        getToolbar().setUIID("ToolbarAzulClaro");
        getCntNavegacion().removeAll();
        getCntNavegacion().addComponent(new ContainerBarraNavegacionEmpresa(FORM_ID));
        
        // The loading thread starts before the steps are built and runs alongside them; nothing
        // here waits for it to finish.
        CargarAgendaEmpresa cargarAgendaThread = new CargarAgendaEmpresa();
        cargarAgendaThread.start();
        
        ContainerPasoUnoConfigurarHorarioEmpresa cntPaso1 = new ContainerPasoUnoConfigurarHorarioEmpresa(horarioColab);
        // Step one's service-selection part is detached, so this form shows only the rest of step
        // one.
        cntPaso1.getCntSeleccionServicio().remove();
        ContainerPasoDosConfigurarHorarioEmpresa cntPaso2 = new ContainerPasoDosConfigurarHorarioEmpresa(horarioColab);
        getCntContenido().addComponent(BorderLayout.NORTH, cntPaso1);
        getCntContenido().addComponent(BorderLayout.CENTER, cntPaso2);
        // show runs last, so the form appears with the new bar and steps already in place.
        show();   
    }

    
    
    /**
     * Saves whatever the shared schedule object holds at click time, which is the same object both
     * steps were given.
     */
    public void onbtnGuardarActionEvent(ActionEvent ev) {
        UsuarioCtrl.guardarHorarioColaborador(getHorarioColab());

    }

    
    
    ///////////////////////////////////////////////////////////////////////////
    //-- DON'T EDIT BELOW THIS LINE!!!
    ///////////////////////////////////////////////////////////////////////////

    
    
    private void guiBuilderBindComponentListeners() {
        // One listener instance serves the button and picks the handler by event source.
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnGuardar.addActionListener(callback);
    }

    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        // Listeners are bound before the layout is built; the button is an initialized field, so
        // it already exists at this point.
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("PantallaAgendaEmpresa");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(BorderLayout.SOUTH, gui_btnGuardar);
        gui_btnGuardar.setText("Guardar");
        gui_btnGuardar.setUIID("Boton3");
        gui_btnGuardar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnGuardar.setName("btnGuardar");
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntContenido.setScrollableY(false);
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
            // A click inside a MultiButton or SpanButton can arrive from an inner component, so it
            // is mapped to the lead parent and the comparison below sees the outer button.
            Component sourceComponent = ev.getComponent();
            if (sourceComponent.getParent().
                    getLeadParent() != null
                    && (sourceComponent.getParent().getLeadParent()
                            instanceof MultiButton
                            || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // Only the save button is routed; events from any other source do nothing.
            if (sourceComponent == gui_btnGuardar) {
                onbtnGuardarActionEvent(ev);
            }
        }

        @Override
        public void dataChanged(int type, int index) {
        }
    }

}
