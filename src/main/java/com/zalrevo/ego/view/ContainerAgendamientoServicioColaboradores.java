/*
 * Builds the part of the booking screen where a collaborator is picked: a header with a back
 * button and a round image over a banner, an empty scrollable body and an empty footer. The
 * three-argument constructor lets the Resources constructor create and lay out the components
 * first. It then fills the round image and banner from the offer when no subcategory is given,
 * otherwise from the subcategory and its stored category. Every constructor stores itself in the
 * static instance, and the back button's only listener selects the first tab of the enclosing
 * Tabs.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.FontImage;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.URLImage;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.utilities.ResourcesUtil;

/**
 * Contenedor que permite seleccionar el colaborador que prestará el servicio.
 */
public final class ContainerAgendamientoServicioColaboradores extends Container {

    /**
     * Holds the most recently constructed object, or the bare one getInstance creates; each new
     * construction overwrites it.
     */
    private static ContainerAgendamientoServicioColaboradores instance;

    /**
     * Top of the BorderLayout; the three-argument constructor replaces its background with the
     * downloaded banner.
     */
    protected Container gui_cntHeader = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container_3 = new Container(new FlowLayout());
    protected Button gui_btnSeleccionarHora = new Button();
    protected Container gui_Container_1 = new Container(new FlowLayout());
    protected Container gui_Container_2 = new Container(new FlowLayout());
    protected Container gui_Container_4 = new Container(new FlowLayout());
    /**
     * Shows the round image; it sits three centered FlowLayout containers deep inside Container_1
     * so it stays in the middle of the header.
     */
    protected Label gui_lblImagenSubcategoria = new Label();
    /**
     * Scrollable body in the center slot; nothing is added to it here, and getCntContenido is its
     * only accessor.
     */
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    /**
     * Footer in the south slot; no children are added to it in this class.
     */
    protected Container gui_Container = new Container(new FlowLayout());
    
    /**
     * Set only by the three-argument constructor; with the other constructors it stays null and
     * the back button has no effect.
     */
    private Component parentComponent;

    /**
     * Precondition: oferta must be non-null when subcategoria is null, and a given subcategoria's
     * category id must match a stored category, since both results are dereferenced without a
     * check.
     */
    public ContainerAgendamientoServicioColaboradores(Component parentComponent, Subcategoria subcategoria, Ofertas oferta) {
        // Chaining runs initGuiBuilderComponents first, so the label, header and button already
        // exist when their images are set below.
        this(Resources.getGlobalResources());
        Resources res = ResourcesUtil.fetchResourceFile();
        // The placeholders fix the target sizes: the round image takes the width and height of
        // perfilRedondo96.png and the banner those of 015header.png.
        Image placeholderImg = res.getImage("perfilRedondo96.png");
        Image placeHolderEncabezado = res.getImage("015header.png");
        this.parentComponent = parentComponent;
        
        instance = this;
        
        // Filled by exactly one of the two branches below, then used once for the banner download.
        String urlFotoEncabezado;
        if (subcategoria == null) {
            // Without a subcategory the offer's photo URL serves as both the storage key and the
            // download URL, and the image is masked to a circle.
            Image imagenSubc = ImageCtrl.loadImageWithCircleMask(res, placeholderImg, oferta.getUrlFoto(), 
                    oferta.getUrlFoto(), placeholderImg.getWidth(), placeholderImg.getHeight());
            getLblImagenSubcategoria().setIcon(imagenSubc);
            // The icon is still set, but in the offer case the label is hidden, so only the banner
            // is seen.
            getLblImagenSubcategoria().setVisible(false);
            urlFotoEncabezado = oferta.getUrlFotoEncabezado();
        } else {
            // The banner comes from the parent category rather than the subcategory, so the stored
            // category list is searched by the subcategory's category id.
            Categoria categoria = BasicosCtrl.buscarCategoriaPorId(subcategoria.getIdCategoria(), BasicosCtrl.obtenerCategoriasDeLocalStorage());
            Image imagenSubc = ImageCtrl.loadImageWithCircleMask(res, placeholderImg, subcategoria.getUrlFoto(), 
                    subcategoria.getUrlFoto(), placeholderImg.getWidth(), placeholderImg.getHeight());
            getLblImagenSubcategoria().setIcon(imagenSubc);
            urlFotoEncabezado = categoria.getUrlFotoEncabezado();
        }
        // The banner URL doubles as its storage key; the image is scaled with RESIZE_SCALE to the
        // placeholder's size and then becomes the header background.
        URLImage imagenEncabezado = ImageCtrl.loadImageToStorage(res, placeHolderEncabezado, 
                urlFotoEncabezado, urlFotoEncabezado, placeHolderEncabezado.getWidth(), placeHolderEncabezado.getHeight(), URLImage.RESIZE_SCALE);
        ResourcesUtil.setComponentBackgroundImage(getCntHeader(), imagenEncabezado);
        
        // Replaces the button's icon with a left-arrow Material font icon shown beside the Volver
        // text.
        getBtnSeleccionarHora().setIcon(ResourcesUtil.createFontImage(FontImage.MATERIAL_KEYBOARD_ARROW_LEFT, -1, 0, 5f));
    }

