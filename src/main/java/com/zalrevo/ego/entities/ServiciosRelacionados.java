/*
 * Groups related offers and related subcategory products. A shared instance is reachable through
 * the static getInstance and setInstance. This type is nested inside both Ofertas and
 * Subcategoria, and it serializes its two lists, products first and offers second, each through
 * writeObject.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ServiciosRelacionados implements Externalizable {
  private static ServiciosRelacionados instance;
  private List<Ofertas> listaOfertas;
  private List<Subcategoria> listaProductos;

  /**
   * contructor.
   */
  public ServiciosRelacionados() {
    // Both lists start empty rather than null, so a fresh instance from getInstance can be read or
    // appended to before any setter runs. internalize later replaces both lists.
    this.listaOfertas = new ArrayList<Ofertas>();
    this.listaProductos = new ArrayList<Subcategoria>();
  }

  public static ServiciosRelacionados getInstance() {
    if (ServiciosRelacionados.instance == null) {
      ServiciosRelacionados.instance = new ServiciosRelacionados();
    }
    return ServiciosRelacionados.instance;
  }

  public static void setInstance(
    final ServiciosRelacionados serviciosRelacionados) {
    ServiciosRelacionados.instance = serviciosRelacionados;
  }

  public List<Subcategoria> getListaProductos() {
    return listaProductos;
  }

  public void setListaProductos(final List<Subcategoria> listaProductos) {
    this.listaProductos = listaProductos;
  }

  public List<Ofertas> getListaOfertas() {
    return listaOfertas;
  }

  public void setListaOfertas(final List<Ofertas> listaOfertas) {
    this.listaOfertas = listaOfertas;
  }

  @Override
  public int getVersion() {
    return 1;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // Products are written before offers, and internalize reads them in that order. Each element
    // goes through its own externalize, which for offers and subcategories can reach further
    // related services.
    Util.writeObject(this.getListaProductos(), dataOutput);
    Util.writeObject(this.getListaOfertas(), dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream DataInput) throws IOException {
    this.setListaProductos((List<Subcategoria>) Util.readObject(DataInput));
    this.setListaOfertas((List<Ofertas>) Util.readObject(DataInput));
  }

  @Override
  public String getObjectId() {
    return "ServiciosRelacionados";
  }
}
