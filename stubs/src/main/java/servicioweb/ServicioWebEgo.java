/*
 * Stand-in for the app's remote web service ("administrador"), which cannot be had here. A small HTTP
 * server on 127.0.0.1 (port: system property "ego.ws.puerto", 8787 by default) that answers the
 * requests of rules/WebServiceBll with the JSON its procesar* readers expect, doing the real work in
 * memory: accounts, catalog, specialists' availability, orders and their appointments, ratings.
 * It is seeded at start from stubs/datos.json (system property "ego.ws.datos"). The same server also
 * carries the payment (PasarelaPayU) and Facebook sign-in (InicioSesionFacebook) stand-ins.
 */
package servicioweb;

import com.codename1.io.JSONParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class ServicioWebEgo {

    static final String PERFIL_EMPLEADO = "3";
    static final String AGENDADO = "1";
    static final String FINALIZADO = "4";
    private static final String SIN_CARRITOS = "No se han encontrado carritos de compras registrados.";
    private static final String SIN_HORARIOS = "No se han encontrado horarios configurados para este usuario.";

    final Map<String, Object> datos;
    public final List<Map<String, Object>> usuarios;
    public final List<Map<String, Object>> horarios = new ArrayList<>();
    public final List<Map<String, Object>> carritos = new ArrayList<>();
    public final List<Map<String, Object>> items = new ArrayList<>();
    public final List<Map<String, Object>> calificaciones = new ArrayList<>();
    final Map<String, byte[]> imagenes = new HashMap<>();
    private int secuencia = 100;
    private HttpServer servidor;

    public ServicioWebEgo(String archivoDatos) throws IOException {
        try (InputStreamReader lector = new InputStreamReader(new FileInputStream(archivoDatos), StandardCharsets.UTF_8)) {
            datos = new JSONParser().parseJSON(lector);
        }
        usuarios = lista("usuarios");
        // the catalog pictures are blank placeholders
        BufferedImage blanca = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = blanca.getGraphics();
        g.setColor(java.awt.Color.LIGHT_GRAY);
        g.fillRect(0, 0, 200, 200);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(blanca, "png", png);
        for (String tabla : new String[]{"categorias", "subcategorias", "ofertas"}) {
            for (Map<String, Object> fila : lista(tabla)) {
                for (String campo : new String[]{"url_foto", "url_foto_grande", "url_foto_encabezado"}) {
                    if (fila.get(campo) != null) {
                        imagenes.put((String) fila.get(campo), png.toByteArray());
                    }
                }
            }
        }
    }

    public static void main(String[] args) throws IOException {
        ServicioWebEgo servicio = new ServicioWebEgo(System.getProperty("ego.ws.datos", "stubs/datos.json"));
        servicio.iniciar(Integer.parseInt(System.getProperty("ego.ws.puerto", "8787")));
        System.out.println("Servicio web de Ego en http://127.0.0.1:" + servicio.servidor.getAddress().getPort() + "/administrador/");
    }

    public synchronized void iniciar(int puerto) throws IOException {
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/administrador/", this::atenderServicio);
        servidor.createContext("/imagenes/", this::atenderImagen);
        servidor.createContext("/payu/", new PasarelaPayU(System.getProperty("ego.payu.apiKey", "clave-pruebas")));
        servidor.createContext("/facebook/", new InicioSesionFacebook(this));
        servidor.start();
    }

    public void detener() {
        servidor.stop(0);
    }

    public int getPuerto() {
        return servidor.getAddress().getPort();
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> lista(String nombre) {
        return (List<Map<String, Object>>) datos.get(nombre);
    }

    // ---------------------------------------------------------------- HTTP

    private void atenderImagen(HttpExchange intercambio) throws IOException {
        byte[] imagen = imagenes.get(intercambio.getRequestURI().getPath());
        responder(intercambio, imagen == null ? 404 : 200, imagen == null ? new byte[0] : imagen, "image/png");
    }

    private void atenderServicio(HttpExchange intercambio) throws IOException {
        String ruta = intercambio.getRequestURI().getPath();
        String nombre = ruta.substring(ruta.lastIndexOf('/') + 1);
        byte[] cuerpo = intercambio.getRequestBody().readAllBytes();
        Map<String, Object> respuesta;
        synchronized (this) {
            if ("modificarFotoCuenta".equals(nombre)) {
                respuesta = modificarFotoCuenta(intercambio, cuerpo);
            } else {
                respuesta = atender(nombre, leerFormulario(new String(cuerpo, StandardCharsets.UTF_8)));
            }
        }
        if (respuesta == null) {
            responder(intercambio, 404, new byte[0], "text/plain");
        } else {
            // the catalog keeps picture paths; the app gets them as addresses of this server
            String json = JSONParser.mapToJson(respuesta).replace("\"/imagenes/",
                    "\"http://" + intercambio.getRequestHeaders().getFirst("Host") + "/imagenes/");
            responder(intercambio, 200, json.getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    static void responder(HttpExchange intercambio, int codigo, byte[] cuerpo, String tipo) throws IOException {
        intercambio.getResponseHeaders().set("Content-Type", tipo + "; charset=utf-8");
        intercambio.sendResponseHeaders(codigo, cuerpo.length == 0 ? -1 : cuerpo.length);
        try (OutputStream salida = intercambio.getResponseBody()) {
            salida.write(cuerpo);
        }
    }

    /**
     * Form fields, trimmed: the app sends " " for an empty value.
     */
    static Map<String, String> leerFormulario(String cuerpo) {
        Map<String, String> campos = new HashMap<>();
        for (String par : cuerpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8).trim());
            }
        }
        return campos;
    }

    // ---------------------------------------------------------------- services

    public Map<String, Object> atender(String nombre, Map<String, String> p) {
        switch (nombre) {
            case "obtenerParametrosSistema":
                return ok(null, lista("parametros"));
            case "obtenerCiudades":
                return ok(null, lista("ciudades"));
            case "obtenerCategorias":
                return ok(null, lista("categorias"));
            case "obtenerSubcategorias":
                return ok(null, lista("subcategorias"));
            case "obtenerOfertas":
                List<Object> ofertas = new ArrayList<>();
                for (Map<String, Object> oferta : lista("ofertas")) {
                    ofertas.add(ofertaCompleta(oferta));
                }
                return ok(null, ofertas);
            case "crearCuentaCliente":
                return crearCuenta(p);
            case "login":
                return login(p);
            case "buscarUsuario":
                Map<String, Object> encontrado = vacio(p.get("socialMediaId"))
                        ? buscar(usuarios, "correo_electronico", p.get("correoElectronico"))
                        : buscar(usuarios, "social_media_id", p.get("socialMediaId"));
                return encontrado == null ? error("No existen datos registrados para este usuario")
                        : ok("Usuario encontrado", encontrado);
            case "modificarCuenta":
                return modificarCuenta(p);
            case "recordarContrasena":
                return buscar(usuarios, "correo_electronico", p.get("correoElectronico")) == null
                        ? error("El correo electrónico no se encuentra registrado.")
                        : ok("Hemos enviado su contraseña a su correo electrónico.", null);
            case "cambiarContrasena":
                Map<String, Object> usuario = buscar(usuarios, "id", p.get("idUsuario"));
                if (usuario == null || vacio(p.get("nuevaContrasena"))) {
                    return error("No fue posible cambiar la contraseña.");
                }
                usuario.put("contrasena", p.get("nuevaContrasena"));
                return ok("Su contraseña ha sido cambiada exitosamente.", null);
            case "guardarHorarioColaborador":
                return guardarHorario(p);
            case "consultarHorariosColaborador":
                List<Object> propios = filtrar(horarios, "id_usuario", p.get("idUsuario"));
                return propios.isEmpty() ? error(SIN_HORARIOS) : ok(null, propios);
            case "consultarServiciosPorColaborador":
                return serviciosPorColaborador(p.get("idUsuario"));
            case "buscarColaboradorPorDisponibilidad":
                return buscarColaboradores(p);
            case "guardarCarritoCompras":
                return guardarCarrito(p);
            case "new_consultarCarritosCompras":
                return consultarCarritos(p.get("idUsuario"));
            case "consultarFuturosAgendamientosColaborador":
                return agendamientosFuturos(p.get("idUsuario"));
            case "consultarServicioPorId":
                return servicioPorId(p.get("idServicio"));
            case "cambiarEstadoItemCarrito":
                List<Object> itemsEstado = filtrar(items, "id", p.get("idItem"));
                if (itemsEstado.isEmpty() || vacio(p.get("idEstado"))) {
                    return error("No se encontró el servicio.");
                }
                for (Object item : itemsEstado) {
                    ((Map<String, Object>) item).put("id_estado_servicio", p.get("idEstado"));
                    ((Map<String, Object>) item).put("fecha_finalizacion", p.get("fechaCambio"));
                }
                return ok("El estado del servicio ha sido actualizado.", null);
            case "consultarServiciosPrestados":
                return serviciosPrestados(p.get("idUsuario"));
            case "calificarServicio":
                return calificar(p);
            default:
                return null;
        }
    }

    private Map<String, Object> crearCuenta(Map<String, String> p) {
        if (!vacio(p.get("correoElectronico")) && buscar(usuarios, "correo_electronico", p.get("correoElectronico")) != null) {
            return error("Ya existe una cuenta registrada con este correo electrónico.");
        }
        if (!vacio(p.get("socialMediaId")) && buscar(usuarios, "social_media_id", p.get("socialMediaId")) != null) {
            return error("Ya existe una cuenta registrada con esta red social.");
        }
        int id = ++secuencia;
        Map<String, Object> usuario = new LinkedHashMap<>();
        usuario.put("id", String.valueOf(id));
        usuario.put("id_perfil", p.get("idPerfil"));
        usuario.put("id_ciudad", "");
        actualizarUsuario(usuario, p);
        usuarios.add(usuario);
        Map<String, Object> respuesta = ok("Su cuenta ha sido creada exitosamente.", null);
        respuesta.put("idUsuario", id);
        return respuesta;
    }

    private static void actualizarUsuario(Map<String, Object> usuario, Map<String, String> p) {
        String[][] campos = {{"nombreCompleto", "nombre_completo"}, {"correoElectronico", "correo_electronico"},
            {"contrasena", "contrasena"}, {"numeroCelular", "celular"}, {"osDispositivo", "os_dispositivo"},
            {"idDispositivo", "id_dispositivo"}, {"socialMediaId", "social_media_id"}, {"urlFoto", "url_foto"},
            {"cumpleanos", "fecha_cumpleanos"}, {"direccion", "direccion"},
            {"indicacionesDireccion", "indicaciones_direccion"}, {"idCiudad", "id_ciudad"}};
        for (String[] campo : campos) {
            if (p.containsKey(campo[0])) {
                usuario.put(campo[1], p.get(campo[0]));
            }
        }
    }

    private Map<String, Object> login(Map<String, String> p) {
        for (Map<String, Object> usuario : usuarios) {
            boolean coincide = vacio(p.get("socialMediaId"))
                    ? !vacio(p.get("correoElectronico")) && p.get("correoElectronico").equalsIgnoreCase((String) usuario.get("correo_electronico"))
                            && p.get("contrasena").equals(usuario.get("contrasena"))
                    : p.get("socialMediaId").equals(usuario.get("social_media_id"));
            if (coincide && p.get("idPerfil").equals(usuario.get("id_perfil"))) {
                if (!vacio(p.get("deviceId"))) {
                    usuario.put("id_dispositivo", p.get("deviceId"));
                }
                return ok("Bienvenido", usuario);
            }
        }
        return error("El usuario o la contraseña son incorrectos.");
    }

    private Map<String, Object> modificarCuenta(Map<String, String> p) {
        Map<String, Object> usuario = buscar(usuarios, "id", p.get("idUsuario"));
        if (usuario == null) {
            return error("Ha ocurrido un error al modificar su perfil.");
        }
        actualizarUsuario(usuario, p);
        return ok("Su perfil ha sido modificado exitosamente.", null);
    }

    private Map<String, Object> modificarFotoCuenta(HttpExchange intercambio, byte[] cuerpo) {
        String tipo = intercambio.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> partes = leerMultipart(cuerpo, tipo.substring(tipo.indexOf("boundary=") + 9));
        Map<String, Object> usuario = partes.containsKey("idUsuario")
                ? buscar(usuarios, "id", new String(partes.get("idUsuario"), StandardCharsets.UTF_8).trim()) : null;
        if (usuario == null || !partes.containsKey("inputimg")) {
            return error("Ha ocurrido un error al subir su foto.");
        }
        String ruta = "/imagenes/fotos/" + usuario.get("id") + "-" + (++secuencia) + ".jpg";
        imagenes.put(ruta, partes.get("inputimg"));
        String url = "http://" + intercambio.getRequestHeaders().getFirst("Host") + ruta;
        usuario.put("url_foto", url);
        Map<String, Object> respuesta = ok("Su foto ha sido actualizada.", null);
        respuesta.put("urlAmazon", url);
        return respuesta;
    }

    static Map<String, byte[]> leerMultipart(byte[] cuerpo, String limite) {
        Map<String, byte[]> partes = new HashMap<>();
        String texto = new String(cuerpo, StandardCharsets.ISO_8859_1);
        String separador = "--" + limite;
        int inicio = texto.indexOf(separador);
        while (inicio >= 0) {
            int cabecera = inicio + separador.length() + 2;
            int fin = texto.indexOf("\r\n" + separador, cabecera);
            int datosDesde = texto.indexOf("\r\n\r\n", cabecera);
            if (fin < 0 || datosDesde < 0) {
                break;
            }
            String cabeceras = texto.substring(cabecera, datosDesde);
            int nombre = cabeceras.indexOf("name=\"") + 6;
            partes.put(cabeceras.substring(nombre, cabeceras.indexOf('"', nombre)),
                    java.util.Arrays.copyOfRange(cuerpo, datosDesde + 4, fin));
            inicio = fin + 2;
        }
        return partes;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> guardarHorario(Map<String, String> p) {
        List<Object> nuevos = leerListaJson(p.get("itemsHorario"));
        if (nuevos.isEmpty()) {
            return error("No se han seleccionado servicios o fechas.");
        }
        for (Object nuevo : nuevos) {
            Map<String, Object> h = (Map<String, Object>) nuevo;
            Map<String, Object> horario = new LinkedHashMap<>();
            horario.put("id", String.valueOf(++secuencia));
            horario.put("id_usuario", texto(h.get("idUsuario")));
            horario.put("id_ciudad", texto(h.get("idCiudad")));
            horario.put("id_subcategoria", texto(h.get("idSubcategoria")));
            horario.put("id_oferta", texto(h.get("idOferta")));
            horario.put("fecha", texto(h.get("fecha")));
            horario.put("hora_inicio", texto(h.get("hora_inicio")));
            horario.put("hora_fin", texto(h.get("hora_fin")));
            horarios.add(horario);
        }
        return ok("Su horario ha sido guardado exitosamente.", null);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> serviciosPorColaborador(String idUsuario) {
        Map<String, Object> usuario = buscar(usuarios, "id", idUsuario);
        Map<String, Object> servicios = usuario == null ? null : (Map<String, Object>) usuario.get("servicios");
        List<Object> resultado = new ArrayList<>();
        if (servicios != null) {
            for (Object id : (List<Object>) servicios.get("subcategorias")) {
                resultado.add(Map.of("subcategoria", List.of(buscar(lista("subcategorias"), "id", (String) id))));
            }
            for (Object id : (List<Object>) servicios.get("ofertas")) {
                resultado.add(Map.of("oferta", List.of(ofertaCompleta(buscar(lista("ofertas"), "id", (String) id)))));
            }
        }
        return resultado.isEmpty() ? error(SIN_HORARIOS) : ok(null, resultado);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> buscarColaboradores(Map<String, String> p) {
        String campo = vacio(p.get("idSubcategoria")) ? "id_oferta" : "id_subcategoria";
        String idServicio = vacio(p.get("idSubcategoria")) ? p.get("idOferta") : p.get("idSubcategoria");
        Date inicio = fecha(p.get("fechaServicio") + " " + p.get("horaServicio"));
        Date fin = new Date(inicio.getTime() + Long.parseLong(p.get("tiempoServicio")) * 60000L);
        List<Object> resultado = new ArrayList<>();
        List<String> yaIncluidos = new ArrayList<>();
        for (Map<String, Object> h : horarios) {
            String idColaborador = (String) h.get("id_usuario");
            Map<String, Object> usuario = buscar(usuarios, "id", idColaborador);
            if (usuario == null || yaIncluidos.contains(idColaborador) || !PERFIL_EMPLEADO.equals(usuario.get("id_perfil"))
                    || !idServicio.equals(h.get(campo)) || !p.get("idCiudad").equals(h.get("id_ciudad"))
                    || inicio.before(fecha(h.get("fecha") + " " + h.get("hora_inicio")))
                    || fin.after(fecha(h.get("fecha") + " " + h.get("hora_fin"))) || ocupado(idColaborador, inicio, fin)) {
                continue;
            }
            yaIncluidos.add(idColaborador);
            Map<String, Object> colaborador = new LinkedHashMap<>(usuario);
            colaborador.remove("servicios");
            Map<String, Object> ciudad = buscar(lista("ciudades"), "id", (String) h.get("id_ciudad"));
            colaborador.put("id_ciudad", h.get("id_ciudad"));
            colaborador.put("nombre_ciudad", ciudad == null ? "" : ciudad.get("nombre"));
            colaborador.put("id_subcategoria", h.get("id_subcategoria"));
            colaborador.put("id_oferta", h.get("id_oferta"));
            colaborador.put("horario_fecha", h.get("fecha"));
            colaborador.put("horario_fecha_inicio", h.get("hora_inicio"));
            colaborador.put("horario_hora_fin", h.get("hora_fin"));
            resultado.add(colaborador);
        }
        return resultado.isEmpty() ? error("No se encontraron colaboradores disponibles.") : ok(null, resultado);
    }

    /**
     * Whether an appointment of the specialist that is not finished overlaps [inicio, fin).
     */
    private boolean ocupado(String idColaborador, Date inicio, Date fin) {
        for (Map<String, Object> item : items) {
            if (idColaborador.equals(item.get("id_colaborador")) && !FINALIZADO.equals(item.get("id_estado_servicio"))
                    && fecha((String) item.get("fecha_servicio")).before(fin)
                    && fecha((String) item.get("aprox_fecha_final_servicio")).after(inicio)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> guardarCarrito(Map<String, String> p) {
        List<Object> productos = leerListaJson(p.get("itemsCarrito"));
        if (buscar(usuarios, "id", p.get("idUsuario")) == null || productos.isEmpty()) {
            return error("Ha ocurrido un error al guardar su pedido.");
        }
        int id = ++secuencia;
        Map<String, Object> carrito = new LinkedHashMap<>();
        carrito.put("id", String.valueOf(id));
        carrito.put("id_usuario", p.get("idUsuario"));
        carrito.put("fecha_creacion", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        carrito.put("valor_total", p.get("valorCarrito"));
        carrito.put("direccion", p.get("direccion"));
        carrito.put("indicacion_direccion", p.get("indicacionDireccion"));
        carrito.put("id_tipo_pago", p.get("idTipoPago"));
        carrito.put("id_estado_pago", p.get("idEstadoPago"));
        carrito.put("codigo_referencia", p.get("codigoReferencia"));
        carrito.put("observaciones", p.get("observaciones"));
        carritos.add(carrito);
        for (Object producto : productos) {
            Map<String, Object> prod = (Map<String, Object>) producto;
            String idItem = String.valueOf(++secuencia);
            // one appointment for each chosen specialist, all under the item's id
            for (Object idColaborador : (List<Object>) prod.get("idColaborador")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", idItem);
                item.put("id_carrito", String.valueOf(id));
                item.put("id_colaborador", texto(idColaborador));
                item.put("id_subcategoria", texto(prod.get("idSubcategoria")));
                item.put("id_oferta", texto(prod.get("idOferta")));
                item.put("valor", texto(prod.get("valor")));
                item.put("valor_impuesto", texto(prod.get("valorImpuesto")));
                item.put("valor_total", texto(prod.get("valorTotal")));
                item.put("fecha_servicio", texto(prod.get("fechaServicio")));
                item.put("aprox_fecha_final_servicio", texto(prod.get("fechaAproxFinServicio")));
                item.put("fecha_finalizacion", texto(prod.get("fechaAproxFinServicio")));
                item.put("id_estado_servicio", AGENDADO);
                items.add(item);
            }
        }
        Map<String, Object> respuesta = ok("Su pedido ha sido guardado exitosamente.", null);
        respuesta.put("idCarrito", id);
        return respuesta;
    }

    private Map<String, Object> consultarCarritos(String idUsuario) {
        List<Object> resultado = new ArrayList<>();
        for (Object c : filtrar(carritos, "id_usuario", idUsuario)) {
            Map<String, Object> carrito = new LinkedHashMap<>((Map<String, Object>) c);
            List<Object> listaItems = new ArrayList<>();
            for (Object item : filtrar(items, "id_carrito", (String) carrito.get("id"))) {
                listaItems.add(itemConColaborador((Map<String, Object>) item));
            }
            carrito.put("listaItems", listaItems);
            resultado.add(carrito);
        }
        return resultado.isEmpty() ? error(SIN_CARRITOS) : ok(null, resultado);
    }

    private Map<String, Object> itemConColaborador(Map<String, Object> item) {
        Map<String, Object> resultado = new LinkedHashMap<>();
        for (Map.Entry<String, Object> campo : item.entrySet()) {
            if (!vacio(texto(campo.getValue()))) {
                resultado.put(campo.getKey(), campo.getValue());
            }
        }
        Map<String, Object> colaborador = new LinkedHashMap<>(buscar(usuarios, "id", (String) item.get("id_colaborador")));
        colaborador.remove("servicios");
        resultado.put("colaborador", List.of(colaborador));
        return resultado;
    }

    private Map<String, Object> agendamientosFuturos(String idUsuario) {
        String hoy = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Object> resultado = new ArrayList<>();
        for (Object i : filtrar(items, "id_colaborador", idUsuario)) {
            Map<String, Object> item = (Map<String, Object>) i;
            if (((String) item.get("fecha_servicio")).compareTo(hoy) >= 0) {
                Map<String, Object> agendamiento = new LinkedHashMap<>(item);
                Map<String, Object> carrito = buscar(carritos, "id", (String) item.get("id_carrito"));
                for (String campo : new String[]{"direccion", "indicacion_direccion", "id_tipo_pago", "id_estado_pago", "observaciones"}) {
                    agendamiento.put(campo, carrito.get(campo));
                }
                resultado.add(agendamiento);
            }
        }
        return resultado.isEmpty() ? error(SIN_CARRITOS) : ok(null, resultado);
    }

    private Map<String, Object> servicioPorId(String idServicio) {
        Map<String, Object> item = buscar(items, "id", idServicio);
        if (item == null) {
            return error("No se encontró el servicio.");
        }
        Map<String, Object> carrito = buscar(carritos, "id", (String) item.get("id_carrito"));
        Map<String, Object> cliente = buscar(usuarios, "id", (String) carrito.get("id_usuario"));
        Map<String, Object> subcategoria = buscar(lista("subcategorias"), "id", (String) item.get("id_subcategoria"));
        Map<String, Object> oferta = buscar(lista("ofertas"), "id", (String) item.get("id_oferta"));
        Map<String, Object> servicio = new LinkedHashMap<>();
        servicio.put("id", item.get("id"));
        servicio.put("fecha_servicio", item.get("fecha_servicio"));
        servicio.put("nombre_cliente", cliente.get("nombre_completo"));
        servicio.put("nombre_subcategoria", subcategoria == null ? "" : subcategoria.get("nombre"));
        servicio.put("nombre_oferta", oferta == null ? "" : oferta.get("nombre"));
        servicio.put("tipo_de_pago", "1".equals(carrito.get("id_tipo_pago")) ? "En línea" : "Efectivo");
        servicio.put("valor_total", item.get("valor_total"));
        servicio.put("direccion", carrito.get("direccion"));
        servicio.put("indicaciones", carrito.get("indicacion_direccion"));
        return ok(null, servicio);
    }

    private Map<String, Object> serviciosPrestados(String idUsuario) {
        List<Object> resultado = new ArrayList<>();
        for (Object item : filtrar(items, "id_colaborador", idUsuario)) {
            if (FINALIZADO.equals(((Map<String, Object>) item).get("id_estado_servicio"))) {
                resultado.add(itemConColaborador((Map<String, Object>) item));
            }
        }
        return resultado.isEmpty() ? error(SIN_CARRITOS) : ok(null, resultado);
    }

    private Map<String, Object> calificar(Map<String, String> p) {
        for (Object i : filtrar(items, "id", p.get("idServicio"))) {
            Map<String, Object> item = (Map<String, Object>) i;
            Map<String, Object> carrito = buscar(carritos, "id", (String) item.get("id_carrito"));
            if (FINALIZADO.equals(item.get("id_estado_servicio")) && p.get("idColaborador").equals(item.get("id_colaborador"))
                    && p.get("idUsuario").equals(carrito.get("id_usuario"))) {
                Map<String, Object> calificacion = new LinkedHashMap<>();
                calificacion.put("id_servicio", p.get("idServicio"));
                calificacion.put("id_colaborador", p.get("idColaborador"));
                calificacion.put("id_usuario", p.get("idUsuario"));
                calificacion.put("calificacion", p.get("calificacion"));
                calificaciones.add(calificacion);
                return ok("Gracias por calificar el servicio.", null);
            }
        }
        return error("Solo puede calificar un servicio finalizado que usted adquirió.");
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> ofertaCompleta(Map<String, Object> oferta) {
        Map<String, Object> completa = new LinkedHashMap<>(oferta);
        List<Object> itemsOferta = new ArrayList<>();
        for (Object id : (List<Object>) oferta.get("itemsOfertas")) {
            itemsOferta.add(buscar(lista("subcategorias"), "id", (String) id));
        }
        completa.put("itemsOfertas", itemsOferta);
        return completa;
    }

    static Map<String, Object> ok(String mensaje, Object datos) {
        Map<String, Object> respuesta = new LinkedHashMap<>();
        respuesta.put("res", "ok");
        respuesta.put("msj", mensaje == null ? "" : mensaje);
        if (datos != null) {
            respuesta.put("datos", datos);
        }
        return respuesta;
    }

    static Map<String, Object> error(String mensaje) {
        Map<String, Object> respuesta = new LinkedHashMap<>();
        respuesta.put("res", "error");
        respuesta.put("msj", mensaje);
        return respuesta;
    }

    static Map<String, Object> buscar(List<Map<String, Object>> tabla, String campo, String valor) {
        for (Map<String, Object> fila : tabla) {
            if (!vacio(valor) && valor.equals(fila.get(campo))) {
                return fila;
            }
        }
        return null;
    }

    static List<Object> filtrar(List<Map<String, Object>> tabla, String campo, String valor) {
        List<Object> resultado = new ArrayList<>();
        for (Map<String, Object> fila : tabla) {
            if (!vacio(valor) && valor.equals(fila.get(campo))) {
                resultado.add(fila);
            }
        }
        return resultado;
    }

    @SuppressWarnings("unchecked")
    static List<Object> leerListaJson(String json) {
        try {
            Object raiz = new JSONParser().parseJSON(new StringReader(vacio(json) ? "[]" : json)).get("root");
            return raiz == null ? new ArrayList<>() : (List<Object>) raiz;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    static Date fecha(String texto) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(texto);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Fecha inválida: " + texto);
        }
    }

    /**
     * Numbers come back from the JSON parser as doubles; ids are sent as strings.
     */
    static String texto(Object valor) {
        return valor == null ? "" : String.valueOf(valor).trim();
    }

    static boolean vacio(String valor) {
        return valor == null || valor.trim().isEmpty();
    }
}
