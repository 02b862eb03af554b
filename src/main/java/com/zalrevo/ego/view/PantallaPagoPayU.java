/*
 * Shows the cart's reference and total and, on Pagar, sends the payment to the PayU WebCheckout
 * gateway and stores the cart with the resulting payment state. mostrarPantalla must run before
 * pagar, because it assigns the reference code that pagar both signs and sends. pagar posts the
 * form synchronously, parses the url-encoded reply into a map, maps its transactionState to a
 * payment state and hands the cart to UsuarioCtrl to be saved.
 */
package com.zalrevo.ego.view;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.NetworkManager;
import com.codename1.io.Util;
import com.codename1.l10n.L10NManager;
import com.codename1.ui.Button;
import com.codename1.ui.Container;
import com.codename1.ui.Display;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.util.Resources;
import com.zalrevo.ego.common.EstadosPagoCarritoEnum;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.utilities.ResourcesUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Lleva el carrito a la pasarela de pagos PayU (WebCheckout) y guarda el pedido con el estado que la
 * pasarela responde. La direccion de la pasarela y los datos del comercio son ajustes.
 */
public class PantallaPagoPayU extends Form {
    public static final String FORM_ID = "PantallaPagoPayU";
    private static final String MONEDA = "COP";

    protected Container gui_cntContenido = new Container(new BoxLayout(BoxLayout.Y_AXIS));
    protected Button gui_btnPagar = new Button("Pagar");
    private final CarritoCompras carritoCompras;

    public PantallaPagoPayU(CarritoCompras carritoCompras) {
        this.carritoCompras = carritoCompras;
        Resources res = Resources.getGlobalResources();
        setLayout(new BorderLayout());
        setInlineStylesTheme(res);
        setName(FORM_ID);
        addComponent(BorderLayout.CENTER, gui_cntContenido);
        addComponent(BorderLayout.SOUTH, gui_btnPagar);
        gui_btnPagar.addActionListener(evt -> pagar());
    }

    public Button getBtnPagar() {
        return gui_btnPagar;
    }

    public void mostrarPantalla(Form parentForm) {
        ResourcesUtil.addCommands(this, FORM_ID, parentForm, false, true);
        getToolbar().setUIID("ToolbarAzulClaro");
        // A new reference is made on each showing from the current time in milliseconds. pagar
        // signs and sends this same value, so it must not change between the two.
        carritoCompras.setCodigoReferencia("EGO-" + System.currentTimeMillis());
        gui_cntContenido.addComponent(new Label("Referencia: " + carritoCompras.getCodigoReferencia()));
        gui_cntContenido.addComponent(new Label("Total: " + L10NManager.getInstance().formatCurrency(
                carritoCompras.getValorCarrito() == null ? 0.0 : carritoCompras.getValorCarrito().doubleValue())));
        show();
    }

    /**
     * Envia el formulario de pago a la pasarela, lee su respuesta y guarda el pedido con ese estado.
     */
    public void pagar() {
        Usuario usuario = UsuarioCtrl.obtenerUsuarioDeLocalStorage();
        Display display = Display.getInstance();
        String merchantId = display.getProperty("ego.payu.merchantId", "");
        // Formatted once and reused for both the signature and the amount argument, so the signed
        // amount is exactly the string that is sent.
        String valor = formatearValor(carritoCompras.getValorCarrito());
        double impuesto = 0;
        // Tax is the sum, over all products, of total minus base value, taken from the subcategory
        // when present and otherwise from the offer. For example, a base of 100000 with a total of
        // 119000 adds 19000.
        for (ProductoCarrito producto : carritoCompras.getListaProductos()) {
            impuesto += producto.getSubcategoria() == null
                    ? producto.getOferta().getValorTotal() - producto.getOferta().getValor()
                    : producto.getSubcategoria().getValorTotal() - producto.getSubcategoria().getValor();
        }
        // MD5 of apiKey~merchantId~reference~amount~currency, with empty strings for any setting
        // that is not configured.
        String firma = StringUtil.encryptToMD5(display.getProperty("ego.payu.apiKey", "") + "~" + merchantId + "~"
                + carritoCompras.getCodigoReferencia() + "~" + valor + "~" + MONEDA);

        // Filled by readResponse. If no reply body is read it stays empty, and the state chosen
        // below becomes rejected.
        final Map<String, String> respuesta = new HashMap<String, String>();
        ConnectionRequest request = new ConnectionRequest() {
            @Override
            protected void readResponse(java.io.InputStream input) throws java.io.IOException {
                // The reply is read as url-encoded pairs: "a=1&b=x+y" gives a→1 and b→"x y". Pairs
                // with no '=' or with an empty key are skipped, and a repeated key keeps its last
                // value.
                for (String par : Util.split(new String(Util.readInputStream(input), "UTF-8").trim(), "&")) {
                    int igual = par.indexOf('=');
                    if (igual > 0) {
                        respuesta.put(par.substring(0, igual), Util.decode(par.substring(igual + 1), "UTF-8", true));
                    }
                }
            }

            // Sin respuesta de la pasarela el pago queda rechazado (abajo), sin otro dialogo
            @Override
            protected void handleErrorResponseCode(int code, String message) {
            }

            @Override
            protected void handleException(Exception e) {
            }
        };
        request.setUrl(display.getProperty("ego.payu.url", "https://checkout.payulatam.com/ppp-web-gateway-payu/"));
        request.setPost(true);
        request.addArgument("merchantId", merchantId);
        request.addArgument("accountId", display.getProperty("ego.payu.accountId", ""));
        request.addArgument("description", "Servicios Ego");
        request.addArgument("referenceCode", carritoCompras.getCodigoReferencia());
        request.addArgument("amount", valor);
        request.addArgument("tax", formatearValor(impuesto));
        // The taxable base sent is the cart total minus the summed tax.
        request.addArgument("taxReturnBase", formatearValor(carritoCompras.getValorCarrito() - impuesto));
        request.addArgument("currency", MONEDA);
        request.addArgument("signature", firma);
        request.addArgument("buyerEmail", usuario.getCorreoElectronico() == null ? "" : usuario.getCorreoElectronico());
        // Blocks until the gateway exchange ends, so respuesta is complete when this returns.
        NetworkManager.getInstance().addToQueueAndWait(request);

        // 4 aprobada, 7 pendiente; cualquier otro estado (o ninguna respuesta) es un pago rechazado
        String estado = respuesta.get("transactionState");
        carritoCompras.setIdEstadoPago("4".equals(estado) ? EstadosPagoCarritoEnum.APPROVED.getId()
                : "7".equals(estado) ? EstadosPagoCarritoEnum.PENDING.getId() : EstadosPagoCarritoEnum.REJECTED.getId());
        // The cart is saved in every case, rejected included, with the state set just above.
        UsuarioCtrl.llamarWsGuardarCarrito(usuario, carritoCompras);
    }

    /**
     * Rounds to two decimals and prints with Java's double formatting: 12345.678 becomes
     * 1234567.8, rounds to 1234568 and prints as "12345.68". A value of 50000 prints as "50000.0",
     * with one decimal.
     */
    private static String formatearValor(double valor) {
        return String.valueOf(Math.round(valor * 100) / 100.0);
    }
}
