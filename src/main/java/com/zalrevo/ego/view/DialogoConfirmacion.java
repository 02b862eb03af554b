/*
 * Builds a modal confirmation dialog with a read-only message in the centre and a row holding a
 * cancel button and an OK button along the bottom. The constructors assemble the component tree
 * once. mostrarMensaje then overwrites the title, the message and both button captions, and shows
 * the dialog with the margins from Utilities. Callers reach the buttons through the getters to
 * attach listeners. Listeners must be attached before mostrarMensaje, because the modal show does
 * not return until the dialog is disposed.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoConfirmacion extends Dialog {

    /**
     * Passes the global theme resources to the other constructor, so styles come from whatever
     * Resources are global at construction time.
     */
    public DialogoConfirmacion() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
    }

    public DialogoConfirmacion(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    protected Container gui_cntBotones = new Container(new com.codename1.ui.layouts.BorderLayout());
    /**
     * One row and two columns, each half the width. The cancel button is added first, so it sits
     * on the left and OK sits on the right.
     */
    protected Container gui_Container = new Container(new com.codename1.ui.layouts.GridLayout(1, 2));
    protected Button gui_btnCancelar = new Button();
    protected Button gui_btnOk = new Button();
    /**
     * Axis 2 is BoxLayout's vertical axis, so the content stacks from top to bottom.
     */
    protected Container gui_cntContenido = new Container(new com.codename1.ui.layouts.BoxLayout(2));
    protected TextArea gui_txtMensaje = new TextArea();

    /**
     * Docks the button row SOUTH and the content CENTER, so the message gets all the height the
     * buttons leave. The placeholder title, message and captions set here are replaced when
     * mostrarMensaje runs.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("DialogoInformacion");
        setName("DialogoConfirmacion");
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
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(gui_txtMensaje);
        // Neither editable nor enabled, so the area only displays text and takes no input. The
        // Label UIID makes it look like plain text rather than an input field.
        gui_txtMensaje.setEditable(false);
        gui_txtMensaje.setEnabled(false);
        gui_txtMensaje.setText("TextArea");
        gui_txtMensaje.setUIID("Label");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        // Caps the content at 500 characters. The 3 rows by 8 columns only set the preferred size
        // of the area.
        gui_txtMensaje.setMaxSize(500);
        gui_txtMensaje.setColumns(8);
        gui_txtMensaje.setRows(3);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }// </editor-fold>


    public TextArea getTxtMensaje() {
        return gui_txtMensaje;
    }

    public Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public Button getBtnOk() {
        return gui_btnOk;
    }

    /**
     * All four values are applied on every call, so a reused instance shows nothing left over from
     * its previous call. The show is modal and returns only after the dialog has been disposed,
     * for example by a listener attached to one of the buttons.
     */
    public void mostrarMensaje(String titulo, String mensaje, String okBtn, String cancelBtn) {
        setTitle(titulo);
        getTxtMensaje().setText(mensaje);
        getBtnOk().setText(okBtn);
        getBtnCancelar().setText(cancelBtn);
        this.show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }

}