    /**
     * Does not call initGuiBuilderComponents, so no child components are added; it only registers
     * itself as the shared instance.
     */
    public ContainerAgendamientoServicioColaboradores() {
        instance = this;
    }

    public ContainerAgendamientoServicioColaboradores(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
        instance = this;
    }

    /**
     * Returns the latest constructed object; only when none exists does it create one through the
     * no-argument constructor, which has no laid-out components.
     */
    public static ContainerAgendamientoServicioColaboradores getInstance() {
        if (instance == null) {
            instance = new ContainerAgendamientoServicioColaboradores();
        }
        return instance; 
    }
	
	public Component getParentComponent() {
            return parentComponent;
        }
        
	public Button getBtnSeleccionarHora() {
		return gui_btnSeleccionarHora;
	}
	
        public Label getLblImagenSubcategoria() {
            return gui_lblImagenSubcategoria;
	}
	
	public Container getCntContenido()  {
            return gui_cntContenido;
	}

    public Container getCntHeader() {
        return gui_cntHeader;
    }

    /**
     * Returns to tab 0 with the slide animation; when the parent is not a Tabs, including when it
     * is null, instanceof is false and nothing happens.
     */
    public void onbtnSeleccionarHoraActionEvent(ActionEvent ev) {
        // Volver a la primera pestaña del contenedor
        if (getParentComponent() instanceof Tabs) {
            ((Tabs)getParentComponent()).setSelectedIndex(0, true);
        }
    }

