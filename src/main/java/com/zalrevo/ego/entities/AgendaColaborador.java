/*
 * Holds a collaborator's list of schedule entries. It persists that list through the Codename One
 * Externalizable contract, writing the whole list as one object and reading it back in a single
 * step.
 */
package com.zalrevo.ego.entities;

import com.codename1.io.Externalizable;
import com.codename1.io.Util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class AgendaColaborador implements Externalizable {
    private List<HorarioColaborador> listaHorarios;

    public List<HorarioColaborador> getListaHorarios() {
        return listaHorarios;
    }

    public void setListaHorarios(List<HorarioColaborador> listaHorarios) {
        this.listaHorarios = listaHorarios;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void externalize(DataOutputStream dos) throws IOException {
        Util.writeObject(this.getListaHorarios(),dos);
    }

    @Override
    public void internalize(int version, DataInputStream dis) throws IOException {
        // The list comes back with whatever element objects were written. The cast only labels it,
        // and the stored version number is not consulted.
        this.setListaHorarios((List<HorarioColaborador>) Util.readObject(dis));
    }

    @Override
    public String getObjectId() {
        return "AgendaColaborador";
    }
}
