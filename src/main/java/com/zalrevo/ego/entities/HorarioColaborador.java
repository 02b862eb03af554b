/*
 * Describes a collaborator's schedule slot: the collaborator as a Usuario, the offer and
 * subcategory it covers, start and end dates, a single date and a collection of dates. externalize
 * writes the id with writeUTF and the seven other values with writeObject, and internalize reads
 * them in the same order. Any new field must therefore be added at the same position on both
 * sides.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class HorarioColaborador implements Externalizable {

  /**
   * Typed as Usuario rather than Colaborador, and internalize casts the stored value back to
   * Usuario.
   */
  private Usuario colaborador;

  private Date fecha;

  private Date fechaFin;

  private Date fechaInicio;

  private String id;

  private Collection<Date> listaFechas;

  private Ofertas oferta;

  private Subcategoria subcategoria;

  public String getId() {
    return this.id;
  }

  public void setId(
    final String id) {
    this.id = id;
  }

  public Usuario getColaborador() {
    return this.colaborador;
  }

  public void setColaborador(
    final Usuario colaborador) {
    this.colaborador = colaborador;
  }

  public Subcategoria getSubcategoria() {
    return this.subcategoria;
  }

  public void setSubcategoria(
    final Subcategoria subcategoria) {
    this.subcategoria = subcategoria;
  }

  public Ofertas getOferta() {
    return this.oferta;
  }

  public void setOferta(
    final Ofertas oferta) {
    this.oferta = oferta;
  }

  public Date getFechaInicio() {
    return this.fechaInicio;
  }

  public void setFechaInicio(
    final Date fechaInicio) {
    this.fechaInicio = fechaInicio;
  }

  public Date getFechaFin() {
    return this.fechaFin;
  }

  public void setFechaFin(
    final Date fechaFin) {
    this.fechaFin = fechaFin;
  }

  public Collection<Date> getListaFechas() {
    return listaFechas;
  }

  public void setListaFechas(final Collection<Date> listaFechas) {
    this.listaFechas = listaFechas;
  }

  public Date getFecha() {
    return fecha;
  }

  public void setFecha(final Date fecha) {
    this.fecha = fecha;
  }

  @Override
  public int getVersion() {
    // Version 2 is stored with each slot and passed back to internalize, which does not consult
    // it.
    return 2;
  }

  @Override
  public void externalize(final DataOutputStream dataOutput) throws IOException {
    Util.writeUTF(this.getId(), dataOutput);
    Util.writeObject(this.getColaborador(), dataOutput);
    Util.writeObject(this.getFechaFin(), dataOutput);
    Util.writeObject(this.getFechaInicio(), dataOutput);
    Util.writeObject(this.getOferta(), dataOutput);
    Util.writeObject(this.getSubcategoria(), dataOutput);
    Util.writeObject(this.getListaFechas(), dataOutput);
    Util.writeObject(this.getFecha(), dataOutput);
  }


  @Override
  public void internalize(final int version, final DataInputStream input) throws IOException {
    // Follows externalize's order exactly: id, collaborator, end date, start date, offer,
    // subcategory, date list, single date. The end date precedes the start date on both sides.
    this.setId(Util.readUTF(input));
    this.setColaborador((Usuario) Util.readObject(input));
    this.setFechaFin((Date) Util.readObject(input));
    this.setFechaInicio((Date) Util.readObject(input));
    this.setOferta((Ofertas) Util.readObject(input));
    this.setSubcategoria((Subcategoria) Util.readObject(input));
    this.setListaFechas((List<Date>) Util.readObject(input));
    this.setFecha((Date) Util.readObject(input));
  }

  @Override
  public String getObjectId() {
    // Key this class must be registered under with Util, so that slots nested in an
    // AgendaColaborador list can be recreated.
    return "HorarioColaborador";
  }
}
