/*
 * Lets the user pick a new profile photo from the gallery or the camera, then resizes it, uploads
 * it, stores the returned URL on the user and shows a circular copy on the profile screen that
 * opened the dialog. The two-argument constructor first runs the resources constructor, which
 * builds the layout and binds one shared EventCallbackClass to all three buttons. The callback
 * routes each click by comparing the source against the button fields. The gallery and camera
 * handlers follow the same path: close the dialog, resize, upload, save locally and update the
 * screen. Any exception along that path ends in a logged message and an error dialog.
 */
package com.zalrevo.ego.view;

import com.codename1.capture.Capture;
import com.codename1.io.Log;
import com.codename1.ui.Component;
import com.codename1.ui.Dialog;
import com.codename1.ui.Display;
import com.codename1.ui.EncodedImage;
import com.codename1.ui.FontImage;
import com.codename1.ui.Image;
import com.codename1.ui.URLImage;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;
import com.zalrevo.ego.utilities.Utilities;

public class DialogoSeleccionFuenteImagen extends Dialog {
	/**
	 * Only the runtime type of this component is checked. It decides which profile screen
	 * singleton gets the new picture, and the component itself is never changed.
	 */
	Component parentForm;
	/**
	 * Handed to the upload call and, after a successful upload, given the new photo URL through
	 * getUsuario().setUrlFoto. A null user therefore raises inside the try block and ends in the
	 * error dialog.
	 */
	private Usuario usuario;
	
	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	/**
	 * The chained call must come first so the buttons exist before their icons are replaced. The
	 * same glyph is set as normal, pressed and disabled icon, so the icon looks the same in every
	 * state. A gap of 50 separates the icon from the text.
	 */
	public DialogoSeleccionFuenteImagen(com.codename1.ui.Component parentForm, Usuario usuario){
		this(com.codename1.ui.util.Resources.getGlobalResources());
		this.parentForm = parentForm;
		this.usuario = usuario;
		this.getBtnGaleria().setIcon(ResourcesUtil.createFontImage((char)0xe3f4, 0, 0, 7.0f));
		this.getBtnGaleria().setPressedIcon(ResourcesUtil.createFontImage((char)0xe3f4, 0, 0, 7.0f));
		this.getBtnGaleria().setDisabledIcon(ResourcesUtil.createFontImage((char)0xe3f4, 0, 0, 7.0f));
		this.getBtnGaleria().setGap(50);
		this.getBtnCamara().setIcon(ResourcesUtil.createFontImage((char)0xe3b0, 0, 0, 7.0f));
		this.getBtnCamara().setPressedIcon(ResourcesUtil.createFontImage((char)0xe3b0, 0, 0, 7.0f));
		this.getBtnCamara().setDisabledIcon(ResourcesUtil.createFontImage((char)0xe3b0, 0, 0, 7.0f));
		this.getBtnCamara().setGap(50);
	}
	
	/**
	 * Builds the components only. When this constructor is called on its own, parentForm and
	 * usuario stay null.
	 */
	public DialogoSeleccionFuenteImagen(com.codename1.ui.util.Resources resourceObjectInstance){
		super();
        initGuiBuilderComponents(resourceObjectInstance);
    }
	
	public void mostrar() {
		show(Utilities.STANDARD_DIALOG_SIZE_TOP, 
				Utilities.STANDARD_DIALOG_SIZE_BOTTOM, 
				Utilities.STANDARD_DIALOG_SIZE_LEFT, 
				Utilities.STANDARD_DIALOG_SIZE_RIGHT);
	}

