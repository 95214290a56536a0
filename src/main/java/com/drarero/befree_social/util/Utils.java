/*
 * Static helpers for a chat client. They turn server timestamps (text or epoch milliseconds) into
 * short day labels or clock times, format sizes and pick icons for attachments, copy text to the
 * clipboard, and quote strings for the chat socket. They also implement a small text format for
 * special chat messages. Day labels come from comparing calendars through isDaysBefore, and
 * getDateOrTimeFromCreated hands off to the time and date helpers. The construct methods write
 * special messages as '#', a prefix constant, '#', then ';'-joined fields, and parseMessage splits
 * that same shape back onto a ChatMessage. The prefix constants are the only shared state.
 */
package com.drarero.befree_social.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utils {
    private static final String TAG = "WS";

    /**
     * The construct methods write these markers and parseMessage matches them, so both sides
     * depend on the same values.
     */
    public static final String FILE_PREFIX = "5qweasd1";
    public static final String PHOTO_PREFIX = "u7kA7fhI";
    public static final String PHOTOREPORT_PREFIX = "2g0pa5hc";

    /**
     * Returns today's label, yesterday's label, or day.MM.yyyy for a timestamp. Any parse or other
     * failure prints the stack trace and yields an empty string.
     */
    public static String getDateFromCreated(String created) {
        try {
            // The pattern has no zone, so the text is read in the device's default time zone.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(created);
            Calendar todayDate = Calendar.getInstance();
            Calendar postDate = Calendar.getInstance();
            postDate.setTime(date);
            int offset = postDate.getTimeZone().getRawOffset();
            // Shifts forward by the zone's raw offset in whole hours. A +3h zone (10800000 ms)
            // gives 3, so 22:30 becomes 01:30 the next day. A +5:30 zone truncates to 5 hours, and
            // daylight saving is not added because getRawOffset leaves it out.
            postDate.add(Calendar.HOUR_OF_DAY, Integer.valueOf(String.valueOf(TimeUnit.HOURS.convert(offset, TimeUnit.MILLISECONDS))));

            String year = String.valueOf(postDate.get(Calendar.YEAR));
            Integer tempMonth = postDate.get(Calendar.MONTH) + 1;
            String month = String.valueOf(tempMonth);
            // The month is zero-padded (3 becomes "03") but the day is not, so day 5 of month 3
            // prints as 5.03 followed by the year.
            if (month.length() == 1)
                month = "0" + month;
            String day = String.valueOf(postDate.get(Calendar.DAY_OF_MONTH));

            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());

            // The calendar checks come first. Zero days back means the same calendar day as now;
            // one day back means yesterday.
            if (isDaysBefore(todayDate, postDate, 0)) {
                return "Сегодня";
            } else if (isDaysBefore(todayDate, postDate, 1)) {
                return "Вчера";
            } else if ((year + "-" + month + "-" + day).equals(today)){
                return "Сегодня";
            } else {
                return day + "." + month + "." + year;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives the same labels for epoch milliseconds. No hour shift is applied, so the instant is
     * shown in the default zone as is. A null argument fails on unboxing, is caught, and gives an
     * empty string.
     */
    public static String getDateFromCreated(Long created) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(created);
            Date date = cal.getTime();
            Calendar todayDate = Calendar.getInstance();
            Calendar postDate = Calendar.getInstance();
            postDate.setTime(date);

            String year = String.valueOf(postDate.get(Calendar.YEAR));
            Integer tempMonth = postDate.get(Calendar.MONTH) + 1;
            String month = String.valueOf(tempMonth);
            if (month.length() == 1)
                month = "0" + month;
            String day = String.valueOf(postDate.get(Calendar.DAY_OF_MONTH));

            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());

            if (isDaysBefore(todayDate, postDate, 0)) {
                return "Сегодня";
            } else if (isDaysBefore(todayDate, postDate, 1)) {
                return "Вчера";
            } else if ((year + "-" + month + "-" + day).equals(today)){
                return "Сегодня";
            } else {
                return day + "." + month + "." + year;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Date-only variant. The text is read as midnight of that day in the default zone before the
     * same hour shift, so a positive offset stays on that day while a negative one (e.g. -5h gives
     * 19:00) moves it to the previous day.
     */
    public static String getDateFromCreatedWithoutTime(String created) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(created);
            Calendar todayDate = Calendar.getInstance();
            Calendar postDate = Calendar.getInstance();
            postDate.setTime(date);
            int offset = postDate.getTimeZone().getRawOffset();
            postDate.add(Calendar.HOUR_OF_DAY, Integer.valueOf(String.valueOf(TimeUnit.HOURS.convert(offset, TimeUnit.MILLISECONDS))));

            String year = String.valueOf(postDate.get(Calendar.YEAR));
            Integer tempMonth = postDate.get(Calendar.MONTH) + 1;
            String month = String.valueOf(tempMonth);
            if (month.length() == 1)
                month = "0" + month;
            String day = String.valueOf(postDate.get(Calendar.DAY_OF_MONTH));

            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());

            if (isDaysBefore(todayDate, postDate, 0)) {
                return "Сегодня";
            } else if (isDaysBefore(todayDate, postDate, 1)) {
                return "Вчера";
            } else if ((year + "-" + month + "-" + day).equals(today)){
                return "Сегодня";
            } else {
                return day + "." + month + "." + year;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Formats H:mm in the default zone, with hours unpadded and minutes padded; 9 h 5 min gives
     * "9:05".
     */
    public static String getTimeFromCreated(Long created) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(created);
            Date date = cal.getTime();
            Calendar postDate = Calendar.getInstance();
            postDate.setTime(date);

            String hours = String.valueOf(postDate.get(Calendar.HOUR_OF_DAY));
            String minute = String.valueOf(postDate.get(Calendar.MINUTE));
            if (minute.length() == 1)
                minute = "0" + minute;

            return hours + ":" + minute;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Applies the same raw-offset hour shift as getDateFromCreated(String), so the time and the
     * day label for one string agree.
     */
    public static String getTimeFromCreated(String created) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()).parse(created);
            Calendar postDate = Calendar.getInstance();
            postDate.setTime(date);
            int offset = postDate.getTimeZone().getRawOffset();
            postDate.add(Calendar.HOUR_OF_DAY, Integer.valueOf(String.valueOf(TimeUnit.HOURS.convert(offset, TimeUnit.MILLISECONDS))));

            String hours = String.valueOf(postDate.get(Calendar.HOUR_OF_DAY));
            String minute = String.valueOf(postDate.get(Calendar.MINUTE));
            if (minute.length() == 1)
                minute = "0" + minute;

            return hours + ":" + minute;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the clock time when the timestamp falls today and the day label otherwise. The
     * string is parsed here to make that choice and parsed again by the helper it calls.
     */
    public static String getDateOrTimeFromCreated(String created) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(created);
            Calendar todayDate = Calendar.getInstance();
            Calendar postDate = Calendar.getInstance();
            postDate.setTime(date);
            int offset = postDate.getTimeZone().getRawOffset();
            postDate.add(Calendar.HOUR_OF_DAY, Integer.valueOf(String.valueOf(TimeUnit.HOURS.convert(offset, TimeUnit.MILLISECONDS))));

            String year = String.valueOf(postDate.get(Calendar.YEAR));
            Integer tempMonth = postDate.get(Calendar.MONTH) + 1;
            String month = String.valueOf(tempMonth);
            if (month.length() == 1)
                month = "0" + month;
            String day = String.valueOf(postDate.get(Calendar.DAY_OF_MONTH));

            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());

            if (isDaysBefore(todayDate, postDate, 0)) {
                return getTimeFromCreated(created);
            } else if ((year + "-" + month + "-" + day).equals(today)){
                return getTimeFromCreated(created);
            } else {
                // Yesterday and older go to getDateFromCreated, which still returns yesterday's
                // label for one day back.
                return getDateFromCreated(created);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when the date falls on the calendar day the given number of days before today, also
     * across a month's or a year's end.
     */
    private static boolean isDaysBefore(Calendar today, Calendar date, int days) {
        // Works on a clone so the caller's today calendar stays unchanged between the 0-day and
        // 1-day checks.
        Calendar day = (Calendar) today.clone();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return day.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Uses decimal steps of 1000. Values under 1000, including all negative values, are returned
     * as plain bytes.
     */
    public static String humanReadableByteCount(long bytes) {
        if (bytes < 1000)
            return bytes + " B";
        // exp counts the steps of 1000. For 1500, the log ratio is about 1.06, which gives 1, the
        // letter 'k' and "1.5 kB". Long.MAX_VALUE reaches exp 6, which is 'E', the last letter.
        int exp = (int) (Math.log(bytes) / Math.log(1000));
        String pre = ("kMGTPE").charAt(exp-1) + "";
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.1f %sB", bytes / Math.pow(1000, exp), pre);
    }

    /**
     * Matching on the end of the name is case-sensitive, so "REPORT.PDF" falls through to the
     * generic icon. A null name throws.
     */
    public static Drawable getFileIconBasedOnExtension(Resources resources, String fileName) {
        if (fileName.endsWith(".pdf")) {
            return resources.getDrawable(R.drawable.file_pdf);
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            return resources.getDrawable(R.drawable.file_xls);
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            return resources.getDrawable(R.drawable.file_doc);
        } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
            return resources.getDrawable(R.drawable.file_ppt);
        } else {
            return resources.getDrawable(R.drawable.file_other);
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again. For example, a"b\ becomes "a\"b\\" including the surrounding quotes.
     */
    public static String chatSocketAdaptedText(String requestString) {
        return "\""+requestString.replace("\\", "\\\\").replace("\"", "\\\"")+"\"";
    }

    // Special messages look like #prefix#var1;var2;...

    // file: #5qweasd1#fileName;filePath;loadingMessageId

    // photo: #u7kA7fhI#imagePath;loadingMessageId;imageId

    // photoreport: #2g0pa5hc#photoreportId;photoreportName;authorName;authorAvatarPreview

    public static ChatMessage parseMessage(ChatMessage chatMessage) {
        // Fills attachment fields on the given message from its text and returns that same
        // instance. If the text is null, lacks a known prefix or has too few fields, the message
        // is returned unchanged.
        String text = chatMessage.getText();
        if (text == null)
            return chatMessage;
        if (!text.startsWith("#"+FILE_PREFIX+"#") && !text.startsWith("#"+PHOTO_PREFIX+"#") && !text.startsWith("#"+PHOTOREPORT_PREFIX+"#"))
            return chatMessage;
        // Because the text starts with '#', split gives an empty first element: "#P#a;b" becomes
        // ["", "P", "a;b"], so index 1 is the prefix and index 2 the fields. A '#' inside a field
        // value cuts the fields at that point.
        String[] messageParams = text.split("#");
        if (messageParams.length < 3)
            return chatMessage;
        String prefix = messageParams[1];
        String[] vars = messageParams[2].split(";");
        // Only the first two photoreport fields are read; the author name and avatar preview are
        // not used.
        if (prefix.equals(PHOTOREPORT_PREFIX)) {
            if (vars.length < 2)
                return chatMessage;
            String photoreportId = vars[0];
            String photoreportName = vars[1];
            chatMessage.setPhotoreportId(photoreportId);
            chatMessage.setPhotoreportName(photoreportName);
            return chatMessage;
        } else if (prefix.equals(PHOTO_PREFIX)) {
            if (vars.length < 2)
                return chatMessage;
            // Fields 0 and 1 are read; the image id in field 2 is not used.
            String imagePath = vars[0];
            String loadingCallbackId = vars[1];
            // The stored path is relative, so the media base URL is put in front of it.
            String fullImagePath = PreferencesManager.getMediaUrl() + imagePath;
            chatMessage.setImageUrl(fullImagePath);
            chatMessage.setLoadingMessageId(loadingCallbackId);
            return chatMessage;
        } else if (prefix.equals(FILE_PREFIX)) {
            // Three fields are required; a fourth field, the file id written by
            // constructFileMessage, is not read.
            if (vars.length < 3)
                return chatMessage;
            String filename = vars[0];
            String path = vars[1];
            String loadingMessageId = vars[2];
            chatMessage.setFileName(filename);
            chatMessage.setFilePath(path);
            chatMessage.setLoadingMessageId(loadingMessageId);
        }

        // The file branch reaches this return after setting its fields.
        return chatMessage;
    }

    public static void copyToClipboard(String text, Context context) {
        // Replaces the device's primary clip with plain text labeled "Copied".
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Fields are joined with ';' and not escaped, so a value containing ';' or '#' shifts what
     * parseMessage reads back. Null arguments become the text "null".
     */
    public static String constructPhotoMessage(String path, String loadingMessageId, String imageId) {
        return "#"+ PHOTO_PREFIX +"#"+ path +";"+ loadingMessageId +";"+ imageId;
    }

    public static String constructFileMessage(String fileName, String path, String loadingMessageId, String fileId) {
        return "#"+ FILE_PREFIX +"#"+ fileName +";"+ path +";"+ loadingMessageId +";"+ fileId;
    }

    public static String constructPhotoreportMessage(String photoreportId, String name,
                                                     String authorName, String avatarPreview) {
        return "#"+ PHOTOREPORT_PREFIX +"#"+ photoreportId +";"+ name +";"+ authorName +";"+ avatarPreview;
    }
}
