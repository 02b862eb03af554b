/*
 * Talks to the app's backend web services. Each llamarWs method builds a form-encoded body from
 * entity getters, or sends a plain GET for catalog data, then sets up an anonymous
 * ConnectionRequest and blocks in NetworkManager.addToQueueAndWait until the exchange ends.
 * readResponse parses the JSON reply and hands the map to the matching procesar method, which
 * reads the "res", "msj" and "datos" fields and builds entities such as Usuario, CarritoCompras,
 * Subcategoria or HorarioColaborador. Results reach the caller only through the TpWsResult passed
 * in: resultado, mensaje and datosProcesados are set there, and HTTP error codes, transport
 * exceptions and parse failures set resultado false with a message. Several procesar methods
 * resolve ids against cities, subcategories and offers cached in local storage through BasicosCtrl
 * and BasicosBll, so those catalogs should be stored before history, schedule or login replies are
 * processed.
 */
package com.zalrevo.ego.rules;

import com.codename1.io.ConnectionRequest;
import com.codename1.io.FileSystemStorage;
import com.codename1.io.JSONParser;
import com.codename1.io.Log;
import com.codename1.io.MultipartRequest;
import com.codename1.ui.Display;
import com.codename1.io.NetworkManager;
import com.codename1.io.Util;
import com.codename1.l10n.SimpleDateFormat;
import com.codename1.processing.Result;
import com.zalrevo.ego.common.EstadosProductoEnum;
import com.zalrevo.ego.common.PerfilEnum;
import com.zalrevo.ego.controller.BasicosCtrl;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.entities.AgendamientoColaborador;
import com.zalrevo.ego.entities.CarritoCompras;
import com.zalrevo.ego.entities.Categoria;
import com.zalrevo.ego.entities.Ciudad;
import com.zalrevo.ego.entities.Colaborador;
import com.zalrevo.ego.entities.EstadoProducto;
import com.zalrevo.ego.entities.HorarioColaborador;
import com.zalrevo.ego.entities.Ofertas;
import com.zalrevo.ego.entities.ParametroSistema;
import com.zalrevo.ego.entities.Perfil;
import com.zalrevo.ego.entities.ProductoCarrito;
import com.zalrevo.ego.entities.Servicio;
import com.zalrevo.ego.entities.ServiciosPorColaborador;
import com.zalrevo.ego.entities.ServiciosRelacionados;
import com.zalrevo.ego.entities.Subcategoria;
import com.zalrevo.ego.entities.Usuario;
import com.zalrevo.ego.transport.TpWsResult;
import com.zalrevo.ego.utilities.DateUtil;
import com.zalrevo.ego.utilities.ListUtil;
import com.zalrevo.ego.utilities.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state: every member is static. Calls share only the NetworkManager singleton
 * and the TpWsResult that each caller supplies. Each method that uses ConnectionRequest resets the
 * singleton's global timeout to 20 seconds before it queues its request, so a timeout set
 * elsewhere lasts only until the next call made from here.
 */
public class WebServiceBll {

    /**
     * Charset name used by every buildRequestBody override to turn payload into bytes, and by the
     * OutputStreamWriter fallback. It must be a name the platform accepts, or getBytes and the
     * writer throw an encoding exception at send time.
     */
    static final String ENCODING = "UTF-8";

    /**
     * La direccion de un servicio: la base sale del ajuste "ego.ws.url".
     */
    private static String urlWs(String nombre) {
        // nombre is appended with no separator. A base URL configured under the property therefore
        // needs its own trailing slash, as the default has; otherwise the service name runs into
        // the last path segment. getProperty returns the default only when the property is unset.
        return Display.getInstance().getProperty("ego.ws.url", "https://api.example/administrador/") + nombre;
    }

    private static String codificar(Object valor) {
        // String.valueOf runs first, so any type is accepted. A null reference becomes the text
        // "null", a Double 45000.0 becomes "45000.0", and a List of two strings becomes "[a, b]".
        // The result is then URL-encoded, so an & or = inside a value cannot split or add form
        // fields in the body built by the callers.
        return Util.encodeUrl(String.valueOf(valor));
    }

    /**
     * Un valor vacio o nulo se envia en blanco.
     */
    private static String codificarOBlanco(String valor) {
        // The fallback here is two spaces, while the inline ternaries in the other methods fall
        // back to a single space. The server therefore receives a different placeholder depending
        // on which path built the field.
        return codificar(StringUtil.isNullOrEmpty(valor) ? "  " : valor);
    }

