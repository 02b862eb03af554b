/*
 * Builds the screen that shows one category's header and a grid of buttons, one per subcategory,
 * each opening a product dialog that leads to the scheduling screen. A caller supplies the
 * category through the Categoria constructor or setCategoria, then calls mostrarPantalla. That
 * method builds the header, side menu, toolbar style and navigation bar, and fills the grid only
 * when ThreadCache holds no thread under the basic-tables key. Because
 * mostrarSubcategoriasEnPantalla clears the grid first, calling it again rebuilds the buttons
 * rather than duplicating them.
 */
package com.zalrevo.ego.view;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Form;
import com.codename1.ui.Image;
import com.codename1.ui.URLImage;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.FlowLayout;
import com.codename1.ui.layouts.GridLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.ThreadTypeEnum;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.controller.ImageCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.thread.ThreadCache;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.NumberUtil;
import com.zalrevo.ego.utilities.ResourcesUtil;

/**
 * Pantalla donde se listan las subcategorias de una categoria elegida
 */
public class PantallaSubcategoriaCliente extends Form {
	public static final String FORM_ID = "PantallaSubcategoriaCliente";
	/**
	 * Shared instance, set by the Categoria constructor or created lazily by getInstance without a
	 * category.
	 */
	private static PantallaSubcategoriaCliente instance;
	protected Container gui_cntNavegacion = new Container(new FlowLayout());
	protected Container gui_cntHeader = new Container(new GridLayout(1, 1));
	/**
	 * Starts as a 1x3 grid; mostrarSubcategoriasEnPantalla replaces the layout with one sized to
	 * the subcategory count.
	 */
	protected Container gui_cntContenido = new Container(new GridLayout(1, 3));
	private Categoria categoria;

	public PantallaSubcategoriaCliente() {
		this(com.codename1.ui.util.Resources.getGlobalResources());
	}

	/**
	 * Delegates to the resources constructor so the components exist before the category is
	 * stored; only this constructor sets the shared instance.
	 */
	public PantallaSubcategoriaCliente(Categoria categoria) {
		this(com.codename1.ui.util.Resources.getGlobalResources());
		this.categoria = categoria;
		instance = this;
	}

	public PantallaSubcategoriaCliente(com.codename1.ui.util.Resources resourceObjectInstance) {
		initGuiBuilderComponents(resourceObjectInstance);
	}

	/**
	 * Returns the form last made with the Categoria constructor, or builds one with the
	 * no-argument constructor, whose category stays null until setCategoria is called.
	 */
	public static PantallaSubcategoriaCliente getInstance() {
		if (instance == null) {
			instance = new PantallaSubcategoriaCliente();
		}
		return instance;
	}
	
	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public Container getCntNavegacion() {
		return gui_cntNavegacion;
	}

	public Container getCntHeader() {
		return gui_cntHeader;
	}

