/*
 * Builds a dialog where the user types a new password and asks UsuarioCtrl to change it. The
 * Component constructor chains to the resource constructor, which lays out the instruction text, a
 * masked text field and two buttons, and binds one EventCallbackClass listener to both buttons.
 * Cancelar disposes the dialog. Aceptar checks the entry against the user read from local storage,
 * then either shows a DialogoInformacion notice or closes the dialog and passes the trimmed
 * password to UsuarioCtrl.cambiarContrasena.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.TextArea;
import com.codename1.ui.TextField;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.GridLayout;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.StringUtil;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoCambiarContrasena extends Dialog {
    protected Container gui_cntBotones = new Container(new GridLayout(1, 2));
    protected Button gui_btnCancelar = new Button();
    protected Button gui_btnAceptar = new Button();
    protected Container gui_cntTitulo = new Container(new GridLayout(1, 1));
    protected TextArea gui_Text_Area = new TextArea();
    protected Container gui_cntContenido = new Container(new BoxLayout(2));
    protected TextField gui_txtContrasena = new TextField();
    
    Component parentForm;
    
    public DialogoCambiarContrasena(Component parentForm) {
        // The chained constructor builds and wires the components first, so the dialog is complete
        // before parentForm is stored.
        this(com.codename1.ui.util.Resources.getGlobalResources());
        this.parentForm = parentForm;
        
    }
    
    public DialogoCambiarContrasena(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }
    
    public void mostrar() {
        // Uses the same Utilities margins as DialogoCalificarServicioColaborador, so both dialogs
        // open with the same insets.
        this.show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }
    
    public com.codename1.ui.TextField getTxtContrasena() {
        return gui_txtContrasena;
    }

    public com.codename1.ui.Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public com.codename1.ui.Button getBtnAceptar() {
        return gui_btnAceptar;
    }
    
    public com.codename1.ui.Container getCntContenido() {
        return gui_cntContenido;
    }
    
    public void onbtnCancelarActionEvent(com.codename1.ui.events.ActionEvent ev) {
        this.dispose();
    }

    /**
     * There are three outcomes. Empty input shows a notice and keeps the dialog open. Input equal
     * to the stored clave, once trimmed as it would be sent, shows a notice and also keeps it open. Anything else closes the dialog
     * and requests the change.
     */
    public void onbtnAceptarActionEvent(com.codename1.ui.events.ActionEvent ev) {
        String contrasena = this.getTxtContrasena().getText();
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        if(StringUtil.isNullOrEmpty(contrasena)){
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su nueva contraseña.", "OK");
        }else if(!StringUtil.isNullOrEmpty(usuario.getClave()) && contrasena.trim().equals(usuario.getClave())){
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese una contraseña diferente a la actual.", "OK");
        }else{
            // The dialog is closed before the request is made, so it is already gone when
            // cambiarContrasena runs.
            this.dispose();
            // The value sent is trimmed, so "  Abc " is sent as "Abc".
            UsuarioCtrl.cambiarContrasena(usuario, contrasena.trim());
        }
    }

    /**
     * One instance handles both buttons: actionPerformed compares the source by reference and
     * calls the matching handler, and any other source does nothing.
     */
    class EventCallbackClass implements com.codename1.ui.events.ActionListener, com.codename1.ui.events.DataChangedListener {
        private com.codename1.ui.Component cmp;
        public EventCallbackClass(com.codename1.ui.Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
            com.codename1.ui.Component sourceComponent = ev.getComponent();
            // When the source sits inside a MultiButton or SpanButton that leads it, that outer
            // component takes its place for the comparisons below.
            if(sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton || sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            if(sourceComponent == gui_btnCancelar) {
                onbtnCancelarActionEvent(ev);
            }
            if(sourceComponent == gui_btnAceptar) {
                onbtnAceptarActionEvent(ev);
            }

        }
        public void dataChanged(int type, int index) {
        }

    }

    /**
     * Binding happens at the start of initGuiBuilderComponents, before layout; a new button needs
     * both a listener here and a branch in actionPerformed.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCancelar.addActionListener(callback);
        gui_btnAceptar.addActionListener(callback);

    }

    /**
     * Sets up a BorderLayout with the buttons in the south, the instruction text in the north and
     * the password field in the centre, then styles and names each component.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
        guiBuilderBindComponentListeners();
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("Cambiar contraseña");
        setName("DialogoCambiarContrasena");
        addComponent(com.codename1.ui.layouts.BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(gui_btnCancelar);
        gui_cntBotones.addComponent(gui_btnAceptar);
        gui_btnCancelar.setText("Cancelar");
        gui_btnCancelar.setUIID("Boton3");
        gui_btnCancelar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCancelar.setName("btnCancelar");
        gui_btnAceptar.setText("Aceptar");
        gui_btnAceptar.setUIID("Boton3");
        gui_btnAceptar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnAceptar.setName("btnAceptar");
        addComponent(com.codename1.ui.layouts.BorderLayout.NORTH, gui_cntTitulo);
        gui_cntTitulo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntTitulo.setName("cntTitulo");
        gui_cntTitulo.addComponent(gui_Text_Area);
        // A read-only, disabled text area acts as a wrapping label for the instruction, which the
        // field's hint repeats.
        gui_Text_Area.setEditable(false);
        gui_Text_Area.setEnabled(false);
        gui_Text_Area.setScrollVisible(true);
        gui_Text_Area.setText("Ingresa una contraseña nueva");
        gui_Text_Area.setUIID("Label");
        gui_Text_Area.setInlineStylesTheme(resourceObjectInstance);
        gui_Text_Area.setName("Text_Area");
        gui_Text_Area.setMaxSize(300);
        gui_Text_Area.setColumns(20);
        gui_Text_Area.setRows(2);
        addComponent(com.codename1.ui.layouts.BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(gui_txtContrasena);
        gui_txtContrasena.setHint("Ingresa una contraseña nueva");
        gui_txtContrasena.setUIID("Textfield");
        gui_txtContrasena.setInlineStylesTheme(resourceObjectInstance);
        gui_txtContrasena.setName("txtContrasena");
        // PASSWORD masks the characters as they are typed, while getText still returns the plain
        // entry that onbtnAceptarActionEvent checks.
        gui_txtContrasena.setConstraint(com.codename1.ui.TextArea.PASSWORD);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntTitulo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntTitulo.setName("cntTitulo");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        // </editor-fold>
    }
}
