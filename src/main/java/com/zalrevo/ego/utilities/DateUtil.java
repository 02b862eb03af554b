/*
 * Date helpers built on Calendar and Codename One's SimpleDateFormat. They cover weekday numbers,
 * day and minute arithmetic, minute-to-clock strings, parsing, range checks and Spanish month
 * names. Parse failures produce null instead of an exception. calculateWeekDay and addDaysToDate
 * need an instance; the rest are static.
 */
package com.zalrevo.ego.utilities;

import com.codename1.l10n.SimpleDateFormat;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    public static final long ONE_MINUTE_IN_MILLIS = 60000;//millisecs

    public static final String DATE_FORMAT = "dd-MM-yyyy";
    public static final String DATE_TIME_FORMAT = "dd/MM/yyyy hh:mm:ss a";
    public static final String TIME_FORMAT = "hh:mm aa";

    public static final String WS_DATE_FORMAT = "yyyy-MM-dd";
    public static final String WS_HOUR_FORMAT = "HH:mm:ss";
    public static final String WS_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getDayOfTheWeek(Date date){
        Calendar c = Calendar.getInstance();

        c.setTime(date);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Monday gives "2".
        String day = c.get(Calendar.DAY_OF_WEEK) + "";

        return day;
    }

    public Date calculateWeekDay(Date referenceDate, int weekDay){
        Calendar cal = Calendar.getInstance();
        Date fechaCalculada = null;

        cal.setTime(referenceDate);
        // Days from the reference's own weekday to the next weekDay, 0 when it is the same day
        int dias = (weekDay - cal.get(Calendar.DAY_OF_WEEK) + 7) % 7;

        if(Calendar.SATURDAY < weekDay){
            fechaCalculada = addDaysToDate(referenceDate, -weekDay, DATE_FORMAT);
        } else if(Calendar.SATURDAY > weekDay){
            // For example, a Wednesday reference (4) and Monday as weekDay (2) give (2-4+7)%7 = 5,
            // which is five days later.
            fechaCalculada = addDaysToDate(referenceDate, dias, DATE_FORMAT);
        } else if(Calendar.SATURDAY == weekDay){
            // A Saturday reference returns the reference itself, time of day included, whereas the
            // other paths go through addDaysToDate.
            fechaCalculada = dias == 0 ? referenceDate : addDaysToDate(referenceDate, dias, DATE_FORMAT);
        }

        return fechaCalculada;
    }

    /**
     * Formatting to formato and parsing back cuts off anything the pattern lacks. With DATE_FORMAT
     * the result is midnight of the target day. A parse failure returns null.
     */
    public Date addDaysToDate(Date fechaAConvertir, int dias, String formato) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(formato);
        Date fecha = null;

        String dt = sdf.format(fechaAConvertir);

        try {
            c.setTime(sdf.parse(dt));
        } catch (com.codename1.l10n.ParseException e) {

        }
        // Calendar.add carries over month and year boundaries. For example, 30-01-2023 plus 3 days
        // gives 02-02-2023.
        c.add(Calendar.DATE, dias);
        dt = sdf.format(c.getTime());

        try {
            fecha = sdf.parse(dt);
        } catch (com.codename1.l10n.ParseException e) {

        }
        return fecha;
    }

    public static Date addMinutestoDate(Date date, int minutes){

        Date date1 = null;

        if(date != null){
            long t = date.getTime();
            // The constant is a long, so the product is computed as a long. Negative minutes move
            // the date back, and a null date returns null.
            date1 = new Date(t + (minutes * ONE_MINUTE_IN_MILLIS));
        }

        return date1;
    }

    public static String formatMinutesToTime(int time){
        // For example, 135 gives hours 2 and minutes 15.
        int hours = time/60;
        int minutes = time%60;

        return StringUtil.fillToTheLeft(hours+"", '0', 2) + ":" + StringUtil.fillToTheLeft(minutes+"", '0', 2);
    }

    public static Date formatStringToDate(String stringDate, String format){
        Date formattedDate = null;

        // Input rejected by StringUtil.isNullOrEmpty returns null without any parsing.
        if(!StringUtil.isNullOrEmpty(stringDate)){

            SimpleDateFormat sdf = new SimpleDateFormat(format);

            try {
                formattedDate = sdf.parse(stringDate);

            }catch (com.codename1.l10n.ParseException e){

            }
        }

        return formattedDate;
    }

    public static boolean isInDateRange(Date date, Date initialDate, Date endDate) {
        // Both ends are inclusive, and a null argument throws NullPointerException.
        return initialDate.getTime() - date.getTime() <= 0 && date.getTime() - endDate.getTime() <= 0;
    }

    public static String getMonthName(int month){
        String monthString;
        // Months are 1-based here, unlike Calendar.MONTH, which is 0-based. Any other number gives
        // "Mes inválido".
        switch (month) {
            case 1:  monthString = "Enero";       break;
            case 2:  monthString = "Febrero";     break;
            case 3:  monthString = "Marzo";       break;
            case 4:  monthString = "Abril";       break;
            case 5:  monthString = "Mayo";        break;
            case 6:  monthString = "Junio";       break;
            case 7:  monthString = "Julio";       break;
            case 8:  monthString = "Agosto";      break;
            case 9:  monthString = "Septiembre";  break;
            case 10: monthString = "Octubre";     break;
            case 11: monthString = "Noviembre";   break;
            case 12: monthString = "Diciembre";   break;
            default: monthString = "Mes inválido"; break;
        }
        return monthString;
    }
}
