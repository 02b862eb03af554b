/*
 * Plain holder for one booked service as a specialist sees it: date, client, offer and subcategory
 * names, payment type, total, address and directions, all kept as strings. Unlike the other
 * entities it is not Externalizable and is not registered in Ego.init, so it is not written to
 * local storage.
 */
package com.zalrevo.ego.entities;

/**
 * Datos de un servicio agendado que un especialista consulta (PantallaDatosDeServicio).
 */
public class Servicio {

  /**
   * Has only a setter; nothing in this class reads it back.
   */
  private String id;

  /**
   * A string rather than a Date, so it is shown as given.
   */
  private String fechaServicio;

  private String nombreCliente;

  private String nombreOferta;

  private String nombreSubcategoria;

  private String tipoPago;

  /**
   * Text rather than a number, so any formatting comes from whoever sets it.
   */
  private String valorTotal;

  private String direccion;

  private String indicaciones;

  public void setId(final String id) {
    this.id = id;
  }

  public String getFechaServicio() {
    return fechaServicio;
  }

  public void setFechaServicio(final String fechaServicio) {
    this.fechaServicio = fechaServicio;
  }

  public String getNombreCliente() {
    return nombreCliente;
  }

  public void setNombreCliente(final String nombreCliente) {
    this.nombreCliente = nombreCliente;
  }

  public String getNombreOferta() {
    return nombreOferta;
  }

  public void setNombreOferta(final String nombreOferta) {
    this.nombreOferta = nombreOferta;
  }

  public String getNombreSubcategoria() {
    return nombreSubcategoria;
  }

  public void setNombreSubcategoria(final String nombreSubcategoria) {
    this.nombreSubcategoria = nombreSubcategoria;
  }

  public String getTipoPago() {
    return tipoPago;
  }

  public void setTipoPago(final String tipoPago) {
    this.tipoPago = tipoPago;
  }

  public String getValorTotal() {
    return valorTotal;
  }

  public void setValorTotal(final String valorTotal) {
    this.valorTotal = valorTotal;
  }

  public String getDireccion() {
    return direccion;
  }

  public void setDireccion(final String direccion) {
    this.direccion = direccion;
  }

  public String getIndicaciones() {
    return indicaciones;
  }

  public void setIndicaciones(final String indicaciones) {
    this.indicaciones = indicaciones;
  }
}
