/*
 * A modal confirmation dialog for a product: a read-only message above a row holding a "Precio: "
 * caption and a formatted price, with Cancel and OK side by side below. mostrarMensaje takes
 * either a subcategory or an offer and shows the other's total as locale-formatted currency.
 * Cancel closes the dialog. The OK button gets no listener from this class, so a caller that needs
 * an action must add it through getBtnOk before calling mostrarMensaje, because that call does not
 * return until the dialog closes.
 */
package com.zalrevo.ego.view;

import com.codename1.l10n.L10NManager;
import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.GridLayout;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoInformacionProducto extends Dialog {

    public DialogoInformacionProducto() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
    }
    
    public DialogoInformacionProducto(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }
    
    /**
     * Exactly one of subcategorias and oferta is expected to be null, and the non-null one
     * supplies the price. If both are non-null, the price label keeps its previous text, which is
     * "Label" on first display. If both are null, oferta.getValorTotal() is called on null and
     * throws a NullPointerException.
     */
    public void mostrarMensaje(Subcategoria subcategorias,Ofertas oferta,String title, String mensaje, String TextoOk, String TextoCancelar) {
        setTitle(title);
        getTxtMensaje().setText(mensaje);
        getBtnOk().setText(TextoOk);
        getBtnCancelar().setText(TextoCancelar);
        // Vertical scrolling lets a long message plus the price row scroll inside the fixed-size
        // window instead of being clipped.
        getCntContenido().setScrollableY(true);
        
        if(subcategorias==null){
            // formatCurrency renders the total with the device locale's currency symbol and
            // separators, so the shown string varies by locale.
            getLblPrecio().setText(L10NManager.getInstance().formatCurrency(oferta.getValorTotal()));
        }else if(oferta==null){
            getLblPrecio().setText(L10NManager.getInstance().formatCurrency(subcategorias.getValorTotal()));
        }
        
        // Cancel only disposes, which ends the modal show call below; nothing is reported back to
        // the caller.
        getBtnCancelar().addActionListener(ev -> {
            dispose();
        });
        
        show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM, Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);
        
    }
    
    /**
     * A one-row, two-column grid gives both buttons equal width. Cancel is added first, so it sits
     * on the left and OK on the right.
     */
    protected Container gui_cntBotones = new Container(new GridLayout(1, 2));
    protected Button gui_btnCancelar = new Button();
    protected Button gui_btnOk = new Button();
    protected Container gui_cntContenido = new Container(BoxLayout.y());
    protected com.codename1.ui.TextArea gui_txtMensaje = new com.codename1.ui.TextArea();
    /**
     * Holds the price row: the caption goes WEST at its natural width, and the price label takes
     * the remaining CENTER space.
     */
    protected Container gui_Container = new Container(new BorderLayout());
    protected Label gui_lblPrecio = new Label();
    protected Label gui_Label_3 = new Label();
    
    public TextArea getTxtMensaje(){
        return gui_txtMensaje;
    }
    
    public Label getLblPrecio(){
        return gui_lblPrecio;
    }
    
    public Button getBtnOk() {
        return gui_btnOk;
    }
    
    public Button getBtnCancelar() {
        return gui_btnCancelar;
    }
    
    public Container getCntContenido() {
        return gui_cntContenido;
    }

    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("DialogoInformacionProducto");
        addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(gui_btnCancelar);
        gui_cntBotones.addComponent(gui_btnOk);
        gui_btnCancelar.setText("CANCELAR");
        gui_btnCancelar.setUIID("Boton3");
        gui_btnCancelar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCancelar.setName("btnCancelar");
        gui_btnOk.setText("OK");
        gui_btnOk.setUIID("Boton3");
        gui_btnOk.setInlineStylesTheme(resourceObjectInstance);
        gui_btnOk.setName("btnOk");
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(gui_txtMensaje);
        gui_cntContenido.addComponent(gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(BorderLayout.CENTER, gui_lblPrecio);
        gui_Container.addComponent(BorderLayout.WEST, gui_Label_3);
        gui_lblPrecio.setText("Label");
        gui_lblPrecio.setInlineStylesTheme(resourceObjectInstance);
        gui_lblPrecio.setName("lblPrecio");
        gui_Label_3.setText("Precio: ");
        gui_Label_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_3.setName("Label_3");
        // The message area is made display-only and styled with the Label UIID, the same treatment
        // used in DialogoInformacion.
        gui_txtMensaje.setEditable(false);
        gui_txtMensaje.setEnabled(false);
        gui_txtMensaje.setText("TextArea");
        gui_txtMensaje.setUIID("Label");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        // Caps the message at 500 characters. The column and row counts are preferred-size hints,
        // not limits.
        gui_txtMensaje.setMaxSize(500);
        gui_txtMensaje.setColumns(8);
        gui_txtMensaje.setRows(3);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntContenido.setScrollableY(true);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }
}
