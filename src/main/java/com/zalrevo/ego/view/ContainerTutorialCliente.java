/*
 * Builds a tutorial panel that shows a client the app's steps, one step per tab, each an image
 * with a short caption. The resource-taking constructor runs initGuiBuilderComponents, which
 * places a header label above a body container inside a LayeredLayout. The no-argument constructor
 * chains to it and then fills that body with a Tabs component holding twelve step pages. Each page
 * pairs a background image loaded from the classpath with a two-row read-only caption, and the
 * pages appear in the order they are added. Only the no-argument constructor adds the steps, so
 * the other constructor yields the header and an empty body.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Container;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.Tabs;
import com.codename1.ui.TextArea;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.io.IOException;

public class ContainerTutorialCliente extends Container {
   /**
    * Static, so one reference is shared by every instance. Building a second
    * ContainerTutorialCliente points it at the new instance's Tabs, while the first instance keeps
    * displaying the component it already added.
    */
   private static Tabs tabsTutorial;
    /**
     * The this(...) call must be the first statement, so the generated header and body exist
     * before any step is built. The last line of this constructor relies on getCntPasosTutorial()
     * already being placed in the layout.
     */
    public ContainerTutorialCliente() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        tabsTutorial = new Tabs();
        // Hides the strip of tab buttons. That is why every tab below is added with a single-space
        // title, which is never shown.
        tabsTutorial.hideTabs();
 
        // Template for each step page, repeated in every block below. The caption goes in SOUTH
        // and the image container fills CENTER, so the image takes whatever height the caption
        // leaves. To add or reorder steps, copy a whole block and put its addTab where the step
        // should appear, since tab order follows call order.
        Container tabPaso1 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso1 = new TextArea("Crea tu perfil");
        // A Container carries the picture rather than a Label, because the image is applied as its
        // background through ResourcesUtil and the "TabTutorial" style, not as an icon.
        Container lblImgPaso1 = new Container();
        Container cntDescripcion1 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso1.setUIID("TabTutorial");
        txtDescripcionPaso1.setEditable(false);
        // With growth off and both the grow limit and the row count at 2, the caption keeps a
        // fixed two-row height whatever its text length. Longer texts, such as step 14's, do not
        // add rows.
        txtDescripcionPaso1.setGrowByContent(false);
        txtDescripcionPaso1.setGrowLimit(2);
        txtDescripcionPaso1.setColumns(100);
        txtDescripcionPaso1.setRows(2);
        txtDescripcionPaso1.setUIID("DescripcionPasoTutorial");
        // Lets the caption wrapper scroll vertically when its content is taller than the space
        // BorderLayout gives SOUTH.
        cntDescripcion1.setScrollableY(true);
        cntDescripcion1.addComponent(txtDescripcionPaso1);
        try {
            // Image.createImage with a leading slash loads from the classpath root, so each step
            // needs a matching /PasoN.jpg bundled with the app. The (byte) 34 is passed on
            // unchanged to ResourcesUtil. If loading throws IOException, the empty catch swallows
            // it and the step is still added, showing the caption over the plain "TabTutorial"
            // style.
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso1, Image.createImage("/Paso1.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso1.addComponent(BorderLayout.SOUTH, cntDescripcion1);
        tabPaso1.addComponent(BorderLayout.CENTER, lblImgPaso1);
        // This is the first tab added, so it is the page shown when the panel opens. Each later
        // addTab places its step after the previous one.
        tabsTutorial.addTab(" ", tabPaso1);
        
        Container tabPaso2 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso2 = new TextArea("Explora las diferentes categorías de servicios que tenemos para ofrecerte.");
        Container lblImgPaso2 = new Container();
        Container cntDescripcion2 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso2.setUIID("TabTutorial");
        txtDescripcionPaso2.setEditable(false);
        txtDescripcionPaso2.setGrowByContent(false);
        txtDescripcionPaso2.setGrowLimit(2);
        txtDescripcionPaso2.setColumns(100);
        txtDescripcionPaso2.setRows(2);
        txtDescripcionPaso2.setUIID("DescripcionPasoTutorial");
        cntDescripcion2.setScrollableY(true);
        cntDescripcion2.addComponent(txtDescripcionPaso2);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso2, Image.createImage("/Paso2.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso2.addComponent(BorderLayout.SOUTH, cntDescripcion2);
        tabPaso2.addComponent(BorderLayout.CENTER, lblImgPaso2);
        tabsTutorial.addTab(" ", tabPaso2);        
      
        Container tabPaso3 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso3 = new TextArea("Selecciona el servicio que deseas agendar.");
        Container lblImgPaso3 = new Container();
        Container cntDescripcion3 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso3.setUIID("TabTutorial");
        txtDescripcionPaso3.setEditable(false);
        txtDescripcionPaso3.setGrowByContent(false);
        txtDescripcionPaso3.setGrowLimit(2);
        txtDescripcionPaso3.setColumns(100);
        txtDescripcionPaso3.setRows(2);
        txtDescripcionPaso3.setUIID("DescripcionPasoTutorial");
        cntDescripcion3.setScrollableY(true);
        cntDescripcion3.addComponent(txtDescripcionPaso3);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso3, Image.createImage("/Paso3.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso3.addComponent(BorderLayout.SOUTH, cntDescripcion3);
        tabPaso3.addComponent(BorderLayout.CENTER, lblImgPaso3);
        tabsTutorial.addTab(" ", tabPaso3);
        
                
        Container tabPaso4 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso4 = new TextArea("Selecciona el día y la hora en la que deseas que te atendamos.");
        Container lblImgPaso4 = new Container();
        Container cntDescripcion4 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso4.setUIID("TabTutorial");
        txtDescripcionPaso4.setEditable(false);
        txtDescripcionPaso4.setGrowByContent(false);
        txtDescripcionPaso4.setGrowLimit(2);
        txtDescripcionPaso4.setColumns(100);
        txtDescripcionPaso4.setRows(2);
        txtDescripcionPaso4.setUIID("DescripcionPasoTutorial");
        cntDescripcion4.setScrollableY(true);
        cntDescripcion4.addComponent(txtDescripcionPaso4);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso4, Image.createImage("/Paso4.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso4.addComponent(BorderLayout.SOUTH, cntDescripcion4);
        tabPaso4.addComponent(BorderLayout.CENTER, lblImgPaso4);
        tabsTutorial.addTab(" ", tabPaso4);        
        
                
        Container tabPaso5 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso5 = new TextArea("Selecciona uno de nuestros especialistas disponibles para atenderte.");
        Container lblImgPaso5 = new Container();
        Container cntDescripcion5 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso5.setUIID("TabTutorial");
        txtDescripcionPaso5.setEditable(false);
        txtDescripcionPaso5.setGrowByContent(false);
        txtDescripcionPaso5.setGrowLimit(2);
        txtDescripcionPaso5.setColumns(100);
        txtDescripcionPaso5.setRows(2);
        txtDescripcionPaso5.setUIID("DescripcionPasoTutorial");
        cntDescripcion5.setScrollableY(true);
        cntDescripcion5.addComponent(txtDescripcionPaso5);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso5, Image.createImage("/Paso5.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso5.addComponent(BorderLayout.SOUTH, cntDescripcion5);
        tabPaso5.addComponent(BorderLayout.CENTER, lblImgPaso5);
        tabsTutorial.addTab(" ", tabPaso5);        
        
        
        Container tabPaso6 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso6 = new TextArea("Agrega tu servicio al carrito de compras");
        Container lblImgPaso6 = new Container();
        Container cntDescripcion6 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso6.setUIID("TabTutorial");
        txtDescripcionPaso6.setEditable(false);
        txtDescripcionPaso6.setGrowByContent(false);
        txtDescripcionPaso6.setGrowLimit(2);
        txtDescripcionPaso6.setColumns(100);
        txtDescripcionPaso6.setRows(2);
        txtDescripcionPaso6.setUIID("DescripcionPasoTutorial");
        cntDescripcion6.setScrollableY(true);
        cntDescripcion6.addComponent(txtDescripcionPaso6);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso6, Image.createImage("/Paso6.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso6.addComponent(BorderLayout.SOUTH, cntDescripcion6);
        tabPaso6.addComponent(BorderLayout.CENTER, lblImgPaso6);
        tabsTutorial.addTab(" ", tabPaso6);        
        
        
        Container tabPaso7 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso7 = new TextArea("También te ofrecemos paquetes de servicios para tu conveniencia.");
        Container lblImgPaso7 = new Container();
        Container cntDescripcion7 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso7.setUIID("TabTutorial");
        txtDescripcionPaso7.setEditable(false);
        txtDescripcionPaso7.setGrowByContent(false);
        txtDescripcionPaso7.setGrowLimit(2);
        txtDescripcionPaso7.setColumns(100);
        txtDescripcionPaso7.setRows(2);
        txtDescripcionPaso7.setUIID("DescripcionPasoTutorial");
        cntDescripcion7.setScrollableY(true);
        cntDescripcion7.addComponent(txtDescripcionPaso7);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso7, Image.createImage("/Paso7.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso7.addComponent(BorderLayout.SOUTH, cntDescripcion7);
        tabPaso7.addComponent(BorderLayout.CENTER, lblImgPaso7);
        tabsTutorial.addTab(" ", tabPaso7);        
        
        
        Container tabPaso8 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso8 = new TextArea("Revisa todos los productos que has agregado al carrito.");
        Container lblImgPaso8 = new Container();
        Container cntDescripcion8 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso8.setUIID("TabTutorial");
        txtDescripcionPaso8.setEditable(false);
        txtDescripcionPaso8.setGrowByContent(false);
        txtDescripcionPaso8.setGrowLimit(2);
        txtDescripcionPaso8.setColumns(100);
        txtDescripcionPaso8.setRows(2);
        txtDescripcionPaso8.setUIID("DescripcionPasoTutorial");
        cntDescripcion8.setScrollableY(true);
        cntDescripcion8.addComponent(txtDescripcionPaso8);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso8, Image.createImage("/Paso8.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso8.addComponent(BorderLayout.SOUTH, cntDescripcion8);
        tabPaso8.addComponent(BorderLayout.CENTER, lblImgPaso8);
        tabsTutorial.addTab(" ", tabPaso8);        
        
      
        // The step names and image files skip 9 and 12. The names only choose the image file, so
        // the tab that follows step 8 is this one, which uses /Paso10.jpg.
        Container tabPaso10 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso10 = new TextArea("Selecciona la modalidad de pago que deseas utilizar.");
        Container lblImgPaso10 = new Container();
        Container cntDescripcion10 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso10.setUIID("TabTutorial");
        txtDescripcionPaso10.setEditable(false);
        txtDescripcionPaso10.setGrowByContent(false);
        txtDescripcionPaso10.setGrowLimit(2);
        txtDescripcionPaso10.setColumns(100);
        txtDescripcionPaso10.setRows(2);
        txtDescripcionPaso10.setUIID("DescripcionPasoTutorial");
        cntDescripcion10.setScrollableY(true);
        cntDescripcion10.addComponent(txtDescripcionPaso10);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso10, Image.createImage("/Paso10.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso10.addComponent(BorderLayout.SOUTH, cntDescripcion10);
        tabPaso10.addComponent(BorderLayout.CENTER, lblImgPaso10);
        tabsTutorial.addTab(" ", tabPaso10);        
      
        
        Container tabPaso11 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso11 = new TextArea("Nuestros especialistas pueden atenderte en la dirección que desees.");
        Container lblImgPaso11 = new Container();
        Container cntDescripcion11 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso11.setUIID("TabTutorial");
        txtDescripcionPaso11.setEditable(false);
        txtDescripcionPaso11.setGrowByContent(false);
        txtDescripcionPaso11.setGrowLimit(2);
        txtDescripcionPaso11.setColumns(100);
        txtDescripcionPaso11.setRows(2);
        txtDescripcionPaso11.setUIID("DescripcionPasoTutorial");
        cntDescripcion11.setScrollableY(true);
        cntDescripcion11.addComponent(txtDescripcionPaso11);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso11, Image.createImage("/Paso11.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso11.addComponent(BorderLayout.SOUTH, cntDescripcion11);
        tabPaso11.addComponent(BorderLayout.CENTER, lblImgPaso11);
        tabsTutorial.addTab(" ", tabPaso11);        
      
        
        Container tabPaso13 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso13 = new TextArea("Puedes ver los servicio que has adquirido así como los que estan agendados.");
        Container lblImgPaso13 = new Container();
        Container cntDescripcion13 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso13.setUIID("TabTutorial");
        txtDescripcionPaso13.setEditable(false);
        txtDescripcionPaso13.setGrowByContent(false);
        txtDescripcionPaso13.setGrowLimit(2);
        txtDescripcionPaso13.setColumns(100);
        txtDescripcionPaso13.setRows(2);
        txtDescripcionPaso13.setUIID("DescripcionPasoTutorial");
        cntDescripcion13.setScrollableY(true);
        cntDescripcion13.addComponent(txtDescripcionPaso13);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso13, Image.createImage("/Paso13.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso13.addComponent(BorderLayout.SOUTH, cntDescripcion13);
        tabPaso13.addComponent(BorderLayout.CENTER, lblImgPaso13);
        tabsTutorial.addTab(" ", tabPaso13);        
        
        
        Container tabPaso14 = new Container(new BorderLayout());
        TextArea txtDescripcionPaso14 = new TextArea("Puedes contactar al especialista que te atenderá por medio de una llamada telefónica o mensaje de texto. Recuerda que los costos de dicho servicio corren por tu cuenta.");
        Container lblImgPaso14 = new Container();
        Container cntDescripcion14 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
        lblImgPaso14.setUIID("TabTutorial");
        txtDescripcionPaso14.setEditable(false);
        txtDescripcionPaso14.setGrowByContent(false);
        txtDescripcionPaso14.setGrowLimit(2);
        txtDescripcionPaso14.setColumns(100);
        txtDescripcionPaso14.setRows(2);
        txtDescripcionPaso14.setUIID("DescripcionPasoTutorial");
        cntDescripcion14.setScrollableY(true);
        cntDescripcion14.addComponent(txtDescripcionPaso14);
        try {
            ResourcesUtil.setComponentBackgroundImage(lblImgPaso14, Image.createImage("/Paso14.jpg"), (byte) 34);
        } catch (IOException e) {
        }
        tabPaso14.addComponent(BorderLayout.SOUTH, cntDescripcion14);
        tabPaso14.addComponent(BorderLayout.CENTER, lblImgPaso14);
        tabsTutorial.addTab(" ", tabPaso14);        
      
        
        
        // The Tabs go in CENTER of the body, whose SOUTH already holds the blank Label_5 from
        // initGuiBuilderComponents. As a result, the step pages end one text line above the body's
        // bottom edge.
        getCntPasosTutorial().add(BorderLayout.CENTER, tabsTutorial);        
    }   
    
    /**
     * Runs only the generated layout. It adds no tutorial steps and never sets tabsTutorial, so
     * callers of this constructor get an empty body.
     */
    public ContainerTutorialCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }
    
      /**
       * Field initializers run inside this constructor right after the implicit super() call and
       * before its body. Every gui_ component therefore exists by the time
       * initGuiBuilderComponents wires it up, whichever constructor was called.
       */
      protected Container gui_cntContenido = new Container(new BorderLayout());
    protected Container gui_Container_3 = new Container(new FlowLayout());
        protected Label gui_Label_2 = new Label();
    /**
     * Body container. It uses BorderLayout so the spacer label can sit in SOUTH and the Tabs,
     * added later by the no-argument constructor, can fill CENTER.
     */
    protected Container gui_cntPasosTutorial = new Container(new BorderLayout());

    /**
     * Exposes the body container so the no-argument constructor can insert the Tabs after the
     * generated layout is built.
     */
    public Container getCntPasosTutorial() {
        return gui_cntPasosTutorial;
    }
          /**
           * Its text is two spaces. Its only role is to take up one text line's height at the
           * bottom of the body.
           */
          protected Label gui_Label_5 = new Label();

                                                                                                                                                                                                                                              
        // <editor-fold defaultstate="collapsed" desc=" Generated Code ">                                                                                                                                                                                                            
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
                // Builds the fixed frame: a LayeredLayout root holding cntContenido, whose NORTH
                // is a centred header and whose CENTER is the tutorial body. The order matters:
                // cntContenido must be added before its insets are set, because they are reached
                // through getParent(), which is null until the component has a parent.
                setLayout(new LayeredLayout());
        setInlineStylesTheme(resourceObjectInstance);
                        setInlineStylesTheme(resourceObjectInstance);
                setName("ContainerTutorialCliente");
                addComponent(gui_cntContenido);
        // The insets set next pin the content 6.4377685% from the top and 4.5941806% from each
        // side of the root. The bottom is "auto", so that edge is left unpinned. The reference
        // components of "-1" measure each inset against the parent rather than against a sibling.
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        ((LayeredLayout)gui_cntContenido.getParent().getLayout()).setInsets(gui_cntContenido, "6.4377685% 4.5941806% auto 4.5941806%").setReferenceComponents(gui_cntContenido, "-1 -1 -1 -1").setReferencePositions(gui_cntContenido, "0.0 0.0 0.0 0.0");
                gui_cntContenido.addComponent(BorderLayout.NORTH, gui_Container_3);
        // The header strip uses FlowLayout centred on both axes, which keeps the single title
        // label in the middle of the strip.
        gui_Container_3.setUIID("ContainerEncabezadoTutorial");
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        ((FlowLayout)gui_Container_3.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((FlowLayout)gui_Container_3.getLayout()).setValign(com.codename1.ui.Component.CENTER);
                gui_Container_3.addComponent(gui_Label_2);
        gui_Label_2.setText("INSTRUCCIONES DE USO");
        gui_Label_2.setUIID("LabelBlancaNegrita");
        gui_Label_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_2.setName("Label_2");
                gui_cntContenido.addComponent(BorderLayout.CENTER, gui_cntPasosTutorial);
        gui_cntPasosTutorial.setUIID("ContainerCuerpoTutorial");
        gui_cntPasosTutorial.setInlineStylesTheme(resourceObjectInstance);
        gui_cntPasosTutorial.setName("cntPasosTutorial");
                // The spacer goes in the body's SOUTH here, before any Tabs exist. The no-argument
                // constructor later fills CENTER, so the spacer stays below the steps.
                gui_cntPasosTutorial.addComponent(BorderLayout.SOUTH, gui_Label_5);
        gui_Label_5.setText("  ");
        gui_Label_5.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_5.setName("Label_5");
        // From here to the end, the settings already made above are applied again with the same
        // values. The final state is unchanged, but if only one copy is edited, this later copy
        // wins because it runs last.
        gui_Container_3.setUIID("ContainerEncabezadoTutorial");
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        ((FlowLayout)gui_Container_3.getLayout()).setAlign(com.codename1.ui.Component.CENTER);
        ((FlowLayout)gui_Container_3.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_cntPasosTutorial.setUIID("ContainerCuerpoTutorial");
        gui_cntPasosTutorial.setInlineStylesTheme(resourceObjectInstance);
        gui_cntPasosTutorial.setName("cntPasosTutorial");
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        ((LayeredLayout)gui_cntContenido.getParent().getLayout()).setInsets(gui_cntContenido, "6.4377685% 4.5941806% auto 4.5941806%").setReferenceComponents(gui_cntContenido, "-1 -1 -1 -1").setReferencePositions(gui_cntContenido, "0.0 0.0 0.0 0.0");

    }// </editor-fold>
}