	public Container getCntContenido() {
		return gui_cntContenido;
	}
	
	
	/**
	 * Muestra la pantalla de subcategorías .
	 * @param parentForm el formulario padre
	 */
	public void mostrarPantalla(Form parentForm) {
		// Crea y muestra el encabezado con el container con la información de la categoria
		getCntHeader().setUIID("Container");
		// The header is built from getCategoria(), so the category must be set before
		// mostrarPantalla runs.
		ContainerCategoriaCliente cntCategoria = new ContainerCategoriaCliente(getCategoria(), null, this, false);
		getCntHeader().addComponent(cntCategoria);
		// Crea y muestra el menú lateral
		ResourcesUtil.addCommands(this, FORM_ID, parentForm, true, true);
		// Se cambia el color a azul la barra de navegación superior.
		getToolbar().setUIID("ToolbarAzulClaro");
		// Muestra la barra de navegación
		ResourcesUtil.addNavigationBar(getCntNavegacion(), FORM_ID);
		// Se muestran las subcategorías si ya se termino de cargar la información de las tablas básicas
		if(ThreadCache.getInstance().getThread(ThreadTypeEnum.CARGAR_INFORMACION_TABLAS_BASICAS_THREAD.getValue()) == null) {
			// Skipped while the loading thread is still registered, so the grid stays empty until
			// mostrarSubcategoriasEnPantalla is called on its own.
			mostrarSubcategoriasEnPantalla();
		}
		show();
	}
	
	
	/**
	 * Muestra las subcategorías de la categoria seleccionada en pantalla
	 */
	public void mostrarSubcategoriasEnPantalla() {
		Resources res = ResourcesUtil.fetchResourceFile();
		// This placeholder's size, not the subcategory placeholder's, sets the dimensions every
		// subcategory image is scaled to.
		Image placeholder = res.getImage("CategoriasPlaceholder.png");
		// se remueven todos los controles existentes en el container de contenido
		getCntContenido().removeAll();
		// se muestran las subcategorías si hay
		if (!ListUtil.listIsNullOrEmpty(getCategoria().getSubcategorias())) {
			// The count is divided by 3f, a float division, so 7 subcategories pass 2.33 rather
			// than 2 to NumberUtil.roundUpToInt; any result below 3 is raised to 3, so the grid
			// never has fewer than three rows.
			int rows = NumberUtil.roundUpToInt(getCategoria().getSubcategorias().size()/3f);
			if (rows < 3){
				rows = 3;
			}	
			getCntContenido().setLayout(new GridLayout(rows, 3));
			Image placeholderSub = res.getImage("SubcategoriasPlaceholder.png");
			for (final Subcategoria subcategoria : getCategoria().getSubcategorias()) {
				Button btnSubcategoria = new Button(subcategoria.getNombre());
				btnSubcategoria.setUIID("BotonSubcategoria");
				// A URLImage shows its placeholder until the remote image is available, and
				// RESIZE_SCALE scales the result to the given width and height, here those of the
				// category placeholder.
				URLImage imgSub = ImageCtrl.loadImageToStorage(res, placeholderSub, subcategoria.getUrlFoto(), subcategoria
						.getUrlFoto(), placeholder.getWidth(), placeholder.getHeight(), URLImage.RESIZE_SCALE);
				btnSubcategoria.setTextPosition(Component.BOTTOM);
				btnSubcategoria.setIcon(imgSub);
				// The same image serves the normal, pressed and disabled states, so the icon does
				// not change when the button is pressed or disabled.
				btnSubcategoria.setPressedIcon(imgSub);
				btnSubcategoria.setDisabledIcon(imgSub);
				// The cart is read from local storage on every click, so it reflects items added
				// after the grid was built.
				btnSubcategoria.addActionListener(evt -> {
					CarritoCompras carrito = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
					// Subcategories whose idCategoria is the string "6" are blocked with an
					// information dialog when the stored cart is missing or has no products.
					if ("6".equals(subcategoria.getIdCategoria())
							&& (carrito == null || ListUtil.listIsNullOrEmpty(carrito.getListaProductos()))) {
						DialogoInformacion dialogo = new DialogoInformacion();
						dialogo.mostrarMensaje("Información",
								"Para adquirir uno de nuestros productos, debes agendar primero uno de nuestros servicios.",
								"OK");
					} else {
						// Looks the subcategory up again by id in the locally stored list; that
						// copy, not the loop variable, feeds the cart product and the dialog.
						Subcategoria subcTemp = BasicosCtrl.buscarSubcategoriaPorId(subcategoria.getId(),
								BasicosCtrl.obtenerSubcategoriasDeLocalStorage());
						if ("6".equals(subcategoria.getIdCategoria())) {
							// Reached only after the earlier check found a cart with products, so
							// get(0) has an element; the new product copies that first item's
							// getFecha and getColaborador values.
							CarritoCompras carritoTemp = UsuarioCtrl.obtenerCarritoComprasDeLocalStorage();
							ProductoCarrito prodTemp = carritoTemp.getListaProductos().get(0);
							ProductoCarrito.setInstance(new ProductoCarrito(subcTemp, null, prodTemp.getFecha(), prodTemp
									.getColaborador()));
						} else {
							// Other categories start the product with only the subcategory, and
							// the other three arguments null.
							ProductoCarrito.setInstance(new ProductoCarrito(subcTemp, null, null, null));
						}
						DialogoInformacionProducto dialogoInformacionProducto = new DialogoInformacionProducto();
						// Registered before mostrarMensaje so the listener is in place when the
						// dialog appears.
						dialogoInformacionProducto.getBtnOk().addActionListener(evento -> {
							// Closed first: its show() only returns once it is disposed.
							dialogoInformacionProducto.dispose();
							final PantallaAgendarServicio pantallaAgendarServicio = new PantallaAgendarServicio();
							// The scheduling screen's parent is this category screen.
							pantallaAgendarServicio.mostrarPantalla(PantallaSubcategoriaCliente.this);
						});
						dialogoInformacionProducto.mostrarMensaje(subcTemp, null, subcTemp.getNombre(), subcTemp
								.getDescripcionProducto(), "Agendar", "Cancelar");
					}
				});
				getCntContenido().addComponent(btnSubcategoria);
			}
			// Revalidated once after all buttons are added, so the new grid layout is computed a
			// single time.
			getCntContenido().revalidate();
		}
	}
	
	
	/**
	 * Places the navigation bar at the bottom, the category header at the top and the vertically
	 * scrollable subcategory grid in the centre.
	 */
	private void initGuiBuilderComponents(com.codename1.ui.util.Resources resourceObjectInstance) {
		setLayout(new BorderLayout());
		setInlineStylesTheme(resourceObjectInstance);
		setInlineStylesTheme(resourceObjectInstance);
		setTitle("Subcategoria");
		setName("PantallaSubcategoriaCliente");
		addComponent(BorderLayout.SOUTH, gui_cntNavegacion);
		addComponent(BorderLayout.NORTH, gui_cntHeader);
		addComponent(BorderLayout.CENTER, gui_cntContenido);
		gui_cntNavegacion.setInlineStylesTheme(resourceObjectInstance);
		gui_cntNavegacion.setName("cntNavegacion");
		gui_cntHeader.setUIID("EncabezadoSubcategoria");
		gui_cntHeader.setInlineStylesTheme(resourceObjectInstance);
		gui_cntHeader.setName("cntHeader");
		gui_cntContenido.setScrollableY(true);
		gui_cntContenido.setInlineStylesTheme(resourceObjectInstance);
		gui_cntContenido.setName("cntContenido");
	}

}
