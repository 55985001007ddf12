/*
 * Static helpers with no shared state besides one request-code counter. They cover request codes,
 * ids from urls, date differences, calendar and device ids, MD5 hashing, number checks, store and
 * url intents, list-view sizing, sharing and tinted icons. Each method stands alone. Methods
 * taking a Context use it for resources, content queries or starting activities.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.orhanobut.logger.Logger;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import ru.torlenia.R;

public class AppUtils {

    /**
     * Next code to hand out. It starts at 1 and is shared by every caller in the process.
     */
    private final static AtomicInteger requestCounter = new AtomicInteger(1);
    /**
     * Returns 1, 2, ... up to 0xffffff, then starts over at 1, so 0 and negative codes never
     * appear. The compare-and-set retries whenever another thread moved the counter between the
     * read and the write, so two concurrent callers never get the same code within one cycle.
     */
    public static int nextRequestCode() {
      while (true) {
        final int requestCode = requestCounter.get();
        int nextId = requestCode + 1;
        // Example: when the counter holds 0xffffff, that value is returned and the counter goes
        // back to 1.
        if (nextId > 0xffffff) {
          nextId = 1;
        }
        if (requestCounter.compareAndSet(requestCode, nextId)) {
          return requestCode;
        }
      }
    }

    /**
     * The last path segment of a book's url, e.g. "b101" for ".../books/b101"; it names the book's
     * folder under library/.
     */
    public static String getIdFromUrl(String url) {
        // Only one trailing slash is dropped, so ".../b101/" also gives "b101". With no slash at
        // all, lastIndexOf gives -1 and the whole string is returned.
        String path = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static View createTitleView(Context dialogContext, String titleText) {
        // Inflated without a parent, so the layout attributes on the XML root are not applied. The
        // cast needs that layout's root to be a TextView.
        TextView customTitle = (TextView) LayoutInflater.from(dialogContext).inflate(R.layout.dialog_custom_title, null);
        customTitle.setText(titleText);
        return customTitle;
    }

    /**
     * Returns {years, months, days} by borrowing as in written subtraction: a day shortfall
     * borrows the start month's length, and a month shortfall borrows 12. Example: 2019-11-15 to
     * 2020-02-10 gives days 30+10-15=25 with a month borrow, months 12+1-(10+1)=2 with a year
     * borrow, and years 2020-(2019+1)=0, so {0, 2, 25}. Both dates are read in the default time
     * zone.
     */
    public static int[] diffYearMonthDay(final Date begin, final Date end) {
        Calendar start = Calendar.getInstance();
        Calendar finish = Calendar.getInstance();
        start.setTime(begin);
        finish.setTime(end);

        int mFix = 0;
        int yFix = 0;

        // The borrowed day count is the actual length of the start month, e.g. 31 when the start
        // is in January.
        int dresult = (start.get(Calendar.DAY_OF_MONTH) > finish.get(Calendar.DAY_OF_MONTH) ?
                start.getActualMaximum(Calendar.DAY_OF_MONTH) : 0)
                + finish.get(Calendar.DAY_OF_MONTH)
                - start.get(Calendar.DAY_OF_MONTH);

        if (start.get(Calendar.DAY_OF_MONTH) > finish.get(Calendar.DAY_OF_MONTH))
            mFix = 1;

        int mresult = (start.get(Calendar.MONTH) + mFix > finish.get(Calendar.MONTH) ?
                12 : 0)
                + finish.get(Calendar.MONTH)
                - (start.get(Calendar.MONTH) + mFix);
        if ((start.get(Calendar.MONTH) + mFix) > finish.get(Calendar.MONTH))
            yFix = 1;

        int yresult = finish.get(Calendar.YEAR)
                - (start.get(Calendar.YEAR) + yFix);

        return new int[] {yresult, mresult, dresult};
    }

    /**
     * @return id of a primary calendar
     */
    public static long getCalendarId(final Context cnt) {
        final String[] projection = new String[] { CalendarContract.Calendars._ID };
        Cursor cursor;
        ContentResolver cr  = cnt.getContentResolver();
        final Uri calendars = CalendarContract.Calendars.CONTENT_URI;
        // First asks for visible primary calendars, lowest id first. If there is no cursor or no
        // row, the query is repeated for any visible calendar.
        String selection = "visible = 1 AND isPrimary = 1";
        String sortOrder = CalendarContract.Calendars._ID + " ASC";
        cursor = cr.query(calendars, projection, selection, null, sortOrder);
        if (cursor == null || cursor.getCount() == 0) {
            selection = "visible = 1";
            sortOrder = CalendarContract.Calendars._ID + " ASC";
            cursor = cnt.getContentResolver().query(calendars, projection, selection, null, sortOrder);
        }

        boolean flag = (cursor.getCount() > 0 && cursor.moveToFirst());
        // The id of the first row is returned. When the fallback query is also empty, the result
        // is the constant 3.
        return flag ? cursor.getLong(0) : 3;
    }

    /**
     * Gives the same UUID string on every call on one device. With ANDROID_ID, both halves of the
     * UUID come from that string's hashCode. Without it, one half hashes a string of digits built
     * from hardware fields and the other hashes the serial.
     */
    public static String getDeviceId(final Context cnt) {
        final String androidId = Settings.Secure.getString(cnt.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String deviceId;

        if (androidId != null) {
            Logger.d("Utils", " deviceId will be generated with androidId: "
                    + androidId);
            deviceId = new UUID(androidId.hashCode(), androidId.hashCode())
                    .toString();
        } else {
            String prefix = "335";

            // Each Build field adds the last digit of its length, e.g. length 7 adds "7" and
            // length 12 adds "2". The result is always 3 + 7 = 10 characters.
            String m_szDevIDShort = prefix
                    + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                    + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10
                    + Build.MANUFACTURER.length() % 10
                    + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
            String serial = null;
            try {
                // SERIAL is read by reflection. Any exception, or an empty value, falls back to a
                // fixed placeholder, so serial.hashCode below always has a string.
                serial = Build.class
                        .getField("SERIAL").get(null).toString();
                if (TextUtils.isEmpty(serial)) {
                    serial = "no_serial9034";
                }
            } catch (Exception e) {
                e.printStackTrace();
                serial = "no_serial9034";
            }
            Logger.d("Utils",
                            " deviceId will be generated with " +
                                    "serial and deviceInfoHash. " +
                                    " serial:" + serial + " deviceInfo:"
                                    + m_szDevIDShort);

            deviceId = new UUID(m_szDevIDShort.hashCode(),
                    serial.hashCode())
                    .toString();
        }

        return deviceId;
    }

    /**
     * Хеш md5, записанный два раза подряд
     */
    public static String md5Twice(String phoneNumber) {
        // The result is the 32-character hex digest written twice, 64 characters in all. If md5
        // fails it returns "", and so does this method.
        String md5 = md5(phoneNumber);
        return md5 + md5;
    }

    /**
     * True when the whole string is a floating-point literal, optionally surrounded by characters
     * up to 0x20. It allows an optional sign, then NaN, Infinity, a decimal such as 12, 12., .5 or
     * 1.5e-3, or a hex form with a p exponent such as 0x1.8p1. Numbers may end with f, F, d or D.
     * Example: " -1.5e3 " matches, while "1,5" and "" do not. The pattern is rebuilt on every
     * call.
     */
    public static boolean isNumeric(String str) {
        final String Digits     = "(\\p{Digit}+)";
        final String HexDigits  = "(\\p{XDigit}+)";
        // an exponent is 'e' or 'E' followed by an optionally
        // signed decimal integer.
        final String Exp        = "[eE][+-]?"+Digits;
        final String fpRegex    =
                ("[\\x00-\\x20]*"+  // Optional leading "whitespace"
                        "[+-]?" + // Optional sign character
                        "(NaN|" + // "NaN" string
                        "Infinity|" + // "Infinity" string

                        // A decimal floating-point string representing a finite positive
                        // number without a leading sign has at most five basic pieces:
                        // Digits . Digits ExponentPart FloatTypeSuffix

                        // Digits ._opt Digits_opt ExponentPart_opt FloatTypeSuffix_opt
                        "((("+Digits+"(\\.)?("+Digits+"?)("+Exp+")?)|"+

                        // . Digits ExponentPart_opt FloatTypeSuffix_opt
                        "(\\.("+Digits+")("+Exp+")?)|"+

                        // Hexadecimal strings
                        "((" +
                        // 0[xX] HexDigits ._opt BinaryExponent FloatTypeSuffix_opt
                        "(0[xX]" + HexDigits + "(\\.)?)|" +

                        // 0[xX] HexDigits_opt . HexDigits BinaryExponent FloatTypeSuffix_opt
                        "(0[xX]" + HexDigits + "?(\\.)" + HexDigits + ")" +

                        ")[pP][+-]?" + Digits + "))" +
                        "[fFdD]?))" +
                        "[\\x00-\\x20]*"); // Optional trailing "whitespace"

        return Pattern.matches(fpRegex, str);
    }

    /**
     * @return md5 хеш строки в шестнадцатеричном виде или пустая строка при ошибке
     */
    public static String md5(String phoneNumber) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The text is hashed as UTF-8 bytes. A null argument throws here, because only the two
            // checked exceptions below are caught.
            digest.update(phoneNumber.getBytes("UTF-8"));
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF maps the signed byte to 0..255, and the loop pads to two
                // digits. Example: byte -1 gives "ff", and byte 10 gives "a", padded to "0a".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void openAppInStore(Context context) {
        final String appPackageName = context.getPackageName();
        try {
            // The store app's market: link is tried first. Only an ActivityNotFoundException leads
            // to the web page, and a failure there is not caught.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void setBackgroundRes(View view, int resource) {
        view.setBackgroundResource(resource);
    }

    /**
     * Sets the list's layout height to its padding plus an estimated height for every adapter row
     * plus the dividers. Each row view is created fresh by the adapter and measured with no size
     * limit. The list must already have layout params.
     */
    public static void fitListViewHeight(final ListView mListView) {
        Adapter adapter = mListView.getAdapter();

        if (adapter == null) {
            return;
        }

        int height = mListView.getPaddingTop() + mListView.getPaddingBottom();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, mListView);

            if (view instanceof ViewGroup) {
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // Width a row may use: the screen width in pixels minus 210, then minus the row's
            // horizontal padding.
            int mWidth = Resources.getSystem().getDisplayMetrics().widthPixels - 210;

            mWidth -= view.getPaddingLeft() + view.getPaddingRight();

            // Estimated number of wrapped lines. Example: a measured width of 1500 with 870 px
            // available gives 1500/870+1 = 2, so a 60 px row counts as 120 px.
            int mLine = view.getMeasuredWidth() / mWidth + 1;
            int line = view.getMeasuredHeight() * mLine;

            // Wrapped rows taller than 100 px lose half of one measured height. The addition on
            // the next line runs for every row, whether or not this branch is taken.
            if (view.getMeasuredHeight() > 100 && mLine > 1)
                line -= view.getMeasuredHeight() / 2;
                height += line;
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();

        // Dividers sit between rows, so n rows add n-1 divider heights.
        params.height = height
                + (mListView.getDividerHeight() * (adapter.getCount() - 1));

        mListView.setLayoutParams(params);
    }

    public static void shareText(Context context, String text, String chooserTitle) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(shareIntent, chooserTitle));
    }

    public static Drawable getTintedIcon(Context context, int resource, int tint) {
        Drawable icon = ContextCompat.getDrawable(context, resource );
        icon = DrawableCompat.wrap(icon);
        // mutate gives this icon its own state, so the SRC_IN tint does not reach other drawables
        // loaded from the same resource. The tint argument is a color resource id.
        icon.mutate();
        DrawableCompat.setTintMode(icon, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setTint(icon, context.getResources().getColor(tint));
        return icon;
    }
}
