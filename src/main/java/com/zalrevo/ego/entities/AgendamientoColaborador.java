/*
 * Describes one booking of a collaborator for a subcategory and offer on a date, together with the
 * customer, address, payment identifiers and notes. A static instance holds a shared current
 * booking. externalize writes thirteen values in a fixed order, and internalize reads them back in
 * that same order, so both sides must change together. The id travels through writeUTF, while
 * every other value, strings included, goes through writeObject. Nested entity types are written
 * and read by their own externalize and internalize.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class AgendamientoColaborador implements Externalizable {

  /**
   * Shared booking returned by getInstance. It stays null until getInstance or setInstance assigns
   * it, and neither constructor touches it.
   */
  private static AgendamientoColaborador instance;

  private String direccion;

  private EstadoProducto estadoProducto;

  private Date fechaAproxFinalizacion;

  private String id;

  private String idEstadoPago;

  private String idTipoPago;

  private String indicacionDireccion;

  private String observaciones;

  private Usuario usuario;

  private Subcategoria subcategoria;

  private Ofertas oferta;

  private Date fecha;

  private Colaborador colaborador;

  public AgendamientoColaborador() {

  }

  /**
   * Fills only the four values chosen when a booking is started. Id, state, user, address, payment
   * identifiers, notes and end date stay null until their setters run.
   */
  public AgendamientoColaborador(final Subcategoria productoInicial,
                                 final Ofertas oferta,
                                 final Date fechaInicial,
                                 final Colaborador colaboradorInicial) {
    this.subcategoria = productoInicial;
    this.oferta = oferta;
    this.fecha = fechaInicial;
    this.colaborador = colaboradorInicial;
  }

  /**
   * Metodo para obtener una instancia singleton.
   */
  public static AgendamientoColaborador getInstance() {
    // Created lazily on the first call with every field null. After that the same object is
    // returned until setInstance replaces it.
    if (instance == null) {
      instance = new AgendamientoColaborador();
    }
    return instance;
  }

  /**
   * metodo para inizializar la instancia
   *
   * @param agendamiento
   */
  public static void setInstance(final AgendamientoColaborador agendamiento) {
    // Replaces the shared booking outright. Passing null means the next getInstance call builds a
    // new empty one.
    instance = agendamiento;
  }

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public Subcategoria getSubcategoria() {
    return subcategoria;
  }

  public void setSubcategoria(final Subcategoria subcategoria) {
    this.subcategoria = subcategoria;
  }

  public Date getFecha() {
    return fecha;
  }

  public void setFecha(final Date fechaProducto) {
    this.fecha = fechaProducto;
  }

  public Date getFechaAproxFinalizacion() {
    return fechaAproxFinalizacion;
  }

  public void setFechaAproxFinalizacion(final Date fechaAproxFinalizacion) {
    this.fechaAproxFinalizacion = fechaAproxFinalizacion;
  }

  public Colaborador getColaborador() {
    return colaborador;
  }

  public void setColaborador(final Colaborador colaborador) {
    this.colaborador = colaborador;
  }

  public EstadoProducto getEstadoProducto() {
    return estadoProducto;
  }

  public void setEstadoProducto(final EstadoProducto estadoProducto) {
    this.estadoProducto = estadoProducto;
  }

  public Ofertas getOferta() {
    return oferta;
  }

  public void setOferta(final Ofertas oferta) {
    this.oferta = oferta;
  }

  public Usuario getUsuario() {
    return usuario;
  }

  public void setUsuario(final Usuario usuario) {
    this.usuario = usuario;
  }

  public String getDireccion() {
    return direccion;
  }

  public void setDireccion(final String direccion) {
    this.direccion = direccion;
  }

  public String getIndicacionDireccion() {
    return indicacionDireccion;
  }

  public void setIndicacionDireccion(final String indicacionDireccion) {
    this.indicacionDireccion = indicacionDireccion;
  }

  public String getIdTipoPago() {
    return idTipoPago;
  }

  public void setIdTipoPago(final String idTipoPago) {
    this.idTipoPago = idTipoPago;
  }

  public String getIdEstadoPago() {
    return idEstadoPago;
  }

  public void setIdEstadoPago(final String idEstadoPago) {
    this.idEstadoPago = idEstadoPago;
  }

  public String getObservaciones() {
    return observaciones;
  }

  public void setObservaciones(final String observaciones) {
    this.observaciones = observaciones;
  }

  @Override
  public int getVersion() {
    // Version 4 is stored with each serialized booking and handed back as the version argument of
    // internalize.
    return 4;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // The id is the only value written with writeUTF, so internalize must read it first with
    // readUTF. Switching either side to writeObject, or reordering these lines, would misalign
    // every later read.
    Util.writeUTF(this.getId(), dataOutput);
    Util.writeObject(this.getSubcategoria(), dataOutput);
    Util.writeObject(this.getFecha(), dataOutput);
    Util.writeObject(this.getColaborador(), dataOutput);
    Util.writeObject(this.getEstadoProducto(), dataOutput);
    Util.writeObject(this.getOferta(), dataOutput);
    Util.writeObject(this.getUsuario(), dataOutput);
    Util.writeObject(this.getDireccion(), dataOutput);
    Util.writeObject(this.getIndicacionDireccion(), dataOutput);
    Util.writeObject(this.getIdEstadoPago(), dataOutput);
    Util.writeObject(this.getIdTipoPago(), dataOutput);
    Util.writeObject(this.getObservaciones(), dataOutput);
    Util.writeObject(this.getFechaAproxFinalizacion(), dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream input) throws IOException {
    // Reads the same thirteen values in the exact order externalize wrote them. It does not branch
    // on version, so data stored under another layout is read with this one.
    this.setId(Util.readUTF(input));
    this.setSubcategoria((Subcategoria) Util.readObject(input));
    this.setFecha((Date) Util.readObject(input));
    this.setColaborador((Colaborador) Util.readObject(input));
    this.setEstadoProducto((EstadoProducto) Util.readObject(input));
    this.setOferta((Ofertas) Util.readObject(input));
    this.setUsuario((Usuario) Util.readObject(input));
    // estos campos se escriben con writeObject, se leen igual
    this.setDireccion((String) Util.readObject(input));
    this.setIndicacionDireccion((String) Util.readObject(input));
    this.setIdEstadoPago((String) Util.readObject(input));
    this.setIdTipoPago((String) Util.readObject(input));
    this.setObservaciones((String) Util.readObject(input));
    this.setFechaAproxFinalizacion((Date) Util.readObject(input));
  }

  @Override
  public String getObjectId() {
    // Key under which this type must be registered with Util, so that readObject can recreate a
    // booking found inside another object's stream.
    return "AgendamientoColaborador";
  }
}
