/*
 * Holds a shopping cart: its product entries, total value, purchase date, id, delivery address,
 * payment identifiers, reference code and notes. A static current cart is shared across the
 * program. Every constructor call also becomes the shared cart, so getInstance returns the most
 * recently built one. Serialization writes the product list, value and date as objects and the
 * seven strings with writeUTF, and internalize must read them in that same order with matching
 * calls.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class CarritoCompras implements Externalizable {

  /**
   * Shared cart. It is overwritten by each constructor call and by setInstance, and is created by
   * getInstance only while still null.
   */
  private static CarritoCompras instance;

  private String direccion;

  private Date fechaCompra;

  private String id;

  private String idEstadoPago;

  private String idTipoPago;

  private String indicacionDireccion;

  private List<ProductoCarrito> listaProductos;

  private String observaciones;

  private Double valorCarrito;

  private String codigoReferencia;

  /**
   * contructor.
   */
  public CarritoCompras() {
    // Registers each new cart as the shared instance. This includes carts built through the
    // no-argument constructor when a stored cart is recreated, so loading a cart also replaces the
    // current one.
    instance = this;
  }

  /**
   * Metodo para obtener una instancia singleton.
   */
  public static CarritoCompras getInstance() {
    // Only builds a cart when none exists yet. Because the constructor already assigns instance,
    // this assignment stores the same object a second time.
    if (instance == null) {
      instance = new CarritoCompras();
    }
    return instance;
  }

  /**
   * metodo para inizializar la instancia
   *
   * @param carrito
   */
  public static void setInstance(final CarritoCompras carrito) {
    // Overrides whatever the last constructor call stored. Passing null makes the next getInstance
    // create and register a fresh empty cart.
    instance = carrito;
  }

  public List<ProductoCarrito> getListaProductos() {
    return this.listaProductos;
  }

  public void setListaProductos(final List<ProductoCarrito> listaProductos) {
    this.listaProductos = listaProductos;
  }

  public Double getValorCarrito() {
    return this.valorCarrito;
  }

  public void setValorCarrito(final Double valorCarrito) {
    this.valorCarrito = valorCarrito;
  }

  public Date getFechaCompra() {
    return this.fechaCompra;
  }

  public void setFechaCompra(
    final Date fechaCompra) {
    this.fechaCompra = fechaCompra;
  }

  public String getId() {
    return this.id;
  }

  public void setId(
    final String id) {
    this.id = id;
  }

  public String getDireccion() {
    return this.direccion;
  }

  public void setDireccion(
    final String direccion) {
    this.direccion = direccion;
  }

  public String getIndicacionDireccion() {
    return this.indicacionDireccion;
  }

  public void setIndicacionDireccion(
    final String indicacionDireccion) {
    this.indicacionDireccion = indicacionDireccion;
  }

  public String getIdTipoPago() {
    return this.idTipoPago;
  }

  public void setIdTipoPago(
    final String idTipoPago) {
    this.idTipoPago = idTipoPago;
  }

  public String getIdEstadoPago() {
    return this.idEstadoPago;
  }

  public void setIdEstadoPago(
    final String idEstadoPago) {
    this.idEstadoPago = idEstadoPago;
  }

  public String getCodigoReferencia() {
    return this.codigoReferencia;
  }

  public void setCodigoReferencia(final String codigoReferencia) {
    this.codigoReferencia = codigoReferencia;
  }

  public String getObservaciones() {
    return this.observaciones;
  }

  public void setObservaciones(final String observaciones) {
    this.observaciones = observaciones;
  }

  @Override
  public int getVersion() {
    // Version 3 is stored with each cart and returned to internalize, which reads one layout
    // regardless of it.
    return 3;
  }

  @Override
  public void externalize(
    final DataOutputStream dataOutput) throws IOException {
    // The first three values are a list, a Double and a Date, so they go through writeObject. Each
    // element of the product list is written by its own externalize.
    Util.writeObject(this.getListaProductos(), dataOutput);
    Util.writeObject(this.getValorCarrito(), dataOutput);
    Util.writeObject(this.getFechaCompra(), dataOutput);
    // From here on each string uses writeUTF, paired one for one with a readUTF in internalize.
    Util.writeUTF(this.getId(), dataOutput);
    Util.writeUTF(this.getDireccion(), dataOutput);
    Util.writeUTF(this.getIndicacionDireccion(), dataOutput);
    Util.writeUTF(this.getIdTipoPago(), dataOutput);
    Util.writeUTF(this.getIdEstadoPago(), dataOutput);
    Util.writeUTF(this.getCodigoReferencia(), dataOutput);
    Util.writeUTF(this.getObservaciones(), dataOutput);
  }

  @Override
  public void internalize(
    final int version,
    final DataInputStream dataInput) throws IOException {
    this.setListaProductos((List<ProductoCarrito>) Util.readObject(dataInput));
    this.setValorCarrito((Double) Util.readObject(dataInput));
    this.setFechaCompra((Date) Util.readObject(dataInput));
    // Seven readUTF calls mirror the seven writeUTF calls in externalize, in the same order: id,
    // address, address hint, payment type, payment state, reference code, notes.
    this.setId(Util.readUTF(dataInput));
    this.setDireccion(Util.readUTF(dataInput));
    this.setIndicacionDireccion(Util.readUTF(dataInput));
    this.setIdTipoPago(Util.readUTF(dataInput));
    this.setIdEstadoPago(Util.readUTF(dataInput));
    this.setCodigoReferencia(Util.readUTF(dataInput));
    this.setObservaciones(Util.readUTF(dataInput));
  }

  @Override
  public String getObjectId() {
    // Registration key Util uses to map a stored cart back to this class when it is read from a
    // stream.
    return "CarritoCompras";
  }
}
