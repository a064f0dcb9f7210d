/*
 * Converts server timestamps that carry an offset into the device's default zone, then answers day
 * questions and builds localized time, date and pickup-window labels from them. Every helper goes
 * through parseDate, so a null time gives null, 0, an empty string or false rather than throwing,
 * while a malformed string throws DateTimeParseException. serverTimeOffset is shared mutable
 * state, read here by serverTimeMillis and by DisplayUtils.usesServerTime.
 */
package utils

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.ItemState
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Reads the server's ISO-8601 times and writes them in the device's zone and locale. */
object PickupFormatter {
    /** The server clock less the device clock, once the order screen has measured it. */
    @JvmField var serverTimeOffset: Long? = null

    /**
     * Until the offset is known this is plain device time; e.g. a device at 1,000,000 ms with an
     * offset of 5,000 gives 1,005,000.
     */
    @JvmStatic fun serverTimeMillis() = System.currentTimeMillis() + (serverTimeOffset ?: 0L)

    /**
     * The string must carry an offset or Z; one without an offset throws.
     */
    @JvmStatic fun parseDate(time: String?): ZonedDateTime? = time?.let { OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.systemDefault()) }

    /** 0 for no time. */
    @JvmStatic fun toMillis(time: String?) = parseDate(time)?.toInstant()?.toEpochMilli() ?: 0L

    @JvmStatic fun toLocalTime(time: String?): LocalTime? = parseDate(time)?.toLocalTime()

    /**
     * A null time maps to 0 and so counts as past; the device clock is used, not serverTimeMillis.
     */
    @JvmStatic fun isPast(time: String?) = toMillis(time) < System.currentTimeMillis()

    /**
     * Both sides are dates in the device's default zone; a null time gives false.
     */
    @JvmStatic fun isToday(time: String?) = parseDate(time)?.toLocalDate() == LocalDate.now()

    @JvmStatic fun isTomorrow(time: String?) = parseDate(time)?.toLocalDate() == LocalDate.now().plusDays(1)

    /**
     * SHORT localized style in the JVM's default locale; null gives an empty string.
     */
    @JvmStatic fun formatTime(time: LocalTime?): String = time?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)) ?: ""

    @JvmStatic fun formatTime(context: Context, time: String?) = formatTime(toLocalTime(time))

    @JvmStatic fun formatShortTime(context: Context, time: String?) = formatTime(toLocalTime(time))

    /**
     * Day number, then the full month name in the default locale, e.g. 5 followed by the month.
     */
    @JvmStatic fun formatDate(date: ZonedDateTime?): String = date?.format(DateTimeFormatter.ofPattern("d MMMM")) ?: ""

    @JvmStatic fun formatDate(context: Context, time: String?) = formatDate(parseDate(time))

    /**
     * A null time leaves both parts empty, giving a single space.
     */
    @JvmStatic fun formatPickupStart(context: Context, time: String?) = "${formatDate(context, time)} ${formatTime(context, time)}"

    /** "Today 17:00 - 18:00"; [showDate] writes the date even for today and tomorrow. */
    @JvmStatic fun formatPickupInterval(context: Context, interval: PickupInterval, state: ItemState?, showDate: Boolean): String {
        // The inactive-today state wins even when the interval has no start.
        if (state == ItemState.INACTIVE_TODAY) return context.getString(R.string.pickup_not_today)
        // Without a start there is nothing to show; a missing end still yields a text that ends
        // after the dash.
        if (interval.intervalStart == null) return ""
        val start = interval.intervalStart
        // showDate takes precedence, so today and tomorrow are written as dates too.
        val day = when {
            showDate -> formatDate(context, start)
            isToday(start) -> context.getString(R.string.pickup_today)
            isTomorrow(start) -> context.getString(R.string.pickup_tomorrow)
            else -> formatDate(context, start)
        }
        return "$day ${formatTime(context, start)} - ${formatTime(context, interval.intervalEnd)}"
    }

    @JvmStatic fun formatPickup(context: Context, interval: PickupInterval, state: ItemState?, showDate: Boolean) =
        formatPickupInterval(context, interval, state, showDate)
}

val String?.isPast get() = PickupFormatter.isPast(this)

/**
 * Negative once the time has passed; a null time gives minus the current epoch millis.
 */
val String?.millisUntil get() = PickupFormatter.toMillis(this) - System.currentTimeMillis()
