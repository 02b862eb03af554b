/*
 * Describes a subcategory product: id, category id, name, per-minute rate, base value, tax
 * percentage, total value, image URL, collaborator count, related services and a description.
 * Unlike Ofertas, it has no shared static instance. externalize writes eleven values and
 * internalize reads them back in the same order. The five strings use writeUTF and readUTF, while
 * the numbers and the nested ServiciosRelacionados use writeObject and readObject.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Subcategoria implements Externalizable {

  private String descripcionProducto;

  private Integer numeroColaboradores;

  private Double porcentajeImpuesto;

  private ServiciosRelacionados serviciosRelacionados;

  private Double tasaMinuto;

  private Double valor;

  private Double valorTotal;

  private String id;

  private String nombre;

  private String idCategoria;

  private String urlFoto;

  /**
   * No-argument constructor used when a subcategory is recreated from a stream. All fields start
   * null.
   */
  public Subcategoria() {

  }

  /**
   * Sets only the four identifying and display values. Prices, rate, tax, count, related services
   * and description remain null.
   */
  public Subcategoria(final String idInicial,
                      final String nombreInicial,
                      final String idCategoria,
                      final String urlFoto) {
    this.id = idInicial;
    this.nombre = nombreInicial;
    this.idCategoria = idCategoria;
    this.urlFoto = urlFoto;
  }

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }

  public String getNombre() {
    return this.nombre;
  }

  public void setNombre(
    final String nombre) {
    this.nombre = nombre;
  }

  public Double getTasaMinuto() {
    return this.tasaMinuto;
  }

  public void setTasaMinuto(
    final Double tasaMinuto) {
    this.tasaMinuto = tasaMinuto;
  }

  public Double getValor() {
    return this.valor;
  }

  public void setValor(
    final Double valor) {
    this.valor = valor;
  }


  public Double getPorcentajeImpuesto() {
    return porcentajeImpuesto;
  }


  public void setPorcentajeImpuesto(final Double porcentajeImpuesto) {
    this.porcentajeImpuesto = porcentajeImpuesto;
  }


  public String getIdCategoria() {
    return this.idCategoria;
  }

  public void setIdCategoria(
    final String idCategoria) {
    this.idCategoria = idCategoria;
  }

  /**
   * Get url foto.
   *
   * @return string url foto.
   */
  public String getUrlFoto() {
    return urlFoto;
  }

  /**
   * Set url foto.
   *
   * @param urlFoto url de la foto.
   */
  public void setUrlFoto(final String urlFoto) {
    this.urlFoto = urlFoto;
  }

  public Double getValorTotal() {
    return this.valorTotal;
  }

  public void setValorTotal(
    final Double valorTotal) {
    this.valorTotal = valorTotal;
  }

  public Integer getNumeroColaboradores() {
    return numeroColaboradores;
  }

  public void setNumeroColaboradores(final Integer numeroColaboradores) {
    this.numeroColaboradores = numeroColaboradores;
  }

  public ServiciosRelacionados getServiciosRelacionados() {
    return serviciosRelacionados;
  }

  public void setServiciosRelacionados(final ServiciosRelacionados serviciosRelacionados) {
    this.serviciosRelacionados = serviciosRelacionados;
  }

  public String getDescripcionProducto() {
    return descripcionProducto;
  }

  public void setDescripcionProducto(final String descripcionProducto) {
    this.descripcionProducto = descripcionProducto;
  }

  @Override
  public int getVersion() {
    // Version 2 is written with each subcategory. internalize receives it but reads the same
    // layout either way.
    return 2;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // The three identifying strings come first, in the order id, category id, name. internalize
    // must read them in exactly that order, because all three are plain strings and a swap would
    // go unnoticed.
    Util.writeUTF(this.getId(), dataOutput);
    Util.writeUTF(this.getIdCategoria(), dataOutput);
    Util.writeUTF(this.getNombre(), dataOutput);
    // Rate, value and tax percentage are Double objects written with writeObject. internalize
    // reads them back with matching Double casts in this order.
    Util.writeObject(this.getTasaMinuto(), dataOutput);
    Util.writeObject(this.getValor(), dataOutput);
    Util.writeObject(this.getPorcentajeImpuesto(), dataOutput);
    // The URL sits between the numeric values, so moving it on one side only shifts every later
    // read.
    Util.writeUTF(this.getUrlFoto(), dataOutput);
    Util.writeObject(this.getValorTotal(), dataOutput);
    Util.writeObject(this.getNumeroColaboradores(), dataOutput);
    // The nested related services carry their own lists of offers and subcategories. This call can
    // therefore write further Subcategoria objects inside this one.
    Util.writeObject(this.getServiciosRelacionados(), dataOutput);
    Util.writeUTF(this.getDescripcionProducto(), dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream dataInput) throws IOException {
    // Reads in externalize's order, and each cast must match the type written at that position.
    this.setId(Util.readUTF(dataInput));
    this.setIdCategoria(Util.readUTF(dataInput));
    this.setNombre(Util.readUTF(dataInput));
    this.setTasaMinuto((Double) Util.readObject(dataInput));
    this.setValor((Double) Util.readObject(dataInput));
    this.setPorcentajeImpuesto((Double) Util.readObject(dataInput));
    this.setUrlFoto(Util.readUTF(dataInput));
    this.setValorTotal((Double) Util.readObject(dataInput));
    this.setNumeroColaboradores((Integer) Util.readObject(dataInput));
    this.setServiciosRelacionados((ServiciosRelacionados) Util.readObject(dataInput));
    this.setDescripcionProducto(Util.readUTF(dataInput));
  }

  @Override
  public String getObjectId() {
    // Key under which Util must know this class, so that subcategories nested in offer and
    // related-services lists can be rebuilt.
    return "Subcategoria";
  }
}
