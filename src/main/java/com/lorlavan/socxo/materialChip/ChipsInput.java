/*
 * Compound view built in code: a vertical stack of chips, a single-line email EditText and a
 * suggestion list under it. Each text change runs the suggestion filter over the contacts given by
 * setFilterableList. Tapping a suggestion calls addChip, which records the contact, draws a
 * removable chip and clears the text. Clearing the text runs the filter again with an empty
 * string, so the list fades out. Callers read the selected list back as the chosen recipients.
 */
package com.lorlavan.socxo.materialChip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlavan.coremodule.ResponseModel.Contacts.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Email field that keeps the chosen addresses as chips above the text box. Typing shows the
 * contacts whose email contains the text; tapping one makes it a chip, and tapping a chip removes
 * it.
 */
public class ChipsInput extends LinearLayout {
    private static final int MAX_SUGGESTIONS = 5;
    /**
     * Chosen contacts in the order added; tapping a chip removes that contact object from here.
     */
    private final List<Contact> mSelectedChips = new ArrayList<>();
    /**
     * Own list of the suggestion source, so adding to or removing from the caller's list later
     * does not change the suggestions.
     */
    private final List<Contact> mFilterableList = new ArrayList<>();
    private final LinearLayout mChipsLayout;
    private final EditText mEditText;
    public final FilterableListView mFilterableListView;
    private final float mDensity;

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDensity = context.getResources().getDisplayMetrics().density;

        mChipsLayout = new LinearLayout(context);
        mChipsLayout.setOrientation(VERTICAL);
        addView(mChipsLayout);

        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The watcher reads mFilterableListView, which is assigned below; it only runs on a text
        // change, and that comes after the constructor ends.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces counts as empty and hides the suggestions.
                mFilterableListView.filter(s.toString().trim());
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mFilterableListView = new FilterableListView(context);
        addView(mFilterableListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return mEditText;
    }

    public List<Contact> getSelectedChipList() {
        return mSelectedChips;
    }

    /**
     * Sets the contacts offered as suggestions.
     */
    public void setFilterableList(List<Contact> contacts) {
        mFilterableList.clear();
        if (contacts != null) {
            mFilterableList.addAll(contacts);
        }
    }

    /**
     * Adds the contact as a chip and clears the typed text.
     */
    public void addChip(final Contact contact) {
        mSelectedChips.add(contact);
        final TextView chip = new TextView(getContext());
        // The cross character is only text; the whole chip is the tap target for removal.
        chip.setText(contact.getEmail() + "  \u2715");
        chip.setTextColor(Color.BLACK);
        // This is 8dp in pixels: at density 2 it is 16px, giving 24px padding at the sides, 8px at
        // the top and bottom, and an 8px gap above each chip.
        int padding = (int) (8 * mDensity);
        chip.setPadding(padding * 3 / 2, padding / 2, padding * 3 / 2, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(224, 224, 224));
        background.setCornerRadius(16 * mDensity);
        chip.setBackground(background);
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the contact from the selected list and drops its view, so it can be
                // suggested again.
                mSelectedChips.remove(contact);
                mChipsLayout.removeView(chip);
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = padding / 2;
        mChipsLayout.addView(chip, params);
        // Clearing the text fires afterTextChanged, whose empty filter removes the rows and hides
        // the list.
        mEditText.setText("");
    }

    /**
     * The suggestion rows under the text box.
     */
    public class FilterableListView extends LinearLayout {

        FilterableListView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setVisibility(GONE);
        }

        /**
         * Shows up to MAX_SUGGESTIONS contacts, not yet chosen, whose email contains the text;
         * fades out when there is none.
         */
        void filter(String text) {
            removeAllViews();
            if (!text.isEmpty()) {
                for (final Contact contact : mFilterableList) {
                    // Checked before each candidate, so at most MAX_SUGGESTIONS rows are added and
                    // the remaining contacts are skipped.
                    if (getChildCount() == MAX_SUGGESTIONS) {
                        break;
                    }
                    // Case-insensitive substring match on the email; contacts without an email,
                    // and ones already chosen, are never offered.
                    if (contact.getEmail() != null && contact.getEmail().toLowerCase().contains(text.toLowerCase()) && !isSelected(contact.getEmail())) {
                        TextView row = new TextView(getContext());
                        row.setText(contact.getEmail());
                        row.setTextColor(Color.BLACK);
                        int padding = (int) (12 * mDensity);
                        row.setPadding(padding, padding, padding, padding);
                        row.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addChip(contact);
                            }
                        });
                        addView(row);
                    }
                }
            }
            if (getChildCount() > 0) {
                fadeIn();
            } else if (isShown()) {
                fadeOut();
            }
        }

        private boolean isSelected(String email) {
            for (Contact selected : mSelectedChips) {
                // Compared ignoring case, in the same way the filter matches.
                if (email.equalsIgnoreCase(selected.getEmail())) {
                    return true;
                }
            }
            return false;
        }

        void fadeIn() {
            // Stops a fade-out still running, so it does not hide the new rows when it ends.
            animate().cancel();
            if (getVisibility() != VISIBLE) {
                // Starting from transparent makes a hidden list fade in rather than pop up.
                setAlpha(0f);
                setVisibility(VISIBLE);
            }
            animate().alpha(1f).setDuration(200);
        }

        public void fadeOut() {
            animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        }
    }
}
