/*
 * Shows one schedule entry as a row: the entry's description fills the centre, and its start and
 * end times are stacked in a small column centred on the west side. The HorarioColaborador
 * constructor builds the layout through the resource constructor and then replaces the placeholder
 * texts with real values. The no-argument constructor only records itself as the shared instance
 * returned by getInstance and does not build any components.
 */
package com.zalrevo.ego.view;

import com.codename1.components.SpanButton;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Container;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.zalrevo.ego.entities.HorarioColaborador;
import com.zalrevo.ego.utilities.DateUtil;

public class ContainerHorarioColaborador extends Container {
    private static ContainerHorarioColaborador instance;
    protected Container gui_cntDescripcion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected SpanButton gui_btnDescripcion = new SpanButton();
    protected Container gui_Container = new Container(new FlowLayout());
    protected com.codename1.ui.Container gui_cntHoras = new com.codename1.ui.Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected com.codename1.ui.Label gui_lblHoraInicio = new com.codename1.ui.Label();
    protected com.codename1.ui.Label gui_lblHoraFin = new com.codename1.ui.Label();

    public ContainerHorarioColaborador() {
        instance = this;
    }

    public static ContainerHorarioColaborador getInstance() {
        if (instance == null) {
            instance = new ContainerHorarioColaborador();
        }
        return instance;
    }

    public com.codename1.ui.Label getLblHoraInicio() {
        return gui_lblHoraInicio;
    }

    public com.codename1.ui.Label getLblHoraFin() {
        return gui_lblHoraFin;
    }

    public SpanButton getBtnDescripcion() {
        return gui_btnDescripcion;
    }

    /**
     * Uses the offer's name when there is one, otherwise the subcategory's name, and otherwise an
     * empty description. The start and end dates are assumed to be present for formatting.
     */
    public ContainerHorarioColaborador(HorarioColaborador horario) {
        this(com.codename1.ui.util.Resources.getGlobalResources());
        String descripcion = "";
        if (horario.getOferta() != null) {
            descripcion = horario.getOferta().getNombre();
        } else if (horario.getSubcategoria() != null) {
            descripcion = horario.getSubcategoria().getNombre();
        }
        getBtnDescripcion().setText(descripcion);
        // DateUtil.TIME_FORMAT gives 12-hour time. For example, 14:05 is shown as "02:05 PM".
        getLblHoraInicio().setText(new SimpleDateFormat(DateUtil.TIME_FORMAT).format(horario.getFechaInicio()));
        getLblHoraFin().setText(new SimpleDateFormat(DateUtil.TIME_FORMAT).format(horario.getFechaFin()));
    }

    public ContainerHorarioColaborador(com.codename1.ui.util.Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * Sets up the panel with the "FieldGroup" style. The "Span Button" and "Label" texts are
     * placeholders that stay visible only when the panel is built from resources alone.
     */
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setUIID("FieldGroup");
        setInlineStylesTheme(resourceObjectInstance);
        setName("ContainerHorarioColaborador");
        addComponent(BorderLayout.CENTER, gui_cntDescripcion);
        gui_cntDescripcion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntDescripcion.setName("cntDescripcion");
        gui_cntDescripcion.addComponent(gui_btnDescripcion);
        gui_btnDescripcion.setText("Span Button");
        gui_btnDescripcion.setUIID("LabelIzquierda");
        gui_btnDescripcion.setInlineStylesTheme(resourceObjectInstance);
        gui_btnDescripcion.setName("btnDescripcion");
        // Gives the SpanButton's inner text the same "LabelIzquierda" style as the button itself.
        gui_btnDescripcion.setPropertyValue("textUiid", "LabelIzquierda");
        addComponent(BorderLayout.WEST, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        (((FlowLayout) gui_Container.getLayout())).setAlign(com.codename1.ui.Component.CENTER);
        ((FlowLayout) gui_Container.getLayout()).setValign(com.codename1.ui.Component.CENTER);
        gui_Container.addComponent(gui_cntHoras);
        gui_cntHoras.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHoras.setName("cntHoras");
        gui_cntHoras.addComponent(gui_lblHoraInicio);
        gui_cntHoras.addComponent(gui_lblHoraFin);
        gui_lblHoraInicio.setText("Label");
        gui_lblHoraInicio.setUIID("LabelVerdeCentrada");
        gui_lblHoraInicio.setInlineStylesTheme(resourceObjectInstance);
        gui_lblHoraInicio.setName("lblHoraInicio");
        gui_lblHoraFin.setText("Label");
        gui_lblHoraFin.setUIID("LabelVerdeCentrada");
        gui_lblHoraFin.setInlineStylesTheme(resourceObjectInstance);
        gui_lblHoraFin.setName("lblHoraFin");
        gui_cntHoras.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHoras.setName("cntHoras");
        gui_cntDescripcion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntDescripcion.setName("cntDescripcion");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        (((FlowLayout) gui_Container.getLayout())).setAlign(com.codename1.ui.Component.CENTER);
        ((FlowLayout) gui_Container.getLayout()).setValign(com.codename1.ui.Component.CENTER);
    }
}
