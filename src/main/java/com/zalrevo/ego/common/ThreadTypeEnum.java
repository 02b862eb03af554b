package com.zalrevo.ego.common;

/**
 * Ids under which the background threads register themselves in ThreadCache.
 */
public enum ThreadTypeEnum {
  CARGAR_INFORMACION_TABLAS_BASICAS_THREAD ("cargarInformacionTablasBasicas"),
  CARGAR_INFORMACION_AGENDA_EMPRESA_THREAD ("cargarInformacionAgendaEmpresa"),
  SPLASH_SCREEN_SCHEDULED_TRANSITION_THREAD ("splashScreenScheduledTransition");

  private final String value;

  private ThreadTypeEnum(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
