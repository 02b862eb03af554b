/*
 * Shows one scheduled appointment on the calendar screen: the start time on the left; description,
 * address, directions and notes buttons in the centre; and a "Finalizar Servicio" button below
 * them. The agendamiento constructor first chains to the Resources constructor, which builds the
 * component tree and binds the finish button to EventCallbackClass. It then fills in the texts,
 * picks the description style from the payment type, and removes the finish button depending on
 * the state and the time. A click on that button passes through EventCallbackClass to
 * onbtnCambiarEstadoActionEvent, which asks for confirmation and then requests the FINALIZADO
 * state through UsuarioCtrl.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.FontImage;
import com.codename1.ui.Label;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.EstadosProductoEnum;
import com.zalrevo.ego.common.TiposPagoCarritoEnum;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.AgendamientoColaborador;
import com.zalrevo.ego.entities.EstadoProducto;
import com.zalrevo.ego.utilities.DateUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.util.Date;

/**
 * GUI builder created Container contenedor de agendamientos en pantalla de Calendario
 */
public class ContainerAgendamientoCalendario extends Container {
    /**
     * Set only by the no-argument constructor; the constructors taking Resources or an appointment
     * leave it untouched.
     */
    private static ContainerAgendamientoCalendario instance;
    protected Container gui_cntDescripcion = new Container(new BorderLayout());
    protected Button gui_btnCambiarEstado = new Button();
    protected Container gui_Container_1 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected SpanButton gui_btnDescripcion = new SpanButton();
    protected SpanButton gui_btnDireccion = new SpanButton();
    protected SpanButton gui_btnIndicaciones = new SpanButton();
    protected SpanButton gui_btnObservaciones = new SpanButton();
    protected Container gui_Container = new Container(new FlowLayout());
    protected Container gui_cntHoras = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_lblHoraInicio = new Label();
    protected Label gui_lblHoraFin = new Label();

    /**
     * Assigned only by the appointment constructor; onbtnCambiarEstadoActionEvent reads its
     * payment type and passes it to the state-change call.
     */
    private AgendamientoColaborador agendamiento;

    /**
     * Does not call initGuiBuilderComponents, so an instance made here or through getInstance has
     * no child components and no bound listener.
     */
    public ContainerAgendamientoCalendario() {
        instance = this;
    };

    /**
     * Lazily creates the shared instance with the no-argument constructor on first call, then
     * returns the same object on later calls.
     */
    public static ContainerAgendamientoCalendario getInstance() {
        if (instance == null)
            instance = new ContainerAgendamientoCalendario();

        return instance;
    }

    public Label getLblHoraInicio() {
        return gui_lblHoraInicio;
    }

    public Label getLblHoraFin() {
        return gui_lblHoraFin;
    }

    public Button getBtnCambiarEstado() {
        return gui_btnCambiarEstado;
    }

    public SpanButton getBtnDescripcion() {
        return gui_btnDescripcion;
    }

    public SpanButton getBtnDireccion() {
        return gui_btnDireccion;
    }

    public SpanButton getBtnIndicaciones() {
        return gui_btnIndicaciones;
    }

    public SpanButton getBtnObservaciones() {
        return gui_btnObservaciones;
    }