		/**
		 * Field initializers run after super() and before the constructor body, so these
		 * components already exist when initGuiBuilderComponents adds them.
		 */
		protected com.codename1.ui.Container gui_cntBotones = new com.codename1.ui.Container(new com.codename1.ui.layouts.BorderLayout());
		protected com.codename1.ui.Label gui_Label = new com.codename1.ui.Label();
		protected com.codename1.ui.Label gui_Label_1 = new com.codename1.ui.Label();
		protected com.codename1.ui.Button gui_btnCancelar = new com.codename1.ui.Button();
		/**
		 * Two rows and one column stack the gallery button above the camera button at equal
		 * heights.
		 */
		protected com.codename1.ui.Container gui_cntContenido = new com.codename1.ui.Container(new com.codename1.ui.layouts.GridLayout(2, 1));
		protected com.codename1.ui.Button gui_btnGaleria = new com.codename1.ui.Button();
		protected com.codename1.ui.Button gui_btnCamara = new com.codename1.ui.Button();
		
		public com.codename1.ui.Button getBtnCancelar(){
			return gui_btnCancelar;
		}
		
		public com.codename1.ui.Button getBtnGaleria(){
			return gui_btnGaleria;
		}
		
		public com.codename1.ui.Button getBtnCamara(){
			return gui_btnCamara;
		}
		
		public com.codename1.ui.Container getCntContenido(){
			return gui_cntContenido;
		}
		
		public void onbtnCancelarActionEvent(com.codename1.ui.events.ActionEvent ev){
			this.dispose();
		}
		
		/**
		 * The picked file path arrives as the event source in the callback passed to openGallery.
		 */
		public void onbtnGaleriaActionEvent(com.codename1.ui.events.ActionEvent ev){
			Display.getInstance().openGallery(e -> {
			    // A null event or a null source ends the callback without doing anything, and the
			    // dialog stays open.
			    if(e != null && e.getSource() != null) {
			       String file = (String)e.getSource();
			       try{
						Log.p(file);
						// The dialog is closed before the resize and upload steps run.
						dispose();
						// Writes a copy limited to 500 by 500 and returns its path, which is what
						// gets uploaded. The untouched original file is still used later for the
						// on-screen picture.
						String imgRedimensionada = ImageCtrl.saveImageToFile(file, 500, 500);
						String urlAmazon = UsuarioCtrl.subirImagenAAmazon(imgRedimensionada, getUsuario());
						Log.p("urlAmazon: " + urlAmazon);
						
						// A null or empty URL skips saving and the screen update, and no error is
						// shown.
						if(!StringUtil.isNullOrEmpty(urlAmazon)) {
							ResourcesUtil.fetchResourceFile();
							// The mask size is a fifth of the display. For example, a 1080×1920
							// display passes 216 and 384.
							int height = Display.getInstance().getDisplayHeight();
							int width = Display.getInstance().getDisplayWidth();
							getUsuario().setUrlFoto(urlAmazon);
							UsuarioCtrl.guardarUsuarioEnLocalStorage(getUsuario());
							Image profilePicture = ImageCtrl.applyCircleMaskToImage(Image.createImage(file), width/5, height/5);
							// The picture is applied to the screen's getInstance() singleton
							// rather than to parentForm itself. Any other parent type gets no
							// visible update, although the URL is still saved.
							if(parentForm instanceof PantallaModificarPerfilCliente) {
								PantallaModificarPerfilCliente.getInstance().getBtnFotoPerfil().setIcon(profilePicture);
								PantallaModificarPerfilCliente.getInstance().getBtnFotoPerfil().setPressedIcon(profilePicture);
								PantallaModificarPerfilCliente.getInstance().getBtnFotoPerfil().setDisabledIcon(profilePicture);
								PantallaModificarPerfilCliente.getInstance().revalidate();
							}
							else if(parentForm instanceof PantallaModificarPerfilEmpresa) {
								PantallaModificarPerfilEmpresa.getInstance().getBtnFotoPerfil().setIcon(profilePicture);
								PantallaModificarPerfilEmpresa.getInstance().getBtnFotoPerfil().setPressedIcon(profilePicture);
								PantallaModificarPerfilEmpresa.getInstance().getBtnFotoPerfil().setDisabledIcon(profilePicture);
								PantallaModificarPerfilEmpresa.getInstance().revalidate();
							}
						}
			       }catch(Exception err){
			    	   Log.p(err.getMessage());
			    	   dispose();
			    	   new DialogoInformacion().mostrarMensaje("Error", "Ha ocurrido un error al subir su foto. ("+err.getMessage()+")", "OK");
			       }
			    }
		    }, 0);
		}
		
