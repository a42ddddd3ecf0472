/*
 * Holds a fixed list of classes treated as simple values. It covers String, the boxed numeric,
 * boolean and character types, Number, the atomic wrappers, and common JDK value classes such as
 * big numbers, URL, URI, UUID, Currency, Locale, InetAddress, BitSet, date and calendar types, and
 * Class. The list is filled once by the static initializer, in the order written, and exposed as a
 * public, mutable ArrayList.
 */
package json.bind;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * List of simple value types.
 */
public final class SimpleTypes {

    /**
     * Public, static and mutable, this list is shared by all code that reads it. The static block
     * fills it when the class is initialized, before any read can happen.
     */
    public static final ArrayList<Class<?>> simpleTypes = new ArrayList<Class<?>>();

    static {
        simpleTypes.add(String.class);
        // primitive wrappers
        simpleTypes.add(Integer.class);
        simpleTypes.add(Boolean.class);
        simpleTypes.add(Byte.class);
        simpleTypes.add(Short.class);
        simpleTypes.add(Long.class);
        simpleTypes.add(Double.class);
        simpleTypes.add(Float.class);
        // Number is its own entry, separate from the concrete number classes above.
        simpleTypes.add(Number.class);
        // atomic types
        simpleTypes.add(AtomicInteger.class);
        simpleTypes.add(AtomicBoolean.class);
        simpleTypes.add(AtomicLong.class);
        simpleTypes.add(AtomicLongArray.class);
        simpleTypes.add(AtomicIntegerArray.class);
        // special types
        simpleTypes.add(Character.class);
        simpleTypes.add(StringBuilder.class);
        simpleTypes.add(StringBuffer.class);
        simpleTypes.add(BigDecimal.class);
        simpleTypes.add(BigInteger.class);
        simpleTypes.add(URL.class);
        simpleTypes.add(URI.class);
        simpleTypes.add(UUID.class);
        simpleTypes.add(Currency.class);
        simpleTypes.add(Locale.class);
        simpleTypes.add(InetAddress.class);
        simpleTypes.add(BitSet.class);
        simpleTypes.add(Date.class);
        simpleTypes.add(GregorianCalendar.class);
        simpleTypes.add(Calendar.class);
        // The java.sql date and time classes are separate entries from java.util.Date, and
        // GregorianCalendar is separate from Calendar.
        simpleTypes.add(Time.class);
        simpleTypes.add(java.sql.Date.class);
        simpleTypes.add(Timestamp.class);
        // Because Class.class is in the list, a Class object itself counts as a simple value.
        simpleTypes.add(Class.class);
    }


}
