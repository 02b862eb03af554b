/*
 * Builds a tile that shows either a category or an offer as a full-size button over a background
 * image loaded from the item's photo URL. The data constructor runs the resource constructor for
 * the layout. It then uses the category when one is present and falls back to the offer for the
 * image and the label. When asked to listen, a category click opens its subcategory screen. An
 * offer click shows a product dialog whose OK button stores the offer in the shared
 * ProductoCarrito and opens the scheduling screen on the given form.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.URLImage;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.utilities.ResourcesUtil;

public class ContainerCategoriaCliente extends Container {

    private static ContainerCategoriaCliente instance;
    protected Button gui_btnCategoria = new Button();
    Categoria categoria;
    private Ofertas oferta;
    Component parentForm;

    /**
     * Lazily creates one tile with no category or offer, built only from the resource layout.
     */
    public static ContainerCategoriaCliente getInstance() {
        if (instance == null) {
            instance = new ContainerCategoriaCliente();
        }
        return instance;
    }

    public ContainerCategoriaCliente() {
        this(Resources.getGlobalResources());
    }

    /**
     * Either categoria or oferta must be non-null, because a null categoria makes the code read
     * the offer instead. When addActionListener is true, parentForm must be a Form, since it is
     * cast on click.
     */
    public ContainerCategoriaCliente(Categoria categoria, Ofertas oferta, Component parentForm, boolean addActionListener) {
        this(Resources.getGlobalResources());
        this.categoria = categoria;
        this.oferta = oferta;
        this.parentForm = parentForm;
        Resources res = ResourcesUtil.fetchResourceFile();
        Image placeholder = res.getImage("CategoriasPlaceholder.png");
        String urlFoto;
        if(getCategoria() == null){
            urlFoto = getOferta().getUrlFoto();
        } else {
            urlFoto = getCategoria().getUrlFoto();
        }        
        // The same URL is passed twice, and the placeholder's width and height set the size the
        // downloaded image is scaled to.
        URLImage img = ImageCtrl.loadImageToStorage(res, placeholder, urlFoto, urlFoto,
                placeholder.getWidth(), placeholder.getHeight(), URLImage.RESIZE_SCALE);
        ResourcesUtil.setComponentBackgroundImage(this, img);

        // Replaces the generated "Button" text with the chosen item's name.
        getBtnCategoria().setText(getCategoria() == null ? getOferta().getNombre() : getCategoria().getNombre());
        if (addActionListener) {
            getBtnCategoria().addActionListener(evt -> {
                if(getCategoria() == null){
                    DialogoInformacionProducto dialogoInformacionProducto = new DialogoInformacionProducto();
                    dialogoInformacionProducto.getBtnOk().addActionListener(evt1 -> {
                        // Closed first: its show() only returns once it is disposed.
                        dialogoInformacionProducto.dispose();
                        // Replaces the shared ProductoCarrito with one that carries only the
                        // offer, before the scheduling screen is built.
                        ProductoCarrito.setInstance(new ProductoCarrito(null, getOferta(), null, null));
                        PantallaAgendarServicio pantallaAgendarServicio = new PantallaAgendarServicio();
                        pantallaAgendarServicio.mostrarPantalla((Form)parentForm);
                    });
                    // Called only after the OK listener is attached.
                    dialogoInformacionProducto.mostrarMensaje(null, getOferta(), getOferta().getNombre(), getOferta().getDescripcionProducto(), "Agendar", "Cancelar");
                } else {
                    // Reads the categoria field directly, which holds the same value getCategoria
                    // returns.
                    PantallaSubcategoriaCliente pantallaSubcategoriaCliente = new PantallaSubcategoriaCliente(categoria);
                    pantallaSubcategoriaCliente.mostrarPantalla((Form)parentForm);
                }
            });
        }
    }    

    public ContainerCategoriaCliente(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public Button getBtnCategoria() {
        return gui_btnCategoria;
    }

    public Categoria getCategoria() {
        return categoria;
    }

    public Ofertas getOferta() {
        return oferta;
    }

    public void setOferta(Ofertas oferta) {
        this.oferta = oferta;
    }    

// <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        // A 1x1 grid stretches the single button over the whole tile, so the entire background
        // image responds to clicks.
        setLayout(new GridLayout(1, 1));
        setInlineStylesTheme(resourceObjectInstance);
        setUIID("ContainerSubcategoriasOfertas");
        setInlineStylesTheme(resourceObjectInstance);
        setName("ContainerCategoriaCliente");
        addComponent(gui_btnCategoria);
        gui_btnCategoria.setText("Button");
        gui_btnCategoria.setUIID("ContainerCategoriaCliente");
        gui_btnCategoria.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCategoria.setName("btnCategoria");
    }// </editor-fold>        
}
