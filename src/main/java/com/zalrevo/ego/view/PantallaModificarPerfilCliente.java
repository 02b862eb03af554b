/*
 * Builds and drives a Codename One form for viewing and editing a client's profile: name, email,
 * phone, birthday, city, address, address hints and a profile photo. Constructing through the
 * Usuario constructor builds the component tree, binds listeners, stores the user and adds a date
 * picker to the birthday container. mostrarPantalla then fetches the user from the web service
 * behind a wait dialog, saves the server copy locally, fills in missing city data, copies values
 * into the fields and shows the form. Button presses go through EventCallbackClass, which matches
 * the event source against the gui_ fields and calls the matching handler. The update handler
 * checks the fields in a fixed order, writes them into the shared Usuario and passes it to
 * UsuarioCtrl.modificarCuenta.
 */
package com.zalrevo.ego.view;

import com.codename1.components.MultiButton;
import com.codename1.components.SpanButton;
import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.FontImage;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.Label;
import com.codename1.ui.TextArea;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.events.DataChangedListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.LayeredLayout;
import com.codename1.ui.spinner.Picker;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.rules.BasicosBll;
import com.zalrevo.ego.rules.WebServiceBll;
import com.zalrevo.ego.transport.TpWsResult;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * The gui_ fields are created by their initializers before any constructor body runs, so
 * initGuiBuilderComponents can bind listeners and lay them out straight away.
 */
@SuppressWarnings("deprecation")
public class PantallaModificarPerfilCliente extends Form {
    /**
     * Holds the most recent form built through the Usuario constructor. The Resources-only
     * constructor never sets it.
     */
    private static PantallaModificarPerfilCliente instance=null;
    /**
     * Created only in the Usuario constructor and read by mostrarPantalla and both validation
     * handlers, so a form built with only the Resources constructor has no picker for those
     * methods to use.
     */
    private Picker pickerFechaNacimiento;

    /**
     * Placed in the form's SOUTH region; mostrarPantalla fills it through
     * ResourcesUtil.addNavigationBar.
     */
    protected Container gui_cntNavegacion = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    
    /**
     * NORTH region. Holds the photo button with the edit button layered over it.
     */
    protected Container gui_cntHeader = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_Container_1 = new Container(new FlowLayout());
    protected Container gui_cntFotoPerfil = new Container(new FlowLayout());
    protected Container gui_Container_51 = new Container(new LayeredLayout());
    protected Container gui_Container_3 = new Container(new BorderLayout());
    /**
     * Its icon starts as the round placeholder, and mostrarPantalla replaces it with the masked
     * photo when the user has a photo URL. Pressing it opens the image source dialog.
     */
    protected Button gui_btnFotoPerfil_URLImage = new Button();
    protected Container gui_Container_4 = new Container(new BorderLayout());
    protected Container gui_Container_2 = new Container(new FlowLayout());
    protected Button gui_btnEditarImagen = new Button();
    /**
     * The only container with Y scrolling on. The nested content and form containers turn
     * scrolling off, so the fields and footer scroll together as one column.
     */
    protected Container gui_Container = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Container gui_cntContenido = new Container(new BorderLayout());
    protected Container gui_cntFormulario = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Label gui_Label = new Label();
    protected TextField gui_txtNombreCompleto = new TextField();
    protected Label gui_Label2 = new Label();
    protected TextField gui_txtCorreoElectronico = new TextField();
    protected Label gui_Label3 = new Label();
    protected TextField gui_txtNumeroCelular = new TextField();
    protected Label gui_Label_1 = new Label();
    /**
     * Left empty by the builder; the Usuario constructor adds the birthday picker here.
     */
    protected Container gui_cntCumpleanos = new Container(new FlowLayout());
    protected Label gui_Label_3 = new Label();
    /**
     * Shows either the literal "Selecciona tu ciudad" or the current city's name. Both validation
     * handlers compare its text against that literal, so the placeholder must stay the same
     * everywhere it appears.
     */
    protected Button gui_btnCiudad = new Button();
    protected Label gui_Label4 = new Label();
    protected TextField gui_txtDireccion = new TextField();
    protected Label gui_Label5 = new Label();
    protected TextField gui_txtIndicacionDirecion = new TextField();
    protected Container gui_cntBotones = new Container(new BorderLayout());
    protected Button gui_btnActualizarInfo = new Button();
    protected Container gui_cntFooter = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    
    /**
     * Shared model for the whole screen. mostrarPantalla may replace it with the server copy, and
     * the handlers copy field values into it before passing it to UsuarioCtrl.
     */
    private Usuario usuario;
    
