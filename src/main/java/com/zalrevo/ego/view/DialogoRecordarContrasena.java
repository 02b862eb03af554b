/*
 * A modal dialog that asks for the account's email address so the password can be recovered.
 * During construction, one EventCallbackClass is bound to both buttons, and its actionPerformed
 * routes each press by source identity. Cancel only disposes. Aceptar either shows a
 * DialogoInformacion over this dialog when the field is empty, or closes this dialog and hands the
 * normalised address to UsuarioCtrl.recordarContrasena. The dialog appears only when mostrar is
 * called, using the shared Utilities margins.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.GridLayout;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.utilities.StringUtil;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoRecordarContrasena extends Dialog {

    Component parentForm;

    /**
     * Delegates to the resource constructor first, so the whole layout is built before the parent
     * component is stored.
     */
    public DialogoRecordarContrasena(Component parent) {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        this.parentForm = parent;
    }

    public DialogoRecordarContrasena(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * Shows the dialog modally, inset by the same margins as the other dialogs, so all of them
     * share one size.
     */
    public void mostrar() {
        show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }

    protected Container gui_cntBotones = new Container(new GridLayout(1, 2));
    protected Button gui_btnCancelar = new Button();
    protected Button gui_btnAceptar = new Button();
    protected Container gui_cntTitulo = new Container(new GridLayout(1, 1));
    protected com.codename1.ui.TextArea gui_Text_Area = new com.codename1.ui.TextArea();
    protected Container gui_cntContenido = new Container(BoxLayout.y());
    protected com.codename1.ui.TextField gui_txtContrasena = new com.codename1.ui.TextField();

    public TextField getTxtContrasena() {
        return gui_txtContrasena;
    }

    public Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public Button getBtnAceptar() {
        return gui_btnAceptar;
    }

    public Container getCntContenido() {
        return gui_cntContenido;
    }

    public void onbtnCancelarActionEvent(ActionEvent ev) {
        dispose();
    }

    public void onbtnAceptarActionEvent(ActionEvent ev) {
        // The field named txtContrasena holds the email address the user typed, as its hint text
        // shows.
        String contrasena = getTxtContrasena().getText();
        // When the text is empty, an information dialog opens on top and this dialog stays open,
        // so the user can correct the input and press Aceptar again.
        if (StringUtil.isNullOrEmpty(contrasena)) {
            new DialogoInformacion().mostrarMensaje("Información", "Por favor ingrese su correo electrónico.", "OK");
        } else {
            // This dialog is disposed before the controller call, so whatever recordarContrasena
            // displays does not appear over it.
            dispose();
            UsuarioCtrl.recordarContrasena(contrasena.toLowerCase().trim());
        }
    }

    /**
     * One callback instance serves both buttons; actionPerformed tells them apart by comparing the
     * event source with each field.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCancelar.addActionListener(callback);
        gui_btnAceptar.addActionListener(callback);
    }

    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        // Listeners can be bound before layout because the buttons already exist from the field
        // initializers.
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("Recordar contraseña");
        setName("DialogoRecordarContrasena");
        addComponent(BorderLayout.SOUTH, gui_cntBotones);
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
        // The NORTH area holds a read-only, label-styled text area with the instruction text. It
        // is limited to 300 characters and sized by a 20-column, 2-row hint.
        addComponent(BorderLayout.NORTH, gui_cntTitulo);
        gui_cntTitulo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntTitulo.setName("cntTitulo");
        gui_cntTitulo.addComponent(gui_Text_Area);
        gui_Text_Area.setEditable(false);
        gui_Text_Area.setEnabled(false);
        gui_Text_Area.setScrollVisible(true);
        gui_Text_Area.setText("Ingresa tu correo electrónico para buscar tu cuenta");
        gui_Text_Area.setUIID("Label");
        gui_Text_Area.setInlineStylesTheme(resourceObjectInstance);
        gui_Text_Area.setName("Text_Area");
        gui_Text_Area.setMaxSize(300);
        gui_Text_Area.setColumns(20);
        gui_Text_Area.setRows(2);
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(gui_txtContrasena);
        gui_txtContrasena.setHint("Ingresa un correo electrónico");
        gui_txtContrasena.setUIID("Textfield");
        gui_txtContrasena.setInlineStylesTheme(resourceObjectInstance);
        gui_txtContrasena.setName("txtContrasena");
        gui_txtContrasena.setConstraint(524289);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntTitulo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntTitulo.setName("cntTitulo");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }

    /**
     * The ActionListener part is the one the buttons use. dataChanged is implemented with an empty
     * body.
     */
    class EventCallbackClass implements ActionListener, com.codename1.ui.events.DataChangedListener {

        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        public void actionPerformed(ActionEvent ev) {
            // If the source's parent has a MultiButton or SpanButton as lead parent, that outer
            // component becomes the source, so the identity checks compare against the component
            // the user sees.
            Component sourceComponent = ev.getComponent();
            if (sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton || sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }
            // Two independent checks run against the two button fields; an event from any other
            // component matches neither and is ignored.
            if (sourceComponent == gui_btnCancelar) {
                onbtnCancelarActionEvent(ev);
            }
            if (sourceComponent == gui_btnAceptar) {
                onbtnAceptarActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }
    }
}