    /**
     * Precondition: agendamiento, its fecha and its estadoProducto must be non-null because they
     * are dereferenced here; when there is no oferta, its subcategoria must be non-null as well.
     */
    public ContainerAgendamientoCalendario(AgendamientoColaborador agendamiento) {
        this(Resources.getGlobalResources());
        this.agendamiento = agendamiento;

        ResourcesUtil.fetchResourceFile();
        String descripcion;
        // The description prefers the offer name and falls back to the subcategory name when no
        // offer is attached.
        if (agendamiento.getOferta() == null) {
            descripcion = agendamiento.getSubcategoria().getNombre();
        } else {
            descripcion = agendamiento.getOferta().getNombre();
        }
        getBtnDescripcion().setText(descripcion);
        getBtnDireccion().setText(agendamiento.getDireccion());
        getBtnIndicaciones().setText(agendamiento.getIndicacionDireccion());
        getBtnObservaciones().setText(agendamiento.getObservaciones());
        // Replaces the "Label" placeholder with the appointment time in DateUtil.TIME_FORMAT; it
        // is the only time shown, since the end label is removed below.
        getLblHoraInicio().setText(new SimpleDateFormat(DateUtil.TIME_FORMAT).format(agendamiento.getFecha()));

        // The target form is looked up when the button is clicked, so by then this container must
        // already be placed inside a form.
        getBtnDescripcion().addActionListener(evt -> {
            PantallaDatosDeServicio pantallaServicio = new PantallaDatosDeServicio(
                    agendamiento.getId());
            pantallaServicio.mostrarPantalla(getComponentForm());
        });

        // Removes the end-time label from cntHoras, leaving the start time alone in the left
        // column.
        getLblHoraFin().remove();
        TiposPagoCarritoEnum tipoPagoEnum = TiposPagoCarritoEnum
                .getEComponentById(agendamiento.getIdTipoPago());

        // Only EFECTIVO keeps the "BotonHora" style; a null lookup, EN_LINEA and every other
        // payment type get "BotonHoraGris". Both the UIID and the text UIID are set because a
        // SpanButton styles its text component separately.
        if (tipoPagoEnum == null) {
            getBtnDescripcion().setUIID("BotonHoraGris");
            getBtnDescripcion().setTextUIID("BotonHoraGris");
        } else {
            switch (tipoPagoEnum) {
            case EFECTIVO:
                getBtnDescripcion().setUIID("BotonHora");
                getBtnDescripcion().setTextUIID("BotonHora");
                break;
            case EN_LINEA:
                getBtnDescripcion().setUIID("BotonHoraGris");
                getBtnDescripcion().setTextUIID("BotonHoraGris");

                break;
            default:
                getBtnDescripcion().setUIID("BotonHoraGris");
                getBtnDescripcion().setTextUIID("BotonHoraGris");
                break;
            }
        }

        // The state id must map to a known constant, because a switch on a null enum throws.
        // FINALIZADO, PAGADO and RECHAZADO always drop the finish button; AGENDADO and all other
        // states drop it only while the appointment is still in the future. For example, with an
        // appointment at 15:00, viewing at 14:00 gives now < fecha and the button is removed,
        // while viewing at 15:30 keeps it.
        EstadosProductoEnum estadosProductoEnum = EstadosProductoEnum
                .getEComponentById(agendamiento.getEstadoProducto().getId());
        switch (estadosProductoEnum) {

        case AGENDADO:
            if (new Date().getTime() < agendamiento.getFecha().getTime())
                getBtnCambiarEstado().remove();
            break;
        case FINALIZADO:
        case PAGADO:
        case RECHAZADO:
            getBtnCambiarEstado().remove();
            break;
        default:
            if (new Date().getTime() < agendamiento.getFecha().getTime())
                getBtnCambiarEstado().remove();
            break;
        }
    }

