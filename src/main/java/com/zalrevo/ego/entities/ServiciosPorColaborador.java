/*
 * Offers and subcategories a specialist can provide, saved locally as an Externalizable under the
 * "ServiciosPorColaborador" id registered in Ego.init.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Ofertas y subcategorias que un especialista puede prestar, guardadas en el almacenamiento local.
 */
public class ServiciosPorColaborador implements Externalizable {

  /**
   * There is no initializer or constructor, so both lists stay null until set or read from
   * storage.
   */
  private List<Ofertas> listaOfertas;

  private List<Subcategoria> listaSubcategorias;

  public List<Ofertas> getListaOfertas() {
    return listaOfertas;
  }

  public void setListaOfertas(final List<Ofertas> listaOfertas) {
    this.listaOfertas = listaOfertas;
  }

  public List<Subcategoria> getListaSubcategorias() {
    return listaSubcategorias;
  }

  public void setListaSubcategorias(final List<Subcategoria> listaSubcategorias) {
    this.listaSubcategorias = listaSubcategorias;
  }

  @Override
  public int getVersion() {
    return 1;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // Offers are written before subcategories, the order internalize reads them.
    Util.writeObject(this.getListaOfertas(), dataOutput);
    Util.writeObject(this.getListaSubcategorias(), dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream dataInput) throws IOException {
    // The lists returned by readObject are stored as they are, without the ArrayList copy that
    // Categoria makes.
    this.setListaOfertas((List<Ofertas>) Util.readObject(dataInput));
    this.setListaSubcategorias((List<Subcategoria>) Util.readObject(dataInput));
  }

  @Override
  public String getObjectId() {
    return "ServiciosPorColaborador";
  }
}
