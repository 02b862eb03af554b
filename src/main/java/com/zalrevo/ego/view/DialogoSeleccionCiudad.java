/*
 * Builds a modal city picker: mostrar reads the cities kept in local storage, falls back to one
 * default city when there are none, and adds one button per city to the central box. What a click
 * does depends on the runtime type of parentForm: the two profile screens get the city set on
 * their user and on their city button's text, the scheduling container gets it through a static
 * setter, and each then closes the dialog. The fixed layout is built once by
 * initGuiBuilderComponents from the field initializers.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Label;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.rules.BasicosBll;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase que modela un popup para la selección de la ciudad en la pantalla de modificación del perfil o del calendario
 * del profesional de servicios.
 */
public class DialogoSeleccionCiudad extends Dialog {

    /**
     * Decides which screen receives the chosen city; it stays null when the Resources constructor
     * is used directly, and then city buttons get no listener, so only Cancelar closes the dialog.
     */
    Component parentForm;

    public DialogoSeleccionCiudad(Component parentForm) {
        // Delegates first so the layout is built with the global theme; parentForm is assigned
        // only afterward, so it is still unset while the layout is built.
        this(Resources.getGlobalResources());
        this.parentForm = parentForm;
    }

    public DialogoSeleccionCiudad(Resources resourceObjectInstance) {
        initGuiBuilderComponents(resourceObjectInstance);
    }

    public void mostrar() {

        List<Ciudad> listaCiudades = BasicosBll.obtenerCiudadesDeLocalStorage();

        // A null or empty result still yields one choice, so the dialog never opens with an empty
        // list.
        if (ListUtil.listIsNullOrEmpty(listaCiudades)) {
            if (listaCiudades == null) {
                listaCiudades = new ArrayList<>();
            }
            // When the stored list is empty but not null, the default city is appended to that
            // same list object.
            listaCiudades.add(new Ciudad("1", "Ibagué"));
        }

        // Each lambda captures its own final ciudad, so every button applies the city it shows.
        for (final Ciudad ciudad : listaCiudades) {

            Button btnCiudad = new Button(ciudad.getNombre());
            btnCiudad.setUIID("Textfield");

            getCntContenido().add(btnCiudad);

            // The branch is tested per button, but parentForm does not change inside the loop, so
            // all buttons take the same branch.
            if (parentForm instanceof PantallaModificarPerfilCliente) {

                btnCiudad.addActionListener((ActionEvent evt) -> {
                    // Goes through the singleton rather than parentForm, so the target is whatever
                    // instance getInstance returns.
                    PantallaModificarPerfilCliente.getInstance().getUsuario().setCiudad(ciudad);
                    PantallaModificarPerfilCliente.getInstance().getBtnCiudad().setText(ciudad.getNombre());
                    dispose();
                });

            } else if (parentForm instanceof PantallaModificarPerfilEmpresa) {

                btnCiudad.addActionListener((ActionEvent evt) -> {
                    PantallaModificarPerfilEmpresa.getInstance().getUsuario().setCiudad(ciudad);
                    PantallaModificarPerfilEmpresa.getInstance().getBtnCiudad().setText(ciudad.getNombre());
                    dispose();
                });

            } else if (parentForm instanceof ContainerAgendamientoServicioCalendario) {

                btnCiudad.addActionListener((ActionEvent evt) -> {
                    ContainerAgendamientoServicioCalendario.getInstance();
                    ContainerAgendamientoServicioCalendario.setCiudad(ciudad);
                    dispose();
                });

            }
        }

        // Listeners are attached on each call, so calling mostrar again on the same dialog adds
        // the city buttons and this listener once more.
        getBtnCancelar().addActionListener((ActionEvent) -> {
            dispose();
        });

        // Opened with the standard top, bottom, left and right margins from Utilities.
        show(Utilities.STANDARD_DIALOG_SIZE_TOP, Utilities.STANDARD_DIALOG_SIZE_BOTTOM,
                Utilities.STANDARD_DIALOG_SIZE_LEFT, Utilities.STANDARD_DIALOG_SIZE_RIGHT);

    }

    public Button getBtnCancelar() {
        return gui_btnCancelar;
    }

    public Container getCntContenido() {
        return gui_cntContenido;
    }

    /**
     * Runs from the constructor after the field initializers below have created every component;
     * south holds Cancelar between two blank labels that pad its sides, north the centered title,
     * and center the box that mostrar fills.
     */
    private void initGuiBuilderComponents(Resources resourceObjectInstance) {
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);
        setInlineStylesTheme(resourceObjectInstance);
        setTitle("DialogoSeleccionCiudad");
        setName("DialogoSeleccionCiudad");
        addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(BorderLayout.WEST, gui_Label);
        gui_cntBotones.addComponent(BorderLayout.EAST, gui_Label_1);
        gui_cntBotones.addComponent(BorderLayout.CENTER, gui_btnCancelar);
        gui_Label.setText("      ");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_Label_1.setText("      ");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_btnCancelar.setText("Cancelar");
        gui_btnCancelar.setUIID("Boton3");
        gui_btnCancelar.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCancelar.setName("btnCancelar");
        addComponent(BorderLayout.NORTH, gui_cntTitulo);
        gui_cntTitulo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntTitulo.setName("cntTitulo");
        ((FlowLayout) gui_cntTitulo.getLayout()).setAlign(CENTER);
        ((FlowLayout) gui_cntTitulo.getLayout()).setValign(CENTER);
        gui_cntTitulo.addComponent(gui_lblTitulo);
        gui_lblTitulo.setText("Selecciona tu ciudad");
        gui_lblTitulo.setInlineStylesTheme(resourceObjectInstance);
        gui_lblTitulo.setName("lblTitulo");
        // The center region holds the Y-axis box, so the city buttons stack vertically.
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntTitulo.setInlineStylesTheme(resourceObjectInstance);
        gui_cntTitulo.setName("cntTitulo");
        ((FlowLayout) gui_cntTitulo.getLayout()).setAlign(CENTER);
        ((FlowLayout) gui_cntTitulo.getLayout()).setValign(CENTER);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
    }
    /**
     * Initialized at declaration so they exist before the constructor calls
     * initGuiBuilderComponents.
     */
    protected Container gui_cntBotones = new Container(new BorderLayout());
    protected Label gui_Label = new Label();
    protected Label gui_Label_1 = new Label();
    protected Button gui_btnCancelar = new Button();
    protected Container gui_cntTitulo = new Container(new FlowLayout());
    protected Label gui_lblTitulo = new Label();
    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));
}
