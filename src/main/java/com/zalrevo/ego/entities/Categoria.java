/*
 * Serializable service category: an id, a name, three photo URLs and its list of subcategories. It
 * is written to and read from local storage through Codename One's Externalizable, so the whole
 * tree is saved as one object.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Categoria de servicios con sus fotos y sus subcategorias, guardada en el almacenamiento local.
 */
public class Categoria implements Externalizable {

  private String id;

  private String nombre;

  private String urlFoto;

  private String urlFotoGrande;

  private String urlFotoEncabezado;

  /**
   * Starts empty so a new category can be filled without a null check; internalize replaces it
   * with a fresh list.
   */
  private List<Subcategoria> subcategorias = new ArrayList<Subcategoria>();

  public Categoria() {

  }

  public Categoria(final String id,
                   final String nombre,
                   final String urlFoto,
                   final String urlFotoGrande,
                   final String urlFotoEncabezado) {
    this.id = id;
    this.nombre = nombre;
    this.urlFoto = urlFoto;
    this.urlFotoGrande = urlFotoGrande;
    this.urlFotoEncabezado = urlFotoEncabezado;
  }

  public String getId() {
    return id;
  }

  public String getNombre() {
    return nombre;
  }

  public String getUrlFoto() {
    return urlFoto;
  }

  public String getUrlFotoEncabezado() {
    return urlFotoEncabezado;
  }

  /**
   * Nunca es null: BasicosCtrl agrega aqui las subcategorias de la categoria.
   */
  public List<Subcategoria> getSubcategorias() {
    return subcategorias;
  }

  @Override
  public int getVersion() {
    return 1;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    // Fields are written in the same order internalize reads them; changing either side alone
    // shifts every later field.
    Util.writeUTF(this.id, dataOutput);
    Util.writeUTF(this.nombre, dataOutput);
    Util.writeUTF(this.urlFoto, dataOutput);
    Util.writeUTF(this.urlFotoGrande, dataOutput);
    Util.writeUTF(this.urlFotoEncabezado, dataOutput);
    Util.writeObject(this.subcategorias, dataOutput);
  }

  @Override
  public void internalize(final int version, final DataInputStream dataInput) throws IOException {
    this.id = Util.readUTF(dataInput);
    this.nombre = Util.readUTF(dataInput);
    this.urlFoto = Util.readUTF(dataInput);
    this.urlFotoGrande = Util.readUTF(dataInput);
    this.urlFotoEncabezado = Util.readUTF(dataInput);
    // The list read back is copied into a new ArrayList, so the field stays an ArrayList whatever
    // list class readObject produced.
    this.subcategorias = new ArrayList<Subcategoria>((List<Subcategoria>) Util.readObject(dataInput));
  }

  @Override
  public String getObjectId() {
    // Must match the name passed to Util.register in Ego.init.
    return "Categoria";
  }
}