		/**
		 * With no camera, or when the capture returns a null or empty path, nothing happens and
		 * the dialog stays open. The display size is read before the capture.
		 */
		public void onbtnCamaraActionEvent(com.codename1.ui.events.ActionEvent ev){
			if(Display.getInstance().hasCamera()) {
				int height = Display.getInstance().getDisplayHeight();
				int width = Display.getInstance().getDisplayWidth();
				
				String photoPath = Capture.capturePhoto();
				if(!StringUtil.isNullOrEmpty(photoPath)) {
					Log.p(photoPath);
					
					try {
						dispose();
						String imgRedimensionada = ImageCtrl.saveImageToFile(photoPath, 500, 500);
						String urlAmazon = UsuarioCtrl.subirImagenAAmazon(imgRedimensionada, getUsuario());
						Log.p("urlAmazon: " + urlAmazon);
						
						if(!StringUtil.isNullOrEmpty(urlAmazon)) {
							// Unlike the gallery path, this path keeps the returned resources
							// because it needs the placeholder image.
							Resources res = ResourcesUtil.fetchResourceFile();
							getUsuario().setUrlFoto(urlAmazon);
							UsuarioCtrl.guardarUsuarioEnLocalStorage(getUsuario());
							// Uses the uploaded URL both as the storage key and as the download
							// address, with the bundled round profile image as placeholder. The
							// returned image is not kept here, and the button instead gets the
							// masked local photo.
							URLImage.createToStorage(EncodedImage.createFromImage(res.getImage("perfilRedondo.png"), false), urlAmazon, urlAmazon, URLImage.RESIZE_SCALE);
							Image profilePicture = ImageCtrl.applyCircleMaskToImage(Image.createImage(photoPath), width/5, height/5);
							if(parentForm instanceof PantallaModificarPerfilCliente) {
								PantallaModificarPerfilCliente.getInstance().getBtnFotoPerfil().setIcon(profilePicture);
								PantallaModificarPerfilCliente.getInstance().getBtnFotoPerfil().setPressedIcon(profilePicture);
								PantallaModificarPerfilCliente.getInstance().getBtnFotoPerfil().setDisabledIcon(profilePicture);
								PantallaModificarPerfilCliente.getInstance().revalidate();
							}
							else if(parentForm instanceof PantallaModificarPerfilEmpresa) {
								PantallaModificarPerfilEmpresa.getInstance().getBtnFotoPerfil().setIcon(profilePicture);
								PantallaModificarPerfilEmpresa.getInstance().getBtnFotoPerfil().setPressedIcon(profilePicture);
								PantallaModificarPerfilEmpresa.getInstance().getBtnFotoPerfil().setDisabledIcon(profilePicture);
								PantallaModificarPerfilEmpresa.getInstance().revalidate();
							}
						}
				    }catch(Exception err){
				    	Log.p(err.getMessage());
				    	dispose();
				    	new DialogoInformacion().mostrarMensaje("Error", "Ha ocurrido un error al subir su foto. ("+err.getMessage()+")", "OK");
				    }
				}
			}
		}
		
		
//-- DON'T EDIT BELOW THIS LINE!!!
		
    
    ///////////////////////////////////////////////////////////////////
    // Class code for GUI Builder compatability
    ///////////////////////////////////////////////////////////////////
    
