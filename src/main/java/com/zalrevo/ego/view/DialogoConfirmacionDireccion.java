/*
 * Builds a modal dialog that asks for a new address. It shows a read-only message, then a labelled
 * editable area for the address and another for directions, with cancel and OK buttons at the
 * bottom. The constructor assembles the tree once, and mostrarMensaje fills in the title, message
 * and captions before showing the dialog modally. Typed input stays in txtDireccion and
 * txtIndicacion, which callers read through the getters after the dialog closes. Nothing here
 * clears these fields, so a reused instance keeps earlier input.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoConfirmacionDireccion extends Dialog {

    public DialogoConfirmacionDireccion() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
    }

    public DialogoConfirmacionDireccion(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    protected Container gui_cntBotones = new Container(new com.codename1.ui.layouts.BorderLayout());
    /**
     * One row and two columns: cancel is added first and sits on the left, and OK sits on the
     * right, each at half the width.
     */
    protected Container gui_Container = new Container(new com.codename1.ui.layouts.GridLayout(1, 2));
    protected Button gui_btnCancelar = new Button();
    protected Button gui_btnOk = new Button();
    /**
     * Axis 2 is BoxLayout's vertical axis, so the five content components stack in the order they
     * are added.
     */
    protected Container gui_cntContenido = new Container(new com.codename1.ui.layouts.BoxLayout(2));
    protected TextArea gui_txtMensaje = new TextArea();
    protected Label gui_Label = new Label();
    protected TextArea gui_txtDireccion = new TextArea();
    protected Label gui_Label_1 = new Label();
    protected TextArea gui_txtIndicacion = new TextArea();

    /**
     * Docks the buttons SOUTH so they stay in place while the CENTER content scrolls beneath them.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("DialogoConfirmacionDireccion");
        addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(gui_btnCancelar);
        gui_Container.addComponent(gui_btnOk);
        gui_btnCancelar.setText("CANCELAR");
        gui_btnCancelar.setUIID("Boton3");
        gui_btnCancelar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCancelar.setName("btnCancelar");
        gui_btnOk.setText("OK");
        gui_btnOk.setUIID("Boton3");
        gui_btnOk.setInlineStylesTheme(resourceObjectInstance);
        gui_btnOk.setName("btnOk");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        // Vertical scrolling keeps every stacked field reachable when together they are taller
        // than the space the dialog gives the centre.
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        // The order of insertion is the order on screen: message, address label, address,
        // directions label, directions.
        gui_cntContenido.addComponent(gui_txtMensaje);
        gui_cntContenido.addComponent(gui_Label);
        gui_cntContenido.addComponent(gui_txtDireccion);
        gui_cntContenido.addComponent(gui_Label_1);
        gui_cntContenido.addComponent(gui_txtIndicacion);
        // The message is read-only and takes no input. Its TextoDialogoConfirmacion UIID sets it
        // apart in style from the editable areas below it.
        gui_txtMensaje.setEditable(false);
        gui_txtMensaje.setEnabled(false);
        gui_txtMensaje.setText("TextArea");
        gui_txtMensaje.setUIID("TextoDialogoConfirmacion");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        // Caps the message at 500 characters. The 3 rows by 8 columns only set its preferred size.
        gui_txtMensaje.setMaxSize(500);
        gui_txtMensaje.setColumns(8);
        gui_txtMensaje.setRows(3);
        gui_Label.setText("Nueva dirección");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        // Unlike the message, this area keeps TextArea's default editability, so the user can type
        // in it. The hint shows only while the area is empty, and two rows set its preferred
        // height.
        gui_txtDireccion.setHint("Ingresa tu dirección");
        gui_txtDireccion.setUIID("Textfield");
        gui_txtDireccion.setInlineStylesTheme(resourceObjectInstance);
        gui_txtDireccion.setName("txtDireccion");
        gui_txtDireccion.setColumns(8);
        gui_txtDireccion.setRows(2);
        gui_Label_1.setText("Indicaciones");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        // Same setup as the address area: editable, with a hint shown only while it is empty, and
        // two rows of preferred height.
        gui_txtIndicacion.setHint("Ej: Frente a la alcaldía");
        gui_txtIndicacion.setUIID("Textfield");
        gui_txtIndicacion.setInlineStylesTheme(resourceObjectInstance);
        gui_txtIndicacion.setName("txtIndicacion");
        gui_txtIndicacion.setColumns(8);
        gui_txtIndicacion.setRows(2);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }// </editor-fold>


    public TextArea getTxtMensaje() {
        return gui_txtMensaje;
    }

    /**
     * Returns the live component rather than a copy of its text. Call getText() on it after the
     * dialog closes to get the entered address, which may be empty.
     */
    public TextArea getTxtDireccion() {
        return gui_txtDireccion;
    }

    public TextArea getTxtIndicacion() {
        return gui_txtIndicacion;
    }

    public Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public Button getBtnOk() {
        return gui_btnOk;
    }

    /**
     * Fills in only the message, title and captions. The address and directions areas keep
     * whatever they already held when the dialog appears. The show is modal and returns only after
     * the dialog is disposed.
     */
    public void mostrarMensaje(String titulo, String mensaje, String okBtn, String cancelBtn) {
        setTitle(titulo);
        getTxtMensaje().setText(mensaje);
        getBtnOk().setText(okBtn);
        getBtnCancelar().setText(cancelBtn);
        this.show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }

}
