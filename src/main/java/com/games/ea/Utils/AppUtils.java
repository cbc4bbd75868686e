/*
 * Static helpers shared across screens: an empty check, input filtering, clipboard copy and
 * toasts, decimal trimming, conversion between lists and strings, a reflective all-null test and
 * an identity number check. None of them keeps state; the toast and clipboard helpers use
 * BaseApp's context, so that context must already exist.
 */
package com.games.ea.Utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.games.ea.Base.AppManager;
import com.games.ea.Base.BaseApp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AppUtils {

    /**
     * true when s has content (not null and not empty).
     */
    public static boolean stringIsNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Drops typed or pasted line breaks, so Enter adds nothing to the field.
     */
    public static void NoEnter(EditText editText) {
        // Copies the filters already set and adds one, so length limits and other existing filters
        // keep working.
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            // Returning null keeps the input as typed; text pasted with line breaks is kept
            // without them.
            return text.contains("\n") ? text.replace("\n", "") : null;
        };
        editText.setFilters(filters);
    }

    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) BaseApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        showToast("复制成功");
    }

    /**
     * Cuts num to at most digits decimals (no rounding up), without trailing zeros: "10.0" gives
     * "10", "1.234567" with 4 gives "1.2345".
     */
    public static String limitDouble(String num, int digits) {
        // RoundingMode.DOWN cuts toward zero: -1.239 with 2 digits gives -1.23. A num that is not
        // a number throws NumberFormatException.
        return new BigDecimal(num).setScale(digits, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    public static void showToast(String msg) {
        Toast.makeText(BaseApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * true when the activity in front of the app is of the class named className.
     */
    public static boolean isForeground(Context context, String className) {
        Activity top = AppManager.currentActivity();
        // Compares full class names, so pass Class.getName(), not the simple name.
        return top != null && top.getClass().getName().equals(className);
    }

    /**
     * Splits a comma-separated list of picture URLs; null or empty gives an empty list.
     */
    public static List<String> StringToList(String s) {
        List<String> list = new ArrayList<>();
        if (stringIsNotEmpty(s)) {
            // split drops trailing empty strings: "a,b," gives [a, b], while "a,,b" keeps an empty
            // middle entry. Copying into the ArrayList makes the result changeable.
            list.addAll(Arrays.asList(s.split(",")));
        }
        return list;
    }

    /**
     * Joins the entries with commas, the form StringToList reads.
     */
    public static String listToString(List<String> list) {
        // list must not be null; an empty list gives an empty string.
        return TextUtils.join(",", list);
    }

    /**
     * true when obj is null or every instance field of it is null.
     */
    public static boolean allFieldIsNULL(Object obj) {
        if (obj == null) {
            return true;
        }
        try {
            // Only fields declared by obj's own class are checked; inherited fields are not.
            for (Field field : obj.getClass().getDeclaredFields()) {
                // Static and synthetic fields, such as an inner class's outer reference, are
                // skipped so they cannot make the answer false.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                // A primitive field is boxed and so never null, which means any class with one
                // always gives false.
                if (field.get(obj) != null) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            // A field that cannot be read counts as set.
            return false;
        }
        return true;
    }

    /**
     * Checks a mainland resident ID number: 17 digits and a check character (digit or X), a real
     * birth date (yyyyMMdd at 7-14, not in the future) and the ISO 7064 MOD 11-2 check character.
     */
    public static boolean isRealIDCard(String id) {
        // The pattern also fixes the length at exactly 18 characters.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            // Years before 1900 are refused as well.
            if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        // One weight for each of the first 17 digits. The sum modulo 11 picks the expected check
        // character from the string below; for example, a remainder of 2 picks X.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // A lower-case x is accepted too.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
