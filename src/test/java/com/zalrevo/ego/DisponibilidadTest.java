/*
 * Drives the specialist's availability setup from start to finish. It seeds three schedules and an
 * appointment in the test service, opens the agenda, and checks that a start hour later than the
 * end hour is refused. It then sets 08:00 to 12:00, taps today in step two's calendar and saves.
 * Two recursive walks over the component tree support it: diaHabilitado finds today's enabled day
 * button, and contar counts components of a type at every depth. The closing checks read only the
 * schedule rows the service received after horariosAntes, so the seeded rows never count.
 */
package com.zalrevo.ego;

import com.codename1.ui.Button;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.zalrevo.ego.controller.UsuarioCtrl;
import com.zalrevo.ego.view.ContainerAgendamientoCalendario;
import com.zalrevo.ego.view.ContainerHorarioColaborador;
import com.zalrevo.ego.view.ContainerPasoDosConfigurarHorarioEmpresa;
import com.zalrevo.ego.view.ContainerPasoUnoConfigurarHorarioEmpresa;
import com.zalrevo.ego.view.PantallaAgendaEmpresa;
import com.zalrevo.ego.view.PantallaAgendamientosEmpresa;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The specialist configures her availability: hours (step one), then days (step two).
 */
public class DisponibilidadTest extends PruebaApp {

    /**
     * Taps today's day in the step-two calendar.
     */
    private static void tocarHoy(com.codename1.ui.Calendar calendario) {
        // The day of the month becomes unpadded text, for example 7 rather than 07, and is
        // compared with each button's label as is.
        String hoy = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // The walk runs through enEdtYEsperar, and its result is the button tapped next. A null
        // result means no enabled day in the calendar has today's number.
        Button dia = enEdtYEsperar(() -> diaHabilitado(calendario, hoy));
        pulsar(dia);
    }

    /**
     * Depth-first search that returns the first Button whose text equals texto and which is
     * enabled. A disabled button with the same text is passed over, and the search goes on.
     * Returns null when nothing matches.
     */
    private static Button diaHabilitado(Container c, String texto) {
        for (Component hijo : c.getChildrenAsList(true)) {
            if (hijo instanceof Button && texto.equals(((Button) hijo).getText()) && hijo.isEnabled()) {
                return (Button) hijo;
            }
            // getChildrenAsList gives direct children only, so nested containers are searched by
            // recursion. The first non-null hit stops the walk.
            if (hijo instanceof Container) {
                Button b = diaHabilitado((Container) hijo, texto);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * How many components of that type are under the container.
     */
    private static int contar(Container c, Class<?> tipo) {
        int n = 0;
        for (Component hijo : c.getChildrenAsList(true)) {
            // Each child adds 1 if it is of the type, plus whatever matches lie beneath it. For
            // example, a matching container holding two matching children counts 3.
            n += (tipo.isInstance(hijo) ? 1 : 0) + (hijo instanceof Container ? contar((Container) hijo, tipo) : 0);
        }
        return n;
    }

    @Test
    public void guardarHorasYDiasDeDisponibilidad() {
        especialistaConSesion();
        // today a morning and an evening with the same clock hours; a year on, a schedule and an
        // appointment on the same day of the month
        Calendar enUnAno = Calendar.getInstance();
        // One year ahead at 10:00. This schedule and the appointment share today's day of the
        // month but can never show among today's schedules.
        enUnAno.add(Calendar.YEAR, 1);
        enUnAno.set(Calendar.HOUR_OF_DAY, 10);
        // Today's two seeded schedules start at 06:00 and 18:00, so the screen shows the same
        // clock hour once with AM and once with PM.
        guardarHorarios(horario(new Date(), "1", " ", "06:00:00", "10:00:00"), horario(new Date(), "1", " ", "18:00:00", "22:00:00"),
                horario(enUnAno.getTime(), "1", " ", "14:00:00", "16:00:00"));
        pedido(clienteEnServicio(), enUnAno.getTime());
        // Snapshot of the service's schedule count, so only rows saved by this test are checked
        // later.
        int horariosAntes = servicio.horarios.size();
        iniciarApp();
        pulsar(esperarPantalla(PantallaAgendamientosEmpresa.class), "btnAgenda");
        PantallaAgendaEmpresa agenda = esperarPantalla(PantallaAgendaEmpresa.class);
        // The specialist's services must be in local storage before step one is used, because the
        // saved rows carry service ids.
        esperar("sus servicios", () -> UsuarioCtrl.obtenerServiciosPorColaboradorDeLocalStorage() != null);

        ContainerPasoUnoConfigurarHorarioEmpresa paso1 = ContainerPasoUnoConfigurarHorarioEmpresa.getInstance();
        // setTime takes minutes since midnight: 14 * 60 is 14:00 and 8 * 60 is 08:00. A start
        // after the end must raise the error dialog.
        elegir(paso1.getSpnrHora(), () -> paso1.getSpnrHora().setTime(14 * 60));
        elegir(paso1.getSpnrHoraFinal(), () -> paso1.getSpnrHoraFinal().setTime(8 * 60));
        pulsar(agenda, "btnGuardar");
        cerrarDialogo("La hora inicial no puede ser mayor a la final");

        elegir(paso1.getSpnrHora(), () -> paso1.getSpnrHora().setTime(8 * 60));
        elegir(paso1.getSpnrHoraFinal(), () -> paso1.getSpnrHoraFinal().setTime(12 * 60));
        ContainerPasoDosConfigurarHorarioEmpresa paso2 = ContainerPasoDosConfigurarHorarioEmpresa.getInstance();
        tocarHoy(paso2.getCalendarioFecha());
        // today's two schedules, each with its service, and nothing of the next year
        esperar("los horarios de hoy", () -> contar(paso2, ContainerHorarioColaborador.class) == 2);
        String hoyEnPantalla = textos(paso2);
        // 02:00 PM would be the next year's 14:00 schedule leaking into today's view.
        assertTrue(hoyEnPantalla, hoyEnPantalla.contains("06:00 AM") && hoyEnPantalla.contains("06:00 PM")
                && hoyEnPantalla.contains("Manicure") && !hoyEnPantalla.contains("02:00 PM"));
        // The seeded appointment is a year away, so none appears for today.
        assertEquals(0, contar(paso2, ContainerAgendamientoCalendario.class));
        pulsar(agenda, "btnGuardar");
        cerrarDialogo("Su horario ha sido guardado exitosamente.");

        String hoy = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Set<String> servicios = new HashSet<>();
        // Every new row must be for today and carry the 08:00 to 12:00 range chosen in step one.
        for (Map<String, Object> h : servicio.horarios.subList(horariosAntes, servicio.horarios.size())) {
            assertEquals(hoy, h.get("fecha"));
            assertEquals("08:00:00", h.get("hora_inicio"));
            assertEquals("12:00:00", h.get("hora_fin"));
            servicios.add(h.get("id_subcategoria") + "/" + h.get("id_oferta"));
        }
        // Each row is keyed as subcategory/offer. An empty id gives, for example, 1/. The set
        // ignores order and collapses duplicates, so it checks which pairs appear, not how many
        // rows there are.
        assertEquals(new HashSet<>(java.util.Arrays.asList("1/", "2/", "/1")), servicios);
    }
}