    //-- DON'T EDIT BELOW THIS LINE!!!
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnSeleccionarHora.addActionListener(callback);
    }

    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        // North holds the header, center the scrollable body and south the footer.
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance); 
                setInlineStylesTheme(resourceObjectInstance); 
        		setName("ContainerAgendamientoServicioColaboradores");
        		addComponent(BorderLayout.NORTH, gui_cntHeader);
        		gui_cntHeader.setUIID("EncabezadoSeleccionColaborador");
        		gui_cntHeader.setInlineStylesTheme(resourceObjectInstance); 
                		gui_cntHeader.setName("cntHeader");
                		gui_cntHeader.addComponent(gui_Container_3);
                		gui_Container_3.setInlineStylesTheme(resourceObjectInstance); 
                        		gui_Container_3.setName("Container_3");
                        		((FlowLayout)gui_Container_3.getLayout()).setValign(1);
                        		gui_Container_3.addComponent(gui_btnSeleccionarHora);
                        		gui_btnSeleccionarHora.setText("Volver");
                        		gui_btnSeleccionarHora.setUIID("ComandoAtras");
                        		gui_btnSeleccionarHora.setInlineStylesTheme(resourceObjectInstance); 
                                		gui_btnSeleccionarHora.setName("btnSeleccionarHora");
                                		gui_cntHeader.addComponent(gui_Container_1);
                                		gui_Container_1.setInlineStylesTheme(resourceObjectInstance); 
                                        		gui_Container_1.setName("Container_1");
                                        		((FlowLayout)gui_Container_1.getLayout()).setAlign(4);
                                        		((FlowLayout)gui_Container_1.getLayout()).setValign(4);
                                        		// Align and valign 4 equal Component.CENTER, so
                                        		// Container_1, Container_2 and Container_4 each
                                        		// center their one child both ways, keeping the
                                        		// image in the middle of the header.
                                        		gui_Container_1.addComponent(gui_Container_2);
                                        		gui_Container_2.setUIID("Container");
                                        		gui_Container_2.setInlineStylesTheme(resourceObjectInstance); 
                                                		gui_Container_2.setName("Container_2");
                                                		((FlowLayout)gui_Container_2.getLayout()).setAlign(4);
                                                		((FlowLayout)gui_Container_2.getLayout()).setValign(4);
                                                		gui_Container_2.addComponent(gui_Container_4);
                                                		gui_Container_4.setInlineStylesTheme(resourceObjectInstance); 
                                                        		gui_Container_4.setName("Container_4");
                                                        		((FlowLayout)gui_Container_4.getLayout()).setAlign(4);
                                                        		((FlowLayout)gui_Container_4.getLayout()).setValign(4);
                                                        		gui_Container_4.addComponent(gui_lblImagenSubcategoria);
                                                        		gui_lblImagenSubcategoria.setUIID("LabelGrisCentrada");
                                                        		gui_lblImagenSubcategoria.setInlineStylesTheme(resourceObjectInstance); 
                                                                		gui_lblImagenSubcategoria.setName("lblImagenSubcategoria");
                                                                		// From here up to the body settings, the UIIDs,
                                                                		// names and alignments set above are applied again
                                                                		// with the same values, so the resulting layout does
                                                                		// not change.
                                                                		gui_Container_4.setInlineStylesTheme(resourceObjectInstance); 
                                                                		gui_Container_4.setName("Container_4");
                                                                		((FlowLayout)gui_Container_4.getLayout()).setAlign(4);
                                                                		((FlowLayout)gui_Container_4.getLayout()).setValign(4);
                                                                		gui_Container_2.setUIID("Container");
                                                                		gui_Container_2.setInlineStylesTheme(resourceObjectInstance); 
                                                                		gui_Container_2.setName("Container_2");
                                                                		((FlowLayout)gui_Container_2.getLayout()).setAlign(4);
                                                                		((FlowLayout)gui_Container_2.getLayout()).setValign(4);
                                                                		gui_Container_3.setInlineStylesTheme(resourceObjectInstance); 
                                                                		gui_Container_3.setName("Container_3");
                                                                		((FlowLayout)gui_Container_3.getLayout()).setValign(1);
                                                                		gui_Container_1.setInlineStylesTheme(resourceObjectInstance); 
                                                                		gui_Container_1.setName("Container_1");
                                                                		((FlowLayout)gui_Container_1.getLayout()).setAlign(4);
                                                                		((FlowLayout)gui_Container_1.getLayout()).setValign(4);
                                                                		addComponent(BorderLayout.CENTER, gui_cntContenido);
                                                                		addComponent(BorderLayout.SOUTH, gui_Container);
                                                                		gui_cntHeader.setUIID("EncabezadoSeleccionColaborador");
                                                                		gui_cntHeader.setInlineStylesTheme(resourceObjectInstance); 
                                                                		gui_cntHeader.setName("cntHeader");
                                                                		// Vertical scrolling lets content taller than the
                                                                		// screen move while the header stays fixed in the
                                                                		// north slot.
                                                                		gui_cntContenido.setScrollableY(true);
                                                                		gui_cntContenido.setInlineStylesTheme(resourceObjectInstance); 
                                                                		gui_cntContenido.setName("cntContenido");
                                                                		gui_Container.setInlineStylesTheme(resourceObjectInstance); 
                                                                		gui_Container.setName("Container");
    }

    /**
     * Dispatches action events by comparing the event source with the button field by identity.
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {
        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            // If the pressed component is the lead of a MultiButton or SpanButton, the composite
            // replaces it as the source, so identity checks compare whole widgets; otherwise the
            // source stays the pressed component.
            if(sourceComponent.getParent().getLeadParent() != null) {
                if(sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton) {
                    sourceComponent = sourceComponent.getParent().getLeadParent();
                }
            }

            // Only the back button carries this listener, so this is the single dispatch; any
            // other source passes through with no effect.
            if(sourceComponent == gui_btnSeleccionarHora) {
                onbtnSeleccionarHoraActionEvent(ev);
            }
        }

        public void dataChanged(int type, int index) {
        }

    }

}
