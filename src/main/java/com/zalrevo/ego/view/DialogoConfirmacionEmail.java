/*
 * Builds a modal dialog that asks for an email address. A read-only message and a labelled
 * editable email area sit above a row with a cancel button and an OK button. The constructor
 * assembles the tree once; mostrarMensaje sets the title, message and captions and shows the
 * dialog modally. Callers attach button listeners and read the typed email through the getters.
 * The email area is never cleared here, so a reused instance keeps earlier input.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoConfirmacionEmail extends Dialog {

    public DialogoConfirmacionEmail() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
    }

    public DialogoConfirmacionEmail(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    protected Container gui_cntBotones = new Container(new com.codename1.ui.layouts.BorderLayout());
    /**
     * One row and two columns: cancel is on the left, OK on the right, each at half the width.
     */
    protected Container gui_Container = new Container(new com.codename1.ui.layouts.GridLayout(1, 2));
    protected Button gui_btnCancelar = new Button();
    protected Button gui_btnOk = new Button();
    /**
     * Axis 2 is BoxLayout's vertical axis, so the message, the label and the email area stack in
     * the order they are added. This content is not made scrollable.
     */
    protected Container gui_cntContenido = new Container(new com.codename1.ui.layouts.BoxLayout(2));
    protected TextArea gui_txtMensaje = new TextArea();
    protected Label gui_Label = new Label();
    protected TextArea gui_txtEmail = new TextArea();

    /**
     * Docks the button row SOUTH and the content CENTER, so the content gets the height the
     * buttons leave.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("DialogoConfirmacionEmail");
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
        gui_cntContenido.addComponent(gui_Label);
        gui_cntContenido.addComponent(gui_txtEmail);
        // Neither editable nor enabled, so the message only displays text. Only txtEmail accepts
        // input.
        gui_txtMensaje.setEditable(false);
        gui_txtMensaje.setEnabled(false);
        gui_txtMensaje.setText("TextArea");
        gui_txtMensaje.setUIID("TextoDialogoConfirmacion");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        // Caps the message at 500 characters. The rows and columns only give its preferred size.
        gui_txtMensaje.setMaxSize(500);
        gui_txtMensaje.setColumns(8);
        gui_txtMensaje.setRows(3);
        gui_Label.setText("Email");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        // Keeps TextArea's default editability so the user can type. The hint appears only while
        // the area is empty, and two rows set its preferred height.
        gui_txtEmail.setHint("Ingresa tu email");
        gui_txtEmail.setUIID("Textfield");
        gui_txtEmail.setInlineStylesTheme(resourceObjectInstance);
        gui_txtEmail.setName("txtEmail");
        gui_txtEmail.setColumns(8);
        gui_txtEmail.setRows(2);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }// </editor-fold>


    public TextArea getTxtMensaje() {
        return gui_txtMensaje;
    }

    /**
     * Returns the live component. Read getText() on it after the dialog closes to get the entered
     * email, which may be empty.
     */
    public TextArea getTxtEmail() {
        return gui_txtEmail;
    }

    public Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public Button getBtnOk() {
        return gui_btnOk;
    }

    /**
     * The email area is not touched here, so input left from an earlier use of the same instance
     * is still shown. The show is modal and returns only once the dialog is disposed.
     */
    public void mostrarMensaje(String titulo, String mensaje, String okBtn, String cancelBtn) {
        setTitle(titulo);
        getTxtMensaje().setText(mensaje);
        getBtnOk().setText(okBtn);
        getBtnCancelar().setText(cancelBtn);
        this.show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }

}
