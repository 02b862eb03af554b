/*
 * Builds a modal dialog that confirms the end of a service. The message fills the centre, and
 * below it is a row with a checkbox on the left and wrapping text confirming receipt of the cash
 * payment. Cancel and OK buttons sit along the bottom. Callers use the getters to attach button
 * listeners, read whether the box is ticked, and reach the checkbox row as a whole. mostrarMensaje
 * sets the title, message and captions but never touches the checkbox, so its state carries over
 * between shows of the same instance.
 */
package com.zalrevo.ego.view;

import com.codename1.components.SpanLabel;
import com.codename1.ui.Button;
import com.codename1.ui.CheckBox;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoConfirmacionFinalizarServicio extends Dialog {

    public DialogoConfirmacionFinalizarServicio() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
    }

    public DialogoConfirmacionFinalizarServicio(com.codename1.ui.util.Resources resourceObjectInstance) {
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
     * BorderLayout here, unlike the other dialogs' vertical box. The message in CENTER takes all
     * leftover height, and the checkbox row in SOUTH keeps only its natural height.
     */
    protected Container gui_cntContenido = new Container(new com.codename1.ui.layouts.BorderLayout());
    protected TextArea gui_txtMensaje = new TextArea();
    /**
     * A BorderLayout row: the checkbox in WEST takes only its preferred width, and the caption in
     * CENTER gets the rest so it can wrap.
     */
    protected Container gui_cntConfirmacionReciboEfectivo = new Container(new com.codename1.ui.layouts.BorderLayout());
    protected CheckBox gui_chkConfirmarReciboEfectivo = new CheckBox();
    protected SpanLabel gui_Span_Label = new SpanLabel();

    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("DialogoConfirmacionFinalizarServicio");
        setName("DialogoConfirmacionFinalizarServicio");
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
        // Docks the content CENTER above the SOUTH button row, so the content gets all the height
        // the buttons leave.
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(BorderLayout.CENTER, gui_txtMensaje);
        gui_cntContenido.addComponent(BorderLayout.SOUTH, gui_cntConfirmacionReciboEfectivo);
        gui_cntConfirmacionReciboEfectivo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntConfirmacionReciboEfectivo.setName("cntConfirmacionReciboEfectivo");
        gui_cntConfirmacionReciboEfectivo.addComponent(BorderLayout.WEST, gui_chkConfirmarReciboEfectivo);
        gui_cntConfirmacionReciboEfectivo.addComponent(BorderLayout.CENTER, gui_Span_Label);
        // Empty text leaves the checkbox as a bare box. Its caption is the SpanLabel beside it,
        // which can spread long text over several lines.
        gui_chkConfirmarReciboEfectivo.setText("");
        gui_chkConfirmarReciboEfectivo.setUIID("LabelCentrado");
        gui_chkConfirmarReciboEfectivo.setInlineStylesTheme(resourceObjectInstance);
        gui_chkConfirmarReciboEfectivo.setName("chkConfirmarReciboEfectivo");
        gui_Span_Label.setText("Confirmo que he recibido el dinero del pago por el servicio");
        gui_Span_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Span_Label.setName("Span_Label");
        // textUiid styles the SpanLabel's inner text component, which is separate from the
        // SpanLabel's own UIID.
        gui_Span_Label.setPropertyValue("textUiid", "LabelIzquierda");
        // Neither editable nor enabled, so the message only displays text. The Label UIID makes it
        // look like plain text.
        gui_txtMensaje.setEditable(false);
        gui_txtMensaje.setEnabled(false);
        gui_txtMensaje.setText("TextArea");
        gui_txtMensaje.setUIID("Label");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        // Caps the message at 500 characters. The 3 rows by 8 columns only set its preferred size.
        gui_txtMensaje.setMaxSize(500);
        gui_txtMensaje.setColumns(8);
        gui_txtMensaje.setRows(3);
        gui_cntConfirmacionReciboEfectivo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntConfirmacionReciboEfectivo.setName("cntConfirmacionReciboEfectivo");
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }// </editor-fold>


    public TextArea getTxtMensaje() {
        return gui_txtMensaje;
    }

    /**
     * After the dialog closes, call isSelected() on this box. A new CheckBox starts unticked, and
     * nothing in this class resets it afterwards.
     */
    public CheckBox getchkConfirmarReciboEfectivo() {
        return gui_chkConfirmarReciboEfectivo;
    }
    
    /**
     * Exposes the whole row, box and caption together, so a caller can change the row as one unit
     * instead of just the box.
     */
    public Container getCntConfirmacionReciboEfectivo(){
        return gui_cntConfirmacionReciboEfectivo;
    }

    public Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public Button getBtnOk() {
        return gui_btnOk;
    }

    /**
     * Sets only the title, message and captions. The checkbox and its row stay as they were, and
     * the modal show returns only after the dialog is disposed.
     */
    public void mostrarMensaje(String titulo, String mensaje, String okBtn, String cancelBtn) {
        setTitle(titulo);
        getTxtMensaje().setText(mensaje);
        getBtnOk().setText(okBtn);
        getBtnCancelar().setText(cancelBtn);
        this.show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }

}
