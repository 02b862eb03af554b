/*
 * Shows a modal dialog with a read-only message, an "Observaciones" text input and Cancel/OK
 * buttons. The resource-taking constructor builds the components through initGuiBuilderComponents.
 * mostrarMensaje then sets the title, button labels and message, and opens the dialog with the
 * standard margins from Utilities. The getters give callers access to both buttons and to the
 * entered notes.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.utilities.StringUtil;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoAgregarObservaciones extends Dialog {

    public DialogoAgregarObservaciones() {
        this(com.codename1.ui.util.Resources.getGlobalResources());

    }
    
    /**
     * All texts are set before show, because Dialog.show with four margins is modal and this
     * method returns only after the dialog closes. A null or empty mensaje leaves the message area
     * as it was; on first use that is the generated placeholder "TextArea". No action listeners
     * are attached to the buttons here; getBtnOk and getBtnCancelar expose them.
     */
    public void mostrarMensaje(String titulo, String mensaje, String botonOk, String botonCancelar) {
        setTitle(titulo);
        getBtnOk().setText(botonOk);
        getBtnCancelar().setText(botonCancelar);
        if (!StringUtil.isNullOrEmpty(mensaje)) {
            getTxtMensaje().setText(mensaje);
        }
        show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }    
    
    protected Container gui_cntBotones = new Container(new BorderLayout());
    /**
     * One row with two cells, filled left to right. Cancel is added first, so it sits on the left
     * and OK on the right.
     */
    protected Container gui_Container = new Container(new GridLayout(1, 2));
    protected Button gui_btnCancelar = new Button();
    protected Button gui_btnOk = new Button();
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    /**
     * Display area for the message. It is disabled as well as non-editable, and setMaxSize caps it
     * at 500 characters.
     */
    protected TextArea gui_txtMensaje = new TextArea();

    public TextArea getTxtMensaje() {
        return gui_txtMensaje;
    }
          protected Label gui_Label = new Label();
    /**
     * Multi-line input for the notes, read through getTxtObservaciones. It starts empty, with only
     * the hint shown.
     */
    protected TextArea gui_txtObservaciones = new TextArea();

    public TextArea getTxtObservaciones() {
        return gui_txtObservaciones;
    }

    public Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public Button getBtnOk() {
        return gui_btnOk;
    }

                                                                                                        
    public DialogoAgregarObservaciones(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">                                                                                                                                                                                                            
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
                // The button row goes in SOUTH and the scrollable content in CENTER. A tall
                // message or notes area then scrolls while the buttons stay in view. The settings
                // repeated after the buttons are configured apply the same values again; if one
                // copy is edited, the later one wins.
                setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
                        setInlineStylesTheme(resourceObjectInstance);
                setName("DialogoAgregarObservaciones");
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
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
                gui_cntContenido.addComponent(gui_txtMensaje);
                gui_cntContenido.addComponent(gui_Label);
                gui_cntContenido.addComponent(gui_txtObservaciones);
        gui_txtMensaje.setEditable(false);
        gui_txtMensaje.setEnabled(false);
        gui_txtMensaje.setText("TextArea");
        gui_txtMensaje.setUIID("TextoDialogoConfirmacion");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        gui_txtMensaje.setMaxSize(500);
        gui_txtMensaje.setColumns(8);
        gui_txtMensaje.setRows(3);
        gui_Label.setText("Observaciones");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_txtObservaciones.setHint("Ej: Llevo 1 billete de $50.000");
        gui_txtObservaciones.setUIID("Textfield");
        gui_txtObservaciones.setInlineStylesTheme(resourceObjectInstance);
        gui_txtObservaciones.setName("txtObservaciones");
        gui_txtObservaciones.setColumns(20);
        gui_txtObservaciones.setRows(6);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");

    }// </editor-fold>
}
