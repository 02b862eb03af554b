/*
 * Shows a non-blocking wait dialog: an image at the top and a centred message underneath. Each
 * mostrarMensaje overload calls showModeless, so the caller keeps running while the dialog is up.
 * Some overloads first replace the message, or both the image and the message. No code in this
 * class disposes the dialog, so it stays visible until it is closed from outside.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.layouts.BorderLayout;
import com.zalrevo.ego.utilities.ResourcesUtil;

public class DialogoEspera extends Dialog {

    /**
     * The resource constructor has already set the icon from the given resources. This step
     * replaces it with the image of the same name from ResourcesUtil.fetchResourceFile() and sets
     * the dialog's content pane UIID to Dialog. The image swap happens only in this no-argument
     * form; the resource constructor keeps its own icon.
     */
    public DialogoEspera() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        getLblImagen().setIcon(ResourcesUtil.fetchResourceFile().getImage("011circulo-full.png"));
        getDialogComponent().setUIID("Dialog");
    }

    public DialogoEspera(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

// <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    protected Label gui_lblImagen = new Label();
    /**
     * The FlowLayout is centred both across and down, so the message sits in the middle of the
     * bottom band.
     */
    protected Container gui_Container = new com.codename1.ui.Container(new com.codename1.ui.layouts.FlowLayout());
    protected Label gui_txtMensaje = new com.codename1.ui.Label();

    /**
     * Puts the image in NORTH and the message row in SOUTH. Both default texts set here remain
     * until an overload of mostrarMensaje replaces them.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        setLayout(new com.codename1.ui.layouts.BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("");
        setName("DialogoEspera");
        addComponent(BorderLayout.NORTH, gui_lblImagen);
        addComponent(BorderLayout.SOUTH, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        ((com.codename1.ui.layouts.FlowLayout) gui_Container.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout) gui_Container.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_Container.addComponent(gui_txtMensaje);
        gui_txtMensaje.setText("UN MOMENTO, POR FAVOR");
        gui_txtMensaje.setUIID("LabelDialogoEspera");
        gui_txtMensaje.setInlineStylesTheme(resourceObjectInstance);
        gui_txtMensaje.setName("txtMensaje");
        gui_lblImagen.setUIID("LabelCentrado");
        gui_lblImagen.setInlineStylesTheme(resourceObjectInstance);
        gui_lblImagen.setName("lblImagen");
        gui_lblImagen.setIcon(resourceObjectInstance.getImage("011circulo-full.png"));
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        ((com.codename1.ui.layouts.FlowLayout) gui_Container.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((com.codename1.ui.layouts.FlowLayout) gui_Container.getLayout()).setValign(com.codename1.ui.Component.CENTER);
    }// </editor-fold>


    /**
     * Exposes the image label so callers can swap the icon, as the two-argument mostrarMensaje
     * does.
     */
    public Label getLblImagen() {
        return gui_lblImagen;
    }

    public Label getTxtMensaje() {
        return gui_txtMensaje;
    }
    
    /**
     * Shows whatever message and icon the instance currently holds. On a new instance that means
     * the default texts set at construction.
     */
    public void mostrarMensaje() {
        showModeless();
    }
    
    /**
     * Replaces only the text and keeps the current icon, then shows the dialog without blocking
     * the caller.
     */
    public void mostrarMensaje(String mensaje) {
        getTxtMensaje().setText(mensaje);
        showModeless();
    }

    /**
     * Sets the icon before the text, then shows the dialog without blocking. Both changes stay on
     * the instance for later calls.
     */
    public void mostrarMensaje(Image img, String mensaje) {
        getLblImagen().setIcon(img);
        getTxtMensaje().setText(mensaje);
        showModeless();
    }

}