    /**
     * Sends the whole cart in a single POST. Preconditions: each ProductoCarrito has either a
     * subcategoria or an oferta, because a null subcategoria is read as an offer and getOferta()
     * is then dereferenced. Each product also has either a colaborador or a non-null colaboradores
     * list. As a side effect, the cart's valorCarrito is overwritten with the total recomputed
     * here, before the body is built.
     */
    public static void llamarWsGuardarCarrito(Usuario usuario, CarritoCompras carritoCompras, TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        List<String> listaProductos = new ArrayList<String>();
        // The total starts at 0.0. With an empty product list the loop never runs, so the body
        // still goes out with valorCarrito "0.0" and itemsCarrito "[]".
        Double valorTotal = 0.0;

        for (ProductoCarrito producto: carritoCompras.getListaProductos()) {
            HashMap<String, Object> productoHash = new HashMap<String, Object>();

            Date fechaAproxFinalizacion;

            // A null subcategoria is what marks a product as an offer. The unused id key is sent
            // as a single space, so the server always sees both idSubcategoria and idOferta for
            // every item.
            if(producto.getSubcategoria() == null) {
                //es una oferta
                productoHash.put("idSubcategoria", " ");
                // Offer prices are copied as stored on the Ofertas object. Nothing is recalculated
                // from quantities or taxes here.
                productoHash.put("idOferta", producto.getOferta().getId());
                productoHash.put("valor", producto.getOferta().getValor());
                productoHash.put("valorImpuesto", producto.getOferta().getValorImpuesto());
                productoHash.put("valorTotal", producto.getOferta().getValorTotal());

                // The approximate end of the service comes from DateUtil.addMinutestoDate with the
                // product's start date and the offer's tasaMinuto truncated by intValue. A
                // tasaMinuto of 45.9 is passed as 45, so fractional minutes are dropped rather
                // than rounded.
                fechaAproxFinalizacion = DateUtil.addMinutestoDate(producto.getFecha(),
                        producto.getOferta().getTasaMinuto().intValue());

                // Running cart total. With an offer at 30000.0 followed by a subcategory at
                // 15000.0, valorTotal goes 0.0, then 30000.0, then 45000.0. That last value is
                // what gets stored on the cart and sent.
                valorTotal += producto.getOferta().getValorTotal();
            } else {
                //es una subcategoria
                productoHash.put("idOferta", " ");
                // Subcategory branch mirrors the offer branch, with idOferta blanked instead.
                productoHash.put("idSubcategoria", producto.getSubcategoria().getId());
                productoHash.put("valor", producto.getSubcategoria().getValor());
                // For subcategories the valorImpuesto key carries getPorcentajeImpuesto(), while
                // offers send getValorImpuesto() under the same key. The server receives whichever
                // figure the entity holds, with no conversion.
                productoHash.put("valorImpuesto", producto.getSubcategoria().getPorcentajeImpuesto());
                productoHash.put("valorTotal", producto.getSubcategoria().getValorTotal());

                // Same end-time rule as for offers, using the subcategory's tasaMinuto truncated
                // to whole minutes.
                fechaAproxFinalizacion = DateUtil.addMinutestoDate(producto.getFecha(),
                        producto.getSubcategoria().getTasaMinuto().intValue());

                valorTotal += producto.getSubcategoria().getValorTotal();
            }

            // Collaborator ids are always sent as a list. When no single colaborador was chosen,
            // every entry of getColaboradores() contributes its usuario id: three collaborators
            // give three ids. When one was chosen, only its id is sent and the colaboradores list
            // is ignored. An empty colaboradores list yields an empty id list.
            List<String> idsTemp = new ArrayList<>();

            if(producto.getColaborador() == null) {
                for (Colaborador colabTemp:producto.getColaboradores()) {
                    idsTemp.add(colabTemp.getUsuario().getId());
                }
            } else {
                idsTemp.add(producto.getColaborador().getUsuario().getId());
            }

            productoHash.put("idColaborador",idsTemp);
            // Start and approximate end are both formatted with DateUtil.WS_DATE_TIME_FORMAT. A
            // new SimpleDateFormat is built for each use, so no formatter instance is shared
            // between calls.
            productoHash.put("fechaServicio", new SimpleDateFormat(DateUtil.WS_DATE_TIME_FORMAT).format(producto.getFecha()));
            productoHash.put("fechaAproxFinServicio", new SimpleDateFormat(DateUtil.WS_DATE_TIME_FORMAT).format(fechaAproxFinalizacion));
            // Each product is turned into its own JSON text at once, so listaProductos holds
            // strings, not maps. When codificar later applies List.toString, the result is
            // "[{...}, {...}]": bracketed, with ", " between items, which reads as a JSON array of
            // the item objects.
            listaProductos.add(Result.fromContent(productoHash).toString());
        }

        // Must run before requestBody is built, because the valorCarrito field is read back from
        // the cart rather than from the local total.
        carritoCompras.setValorCarrito(valorTotal);

        // cuerpo receives no entries, so payload is the JSON text of an empty map. payload is what
        // buildRequestBody below writes to the connection. The form text is attached separately
        // through setRequestBody.
        String payload = Result.fromContent(cuerpo).toString();

        // Field order follows the concatenation. indicacionDireccion, codigoReferencia and
        // observaciones fall back to blanks through codificarOBlanco. direccion, idTipoPago and
        // idEstadoPago go through codificar alone, so they have no blank fallback. itemsCarrito is
        // the List.toString form of the per-product JSON strings, URL-encoded as one value.
        String requestBody = "valorCarrito="+codificar(carritoCompras.getValorCarrito())
                +"&idUsuario="+codificar(usuario.getId())
                +"&direccion="+codificar(carritoCompras.getDireccion())
                +"&indicacionDireccion="+codificarOBlanco(carritoCompras.getIndicacionDireccion())
                +"&itemsCarrito="+codificar(listaProductos)
                +"&idTipoPago="+codificar(carritoCompras.getIdTipoPago())
                +"&idEstadoPago="+codificar(carritoCompras.getIdEstadoPago())
                +"&codigoReferencia="+codificarOBlanco(carritoCompras.getCodigoReferencia())
                +"&observaciones="+codificarOBlanco(carritoCompras.getObservaciones());

        Log.p("requestBody "+requestBody);
        Log.p("payload: "+payload);

        // Anonymous subclass so that parsing, the HTTP error path and the exception path all
        // report into the same wsResult the caller passed. The respuesta field keeps the parsed
        // map on the request object after readResponse returns.
        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                // readResponse runs only when a response body arrives. JSONParser.parseJSON turns
                // the body into nested maps and lists. procesarGuardarCarritoCompras then reads
                // "res" and, on success, the numeric "idCarrito". A malformed body throws here,
                // and the catch reports the exception message with resultado false.
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    WebServiceBll.procesarGuardarCarritoCompras(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                // shouldWriteUTFAsGetBytes is a ConnectionRequest flag that selects how text is
                // written. When true, the UTF-8 bytes of payload are written straight to the
                // stream. Otherwise an OutputStreamWriter in the same charset encodes it.
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                // Called for non-success HTTP status codes. A 404 with message "Not Found"
                // produces the text "(Not Found code: 404)" in mensaje, with resultado false.
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                // Covers connection failures and timeouts. The exception message may be null, in
                // which case mensaje is left null while resultado is still false.
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        // Per-request timeout in milliseconds, here 20 seconds.
        request.setTimeout(20000);

        // The declared type matches the key=value&key=value text built in requestBody.
        request.setContentType("application/x-www-form-urlencoded");

        // Attaches the form text to the request. The charset header added next is sent as a
        // separate request header named "charset".
        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Service name appended to the configured base by urlWs.
        request.setUrl(urlWs("guardarCarritoCompras"));

        Log.p("req url: "+request.getUrl());

        // setPost(true) and setHttpMethod("POST") are both set, so the request goes out as a POST.
        request.setPost(true);
        request.setHttpMethod("POST");
        // With duplicates allowed, NetworkManager queues this request even if an equal request
        // (same URL and arguments) is already pending. Saving the same cart twice in quick
        // succession therefore sends two requests.
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        // Global timeout on the shared NetworkManager singleton. It affects every request queued
        // afterwards, not only this one.
        netMgr.setTimeout(20000);
        // addToQueueAndWait returns only after the request finishes, so wsResult is already filled
        // in when this method returns. Callers read it right after the call.
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Saves one schedule block per combination of selected date and service the collaborator
     * offers. The services come from ServiciosPorColaborador in local storage, not from the
     * horario itself. The same start and end hours apply to every selected date. With a null
     * horario, only the message is set and no request is made.
     */
    public static void llamarWsGuardarHorarioColaborador(HorarioColaborador horarioColaborador, TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        List<String> listaHorarios = new ArrayList<String>();

        // Short-circuit for a null argument: the caller gets resultado false and the message, and
        // nothing is sent.
        if(horarioColaborador == null) {
            wsResult.setMensaje("No se han seleccionado fechas");
            wsResult.setResultado(Boolean.FALSE);
        } else {

            // A single fecha takes precedence: it replaces listaFechas with a one-element list.
            // When fecha is null, listaFechas must already be non-null, because the loop below
            // iterates it directly.
            if(horarioColaborador.getFecha() != null) {
                List<Date> fechas = new ArrayList<Date>();
                fechas.add(horarioColaborador.getFecha());
                horarioColaborador.setListaFechas(fechas);
            }

            // One pass per selected date. Each pass adds one entry per stored offer and one per
            // stored subcategory.
            for(Date fechasSeleccionada: horarioColaborador.getListaFechas()) {
                HashMap<String, Object> horarioHash = new HashMap<String, Object>();

                // Read again from local storage on every date. If nothing is stored it returns
                // null, the date contributes no entries, and the request may go out with an empty
                // "[]" list.
                ServiciosPorColaborador serviciosPorColaborador = UsuarioBll.obtenerServiciosPorColaboradorDeLocalStorage();

                if(serviciosPorColaborador != null) {
                    if(!ListUtil.listIsNullOrEmpty(serviciosPorColaborador.getListaOfertas())) {
                        // horarioHash is created once per date and reused for every offer and
                        // subcategory of that date. This works only because each entry is turned
                        // into JSON text immediately after its keys are set, before the next
                        // iteration overwrites them.
                        for(Ofertas oferta: serviciosPorColaborador.getListaOfertas()) {
                            horarioHash.put("idUsuario",horarioColaborador.getColaborador().getId());
                            horarioHash.put("idCiudad",horarioColaborador.getColaborador().getCiudad().getId());
                            horarioHash.put("idOferta",oferta.getId());
                            // Offer entries blank idSubcategoria with a single space. Subcategory
                            // entries below blank idOferta instead.
                            horarioHash.put("idSubcategoria", " ");
                            // fecha comes from the date being iterated, while hora_inicio and
                            // hora_fin come from getFechaInicio() and getFechaFin(). Only the
                            // time-of-day part is formatted, using WS_HOUR_FORMAT.
                            horarioHash.put("fecha", new SimpleDateFormat(DateUtil.WS_DATE_FORMAT).format(fechasSeleccionada));
                            horarioHash.put("hora_inicio", new SimpleDateFormat(DateUtil.WS_HOUR_FORMAT).format(horarioColaborador.getFechaInicio()));
                            horarioHash.put("hora_fin", new SimpleDateFormat(DateUtil.WS_HOUR_FORMAT).format(horarioColaborador.getFechaFin()));
                            listaHorarios.add(Result.fromContent(horarioHash).toString());
                        }
                    }
                    if(!ListUtil.listIsNullOrEmpty(serviciosPorColaborador.getListaSubcategorias())) {
                        for(Subcategoria subcategoria: serviciosPorColaborador.getListaSubcategorias()) {
                            horarioHash.put("idUsuario",horarioColaborador.getColaborador().getId());
                            horarioHash.put("idCiudad",horarioColaborador.getColaborador().getCiudad().getId());
                            // Subcategory entries use the same keys, so a later subcategory entry
                            // overwrites the values left in horarioHash by the last offer entry
                            // before being serialized.
                            horarioHash.put("idOferta"," ");
                            horarioHash.put("idSubcategoria", subcategoria.getId());
                            horarioHash.put("fecha", new SimpleDateFormat(DateUtil.WS_DATE_FORMAT).format(fechasSeleccionada));
                            horarioHash.put("hora_inicio", new SimpleDateFormat(DateUtil.WS_HOUR_FORMAT).format(horarioColaborador.getFechaInicio()));
                            horarioHash.put("hora_fin", new SimpleDateFormat(DateUtil.WS_HOUR_FORMAT).format(horarioColaborador.getFechaFin()));
                            listaHorarios.add(Result.fromContent(horarioHash).toString());
                        }
                    }
                }
            }

            String payload = Result.fromContent(cuerpo).toString();

            // The whole schedule travels in this single field. With 3 dates, 2 offers and 1
            // subcategory, listaHorarios holds 3 × (2 + 1) = 9 JSON strings, sent as their
            // List.toString form.
            String requestBody = "itemsHorario="+codificar(listaHorarios);

            Log.p("requestBody "+requestBody);
            Log.p("payload: "+payload);

            // Same request pattern as the cart save. Its parsed reply goes to
            // procesarGuardarHorarioColaborador, which keeps only the server's message on success.
            ConnectionRequest request = new ConnectionRequest() {

                Map<String, Object> respuesta;

                @Override
                protected void readResponse(InputStream input) throws IOException {
                    try {
                        JSONParser parser = new JSONParser();
                        respuesta = parser.parseJSON(new InputStreamReader(input));

                        WebServiceBll.procesarGuardarHorarioColaborador(respuesta, wsResult);                    
                    } catch (Exception e) {
                        e.printStackTrace();
                        wsResult.setResultado(false);
                        wsResult.setMensaje(e.getMessage());
                    }

                }

                @Override
                protected void buildRequestBody(OutputStream os) throws IOException {
                    
                    if (shouldWriteUTFAsGetBytes()) 
                    {
                        os.write(payload.getBytes(ENCODING));
                    } else {
                        OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                        writer.write(payload);
                    }
                }

                @Override
                protected void handleErrorResponseCode(int code, String message) {
                    wsResult.setResultado(false);
                    wsResult.setMensaje("("+message+" code: " + code + ")");
                }

                @Override
                protected void handleException(Exception e){
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }
            };

            request.setTimeout(20000);

            request.setContentType("application/x-www-form-urlencoded");

            request.setRequestBody(requestBody);
            request.addRequestHeader("charset","utf-8");

            // Request and global timeouts, charset header and duplicate handling match the other
            // POST calls. Only the service name differs.
            request.setUrl(urlWs("guardarHorarioColaborador"));

            Log.p("req url: "+request.getUrl());

            request.setPost(true);
            request.setHttpMethod("POST");
            request.setDuplicateSupported(true);
            NetworkManager netMgr = NetworkManager.getInstance();
            netMgr.setTimeout(20000);
            netMgr.addToQueueAndWait(request);
        }
    }

    /**
     * Registers a new account. The profile is always PerfilEnum.CLIENTE, and idEstadoUsuario is a
     * fixed value. On success the new id arrives through procesarCrearCuenta as a String in
     * datosProcesados.
     */
    public static void llamarWsCrearCuenta(Usuario usuario, TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String payload = Result.fromContent(cuerpo).toString();

        // Each optional field falls back to a single space when null or empty. cumpleanos is
        // formatted with the "yyy-MM-dd" pattern only when a birthday is set. idEstadoUsuario is
        // appended literally, without codificar, since it is a constant.
        String requestBody = "numeroCelular="+codificar(StringUtil.isNullOrEmpty(usuario.getNumeroCelular()) ? " " : usuario.getNumeroCelular())
                +"&nombreCompleto="+codificar(StringUtil.isNullOrEmpty(usuario.getNombreCompleto()) ? " " : usuario.getNombreCompleto())
                +"&correoElectronico="+codificar(StringUtil.isNullOrEmpty(usuario.getCorreoElectronico()) ? " " : usuario.getCorreoElectronico())
                +"&contrasena="+codificar(StringUtil.isNullOrEmpty(usuario.getClave()) ? " " : usuario.getClave())
                +"&osDispositivo="+codificar(StringUtil.isNullOrEmpty(usuario.getDeviceOs()) ? " " : usuario.getDeviceOs())
                +"&idDispositivo="+codificar(StringUtil.isNullOrEmpty(usuario.getDeviceId()) ? " " : usuario.getDeviceId())
                +"&socialMediaId="+codificar(StringUtil.isNullOrEmpty(usuario.getSocialMediaId()) ? " " : usuario.getSocialMediaId())
                +"&urlFoto="+codificar(StringUtil.isNullOrEmpty(usuario.getUrlFoto()) ? " " : usuario.getUrlFoto())
                +"&cumpleanos="+codificar(usuario.getFechaCumpleanos() == null ? " " : new SimpleDateFormat("yyy-MM-dd").format(usuario.getFechaCumpleanos()))
                +"&idEstadoUsuario="+"1"
                +"&idPerfil="+codificar(PerfilEnum.CLIENTE.getId());

        Log.p("payload: "+payload);

        // The reply needs "res" equal to "ok" and a numeric "idUsuario". Any other "res" passes
        // the server's "msj" through with resultado false.
        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    WebServiceBll.procesarCrearCuenta(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("crearCuentaCliente"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Sends the user's full editable profile. Compared with llamarWsCrearCuenta, it adds
     * direccion, indicacionesDireccion, idUsuario, idPerfil and idCiudad, and omits
     * idEstadoUsuario. A user without perfil or ciudad is accepted: those ids go out as blanks
     * instead of failing.
     */
    public static void llamarWsModificarCuenta(Usuario usuario, TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String payload = Result.fromContent(cuerpo).toString();

        // socialMediaId is placed before idDispositivo here, the reverse of the account-creation
        // body. Order of form fields does not change their meaning, but it matters if request logs
        // are compared.
        String requestBody = "numeroCelular="+codificar(StringUtil.isNullOrEmpty(usuario.getNumeroCelular()) ? " " : usuario.getNumeroCelular())
                +"&nombreCompleto="+codificar(StringUtil.isNullOrEmpty(usuario.getNombreCompleto()) ? " " : usuario.getNombreCompleto())
                +"&correoElectronico="+codificar(StringUtil.isNullOrEmpty(usuario.getCorreoElectronico()) ? " " : usuario.getCorreoElectronico())
                +"&contrasena="+codificar(StringUtil.isNullOrEmpty(usuario.getClave()) ? " " : usuario.getClave())
                +"&osDispositivo="+codificar(StringUtil.isNullOrEmpty(usuario.getDeviceOs()) ? " " : usuario.getDeviceOs())
                +"&socialMediaId="+codificar(StringUtil.isNullOrEmpty(usuario.getSocialMediaId()) ? " " : usuario.getSocialMediaId())
                +"&idDispositivo="+codificar(StringUtil.isNullOrEmpty(usuario.getDeviceId()) ? " " : usuario.getDeviceId())
                +"&cumpleanos="+codificar(usuario.getFechaCumpleanos() == null ? " " : new SimpleDateFormat("yyy-MM-dd").format(usuario.getFechaCumpleanos()))
                +"&direccion="+codificar(StringUtil.isNullOrEmpty(usuario.getDireccion()) ? " " : usuario.getDireccion())
                +"&indicacionesDireccion="+codificar(StringUtil.isNullOrEmpty(usuario.getIndicaciones()) ? " " : usuario.getIndicaciones())
                +"&urlFoto="+codificar(StringUtil.isNullOrEmpty(usuario.getUrlFoto()) ? " " : usuario.getUrlFoto())
                +"&idUsuario="+codificar(StringUtil.isNullOrEmpty(usuario.getId()) ? " " : usuario.getId())
                +"&idPerfil="+codificar(usuario.getPerfil() == null || StringUtil.isNullOrEmpty(usuario.getPerfil().getId()) ? " " : usuario.getPerfil().getId())
                +"&idCiudad="+codificar(usuario.getCiudad() == null || StringUtil.isNullOrEmpty(usuario.getCiudad().getId()) ? " " : usuario.getCiudad().getId());

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // procesarModificarCuenta is the one processor that treats an empty reply as
                    // an error. It also copies the server's message into mensaje on success.
                    WebServiceBll.procesarModificarCuenta(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("modificarCuenta"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Logs in with email and password, or with a social-media id when the user has one.
     * usuario.getPerfil() must be non-null in both branches, since its id is read to build
     * idPerfil.
     */
    public static void llamarWsLogin(TpWsResult wsResult, Usuario usuario) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody;

        // A non-empty socialMediaId selects the social login body, which sends the same password,
        // email and profile fields with socialMediaId in front.
        if(!StringUtil.isNullOrEmpty(usuario.getSocialMediaId())) {
            requestBody = "socialMediaId="+codificar(usuario.getSocialMediaId())
                    + "&contrasena="+codificar(StringUtil.isNullOrEmpty(usuario.getClave()) ? " " : usuario.getClave())
                    + "&correoElectronico="+codificar(StringUtil.isNullOrEmpty(usuario.getCorreoElectronico()) ? " " : usuario.getCorreoElectronico())
                    + "&idPerfil="+codificar(StringUtil.isNullOrEmpty(usuario.getPerfil().getId()) ? " " : usuario.getPerfil().getId());
        } else {
            // Plain credential login. Empty values fall back to single spaces rather than being
            // left out.
            requestBody = "contrasena="+codificar(StringUtil.isNullOrEmpty(usuario.getClave()) ? " " : usuario.getClave())
                    + "&correoElectronico="+codificar(StringUtil.isNullOrEmpty(usuario.getCorreoElectronico()) ? " " : usuario.getCorreoElectronico())
                    + "&idPerfil="+codificar(StringUtil.isNullOrEmpty(usuario.getPerfil().getId()) ? " " : usuario.getPerfil().getId());
        }
        // deviceId is appended only when present, under the key "deviceId". The account calls use
        // "idDispositivo" for the same value.
        if(!StringUtil.isNullOrEmpty(usuario.getDeviceId())) {
            requestBody+= "&deviceId="+codificar(usuario.getDeviceId());
        }

        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // On success procesarLogin builds a Usuario from "datos" and places it in
                    // datosProcesados.
                    WebServiceBll.procesarLogin(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("login"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Uploads a local image file as multipart form data, together with idUsuario. On success the
     * server's image URL is returned as a String in datosProcesados. When path is empty or equals
     * the app home directory nothing is sent and wsResult is left untouched, so callers need to
     * give it a default beforehand.
     */
    public static void llamarWsSubirImagenAAmazon(String path, String idUsuario, TpWsResult wsResult) {

        // MultipartRequest is used instead of the form-encoded ConnectionRequest pattern because
        // the body carries file data. None of the other calls' timeout settings are applied here.
        MultipartRequest request = new MultipartRequest();
        String rootPath = FileSystemStorage.getInstance().getAppHomePath();
        String url = urlWs("modificarFotoCuenta");

        // The app home path itself is not treated as a file, so an unchosen image that still
        // points at the storage root is skipped like an empty path.
        if(!(StringUtil.isNullOrEmpty(path)) && !(rootPath.equals(path))) {
            try {
                request.setUrl(url);
                // The user id travels as a normal multipart argument next to the file part.
                request.addArgument("idUsuario",idUsuario);
                // addData reads the file at path and attaches it under the part name "inputimg",
                // with a generic image MIME type.
                request.addData("inputimg", path, "image/*");
                // The upload's filename is the current Date's toString text, so two uploads in the
                // same second get the same name.
                request.setFilename("inputimg", new Date().toString());
                request.setPost(true);

                request.setFailSilently(true); // if the server is down don't alert

                // Blocks until the upload completes. The reply is then read from getResponseData
                // instead of a readResponse override.
                NetworkManager.getInstance().addToQueueAndWait(request);

                // The response bytes become a String with the platform default charset and then go
                // back to bytes for the parser. Non-ASCII text in the reply depends on that
                // default.
                String json = new String(request.getResponseData());

                JSONParser parser = new JSONParser();
                Map<String, Object> respuesta = parser.parseJSON(
                        new InputStreamReader(new ByteArrayInputStream(json.getBytes()))
                );

                // An empty JSON object leaves wsResult as the caller set it, just like the
                // skipped-upload path.
                if(!respuesta.isEmpty()) {

                    if("ok".equals(respuesta.get("res"))) {
                        // The returned URL is cast to String. A non-string value throws
                        // ClassCastException, which lands in the catch below.
                        String urlResultado = (String)respuesta.get("urlAmazon");

                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setDatosProcesados(urlResultado);
                    } else {
                        //hubo error
                        wsResult.setResultado(Boolean.FALSE);
                        // Server-side refusal: the server's own message is passed through as
                        // mensaje.
                        wsResult.setMensaje((String)respuesta.get("msj"));
                    }
                }
            } catch (Exception ex) {
                // Every failure, whether parsing, casting or I/O, collapses into the same fixed
                // user-facing message. The original exception text goes only to the log.
                Log.p(ex.getMessage());
                wsResult.setResultado(Boolean.FALSE);
                wsResult.setMensaje("Ha ocurrido un error al subir la imagen. Por favor inténtelo de nuevo más tarde.");
            }
        }
    }

    /**
     * Looks a user up by social-media id and email, so the caller can tell an existing account
     * from a new one. A "not registered" reply comes back as success with null datosProcesados,
     * which procesarBuscarUsuario handles.
     */
    public static void llamarWsBuscarUsuario(TpWsResult wsResult, Usuario usuario) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody;

        // Both keys are always present. An empty value is sent as a single space rather than
        // omitted.
        requestBody = "socialMediaId="+codificar(StringUtil.isNullOrEmpty(usuario.getSocialMediaId()) 
                ? " " : usuario.getSocialMediaId())
                + "&correoElectronico="+codificar(StringUtil.isNullOrEmpty(usuario.getCorreoElectronico()) 
                ? " " : usuario.getCorreoElectronico());

        System.out.println("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();

        System.out.println("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // procesarBuscarUsuario accepts the "no data" message under either "res"
                    // value, so the lookup result does not depend on how the server flags it.
                    WebServiceBll.procesarBuscarUsuario(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            // Overridden with an empty body. Nothing is dispatched after the response, and the
            // outcome reaches the caller only through wsResult.
            @Override
            protected void postResponse() {
            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("buscarUsuario"));

        System.out.println("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Fetches one service record by id. The reply is mapped by procesarObtenerServicioPorId into a
     * Servicio whose fields stay as the strings the server sent.
     */
    public static void llamarWsObtenerServicioPorId(TpWsResult wsResult, String idServicio) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody;

        // A null or empty id is sent as a single space, so the request still goes out and the
        // server decides the outcome.
        requestBody = "idServicio="+codificar(StringUtil.isNullOrEmpty(idServicio) ? " " : idServicio);

        System.out.println("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();

        System.out.println("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // A reply whose "datos" is not a single object makes the cast in the processor
                    // fail. The processor catches that itself and reports resultado false.
                    WebServiceBll.procesarObtenerServicioPorId(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            // Empty postResponse: results are delivered only through wsResult.
            @Override
            protected void postResponse() {
            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("consultarServicioPorId"));

        System.out.println("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Asks which collaborators in a city are free for a service at a given moment. disponibilidad
     * supplies both parts of the time: fechaServicio uses "yyy-MM-dd", and horaServicio uses
     * "HH:mm:00", so seconds are always sent as 00 (a moment at 14:35:27 is sent as 14:35:00).
     * ciudad must be non-null.
     */
    public static void llamarWsBuscarColaboradorPorDisponibilidad(TpWsResult wsResult, Date disponibilidad, String tiempoServicio,
            Ciudad ciudad, Subcategoria subcategoria, Ofertas oferta) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody;

        // A null subcategoria selects the offer, so oferta must then be non-null. When both are
        // given, only the subcategory id is sent. tiempoServicio defaults to "0" when empty.
        requestBody = (subcategoria == null ? "idOferta="+codificar(oferta.getId()) : "idSubcategoria="+codificar(subcategoria.getId()))
                +"&idCiudad="+codificar(ciudad.getId())
                +"&fechaServicio="+codificar(new SimpleDateFormat("yyy-MM-dd").format(disponibilidad))
            	+"&horaServicio="+codificar(new SimpleDateFormat("HH:mm:00").format(disponibilidad))
                +"&tiempoServicio="+codificar(StringUtil.isNullOrEmpty(tiempoServicio) ? "0" : tiempoServicio);

        Log.p("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // On success procesarBuscarColaboradorPorDisponibilidad returns a List of
                    // Colaborador. The "none available" message yields success with null data.
                    WebServiceBll.procesarBuscarColaboradorPorDisponibilidad(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            // Empty postResponse: results are delivered only through wsResult.
            @Override
            protected void postResponse() {
            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("buscarColaboradorPorDisponibilidad"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Fetches the user's past carts with their items. usuario must be non-null. Its id goes
     * through codificar, so a null id is sent as the text "null".
     */
    public static void llamarWsObtenerHistorialCarritos(Usuario usuario, TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody = "idUsuario="+codificar(usuario.getId());

        Log.p("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // The processor builds a List of CarritoCompras. Each item resolves its
                    // subcategory or offer and its city against the catalogs in local storage.
                    WebServiceBll.procesarObtenerHistorialCarritos(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("new_consultarCarritosCompras"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Fetches the services a collaborator has performed. The reply is a flat list of items, not
     * grouped into carts, and becomes a List of ProductoCarrito.
     */
    public static void llamarWsObtenerHistorialServiciosPrestados(Usuario usuario, TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody = "idUsuario="+codificar(usuario.getId());

        Log.p("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // The mapping matches the cart history's item mapping, without the cart level
                    // and without setting a purchase date.
                    WebServiceBll.procesarObtenerHistorialServiciosPrestados(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("consultarServiciosPrestados"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Fetches the collaborator's configured schedule blocks. They come back as HorarioColaborador
     * objects whose start and end combine the block's date with its hours.
     */
    public static void llamarWsObtenerHorariosColaborador(Usuario usuario, TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody = "idUsuario="+codificar(usuario.getId());

        Log.p("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // procesarObtenerHorariosColaborador attaches the user read from local storage
                    // as each block's colaborador, not a user parsed from the reply.
                    WebServiceBll.procesarObtenerHorariosColaborador(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("consultarHorariosColaborador"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Fetches the offers and subcategories a collaborator provides.
     * llamarWsGuardarHorarioColaborador later reads a ServiciosPorColaborador from local storage
     * through UsuarioBll to expand schedule entries.
     */
    public static void llamarWsObtenerServiciosPorColaborador(Usuario usuario, TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody = "idUsuario="+codificar(usuario.getId());

        Log.p("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // The processor takes only the first subcategory and the first offer of each
                    // returned entry.
                    WebServiceBll.procesarObtenerServiciosPorColaborador(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("consultarServiciosPorColaborador"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Fetches a collaborator's upcoming bookings. The reply is handled by
     * procesarObtenerAgendamientosColaborador, whose name differs from this method's.
     */
    public static void llamarWsObtenerFuturosAgendamientosColaborador(Usuario usuario, TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody = "idUsuario="+codificar(usuario.getId());

        Log.p("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // Each booking gets the locally stored user as its collaborator and a state
                    // mapped from id_estado_servicio.
                    WebServiceBll.procesarObtenerAgendamientosColaborador(respuesta, wsResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("consultarFuturosAgendamientosColaborador"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Loads the city catalog with a GET and no form fields. procesarObtenerCiudades returns a List
     * of Ciudad holding only ids and names.
     */
    public static void llamarWsObtenerCiudades(TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    WebServiceBll.procesarObtenerCiudades(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        // This GET waits 3 seconds per request, while the global NetworkManager timeout set below
        // is still 20 seconds.
        request.setTimeout(3000);

        // Declared as JSON even though no form body is attached to this GET.
        request.setContentType("application/json");

        request.setUrl(urlWs("obtenerCiudades"));

        Log.p("req url: "+request.getUrl());

        // setPost(false) with method "GET": the service name in the URL is all the server
        // receives.
        request.setPost(false);
        request.setHttpMethod("GET");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Loads the system parameters with a GET. They come back as a HashMap keyed by parameter name,
     * each value a ParametroSistema.
     */
    public static void llamarWsObtenerParametrosSistema(TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // The processor keeps each parameter's "valor" as the raw parsed object
                    // (String, Double or nested structure) without conversion.
                    WebServiceBll.procesarObtenerParametrosSistema(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        // Same short per-request timeout and GET setup as the city catalog.
        request.setTimeout(3000);

        request.setContentType("application/json");

        request.setUrl(urlWs("obtenerParametrosSistema"));

        Log.p("req url: "+request.getUrl());

        request.setPost(false);
        request.setHttpMethod("GET");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Loads the category catalog with a GET. Each entry keeps its id, name and three image URLs.
     */
    public static void llamarWsObtenerCategorias(TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    WebServiceBll.procesarObtenerCategorias(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        // Same short per-request timeout and GET setup as the other catalog calls.
        request.setTimeout(3000);

        request.setContentType("application/json");

        request.setUrl(urlWs("obtenerCategorias"));

        Log.p("req url: "+request.getUrl());

        request.setPost(false);
        request.setHttpMethod("GET");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Loads the offer catalog, including each offer's subcategory items, with a GET.
     */
    public static void llamarWsObtenerOfertas(TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // procesarObtenerOfertas requires an "itemsOfertas" list on every offer. One
                    // offer without it makes the whole result fail.
                    WebServiceBll.procesarObtenerOfertas(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        // Same short per-request timeout and GET setup as the other catalog calls.
        request.setTimeout(3000);

        request.setContentType("application/json");

        request.setUrl(urlWs("obtenerOfertas"));

        Log.p("req url: "+request.getUrl());

        request.setPost(false);
        request.setHttpMethod("GET");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Loads the subcategory catalog with a GET, including related services and offers when the
     * server lists them.
     */
    public static void llamarWsObtenerSubcategorias(TpWsResult wsResult) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    WebServiceBll.procesarObtenerSubcategorias(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        // Same short per-request timeout and GET setup as the other catalog calls.
        request.setTimeout(3000);

        request.setContentType("application/json");

        request.setUrl(urlWs("obtenerSubcategorias"));

        Log.p("req url: "+request.getUrl());

        request.setPost(false);
        request.setHttpMethod("GET");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Requests a password reminder. The value passed as contrasena is sent under the
     * correoElectronico key, so callers pass the account's email address in that argument.
     */
    public static void llamarWsRecordarContrasena(TpWsResult wsResult, String contrasena) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody = "correoElectronico="+codificar(StringUtil.isNullOrEmpty(contrasena) ? " " : contrasena);

        Log.p("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();
        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // On success only the server's message is returned. datosProcesados is not
                    // touched.
                    WebServiceBll.procesarRecordarContrasena(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("recordarContrasena"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Sets a new password for the user. usuario must be non-null because its id is read directly,
     * without a blank fallback.
     */
    public static void llamarWsCambiarContrasena(TpWsResult wsResult, Usuario usuario, String contrasena) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();
        String requestBody = "nuevaContrasena="+codificar(StringUtil.isNullOrEmpty(contrasena) ? " " : contrasena)
                +"&idUsuario="+codificar(usuario.getId());

        String payload = Result.fromContent(cuerpo).toString();
        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // Success and failure both carry the server's "msj" as mensaje.
                    WebServiceBll.procesarCambiarContrasena(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("cambiarContrasena"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Rates a collaborator for a service. An empty calificacion is sent as "1". A null usuario or
     * empty id is sent as a blank, so the method tolerates a null user.
     */
    public static void llamarWsCalificarColaborador(TpWsResult wsResult, Usuario usuario, String idColaborador,
            String calificacion, String idServicio) {

        String requestBody = "idColaborador="+codificar(StringUtil.isNullOrEmpty(idColaborador) ? " " : idColaborador)
                +"&idServicio="+codificar(StringUtil.isNullOrEmpty(idServicio) ? " " : idServicio)
                +"&calificacion="+codificar(StringUtil.isNullOrEmpty(calificacion) ? "1" : calificacion)
                +"&idUsuario="+codificar(usuario == null || StringUtil.isNullOrEmpty(usuario.getId()) ? " " : usuario.getId());

        Log.p("requestBody "+requestBody);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // procesarCalificarColaborador copies the server's message on both outcomes.
                    WebServiceBll.procesarCalificarColaborador(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("calificarServicio"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Changes the state of one booked cart item. agendamiento and estadoProducto must both be
     * non-null. fechaCambio is the device clock at the moment the body is built, formatted with
     * WS_DATE_TIME_FORMAT.
     */
    public static void llamarWsCambiarEstadoItemCarrito(TpWsResult wsResult, AgendamientoColaborador
            agendamiento, EstadoProducto estadoProducto) {

        HashMap<String, Object> cuerpo = new HashMap<String, Object>();

        String requestBody = "idItem="+codificar(agendamiento.getId())+"&idEstado="+codificar(estadoProducto.getId())
                +"&fechaCambio="+codificar(new SimpleDateFormat(DateUtil.WS_DATE_TIME_FORMAT).format(new Date()));

        Log.p("requestBody "+requestBody);

        String payload = Result.fromContent(cuerpo).toString();

        Log.p("payload: "+payload);

        ConnectionRequest request = new ConnectionRequest() {

            Map<String, Object> respuesta;

            @Override
            protected void readResponse(InputStream input) throws IOException {
                try {
                    JSONParser parser = new JSONParser();
                    respuesta = parser.parseJSON(new InputStreamReader(input));

                    // Only the server's message comes back, so callers update local state
                    // themselves.
                    WebServiceBll.procesarCambiarEstadoItemCarrito(respuesta, wsResult);                    
                } catch (Exception e) {
                    e.printStackTrace();
                    wsResult.setResultado(false);
                    wsResult.setMensaje(e.getMessage());
                }

            }

            @Override
            protected void buildRequestBody(OutputStream os) throws IOException {
                
                if (shouldWriteUTFAsGetBytes()) 
                {
                    os.write(payload.getBytes(ENCODING));
                } else {
                    OutputStreamWriter writer = new OutputStreamWriter(os, ENCODING);
                    writer.write(payload);
                }
            }

            @Override
            protected void handleErrorResponseCode(int code, String message) {
                wsResult.setResultado(false);
                wsResult.setMensaje("("+message+" code: " + code + ")");
            }

            @Override
            protected void handleException(Exception e){
                e.printStackTrace();
                wsResult.setResultado(false);
                wsResult.setMensaje(e.getMessage());
            }
        };

        request.setTimeout(20000);

        request.setContentType("application/x-www-form-urlencoded");

        request.setRequestBody(requestBody);
        request.addRequestHeader("charset","utf-8");

        // Request and global timeouts, charset header and duplicate handling match the other POST
        // calls. Only the service name differs.
        request.setUrl(urlWs("cambiarEstadoItemCarrito"));

        Log.p("req url: "+request.getUrl());

        request.setPost(true);
        request.setHttpMethod("POST");
        request.setDuplicateSupported(true);
        NetworkManager netMgr = NetworkManager.getInstance();
        netMgr.setTimeout(20000);
        netMgr.addToQueueAndWait(request);
    }

    /**
     * Turns the cart history reply into a List of CarritoCompras, each with its ProductoCarrito
     * items. resultado is set TRUE before the loop; any exception while mapping a cart or item
     * makes the catch overwrite it with FALSE and the exception message, so one bad item fails the
     * whole history. An empty map leaves wsResult untouched.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerHistorialCarritos(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            System.out.println((String)respuesta.get("res") + respuesta.get("datos"));

            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    List<HashMap<String, Object>> datos = (List<HashMap<String, Object>>) respuesta.get("datos");

                    List<CarritoCompras> carritos = new ArrayList<CarritoCompras>();

                    // Set early. datosProcesados is assigned only after every cart has been
                    // mapped, so a failure midway leaves the earlier data unset.
                    wsResult.setResultado(Boolean.TRUE);

                    for(HashMap<String, Object> hash : datos) {

                        List<ProductoCarrito> listaProductos = new ArrayList<>();

                        // Items are optional per cart. A missing or empty "listaItems" gives that
                        // cart an empty product list.
                        List<HashMap<String, Object>> productosHash = (List<HashMap<String, Object>>)hash.get("listaItems");

                        CarritoCompras carrito = new CarritoCompras();
                        carrito.setId((String)hash.get("id"));
                        Log.p((String)hash.get("fecha_creacion"));
                        // Amounts arrive as JSON strings. "45000.00" parses to 45000.0, while a
                        // missing value or non-numeric text throws and fails the whole result.
                        carrito.setValorCarrito(Double.parseDouble(((String)hash.get("valor_total"))));

                        if(productosHash != null && !productosHash.isEmpty()) {
                            for (HashMap<String, Object> productoHash: productosHash) {
                                List<HashMap<String, Object>> colaboradoresHash = (List<HashMap<String, Object>>)productoHash
                                        .get("colaborador"); 

                                // Only the first collaborator of each item is used. An empty
                                // "colaborador" list throws IndexOutOfBoundsException, which the
                                // outer catch turns into a failed result.
                                HashMap<String, Object> colaboradorHash = colaboradoresHash.get(0);

                                ProductoCarrito producto = new ProductoCarrito();
                                Colaborador colaborador = new Colaborador();
                                Usuario usuarioColaborador = new Usuario();
                                PerfilEnum perfilEnum = PerfilEnum.getEComponentById(
                                        (String)colaboradorHash.get("id_perfil"));
                                EstadosProductoEnum estadoProductoEnum = EstadosProductoEnum
                                        .getEComponentById((String)productoHash.get("id_estado_servicio"));
                                // The city is resolved against the catalog cached in local
                                // storage, so it depends on the cities stored earlier.
                                Ciudad ciudad = BasicosCtrl.buscarCiudadPorId((String)colaboradorHash
                                        .get("id_ciudad"), BasicosCtrl.obtenerCiudadesDeLocalStorage());

                                Subcategoria subcategoria = null;
                                Ofertas oferta = null;

                                // The subcategory id takes precedence. The offer id is only
                                // checked when there is no subcategory id. With neither, both stay
                                // null on the item and its collaborator.
                                if(productoHash.get("id_subcategoria") != null) {
                                    subcategoria = BasicosCtrl.buscarSubcategoriaPorId((String)productoHash
                                            .get("id_subcategoria"), BasicosCtrl.obtenerSubcategoriasDeLocalStorage());
                                    // The resolved catalog entry gets the prices recorded for this
                                    // item, parsed from strings. The lookup must find the id,
                                    // since its result is dereferenced right away.
                                    subcategoria.setValor(Double.parseDouble((String)productoHash.get("valor")));
                                    subcategoria.setValorTotal(Double.parseDouble((String)productoHash.get("valor_total")));
                                    subcategoria.setPorcentajeImpuesto(Double.parseDouble((String)productoHash.get("valor_impuesto")));
                                } else if(productoHash.get("id_oferta") != null) {
                                    oferta = BasicosCtrl.buscarOfertaPorId((String)productoHash
                                            .get("id_oferta"), BasicosCtrl.obtenerOfertasDeLocalStorage());
                                    oferta.setValor(Double.parseDouble((String)productoHash.get("valor")));
                                    oferta.setValorTotal(Double.parseDouble((String)productoHash.get("valor_total")));
                                    oferta.setValorImpuesto(Double.parseDouble((String)productoHash.get("valor_impuesto")));
                                }

                                // The collaborator's Usuario is filled field by field from the
                                // first "colaborador" map. Absent keys simply leave null values.
                                usuarioColaborador.setCiudad(ciudad);
                                usuarioColaborador.setPerfil(new Perfil(perfilEnum.getId(), perfilEnum.getNombre()));
                                usuarioColaborador.setCorreoElectronico((String)colaboradorHash.get("correo_electronico"));
                                usuarioColaborador.setDeviceOs((String)colaboradorHash.get("so_dispositivo"));
                                usuarioColaborador.setDireccion((String)colaboradorHash.get("direccion"));
                                usuarioColaborador.setId((String)colaboradorHash.get("id"));
                                usuarioColaborador.setIndicaciones((String)colaboradorHash.get("indicaciones_direccion"));
                                usuarioColaborador.setNombreCompleto((String)colaboradorHash.get("nombre_completo"));
                                usuarioColaborador.setNumeroCelular((String)colaboradorHash.get("celular"));
                                usuarioColaborador.setSocialMediaId((String)colaboradorHash.get("social_media_id"));
                                usuarioColaborador.setUrlFoto((String)colaboradorHash.get("url_foto"));

                                colaborador.setSubcategoria(subcategoria);
                                colaborador.setOferta(oferta);
                                colaborador.setUsuario(usuarioColaborador);
                                colaborador.setCiudad(ciudad);

                                producto.setSubcategoria(subcategoria);
                                producto.setOferta(oferta);
                                producto.setColaborador(colaborador);
                                // The item state is rebuilt from the enum constant found for
                                // id_estado_servicio, keeping its id and display name.
                                producto.setEstadoProducto(new EstadoProducto(estadoProductoEnum.getId(), estadoProductoEnum.getNombre()));
                                producto.setId((String)productoHash.get("id"));

                                Log.p((String)productoHash.get("fecha_servicio"));
                                // The cart's purchase date is overwritten by every item, so a cart
                                // ends up with the fecha_servicio of its last listed item. A cart
                                // without items never gets one.
                                carrito.setFechaCompra(DateUtil.formatStringToDate((String)productoHash.get("fecha_servicio"), DateUtil.WS_DATE_TIME_FORMAT));
                                Log.p((String)productoHash.get("fecha_finalizacion"));
                                producto.setFecha(DateUtil.formatStringToDate((String)productoHash.get("fecha_servicio"), DateUtil.WS_DATE_TIME_FORMAT));
                                producto.setFechaFinalizacion(DateUtil.formatStringToDate((String)productoHash.get("fecha_finalizacion"), DateUtil.WS_DATE_TIME_FORMAT));
                                listaProductos.add(producto);
                            }
                        }

                        carrito.setListaProductos(listaProductos);

                        carritos.add(carrito);
                    }

                    wsResult.setDatosProcesados(carritos);
                } else {
                    String msj = (String)respuesta.get("msj");
                    // This exact server message is treated as an empty history: success with null
                    // datosProcesados, so callers must accept null data as well as an empty list.
                    if("No se han encontrado carritos de compras registrados.".equals(msj)) {
                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setMensaje(msj);
                        wsResult.setDatosProcesados(null);
                    } else {
                        System.out.println(msj);
                        wsResult.setResultado(Boolean.FALSE);
                        wsResult.setMensaje(msj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Maps the performed-services reply into a flat List of ProductoCarrito using the same item
     * rules as the cart history. Missing or empty "datos" still succeeds with an empty list.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerHistorialServiciosPrestados(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            System.out.println((String)respuesta.get("res") + respuesta.get("datos"));

            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    List<HashMap<String, Object>> productosHash = (List<HashMap<String, Object>>)respuesta.get("datos");

                    wsResult.setResultado(Boolean.TRUE);

                    List<ProductoCarrito> listaProductos = new ArrayList<>();

                    if(productosHash != null && !productosHash.isEmpty()) {
                        for (HashMap<String, Object> productoHash: productosHash) {
                            List<HashMap<String, Object>> colaboradoresHash = (List<HashMap<String, Object>>)productoHash
                                    .get("colaborador"); 

                            // As in the cart history, only the first collaborator is read, and an
                            // empty list fails the whole result.
                            HashMap<String, Object> colaboradorHash = colaboradoresHash.get(0);

                            ProductoCarrito producto = new ProductoCarrito();
                            Colaborador colaborador = new Colaborador();
                            Usuario usuarioColaborador = new Usuario();
                            PerfilEnum perfilEnum = PerfilEnum.getEComponentById(
                                    (String)colaboradorHash.get("id_perfil"));
                            EstadosProductoEnum estadoProductoEnum = EstadosProductoEnum
                                    .getEComponentById((String)productoHash.get("id_estado_servicio"));
                            Ciudad ciudad = BasicosCtrl.buscarCiudadPorId((String)colaboradorHash
                                    .get("id_ciudad"), BasicosCtrl.obtenerCiudadesDeLocalStorage());

                            Subcategoria subcategoria = null;
                            Ofertas oferta = null;

                            // Subcategory first, then offer. The resolved catalog entry gets the
                            // prices recorded for this service.
                            if(productoHash.get("id_subcategoria") != null) {
                                subcategoria = BasicosCtrl.buscarSubcategoriaPorId((String)productoHash
                                        .get("id_subcategoria"), BasicosCtrl.obtenerSubcategoriasDeLocalStorage());
                                subcategoria.setValor(Double.parseDouble((String)productoHash.get("valor")));
                                subcategoria.setValorTotal(Double.parseDouble((String)productoHash.get("valor_total")));
                                subcategoria.setPorcentajeImpuesto(Double.parseDouble((String)productoHash.get("valor_impuesto")));
                            } else if(productoHash.get("id_oferta") != null) {
                                oferta = BasicosCtrl.buscarOfertaPorId((String)productoHash
                                        .get("id_oferta"), BasicosCtrl.obtenerOfertasDeLocalStorage());
                                oferta.setValor(Double.parseDouble((String)productoHash.get("valor")));
                                oferta.setValorTotal(Double.parseDouble((String)productoHash.get("valor_total")));
                                oferta.setValorImpuesto(Double.parseDouble((String)productoHash.get("valor_impuesto")));
                            }

                            usuarioColaborador.setCiudad(ciudad);
                            usuarioColaborador.setPerfil(new Perfil(perfilEnum.getId(), perfilEnum.getNombre()));
                            usuarioColaborador.setCorreoElectronico((String)colaboradorHash.get("correo_electronico"));
                            usuarioColaborador.setDeviceOs((String)colaboradorHash.get("so_dispositivo"));
                            usuarioColaborador.setDireccion((String)colaboradorHash.get("direccion"));
                            usuarioColaborador.setId((String)colaboradorHash.get("id"));
                            usuarioColaborador.setIndicaciones((String)colaboradorHash.get("indicaciones_direccion"));
                            usuarioColaborador.setNombreCompleto((String)colaboradorHash.get("nombre_completo"));
                            usuarioColaborador.setNumeroCelular((String)colaboradorHash.get("celular"));
                            usuarioColaborador.setSocialMediaId((String)colaboradorHash.get("social_media_id"));
                            usuarioColaborador.setUrlFoto((String)colaboradorHash.get("url_foto"));

                            colaborador.setSubcategoria(subcategoria);
                            colaborador.setOferta(oferta);
                            colaborador.setUsuario(usuarioColaborador);
                            colaborador.setCiudad(ciudad);

                            producto.setSubcategoria(subcategoria);
                            producto.setOferta(oferta);
                            producto.setColaborador(colaborador);
                            producto.setEstadoProducto(new EstadoProducto(estadoProductoEnum.getId(), estadoProductoEnum.getNombre()));
                            producto.setId((String)productoHash.get("id"));

                            Log.p((String)productoHash.get("fecha_servicio"));
                            // Start and end come from fecha_servicio and fecha_finalizacion, both
                            // parsed with WS_DATE_TIME_FORMAT.
                            producto.setFecha(DateUtil.formatStringToDate((String)productoHash.get("fecha_servicio"), DateUtil.WS_DATE_TIME_FORMAT));
                            producto.setFechaFinalizacion(DateUtil.formatStringToDate((String)productoHash.get("fecha_finalizacion"), DateUtil.WS_DATE_TIME_FORMAT));
                            listaProductos.add(producto);
                        }
                    }

                    wsResult.setDatosProcesados(listaProductos);
                } else {
                    String msj = (String)respuesta.get("msj");
                    // The empty-result message checked here is the cart history's text, treated as
                    // success with null data.
                    if("No se han encontrado carritos de compras registrados.".equals(msj)) {
                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setMensaje(msj);
                        wsResult.setDatosProcesados(null);
                    } else {
                        System.out.println(msj);
                        wsResult.setResultado(Boolean.FALSE);
                        wsResult.setMensaje(msj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Builds a ServiciosPorColaborador from the reply. Each entry may carry a "subcategoria" and
     * an "oferta" list, and only the first element of each is read. The resulting lists are set
     * only when "datos" has entries, so an empty reply returns the object with whatever lists its
     * constructor leaves.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerServiciosPorColaborador(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            System.out.println((String)respuesta.get("res") + respuesta.get("datos"));

            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    List<HashMap<String, Object>> datos = (List<HashMap<String, Object>>) respuesta.get("datos");

                    ServiciosPorColaborador serviciosPorColaborador = new ServiciosPorColaborador();
                    List<Subcategoria> subcategorias = new ArrayList<Subcategoria>();
                    List<Ofertas> ofertas = new ArrayList<Ofertas>();

                    if(!ListUtil.listIsNullOrEmpty(datos)) {
                    
                        for(HashMap<String, Object> servicioHash : datos) {

                            List<HashMap<String,Object>> subcategoriaHash = (List<HashMap<String, Object>>)servicioHash
                                    .get("subcategoria");
                            List<HashMap<String,Object>> ofertaHash = (List<HashMap<String, Object>>)servicioHash
                                    .get("oferta");

                            // One subcategory per entry. Numeric fields arrive as strings and are
                            // parsed here, so a missing value throws and fails the whole result.
                            if(!ListUtil.listIsNullOrEmpty(subcategoriaHash)) {
                                Double valor = Double.parseDouble((String)subcategoriaHash.get(0).get("valor"));
                                Double porcentajeImpuesto = Double.parseDouble((String)subcategoriaHash.get(0).get("impuesto_porcentaje"));
                                Double tasaMinuto = Double.parseDouble((String)subcategoriaHash.get(0).get("tasa_minuto"));
                                Integer numeroColaboradores = Integer.parseInt((String)subcategoriaHash.get(0).get("numero_colaboradores"));
                                String descripcionProducto = (String)subcategoriaHash.get(0).get("descripcion_producto");
                                Subcategoria subcategoria = new Subcategoria((String) subcategoriaHash.get(0)
                                        .get("id"), (String) subcategoriaHash.get(0).get("nombre"),
                                        (String) subcategoriaHash.get(0).get("id_categoria"), (String) subcategoriaHash
                                        .get(0).get("url_foto"));
                                Log.p("valor: "+valor);
                                Log.p("porcentajeImpuesto: "+porcentajeImpuesto);

                                subcategoria.setValor(valor);
                                subcategoria.setPorcentajeImpuesto(porcentajeImpuesto);
                                // valorTotal is the sum of valor and the parsed
                                // impuesto_porcentaje: valor "20000" and impuesto_porcentaje
                                // "3800" give 23800.0.
                                subcategoria.setValorTotal(valor+porcentajeImpuesto);
                                subcategoria.setTasaMinuto(tasaMinuto);
                                subcategoria.setDescripcionProducto(descripcionProducto);
                                subcategoria.setNumeroColaboradores(numeroColaboradores);

                                subcategorias.add(subcategoria);
                            }
                            // Offers keep the server's own valor_total instead of computing one,
                            // unlike subcategories.
                            if(!ListUtil.listIsNullOrEmpty(ofertaHash)) {
                                Ofertas oferta = new Ofertas();
                                List<Subcategoria> listaItems = new ArrayList<Subcategoria>();
                                List<HashMap<String, Object>> itemsHash = (List<HashMap<String, Object>>)ofertaHash.get(0).get("itemsOfertas");
                                String id = (String)ofertaHash.get(0).get("id");
                                String nombre = (String)ofertaHash.get(0).get("nombre");
                                String urlFoto = (String)ofertaHash.get(0).get("url_foto");
                                String urlFotoEncabezado = (String)ofertaHash.get(0).get("url_foto_encabezado");
                                String urlFotoGrande = (String)ofertaHash.get(0).get("url_foto_grande");
                                Double tasaMinuto = Double.parseDouble((String)ofertaHash.get(0).get("tasa_minuto"));
                                Double valor = Double.parseDouble((String)ofertaHash.get(0).get("valor"));
                                Double valorImpuesto = Double.parseDouble((String)ofertaHash.get(0).get("valor_impuesto"));
                                Double valorTotal = Double.parseDouble((String)ofertaHash.get(0).get("valor_total"));
                                String descripcionOferta = (String)ofertaHash.get(0).get("descripcion_producto");

                                // Offer items are optional here. Without "itemsOfertas" the offer
                                // gets an empty product list.
                                if(itemsHash != null && !itemsHash.isEmpty()) {
                                    for (HashMap<String, Object> item : itemsHash) {
                                        Subcategoria subcategoria = new Subcategoria();
                                        String idSub = (String)item.get("id");
                                        String nombreSub = (String)item.get("nombre");
                                        String urlFotoSub = (String)item.get("url_foto");
                                        String idCategoriaSub = (String)item.get("id_categoria");
                                        String descripcionProducto = (String)item.get("descripcion_producto");
                                        Double tasaMinutoSub = Double.parseDouble((String)item.get("tasa_minuto"));
                                        Double valorSub = Double.parseDouble((String)item.get("valor"));
                                        Double valorImpuestoSub = Double.parseDouble((String)item.get("impuesto_porcentaje"));
                                        // Item total follows the same sum rule as standalone
                                        // subcategories.
                                        Double valorTotalSub = valorSub + valorImpuestoSub;
                                        Integer numeroColaboradores = Integer.parseInt((String)item.get("numero_colaboradores"));

                                        subcategoria.setId(idSub);
                                        subcategoria.setIdCategoria(idCategoriaSub);
                                        subcategoria.setNombre(nombreSub);
                                        subcategoria.setPorcentajeImpuesto(valorImpuestoSub);
                                        subcategoria.setTasaMinuto(tasaMinutoSub);
                                        subcategoria.setUrlFoto(urlFotoSub);
                                        subcategoria.setValor(valorSub);
                                        subcategoria.setValorTotal(valorTotalSub);
                                        subcategoria.setDescripcionProducto(descripcionProducto);
                                        subcategoria.setNumeroColaboradores(numeroColaboradores);

                                        listaItems.add(subcategoria);
                                    }
                                }

                                oferta.setId(id);
                                oferta.setNombre(nombre);
                                oferta.setUrlFoto(urlFoto);
                                oferta.setUrlFotoEncabezado(urlFotoEncabezado);
                                oferta.setUrlFotoGrande(urlFotoGrande);
                                oferta.setTasaMinuto(tasaMinuto);
                                oferta.setValor(valor);
                                oferta.setValorImpuesto(valorImpuesto);
                                oferta.setValorTotal(valorTotal);
                                oferta.setListaProductos(listaItems);
                                oferta.setDescripcionProducto(descripcionOferta);

                                ofertas.add(oferta);
                            }
                        }

                        serviciosPorColaborador.setListaOfertas(ofertas);
                        serviciosPorColaborador.setListaSubcategorias(subcategorias);
                    }

                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setDatosProcesados(serviciosPorColaborador);
                } else {
                    String msj = (String)respuesta.get("msj");
                    // This particular message counts as success with null data. Callers must
                    // handle a null ServiciosPorColaborador.
                    if("No se han encontrado horarios configurados para este usuario.".equals(msj)) {
                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setMensaje(msj);
                        wsResult.setDatosProcesados(null);
                    } else {
                        System.out.println(msj);
                        wsResult.setResultado(Boolean.FALSE);
                        wsResult.setMensaje(msj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Converts schedule blocks into HorarioColaborador objects. The date, start hour and end hour
     * arrive as separate strings, so each block's start and end Date are rebuilt by moving the
     * parsed hours onto the block's calendar day.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerHorariosColaborador(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            System.out.println((String)respuesta.get("res") + respuesta.get("datos"));

            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    List<HashMap<String, Object>> datos = (List<HashMap<String, Object>>) respuesta.get("datos");

                    List<HorarioColaborador> horarios = new ArrayList<HorarioColaborador>();

                    if(!ListUtil.listIsNullOrEmpty(datos)) {
                    
                        for(HashMap<String, Object> horarioHash : datos) {

                            // Three calendars: cal holds the day; cal2 and cal3 hold the start and
                            // end hours that receive that day.
                            Calendar cal = Calendar.getInstance();
                            Calendar cal2 = Calendar.getInstance();
                            Calendar cal3 = Calendar.getInstance();
                            Date fecha = DateUtil.formatStringToDate((String)horarioHash.get("fecha"), DateUtil.WS_DATE_FORMAT);
                            Date fechaInicio = DateUtil.formatStringToDate((String)horarioHash.get("hora_inicio"), DateUtil.WS_HOUR_FORMAT);
                            Date fechaFin = DateUtil.formatStringToDate((String)horarioHash.get("hora_fin"), DateUtil.WS_HOUR_FORMAT);
                            HorarioColaborador horario = new HorarioColaborador();

                            horario.setId((String)horarioHash.get("id"));
                            // Every block is attributed to the user stored locally, so this reply
                            // should only be processed for that user.
                            horario.setColaborador(UsuarioCtrl.obtenerUsuarioDeLocalStorage());

                            cal.setTime(fecha);
                            cal2.setTime(fechaInicio);
                            cal3.setTime(fechaFin);

                            // Copies year, month and day from the date onto the start time. With
                            // hora_inicio 08:00 and fecha on day D, the start becomes day D at
                            // 08:00. Time zone handling is left to Calendar.getInstance().
                            cal2.set(Calendar.YEAR, cal.get(Calendar.YEAR));
                            cal2.set(Calendar.MONTH, cal.get(Calendar.MONTH));
                            cal2.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));

                            // Same day transfer for the end hour. A block ending past midnight
                            // would therefore end before it starts on the same day.
                            cal3.set(Calendar.YEAR, cal.get(Calendar.YEAR));
                            cal3.set(Calendar.MONTH, cal.get(Calendar.MONTH));
                            cal3.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));


                            horario.setFechaInicio(cal2.getTime());                               
                            horario.setFechaFin(cal3.getTime());

                            // A block refers to either a subcategory or an offer. Both lookups
                            // run, and the one whose id is missing presumably resolves to nothing.
                            horario.setSubcategoria(BasicosCtrl.buscarSubcategoriaPorId((String) horarioHash
                                    .get("id_subcategoria"),BasicosCtrl.obtenerSubcategoriasDeLocalStorage()));
                            horario.setOferta(BasicosCtrl.buscarOfertaPorId((String) horarioHash.get("id_oferta"),
                                    BasicosCtrl.obtenerOfertasDeLocalStorage()));

                            horarios.add(horario);
                        }
                    }

                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setDatosProcesados(horarios);
                } else {
                    String msj = (String)respuesta.get("msj");
                    // This message means "no schedules" and yields success with null data instead
                    // of an empty list.
                    if("No se han encontrado horarios configurados para este usuario.".equals(msj)) {
                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setMensaje(msj);
                        wsResult.setDatosProcesados(null);
                    } else {
                        System.out.println(msj);
                        wsResult.setResultado(Boolean.FALSE);
                        wsResult.setMensaje(msj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Maps upcoming bookings into AgendamientoColaborador objects. The locally stored user becomes
     * each booking's collaborator. Catalog lookups come from BasicosBll storage, and the state is
     * taken from id_estado_servicio, falling back to AGENDADO.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerAgendamientosColaborador(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            System.out.println((String)respuesta.get("res") + respuesta.get("datos"));

            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    // "datos" is iterated without a null check. A missing list throws and fails
                    // the result, while an empty list gives success with no bookings.
                    List<HashMap<String, Object>> datos = (List<HashMap<String, Object>>) respuesta.get("datos");

                    List<AgendamientoColaborador> horarios = new ArrayList<AgendamientoColaborador>();

                    wsResult.setResultado(Boolean.TRUE);

                    for(HashMap<String, Object> hash : datos) {

                        AgendamientoColaborador horario = new AgendamientoColaborador();

                        String fecha = (String)hash.get("fecha_servicio");
                        String fechaAproxFinalizacion = (String)hash.get("aprox_fecha_final_servicio");
                        String id = (String)hash.get("id");
                        String direccion = (String)hash.get("direccion");
                        String indicacionDireccion = (String)hash.get("indicacion_direccion");                        
                        String idSubcategoria = (String)hash.get("id_subcategoria");
                        String idOferta = (String)hash.get("id_oferta");
                        String idEstadoServicio = (String)hash.get("id_estado_servicio");
                        String idTipoPago = (String)hash.get("id_tipo_pago");
                        String idEstadoPago = (String)hash.get("id_estado_pago");
                        String observaciones = (String)hash.get("observaciones");
                        // Read from local storage on every iteration. The same user backs every
                        // booking and must be present, since its city is read below.
                        Usuario usuario = UsuarioBll.obtenerUsuarioDeLocalStorage();

                        Calendar cal1 = Calendar.getInstance();
                        Calendar calFinalizacion = Calendar.getInstance();

                        cal1.setTime(DateUtil.formatStringToDate(fecha, DateUtil.WS_DATE_TIME_FORMAT));

                        // Separate try so that a bad end date does not fail the booking. An empty
                        // value becomes the current time, and unparseable text leaves the end date
                        // null.
                        try {
                            calFinalizacion.setTime(StringUtil.isNullOrEmpty(fechaAproxFinalizacion) ? new Date() 
                                    : DateUtil.formatStringToDate(fechaAproxFinalizacion,DateUtil.WS_DATE_TIME_FORMAT));
                            horario.setFechaAproxFinalizacion(calFinalizacion.getTime());
                        } catch(Exception ex) {
                            horario.setFechaAproxFinalizacion(null);
                        }

                        horario.setId(id);
                        horario.setOferta(BasicosCtrl.buscarOfertaPorId(idOferta, BasicosBll.obtenerOfertasDeLocalStorage()));
                        horario.setSubcategoria(BasicosCtrl.buscarSubcategoriaPorId(idSubcategoria, BasicosBll
                                .obtenerSubcategoriasDeLocalStorage()));
                        // Colaborador is built from the stored user, with null in the second
                        // argument and the user's city.
                        horario.setColaborador(new Colaborador(usuario, null,usuario.getCiudad()));
                        horario.setDireccion(direccion);
                        horario.setIndicacionDireccion(indicacionDireccion);
                        horario.setFecha(cal1.getTime());
                        horario.setIdTipoPago(idTipoPago);
                        horario.setIdEstadoPago(idEstadoPago);
                        horario.setObservaciones(observaciones);

                        EstadosProductoEnum estadosProductoEnum = EstadosProductoEnum.getEComponentById(idEstadoServicio);
                        EstadoProducto estadoProducto;

                        // Known states are copied into fresh EstadoProducto objects. Any other
                        // enum constant is shown as AGENDADO.
                        switch(estadosProductoEnum) {
                            case AGENDADO:
                                estadoProducto = new EstadoProducto(EstadosProductoEnum.AGENDADO.getId(), EstadosProductoEnum.AGENDADO.getNombre());
                                break;
                            case FINALIZADO:
                                estadoProducto = new EstadoProducto(EstadosProductoEnum.FINALIZADO.getId(), EstadosProductoEnum.FINALIZADO.getNombre());
                                break;
                            case PAGADO:
                                estadoProducto = new EstadoProducto(EstadosProductoEnum.PAGADO.getId(), EstadosProductoEnum.PAGADO.getNombre());
                                break;
                            case RECHAZADO:
                                estadoProducto = new EstadoProducto(EstadosProductoEnum.RECHAZADO.getId(), EstadosProductoEnum.RECHAZADO.getNombre());
                                break;
                            default: 
                                estadoProducto = new EstadoProducto(EstadosProductoEnum.AGENDADO.getId(), EstadosProductoEnum.AGENDADO.getNombre());
                                break;
                        }

                        horario.setEstadoProducto(estadoProducto);

                        horarios.add(horario);
                    }

                    wsResult.setDatosProcesados(horarios);
                } else {
                    String msj = (String)respuesta.get("msj");
                    // The cart history's empty message is what marks "no bookings" here: success
                    // with null data.
                    if("No se han encontrado carritos de compras registrados.".equals(msj)) {
                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setMensaje(msj);
                        wsResult.setDatosProcesados(null);
                    } else {
                        System.out.println(msj);
                        wsResult.setResultado(Boolean.FALSE);
                        wsResult.setMensaje(msj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Maps the city catalog into a List of Ciudad with id and name only. A failing "res" passes
     * the server message through with resultado false.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerCiudades(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            System.out.println((String)respuesta.get("res") + respuesta.get("datos"));

            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    List<HashMap<String, Object>> datos = (List<HashMap<String, Object>>) respuesta.get("datos");

                    List<Ciudad> ciudades = new ArrayList<Ciudad>();

                    wsResult.setResultado(Boolean.TRUE);

                    // No null check on "datos". A missing list throws and the catch reports
                    // failure.
                    for(HashMap<String, Object> hash : datos) {

                        Ciudad ciudad = new Ciudad((String)hash.get("id"), (String)hash.get("nombre"));
                        ciudades.add(ciudad);
                    }

                    wsResult.setDatosProcesados(ciudades);
                } else {
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Collects system parameters into a HashMap keyed by the "parametro" name, each value a
     * ParametroSistema holding id, name and raw value.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerParametrosSistema(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            System.out.println((String)respuesta.get("res") + respuesta.get("datos"));

            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    List<HashMap<String, Object>> datos = (List<HashMap<String, Object>>) respuesta.get("datos");

                    HashMap<String, Object> parametros = new HashMap<String, Object>();

                    wsResult.setResultado(Boolean.TRUE);

                    for(HashMap<String, Object> hash : datos) {
                        String id = (String)hash.get("id");
                        String nombre = (String)hash.get("parametro");
                        Object valor = hash.get("valor");

                        ParametroSistema parametro = new ParametroSistema(id, nombre, valor);

                        // Keyed by name, so a repeated parameter name keeps only the last entry in
                        // reply order.
                        parametros.put(nombre,parametro);
                    }

                    wsResult.setDatosProcesados(parametros);
                } else {
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Maps the category catalog into Categoria objects, keeping the id, name and the three image
     * URLs as strings.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerCategorias(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    List<HashMap<String, Object>> datos = (List<HashMap<String, Object>>) respuesta.get("datos");

                    List<Categoria> categorias = new ArrayList<Categoria>();

                    wsResult.setResultado(Boolean.TRUE);

                    for(HashMap<String, Object> hash : datos) {
                        Categoria categoria = new Categoria((String)hash.get("id"), (String)hash.get("nombre"),(String)hash.get("url_foto"), (String)hash.get("url_foto_grande"), (String)hash.get("url_foto_encabezado"));

                        categorias.add(categoria);
                    }

                    wsResult.setDatosProcesados(categorias);
                } else {
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Maps the offer catalog, including its items, into Ofertas objects. Every numeric field is
     * parsed from a string, so a single missing or non-numeric value fails the whole catalog, not
     * just that offer.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerOfertas(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    List<HashMap<String, Object>> datos = (List<HashMap<String, Object>>) respuesta.get("datos");

                    List<Ofertas> ofertas = new ArrayList<Ofertas>();

                    wsResult.setResultado(Boolean.TRUE);

                    for(HashMap<String, Object> hash : datos) {
                        Ofertas oferta = new Ofertas();
                        List<Subcategoria> listaItems = new ArrayList<Subcategoria>();
                        List<HashMap<String, Object>> itemsHash = (List<HashMap<String, Object>>)hash.get("itemsOfertas");
                        String id = (String)hash.get("id");
                        String nombre = (String)hash.get("nombre");
                        String urlFoto = (String)hash.get("url_foto");
                        String urlFotoEncabezado = (String)hash.get("url_foto_encabezado");
                        String urlFotoGrande = (String)hash.get("url_foto_grande");
                        Double tasaMinuto = Double.parseDouble((String)hash.get("tasa_minuto"));
                        Double valor = Double.parseDouble((String)hash.get("valor"));
                        Double valorImpuesto = Double.parseDouble((String)hash.get("valor_impuesto"));
                        Double valorTotal = Double.parseDouble((String)hash.get("valor_total"));
                        // numeroColaboradores is parsed for offers here, while
                        // procesarObtenerServiciosPorColaborador does not set it on its offers.
                        Integer numeroColaboradores = Integer.parseInt((String)hash.get("numero_colaboradores"));
                        String descripcionOferta = (String)hash.get("descripcion_producto");

                        // Iterated without a null check, unlike
                        // procesarObtenerServiciosPorColaborador. An offer without "itemsOfertas"
                        // throws NullPointerException and the catch fails the result.
                        for (HashMap<String, Object> item : itemsHash) {
                            Subcategoria subcategoria = new Subcategoria();
                            String idSub = (String)item.get("id");
                            String nombreSub = (String)item.get("nombre");
                            String urlFotoSub = (String)item.get("url_foto");
                            String idCategoriaSub = (String)item.get("id_categoria");
                            String descripcionProducto = (String)item.get("descripcion_producto");
                            Double tasaMinutoSub = Double.parseDouble((String)item.get("tasa_minuto"));
                            Double valorSub = Double.parseDouble((String)item.get("valor"));
                            Double valorImpuestoSub = Double.parseDouble((String)item.get("impuesto_porcentaje"));
                            // Item total is valor plus impuesto_porcentaje. The offer's own total
                            // is taken from the server instead.
                            Double valorTotalSub = valorSub + valorImpuestoSub;
                            Integer numeroColaboradoresSub = Integer.parseInt((String)item.get("numero_colaboradores"));

                            subcategoria.setId(idSub);
                            subcategoria.setIdCategoria(idCategoriaSub);
                            subcategoria.setNombre(nombreSub);
                            subcategoria.setPorcentajeImpuesto(valorImpuestoSub);
                            subcategoria.setTasaMinuto(tasaMinutoSub);
                            subcategoria.setUrlFoto(urlFotoSub);
                            subcategoria.setValor(valorSub);
                            subcategoria.setValorTotal(valorTotalSub);
                            subcategoria.setDescripcionProducto(descripcionProducto);
                            subcategoria.setNumeroColaboradores(numeroColaboradoresSub);

                            listaItems.add(subcategoria);
                        }

                        oferta.setId(id);
                        oferta.setNombre(nombre);
                        oferta.setUrlFoto(urlFoto);
                        oferta.setUrlFotoEncabezado(urlFotoEncabezado);
                        oferta.setUrlFotoGrande(urlFotoGrande);
                        oferta.setTasaMinuto(tasaMinuto);
                        oferta.setValor(valor);
                        oferta.setValorImpuesto(valorImpuesto);
                        oferta.setValorTotal(valorTotal);
                        oferta.setNumeroColaboradores(numeroColaboradores);
                        oferta.setListaProductos(listaItems);
                        oferta.setDescripcionProducto(descripcionOferta);

                        ofertas.add(oferta);
                    }

                    wsResult.setDatosProcesados(ofertas);
                } else {
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Maps the subcategory catalog into Subcategoria objects with prices, collaborator counts and
     * optional related services. valorTotal is computed as valor plus impuesto_porcentaje, as in
     * the other subcategory mappings.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerSubcategorias(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    List<HashMap<String, Object>> datos = (List<HashMap<String, Object>>) respuesta.get("datos");

                    List<Subcategoria> subcategorias = new ArrayList<Subcategoria>();

                    wsResult.setResultado(Boolean.TRUE);

                    for(HashMap<String, Object> hash : datos) {
                        Double valor = Double.parseDouble((String)hash.get("valor"));
                        Double porcentajeImpuesto = Double.parseDouble((String)hash.get("impuesto_porcentaje"));
                        Double tasaMinuto = Double.parseDouble((String)hash.get("tasa_minuto"));
                        Integer numeroColaboradores = Integer.parseInt((String)hash.get("numero_colaboradores"));
                        String descripcionProducto = (String)hash.get("descripcion_producto");
                        Subcategoria subcategoria = new Subcategoria((String) hash.get("id"),
                                (String) hash.get("nombre"), (String) hash.get("id_categoria"),
                                (String) hash.get("url_foto"));
                        List<HashMap<String, Object>> relacionadosHash = (List<HashMap<String, Object>>)hash.get("servicios_relacionados");

                        subcategoria.setValor(valor);
                        subcategoria.setPorcentajeImpuesto(porcentajeImpuesto);
                        subcategoria.setValorTotal(valor+porcentajeImpuesto);
                        subcategoria.setTasaMinuto(tasaMinuto);
                        subcategoria.setNumeroColaboradores(numeroColaboradores);
                        subcategoria.setDescripcionProducto(descripcionProducto);

                        // Only a non-empty "servicios_relacionados" list creates a
                        // ServiciosRelacionados. Otherwise the subcategory keeps whatever its
                        // constructor set.
                        if(!ListUtil.listIsNullOrEmpty(relacionadosHash)) {
                            ServiciosRelacionados serviciosRelacionados = new ServiciosRelacionados();
                            for (HashMap<String, Object> relacionado : relacionadosHash) {
                                String idServicioRelacionado = (String)relacionado.get("id_servicio_relacionado");
                                String idOfertaRelacionada = (String)relacionado.get("id_oferta_relacionada");
                                String numeroColaboradoresRelacionado = (String)relacionado.get("numero_colaboradores");

                                // A related entry counts as a service when id_servicio_relacionado
                                // is non-empty, and as an offer only when it is not. An entry with
                                // both ids adds only the service, and an entry with neither is
                                // dropped.
                                if(!StringUtil.isNullOrEmpty(idServicioRelacionado)) {
                                    // Related items carry only their id; names, categories and
                                    // images are left null.
                                    Subcategoria subcategoriaRelacionada = new Subcategoria(idServicioRelacionado, null, null, null);
                                    serviciosRelacionados.getListaProductos().add(subcategoriaRelacionada);
                                } else if(!StringUtil.isNullOrEmpty(idOfertaRelacionada)) {
                                    Ofertas oferta = new Ofertas(idOfertaRelacionada);
                                    serviciosRelacionados.getListaOfertas().add(oferta);
                                }
                            }

                            subcategoria.setServiciosRelacionados(serviciosRelacionados);
                        } 
                        subcategorias.add(subcategoria);
                    }

                    wsResult.setDatosProcesados(subcategorias);
                } else {
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Extracts the new user id on success. JSONParser yields JSON numbers as Double, so the value
     * is cast to Double and truncated: 57.0 becomes "57".
     */
    @SuppressWarnings("unchecked")
    public static void procesarCrearCuenta(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {
                    // A missing "idUsuario" or a non-numeric one throws, and the catch marks the
                    // call failed even though the server answered "ok".
                    String idUsuario = ""+((Double)respuesta.get("idUsuario")).intValue();
                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setDatosProcesados(idUsuario);
                } else {
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String) respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Unlike the other processors, an empty reply is reported as a failure with a fixed message,
     * so a profile update never ends without a result.
     */
    @SuppressWarnings("unchecked")
    public static void procesarModificarCuenta(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(respuesta.isEmpty()) {
                wsResult.setResultado(Boolean.FALSE);
                wsResult.setMensaje("Ha ocurrido un error al modificar su perfil.");
            } else if("ok".equals(respuesta.get("res"))) {
                wsResult.setResultado(Boolean.TRUE);
                wsResult.setMensaje((String)respuesta.get("msj"));
            } else {
                wsResult.setResultado(Boolean.FALSE);
                wsResult.setMensaje((String) respuesta.get("msj"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Returns the saved cart's id as a String. The number is read as a Double and truncated:
     * 1234.0 becomes "1234".
     */
    @SuppressWarnings("unchecked")
    public static void procesarGuardarCarritoCompras(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {
                    String idCarrito = ""+((Double)respuesta.get("idCarrito")).intValue();
                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setDatosProcesados(idCarrito);
                } else {
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String) respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * On success returns only the server's message, clearing datosProcesados to null.
     */
    @SuppressWarnings("unchecked")
    public static void procesarGuardarHorarioColaborador(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {
                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                    wsResult.setDatosProcesados(null);
                } else {
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String) respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Builds the logged-in Usuario from the single "datos" object. It fills in profile and city,
     * and substitutes the current date when the birthday is empty. deviceOs is not read here,
     * unlike in procesarBuscarUsuario.
     */
    @SuppressWarnings("unchecked")
    public static void procesarLogin(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    Usuario usuarioTemp = new Usuario();
                    Map<String, Object> datos = (Map<String, Object>) respuesta.get("datos");
                    String idCiudad = (String)datos.get("id_ciudad");
                    String idPerfil = (String)datos.get("id_perfil");

                    usuarioTemp.setClave((String)datos.get("contrasena"));
                    usuarioTemp.setCorreoElectronico((String)datos.get("correo_electronico"));
                    usuarioTemp.setDireccion((String)datos.get("direccion"));
                    // An empty birthday becomes new Date(), the current moment. Callers cannot
                    // tell a real birthday from this fallback.
                    usuarioTemp.setFechaCumpleanos(StringUtil.isNullOrEmpty((String)datos.get("fecha_cumpleanos"))
                            ? new Date() : DateUtil.formatStringToDate((String)datos.get("fecha_cumpleanos"), DateUtil.WS_DATE_FORMAT));
                    usuarioTemp.setId((String)datos.get("id"));
                    usuarioTemp.setIndicaciones((String)datos.get("indicaciones_direccion"));
                    usuarioTemp.setNombreCompleto((String)datos.get("nombre_completo"));
                    usuarioTemp.setNumeroCelular((String)datos.get("celular"));
                    usuarioTemp.setSocialMediaId((String)datos.get("social_media_id"));
                    usuarioTemp.setUrlFoto((String)datos.get("url_foto"));

                    PerfilEnum perfilEnum = PerfilEnum.getEComponentById(idPerfil);

                    // An unknown profile id, and any constant not listed in the switch, falls back
                    // to CLIENTE for login.
                    if(perfilEnum == null) {
                        usuarioTemp.setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));                        
                    } else {
                        switch (perfilEnum) {
                            case ADMIN:
                                usuarioTemp.setPerfil(new Perfil(PerfilEnum.ADMIN.getId(), PerfilEnum.ADMIN.getNombre()));
                                break;
                            case CLIENTE:
                                usuarioTemp.setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));
                                break;
                            case EMPLEADO:
                                usuarioTemp.setPerfil(new Perfil(PerfilEnum.EMPLEADO.getId(), PerfilEnum.EMPLEADO.getNombre()));
                                break;
                            default:
                                usuarioTemp.setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));
                                break;
                        }
                    }

                    // The city is resolved from the catalog cached by BasicosBll, so cities should
                    // be loaded before login for the user to get a city.
                    usuarioTemp.setCiudad(BasicosCtrl.buscarCiudadPorId(idCiudad, BasicosBll.obtenerCiudadesDeLocalStorage()));

                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setDatosProcesados(usuarioTemp);
                } else {
                    System.out.println((String)respuesta.get("msj"));
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Distinguishes an existing account from an unknown one. The "no data" message yields success
     * with null datosProcesados whether "res" is "ok" or not. Otherwise a Usuario is built from
     * "datos" with the same profile rules as login.
     */
    @SuppressWarnings("unchecked")
    public static void procesarBuscarUsuario(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {
                    String msj = (String)respuesta.get("msj");
                    Log.p(msj);

                    // Checked before reading "datos", since this reply presumably carries no user
                    // object.
                    if("No existen datos registrados para este usuario".equals(msj)) {
                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setMensaje(msj);
                        wsResult.setDatosProcesados(null);
                    } else {
                        Usuario usuarioTemp = new Usuario();
                        Map<String, Object> datos = (Map<String, Object>) respuesta.get("datos");
                        String idCiudad = (String)datos.get("id_ciudad");
                        String idPerfil = (String)datos.get("id_perfil");

                        usuarioTemp.setClave((String)datos.get("contrasena"));
                        usuarioTemp.setCorreoElectronico((String)datos.get("correo_electronico"));
                        usuarioTemp.setDeviceOs((String)datos.get("os_dispositivo"));
                        usuarioTemp.setDireccion((String)datos.get("direccion"));
                        usuarioTemp.setId((String)datos.get("id"));
                        usuarioTemp.setIndicaciones((String)datos.get("indicaciones_direccion"));
                        usuarioTemp.setNombreCompleto((String)datos.get("nombre_completo"));
                        // The birthday is parsed with "yyy-MM-dd" here, while procesarLogin uses
                        // DateUtil.WS_DATE_FORMAT. An empty value becomes the current date.
                        usuarioTemp.setFechaCumpleanos(StringUtil.isNullOrEmpty((String)datos.get("fecha_cumpleanos"))
                                ? new Date() : DateUtil.formatStringToDate((String)datos.get("fecha_cumpleanos"), "yyy-MM-dd"));
                        usuarioTemp.setNumeroCelular((String)datos.get("celular"));
                        usuarioTemp.setSocialMediaId((String)datos.get("social_media_id"));
                        usuarioTemp.setUrlFoto((String)datos.get("url_foto"));

                        // Same profile mapping as login: null or unknown ids become CLIENTE.
                        PerfilEnum perfilEnum = PerfilEnum.getEComponentById(idPerfil);

                        if(perfilEnum == null) {
                            usuarioTemp.setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));                        
                        } else {
                            switch (perfilEnum) {
                                case ADMIN:
                                    usuarioTemp.setPerfil(new Perfil(PerfilEnum.ADMIN.getId(), PerfilEnum.ADMIN.getNombre()));
                                    break;
                                case CLIENTE:
                                    usuarioTemp.setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));
                                    break;
                                case EMPLEADO:
                                    usuarioTemp.setPerfil(new Perfil(PerfilEnum.EMPLEADO.getId(), PerfilEnum.EMPLEADO.getNombre()));
                                    break;
                                default:
                                    usuarioTemp.setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));
                                    break;
                            }
                        }

                        usuarioTemp.setCiudad(BasicosCtrl.buscarCiudadPorId(idCiudad, BasicosBll.obtenerCiudadesDeLocalStorage()));

                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setDatosProcesados(usuarioTemp);
                    }
                } else {
                    String msj = (String)respuesta.get("msj");
                    Log.p(msj);

                    // The same message is accepted when "res" is not "ok", so both server
                    // conventions mean "user not found".
                    if("No existen datos registrados para este usuario".equals(msj)) {
                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setMensaje(msj);
                        wsResult.setDatosProcesados(null);
                    } else {
                        System.out.println(msj);
                        wsResult.setResultado(Boolean.FALSE);
                        wsResult.setMensaje(msj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Copies the single "datos" object into a Servicio. Every field, including amounts and dates,
     * stays a String exactly as sent.
     */
    @SuppressWarnings("unchecked")
    public static void procesarObtenerServicioPorId(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {
                    Servicio servicio = new Servicio();
                    Map<String, Object> datos = (Map<String, Object>) respuesta.get("datos");

                    servicio.setFechaServicio((String)datos.get("fecha_servicio"));
                    servicio.setId((String)datos.get("id"));
                    servicio.setNombreCliente((String)datos.get("nombre_cliente"));
                    servicio.setNombreOferta((String)datos.get("nombre_oferta"));
                    servicio.setNombreSubcategoria((String)datos.get("nombre_subcategoria"));
                    servicio.setTipoPago((String)datos.get("tipo_de_pago"));
                    servicio.setValorTotal((String)datos.get("valor_total"));
                    servicio.setDireccion((String)datos.get("direccion"));
                    servicio.setIndicaciones((String)datos.get("indicaciones"));
                    
                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setDatosProcesados(servicio);
                } else {
                    String msj = (String)respuesta.get("msj");
                    Log.p(msj);
                    System.out.println(msj);
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje(msj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Builds a List of Colaborador from the availability reply. Each entry gives the user, city,
     * optional subcategory or offer, and the free slot's date and hours as strings.
     */
    @SuppressWarnings("unchecked")
    public static void procesarBuscarColaboradorPorDisponibilidad(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {
                    List<Map<String, Object>> datos = (List<Map<String, Object>>) respuesta.get("datos");
                    List<Colaborador> resultadosProcesados = new ArrayList<Colaborador>();

                    for(Map<String, Object> colaboradorHash: datos) {
                        Colaborador colaborador = new Colaborador();
                        Usuario usuarioTemp = new Usuario();
                        String idCiudad = (String)colaboradorHash.get("id_ciudad");
                        String nombreCiudad = (String)colaboradorHash.get("nombre_ciudad");
                        String idSubcategoria = (String)colaboradorHash.get("id_subcategoria");
                        String idOferta = (String)colaboradorHash.get("id_oferta");
                        String idPerfil = (String)colaboradorHash.get("id_perfil");

                        usuarioTemp.setClave((String)colaboradorHash.get("contrasena"));
                        usuarioTemp.setCorreoElectronico((String)colaboradorHash.get("correo_electronico"));
                        usuarioTemp.setDeviceOs((String)colaboradorHash.get("os_dispositivo"));
                        usuarioTemp.setDireccion((String)colaboradorHash.get("direccion"));
                        usuarioTemp.setId((String)colaboradorHash.get("id"));
                        usuarioTemp.setIndicaciones((String)colaboradorHash.get("indicaciones_direccion"));
                        usuarioTemp.setNombreCompleto((String)colaboradorHash.get("nombre_completo"));
                        usuarioTemp.setNumeroCelular((String)colaboradorHash.get("celular"));
                        usuarioTemp.setSocialMediaId((String)colaboradorHash.get("social_media_id"));
                        usuarioTemp.setUrlFoto((String)colaboradorHash.get("url_foto"));

                        PerfilEnum perfilEnum = PerfilEnum.getEComponentById(idPerfil);

                        // Here an unknown or missing profile defaults to EMPLEADO, not CLIENTE as
                        // in login and user lookup.
                        if(perfilEnum == null) {
                            usuarioTemp.setPerfil(new Perfil(PerfilEnum.EMPLEADO.getId(), PerfilEnum.EMPLEADO.getNombre()));                        
                        } else {
                            switch (perfilEnum) {
                                case ADMIN:
                                    usuarioTemp.setPerfil(new Perfil(PerfilEnum.ADMIN.getId(), PerfilEnum.ADMIN.getNombre()));
                                    break;
                                case CLIENTE:
                                    usuarioTemp.setPerfil(new Perfil(PerfilEnum.CLIENTE.getId(), PerfilEnum.CLIENTE.getNombre()));
                                    break;
                                case EMPLEADO:
                                    usuarioTemp.setPerfil(new Perfil(PerfilEnum.EMPLEADO.getId(), PerfilEnum.EMPLEADO.getNombre()));
                                    break;
                                default:
                                    usuarioTemp.setPerfil(new Perfil(PerfilEnum.EMPLEADO.getId(), PerfilEnum.EMPLEADO.getNombre()));
                                    break;
                            }
                        }

                        // The city is built from the id and name in the reply, not looked up in
                        // the cached catalog, so it resolves even when local storage lacks it.
                        usuarioTemp.setCiudad(new Ciudad(idCiudad, nombreCiudad));

                        colaborador.setUsuario(usuarioTemp);
                        colaborador.setCiudad(new Ciudad(idCiudad, nombreCiudad));
                        // Lookups run only for non-empty ids. A collaborator offering only one
                        // kind of service gets null for the other.
                        colaborador.setSubcategoria(StringUtil.isNullOrEmpty(idSubcategoria) ? null :
                                BasicosCtrl.buscarSubcategoriaPorId(idSubcategoria, BasicosCtrl.obtenerSubcategoriasDeLocalStorage()));
                        colaborador.setOferta(StringUtil.isNullOrEmpty(idOferta) ? null :
                                BasicosCtrl.buscarOfertaPorId(idOferta, BasicosCtrl.obtenerOfertasDeLocalStorage()));
                        // The slot fields stay as the raw strings from horario_fecha,
                        // horario_fecha_inicio and horario_hora_fin.
                        colaborador.setFecha(((String)colaboradorHash.get("horario_fecha")));
                        colaborador.setHoraInicio(((String)colaboradorHash.get("horario_fecha_inicio")));
                        colaborador.setHoraFin(((String)colaboradorHash.get("horario_hora_fin")));

                        resultadosProcesados.add(colaborador);
                    }

                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setDatosProcesados(resultadosProcesados);
                } else {
                    String msj = (String)respuesta.get("msj");
                    // "No collaborators available" is a normal outcome: success with null data
                    // instead of an empty list.
                    if("No se encontraron colaboradores disponibles.".equals(msj)) {
                        wsResult.setResultado(Boolean.TRUE);
                        wsResult.setMensaje(msj);
                        wsResult.setDatosProcesados(null);
                    } else {
                        System.out.println(msj);
                        wsResult.setResultado(Boolean.FALSE);
                        wsResult.setMensaje(msj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Passes the server's message through on both outcomes. resultado tells success from failure,
     * and datosProcesados is not touched.
     */
    @SuppressWarnings("unchecked")
    public static void procesarRecordarContrasena(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                } else {
                    System.out.println((String)respuesta.get("msj"));
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Passes the server's message through on both outcomes. resultado tells success from failure,
     * and datosProcesados is not touched.
     */
    @SuppressWarnings("unchecked")
    public static void procesarCambiarContrasena(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                } else {
                    System.out.println((String)respuesta.get("msj"));
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Passes the server's message through on both outcomes. resultado tells success from failure,
     * and datosProcesados is not touched.
     */
    @SuppressWarnings("unchecked")
    public static void procesarCalificarColaborador(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                } else {
                    System.out.println((String)respuesta.get("msj"));
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String) respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }

    /**
     * Passes the server's message through on both outcomes. resultado tells success from failure,
     * and datosProcesados is not touched.
     */
    @SuppressWarnings("unchecked")
    public static void procesarCambiarEstadoItemCarrito(Map<String, Object> respuesta, TpWsResult wsResult) {

        try {
            if(!respuesta.isEmpty()) {

                if("ok".equals(respuesta.get("res"))) {   
                    wsResult.setResultado(Boolean.TRUE);
                    wsResult.setMensaje((String)respuesta.get("msj"));
                } else {
                    System.out.println((String)respuesta.get("msj"));
                    wsResult.setResultado(Boolean.FALSE);
                    wsResult.setMensaje((String) respuesta.get("msj"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            wsResult.setResultado(Boolean.FALSE);
            wsResult.setMensaje(e.getMessage());
        }
    }
}