    private void guiBuilderBindComponentListeners(){
    	// One listener instance serves all three buttons and tells them apart inside
    	// actionPerformed.
    	EventCallbackClass callback = new EventCallbackClass();
        gui_btnCancelar.addActionListener(callback);
        	gui_btnGaleria.addActionListener(callback);
        			gui_btnCamara.addActionListener(callback);
    }
    
    private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
        guiBuilderBindComponentListeners();
        setLayout(new com.codename1.ui.layouts.BorderLayout());
            setInlineStylesTheme(resourceObjectInstance);
            setInlineStylesTheme(resourceObjectInstance);
			
            setName("DialogoSeleccionFuenteImagen");
            addComponent(com.codename1.ui.layouts.BorderLayout.SOUTH, gui_cntBotones);
                gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
                gui_cntBotones.setName("cntBotones");
                gui_cntBotones.addComponent(com.codename1.ui.layouts.BorderLayout.WEST, gui_Label);
                gui_cntBotones.addComponent(com.codename1.ui.layouts.BorderLayout.EAST, gui_Label_1);
                gui_cntBotones.addComponent(com.codename1.ui.layouts.BorderLayout.CENTER, gui_btnCancelar);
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
            addComponent(com.codename1.ui.layouts.BorderLayout.CENTER, gui_cntContenido);
                gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
                gui_cntContenido.setName("cntContenido");
                gui_cntContenido.addComponent(gui_btnGaleria);
                gui_cntContenido.addComponent(gui_btnCamara);
                	gui_btnGaleria.setText("Seleccionar de la galer\u00eda");
                	gui_btnGaleria.setUIID("LabelCentrado");
                	gui_btnGaleria.setInlineStylesTheme(resourceObjectInstance);
                	gui_btnGaleria.setName("btnGaleria");
                	com.codename1.ui.FontImage.setMaterialIcon(gui_btnGaleria, FontImage.MATERIAL_INSERT_PHOTO);
                	gui_btnCamara.setText("Tomar una nueva foto");
                	gui_btnCamara.setUIID("LabelCentrado");
                	gui_btnCamara.setInlineStylesTheme(resourceObjectInstance);
                	gui_btnCamara.setName("btnCamara");
                	com.codename1.ui.FontImage.setMaterialIcon(gui_btnCamara, FontImage.MATERIAL_PHOTO_CAMERA);
            gui_cntBotones.setInlineStylesTheme(resourceObjectInstance);
            gui_cntBotones.setName("cntBotones");
            gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
            gui_cntContenido.setName("cntContenido");
    }
//-- DON'T EDIT ABOVE THIS LINE!!!
	
	class EventCallbackClass implements com.codename1.ui.events.ActionListener, com.codename1.ui.events.DataChangedListener {
			private com.codename1.ui.Component cmp;

			public EventCallbackClass(com.codename1.ui.Component cmp){
				this.cmp = cmp;
			}
			
			public EventCallbackClass(){}
			
			/**
			 * When the clicked component sits inside a MultiButton or SpanButton lead parent, that
			 * lead parent is compared instead. The checks are separate ifs, but a component can
			 * equal at most one field, so at most one handler runs.
			 */
			public void actionPerformed(com.codename1.ui.events.ActionEvent ev) {
				com.codename1.ui.Component sourceComponent = ev.getComponent();
				
				if(sourceComponent.getParent().getLeadParent() != null && (sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.MultiButton || sourceComponent.getParent().getLeadParent() instanceof com.codename1.components.SpanButton)){
					sourceComponent = sourceComponent.getParent().getLeadParent();
				}
				
				
				if(sourceComponent == gui_btnCancelar){
					onbtnCancelarActionEvent(ev);
				}
				if(sourceComponent == gui_btnGaleria){
					onbtnGaleriaActionEvent(ev);
				}
				if(sourceComponent == gui_btnCamara){
					onbtnCamaraActionEvent(ev);
				}
			}
			public void dataChanged(int type, int index) {
			}
	}
}
