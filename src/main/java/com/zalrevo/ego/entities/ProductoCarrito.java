/*
 * Cart item for a booked subcategory or offer: its start and end dates, the chosen specialist, the
 * list of specialists and its state. It is saved inside CarritoCompras through Externalizable. A
 * static shared instance, created lazily by getInstance and replaced by setInstance, lets screens
 * work on one item in progress; it is not part of the stored data.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Producto (subcategoria u oferta) agendado en el carrito, con su fecha, sus especialistas y su
 * estado. Guardado dentro de CarritoCompras. Solo getInstance y setInstance cambian la instancia
 * compartida.
 */
public class ProductoCarrito implements Externalizable {

  /**
   * Static and not written by externalize, so it does not survive a save and reload of the cart.
   */
  private static ProductoCarrito instance;

  private String id;

  private Date fecha;

  private Date fechaFinalizacion;

  private Subcategoria subcategoria;

  private Ofertas oferta;

  private Colaborador colaborador;

  /**
   * Starts empty so specialists can be added to a new item; internalize replaces it.
   */
  private List<Colaborador> colaboradores = new ArrayList<Colaborador>();

  private EstadoProducto estadoProducto;

  public ProductoCarrito() {

  }

  /**
   * Leaves id, fechaFinalizacion and estadoProducto null and colaboradores empty.
   */
  public ProductoCarrito(final Subcategoria subcategoria,
                         final Ofertas oferta,
                         final Date fecha,
                         final Colaborador colaborador) {
    this.subcategoria = subcategoria;
    this.oferta = oferta;
    this.fecha = fecha;
    this.colaborador = colaborador;
  }

  public static ProductoCarrito getInstance() {
    // Created on first call, so the method never returns null. After setInstance(null), the next
    // call creates a fresh item.
    if (instance == null) {
      instance = new ProductoCarrito();
    }
    return instance;
  }

  public static void setInstance(final ProductoCarrito productoCarrito) {
    instance = productoCarrito;
  }

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public Date getFecha() {
    return fecha;
  }

  public void setFecha(final Date fecha) {
    this.fecha = fecha;
  }

  public Date getFechaFinalizacion() {
    return fechaFinalizacion;
  }

  public void setFechaFinalizacion(final Date fechaFinalizacion) {
    this.fechaFinalizacion = fechaFinalizacion;
  }

  public Subcategoria getSubcategoria() {
    return subcategoria;
  }

  public void setSubcategoria(final Subcategoria subcategoria) {
    this.subcategoria = subcategoria;
  }

  public Ofertas getOferta() {
    return oferta;
  }

  public void setOferta(final Ofertas oferta) {
    this.oferta = oferta;
  }

  public Colaborador getColaborador() {
    return colaborador;
  }

  public void setColaborador(final Colaborador colaborador) {
    this.colaborador = colaborador;
  }

  /**
   * Nunca es null: los especialistas elegidos se agregan aqui.
   */
  public List<Colaborador> getColaboradores() {
    return colaboradores;
  }

  public EstadoProducto getEstadoProducto() {
    return estadoProducto;
  }

  public void setEstadoProducto(final EstadoProducto estadoProducto) {
    this.estadoProducto = estadoProducto;
  }

  @Override
  public int getVersion() {
    return 1;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // The order is id, both dates, subcategory, offer, chosen specialist, specialist list and
    // state, and internalize reads the same order. The dates go through writeObject as Date
    // objects rather than text.
    Util.writeUTF(this.getId(), dataOutput);
    Util.writeObject(this.getFecha(), dataOutput);
    Util.writeObject(this.getFechaFinalizacion(), dataOutput);
    Util.writeObject(this.getSubcategoria(), dataOutput);
    Util.writeObject(this.getOferta(), dataOutput);
    Util.writeObject(this.getColaborador(), dataOutput);
    Util.writeObject(this.getColaboradores(), dataOutput);
    Util.writeObject(this.getEstadoProducto(), dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream dataInput) throws IOException {
    this.setId(Util.readUTF(dataInput));
    this.setFecha((Date) Util.readObject(dataInput));
    this.setFechaFinalizacion((Date) Util.readObject(dataInput));
    this.setSubcategoria((Subcategoria) Util.readObject(dataInput));
    this.setOferta((Ofertas) Util.readObject(dataInput));
    this.setColaborador((Colaborador) Util.readObject(dataInput));
    // The list is copied into a new ArrayList rather than set directly, so the field keeps its
    // ArrayList type.
    this.colaboradores = new ArrayList<Colaborador>((List<Colaborador>) Util.readObject(dataInput));
    this.setEstadoProducto((EstadoProducto) Util.readObject(dataInput));
  }

  @Override
  public String getObjectId() {
    // Equals the "ProductoCarrito" name registered in Ego.init.
    return "ProductoCarrito";
  }
}
