/*
 * A modal information dialog with a read-only message area in the centre and one button in the
 * south, padded on each side by blank labels. The constructor builds the fixed layout once, and
 * mostrarMensaje then fills in the title, message and button text. It also makes the button close
 * the dialog and shows it inset by the shared margins from Utilities. Callers create a fresh
 * instance for each message, as DialogoRecordarContrasena does when its input is empty.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoInformacion extends Dialog {

    /**
     * Uses the application's global resources, so inline styles resolve against the same theme as
     * the rest of the app.
     */
    public DialogoInformacion() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
    }
    
    /**
     * All components are created in the field initializers, which Java runs before this
     * constructor body, so initGuiBuilderComponents only arranges and styles them.
     */
    public DialogoInformacion(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }
    
    /**
     * Este metodo permite mostrar un mensaje que se le desea comunicar al usuario,
     * siempre con el mismo tamaño en la ventana.
     * @param value titulo del dialogo
     * @param mensaje texto a mostrar
     * @param textoBoton texto del boton que cierra el dialogo
     */
    public void mostrarMensaje(String value,String mensaje,String textoBoton){
        setTitle(value);
        getTxtMensaje().setText(mensaje);
        getBtnOk().setText(textoBoton);
        
        // Pressing the button disposes the dialog, which ends the modal show call below and
        // returns control to the caller of mostrarMensaje.
        getBtnOk().addActionListener(ev -> {
            dispose();
        });
        
        // The four margins are applied on every call, so the window keeps the same size whatever
        // the message length. Text that does not fit must fit within the text area configured in
        // initGuiBuilderComponents.
        show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
    }
    
    
    /**
     * The two blank labels on the west and east of this BorderLayout take fixed width from their
     * space text and push the centred button in from both edges.
     */
    protected Container gui_cntBotones = new Container(new BorderLayout());
    protected Label gui_Label = new Label();
    protected Button gui_btnOk = new Button();
    protected Label gui_Label_1 = new Label();
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected com.codename1.ui.TextArea gui_txtMensaje = new com.codename1.ui.TextArea();

    public TextArea getTxtMensaje(){
        return gui_txtMensaje;
    }
    
    public Button getBtnOk() {
        return gui_btnOk;
    }

    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        // The layout must be set before the BorderLayout constraints SOUTH and CENTER are used in
        // the addComponent calls below.
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("DialogoInformacion");
        setName("DialogoInformacion");
        addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(BorderLayout.WEST, gui_Label);
        gui_cntBotones.addComponent(BorderLayout.CENTER, gui_btnOk);
        gui_cntBotones.addComponent(BorderLayout.EAST, gui_Label_1);
        // Six spaces give the spacer label its width; an empty text would collapse the padding
        // around the button.
        gui_Label.setText("      ");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_btnOk.setText("OK");
        gui_btnOk.setUIID("Boton3");
        gui_btnOk.setInlineStylesTheme(resourceObjectInstance);
        gui_btnOk.setName("btnOk");
        gui_Label_1.setText("      ");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(gui_txtMensaje);
        // Non-editable and disabled together make the area display-only, and the Label UIID below
        // styles it like plain text instead of an input box.
        gui_txtMensaje.setEditable(false);
        gui_txtMensaje.setEnabled(false);
        gui_txtMensaje.setText("TextArea");
        gui_txtMensaje.setUIID("Label");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        // Limits the message to 500 characters. Eight columns and three rows are the preferred
        // size hints used when the dialog lays out.
        gui_txtMensaje.setMaxSize(500);
        gui_txtMensaje.setColumns(8);
        gui_txtMensaje.setRows(3);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }
}
