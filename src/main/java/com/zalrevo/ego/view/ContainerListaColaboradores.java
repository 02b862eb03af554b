/*
 * List row that places a flow container for an image on the west side and, on the east side, a
 * BorderLayout container holding one MultiButton in its centre. Building it with either
 * constructor produces only this empty skeleton: nothing is put into the image container and the
 * MultiButton gets no text, so any data must be added afterward through the protected fields.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.ui.Container;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.FlowLayout;

public class ContainerListaColaboradores extends Container {
    protected Container gui_cntImagen = new Container(new FlowLayout());
    protected Container gui_cntDatos = new Container(new BorderLayout());
    protected MultiButton gui_Multi_Button = new MultiButton();

    public ContainerListaColaboradores() {
        this(com.codename1.ui.util.Resources.getGlobalResources());
    }

    public ContainerListaColaboradores(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setName("ContainerListaColaboradores");
        addComponent(BorderLayout.WEST, gui_cntImagen);
        addComponent(BorderLayout.EAST, gui_cntDatos);
        gui_cntDatos.setInlineStylesTheme(resourceObjectInstance);
        gui_cntDatos.setName("cntDatos");
        gui_cntDatos.addComponent(BorderLayout.CENTER, gui_Multi_Button);
        gui_Multi_Button.setInlineStylesTheme(resourceObjectInstance);
        gui_Multi_Button.setName("Multi_Button");
        gui_cntImagen.setInlineStylesTheme(resourceObjectInstance);
        gui_cntImagen.setName("cntImagen");
        (((FlowLayout) gui_cntImagen.getLayout())).setAlign(com.codename1.ui.Component.CENTER);
        ((FlowLayout) gui_cntImagen.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_cntDatos.setInlineStylesTheme(resourceObjectInstance);
        gui_cntDatos.setName("cntDatos");
    }
}
