/*
 * Shows the entry screen where the user picks between two account types. Two equal-height buttons
 * fill the bottom, and the center is split between two centered, empty containers. A click on
 * either button goes through one EventCallbackClass instance to its onbtn handler. The handler
 * builds a fresh login form and calls its mostrarPantalla with this form as the parent.
 * mostrarPantalla sets the background and commands, shows the form, and only then requests focus.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.io.IOException;

public class PantallaSeleccionTipoUsuario extends Form {
    
    /**
     * Identifies this form to ResourcesUtil.addCommands; setName in initGuiBuilderComponents uses
     * the same literal.
     */
    public static final String FORM_ID = "PantallaSeleccionTipoUsuario";

    /**
     * GridLayout(2, 1) gives two rows of equal height in one column. The customer button, added
     * first, is on top, with the business button below it.
     */
    protected Container gui_cntBotones = new Container(new GridLayout(2, 1));
    protected Button gui_btnCliente = new Button();
    protected Button gui_btnEmpresa = new Button();
    /**
     * The second 2x1 grid splits the center region in half: cntImagen above, cntLogo below.
     */
    protected Container gui_Container = new Container(new GridLayout(2, 1));
    protected Container gui_cntImagen = new Container(new FlowLayout());
    protected Container gui_cntLogo = new Container(new FlowLayout());

    /**
     * Falls back to the global resources for inline styles; the form is not shown until
     * mostrarPantalla runs.
     */
    public PantallaSeleccionTipoUsuario() {
        this(Resources.getGlobalResources());
    }

    public PantallaSeleccionTipoUsuario(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * Each click builds a new PantallaLoginEmpresa and passes this form as its parent, so repeated
     * clicks create repeated instances.
     */
    public void onbtnEmpresaActionEvent(ActionEvent ev) {
        PantallaLoginEmpresa pantallaLoginEmpresa = new PantallaLoginEmpresa();
        pantallaLoginEmpresa.mostrarPantalla(this);
    }

    /**
     * Same pattern as the business handler, but it opens PantallaLoginCliente.
     */
    public void onbtnClienteActionEvent(ActionEvent ev) {
        PantallaLoginCliente pantallaLoginCliente = new PantallaLoginCliente();
        pantallaLoginCliente.mostrarPantalla(this);
    }
    
    /**
     * show() must come before requestFocus so that focus is requested on a component of the form
     * now on screen.
     */
    public void mostrarPantalla(Form parentForm) {
        
        try {
            // A failed load of the background image is caught and ignored, and the form still
            // shows.
            ResourcesUtil.setComponentBackgroundImage(this, Image.createImage("/fondo_seleccion_tipo_usuario.png"));
        } catch(IOException e) { 
            
        }
        
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, false, false);
        
        show();
        
        getCntImage().requestFocus();
    }

    public Container getCntImage(){
        return this.gui_cntImagen;
    }
    
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCliente.addActionListener(callback);
        gui_btnEmpresa.addActionListener(callback);
    }

    /**
     * Binds listeners first, which works because field initializers have already created the
     * buttons. Then it places the button grid south and the image/logo grid in the center.
     */
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("");
        setName("PantallaSeleccionTipoUsuario");
        addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(gui_btnCliente);
        gui_cntBotones.addComponent(gui_btnEmpresa);
        gui_btnCliente.setText("SOY CLIENTE LUMARA");
        gui_btnCliente.setUIID("Boton2");
        gui_btnCliente.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCliente.setName("btnCliente");
        gui_btnEmpresa.setText("SOY EMPRESA");
        gui_btnEmpresa.setUIID("Boton1");
        gui_btnEmpresa.setInlineStylesTheme(resourceObjectInstance);
        gui_btnEmpresa.setName("btnEmpresa");
        addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        // cntImagen and cntLogo get no children here. Their FlowLayouts are set to center on both
        // axes, so anything added later sits in the middle of each half.
        gui_Container.addComponent(gui_cntImagen);
        gui_Container.addComponent(gui_cntLogo);
        gui_cntImagen.setInlineStylesTheme(resourceObjectInstance);
        gui_cntImagen.setName("cntImagen");
        ((FlowLayout)gui_cntImagen.getLayout()).setAlign(Component.CENTER);
        ((FlowLayout)gui_cntImagen.getLayout()).setValign(Component.CENTER);
        gui_cntLogo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntLogo.setName("cntLogo");
        ((FlowLayout)gui_cntLogo.getLayout()).setAlign(Component.CENTER);
        ((FlowLayout)gui_cntLogo.getLayout()).setValign(Component.CENTER);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
    }

    /**
     * Routes button clicks to onbtnClienteActionEvent or onbtnEmpresaActionEvent. The dataChanged
     * method has no body.
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {

        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            // A click inside a MultiButton or SpanButton lead is reported as that lead component,
            // so identity checks against the button fields still match.
            if (sourceComponent.getParent().getLeadParent() != null
                    && (sourceComponent.getParent().getLeadParent() instanceof MultiButton
                    || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // The checks compare identity, so each event reaches at most one handler, and other
            // sources are ignored.
            if (sourceComponent == gui_btnCliente) {
                onbtnClienteActionEvent(ev);
            }
            if (sourceComponent == gui_btnEmpresa) {
                onbtnEmpresaActionEvent(ev);
            }
        }

        @Override
        public void dataChanged(int type, int index) {
        }
    }

}
