/*
 * Describes an offer: a name and id, a list of subcategory products, prices with tax and total, a
 * per-minute rate, image URLs, a collaborator count, related services and a description. A static
 * field holds a shared current offer. ServiciosRelacionados itself holds lists of offers and
 * subcategories, so serializing one offer recurses into those objects through writeObject.
 * externalize and internalize list thirteen values in one fixed order, mixing writeObject for
 * lists, numbers and nested objects with writeUTF for strings, and the two sides must stay in
 * step.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class Ofertas implements Externalizable {
  /**
   * Shared offer for getInstance. Neither constructor changes it, so it is set only by getInstance
   * or setInstance.
   */
  private static Ofertas instance;
  private String descripcionProducto;
  private List<Subcategoria> listaProductos;
  private String nombre;
  private Integer numeroColaboradores;
  private ServiciosRelacionados serviciosRelacionados;
  private Double tasaMinuto;
  private String urlFoto;
  private String urlFotoEncabezado;
  private String urlFotoGrande;
  private Double valor;
  private Double valorImpuesto;
  private Double valorTotal;
  private String id;

  /**
   * No-argument constructor used when an offer is recreated from a stream. Every field starts null
   * until internalize fills it.
   */
  public Ofertas() {
  }

  /**
   * Creates an offer known only by its id. Everything else stays null until setters or internalize
   * fill it.
   */
  public Ofertas(
    final String id) {
    this.id = id;
  }

  public static Ofertas getInstance() {
    // Builds an empty offer on first use, then returns that same one until setInstance swaps it.
    if (Ofertas.instance == null) {
      Ofertas.instance = new Ofertas();
    }
    return Ofertas.instance;
  }

  public static void setInstance(
    final Ofertas oferta) {
    // Accepts null, which makes the next getInstance start again with an empty offer.
    Ofertas.instance = oferta;
  }

  public String getId() {
    return this.id;
  }

  public void setId(
    final String id) {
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

  public Double getValorImpuesto() {
    return this.valorImpuesto;
  }

  public void setValorImpuesto(
    final Double valorImpuesto) {
    this.valorImpuesto = valorImpuesto;
  }

  public Double getValorTotal() {
    return this.valorTotal;
  }

  public void setValorTotal(
    final Double valorTotal) {
    this.valorTotal = valorTotal;
  }

  public List<Subcategoria> getListaProductos() {
    return listaProductos;
  }

  public void setListaProductos(final List<Subcategoria> listaProductos) {
    this.listaProductos = listaProductos;
  }

  public String getUrlFoto() {
    return urlFoto;
  }

  public void setUrlFoto(final String urlFoto) {
    this.urlFoto = urlFoto;
  }

  public String getUrlFotoEncabezado() {
    return urlFotoEncabezado;
  }

  public void setUrlFotoEncabezado(final String urlFotoEncabezado) {
    this.urlFotoEncabezado = urlFotoEncabezado;
  }

  public String getUrlFotoGrande() {
    return urlFotoGrande;
  }

  public void setUrlFotoGrande(final String urlFotoGrande) {
    this.urlFotoGrande = urlFotoGrande;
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
    // Stored with each offer as the version later passed to internalize.
    return 2;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // Lists, Double values, the Integer count and the nested ServiciosRelacionados all use
    // writeObject. internalize recovers each of them only through the matching cast at the same
    // position.
    Util.writeObject(this.getListaProductos(), dataOutput);
    Util.writeObject(this.getValor(), dataOutput);
    Util.writeObject(this.getValorImpuesto(), dataOutput);
    Util.writeObject(this.getValorTotal(), dataOutput);
    Util.writeObject(this.getTasaMinuto(), dataOutput);
    // Name is written before id, so internalize reads name first as well. Swapping the two on one
    // side only would put the id into the name field.
    Util.writeUTF(this.getNombre(), dataOutput);
    Util.writeUTF(this.getId(), dataOutput);
    Util.writeUTF(this.getUrlFoto(), dataOutput);
    Util.writeUTF(this.getUrlFotoEncabezado(), dataOutput);
    Util.writeUTF(this.getUrlFotoGrande(), dataOutput);
    Util.writeObject(this.getNumeroColaboradores(), dataOutput);
    Util.writeObject(this.getServiciosRelacionados(), dataOutput);
    // The description is the last value on the stream, after the nested related services. Those
    // services must therefore be read completely before the description can be read.
    Util.writeUTF(this.getDescripcionProducto(), dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream dataInput) throws IOException {
    // Mirrors externalize line for line. The version argument is not used, so streams written
    // under another layout are read with this one.
    this.setListaProductos((List<Subcategoria>) Util.readObject(dataInput));
    this.setValor((Double) Util.readObject(dataInput));
    this.setValorImpuesto((Double) Util.readObject(dataInput));
    this.setValorTotal((Double) Util.readObject(dataInput));
    this.setTasaMinuto((Double) Util.readObject(dataInput));
    this.setNombre(Util.readUTF(dataInput));
    this.setId(Util.readUTF(dataInput));
    this.setUrlFoto(Util.readUTF(dataInput));
    this.setUrlFotoEncabezado(Util.readUTF(dataInput));
    this.setUrlFotoGrande(Util.readUTF(dataInput));
    this.setNumeroColaboradores((Integer) Util.readObject(dataInput));
    this.setServiciosRelacionados((ServiciosRelacionados) Util.readObject(dataInput));
    this.setDescripcionProducto(Util.readUTF(dataInput));
  }

  @Override
  public String getObjectId() {
    // Key Util uses to recreate offers found inside lists or inside nested objects such as
    // ServiciosRelacionados.
    return "Ofertas";
  }
}