    public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario nuevoUsuario) {
		this.usuario = nuevoUsuario;
	}

	/**
	 * Same text as the form name set in initGuiBuilderComponents and the key passed to
	 * ResourcesUtil in mostrarPantalla. Those places use the literal rather than this constant.
	 */
	public static final String FORM_ID = "PantallaModificarPerfilCliente";

	public PantallaModificarPerfilCliente(Usuario usuario) {
        // Delegating first builds the full component tree, so getCntCumpleanos below already
        // returns a container that is placed in the form.
        this(com.codename1.ui.util.Resources.getGlobalResources());
        instance=this;
        setUsuario(usuario);
        
        // Added after the builder runs, so the picker is the last child of the birthday container.
        // Its "Textfield" UIID matches the look of the other inputs.
        pickerFechaNacimiento = new Picker();
        pickerFechaNacimiento.setType(Display.PICKER_TYPE_DATE);
        pickerFechaNacimiento.setUIID("Textfield");
        this.getCntCumpleanos().addComponent(pickerFechaNacimiento);
    }

    public PantallaModificarPerfilCliente() {
        // A blank Usuario keeps getUsuario non-null on this path; mostrarPantalla then queries the
        // web service with that empty user.
        this(new Usuario());
    }
    
    public PantallaModificarPerfilCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
        // Builds and binds the UI only. It does not set instance, usuario or the picker.
        initGuiBuilderComponents(resourceObjectInstance);        
    }
    
    public static PantallaModificarPerfilCliente getInstance() {
        // Reuses the last form built through the Usuario constructor. Otherwise it creates one
        // with a blank user, and that construction sets instance itself.
        if(instance == null) {
            instance = new PantallaModificarPerfilCliente();
        }
        return instance;
    }
    
    public void mostrarPantalla(Form parentForm) {
    	// Runs the whole sequence on the calling thread: decorate, fetch, merge, default the city,
    	// fill the fields, then show. Each step relies on the state the previous one leaves
    	// behind.
    	Resources res = ResourcesUtil.fetchResourceFile();
		List<Ciudad> listaCiudades = BasicosBll.obtenerCiudadesDeLocalStorage();
		TpWsResult wsResult = new TpWsResult();
    	
    	try {
    		// If the background image cannot be loaded, the exception is ignored and the form is
    		// shown without it.
    		ResourcesUtil.setComponentBackgroundImage(this, Image.createImage("/Perfil.png"));
		} catch (IOException e1) {
		}
    	
    	ResourcesUtil.addCommands(this, "PantallaModificarPerfilCliente", parentForm, true, false);
        // Placeholder icons are set before the fetch, so the photo button has an image even when
        // no photo URL turns up.
        getBtnEditarImagen().setIcon(res.getImage("06editar.png"));
        getBtnEditarImagen().setPressedIcon(res.getImage("06editar.png"));
		getBtnFotoPerfil().setIcon(res.getImage("perfilRedondo.png"));
		getBtnFotoPerfil().setPressedIcon(res.getImage("perfilRedondo_presionado.png"));
		
		ResourcesUtil.addNavigationBar(this.getCntNavegacion(), "PantallaModificarPerfilCliente");
				
		Dialog waitDialog = ResourcesUtil.createWaitDialog(null);
		// Showing non-modally returns at once, so the blocking web-service call below runs while
		// the dialog is visible and is followed by dispose.
		waitDialog.showStretched(BorderLayout.CENTER, false);
		WebServiceBll.llamarWsBuscarUsuario(wsResult, getUsuario());
		waitDialog.dispose();
		
		// The user is replaced and saved locally only when the call succeeds and returns non-null
		// data. Otherwise the fields show the user passed in.
		if (wsResult.getResultado()) {
			Usuario usuarioTemp = (Usuario) wsResult.getDatosProcesados();

    		if (usuarioTemp != null) {
    			setUsuario(usuarioTemp);
    			UsuarioCtrl.guardarUsuarioEnLocalStorage(usuarioTemp);
    		}
		}
		
		// Defaulting the city: with no synced cities the fixed city is used, and with exactly one
		// it is taken. With two or more, for example three, the city stays null, the button shows
		// the placeholder and the user must pick one.
		if (getUsuario().getCiudad() == null) {
			if (ListUtil.listIsNullOrEmpty(listaCiudades)) {
    			// si no se han sincronizado las ciudades no mostramos error y usamos la ciudad quemada
    			getUsuario().setCiudad(new Ciudad("1", "Ibagu\u00e9"));
    		} else {
    			if (listaCiudades.size() == 1) {
    				getUsuario().setCiudad(listaCiudades.get(0));
    			}
    		}
		}
		
		// Filled only after the merge and city defaulting, so the fields show the final user.
		getTxtNombreCompleto().setText(getUsuario().getNombreCompleto());
		getTxtCorreoElectronico().setText(getUsuario().getCorreoElectronico());
		getTxtNumeroCelular().setText(getUsuario().getNumeroCelular());
		getBtnCiudad().setText(getUsuario().getCiudad() == null ? "Selecciona tu ciudad" : getUsuario().getCiudad().getNombre());
		getTxtDireccion().setText(getUsuario().getDireccion());
		getTxtIndicacionDireccion().setText(getUsuario().getIndicaciones());
		
		// A missing birthday shows today's date. If the user leaves it unchanged, the update
		// handler saves that date as the birthday.
		pickerFechaNacimiento.setDate ( getUsuario().getFechaCumpleanos() == null? 
				new Date() : getUsuario().getFechaCumpleanos());
				
		// The photo is sized to one fifth of the display in each direction. For example, on a
		// 1080x1920 screen it is 216 by 384. The placeholder is passed to ImageCtrl together with
		// the URL.
		if (!StringUtil.isNullOrEmpty(getUsuario().getUrlFoto())) {
			int displayHeight = Display.getInstance().getDisplayHeight();
			int displayWidth = Display.getInstance().getDisplayWidth();
			
            Image placeholderImg = res.getImage("perfilRedondo.png");
            Image profilePicture = ImageCtrl.loadImageWithCircleMask(res, placeholderImg, getUsuario().getUrlFoto(), 
            		getUsuario().getUrlFoto(), displayWidth / 5, displayHeight / 5);
            // The same image is set for the normal, pressed and disabled states, so the photo
            // looks the same whatever the button state.
            getBtnFotoPerfil().setIcon(profilePicture);
            getBtnFotoPerfil().setPressedIcon(profilePicture);
            getBtnFotoPerfil().setDisabledIcon(profilePicture);
		}
    	
    	// Called last, so the form first appears with every field already filled in.
    	show();
    }
    
    
    public Container getCntNavegacion() {
		return gui_cntNavegacion;
	}

    ///<summary>
    ///Get the value of: The component object representing the container cntFotoPerfil
    ///The field holding the object reference for the container cntFotoPerfil
    ///</summary>
	public Container getCntFotoPerfil() {
		return gui_cntFotoPerfil;
	}

	///<summary>
    ///Get the value of: The component object representing the container cntCumpleanos
    ///The field holding the object reference for the container cntCumpleanos
    ///</summary>
	public Container getCntCumpleanos() {
		// The Usuario constructor adds the date picker through this getter.
		return gui_cntCumpleanos;
	}

	///<summary>
    ///Get the value of: The component object representing the container cntHeader
    ///The field holding the object reference for the container cntHeader
    ///</summary>
	public Container getCntHeader() {
		return gui_cntHeader;
	}

	///<summary>
    ///Get the value of: The component object representing the textfield txtCorreoElectronico
    ///The field holding the object reference for the textfield txtCorreoElectronico
    ///</summary>
	public TextField getTxtCorreoElectronico() {
		return gui_txtCorreoElectronico;
	}

	///<summary>
    ///Get the value of: The component object representing the textfield txtDireccion
    ///The field holding the object reference for the textfield txtDireccion
    ///</summary>
	public TextField getTxtDireccion() {
		return gui_txtDireccion;
	}

	///<summary>
    ///Get the value of: The component object representing the textfield txtIndicacionDirecion
    ///The field holding the object reference for the textfield txtIndicacionDirecion
    ///</summary>
	public TextField getTxtIndicacionDireccion() {
		return gui_txtIndicacionDirecion;
	}

	///<summary>
    ///Get the value of: The component object representing the textfield txtNombreCompleto
    ///The field holding the object reference for the textfield txtNombreCompleto
    ///</summary>
	public TextField getTxtNombreCompleto() {
		return gui_txtNombreCompleto;
	}
	
    ///<summary>
    ///Get the value of: The component object representing the textfield txtNumeroCelular
    ///The field holding the object reference for the textfield txtNumeroCelular
    ///</summary>
	public TextField getTxtNumeroCelular() {
		return gui_txtNumeroCelular;
	}

	///<summary>
    ///Get the value of: The component object representing the button btnCiudad
    ///The field holding the object reference for the button btnCiudad
    ///</summary>
	public Button getBtnCiudad() {
		return gui_btnCiudad;
	}
	
    ///<summary>
    ///Get the value of: The component object representing the button btnFotoPerfil_URLImage
    ///The field holding the object reference for the button btnFotoPerfil_URLImage
    ///</summary>
	public Button getBtnFotoPerfil() {
		// mostrarPantalla replaces this button's icons with the placeholder or the masked photo.
		return gui_btnFotoPerfil_URLImage;
	}

	///<summary>
    ///Get the value of: The component object representing the button btnEditarImagen
    ///The field holding the object reference for the button btnEditarImagen
    ///</summary>
	public Button getBtnEditarImagen() {
		return gui_btnEditarImagen;
	}

	///<summary>
    ///callback for action-event associated with a component
    ///</summary>
    public void onbtnCrearCuentaActionEvent(ActionEvent ev) {
    	// Checks name, email, phone, birthday, city text, address and address hints in that order.
    	// Each failure shows one message and returns, so only the first gap is reported. The city
    	// is not copied from the button text; the Usuario keeps whatever Ciudad it already holds.
    	String nombre = getTxtNombreCompleto().getText();
    	String correoElectronico = getTxtCorreoElectronico().getText();
    	String celular = getTxtNumeroCelular().getText();
		String ciudad = getBtnCiudad().getText();
		String direccion = getTxtDireccion().getText();
		String indicaciones = getTxtIndicacionDireccion().getText();
		Date fechaNacimiento = pickerFechaNacimiento.getDate();
		
		if(StringUtil.isNullOrEmpty(nombre)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese su nombre completo.", "OK");
			return;
		}
		if(StringUtil.isNullOrEmpty(correoElectronico)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese su correo electrónico.", "OK");
			return;
		}
		if(StringUtil.isNullOrEmpty(celular)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese su número celular.", "OK");
			return;
		}
		// This check shows the message with Dialog.show and an "Error" title, unlike the other
		// checks, which use DialogoInformacion.
		if(fechaNacimiento == null) {
			Dialog.show("Error", "Por favor ingrese su fecha de cumpleaños.", "OK", null);
			return;
		}
		// The city counts as chosen only when the button text is non-empty and differs from the
		// placeholder literal.
		if(StringUtil.isNullOrEmpty(ciudad) || "Selecciona tu ciudad".equals(ciudad)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor seleccione su ciudad.", "OK");
			return;
		}
		if(StringUtil.isNullOrEmpty(direccion)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese direcci\u00f3n.", "OK");
			return;
		}
		if(StringUtil.isNullOrEmpty(indicaciones)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese alguna indicación de su dirección.", "OK");
			return;
		}
		
		// Only the name is trimmed here. The email, phone, address and hints are stored exactly as
		// typed.
		getUsuario().setNombreCompleto(nombre.trim());
		getUsuario().setCorreoElectronico(correoElectronico);
		getUsuario().setNumeroCelular(celular);
		getUsuario().setDireccion(direccion);
		getUsuario().setIndicaciones(indicaciones);
		getUsuario().setFechaCumpleanos(fechaNacimiento);
		UsuarioCtrl.crearCuenta(getUsuario());
    }
    
    public void onbtnCiudadActionEvent(ActionEvent ev) {
    	// The city the update handler requires lives in getUsuario().getCiudad(), not in the
    	// button text alone.
    	DialogoSeleccionCiudad dlgSeleccion = new DialogoSeleccionCiudad(this);
    	dlgSeleccion.mostrar();
    }
    
    public void onbtnActualizarInfoActionEvent(ActionEvent ev) {
    	// Differs from the create handler. Email may be empty when the user has a social media id,
    	// city is checked last and needs a Ciudad object, email is lowercased and trimmed, phone
    	// is trimmed, and the device OS is recorded.
    	String nombre = getTxtNombreCompleto().getText();
    	String correoElectronico = getTxtCorreoElectronico().getText();
    	// Read from the model rather than the form, since no field on this screen holds it.
    	String socialMediaId = getUsuario().getSocialMediaId();
    	String celular = getTxtNumeroCelular().getText();
		String ciudad = getBtnCiudad().getText();
		String direccion = getTxtDireccion().getText();
		String indicacionesDireccion = getTxtIndicacionDireccion().getText();
		Date fechaNacimiento = pickerFechaNacimiento.getDate();
		
		if(StringUtil.isNullOrEmpty(nombre)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese su nombre completo.", "OK");
			return;
		}
		// Blocks only when both are empty. For example, an empty email with socialMediaId "abc"
		// passes, while an empty email with an empty id shows the message.
		if(StringUtil.isNullOrEmpty(correoElectronico) && StringUtil.isNullOrEmpty(socialMediaId)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese su correo electrónico.", "OK");
			return;
		}
		if(StringUtil.isNullOrEmpty(celular)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese su número celular.", "OK");
			return;
		}
		if(fechaNacimiento == null) {
			Dialog.show("Error", "Por favor ingrese su fecha de cumpleaños.", "OK", null);
			return;
		}
		if(StringUtil.isNullOrEmpty(direccion)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese su dirección.", "OK");
			return;
		}
		if(StringUtil.isNullOrEmpty(indicacionesDireccion)) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor ingrese una indicación de su dirección.", "OK");
			return;
		}
		// Requires both the button text and the model's Ciudad. Placeholder text fails here even
		// when a Ciudad is set, and a null Ciudad fails even when the text is filled in.
		if(StringUtil.isNullOrEmpty(ciudad) || "Selecciona tu ciudad".equals(ciudad) 
				|| getUsuario().getCiudad() == null) {
			DialogoInformacion dlgInformacion = new DialogoInformacion();
			dlgInformacion.mostrarMensaje("Información", "Por favor selecciona tu ciudad.", "OK");
			return;
		}
		
		getUsuario().setNombreCompleto(nombre.trim());
		getUsuario().setCorreoElectronico(correoElectronico.toLowerCase().trim());
		getUsuario().setNumeroCelular(celular.trim());
		// Records the platform name from Display, so each update tags the user with the current
		// device OS.
		getUsuario().setDeviceOs(Display.getInstance().getPlatformName());
		getUsuario().setDireccion(direccion);
		getUsuario().setIndicaciones(indicacionesDireccion);
		getUsuario().setFechaCumpleanos(fechaNacimiento);
		// Receives the same Usuario instance the screen keeps, so any changes made there show up
		// in getUsuario.
		UsuarioCtrl.modificarCuenta(getUsuario(), true);
    }
    
    ///<summary>
    ///callback for action-event associated with a component
    ///</summary>
    public void onbtnFotoPerfil_URLImageActionEvent(ActionEvent ev) {
    	// Both photo buttons open the same dialog with this form and the current user.
    	DialogoSeleccionFuenteImagen dialogoSeleccionImagen = new DialogoSeleccionFuenteImagen(this, getUsuario());
		dialogoSeleccionImagen.mostrar();
    }

    ///<summary>
    ///callback for action-event associated with a component
    ///</summary>
    public void onbtnEditarImagenActionEvent(ActionEvent ev) {
    	DialogoSeleccionFuenteImagen dialogoSeleccionImagen = new DialogoSeleccionFuenteImagen(this, getUsuario());
		dialogoSeleccionImagen.mostrar();
    }

    ///<summary>
    ///Binds the component event listeners defined in the GUI builder to callback methods
    ///</summary>
    private void guiBuilderBindComponentListeners() {
        // One listener is shared by all four buttons, and it dispatches by comparing the event
        // source against the fields.
        EventCallbackClass callback = new EventCallbackClass();
        gui_btnFotoPerfil_URLImage.addActionListener(callback);
        gui_btnEditarImagen.addActionListener(callback);
        gui_btnCiudad.addActionListener(callback);
        gui_btnActualizarInfo.addActionListener(callback);
    }
    
    ///<summary>
    ///Initialize the background, visibility, enabled property of each component and sets the layout
    ///</summary>
    ///<param name='resourceObjectInstance'>this resource file</param>
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        // SOUTH holds the navigation bar, NORTH the header with the photo, and CENTER the
        // scrollable form.
        setLayout(new BorderLayout());
        setInlineStylesTheme(resourceObjectInstance);

        setInlineStylesTheme(resourceObjectInstance);
        setTitle("");
        setName("PantallaModificarPerfilCliente");
        addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
        addComponent(BorderLayout.NORTH, gui_cntHeader);
        gui_cntHeader.setUIID("EncabezadoPerfil");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_cntHeader.addComponent(gui_Container_1);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        ((FlowLayout)gui_Container_1.getLayout()).setAlign(Component.CENTER);
        gui_Container_1.addComponent(gui_cntFotoPerfil);
        gui_cntFotoPerfil.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFotoPerfil.setName("cntFotoPerfil");
        ((FlowLayout)gui_cntFotoPerfil.getLayout()).setAlign(Component.CENTER);
        ((FlowLayout)gui_cntFotoPerfil.getLayout()).setValign(Component.CENTER);
        gui_cntFotoPerfil.addComponent(gui_Container_51);
        gui_Container_51.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_51.setName("Container_51");
        // Container_51 uses a LayeredLayout, so Container_3 (the photo) and Container_4 (the edit
        // button) are stacked on top of each other.
        gui_Container_51.addComponent(gui_Container_3);
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_3.addComponent(BorderLayout.CENTER, gui_btnFotoPerfil_URLImage);
        gui_btnFotoPerfil_URLImage.setScrollVisible(true);
        gui_btnFotoPerfil_URLImage.setUIID("LabelCentrado");
        gui_btnFotoPerfil_URLImage.setInlineStylesTheme(resourceObjectInstance);
        gui_btnFotoPerfil_URLImage.setName("btnFotoPerfil_URLImage");
        // Any text on the photo button goes below its icon.
        gui_btnFotoPerfil_URLImage.setTextPosition(Component.BOTTOM);
        gui_Container_51.addComponent(gui_Container_4);
        gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_4.setName("Container_4");
        // Putting the edit button's row at SOUTH of a BorderLayout layer, aligned right, places
        // the edit icon over the photo's bottom-right corner.
        gui_Container_4.addComponent(BorderLayout.SOUTH, gui_Container_2);
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        ((FlowLayout)gui_Container_2.getLayout()).setAlign(Component.RIGHT);
        ((FlowLayout)gui_Container_2.getLayout()).setValign(Component.RIGHT);
        gui_Container_2.addComponent(gui_btnEditarImagen);
        // The "Label" UIID makes the edit button look like plain label text.
        gui_btnEditarImagen.setUIID("Label");
        gui_btnEditarImagen.setInlineStylesTheme(resourceObjectInstance);
        gui_btnEditarImagen.setName("btnEditarImagen");
        gui_Container_2.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_2.setName("Container_2");
        ((FlowLayout)gui_Container_2.getLayout()).setAlign(Component.RIGHT);
        ((FlowLayout)gui_Container_2.getLayout()).setValign(Component.RIGHT);
        gui_Container_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_3.setName("Container_3");
        gui_Container_4.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_4.setName("Container_4");
        gui_Container_51.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_51.setName("Container_51");
        gui_cntFotoPerfil.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFotoPerfil.setName("cntFotoPerfil");
        ((FlowLayout)gui_cntFotoPerfil.getLayout()).setAlign(Component.CENTER);
        ((FlowLayout)gui_cntFotoPerfil.getLayout()).setValign(Component.CENTER);
        gui_Container_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Container_1.setName("Container_1");
        ((FlowLayout)gui_Container_1.getLayout()).setAlign(Component.CENTER);
        // The only scrollable region. It holds the content and then the footer.
        addComponent(BorderLayout.CENTER, gui_Container);
        gui_Container.setScrollableY(true);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        gui_Container.addComponent(gui_cntContenido);
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntContenido.addComponent(BorderLayout.CENTER, gui_cntFormulario);
        gui_cntFormulario.setScrollableY(false);
        gui_cntFormulario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFormulario.setName("cntFormulario");
        // The fields are added in order, each label above its input. The birthday container sits
        // between phone and city, so the picker appears there.
        gui_cntFormulario.addComponent(gui_Label);
        gui_cntFormulario.addComponent(gui_txtNombreCompleto);
        gui_cntFormulario.addComponent(gui_Label2);
        gui_cntFormulario.addComponent(gui_txtCorreoElectronico);
        gui_cntFormulario.addComponent(gui_Label3);
        gui_cntFormulario.addComponent(gui_txtNumeroCelular);
        gui_cntFormulario.addComponent(gui_Label_1);
        gui_cntFormulario.addComponent(gui_cntCumpleanos);
        gui_cntFormulario.addComponent(gui_Label_3);
        gui_cntFormulario.addComponent(gui_btnCiudad);
        gui_cntFormulario.addComponent(gui_Label4);
        gui_cntFormulario.addComponent(gui_txtDireccion);
        gui_cntFormulario.addComponent(gui_Label5);
        gui_cntFormulario.addComponent(gui_txtIndicacionDirecion);
        gui_Label.setText("NOMBRE COMPLETO");
        gui_Label.setUIID("LabelEncabezadoPerfil");
        gui_Label.setInlineStylesTheme(resourceObjectInstance);
        gui_Label.setName("Label");
        gui_txtNombreCompleto.setHint("Ingresa tu nombre completo");
        gui_txtNombreCompleto.setUIID("Textfield");
        gui_txtNombreCompleto.setInlineStylesTheme(resourceObjectInstance);
        gui_txtNombreCompleto.setName("txtNombreCompleto");
        // Hint icons come from the material icon font, sized from each field's unselected style.
        gui_txtNombreCompleto.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_PERSON, gui_txtNombreCompleto.getUnselectedStyle()));
        gui_Label2.setText("CORREO ELECTR\u00D3NICO");
        gui_Label2.setUIID("LabelEncabezadoPerfil");
        gui_Label2.setInlineStylesTheme(resourceObjectInstance);
        gui_Label2.setName("Label2");
        gui_txtCorreoElectronico.setHint("Ingresa tu correo electrónico");
        gui_txtCorreoElectronico.setUIID("Textfield");
        gui_txtCorreoElectronico.setInlineStylesTheme(resourceObjectInstance);
        gui_txtCorreoElectronico.setName("txtCorreoElectronico");
        gui_txtCorreoElectronico.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_EMAIL, gui_txtCorreoElectronico.getUnselectedStyle()));
        // Asks for an email-style keyboard with no text prediction.
        gui_txtCorreoElectronico.setConstraint(TextArea.NON_PREDICTIVE|TextArea.EMAILADDR);
        gui_Label3.setText("CELULAR");
        gui_Label3.setUIID("LabelEncabezadoPerfil");
        gui_Label3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label3.setName("Label3");
        gui_txtNumeroCelular.setHint("Ingresa tu número celular");
        gui_txtNumeroCelular.setUIID("Textfield");
        gui_txtNumeroCelular.setInlineStylesTheme(resourceObjectInstance);
        gui_txtNumeroCelular.setName("txtNumeroCelular");
        gui_txtNumeroCelular.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_PHONE_ANDROID, gui_txtNumeroCelular.getUnselectedStyle()));
        // Asks for a phone-number keyboard.
        gui_txtNumeroCelular.setConstraint(TextArea.PHONENUMBER);
        gui_Label_1.setText("CUMPLEA\u00D1OS");
        gui_Label_1.setUIID("LabelEncabezadoPerfil");
        gui_Label_1.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_1.setName("Label_1");
        gui_cntCumpleanos.setInlineStylesTheme(resourceObjectInstance);
        gui_cntCumpleanos.setName("cntCumpleanos");
        gui_Label_3.setText("CIUDAD");
        gui_Label_3.setUIID("LabelEncabezadoPerfil");
        gui_Label_3.setInlineStylesTheme(resourceObjectInstance);
        gui_Label_3.setName("Label_3");
        // This placeholder literal is the one mostrarPantalla writes back and both handlers check
        // for.
        gui_btnCiudad.setText("Selecciona tu ciudad");
        gui_btnCiudad.setUIID("Textfield");
        gui_btnCiudad.setInlineStylesTheme(resourceObjectInstance);
        gui_btnCiudad.setName("btnCiudad");
        FontImage.setMaterialIcon(gui_btnCiudad, FontImage.MATERIAL_LOCATION_CITY);
        gui_Label4.setText("DIRECCI\u00D3N");
        gui_Label4.setUIID("LabelEncabezadoPerfil");
        gui_Label4.setInlineStylesTheme(resourceObjectInstance);
        gui_Label4.setName("Label4");
        gui_txtDireccion.setHint("Ingresa tu dirección");
        gui_txtDireccion.setUIID("Textfield");
        gui_txtDireccion.setInlineStylesTheme(resourceObjectInstance);
        gui_txtDireccion.setName("txtDireccion");
        gui_txtDireccion.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_LOCATION_CITY, gui_txtDireccion.getUnselectedStyle()));
        gui_Label5.setText("INDICACI\u00D3N DE DIRECCI\u00D3N");
        gui_Label5.setUIID("LabelEncabezadoPerfil");
        gui_Label5.setInlineStylesTheme(resourceObjectInstance);
        gui_Label5.setName("Label5");
        gui_txtIndicacionDirecion.setHint("Ej: Frente a la alcaldía");
        gui_txtIndicacionDirecion.setUIID("Textfield");
        gui_txtIndicacionDirecion.setInlineStylesTheme(resourceObjectInstance);
        gui_txtIndicacionDirecion.setName("txtIndicacionDirecion");
        gui_txtIndicacionDirecion.setHintIcon(FontImage.createMaterial(FontImage.MATERIAL_LOCATION_CITY, gui_txtIndicacionDirecion.getUnselectedStyle()));
        // The update button sits at SOUTH of cntContenido, directly below the form fields.
        gui_cntContenido.addComponent(BorderLayout.SOUTH, gui_cntBotones);
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        gui_cntBotones.addComponent(BorderLayout.CENTER, gui_btnActualizarInfo);
        gui_btnActualizarInfo.setText("Actualizar informaci\u00F3n");
        gui_btnActualizarInfo.setUIID("Boton3");
        gui_btnActualizarInfo.setInlineStylesTheme(resourceObjectInstance);
        gui_btnActualizarInfo.setName("btnActualizarInfo");
        gui_cntFormulario.setScrollableY(false);
        gui_cntFormulario.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFormulario.setName("cntFormulario");
        gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
        gui_cntBotones.setName("cntBotones");
        // The footer is added after the content inside the scrolling container. Nothing in this
        // class fills it.
        gui_Container.addComponent(gui_cntFooter);
        gui_cntContenido.setScrollableY(false);
        gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
        gui_cntContenido.setName("cntContenido");
        gui_cntFooter.setInlineStylesTheme(resourceObjectInstance);
        gui_cntFooter.setName("cntFooter");
        gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
        gui_cntNavegacion.setName("cntNavegacion");
        gui_cntHeader.setUIID("EncabezadoPerfil");
        gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
        gui_cntHeader.setName("cntHeader");
        gui_Container.setScrollableY(true);
        gui_Container.setInlineStylesTheme(resourceObjectInstance);
        gui_Container.setName("Container");
        
    }
    
    /**
     * An inner class, so it reads the outer form's gui_ fields directly to identify which button
     * fired.
     */
    class EventCallbackClass implements ActionListener, DataChangedListener {
        private Component cmp;
        
        public EventCallbackClass(Component cmp) {
            this.cmp = cmp;
        }
                
        public EventCallbackClass() {
        }
        
        public void actionPerformed(ActionEvent ev) {
            // If the source sits inside a MultiButton or SpanButton lead component, the outer
            // button is used instead, so the identity checks below compare the right component.
            Component sourceComponent = ev.getComponent();
            if(sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof MultiButton || sourceComponent.getParent().getLeadParent() instanceof SpanButton)) {
                sourceComponent = sourceComponent.getParent().getLeadParent();
            }
            
            // The checks are independent, but since every field is a separate component, one event
            // matches at most one handler.
            if(sourceComponent == gui_btnFotoPerfil_URLImage) {
                onbtnFotoPerfil_URLImageActionEvent(ev);
            }
            if(sourceComponent == gui_btnEditarImagen) {
                onbtnEditarImagenActionEvent(ev);
            }
            if(sourceComponent == gui_btnCiudad) {
                onbtnCiudadActionEvent(ev);
            }
            if(sourceComponent == gui_btnActualizarInfo) {
                onbtnActualizarInfoActionEvent(ev);
            }
        }
        
        public void dataChanged(int type, int index) {
        }
           
    }
    

}
