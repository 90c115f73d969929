/*
 * Stand-in for gson-jodatime's Converters (not part of the app; the library is not served here): the Type
 * under which DateTimeConverter is registered.
 */
package com.fatboyindustrial.gsonjodatime;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public class Converters {
    public static final Type DATE_TIME_TYPE = new TypeToken<DateTime>() {}.getType();
}
