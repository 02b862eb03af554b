package com.zalrevo.ego.view;

import com.codename1.ui.Calendar;

/**
 * Calendario en el que el cliente elige el dia de un servicio.
 */
public class CalendarioServicios extends Calendar {
}