    /**
     * Builds only the component tree; no appointment data is filled in and the agendamiento field
     * stays null.
     */
    public ContainerAgendamientoCalendario(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    /**
     * The new state always has FINALIZADO's id and name, whatever the appointment's current state
     * is.
     */
    public void onbtnCambiarEstadoActionEvent(ActionEvent ev) {
        EstadoProducto estadoProducto = new EstadoProducto(EstadosProductoEnum.FINALIZADO.getId(),
                EstadosProductoEnum.FINALIZADO.getNombre());

        DialogoConfirmacionFinalizarServicio dialogoConf = new DialogoConfirmacionFinalizarServicio();

        TiposPagoCarritoEnum tipoPago = TiposPagoCarritoEnum
                .getEComponentById(agendamiento.getIdTipoPago());

        // For cash payments, OK starts disabled and follows the checkbox: checking it enables OK
        // and unchecking disables it again. Online and other types remove the cash-confirmation
        // container. A null type skips the switch, leaving that container shown and OK enabled.
        if (tipoPago != null) {
            switch (tipoPago) {
            case EFECTIVO:
                dialogoConf.getBtnOk().setEnabled(false);
                dialogoConf.getchkConfirmarReciboEfectivo().addActionListener(evt -> {
                    if (dialogoConf.getchkConfirmarReciboEfectivo().isSelected())
                        dialogoConf.getBtnOk().setEnabled(true);
                    else
                        dialogoConf.getBtnOk().setEnabled(false);
                });
                break;
            case EN_LINEA:
                dialogoConf.getCntConfirmacionReciboEfectivo().remove();
                break;

            default:
                dialogoConf.getCntConfirmacionReciboEfectivo().remove();
                break;
            }
        }

        // Passes the finish button along with the appointment and the target state to the
        // web-service call, then closes the dialog; nothing is sent when the user cancels.
        dialogoConf.getBtnOk().addActionListener(evt -> {
            UsuarioCtrl.llamarWsCambiarEstadoItemCarrito(getBtnCambiarEstado(), agendamiento,
                    estadoProducto);
            dialogoConf.dispose();
        });

        dialogoConf.getBtnCancelar().addActionListener(evt -> {
            dialogoConf.dispose();
        });

        // Listeners are attached before the dialog is shown, so they are in place for its first
        // interaction.
        dialogoConf.mostrarMensaje("Información",
                "Está a punto de finalizar un servicio, ¿Desea continuar?", "OK", "CANCELAR");
    }

    /**
     * Dispatches GUI-builder events for this container; the cmp field and dataChanged are not used
     * by the shown code.
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {
        private Component cmp;

        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }

        public EventCallbackClass() {
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            Component sourceComponent = ev.getComponent();
            // When the source sits inside a MultiButton or SpanButton that acts as lead parent,
            // that button becomes the source, so a click on its inner label still matches the
            // field comparison below.
            if (sourceComponent.getParent().getLeadParent() != null
                    && (sourceComponent.getParent().getLeadParent() instanceof MultiButton
                            || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }

            // Only the finish button is routed; the other buttons' events fall through without any
            // action.
            if (sourceComponent == gui_btnCambiarEstado) {
                onbtnCambiarEstadoActionEvent(ev);
            }
        }

        @Override
        public void dataChanged(int type, int index) {
        }
    }

    /**
     * Only the finish button is bound here; the description button's listener is added by the
     * appointment constructor.
     */
    private void guiBuilderBindComponentListeners() {
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnCambiarEstado.addActionListener(callback);
    }

    /**
     * Listeners are bound before the layout is built. The resulting tree is: CENTER holds
     * cntDescripcion, with the finish button SOUTH and a vertical box of four span buttons in its
     * CENTER. WEST holds a centred FlowLayout containing the vertical cntHoras with the start and
     * end labels. The "Span Button" and "Label" texts are placeholders that the appointment
     * constructor overwrites.
     */
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setUIID("FieldGroup");
        setInlineStylesTheme(resourceObjectInstance);
        setName("ContainerAgendamientoCalendario");
        addComponent(BorderLayout.CENTER, gui_cntDescripcion);
        gui_cntDescripcion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntDescripcion.setName("cntDescripcion");
        gui_cntDescripcion.addComponent(BorderLayout.SOUTH, gui_btnCambiarEstado);
        gui_cntDescripcion.addComponent(BorderLayout.CENTER, gui_Container_1);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        gui_Container_1.addComponent(gui_btnDescripcion);
        gui_Container_1.addComponent(gui_btnDireccion);
        gui_Container_1.addComponent(gui_btnIndicaciones);
        gui_Container_1.addComponent(gui_btnObservaciones);
        gui_btnDescripcion.setText("Span Button");
        gui_btnDescripcion.setUIID("BotonHora");
        gui_btnDescripcion.setInlineStylesTheme(resourceObjectInstance);
        gui_btnDescripcion.setName("btnDescripcion");
        // Sets the text component's style, matching the setTextUIID calls the appointment
        // constructor makes later.
        gui_btnDescripcion.setPropertyValue("textUiid", "BotonHora");
        gui_btnDireccion.setFocusable(true);
        gui_btnDireccion.setText("Span Button");
        gui_btnDireccion.setUIID("LabelIzquierda");
        gui_btnDireccion.setInlineStylesTheme(resourceObjectInstance);
        gui_btnDireccion.setName("btnDireccion");
        gui_btnDireccion.setPropertyValue("textUiid", "LabelIzquierda");
        gui_btnIndicaciones.setFocusable(true);
        gui_btnIndicaciones.setText("Span Button");
        gui_btnIndicaciones.setUIID("LabelIzquierda");
        gui_btnIndicaciones.setInlineStylesTheme(resourceObjectInstance);
        gui_btnIndicaciones.setName("btnIndicaciones");
        gui_btnIndicaciones.setPropertyValue("textUiid", "LabelIzquierda");
        gui_btnObservaciones.setFocusable(true);
        gui_btnObservaciones.setText("Span Button");
        gui_btnObservaciones.setUIID("LabelIzquierda");
        gui_btnObservaciones.setInlineStylesTheme(resourceObjectInstance);
        gui_btnObservaciones.setName("btnObservaciones");
        gui_btnObservaciones.setPropertyValue("textUiid", "LabelIzquierda");
        gui_btnCambiarEstado.setText("Finalizar Servicio");
        gui_btnCambiarEstado.setUIID("BotonHoraOscuro");
        gui_btnCambiarEstado.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCambiarEstado.setName("btnCambiarEstado");
        // Adds a check-circle material icon next to the "Finalizar Servicio" text.
        FontImage.setMaterialIcon(gui_btnCambiarEstado, FontImage.MATERIAL_CHECK_CIRCLE);
        // Re-applies the theme and name already set on Container_1; the tree is unchanged.
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        addComponent(BorderLayout.WEST, gui_Container);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        ((FlowLayout) gui_Container.getLayout()).setAlign(Component.CENTER);
        ((FlowLayout) gui_Container.getLayout()).setValign(Component.CENTER);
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
        gui_lblHoraFin.setUIID("LabelIzquierda");
        gui_lblHoraFin.setInlineStylesTheme(resourceObjectInstance);
        gui_lblHoraFin.setName("lblHoraFin");
        // This closing block repeats theme, name and alignment settings made earlier for the same
        // containers and does not change the layout.
        gui_cntHoras.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHoras.setName("cntHoras");
        gui_cntDescripcion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntDescripcion.setName("cntDescripcion");
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        ((FlowLayout) gui_Container.getLayout()).setAlign(Component.CENTER);
        ((FlowLayout) gui_Container.getLayout()).setValign(Component.CENTER);
    }
}
