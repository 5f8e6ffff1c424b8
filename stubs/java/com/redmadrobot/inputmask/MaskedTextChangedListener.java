/*
 * Stand-in for the InputMask 3 library (com.redmadrobot.inputmask, not served by any registry): a
 * TextWatcher that formats an EditText by a mask and reports whether the mask is complete and the
 * value it extracted.
 */
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats the field's text by a mask on every change.
 *
 * <p>Mask syntax: a bracketed group holds character slots, e.g. {@code [000]} is three digits.
 * {@code 0} is a required digit, {@code 9} an optional digit, {@code A} a required letter,
 * {@code a} an optional letter, {@code _} a required letter or digit and {@code -} an optional
 * one. Characters outside brackets are literals: they are put into the text but are not part of
 * the extracted value, and a typed character equal to the literal is taken as that literal. A
 * group in braces, e.g. {@code {+7}}, is a literal that is also part of the extracted value. So
 * {@code "+[0] ([000]) [000]-[00]-[00]"} turns "79123456789" into "+7 (912) 345-67-89" and
 * extracts "79123456789".
 *
 * <p>Literals after the last typed character are only added when autocomplete is on and a
 * character was just added, so deleting from the end is not blocked by them.
 */
public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Receives the state of the mask after each change of the text.
     */
    public interface ValueListener {

        /**
         * @param maskFilled whether every required slot of the mask is filled
         * @param extractedValue the characters typed into the slots (and brace literals)
         */
        void onTextChanged(boolean maskFilled, String extractedValue);
    }

    private final List<Element> mask;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private ValueListener valueListener;

    private boolean formatting;
    private boolean inserted;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        this.mask = parse(format);
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    public ValueListener getValueListener() {
        return valueListener;
    }

    public void setValueListener(ValueListener valueListener) {
        this.valueListener = valueListener;
    }

    /**
     * Puts the text into the field formatted by the mask, with the caret at its end, and reports
     * the result to the value listener.
     */
    public void setText(String text) {
        Result result = apply(text, text.length(), autocomplete);
        formatting = true;
        try {
            field.setText(result.formatted);
            field.setSelection(Math.min(result.caret, field.length()));
        } finally {
            formatting = false;
        }
        notifyValue(result);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (formatting) return;
        if (listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (formatting) return;
        inserted = count > 0 && count >= before;
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String text = s.toString();
        int caret = Selection.getSelectionEnd(s);
        if (caret < 0) caret = text.length();
        Result result = apply(text, caret, autocomplete && inserted);
        formatting = true;
        try {
            if (!text.equals(result.formatted)) {
                s.replace(0, s.length(), result.formatted);
            }
            if (field.getText() == s) {
                field.setSelection(Math.min(result.caret, s.length()));
            }
        } finally {
            formatting = false;
        }
        if (listener != null) listener.afterTextChanged(s);
        notifyValue(result);
    }

    /**
     * With autocomplete on, focusing an empty field puts in the leading literals.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && autocomplete && field.length() == 0) {
            setText("");
        }
    }

    private void notifyValue(Result result) {
        if (valueListener != null) valueListener.onTextChanged(result.complete, result.extracted);
    }

    // ---- mask ----

    private static final class Element {
        /** The literal character, or the slot kind (0, 9, A, a, _, -). */
        final char symbol;
        final boolean slot;
        /** A brace literal, which goes into the extracted value too. */
        final boolean extracted;

        Element(char symbol, boolean slot, boolean extracted) {
            this.symbol = symbol;
            this.slot = slot;
            this.extracted = extracted;
        }

        boolean required() {
            return symbol == '0' || symbol == 'A' || symbol == '_';
        }

        boolean accepts(char c) {
            switch (symbol) {
                case '0':
                case '9':
                    return Character.isDigit(c);
                case 'A':
                case 'a':
                    return Character.isLetter(c);
                default:
                    return Character.isLetterOrDigit(c);
            }
        }
    }

    private static List<Element> parse(String format) {
        List<Element> elements = new ArrayList<>();
        char group = 0;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (group == 0 && (c == '[' || c == '{')) {
                group = c;
            } else if ((group == '[' && c == ']') || (group == '{' && c == '}')) {
                group = 0;
            } else if (group == '[') {
                elements.add(new Element(c, true, false));
            } else if (group == '{') {
                elements.add(new Element(c, false, true));
            } else {
                if (c == '\\' && i + 1 < format.length()) c = format.charAt(++i);
                elements.add(new Element(c, false, false));
            }
        }
        return elements;
    }

    private static final class Result {
        final String formatted;
        final String extracted;
        final boolean complete;
        final int caret;

        Result(String formatted, String extracted, boolean complete, int caret) {
            this.formatted = formatted;
            this.extracted = extracted;
            this.complete = complete;
            this.caret = caret;
        }
    }

    /**
     * Formats the text by the mask. The caret is placed after the formatted form of the input
     * characters that stood before it.
     */
    private Result apply(String input, int inputCaret, boolean complete) {
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int pos = 0;
        int caret = -1;
        int element = 0;
        boolean filled = true;
        for (; element < mask.size(); element++) {
            Element e = mask.get(element);
            if (pos >= input.length()) break;
            if (caret < 0 && pos >= inputCaret) caret = formatted.length();
            if (e.slot) {
                // Characters the slot does not accept (e.g. a stray space) are dropped.
                while (pos < input.length() && !e.accepts(input.charAt(pos))) pos++;
                if (pos >= input.length()) break;
                formatted.append(input.charAt(pos));
                extracted.append(input.charAt(pos));
                pos++;
            } else {
                formatted.append(e.symbol);
                if (e.extracted) extracted.append(e.symbol);
                if (input.charAt(pos) == e.symbol) pos++;
            }
        }
        // Input left over beyond the mask is dropped.
        if (complete) {
            while (element < mask.size() && !mask.get(element).slot) {
                Element e = mask.get(element++);
                formatted.append(e.symbol);
                if (e.extracted) extracted.append(e.symbol);
            }
        }
        for (int i = element; i < mask.size(); i++) {
            Element e = mask.get(i);
            if (e.slot && e.required()) {
                filled = false;
                break;
            }
        }
        if (caret < 0 || inputCaret >= input.length()) caret = formatted.length();
        return new Result(formatted.toString(), extracted.toString(), filled, caret);
    }
}
