/*
 * Shows a tutorial form with a background image, a ContainerTutorialCliente in the centre and an
 * INICIAR button at the bottom that routes the user onward. The button is wired while the
 * components are built: initGuiBuilderComponents binds an EventCallbackClass listener, whose
 * actionPerformed maps the event source back to the button and calls onbtnIniciarActionEvent. That
 * handler reads the stored user. It opens the profile-editing screen when UsuarioCtrl reports an
 * incomplete profile, and otherwise the category screen, including when no user is stored.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ResourcesUtil;

import java.io.IOException;

public class PantallaTutorialCliente extends Form {
	public static final String FORM_ID = "PantallaTutorialCliente";
	protected Container gui_Container_1 = new Container(new BoxLayout(BoxLayout.Y_AXIS));
	/**
	 * The callback identifies clicks by comparing the event source with this exact field, so the
	 * instance must not be replaced after binding.
	 */
	protected Button gui_btnIniciar = new Button();
	protected Container gui_cntContenido = new Container(new BorderLayout());

	public PantallaTutorialCliente() {
		this(com.codename1.ui.util.Resources.getGlobalResources());
	}

	public PantallaTutorialCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
		initGuiBuilderComponents(resourceObjectInstance);
	}

	/**
	 * Muestra la pantalla del tutorial
	 * @param parentForm el formulario padre
	 */
	public void mostrarPantalla(Form parentForm) {
		ContainerTutorialCliente cntTutorial = new ContainerTutorialCliente();
		try {
			// A missing or unreadable image raises IOException, which is caught, so the form still
			// shows without the background.
			ResourcesUtil.setComponentBackgroundImage(this, Image.createImage("/fondo_instrucciones.png"));
		} catch(IOException e) {

		}
		getCntContenido().add(BorderLayout.CENTER, cntTutorial);
		// Crea y muestra el menú lateral

		ResourcesUtil.addCommands(this, FORM_ID, parentForm, false, true);
		show();
	}
	
	
	public Container getCntContenido() {
		return gui_cntContenido;
	}

	public Button getBtnIniciar() {
		return gui_btnIniciar;
	}
	/**
	 * Routes by stored user: with no user, the categories open; a user flagged by
	 * comprobarPerfilIncompleto goes to profile editing with that user; any other user goes to the
	 * categories. Each new screen gets this form as its parent.
	 */
	public void onbtnIniciarActionEvent(com.codename1.ui.events.ActionEvent ev) {
		Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
		if (usuario == null) {
			final PantallaCategoriasCliente pantallaCategoriasCliente = new PantallaCategoriasCliente();
			pantallaCategoriasCliente.mostrarPantalla(this);
		} else {
			if (UsuarioCtrl.comprobarPerfilIncompleto()) {
				final PantallaModificarPerfilCliente pantallaModificarCliente = new PantallaModificarPerfilCliente(usuario);
				pantallaModificarCliente.mostrarPantalla(this);
			} else {
				final PantallaCategoriasCliente pantallaCategoriasCliente = new PantallaCategoriasCliente();
				pantallaCategoriasCliente.mostrarPantalla(this);
			}
		}

	}
	
	private void guiBuilderBindComponentListeners() {
		EventCallbackClass callback = new EventCallbackClass();
		gui_btnIniciar.addActionListener(callback);
	}

	private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
		// Binds the listener before layout, so the button already has its callback when it is
		// added to the form.
		guiBuilderBindComponentListeners();
		setLayout(new BorderLayout());
		setInlineStylesTheme(resourceObjectInstance);
		setScrollableY(false);
		setInlineStylesTheme(resourceObjectInstance);
		setTitle("   ");
		setName("PantallaTutorialCliente");
		addComponent(BorderLayout.SOUTH, gui_Container_1);
		gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
		gui_Container_1.setName("Container_1");
		gui_Container_1.addComponent(gui_btnIniciar);
		gui_btnIniciar.setText("INICIAR");
		gui_btnIniciar.setUIID("Boton3");
		gui_btnIniciar.setInlineStylesTheme(resourceObjectInstance);
		gui_btnIniciar.setName("btnIniciar");
		addComponent(BorderLayout.CENTER, gui_cntContenido);
		gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
		gui_Container_1.setName("Container_1");
		gui_cntContenido.setScrollableY(false);
		gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
		gui_cntContenido.setName("cntContenido");
	}

	/**
	 * Clase interna que dirige los eventos de los componentes a sus manejadores
	 *
	 */
	class EventCallbackClass implements ActionListener, DataChangedListener {
		private Component cmp;

		public EventCallbackClass(Component cmp) {
			this.cmp = cmp;
		}

		public EventCallbackClass() {
		}

		public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
			// When the source sits inside a MultiButton or SpanButton that leads its parent, the
			// event is attributed to that lead component, so clicks on inner parts match the
			// composite's field.
			Component sourceComponent = ev.getComponent();
			if (sourceComponent.getParent().getLeadParent() != null
					&& (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent
							.getParent().getLeadParent() instanceof SpanButton)) {
				sourceComponent = sourceComponent.getParent().getLeadParent();
			}

			// Only gui_btnIniciar is handled; events from any other component are ignored.
			if (sourceComponent == gui_btnIniciar)
				onbtnIniciarActionEvent(ev);
		}

		public void dataChanged(int type, int index) {

		}
	}

}
